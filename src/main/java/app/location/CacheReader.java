/*
 * Reads a whole DiskCache entry file into memory.
 */
package app.location;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CacheReader {
    /**
     * The bytes of an entry; empty when it is missing.
     */
    public static byte[] readBytes(DiskCache cache, String key) throws IOException {
        File file = cache.getFile(key);
        if (!file.exists()) {
            return new byte[0];
        }
        // The array is sized from the file length up front; if the stream ends early the loop
        // stops and the remaining bytes stay zero.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            // Closing in finally releases the stream even when a read throws.
            in.close();
        }
        return bytes;
    }
}
