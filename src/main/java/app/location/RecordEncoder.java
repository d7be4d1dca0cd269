/*
 * Builds one FlatBuffers table of 13 scalar slots. Slot 8 holds a long id, slots 0 and 3 hold
 * bytes, and the rest hold ints. writeAll opens the table, fills every slot through the
 * single-slot writers, then closes it with finish and returns the table's offset in the builder.
 */
package app.location;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordEncoder extends Table {
    /**
     * The builder must have no other table open, because startTable cannot nest. The returned
     * offset is what a parent object or finishing call refers to.
     */
    public static int writeAll(
            FlatBufferBuilder tableBuilder,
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
        // Reserves slot indexes 0 through 12. Every write below must use an index in that range.
        tableBuilder.startTable(13);

        // Fields go in from widest to narrowest: the 8-byte long, then the 4-byte ints, then the
        // single bytes. This keeps alignment padding between them small.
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

        // Bytes come last, because adding them earlier could force padding before the following
        // wider values.
        writeByte3(tableBuilder, slot3);
        writeByte0(tableBuilder, slot0);

        // endTable writes the vtable and must pair with the startTable above.
        return finish(tableBuilder);
    }

    public static int finish(FlatBufferBuilder tableBuilder) {
        return tableBuilder.endTable();
    }

    /**
     * With default 0, the builder omits a value equal to 0 unless forceDefaults is set, and
     * readers then see the default. For example, slot7 = 0 adds no bytes.
     */
    public static void writeInt7(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(7, value, 0);
    }

    public static void writeInt11(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(11, value, 0);
    }

    public static void writeByte3(FlatBufferBuilder tableBuilder, byte value) {
        tableBuilder.addByte(3, value, 0);
    }

    public static void writeInt10(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(10, value, 0);
    }

    public static void writeInt12(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(12, value, 0);
    }

    public static void writeInt9(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(9, value, 0);
    }

    public static void writeInt6(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(6, value, 0);
    }

    public static void writeInt2(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(2, value, 0);
    }

    public static void writeByte0(FlatBufferBuilder tableBuilder, byte value) {
        tableBuilder.addByte(0, value, 0);
    }

    public static void writeInt1(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(1, value, 0);
    }

    public static void writeLong8(FlatBufferBuilder tableBuilder, long value) {
        // The long default is 0L, so an id of 0 is likewise omitted.
        tableBuilder.addLong(8, value, 0L);
    }

    public static void writeInt4(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(4, value, 0);
    }

    public static void writeInt5(FlatBufferBuilder tableBuilder, int value) {
        tableBuilder.addInt(5, value, 0);
    }
}
