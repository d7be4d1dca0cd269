/*
 * SINGLE is the only instance. needsRotation only checks getRotationDegrees for a non-zero result,
 * and getRotationDegrees maps the EXIF orientation tag to 90, 180, 270 or 0 degrees.
 */
package app.image.compress;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation an image's EXIF data asks for. Each call consumes and closes the stream.
 */
public enum ExifHelper {
    SINGLE;

    public boolean needsRotation(InputStream in) throws IOException {
        return getRotationDegrees(in) != 0;
    }

    public int getRotationDegrees(InputStream in) throws IOException {
        try {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // A missing tag defaults to normal, and flipped or transposed orientations also
                // give 0, so only the three plain rotations count.
                default:
                    return 0;
            }
        } finally {
            // Closing in finally means the stream is closed even when EXIF parsing throws.
            in.close();
        }
    }
}
