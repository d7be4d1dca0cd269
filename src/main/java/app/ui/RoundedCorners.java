/*
 * A Glide bitmap transformation that center-crops an image to the requested size, then draws it
 * with all four corners rounded by one radius. equals, hashCode and the disk cache key all depend
 * on the radius, so transformations with different radii are cached apart.
 */
package app.ui;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class  RoundedCorners extends BitmapTransformation {
    public static final String cacheKey ="\u30078o.\u3007O8O00oo\u3007";


    /**
     * The radius is in pixels, converted from dp with the system display density.
     */
    public float radius = .0f;


    public RoundedCorners() {
        // Defaults to 4dp, which at density 3 is a 12px radius.
        this(4);
    }


    public RoundedCorners(int radiusDp) {
        radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
    }


    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RoundedCorners) && ((RoundedCorners) obj).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(cacheKey.hashCode(), Util.hashCode(radius));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap =  TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKey.getBytes());
        // Writes the float into the first 4 of 8 bytes; the other 4 stay zero.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).array());
    }


    public final Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }
        // Reuses a pooled ARGB_8888 bitmap of the same size when one is available, and allocates a
        // new one otherwise.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels, so drawing a rounded rectangle over the full size
        // copies the image and leaves the corner areas outside the curve undrawn.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
