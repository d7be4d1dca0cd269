/*
 * Turns an asset image whose one-pixel border carries nine-patch markers into a drawable.
 * loadDrawable goes through loadBitmap to decodeNinePatch, which decodes the stream and builds a
 * chunk. buildNinePatchChunk takes the stretch divisions from the top and left lines, and
 * writeChunkMarkers adds padding from the bottom and right lines. When the platform accepts that
 * chunk, the border is cropped off and the chunk is attached. loadDrawable then reads the padding
 * back with readPadding to build a NinePatchDrawable, and otherwise builds a plain BitmapDrawable.
 */
package app.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NinePatchUtil {
    // Little-endian read; only the lowest byte is masked, the others keep their sign.
    public static int readIntLe(byte[] data, int offset) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] << 8;
        int b2 = data[offset + 2] << 16;
        int b3 = data[offset + 3] << 24;
        return b0 | b1 | b2 | b3;
    }

    /**
     * Inverse of readIntLe: writes the least significant byte first at offset, keeping the low 8
     * bits of each shifted value, and needs offset + 3 inside data.
     */
    public static void writeIntLe(byte[] data, int offset, int value) {
        data[offset] = (byte) (value);
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    // The padding is stored as four ints at offsets 12, 16, 20 and 24 of the chunk.
    public static void readPadding(byte[] chunk, Rect padding) {
        padding.left = readIntLe(chunk, 12);
        padding.right = readIntLe(chunk, 16);
        padding.top = readIntLe(chunk, 20);
        padding.bottom = readIntLe(chunk, 24);
    }

    public static Drawable loadDrawable(Context context, String assetPath) throws Exception {
        Bitmap bitmap = loadBitmap(context, assetPath);
        // A null chunk means decodeNinePatch kept the uncropped image, so it is shown as a plain
        // bitmap with its border.
        if (bitmap.getNinePatchChunk() == null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        Rect padding = new Rect();
        // The padding comes from the offsets that writeChunkMarkers filled in while the chunk was
        // built.
        readPadding(bitmap.getNinePatchChunk(), padding);
        return new NinePatchDrawable(
                context.getResources(),
                bitmap,
                bitmap.getNinePatchChunk(),
                padding,
                null);
    }

    public static Bitmap decodeNinePatch(InputStream inputStream) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        byte[] chunk = buildNinePatchChunk(bitmap);
        if (NinePatch.isNinePatchChunk(chunk)) {
            // Cut off the one-pixel marker border and attach the chunk to the inner bitmap.
            Bitmap processed = Bitmap.createBitmap(
                    bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            // The source bitmap is released once the cropped copy exists, and only processed is
            // used from here on.
            BitmapHelper.recycle(bitmap);
            bitmap = processed;
            // From API 28 the chunk is set through the hidden setNinePatchChunk method, and older
            // releases get it written straight into the mNinePatchChunk field. Either reflective
            // lookup throws if the member is absent.
            if (Build.VERSION.SDK_INT >= 28) {
                Method method = bitmap.getClass().getDeclaredMethod(
                        "setNinePatchChunk", byte[].class);
                method.setAccessible(true);
                method.invoke(bitmap, (Object) chunk);
            } else {
                Field field = bitmap.getClass().getDeclaredField("mNinePatchChunk");
                field.setAccessible(true);
                field.set(bitmap, chunk);
            }
            return bitmap;
        }
        // Chunk rejected: the full decoded image, marker border included, is returned without a
        // chunk.
        return bitmap;
    }

    // Writes the padding given by the bottom and right marker lines into the chunk.
    public static void writeChunkMarkers(Bitmap bitmap, byte[] chunk) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels;

        pixels = new int[width - 2];
        // Reads the bottom row without its corner pixels, so index x is inner column x of the
        // cropped image.
        bitmap.getPixels(pixels, 0, width - 2, 1, height - 1, width - 2, 1);
        // If no pixel is black, the padding ints keep their old values, which are zero for a chunk
        // from buildNinePatchChunk.
        for (int x = 0; x < pixels.length; x++) {
            if (Color.BLACK == pixels[x]) {
                // Left padding is the index of the first black pixel. For example, 10 pixels that
                // are black at 2..7 give a left padding of 2.
                writeIntLe(chunk, 12, x);
                break;
            }
        }
        for (int x = pixels.length - 1; x >= 0; x--) {
            if (Color.BLACK == pixels[x]) {
                // Right padding counts the pixels after the last black one: 10 - 7 - 1 = 2 for the
                // same example.
                writeIntLe(chunk, 16, pixels.length - x - 1);
                break;
            }
        }

        pixels = new int[height - 2];
        // Does the same scan down the right column, rows 1 to height-2, to get the top and bottom
        // padding.
        bitmap.getPixels(pixels, 0, 1, width - 1, 1, 1, height - 2);
        for (int y = 0; y < pixels.length; y++) {
            if (Color.BLACK == pixels[y]) {
                writeIntLe(chunk, 20, y);
                break;
            }
        }
        for (int y = pixels.length - 1; y >= 0; y--) {
            if (Color.BLACK == pixels[y]) {
                writeIntLe(chunk, 24, pixels.length - y - 1);
                break;
            }
        }
    }

    /**
     * Uses the same byte order as writeIntLe, for the stream that builds the chunk.
     */
    public static void writeIntStream(OutputStream os, int value) throws IOException {
        os.write((value >> 0) & 0xFF);
        os.write((value >> 8) & 0xFF);
        os.write((value >> 16) & 0xFF);
        os.write((value >> 24) & 0xFF);
    }

    // Builds a chunk from the top and left marker lines: a 32-byte header, the x and y
    // divisions and one color entry per region.
    public static byte[] buildNinePatchChunk(Bitmap bitmap) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        // Reserves the 32-byte header, which is filled in after the divisions are known.
        for (int i = 0; i < 32; i++) {
            chunk.write(0);
        }
        int[] xStarts = new int[width - 2];
        int[] yStarts;

        // Reads the top row without its corners, so index i is inner column i.
        bitmap.getPixels(xStarts, 0, width, 1, 0, width - 2, 1);
        int startX = xStarts[0] == Color.BLACK ? 1 : 0;
        int endX = xStarts[xStarts.length - 1] == Color.BLACK ? 1 : 0;
        int count = 0;
        int previous = 0;
        // Records every index where the pixel value differs from the previous one, starting from
        // 0. For example, 10 pixels that are black at 3..5 write 3 and 6, so count is 2.
        for (int i = 0; i < xStarts.length; i++) {
            if (previous != xStarts[i]) {
                count++;
                writeIntStream(chunk, i);
                previous = xStarts[i];
            }
        }
        // A run that reaches the last pixel never changes back, so the row length is written to
        // close it.
        if (endX != 0) {
            count++;
            writeIntStream(chunk, xStarts.length);
        }
        // Columns of regions: the divisions plus one, less one for each end that a run touches.
        // The example above gives 2 + 1 = 3, and a row that is black at 0..9 writes 0 and 10,
        // giving 2 + 1 - 1 - 1 = 1.
        int numXStarts = ((count + 1) - (startX != 0 ? 1 : 0)) - (endX != 0 ? 1 : 0);
        yStarts = new int[height - 2];
        // Reads the left column, rows 1 to height-2, and handles it the same way for y.
        bitmap.getPixels(yStarts, 0, 1, 0, 1, 1, height - 2);
        int startY = yStarts[0] == Color.BLACK ? 1 : 0;
        int endY = yStarts[yStarts.length - 1] == Color.BLACK ? 1 : 0;
        int yCount = 0;
        previous = 0;
        for (int i = 0; i < yStarts.length; i++) {
            if (previous != yStarts[i]) {
                yCount++;
                writeIntStream(chunk, i);
                previous = yStarts[i];
            }
        }
        if (endY != 0) {
            yCount++;
            writeIntStream(chunk, yStarts.length);
        }
        int numYStarts = ((yCount + 1) - (startY != 0 ? 1 : 0)) - (endY != 0 ? 1 : 0);
        // Writes one int of value 1 for each region, numXStarts times numYStarts entries.
        for (int i = 0, n = numXStarts * numYStarts; i < n; i++) {
            writeIntStream(chunk, 1);
        }

        byte[] result = chunk.toByteArray();
        int pos = 0;
        // Header bytes are 1, then the x and y division counts and the region count, each cut to
        // one byte. The rest stays zero until writeChunkMarkers sets the padding at bytes 12 to
        // 27.
        result[pos++] = 1;
        result[pos++] = (byte) count;
        result[pos++] = (byte) yCount;
        result[pos++] = (byte) (numXStarts * numYStarts);
        writeChunkMarkers(bitmap, result);
        return result;
    }

    public static Bitmap loadBitmap(Context context, String assetPath) throws Exception {
        // The stream is closed in finally whether decoding returns or throws.
        InputStream inputStream = AssetHelper.getAssets(context).open(assetPath);
        try {
            Bitmap bitmap = decodeNinePatch(inputStream);
            return bitmap;
        } finally {
            inputStream.close();
        }
    }
}
