/*
 * Every byte passed to update is kept in memory, and digest hands those bytes back unchanged,
 * ignoring its argument. It then starts a fresh buffer, so each digest returns only the bytes
 * written since the previous one.
 */
package app.config2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 仅把写入的数据完整保留，digest 时原样返回，不做任何哈希计算。
 */
public final class ByteAccumulator extends Digester {
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public ByteAccumulator(Digester parent) {
        super(parent);
    }

    @Override
    public final void update(byte[] input) {
        try {
            buffer.write(input);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final byte[] digest(byte[] extra) {
        byte[] data = buffer.toByteArray();
        try {
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream keeps its contents, so replacing it is what clears the
        // bytes; without this the next digest would return the old data again.
        buffer = new ByteArrayOutputStream();
        return data;
    }
}
