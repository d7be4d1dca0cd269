package app.location;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * A table builder over a caller's buffer that can be reset and yields the finished bytes.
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
