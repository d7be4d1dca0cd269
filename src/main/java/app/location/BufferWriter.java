package app.location;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Writes the parts of a tile payload: the data bytes, the entry vector, the optional extra bytes
 * and the root table (slot 0 data, 1 extra, 2 entries).
 */
public class BufferWriter {
    public static int writeByteArray(FlatBufferBuilder builder, byte[] data) {
        return builder.createByteVector(data);
    }

    public static int writeIntArray(FlatBufferBuilder builder, int[] offsets) {
        return builder.createVectorOfTables(offsets);
    }

    public static int writeOptionalBytes(FlatBufferBuilder builder, byte[] data) {
        return data == null ? 0 : builder.createByteVector(data);
    }

    public static int writeRoot(FlatBufferBuilder builder, int dataOffset, int extraOffset, int entriesOffset) {
        builder.startTable(3);
        builder.addOffset(2, entriesOffset, 0);
        builder.addOffset(1, extraOffset, 0);
        builder.addOffset(0, dataOffset, 0);
        return builder.endTable();
    }
}
