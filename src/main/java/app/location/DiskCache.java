/*
 * Maps string keys to files in one directory: open ensures the directory exists, edit hands out an
 * editor writing to a temporary file, and commit replaces the entry by rename.
 */
package app.location;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A directory of cache entries, one file "&lt;key&gt;.0" each. An edit writes a temporary file
 * that commit moves into place.
 */
public class DiskCache {
    public final File directory;
    public final long version;
    public int retryCount;

    public DiskCache(File directory, long version) {
        this.directory = directory;
        this.version = version;
    }

    public static DiskCache open(File directory, long version) throws IOException {
        // An existing directory is reused as is; if mkdirs fails the cache has nowhere to write,
        // so open throws.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskCache(directory, version);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public File getDirectory() {
        return directory;
    }

    public File getFile(String key) {
        return new File(directory, key + ".0");
    }

    public DiskCacheEditor edit(String key) {
        return new DiskCacheEditor(key);
    }

    public boolean remove(String key) {
        File file = getFile(key);
        // A key with no file counts as removed, so removing twice returns true both times.
        return !file.exists() || file.delete();
    }

    public void flush() {
    }

    public void close() {
    }

    public void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first file that cannot be deleted, so later files remain.
                if (!file.delete()) {
                    throw new IOException("cannot delete " + file);
                }
            }
        }
        directory.delete();
    }

    public class DiskCacheEditor {
        public final String key;
        public final File temp;

        public DiskCacheEditor(String key) {
            this.key = key;
            // Every editor for one key writes to the same temporary name, so two open editors
            // share that file.
            this.temp = new File(directory, key + ".0.tmp");
        }

        public OutputStream newOutputStream() throws IOException {
            return new FileOutputStream(temp);
        }

        public void commit() throws IOException {
            File target = getFile(key);
            // The old entry is deleted before the rename, because renameTo may not replace an
            // existing file; between the two steps the entry is missing.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot commit " + key);
            }
        }
    }
}
