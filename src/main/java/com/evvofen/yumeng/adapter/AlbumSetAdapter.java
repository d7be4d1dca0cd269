/*
 * Shows an album as a four-column grid of square thumbnails, each with a select button that marks
 * one photo as cover by setting its type to 1. The adapter works on the caller's photoList
 * directly, so type changes land in those same objects. selectedPhoto is learned while binding
 * visible rows of type 1 and updated by clicks, and getSelected returns it. Rows whose show flag
 * is 0 get a fixed icon instead of their image.
 */
package com.evvofen.yumeng.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.DisplayUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

public class AlbumSetAdapter extends RecyclerView.Adapter<AlbumSetAdapter.ViewHolder> {

    private Context context;

    private ArrayList<PhotoInfo> photoList;

    /**
     * Null until a bound row or a click sets it; a type-1 row that is hidden or never bound is not
     * picked up by binding.
     */
    private PhotoInfo selectedPhoto;

    private final int itemSize; // 每个Item的大小，宽高相等

    private final RequestOptions requestOptions;
    private RecyclerView recyclerView;

    public AlbumSetAdapter(Context context, ArrayList<PhotoInfo> photoList, RecyclerView recyclerView) {
        this.context = context;
        this.photoList = photoList;
        this.recyclerView = recyclerView;

        int spacing = DisplayUtils.dp2px(6.0F);
        int left = context.getResources().getDimensionPixelSize(R.dimen.album_margin_left);
        int right = context.getResources().getDimensionPixelSize(R.dimen.album_margin_right);
        // Example: a 1080 px screen with 30 px margins on each side and 18 px spacing gives (1080
        // - 60 - 72) / 4 = 237 px per side; integer division drops any remainder.
        itemSize = (DisplayUtils.getScreenWidth() - left - right - spacing * 4) / 4; // 一行显示4张

        // Corners are rounded by 4 and only the transformed result is cached on disk.
        requestOptions = RequestOptions.placeholderOf(R.mipmap.icon_tupian)
                .error(R.mipmap.icon_jzsb)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_set, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photoList == null ? 0 : photoList.size();
    }

    public PhotoInfo getSelected() {
        return selectedPhoto;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(photoList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        RoundedImageView mIvPhoto;
        @BindView(R.id.iv_red)
        ImageView mIvRed;
        @BindView(R.id.video)
        ImageView mVideo;

        private PhotoInfo photoInfo;

        private final ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Inflating with the parent gives the item layout params, so they exist here; forcing
            // width and height to itemSize makes every cell square.
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            itemView.setLayoutParams(layoutParams);
            mIvRed.setOnClickListener(v -> onRedClick(v));
        }

        private void onRedClick(View v) {
            // A photo already of type 1 is left alone. Otherwise the previously tracked photo is
            // reset to 0 first, so it loses its cover mark, and the whole list is rebound to
            // redraw every button.
            if (photoInfo.getType() == 1) {
                return;
            }
            if (selectedPhoto != null) {
                selectedPhoto.setType(0);
            }
            photoInfo.setType(1);
            selectedPhoto = photoInfo;
            AlbumSetAdapter.this.notifyDataSetChanged();
        }

        public void bind(PhotoInfo photoInfo) {
            this.photoInfo = photoInfo;
            // Hidden photos get only the hidden-content icon and no URL is loaded. Their select
            // button shows their own cover state, and this return skips the update below.
            if (this.photoInfo.getIsShow() == 0) {
                mVideo.setVisibility(View.GONE);
                mIvRed.setImageResource(this.photoInfo.getType() == 1 ? R.mipmap.btn_xuanzhong : R.mipmap.btn_weixuanz);
                Glide.with(context)
                        .asBitmap()
                        .load(R.mipmap.icon_mgnr)
                        .apply(requestOptions)
                        .into(mIvPhoto);
                return;
            }

            Glide.with(context)
                    .asBitmap()
                    .load(photoInfo.getImgNarrowUrl())
                    .apply(requestOptions)
                    .thumbnail(0.4f)
                    .into(mIvPhoto);

            // Re-enabled on every visible bind; the hidden branch above leaves the enabled state
            // as it was.
            mIvRed.setEnabled(true);
            if (this.photoInfo.getType() == 1) {
                mIvRed.setImageResource(R.mipmap.btn_xuanzhong);
                // Binding a type-1 row records it as selected, so getSelected depends on that row
                // having been bound.
                selectedPhoto = photoInfo;
            } else {
                mIvRed.setImageResource(R.mipmap.btn_weixuanz);
            }
            String filePath = this.photoInfo.getUrl();
            // The video icon shows only when the photo has a non-empty url and the file type
            // video.
            if (!TextUtils.isEmpty(filePath)) {
                boolean isVideo = "video".equals(this.photoInfo.getFileType());
                mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            } else {
                mVideo.setVisibility(View.GONE);
            }
        }
    }
}
