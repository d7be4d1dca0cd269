package binary;

import java.nio.ByteBuffer;

/**
 * Big-endian unsigned writes that advance the buffer.
 */
public class BigEndianWriter {
    public static void writeUInt8(ByteBuffer data, int value) {
        data.put((byte) (value & 0xff));
    }

    public static void writeUInt16(ByteBuffer data, int value) {
        data.putShort((short) (value & 0xffff));
    }
}
