/*
 * Writes a FlatBuffers table with seven int fields in slots 0 to 6, each with a default of 0.
 * writeTable and writeTableCompact both open the table with startTable(7), add fields through the
 * putSlot methods, and close it with endTable. They return the offset of the finished table within
 * the builder.
 */
package app.location;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TableWriter extends Table {

    public static int writeTable(FlatBufferBuilder builder, int num_horizon, int num_direction,
                                 int data_net_filter_d_interval, int negative_feedback, int run_mode,
                                 int mock_model_info, int d_mode) {
        builder.startTable(7);
        // Fields are added from slot 6 down. The slot index, not the call order, decides where a
        // reader finds each value.
        putSlot6(builder, d_mode);
        putSlot5(builder, mock_model_info);
        putSlot4(builder, run_mode);
        putSlot3(builder, negative_feedback);
        putSlot2(builder, data_net_filter_d_interval);
        putSlot1(builder, num_direction);
        putSlot0(builder, num_horizon);
        return endTable(builder);
    }

    public static int writeTableCompact(FlatBufferBuilder builder, int num_horizon, int num_direction,
                                        int data_net_filter_d_interval, int negative_feedback,
                                        int run_mode, int mock_model_info) {
        // Slot 6 is not added here, so a reader sees its default of 0.
        builder.startTable(7);
        putSlot5(builder, mock_model_info);
        putSlot4(builder, run_mode);
        putSlot3(builder, negative_feedback);
        putSlot2(builder, data_net_filter_d_interval);
        putSlot1(builder, num_direction);
        putSlot0(builder, num_horizon);
        return endTable(builder);
    }

    public static int endTable(FlatBufferBuilder builder) {
        // Must follow a startTable on the same builder with no other table open, and returns the
        // finished table's offset.
        return builder.endTable();
    }

    public static void putSlot2(FlatBufferBuilder builder, int data_net_filter_d_interval) {
        // addInt leaves the field out when the value equals the default 0, unless the builder
        // forces defaults, and readers then get 0 anyway.
        builder.addInt(2, data_net_filter_d_interval, 0);
    }

    public static void putSlot6(FlatBufferBuilder builder, int d_mode) {
        builder.addInt(6, d_mode, 0);
    }

    public static void putSlot3(FlatBufferBuilder builder, int negative_feedback) {
        builder.addInt(3, negative_feedback, 0);
    }

    public static void putSlot0(FlatBufferBuilder builder, int num_horizon) {
        builder.addInt(0, num_horizon, 0);
    }

    public static void putSlot1(FlatBufferBuilder builder, int num_direction) {
        builder.addInt(1, num_direction, 0);
    }

    public static void putSlot4(FlatBufferBuilder builder, int run_mode) {
        builder.addInt(4, run_mode, 0);
    }

    public static void putSlot5(FlatBufferBuilder builder, int mock_model_info) {
        builder.addInt(5, mock_model_info, 0);
    }
}
