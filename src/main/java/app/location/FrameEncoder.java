/*
 * Builds FlatBuffers data. Two helpers write an int array as a vector of 4-byte elements.
 * encodeFrame writes a four-slot table: slots 0, 2 and 3 hold offsets and slot 1 holds a byte.
 * endFrame closes the table and returns its offset.
 */
package app.location;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class FrameEncoder extends Table {
    public static int writeIntList(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        // The builder fills its buffer from the end backwards, so adding {1, 2, 3} as 3, 2, 1 lets
        // readers see 1, 2, 3.
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addInt(values[i]);
        }
        return builder.endVector();
    }

    /**
     * Same encoding as writeIntList.
     */
    public static int writeIntVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addInt(values[i]);
        }
        return builder.endVector();
    }

    /**
     * The three int arguments must be offsets finished before startTable, because no other object
     * can be built while a table is open. An offset or byte of 0 equals the default and is left
     * out.
     */
    public static int encodeFrame(FlatBufferBuilder builder, int value0, byte byteValue, int value1, int value2) {
        builder.startTable(4);
        writeInt3(builder, value2);
        writeInt2(builder, value1);
        writeInt0(builder, value0);
        writeByteField(builder, byteValue);
        return endFrame(builder);
    }


    public static int endFrame(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void writeInt2(FlatBufferBuilder builder, int value) {
        builder.addOffset(2, value, 0);
    }

    public static void writeByteField(FlatBufferBuilder builder, byte value) {
        builder.addByte(1, value, 0);
    }

    public static void writeInt0(FlatBufferBuilder builder, int value) {
        builder.addOffset(0, value, 0);
    }

    public static void writeInt3(FlatBufferBuilder builder, int value) {
        builder.addOffset(3, value, 0);
    }

}
