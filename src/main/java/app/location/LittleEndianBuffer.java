/*
 * Wraps a fixed-size ByteBuffer in little-endian order with a ByteWriter over it; reset hands the
 * same buffer back to the writer and returns this for chaining.
 */
package app.location;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LittleEndianBuffer {
	public ByteWriter writer;
	public ByteBuffer buffer;

	public LittleEndianBuffer(int size) {
		this.buffer = ByteBuffer.allocate(size);
		this.buffer.order(ByteOrder.LITTLE_ENDIAN);
		this.writer = new ByteWriter(this.buffer);
	}

	public final LittleEndianBuffer reset() {
		this.writer.reset(this.buffer);
		return this;
	}
}
