package app.location;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * The FlatBuffers builder under the names the encoders use: a table of n slots is begun
 * (startTable/begin/writeHeader), fields are set by slot, and the table is ended (endTable/build).
 * Fields equal to 0 are left out, as FlatBuffers does for defaults.
 */
public class TableBuilder extends FlatBufferBuilder {
    public TableBuilder(int initialSize) {
        super(initialSize);
    }

    public TableBuilder(ByteBuffer buffer) {
        super(buffer);
    }

    public void begin(int slots) {
        startTable(slots);
    }

    public void writeHeader(int slots) {
        startTable(slots);
    }

    public int build() {
        return endTable();
    }

    public void addInt(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void setInt(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void setSlot(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void addIntField(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void setByte(int slot, byte value) {
        addByte(slot, value, 0);
    }

    public void addByteField(int slot, byte value) {
        addByte(slot, value, 0);
    }

    public void addShortField(int slot, short value) {
        addShort(slot, value, 0);
    }

    public void setLong(int slot, long value) {
        addLong(slot, value, 0L);
    }

    public void addOffsetField(int slot, int offset) {
        addOffset(slot, offset, 0);
    }
}
