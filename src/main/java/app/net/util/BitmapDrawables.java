/*
 * Turns a Base64-encoded image into a Drawable scaled for the current screen. The string is
 * decoded to bytes, BitmapFactory decodes them with a source density, and the result is wrapped
 * with the context's resources. Any failure yields null instead of an exception.
 */
package app.net.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

import app.base64codec.Decoder;

public class BitmapDrawables {
    public static Drawable decodeDrawableWithDensity(String bitmapBase64, Context context, int targetDensity) {
        Drawable result = null;
        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(Decoder.decode(bitmapBase64));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A zero or negative density falls back to 240, so the scale ratio stays valid.
            if (targetDensity <= 0) {
                targetDensity = 240;
            }
            options.inDensity = targetDensity;
            // BitmapFactory scales by inTargetDensity / inDensity, so a 100px image marked 480
            // decodes to 50px on a 240 dpi screen.
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            result = new BitmapDrawable(context.getResources(), bitmap);
            closeQuietly(inputStream);
        } catch (Throwable th) {
            closeQuietly(inputStream);
        }
        return result;
    }

    public static Drawable decodeDrawable(String bitmapBase64, Context context) {
        return decodeDrawableWithDensity(bitmapBase64, context, 480);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }
}
