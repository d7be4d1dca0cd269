/*
 * Joins appended byte arrays, in order, into one in-memory buffer. Null entries are skipped, and
 * toBytes returns a copy of everything appended so far.
 */
package app.location;

import java.io.ByteArrayOutputStream;

/**
 * Gathers cached entries into one upload body.
 */
public class UploadBodyBuffer {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void append(byte[] content) {
        if (content != null) {
            out.write(content, 0, content.length);
        }
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
