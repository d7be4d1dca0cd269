package bits;

import java.nio.ByteBuffer;

/**
 * Writes bit fields, most significant bit first, at a buffer's current position; the buffer's
 * position moves past each byte as it is entered.
 */
public class BitWriter {
    public final ByteBuffer buffer;
    public final int initialPos;
    public int position;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.initialPos = buffer.position();
    }

    public void writeBits(int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            int bytePos = initialPos + position / 8;
            int shift = 7 - position % 8;
            int current = position % 8 == 0 ? 0 : buffer.get(bytePos) & 0xff;
            current |= ((value >> i) & 1) << shift;
            buffer.put(bytePos, (byte) current);
            position++;
        }
        buffer.position(initialPos + (position + 7) / 8);
    }
}
