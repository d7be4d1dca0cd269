/*
 * Models a signing block as an ordered list of id-keyed chunks that sits after a body of
 * baseLength bytes. putEntry, removeEntry and setPayload edit the list, getEntry and getPayload
 * read a chunk's value back, and toByteBuffers writes the block out as a leading length, each
 * chunk in list order, then a trailing length and the magic. Each chunk stores its full encoded
 * form (8-byte length, 4-byte id, value), so sizes come from summing raw chunk lengths.
 */
package app.install;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SigningBlock implements Cloneable {
    /**
     * 原始数据大小
     */
    public final long baseLength;


    ///////////////////////////////////////////////////////////////////////////
    ///                       签名结构映射
    ///////////////////////////////////////////////////////////////////////////

    public final List<IdPair> chunks = new ArrayList<>();

    /**
     * The list starts empty, so a new block encodes to just the 32 bytes of counts and magic.
     */
    public SigningBlock(long baseLength) {
        this.baseLength = baseLength;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///                                util
    ///////////////////////////////////////////////////////////////////////////

    public final void removeEntry(final int id) {
        // Removes every chunk with this id, not only the first; an absent id leaves the list
        // unchanged.
        Iterator<IdPair> iter = chunks.iterator();
        while (iter.hasNext()) {
            IdPair pair = iter.next();
            if (((Integer) pair.first).intValue() == id) {
                iter.remove();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    ///                              override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so it never actually throws CloneNotSupportedException.
        return copy();
    }

    public SigningBlock copy() {
        SigningBlock copy = new SigningBlock(baseLength);
        for (IdPair pair : chunks) {
            // The new pairs point to the same Chunk objects. The copies still stay independent
            // under putEntry, because it swaps in a new Chunk rather than editing the old one.
            copy.chunks.add(new IdPair(pair.first, pair.second));
        }
        return copy;
    }

    /**
     * 数据大小，以字节为单位，包括首尾两端的计数和魔数。
     */
    public long contentLength() {
        // For example, one entry with a 4-byte value makes a 16-byte chunk (8+4+4), giving 32+16 =
        // 48.
        long len = 32; // 计数(8)+魔数(16)+计数(8)
        for (IdPair pair : chunks) {
            len += ((Chunk) pair.second).bytes.length;
        }
        return len;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///                              属性
    ///////////////////////////////////////////////////////////////////////////

    public long getBaseLength() {
        return baseLength;
    }

    public void setPayload(byte[] payload) {
        if (payload == null) {
            // A null payload deletes the entry instead of storing an empty one.
            removeEntry(987894612);
        } else {
            putEntry(987894612, payload);
        }
    }

    public byte[] getPayload() {
        return getEntry(987894612);
    }

    public long getSize() {
        return getBaseLength() + contentLength();
    }


    ///////////////////////////////////////////////////////////////////////////
    ///                           写入和读取
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 将结构映射转换为字节单位的数据块
     */
    public ByteBuffer[] toByteBuffers() {
        // One slot per chunk plus one for the leading count and one for the 24-byte trailer.
        ByteBuffer[] dataBlock = new ByteBuffer[chunks.size() + 2];
        // The stored count leaves out the leading 8-byte count itself; in the 48-byte example it
        // is 40.
        long contentLen = contentLength() - 8L;
        ByteBuffer buf = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        buf.putLong(contentLen).flip();
        dataBlock[0] = buf;
        int i = 1;
        for (IdPair pair : chunks) {
            dataBlock[i++] = ByteBuffer.wrap(((Chunk) pair.second).bytes);
        }
        buf = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        // 尾端计数 + APK 签名块魔数
        buf.putLong(contentLen).putLong(2334950737559900225L).putLong(3617552046287187010L).flip();
        dataBlock[i] = buf;
        return dataBlock;
    }

    public final byte[] getEntry(final int id) {
        for (IdPair pair : chunks) {
            if (((Integer) pair.first).intValue() == id) {
                return ((Chunk) pair.second).getBody();
            }
        }
        return null;
    }

    /**
     * 向映射中添加新的键值对
     */
    public void putEntry(final int id, final byte[] value) {
        // The length written in the header covers the 4-byte id and the value but not the 8-byte
        // length field, so the whole chunk is 12 bytes longer than the value.
        int entrySize = 4 + value.length;
        int chunkSize = 8 + entrySize;
        final byte[] chunk = new byte[chunkSize];
        ByteBuffer buf = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
        buf.putLong(entrySize).putInt(id);
        buf.put(value);
        IdPair newPair = new IdPair(id, new Chunk(chunk));

        // An existing entry is replaced at its current position, so the order of the other chunks
        // is kept.
        ListIterator<IdPair> iter = chunks.listIterator();
        while (iter.hasNext()) {
            IdPair pair = iter.next();
            if (((Integer) pair.first).intValue() == id) {
                iter.set(newPair);
                return;
            }
        }
        // A new id goes at the end, after all existing chunks.
        chunks.add(newPair);
    }


    ///////////////////////////////////////////////////////////////////////////
    ///                           签名块信息
    ///////////////////////////////////////////////////////////////////////////

    public static class Chunk {
        public byte[] bytes;

        /**
         * @param bytes 计数(8)+ID(4)+value 全部信息
         */
        public Chunk(final byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBody() {
            // Skips the 12-byte header (8-byte length plus 4-byte id) and returns a fresh array,
            // so changing it does not change the stored chunk.
            byte[] body = new byte[bytes.length - 12];
            System.arraycopy(bytes, 12, body, 0, body.length);
            return body;
        }
    }
}
