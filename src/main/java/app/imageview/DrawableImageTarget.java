package app.imageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Target that shows loaded {@link Drawable Drawables} in an {@link ImageView}.
 */
public class DrawableImageTarget extends ImageViewTarget<Drawable> {

    /**
     * @param view The {@link ImageView} this target will use to display loaded {@link Drawable
     *             Drawables}.
     */
    public DrawableImageTarget(ImageView view) {
        // The given view is the one setDrawable later draws into.
        super(view);
    }

    @Override
    public void setResource(@Nullable Drawable drawable) {
        // A null drawable clears whatever image the view currently shows.
        view.setImageDrawable(drawable);
    }
}
