/*
 * Wraps a non-null value as a Glide Resource that has nothing to release, reports a fixed size of
 * 1, and has a recycle that does nothing.
 */
package app.bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ValueResource<T> implements Resource<T> {

    public final T value;

    public ValueResource(@NonNull T value) {
        // Rejecting null at construction guarantees that the call to value.getClass() in
        // getResourceClass cannot fail.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    @NonNull
    public Class<T> getResourceClass() {
        // The runtime class of the value is returned, so a subclass of T is reported as that
        // subclass.
        @SuppressWarnings("unchecked")
        Class<T> result = (Class<T>) value.getClass();
        return result;
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
