/*
 * Collects highlight configs through chained setters, then show lays a full-screen LighterView
 * with the mask color over the activity's decor view. Targets are looked up and positioned only in
 * a post to the overlay, after it has been added. A tap removes the overlay and then calls the
 * optional listener.
 */
package guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evvofen.yumeng.widget.highlight.view.LighterView;

import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;
import ui.animation.GuideHighlight;

/** A one-off guide over an activity: highlights views with tips until it is tapped. */
public class HighlightGuide {
    private final Activity activity;
    private final List<GuideHighlight> configs = new ArrayList<>();
    /**
     * The default mask is black with alpha 0x80, that is 128 of 255, about half opacity.
     */
    private int backgroundColor = 0x80000000;
    private View.OnClickListener clickListener;

    private HighlightGuide(Activity activity) {
        this.activity = activity;
    }

    public static HighlightGuide with(Activity activity) {
        return new HighlightGuide(activity);
    }

    public HighlightGuide setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public HighlightGuide addHighlight(GuideHighlight config) {
        configs.add(config);
        return this;
    }

    /**
     * addConfig is the same as addHighlight; both append in call order.
     */
    public HighlightGuide addConfig(GuideHighlight config) {
        return addHighlight(config);
    }

    /** Called when the guide is tapped, after it is closed. */
    public HighlightGuide setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void show() {
        // A finishing activity gets no overlay. Each other call adds one more overlay with the
        // same configs.
        if (activity.isFinishing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final LighterView view = new LighterView(activity);
        view.setMaskColor(backgroundColor);
        // The overlay is removed before the listener runs, so the listener sees the activity
        // without it.
        view.setOnClickListener(v -> {
            decor.removeView(view);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Deferred to the overlay's message queue, so the lookups and positioning run after the
        // addView above has taken effect.
        view.post(() -> {
            for (GuideHighlight config : configs) {
                // Targets are resolved by anchor id when the post runs, so each config's target
                // field is set again on every show.
                config.target = activity.findViewById(config.anchorId);
                ViewUtils.positionHighlight(view, config);
                view.addHighlight(config);
            }
        });
    }
}
