package app.imageview;

/**
 * A callback that receives a width and a height.
 */
public interface SizeCallback {

    /**
     * Called with the new width and height as a pair.
     */
    void onSizeChanged(int width, int height);
}
