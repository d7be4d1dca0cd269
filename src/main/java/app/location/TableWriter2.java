package app.location;

/**
 * Writes one typed entry of a tile payload: slot 0 the type, slot 1 the bytes.
 */
public class TableWriter2 {
    public static int writeBytes(TableBuilder builder, byte[] bytes) {
        return builder.createByteVector(bytes == null ? new byte[0] : bytes);
    }

    public static int writeEntry(TableBuilder builder, byte type, int bytesOffset) {
        builder.startTable(2);
        builder.addOffsetField(1, bytesOffset);
        builder.addByteField(0, type);
        return builder.endTable();
    }
}
