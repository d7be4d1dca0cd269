/*
 * Swaps registered views between their own look and a placeholder look, keeping one
 * ViewDrawableHolder per view. restoreAll saves each view's background, an image's drawable, or a
 * text view's compound drawables and colours into the holder's StateDrawables. It then blanks
 * them, paints a placeholder background, starts the holder's animation and hands a ShimmerDrawable
 * background the view. clearView puts the saved state back. For a view never passed through
 * restoreAll, its StateDrawables is null, so only the animation clearing and shimmer release
 * happen.
 */
package placeholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util2.ViewUtils;

public class ViewRequestManager {

    /**
     * Keyed by the holder's view, so a second request for the same view replaces the earlier
     * holder.
     */
    public Map<View, ViewDrawableHolder> requests;

    public ViewRequestManager() {
        initRequests();
    }

    public final void initRequests() {
        requests = Collections.synchronizedMap(new HashMap<>());
    }

    public void addRequest(ViewDrawableHolder viewDrawableHolder) {
        // Recreates the map if the public field was set to null, since it is only assigned in
        // initRequests.
        if (requests == null) {
            initRequests();
        }
        requests.put(viewDrawableHolder.getView(), viewDrawableHolder);
    }

    public void restoreAll() {
        if (requests != null && !requests.isEmpty()) {
            // Order per holder matters: restoreView sets the placeholder background first, so
            // detachDrawable acts only if that new background is a ShimmerDrawable.
            for (ViewDrawableHolder holder : requests.values()) {
                restoreView(holder);
                startAnimation2(holder);
                detachDrawable(holder);
            }
        }

    }

    public final void detachDrawable(ViewDrawableHolder holder) {
        if (holder != null && holder.getView() != null
                && holder.getView().getBackground() != null
                && holder.getView().getBackground() instanceof ShimmerDrawable) {
            ShimmerDrawable drawable = (ShimmerDrawable) holder.getView().getBackground();
            drawable.attachToView(holder.getView());
        }
    }

    public final void startAnimation2(ViewDrawableHolder holder) {
        if (holder != null && holder.getView() != null && holder.getAnimation() != null) {
            holder.getView().startAnimation(holder.getAnimation());
        }
    }

    public final void restoreView(ViewDrawableHolder holder) {
        if (holder.getView() != null) {
            View view = holder.getView();
            // Must run before clearImage blanks an image's background and before the background
            // is replaced below.
            saveBackground(view, holder);
            // Only an ImageView or a TextView gets extra saving and blanking; any other view keeps
            // its content and has just its background saved.
            if (view instanceof ImageView) {
                clearImage((ImageView) view, holder);
            } else if (view instanceof TextView) {
                saveTextState((TextView) view, holder);
            }
            // The placeholder is chosen by priority: an explicit drawable, then a nonzero
            // getPadding value passed to ViewUtils.getDrawable, then a nonzero getLayerId used
            // directly as a colour int, then a nonzero getGravity resolved through
            // ViewUtils.getColor, else the default grey. For example, no drawable, padding 0 and
            // layerId 0xFF000000 give a black background.
            if (holder.getDrawable() != null) {
                ViewUtils.setBackground(view, holder.getDrawable());
            } else if (holder.getPadding() != 0) {
                ViewUtils.setBackground(view, ViewUtils.getDrawable(view, holder.getPadding()));
            } else if (holder.getLayerId() != 0) {
                view.setBackgroundColor(holder.getLayerId());
            } else if (holder.getGravity() != 0) {
                view.setBackgroundColor(ViewUtils.getColor(view, holder.getGravity()));
            } else {
                view.setBackgroundColor(PlaceholderBuilder.PLACEHOLDER_COLOR);
            }
        }

    }

    public final void setTextState(TextView textView, StateDrawables drawables) {
        if (textView != null && drawables != null) {
            textView.setTextColor(drawables.getTint());
            // The slots go back in the left, top, right, bottom order in which saveTextState read
            // them from getCompoundDrawables.
            textView.setCompoundDrawables(drawables.getFocusedDrawable(), drawables.getNormalDrawable(), drawables.getSelectedDrawable(), drawables.getDisabledDrawable());
        }
    }

    public final void clearImage(ImageView imageView, ViewDrawableHolder viewDrawableHolder) {
        if (imageView != null && viewDrawableHolder != null) {
            StateDrawables drawables = getOrCreateState(viewDrawableHolder);
            // The image is kept in the pressed slot, and the background was already saved by
            // saveBackground, so both can be blanked here.
            drawables.setPressedDrawable(imageView.getDrawable());
            imageView.setImageDrawable(null);
            ViewUtils.setBackground(imageView, null);
        }
    }

    public final void saveTextState(TextView textView, ViewDrawableHolder viewDrawableHolder) {
        if (textView != null && viewDrawableHolder != null) {
            StateDrawables drawables = getOrCreateState(viewDrawableHolder);
            Drawable[] textDrawable = textView.getCompoundDrawables();
            drawables.setFocusedDrawable(textDrawable[0]);
            drawables.setNormalDrawable(textDrawable[1]);
            drawables.setSelectedDrawable(textDrawable[2]);
            drawables.setDisabledDrawable(textDrawable[3]);
            drawables.setTint(textView.getTextColors());
            // Rewrites the checked slot with the same background that saveBackground stored just
            // before, since restoreView calls both before any background change.
            drawables.setCheckedDrawable(textView.getBackground());
            textView.setCompoundDrawables(null, null, null, null);
            // Colour 0 is fully transparent, which hides the text while leaving it in place.
            textView.setTextColor(0);
        }
    }

    public final void saveBackground(View view, ViewDrawableHolder viewDrawableHolder) {
        if (view != null && viewDrawableHolder != null) {
            StateDrawables drawables = getOrCreateState(viewDrawableHolder);
            drawables.setCheckedDrawable(view.getBackground());
        }
    }


    public final StateDrawables getOrCreateState(ViewDrawableHolder viewDrawableHolder) {
        StateDrawables drawables = viewDrawableHolder.getStateDrawables();
        // Created on the first save, so the save calls within one restoreView share one
        // StateDrawables.
        if (drawables == null) {
            drawables = new StateDrawables();
            viewDrawableHolder.setStateDrawables(drawables);
        }
        return drawables;
    }

    public final void setBackgroundState(View view, StateDrawables drawables) {
        if (view != null && drawables != null) {
            ViewUtils.setBackground(view, drawables.getCheckedDrawable());
        }
    }

    public final void setImageState(ImageView view, StateDrawables drawables) {
        if (view != null && drawables != null) {
            view.setImageDrawable(drawables.getPressedDrawable());
            ViewUtils.setBackground(view, drawables.getCheckedDrawable());
        }
    }

    public void clearView(View view) {
        ViewDrawableHolder holder = requests.get(view);
        if (view != null && holder != null) {
            view.clearAnimation();
            // Released before the saved background replaces it below.
            if (view.getBackground() != null && (view.getBackground() instanceof ShimmerDrawable)) {
                ShimmerDrawable drawable = (ShimmerDrawable) view.getBackground();
                drawable.release();
            }
            if (view instanceof TextView) {
                setTextState((TextView) view, holder.getStateDrawables());
            } else if (view instanceof ImageView) {
                setImageState((ImageView) view, holder.getStateDrawables());
            }
            // Runs for every view type; for an ImageView it sets again the same saved background
            // that setImageState just applied.
            setBackgroundState(view, holder.getStateDrawables());
        }
    }

    public void clearViews(boolean clearRequests) {
        if (requests != null && !requests.isEmpty()) {
            for (View view : requests.keySet()) {
                clearView(view);
            }
            // With false the views are restored but the requests stay, so restoreAll can apply
            // placeholders again; the map is cleared only after the loop, since clearView removes
            // no entries.
            if (clearRequests) {
                requests.clear();
            }
        }
    }
}
