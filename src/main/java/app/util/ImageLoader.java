/*
 * Starts Glide image loads into ImageViews and builds reusable RequestOptions, choosing a
 * placeholder, error image and transformation per kind of image.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.evvofen.yumeng.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.transform.BlurTransformation;
import app.ui.RoundedCorners;

public class ImageLoader {

    public static RequestOptions defaultAvatarOptions() {
        // Shows the default avatar while the real image loads.
        return RequestOptions.placeholderOf(R.mipmap.default_avatar);
    }

    public static RequestOptions roundedCornerOptions() {
        // Despite its name, these options apply a blur transformation with arguments 10 and 3, not
        // rounded corners.
        return RequestOptions.bitmapTransform(new BlurTransformation(10, 3));
    }


    /**
     * round is handed to RoundedCorners; the load is tied to the activity's lifecycle through
     * Glide.with(activity).
     */
    public static void loadWithSignature(Activity activity, String url, ImageView imageView, int round){
        com.bumptech.glide.Glide.with(activity)
                .load(url)
                .transform(new RoundedCorners(round))
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same as loadIcon but accepts any Context, so the request follows that context's lifecycle
     * rather than an activity's.
     */
    public static void loadWithContext(Context context, String url, ImageView imageView){
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadIcon(Activity activity, String url, ImageView imageView){
        com.bumptech.glide.Glide.with(activity)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The same image is set as placeholder and error drawable, so a failed or empty URL still
     * leaves the QR image in view.
     */
    public static void loadQrCode(Activity activity, String url, ImageView imageView){
        com.bumptech.glide.Glide.with(activity)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.add_wx_qcode_icon))
                .apply(RequestOptions.errorOf(R.mipmap.add_wx_qcode_icon))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /** Options for a video cover: the loading picture until the cover arrives. */
    public static RequestOptions coverOptions() {
        return RequestOptions.placeholderOf(R.mipmap.icon_jzsb);
    }
}
