/*
 * Loads images for the picture selector's ImageEngine interface through Glide, using one lazily
 * built shared instance. Every method first checks the context with
 * ActivityCompatHelper.assertValidRequest and returns without doing anything when that check
 * fails, so no Glide request is started for a context that fails it. The loading methods differ
 * only in the size, crop and placeholder options they set on the Glide request.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import app.ui.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class GlideImageEngine implements ImageEngine {

    public GlideImageEngine() {
    }
    /**
     * The nested holder class is initialised only on the first getInstance call, so INSTANCE is
     * built lazily and exactly once under the JVM's class-initialisation locking.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return GlideImageEngine.SingletonHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {

        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url)

                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes as a bitmap at 180x180, and sizeMultiplier 0.5 halves that to a 90x90 load.
        // CenterCrop runs before RoundedCorners(8), so the corners are rounded on the already
        // cropped square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(),
                        new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells ask for a fixed 200x200 decode, cropped to fill the cell, and show the same
        // placeholder while loading.
        Glide.with(context)
                .load(url)
                .override(200, 200)

                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
