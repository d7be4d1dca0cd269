package app.location;

import java.nio.ByteBuffer;

/**
 * A table builder over a caller's buffer that can be reset and yields the finished bytes.
 */
public class ByteWriter extends TableBuilder {
    public ByteWriter(ByteBuffer buffer) {
        super(buffer);
    }

    public void reset(ByteBuffer buffer) {
        buffer.clear();
        init(buffer, HeapByteBufferFactory.INSTANCE);
    }

    public int addString(String value) {
        return createString(value);
    }

    public void setRoot(int root) {
        finish(root);
    }

    public byte[] toByteArray() {
        return sizedByteArray();
    }
}
