package bits;

import java.nio.ByteBuffer;

/**
 * Reads bit fields, most significant bit first, from a buffer's current position; the buffer's
 * position moves past each byte as it is entered.
 */
public class BitReader {
    public final ByteBuffer buffer;
    public final int initialPos;
    public int position;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.initialPos = buffer.position();
    }

    public int readBits(int count) {
        int result = 0;
        for (int i = 0; i < count; i++) {
            int bytePos = initialPos + position / 8;
            int b = buffer.get(bytePos) & 0xff;
            int bit = (b >> (7 - position % 8)) & 1;
            result = (result << 1) | bit;
            position++;
        }
        buffer.position(initialPos + (position + 7) / 8);
        return result;
    }
}
