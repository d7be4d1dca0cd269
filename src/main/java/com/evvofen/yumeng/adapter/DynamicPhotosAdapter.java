/*
 * Lays out a post's photo grid, sizing each image by how many photos the post holds. convert reads
 * the total count from getData, sets the image's FrameLayout params, loads the URL with rounded
 * corners and wires a click. A click wraps every URL in PhotoInfo and opens AlbumPreviewActivity
 * at the tapped position. The sizes are static and shared by all instances.
 */
package com.evvofen.yumeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

//图片集合
public class DynamicPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;
    //一张图片的处理
    public static int oneImageWidth, oneImageHeight;
    //两张图片的处理
    public static int twoImageHeight;
    //三张图片的处理
    public static int threeFirstImageHeight, threeOtherImageHeight;
    //多张图片的处理
    public static int multiImageSize;
    private RequestOptions requestOptions;
    private List<String> photoUrls;


    @Override
    public void convert(BaseViewHolder helper, String item) {

        ImageView mIvItemPhoto = helper.getView(R.id.iv_item_photo);

        // The image's parent must be a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvItemPhoto.getLayoutParams();

        // default only matches counts outside 1 to 3, even though it is written first. For
        // example, 5 photos are each multiImageSize square.
        switch (getData().size()) {
            //多图:  宽=高
            default:
                layoutParams.width = multiImageSize;
                layoutParams.height = multiImageSize;
                break;

            //1张图，规定宽高
            case 1:
                layoutParams.width = oneImageWidth;
                layoutParams.height = oneImageHeight;
                break;

            //2图，规定高度
            case 2:
                // Only the height is set. The width stays as the layout gives it.
                layoutParams.height = twoImageHeight;
                break;

            //3张图，区分第一张图和另外两张图
            case 3:
                // With three photos, position 0 gets its own height and positions 1 and 2 share
                // another.
                if (helper.getAdapterPosition() == 0) {
                    layoutParams.height = threeFirstImageHeight;
                } else {
                    layoutParams.height = threeOtherImageHeight;

                }
                break;
        }
        mIvItemPhoto.setTag(R.id.iv_item_photo, item);
        // The tag was just set to item, so the image loads only when activity is set and the URL
        // is non-null.
        if (activity != null && mIvItemPhoto.getTag(R.id.iv_item_photo) != null) {
            if (item == mIvItemPhoto.getTag(R.id.iv_item_photo)) {
                Glide.with(activity)
                        .load(item)
                        .apply(requestOptions)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                        .into(mIvItemPhoto);
            }
        }

        mIvItemPhoto.setOnClickListener(view ->
                openPreview(helper, view)
        );


    }


    /**
     * 打开相册
     */
    private void openPreview(BaseViewHolder helper, View view) {

        //把数据封装
        ArrayList<PhotoInfo> photoItems = new ArrayList<>();

        // Wraps every URL, not just the tapped one, so the preview can page through the whole
        // post.
        for (String photo : getData()) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setUrl(photo);
            photoItems.add(photoInfo);
        }

        //跳转到图片预览
        AlbumPreviewActivity.startPreview(activity, photoItems, helper.getAdapterPosition());

    }

    protected DynamicPhotosAdapter() {
        super(0);
    }
}
