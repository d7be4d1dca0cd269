// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity, a parsed animation): not served. An
// animation here is its end picture: the data it is given is a plain image (PNG), decoded, no SVGA format.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SVGAVideoEntity {
    /** The animation's picture; null when the data is no image. */
    public final Bitmap picture;

    public SVGAVideoEntity(byte[] data) {
        picture = BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
