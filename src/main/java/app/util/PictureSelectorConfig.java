/*
 * Builds the configuration for a PictureSelector-based media picker: UCrop crop options, the
 * picker's visual style, a Luban compression engine, a UCrop crop engine and a
 * permission-explanation banner. The factory methods return null instead of an engine or listener
 * when their boolean flag is false. CropEngine asks getCropOptions for a fresh options object on
 * every crop, which also recreates the crop output folder. The permission banner is a TextView
 * that addExplainView attaches and hideExplainView later finds by the shared tag
 * "TAG_EXPLAIN_VIEW". Colors, strings and the storage folder all come from App.getInstance().
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class PictureSelectorConfig {

    public static UCrop.Options createCropOptions(int compressQuality) {
        // 图片选择样式
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(false);
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_53575e));
        mainStyle.setSelectNormalText(R.string.ps_send);
        mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(App.getInstance(), 52));
        mainStyle.setPreviewSelectText(R.string.ps_select);
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_white));
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(App.getInstance(), 6));
        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        mainStyle.setSelectText(R.string.ps_send_num);
        mainStyle.setSelectTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_white));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_black));
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(false);
        // Freestyle cropping is disabled just above, so this 1:1 ratio fixes every crop frame to a
        // square.
        options.withAspectRatio(1, 1);
        // getCropOutputDir creates the folder if needed, so building options has a file-system
        // side effect.
        options.setCropOutputPathDir(getCropOutputDir());
        options.isCropDragSmoothToCenter(false);
        // The skipped types come from getSkipMimeTypes, which lists GIF and WebP. The next line
        // also forbids cropping them.
        options.setSkipCropMimeType(getSkipMimeTypes());
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        // CropEngine passes its own compressQuality field here, so each crop engine's quality ends
        // up in UCrop's output compression.
        options.setCompressionQuality(compressQuality);
        boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
        int statusBarColor = mainStyle.getStatusBarColor();
        options.isDarkStatusBarBlack(isDarkStatusBarBlack);
        // The status bar and toolbar share one color, either the style's color or the grey
        // fallback, so the two bars always match.
        if (StyleUtils.checkStyleValidity(statusBarColor)) {
            options.setStatusBarColor(statusBarColor);
            options.setToolbarColor(statusBarColor);
        } else {
            options.setStatusBarColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_grey));
        }
        TitleBarStyle albumWindowStyle = new TitleBarStyle();
        albumWindowStyle.setHideCancelButton(true);
        albumWindowStyle.setAlbumTitleRelativeLeft(true);
        albumWindowStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        albumWindowStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        albumWindowStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        // The toolbar icon and text color follows the title text color when it is valid, and falls
        // back to white otherwise.
        if (StyleUtils.checkStyleValidity(albumWindowStyle.getTitleTextColor())) {
            options.setToolbarWidgetColor(albumWindowStyle.getTitleTextColor());
        } else {
            options.setToolbarWidgetColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_white));
        }
        return options;
    }

    /**
     * Calls addExplainView with the same arguments; the matching removal is dismissExplainView.
     */
    public static void showExplainView(boolean isCameraPermission, ViewGroup rootView, String[] permissionArray) {
        PictureSelectorConfig.addExplainView(isCameraPermission, rootView, permissionArray);
    }

    /**
     * Returns null when compressFile is false, so callers must handle a missing engine.
     */
    public static CompressEngine createCompressEngine(boolean compressFile, int compressQuality) {
        return compressFile ? new CompressEngine(compressQuality) : null;
    }

    /**
     * A new array is built on every call, so callers may change it without affecting later
     * results.
     */
    public static String[] getSkipMimeTypes() {
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }

    /**
     * Same pattern as createCompressEngine: null unless cropFile is true.
     */
    public static CropEngine createCropEngine(boolean cropFile, int cropQuality) {
        return cropFile ? new CropEngine(cropQuality) : null;
    }

    /**
     * CropEngine calls this for every crop, so every crop gets a newly built options object.
     */
    public static UCrop.Options getCropOptions(int compressQuality) {
        return createCropOptions(compressQuality);
    }

    public static void dismissExplainView(ViewGroup rootView) {
        hideExplainView(rootView);
    }

    /**
     * Combines three sub-styles into one picker style. The main selection style repeats the
     * settings used in createCropOptions, the title bar shows no cancel button and keeps the album
     * title on the left, and the bottom bar sets the preview button's texts and colors.
     */
    public static PictureSelectorStyle createPictureStyle() {
        PictureSelectorStyle mSelectorStyle = new PictureSelectorStyle();
        // 图片选择样式
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(false);
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_53575e));
        mainStyle.setSelectNormalText(R.string.ps_send);
        mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(App.getInstance(), 52));
        mainStyle.setPreviewSelectText(R.string.ps_select);
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_white));
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(App.getInstance(), 6));
        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        mainStyle.setSelectText(R.string.ps_send_num);
        mainStyle.setSelectTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_white));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_black));
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);
        //相册主题
        TitleBarStyle  titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        BottomNavBarStyle bottomBarStyle = new BottomNavBarStyle();
        bottomBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_half_grey));
        bottomBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
        bottomBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_9b));
        bottomBarStyle.setBottomPreviewNormalTextSize(16);
        // With count tips turned off, the bottom bar's complete button shows no separate
        // selected-count tip.
        bottomBarStyle.setCompleteCountTips(false);
        bottomBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
        bottomBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(App.getInstance(), R.color.ps_color_white));
        mSelectorStyle.setTitleBarStyle(titleBarStyle);
        mSelectorStyle.setBottomBarStyle(bottomBarStyle);
        mSelectorStyle.setSelectMainStyle(mainStyle);
        return mSelectorStyle;
    }


    /**
     * Builds a banner TextView and adds it to rootView. Its text is picked from the first
     * permission in permissionArray, so the array must not be empty, or the read at index 0
     * throws. Its layout params depend on isCameraPermission, so rootView must be a layout that
     * accepts that params type.
     */
    public static void addExplainView(boolean isCameraPermission, ViewGroup rootView, String[] permissionArray) {
        int padding = DensityUtil.dip2px(rootView.getContext(), 10);
        int vPadding = DensityUtil.dip2px(rootView.getContext(), 15);
        TextView explain = new MediumBoldTextView(rootView.getContext());
        // hideExplainView finds the banner by this exact tag, so the two strings must stay
        // identical.
        explain.setTag("TAG_EXPLAIN_VIEW");
        explain.setTextSize(14);
        explain.setTextColor(Color.parseColor("#333333"));
        explain.setPadding(padding, vPadding, padding, vPadding);
        String explainText;
        String explainTitle;
        // Only the first permission is checked. A camera request is recognised by comparing it
        // with the first entry of PermissionConfig.CAMERA.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            explainText = "相机权限使用说明\n" + App.getInstance().getString(R.string.get_camera_permission_tip);
            explainTitle = "相机权限使用说明";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            // PermissionDescriptionListener always passes false, so requests routed through it get
            // the recording text, not the microphone text.
            if (isCameraPermission) {
                explainText = "麦克风权限使用说明\n" + App.getInstance().getString(R.string.get_audio_permission_tip);
                explainTitle = "麦克风权限使用说明";
            } else {
                explainText = "录音权限使用说明\n" + App.getInstance().getString(R.string.get_voice_permission_tip);
                explainTitle = "录音权限使用说明";
            }
        } else {
            // Any first permission other than camera or audio recording falls into the storage
            // text.
            explainText = "存储权限使用说明\n" + App.getInstance().getString(R.string.get_storage_permission_tip);
            explainTitle = "存储权限使用说明";
        }
        // Every title is also the start of its explainText, so the span from 0 to the title's
        // length styles exactly the first line. For an 8-character title the span covers indices 0
        // to 7 and stops before the newline at index 8.
        int start = 0;
        int end = start + explainTitle.length();
        SpannableStringBuilder spannedString = new SpannableStringBuilder(explainText);
        // AbsoluteSizeSpan's int constructor takes pixels, so 16dp is converted first. The title
        // ends up slightly larger than the 14sp body text.
        spannedString.setSpan(new AbsoluteSizeSpan(
                DensityUtil.dip2px(rootView.getContext(), 16)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new ForegroundColorSpan(0xFF333333), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        explain.setText(spannedString);
        explain.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.ps_demo_permission_desc_bg));
        // The params class must suit rootView's layout. The camera path expects a RelativeLayout
        // and places the banner just below the status bar. The other path expects a
        // ConstraintLayout whose child R.id.title_bar the banner is pinned under.
        if (isCameraPermission) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.topMargin = DensityUtil.getStatusBarHeight(rootView.getContext());
            relativeParams.leftMargin = padding;
            relativeParams.rightMargin = padding;
            rootView.addView(explain, relativeParams);
        } else {
            ConstraintLayout.LayoutParams parentParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentParams.topToBottom = R.id.title_bar;
            parentParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            parentParams.leftMargin = padding;
            parentParams.rightMargin = padding;
            rootView.addView(explain, parentParams);
        }
    }

    /**
     * findViewWithTag returns the first view carrying the tag. If the banner was added twice, one
     * call here removes only one copy.
     */
    public static void hideExplainView(ViewGroup rootView) {
        View explainView = rootView.findViewWithTag("TAG_EXPLAIN_VIEW");
        rootView.removeView(explainView);
    }

    /**
     * 自定义压缩
     */
    public static class CompressEngine implements CompressFileEngine {
        /**
         * Passed to Luban's ignoreBy, which treats it as a file-size threshold in kilobytes below
         * which an image is left uncompressed, not as an encoding quality.
         */
        public int compressQuality;

        public CompressEngine(int compressQuality) {
            this.compressQuality = compressQuality;
        }

        /**
         * Luban compresses every source URI. Each one is reported back through call: with the
         * compressed file's path on success, or with null on error.
         */
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(compressQuality).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the original extension and falls back to ".jpg" when there is none.
                    // For example, "/a/photo.png" becomes the generated "CMP_" name plus ".png".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    // The base name comes from DateUtils.appendTimestamp with the "CMP_" prefix.
                    return DateUtils.appendTimestamp("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // 本地图片都压缩，其余只跳过 GIF
                    if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                        return true;
                    }
                    // A path that is not a local image is compressed unless it is a GIF URL.
                    // Remote images therefore pass this filter whenever the GIF check fails.
                    return !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // A null callback is tolerated; compression still runs, but its results are
                    // dropped.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // A null path tells the caller that this particular source failed, while
                        // the other sources are still reported on their own.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * 裁剪引擎
     */
    public static class CropEngine implements CropFileEngine {
        /**
         * Forwarded to getCropOptions on every crop, where it becomes UCrop's output compression
         * quality.
         */
        public int compressQuality;

        public CropEngine(int compressQuality) {
            this.compressQuality = compressQuality;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Options are rebuilt for each crop rather than cached, so the crop output directory
            // is re-checked every time.
            UCrop.Options options = PictureSelectorConfig.getCropOptions(compressQuality);
            // dataSource is handed to UCrop together with the single source and destination URIs,
            // so UCrop also receives the other paths of a multi-image crop.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips loading when the context is no longer alive, so no Glide request is
                    // started for it.
                    if (!ContextUtils.isContextAlive(context)) {
                        return;
                    }
                    // Glide decodes the image at no more than 180 by 180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Decodes a bitmap bounded by maxWidth and maxHeight and hands it to call. The
                    // callback can receive null when Glide clears the load.
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // onLoadCleared reports null, so the callback must accept null
                                    // as well as a bitmap.
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }
                            });
                }

            });
            // Starting from both the activity and the fragment makes the crop result come back to
            // the fragment under requestCode.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 自定义权限说明
     */
    public static class PermissionDescriptionListener implements OnPermissionDescriptionListener {
        /**
         * The banner is added only when the fragment's root view is a ViewGroup. It always goes in
         * with ConstraintLayout params under R.id.title_bar, because false is passed.
         */
        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View root = fragment.requireView();
            if (root instanceof ViewGroup) {
                PictureSelectorConfig.showExplainView(false, (ViewGroup) root, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            // The root is cast without the instanceof check used on showing, so this relies on the
            // root being the same ViewGroup the banner was added to.
            PictureSelectorConfig.dismissExplainView((ViewGroup) fragment.requireView());
        }
    }

    /**
     * Returns null when permissionDescription is false, so the picker then gets no description
     * listener from here.
     */
    public static OnPermissionDescriptionListener createPermissionListener(boolean permissionDescription) {
        return permissionDescription ? new PermissionDescriptionListener() : null;
    }

    /**
     * Returns the "exampleapp" folder under the app's external files directory, creating it when
     * absent. The trailing separator lets callers append a file name directly.
     */
    public static String getCropOutputDir(){
        File externalFilesDir = App.getInstance().getExternalFilesDir("");
        File destDir = new File(externalFilesDir.getAbsolutePath(), "exampleapp");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return destDir.getAbsolutePath()+File.separator;
    }

}
