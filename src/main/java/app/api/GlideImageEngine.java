package app.api;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import image.ConfigUtils;
import image.CropTransform;

/**
 * Glide-backed ImageEngine. The holder class creates the singleton lazily on first getInstance
 * call, and class initialization makes that thread-safe.
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Left public, so instances other than the shared one can still be created.
     */
    public GlideImageEngine() {
    }
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return GlideImageEngine.SingletonHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {

        // Every method returns early, without starting a Glide request, when ActivityCompatHelper
        // rejects the context.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).〇oO00O(url).OO0O(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).〇oO00O(url)

                .O8o0OO〇(maxWidth, maxHeight)
                .OO0O(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers pass fixed values 180, 180 and 0.5f, plus CropTransform with ConfigUtils(8)
        // and the shared placeholder.
        Glide.with(context)
                .〇00oOOo()
                .o〇〇800(url)
                .O8o0OO〇(180, 180)
                .ooo〇0(0.5f)
                .OOO(new CropTransform(),
                        new ConfigUtils(8))
                .O0o〇〇(R.drawable.ps_image_placeholder)
                .OO0O(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells pass 200, 200 and use the same placeholder as album covers.
        Glide.with(context)
                .〇oO00O(url)
                .O8o0OO〇(200, 200)

                .〇O8()
                .O0o〇〇(R.drawable.ps_image_placeholder)
                .OO0O(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).OoO08o();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).O〇0O8Oo();
    }
}
