package app.location;

public final class FrameEncoder extends BaseParamEncoder {
    /**
     * Elements are added from the last index to the first; an empty array gives an empty vector.
     */
    public static int writeIntList(TableBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addInt(values[i]);
        }
        return builder.endVector();
    }

    /**
     * Same body as writeIntList.
     */
    public static int writeIntVector(TableBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addInt(values[i]);
        }
        return builder.endVector();
    }

    public static int encodeFrame(TableBuilder builder, int value0, byte byteValue, int value1, int value2) {
        // Slots 0, 2 and 3 go through addOffsetField rather than addIntField, and the byte in slot
        // 1 is written last.
        builder.startTable(4);
        writeInt3(builder, value2);
        writeInt2(builder, value1);
        writeInt0(builder, value0);
        writeByteField(builder, byteValue);
        return endFrame(builder);
    }


    public static int endFrame(TableBuilder builder) {
        return builder.endTable();
    }

    public static void writeInt2(TableBuilder builder, int value) {
        builder.addOffsetField(2, value);
    }

    public static void writeByteField(TableBuilder builder, byte value) {
        builder.addByteField(1, value);
    }

    public static void writeInt0(TableBuilder builder, int value) {
        builder.addOffsetField(0, value);
    }

    public static void writeInt3(TableBuilder builder, int value) {
        builder.addOffsetField(3, value);
    }

}
