package app.install;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads fixed-size integers from a byte array in the given byte order.
 */
public class ByteCodec {
    public static short readShort(byte[] bytes, int offset, ByteOrder order) {
        return ByteBuffer.wrap(bytes, offset, 2).order(order).getShort();
    }

    public static int readInt(byte[] bytes, int offset, ByteOrder order) {
        return ByteBuffer.wrap(bytes, offset, 4).order(order).getInt();
    }

    public static long readLong(byte[] bytes, int offset, ByteOrder order) {
        return ByteBuffer.wrap(bytes, offset, 8).order(order).getLong();
    }
}
