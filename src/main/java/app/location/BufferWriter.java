package app.location;

/**
 * Writes the parts of a tile payload: the data bytes, the entry vector, the optional extra bytes
 * and the root table (slot 0 data, 1 extra, 2 entries).
 */
public class BufferWriter {
    public static int writeByteArray(TableBuilder builder, byte[] data) {
        return builder.createByteVector(data);
    }

    public static int writeIntArray(TableBuilder builder, int[] offsets) {
        return builder.createVectorOfTables(offsets);
    }

    public static int writeOptionalBytes(TableBuilder builder, byte[] data) {
        return data == null ? 0 : builder.createByteVector(data);
    }

    public static int writeRoot(TableBuilder builder, int dataOffset, int extraOffset, int entriesOffset) {
        builder.startTable(3);
        builder.addOffsetField(2, entriesOffset);
        builder.addOffsetField(1, extraOffset);
        builder.addOffsetField(0, dataOffset);
        return builder.endTable();
    }
}
