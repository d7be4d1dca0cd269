/*
 * A Glide bitmap transformation that crops the middle of the source to the output aspect ratio, at
 * the source's own resolution, and rounds only the corners chosen by four flags. The radius is
 * given in dp and converted with the system density. transform scales it again by the size of the
 * crop relative to the output. The disk cache key covers the radius and all four flags.
 */
package app.ui;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class SelectiveRoundedCorners extends BitmapTransformation {
    public static final String cacheKey = "\u30078o.\u30078\u30070";

    public float radius;

    public boolean roundTopLeft;

    public boolean roundTopRight;

    public boolean roundBottomLeft;

    public boolean roundBottomRight;


    public SelectiveRoundedCorners(float radius, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft,
                                   boolean roundBottomRight) {
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }


    @Override
    public boolean equals(Object obj) {
        return (obj instanceof SelectiveRoundedCorners) && (((SelectiveRoundedCorners) obj).radius == radius)
                && ((SelectiveRoundedCorners) obj).roundTopLeft == roundTopLeft
                && ((SelectiveRoundedCorners) obj).roundTopRight == roundTopRight
                && ((SelectiveRoundedCorners) obj).roundBottomLeft == roundBottomLeft
                && ((SelectiveRoundedCorners) obj).roundBottomRight == roundBottomRight;
    }

    @Override
    public int hashCode() {
        int hashCode = cacheKey.hashCode();
        return Util.hashCode(hashCode, Util.hashCode(radius));
    }

    // Center-crops to the output aspect ratio, then rounds only the selected corners
    @NonNull
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // i is the length of the cropped side that matches the output aspect ratio when the
        // source's other side is kept whole.
        int i, desiredWidth, desiredHeight;
        if (outWidth > outHeight) {
            // Wide target: a 1000x800 source for a 200x100 output gives i = 1000 * 0.5 = 500,
            // which fits the 800 height, so the crop is 1000x500. A 1000x400 source gives i = 500
            // > 400, so the crop becomes 800x400 instead.
            i = (int) (toTransform.getWidth() * ((float) outHeight / (float) outWidth));
            if (i > toTransform.getHeight()) {
                desiredWidth = (int) (toTransform.getHeight() * ((float) outWidth / (float) outHeight));
                desiredHeight = toTransform.getHeight();
            } else {
                desiredWidth = toTransform.getWidth();
                desiredHeight = i;
            }

        } else if (outWidth < outHeight) {
            // Tall target: a 1000x800 source for a 100x200 output gives i = 800 * 0.5 = 400, which
            // fits the width, so the crop is 400x800.
            i = (int) (toTransform.getHeight() * ((float) outWidth / (float) outHeight));

            if (i > toTransform.getWidth()) {
                desiredWidth = toTransform.getWidth();
                desiredHeight = (int) (toTransform.getWidth() * ((float) outHeight / (float) outWidth));
            } else {
                desiredWidth = i;
                desiredHeight = toTransform.getHeight();
            }

        } else {
            // A square target uses the shorter source side for both sides.
            desiredWidth = Math.min(toTransform.getWidth(), toTransform.getHeight());
            desiredHeight = desiredWidth;
        }

        // With a crop 500 tall for an output 100 tall, a 10px radius becomes 50px.
        float radius = this.radius * ((float) desiredHeight / (float) outHeight);

        Bitmap result = pool.get(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets center the crop: for a 1000x500 crop of a 1000x800 source, x = 0 and y =
        // 150. They are applied by shifting the shader.
        int x = (toTransform.getWidth() - desiredWidth) / 2;
        int y = (toTransform.getHeight() - desiredHeight) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Corners that should stay square are painted over with plain rectangles
        if (!roundTopLeft) {
            // Each square patch is radius by radius in its corner and uses the same shader, so it
            // refills the image pixels that the rounding cut away.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKey.getBytes());
        // Writes the float into the first 4 of 8 bytes; the rest stay zero.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).array());
        // Adds one byte per flag, in the order top-left, top-right, bottom-left, bottom-right, so
        // the same radius with different corners gets its own disk cache entry.
        messageDigest.update(new byte[] {(byte) (roundTopLeft ? 1 : 0), (byte) (roundTopRight ? 1 : 0),
                (byte) (roundBottomLeft ? 1 : 0), (byte) (roundBottomRight ? 1 : 0)});
    }
}
