/*
 * Writes a FlatBuffers table of eight int fields, with each argument of encodeParams going to the
 * field whose slot index matches its position, and returns the table's offset in the builder.
 */
package app.location;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Each writeSlot method adds one int field with default 0; FlatBuffers leaves out a field whose
 * value equals its default unless the builder forces defaults, so a 0 argument may take no space.
 */
public final class ParamEncoder extends Table {
    public static int encodeParams(FlatBufferBuilder builder, int a, int b, int c, int d, int e, int f, int g, int h) {
        // The header declares 8 slots before any slot is set. Argument position gives the slot
        // index: a goes to 0 and h to 7. The return value is whatever FlatBufferBuilder.endTable yields.
        builder.startTable(8);
        writeSlot7(builder, h);
        writeSlot6(builder, g);
        writeSlot5(builder, f);
        writeSlot4(builder, e);
        writeSlot3(builder, d);
        writeSlot2(builder, c);
        writeSlot1(builder, b);
        writeSlot0(builder, a);
        // It must be called on the same builder after startTable, with no other table started in
        // between, or endTable fails.
        return finish(builder);
    }

    public static int finish(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void writeSlot3(FlatBufferBuilder builder, int value) {
        builder.addInt(3, value, 0);
    }

    public static void writeSlot7(FlatBufferBuilder builder, int value) {
        builder.addInt(7, value, 0);
    }

    public static void writeSlot4(FlatBufferBuilder builder, int value) {
        builder.addInt(4, value, 0);
    }

    public static void writeSlot0(FlatBufferBuilder builder, int value) {
        builder.addInt(0, value, 0);
    }

    public static void writeSlot1(FlatBufferBuilder builder, int value) {
        builder.addInt(1, value, 0);
    }

    public static void writeSlot2(FlatBufferBuilder builder, int value) {
        builder.addInt(2, value, 0);
    }

    public static void writeSlot5(FlatBufferBuilder builder, int value) {
        builder.addInt(5, value, 0);
    }

    public static void writeSlot6(FlatBufferBuilder builder, int value) {
        builder.addInt(6, value, 0);
    }
}
