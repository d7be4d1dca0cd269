package cache;

/** Listener told about a new value of the cached signed-in user. */
public interface UserInfoListener<T> {
    void onChanged(T value);
}
