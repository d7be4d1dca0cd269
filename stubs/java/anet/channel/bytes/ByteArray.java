// Stand-in for the Alibaba networksdk (anet.channel.bytes.ByteArray, a chunk of response bytes): not served.
package anet.channel.bytes;

public class ByteArray {
    public final byte[] buffer;
    public final int dataLength;

    public ByteArray(byte[] buffer, int dataLength) {
        this.buffer = buffer;
        this.dataLength = dataLength;
    }
}
