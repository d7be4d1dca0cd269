package app.location;

/**
 * Builds an eight-slot table from the eight arguments.
 */
public final class ParamEncoder extends BaseParamEncoder {
    public static int encodeParams(TableBuilder builder, int a, int b, int c, int d, int e, int f, int g, int h) {
        // The header declares 8 slots before any slot is set. Argument position gives the slot
        // index: a goes to 0 and h to 7. The return value is whatever TableBuilder.build yields.
        builder.writeHeader(8);
        writeSlot7(builder, h);
        writeSlot6(builder, g);
        writeSlot5(builder, f);
        writeSlot4(builder, e);
        writeSlot3(builder, d);
        writeSlot2(builder, c);
        writeSlot1(builder, b);
        writeSlot0(builder, a);
        return finish(builder);
    }

    public static int finish(TableBuilder builder) {
        return builder.build();
    }

    public static void writeSlot3(TableBuilder builder, int value) {
        builder.setSlot(3, value);
    }

    public static void writeSlot7(TableBuilder builder, int value) {
        builder.setSlot(7, value);
    }

    public static void writeSlot4(TableBuilder builder, int value) {
        builder.setSlot(4, value);
    }

    public static void writeSlot0(TableBuilder builder, int value) {
        builder.setSlot(0, value);
    }

    public static void writeSlot1(TableBuilder builder, int value) {
        builder.setSlot(1, value);
    }

    public static void writeSlot2(TableBuilder builder, int value) {
        builder.setSlot(2, value);
    }

    public static void writeSlot5(TableBuilder builder, int value) {
        builder.setSlot(5, value);
    }

    public static void writeSlot6(TableBuilder builder, int value) {
        builder.setSlot(6, value);
    }
}
