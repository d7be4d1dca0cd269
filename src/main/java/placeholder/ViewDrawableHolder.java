package placeholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

/**
 * One placeholder request: the view, what to show on it while loading (a drawable, or a colour
 * from padding, layerId or gravity), an optional animation, and the view's own state saved while
 * the placeholder shows.
 */
public class ViewDrawableHolder {
    private View view;
    private Drawable drawable;
    private Animation animation;
    private int padding;
    private int layerId;
    private int gravity;
    private StateDrawables stateDrawables;

    public View getView() {
        return view;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getPadding() {
        return padding;
    }

    public int getLayerId() {
        return layerId;
    }

    public int getGravity() {
        return gravity;
    }

    public StateDrawables getStateDrawables() {
        return stateDrawables;
    }

    public void setStateDrawables(StateDrawables stateDrawables) {
        this.stateDrawables = stateDrawables;
    }

    public static class Builder {
        private final ViewDrawableHolder holder = new ViewDrawableHolder();

        public Builder withView(View view) {
            holder.view = view;
            return this;
        }

        public Builder withDrawable(Drawable drawable) {
            holder.drawable = drawable;
            return this;
        }

        public ViewDrawableHolder build() {
            return holder;
        }
    }
}
