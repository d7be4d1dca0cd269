package app.location;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * A FlatBufferBuilder over a caller's buffer that can be reset onto a cleared buffer for the next
 * payload.
 */
public class ByteWriter extends FlatBufferBuilder {
    public ByteWriter(ByteBuffer buffer) {
        super(buffer);
    }

    public void reset(ByteBuffer buffer) {
        buffer.clear();
        init(buffer, HeapByteBufferFactory.INSTANCE);
    }
}
