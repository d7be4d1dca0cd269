package app.install;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The zip end-of-central-directory record; timestamp holds the file offset where it starts.
 */
public class ZipEndRecord {
    public long timestamp;
    public int diskNumber;
    public int cdDisk;
    public int entriesOnDisk;
    public int totalEntries;
    public long centralDirSize;
    public long cdOffset;
    public byte[] comment;

    /**
     * The record as written with the given central directory offset.
     */
    public ByteBuffer toByteBuffer(long newCdOffset) {
        int commentLength = comment == null ? 0 : comment.length;
        ByteBuffer buf = ByteBuffer.allocate(22 + commentLength).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(0x06054b50);
        buf.putShort((short) diskNumber);
        buf.putShort((short) cdDisk);
        buf.putShort((short) entriesOnDisk);
        buf.putShort((short) totalEntries);
        buf.putInt((int) centralDirSize);
        buf.putInt((int) newCdOffset);
        buf.putShort((short) commentLength);
        if (commentLength > 0) {
            buf.put(comment);
        }
        buf.flip();
        return buf;
    }
}
