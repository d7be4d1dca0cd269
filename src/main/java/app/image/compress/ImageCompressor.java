/*
 * Compresses one image source to a file. The constructor reads only the image dimensions. compress
 * then decodes a downsampled bitmap, applies any EXIF rotation, encodes it at quality 60 as PNG or
 * JPEG and writes the result out. The source is opened afresh for every read, since each decode or
 * EXIF query consumes its stream. The dimensions stored at construction drive computeInSampleSize,
 * which compress calls before decoding.
 */
package app.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {

    public int width, height;
    public File outputFile;
    public ImageSource source;
    public boolean usePng;

    public ImageCompressor(ImageSource source, File out, boolean usePng) throws IOException {
        this.outputFile = out;
        this.source = source;
        this.usePng = usePng;
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
        opt.inJustDecodeBounds = true;
        opt.inSampleSize = 1;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, opt);
        }
        this.width = opt.outWidth;
        this.height = opt.outHeight;
    }

    public File compress() throws IOException {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // A sample size of n makes the decoder keep about one pixel in n along each axis, e.g. 2
        // turns 4000x3000 into 2000x1500.
        opt.inSampleSize = computeInSampleSize();
        Bitmap bitmap;
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, opt);
        }
        if (bitmap == null) {
            throw new IOException("Unable to decode image");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        boolean needsRotation;
        try (InputStream exifIn = source.open()) {
            needsRotation = ExifHelper.SINGLE.needsRotation(exifIn);
        }
        if (needsRotation) {
            int degrees;
            try (InputStream rotationIn = source.open()) {
                degrees = ExifHelper.SINGLE.getRotationDegrees(rotationIn);
            }
            bitmap = rotate(bitmap,  degrees);
        }
        // PNG when requested or when the bitmap has an alpha channel, JPEG otherwise
        Bitmap.CompressFormat compressFormat  = (usePng || bitmap.hasAlpha()) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        bitmap.compress(compressFormat, 60, baos);
        bitmap.recycle();
        // The encoded bytes are buffered in memory first and then written in one call, replacing
        // any existing file content.
        try (FileOutputStream stream = new FileOutputStream(outputFile)) {
            stream.write(baos.toByteArray());
            stream.flush();
        }
        baos.close();
        return outputFile;
    }

    public final Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    // Chooses the sample size from the aspect ratio and the longer side
    public final int computeInSampleSize() {
        // Odd dimensions are rounded up to even and stored back into the fields, so a second call
        // sees the same even values.
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;

        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);

        // Example: 3000x4000 gives scale 0.75 and long side 4000, so the first branch returns 2.
        float scale = ((float) shortSide / longSide);
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            int result = longSide / 1280;
            return result == 0 ? 1 : result;
        } else {
            // For very elongated images the long side is divided by 1280 over the ratio, e.g.
            // 1000x3000 gives 3000/3840, rounded up to 1.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
