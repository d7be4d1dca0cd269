package app.transform;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import app.blur.BitmapUtil;

public class BlurTransformation extends BitmapTransformation {

    public static int DEFAULT_SAMPLING = 1;
    public static int DEFAULT_RADIUS = 25;

    public int radius;
    public int sampling;

    /**
     * Instantiates a new Blur transformation.
     */
    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }


    /**
     * Instantiates a new Blur transformation.
     *
     * @param radius  the radius
     * @param sampling the sampling
     */
    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    /**
     * Transform bitmap.
     *
     * @param context    the context
     * @param pool       the pool
     * @param toTransform the to transform
     * @param outWidth   the out width
     * @param outHeight  the out height
     * @return the bitmap
     */
    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x800 source with sampling 4 gives 250x200. A sampling of 0
        // throws ArithmeticException.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        applyBlur(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Shrinks the full-size source to fit the smaller bitmap. With sampling 4, a 1000px-wide
        // source lands in 250px.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Filtering smooths the downscale, so the blur starts from less aliased pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return BitmapUtil.blur(bitmap, radius, true);
    }

    /**
     * Update disk cache key.
     *
     * @param messageDigest the message digest
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text appends radius, then sampling, as decimal digits separated by a comma. So
        // any change to either value gives a new cached result.
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + radius + "," + sampling).getBytes(Key.CHARSET));
    }

    /**
     * Equals boolean.
     *
     * @param o the o
     * @return the boolean
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            // Equality covers exactly radius and sampling, the same fields used by hashCode and
            // the cache key.
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    /**
     * @return hash code
     */
    @Override
    public int hashCode() {
        // Radius 25, sampling 1 gives 737513610 + 25000 + 10 = 737538620. Keep both fields
        // unchanged while an instance is used as a key.
        return 737513610 + radius * 1000 + sampling * 10;
    }

    /**
     * @return string with radius and sampling
     */
    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
