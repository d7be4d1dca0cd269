package binary;

import java.nio.ByteBuffer;

/**
 * Big-endian unsigned reads that advance the buffer.
 */
public class ByteReader {
    public static int readUInt8(ByteBuffer data) {
        return data.get() & 0xff;
    }

    public static int readUInt16(ByteBuffer data) {
        return data.getShort() & 0xffff;
    }
}
