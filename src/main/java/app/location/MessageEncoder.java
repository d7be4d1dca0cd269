/*
 * Writes a four-slot FlatBuffers table in one call. encodeRecord adds the two ints, then the
 * short, then a constant byte flag, and endRecord returns the table's offset.
 */
package app.location;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class MessageEncoder extends Table {
    public static int encodeRecord(FlatBufferBuilder builder, int firstValue, int secondValue, short shortValue) {
        builder.startTable(4);
        // An int or short equal to 0 matches the default and is not stored.
        writeSecondInt(builder, secondValue);
        writeFirstInt(builder, firstValue);
        writeShortValue(builder, shortValue);
        writeByteFlag(builder);
        return endRecord(builder);
    }

    public static int endRecord(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void writeSecondInt(FlatBufferBuilder builder, int value) {
        builder.addInt(2, value, 0);
    }

    public static void writeFirstInt(FlatBufferBuilder builder, int value) {
        builder.addInt(1, value, 0);
    }

    public static void writeByteFlag(FlatBufferBuilder builder) {
        // The flag is always 1, which differs from the default 0, so slot 0 is written on every
        // record.
        builder.addByte(0, (byte) 1, 0);
    }

    public static void writeShortValue(FlatBufferBuilder builder, short value) {
        builder.addShort(3, value, 0);
    }

}
