package app.location;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Writes one typed entry of a tile payload: slot 0 the type, slot 1 the bytes.
 */
public class TableWriter2 {
    public static int writeBytes(FlatBufferBuilder builder, byte[] bytes) {
        return builder.createByteVector(bytes == null ? new byte[0] : bytes);
    }

    public static int writeEntry(FlatBufferBuilder builder, byte type, int bytesOffset) {
        builder.startTable(2);
        builder.addOffset(1, bytesOffset, 0);
        builder.addByte(0, type, 0);
        return builder.endTable();
    }
}
