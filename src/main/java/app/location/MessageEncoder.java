package app.location;

public final class MessageEncoder extends BaseParamEncoder {
    /**
     * Fields are written largest first (two ints, then the short, then the byte), and the four
     * slots 0 to 3 match startTable(4).
     */
    public static int encodeRecord(TableBuilder builder, int firstValue, int secondValue, short shortValue) {
        builder.startTable(4);
        writeSecondInt(builder, secondValue);
        writeFirstInt(builder, firstValue);
        writeShortValue(builder, shortValue);
        writeByteFlag(builder);
        return endRecord(builder);
    }

    public static int endRecord(TableBuilder builder) {
        return builder.endTable();
    }

    public static void writeSecondInt(TableBuilder builder, int value) {
        builder.addIntField(2, value);
    }

    public static void writeFirstInt(TableBuilder builder, int value) {
        builder.addIntField(1, value);
    }

    /**
     * Slot 0 always gets the constant 1, whatever the caller passes.
     */
    public static void writeByteFlag(TableBuilder builder) {
        builder.addByteField(0, (byte) 1);
    }

    public static void writeShortValue(TableBuilder builder, short value) {
        builder.addShortField(3, value);
    }

}
