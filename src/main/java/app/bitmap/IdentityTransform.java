package app.bitmap;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import load.ResourceTransform;

import resource.FileLoadData;

public final class IdentityTransform<T> implements ResourceTransform<T> {

    /**
     * One shared instance. getInstance casts it to any T, because transform never reads the value.
     */
    public static final ResourceTransform<?> instance = new IdentityTransform<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> IdentityTransform<T> getInstance() {
        return (IdentityTransform<T>) instance;
    }

    @NonNull
    @Override
    public FileLoadData<T> transform(@NonNull Context context, @NonNull FileLoadData<T> resource,
                                              int outWidth, int outHeight) {
        // Returns the same resource object unchanged, whatever output size is requested.
        return resource;
    }

    /**
     * Writes no bytes, so this transform leaves the digest unchanged.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
