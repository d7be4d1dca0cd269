package app.location;

/**
 * Writes one 13-slot table record. Slot numbers are fixed per field, so a slot must keep its
 * meaning once records exist.
 */
public final class RecordEncoder extends BaseParamEncoder {
    public static int writeAll(
            TableBuilder tableBuilder,
            byte slot0,
            int slot1,
            int slot2,
            byte slot3,
            int slot4,
            int slot5,
            int slot6,
            int slot7,
            long id,
            int slot9,
            int slot10,
            int slot11,
            int slot12) {
        // Slots 0 to 12 are set below, so the count matches the highest slot plus one.
        tableBuilder.begin(13);

        // Fields are written widest first: the 8-byte long, then ints, then bytes. Keep new fields
        // in that size grouping.
        writeLong8(tableBuilder, id);

        writeInt12(tableBuilder, slot12);
        writeInt11(tableBuilder, slot11);
        writeInt10(tableBuilder, slot10);
        writeInt9(tableBuilder, slot9);

        writeInt7(tableBuilder, slot7);
        writeInt6(tableBuilder, slot6);
        writeInt5(tableBuilder, slot5);
        writeInt4(tableBuilder, slot4);

        writeInt2(tableBuilder, slot2);
        writeInt1(tableBuilder, slot1);

        // Slot 8 is the long id, so no int slot 8 exists here.
        writeByte3(tableBuilder, slot3);
        writeByte0(tableBuilder, slot0);

        // The returned int is whatever build gives for the finished table.
        return finish(tableBuilder);
    }

    public static int finish(TableBuilder tableBuilder) {
        return tableBuilder.build();
    }

    public static void writeInt7(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(7, value);
    }

    public static void writeInt11(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(11, value);
    }

    public static void writeByte3(TableBuilder tableBuilder, byte value) {
        tableBuilder.setByte(3, value);
    }

    public static void writeInt10(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(10, value);
    }

    public static void writeInt12(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(12, value);
    }

    public static void writeInt9(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(9, value);
    }

    public static void writeInt6(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(6, value);
    }

    public static void writeInt2(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(2, value);
    }

    public static void writeByte0(TableBuilder tableBuilder, byte value) {
        tableBuilder.setByte(0, value);
    }

    public static void writeInt1(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(1, value);
    }

    public static void writeLong8(TableBuilder tableBuilder, long value) {
        tableBuilder.setLong(8, value);
    }

    public static void writeInt4(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(4, value);
    }

    public static void writeInt5(TableBuilder tableBuilder, int value) {
        tableBuilder.setInt(5, value);
    }
}
