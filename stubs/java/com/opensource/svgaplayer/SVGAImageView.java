// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): not served. A plain ImageView: the image
// the app sets shows; an SVGA animation given to it shows its picture when started, nothing is animated.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** Shows the picture of the animation set by setVideoItem (its end); nothing is animated. */
    public void startAnimation() {
        if (videoItem != null && videoItem.picture != null) {
            setImageBitmap(videoItem.picture);
        }
    }

    /** What the view shows when an animation ends. */
    public enum FillMode {
        Backward,
        Forward,
        Clear
    }
}
