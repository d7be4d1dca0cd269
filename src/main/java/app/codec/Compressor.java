/*
 * Runs byte arrays through GZIP streams over in-memory buffers; decompress undoes compress, and
 * both pass IOException to the caller.
 */
package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of a letter body.
 */
public class Compressor {
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // close writes the GZIP trailer, so the buffer is read only after it.
        gzip.close();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // read gives -1 at the end of the data, which ends the loop.
        while ((n = gzip.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        gzip.close();
        return out.toByteArray();
    }
}
