package app.install;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A file under the app's private files directory. Every operation swallows I/O errors, so failures
 * show up only as missing or empty data.
 */
public class LocalFile
{
    public final File file;

    public LocalFile(final Context context, final String pathname) {
        this.file = new File(context.getFilesDir(), pathname);
    }

    public void appendLine(final String s) {
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        try {
            // true appends to the file instead of truncating it.
            fileWriter = new FileWriter(this.file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(s);
            // Each call writes one line followed by a line separator.
            bufferedWriter.newLine();
            bufferedWriter.flush();
        }
        catch (IOException ex) {
        }
        finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            }
            catch (IOException ex) {
            }
        }
    }

    public String readAll() {
        // A missing or zero-length file yields "" without being opened.
        if (!this.hasContent()) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(this.file);
            bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line separators, so the lines are joined with nothing between
                // them. For example, "a" and "b" read back as "ab".
                sb.append(line);
            }
        }
        catch (IOException ex) {
        }
        finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }
            catch (IOException ex) {
            }
        }
        // After a read error, this returns whatever was read before the error.
        return sb.toString();
    }

    public boolean hasContent() {
        boolean b = false;
        try {
            if (this.file.exists() && this.file.length() > 0L) {
                b = true;
            }
            return b;
        }
        catch (Exception ex) {
            return false;
        }
    }

    // true once the file reaches 2 MiB
    public boolean isOversized() {
        try {
            // A missing file has length 0, so it never counts as oversized.
            return this.file.length() >= 2097152L;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Creates parent directories if needed. An existing file is left untouched.
     */
    public void create() {
        try {
            if (!this.file.exists()) {
                final File parentFile;
                if ((parentFile = this.file.getParentFile()) != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                this.file.createNewFile();
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Does nothing if the file is missing.
     */
    public void delete() {
        try {
            if (this.file.exists()) {
                this.file.delete();
            }
        }
        catch (Exception ex) {
        }
    }
}
