/*
 * A Glide transformation that returns each resource unchanged and adds nothing to the disk cache
 * key, shared as a single instance.
 */
package app.bitmap;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform<T> implements Transformation<T> {

    /**
     * One instance serves every T because transform never reads or changes the value.
     */
    public static final Transformation<?> instance = new IdentityTransform<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> IdentityTransform<T> getInstance() {
        // The unchecked cast is sound only because transform returns its argument without touching
        // its type.
        return (IdentityTransform<T>) instance;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                                              int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writing no bytes leaves the disk cache key the same as it would be with no transformation
     * applied.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
