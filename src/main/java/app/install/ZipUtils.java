/*
 * Reads the layout of a ZIP archive and writes a copy with a new comment.
 * findEndOfCentralDirectory scans backward from the end of the file for the
 * end-of-central-directory record. readZipInfo uses that record's central directory offset to
 * parse the signing block stored just before the central directory into id/value entries.
 * rewriteWithComment rebuilds the file as the leading bytes, the signing block, the central
 * directory and a regenerated end record. The read and copy helpers loop because a single channel
 * call may move fewer bytes than asked.
 */
package app.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class ZipUtils {

    /**
     * Returns null when the file is shorter than the minimal record or no candidate matches.
     * Otherwise it returns the record whose comment ends exactly at the end of the file.
     */
    public static ZipEndRecord findEndOfCentralDirectory(FileChannel channel) throws IOException {
        byte[] buffer = new byte[BYTE_WINDOW_LENGTH];
        long totalBytes = channel.size();
        if (totalBytes < MIN_END_CENTRAL_DIRECTORY_LENGTH) {
            return null;
        }
        // The record can begin no earlier than 65557 bytes before the end: 22 fixed bytes plus the
        // largest comment a 16-bit length allows (65535).
        long limit = totalBytes > 65557L ? totalBytes - 65557L : 0L;
        // Setting the stop point one step below limit lets the last window still cover position
        // limit.
        long endPos = limit - BYTE_WINDOW_OVERLAP_LENGTH;
        // Windows move back 106 bytes while each holds 128, so neighbouring windows overlap by 22
        // bytes and a record crossing a boundary lies whole in one of them.
        for (long startPos = totalBytes - BYTE_WINDOW_LENGTH; startPos >= endPos; startPos -= BYTE_WINDOW_LENGTH_PART) {
            int prependedLength = 0;
            // Near the file start the window begins before byte 0, so its front is zero-filled and
            // the file bytes land after it. A 100-byte file gives startPos -28, 28 zero bytes, and
            // bytes 0..99 in buffer[28..127].
            if (startPos < 0) {
                prependedLength = (int) -startPos;
                Arrays.fill(buffer, 0, prependedLength, (byte) 0);
            }
            readAt(channel, startPos >= 0 ? startPos : 0,
                buffer, prependedLength, BYTE_WINDOW_LENGTH - prependedLength);
            // Scanning from high to low finds the candidate nearest the end first; i stops at 106
            // so bytes i..i+21 stay inside the buffer.
            for (int i = BYTE_WINDOW_LENGTH_PART; i >= 0; i--) {
                // These four bytes are the ZIP end-of-central-directory signature.
                if (buffer[i + 0] == 'P'
                    && buffer[i + 1] == 'K'
                    && buffer[i + 2] == 5
                    && buffer[i + 3] == 6) {
                    int commentLength = ByteCodec.readShort(buffer, i + 20, ByteOrder.LITTLE_ENDIAN) & 0xffff;
                    // A match counts only when the fixed part plus the comment ends exactly at the
                    // file end, which rejects signature bytes that occur inside data. A 1000-byte
                    // file with a 10-byte comment needs the record at offset 968.
                    if (startPos + i + MIN_END_CENTRAL_DIRECTORY_LENGTH + commentLength == totalBytes) {
                        ZipEndRecord zipEndRecord = new ZipEndRecord();
                        // timestamp receives the record's absolute file offset, which
                        // rewriteWithComment later uses as the end of the central directory copy.
                        zipEndRecord.timestamp = startPos + i;
                        // Fields are little-endian and masked to unsigned values: 16-bit counts at
                        // offsets 4 to 10, and a 32-bit size and offset at 12 and 16.
                        zipEndRecord.diskNumber = ByteCodec.readShort(buffer, i + 4, ByteOrder.LITTLE_ENDIAN) & 0xffff;
                        zipEndRecord.cdDisk = ByteCodec.readShort(buffer, i + 6, ByteOrder.LITTLE_ENDIAN) & 0xffff;
                        zipEndRecord.entriesOnDisk = ByteCodec.readShort(buffer, i + 8, ByteOrder.LITTLE_ENDIAN) & 0xffff;
                        zipEndRecord.totalEntries = ByteCodec.readShort(buffer, i + 10, ByteOrder.LITTLE_ENDIAN) & 0xffff;
                        zipEndRecord.centralDirSize = ByteCodec.readInt(buffer, i + 12, ByteOrder.LITTLE_ENDIAN) & 0xffffffffL;
                        zipEndRecord.cdOffset = ByteCodec.readInt(buffer, i + 16, ByteOrder.LITTLE_ENDIAN) & 0xffffffffL;
                        if (commentLength > 0) {
                            zipEndRecord.comment = new byte[commentLength];
                            // The comment is read straight from the file because it may extend
                            // past the 128-byte window.
                            readAt(channel, zipEndRecord.timestamp + MIN_END_CENTRAL_DIRECTORY_LENGTH, zipEndRecord.comment, 0, commentLength);
                        }
                        return zipEndRecord;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null only when no end record is found; any later mismatch still returns the end
     * record, just without a signing block.
     */
    public static ApkSigningBlockInfo readZipInfo(FileChannel fileChannel) throws IOException {
        ZipEndRecord endRecord = findEndOfCentralDirectory(fileChannel);
        if (null == endRecord) {
            return null;
        }
        long cdOffset = endRecord.cdOffset;
        // An offset below 32 leaves no room for a signing block ahead of the central directory.
        if (cdOffset < MIN_SIGNING_BLOCK_LENGTH) {
            return new ApkSigningBlockInfo(endRecord);
        }

        // The 24 bytes just before the central directory hold the block size and two fixed magic
        // values, and both magic values must match before the block is parsed.
        byte[] footer = new byte[24];
        readAt(fileChannel, cdOffset - 24, footer, 0, 24);
        long signingBlockSize = ByteCodec.readLong(footer, 0, ByteOrder.LITTLE_ENDIAN);
        long magicTop = ByteCodec.readLong(footer, 8, ByteOrder.LITTLE_ENDIAN);
        long magicTail = ByteCodec.readLong(footer, 16, ByteOrder.LITTLE_ENDIAN);
        if (magicTop != 2334950737559900225L || magicTail != 3617552046287187010L) {
            return new ApkSigningBlockInfo(endRecord);
        }
        // The size field does not count its own 8 leading bytes, so the whole block spans size +
        // 8. A stored size of 4096 puts the block start at cdOffset - 4104.
        int size = (int) (signingBlockSize + 8);
        long cdStartOffset = endRecord.cdOffset;
        long signingBlockStartOffset = cdStartOffset - size;
        if (size >= MIN_SIGNING_BLOCK_LENGTH && signingBlockStartOffset >= 0) {
            // Blocks over 20 MiB (20971520 bytes) are not read into memory.
            if (size > MAX_SIGNING_BLOCK_LENGTH) {
                return new ApkSigningBlockInfo(endRecord);
            }
            // The trailing 24-byte footer was already read, so only the leading size copy and the
            // entries are buffered: 4104 - 24 = 4080 bytes in the example above.
            ByteBuffer signingBlock = ByteBuffer.allocate(size - 24);
            signingBlock.order(ByteOrder.LITTLE_ENDIAN);
            int bytesRead = readFully(fileChannel, signingBlockStartOffset, signingBlock);
            // A short read means the file ended early, so the block is not used.
            if (bytesRead != signingBlock.capacity()) {
                return new ApkSigningBlockInfo(endRecord);
            }
            ((Buffer) signingBlock).flip();
            long signingBlockSizeCopy = signingBlock.getLong();

            // The leading copy of the size must equal the one in the footer, which checks both
            // ends of the block against each other.
            if (signingBlockSizeCopy != signingBlockSize) {
                return new ApkSigningBlockInfo(endRecord);
            }
            SigningBlock signingBlockBuffer = new SigningBlock(signingBlockStartOffset);
            // Each entry needs at least a 12-byte header: an 8-byte length, then a 4-byte id, with
            // the length covering the id and the value.
            while (signingBlock.remaining() >= 12) {
                long entrySize = signingBlock.getLong();
                int entityId = signingBlock.getInt();
                int entitySize = (int) (entrySize - 4L);
                // A negative or overlong length stops parsing, and entries already stored are
                // kept.
                if (entitySize >= 0 && entitySize <= signingBlock.remaining()) {
                    byte[] value = new byte[entitySize];
                    signingBlock.get(value, 0, value.length);
                    signingBlockBuffer.putEntry(entityId, value);
                } else {
                    break;
                }
            }
            return new ApkSigningBlockInfo(signingBlockBuffer, endRecord);
        } else {
            return new ApkSigningBlockInfo(endRecord);
        }
    }

    /**
     * Uses positional reads, which leave the channel position unchanged. The returned count falls
     * short of the buffer's remaining space only at end of file.
     */
    public static int readFully(FileChannel fileChannel, long offset, ByteBuffer buffer) throws IOException {
        int totalRead = 0;
        while (buffer.hasRemaining()) {
            int bytesRead = fileChannel.read(buffer, offset);
            if (bytesRead == -1) {
                break;
            }
            totalRead += bytesRead;
            offset += bytesRead;
        }
        return totalRead;
    }

    /**
     * Fills buffer[start, start+length) from the given file offset, moving the read offset forward
     * by the bytes read so far, and stops early at end of file.
     */
    public static int readAt(FileChannel fileChannel, long offset, byte[] buffer, int start, int length) throws IOException {
        int totalRead = 0;
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, start, length);
        while (totalRead < length) {
            int bytesRead = fileChannel.read(byteBuffer, totalRead + offset);
            if (bytesRead == -1) {
                break;
            }
            totalRead += bytesRead;
        }
        return totalRead;
    }

    /**
     * transferTo may move fewer bytes than requested, so the loop continues until len bytes have
     * been written at the destination's current position. Successive calls therefore append in
     * order.
     */
    public static void copyRange(FileChannel fcSrc, FileChannel fcDest, long src, long len) throws IOException {
        long offset = src;
        long remaining = len;
        while (remaining > 0) {
            long written = fcSrc.transferTo(offset, remaining, fcDest);
            offset += written;
            remaining -= written;
        }
    }

    /**
     * If the output cannot be opened, the input is closed before rethrowing, because the finally
     * block below is not yet in effect.
     */
    public static void rewriteWithComment(byte[] zipComment, File src, File dest) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(src);
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(dest);
        } catch (IOException e) {
            fileInputStream.close();
            throw e;
        }


        try {
            FileChannel inputChannel = fileInputStream.getChannel();
            FileChannel outputChannel = fileOutputStream.getChannel();
            ApkSigningBlockInfo buffer = readZipInfo(inputChannel);
            inputChannel.position(0);
            // Without a findable end record, the file is copied unchanged.
            if (null == buffer) {
                copyRange(inputChannel, outputChannel, 0, inputChannel.size());
            } else {
                // The new comment is handed to the parsed info before the end record is serialized
                // below.
                buffer.write(zipComment);

                SigningBlock signingBuffer = buffer.getSigningBlock();
                ZipEndRecord endRecord = buffer.getEndRecord();
                long length = 0;
                if (null != signingBuffer) {
                    // With a signing block, the output is the first getBaseLength() bytes of the
                    // source, then the block's buffers, then the central directory from cdOffset
                    // up to the end record.
                    length = signingBuffer.getBaseLength();
                    copyRange(inputChannel, outputChannel, 0, length);
                    for (ByteBuffer byteBuffer : signingBuffer.toByteBuffers()) {
                        // FileChannel.write may write only part of a buffer, so each buffer is
                        // written until drained.
                        while (byteBuffer.hasRemaining()) {
                            outputChannel.write(byteBuffer);
                        }
                    }
                    long offset = endRecord.cdOffset;
                    long dstLength = endRecord.timestamp - offset;
                    copyRange(inputChannel, outputChannel, offset, dstLength);
                } else {
                    // Without a signing block, everything before the end record is copied as is.
                    copyRange(inputChannel, outputChannel, 0, endRecord.timestamp);
                }
                // The end record is written last, with a central directory offset taken from the
                // signing block's getSize() when one exists and from the original cdOffset
                // otherwise. Source bytes after the record, including the old comment, are not
                // copied.
                ByteBuffer byteBuffer = endRecord.toByteBuffer(signingBuffer != null ? signingBuffer.getSize() : endRecord.cdOffset);
                while (byteBuffer.hasRemaining()) {
                    outputChannel.write(byteBuffer);
                }
            }
        } finally {
            // Closing each stream also closes its channel.
            fileInputStream.close();
            fileOutputStream.close();
        }
    }

    /**
     * Smallest central directory offset that leaves room for a signing block, and also the
     * smallest block size accepted.
     */
    private static final long MIN_SIGNING_BLOCK_LENGTH = 32L;

    /**
     * Upper bound of 20 MiB on a signing block read into memory.
     */
    private static final long MAX_SIGNING_BLOCK_LENGTH = 20971520L;

    /**
     * Size of each backward scan window.
     */
    private static final int BYTE_WINDOW_LENGTH = 128;

    /**
     * Size of the end record without its comment.
     */
    private static final int MIN_END_CENTRAL_DIRECTORY_LENGTH = 22;

    // Step between scanned windows; also the last index at which a full end record still fits in a window
    private static final int BYTE_WINDOW_LENGTH_PART = BYTE_WINDOW_LENGTH - MIN_END_CENTRAL_DIRECTORY_LENGTH;

    /**
     * Equal to the window step, so the scan runs one step below the earliest possible record
     * start.
     */
    private static final long BYTE_WINDOW_OVERLAP_LENGTH = BYTE_WINDOW_LENGTH_PART;
}
