/*
 * Holds up to three report photos in a grid, followed by an add slot while fewer than three are
 * held. getItemViewType marks the slot as type 0 at position photos.size() and every photo as type
 * 1, and onCreateViewHolder inflates the matching row. Every row is sized to the same square
 * itemSize. Photos are added through addPhotos and removed by a delete tap on a photo row; both
 * send item-level notifications that add or remove the slot as the list becomes full or stops
 * being full. buildObjKeysJson turns the held photos' object keys into a JSON array string.
 */
package com.evvofen.yumeng.adapter;

import app.util.DisplayUtils;
import app.util.Logger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ReportPhoto;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

/**
 * 举报图片适配器
 */

public class PersonalDetailReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* 添加图片事件的监听器 */
    public interface OnAddClickListener {

        /**
         * 添加图片事件的回调
         */
        void onAddClick();
    }

    public Context context;
    public OnAddClickListener listener;
    /**
     * Static, so it is shared by all instances; it is read only in the constructor.
     */
    public static int spanCount = 4;
    public final int itemSize;
    public List<ReportPhoto> photos = new ArrayList<>(3);

    public PersonalDetailReportAdapter(Context context, OnAddClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Worked example: on a 1080 px screen where 6 dp is 18 px, contentWidth is 1080 - 18*5 =
        // 990, integer division gives 990/4 = 247, and itemSize is 247 - 18 = 229.
        int margin = DisplayUtils.dp2px(6.0F);
        int contentWidth = DisplayUtils.getScreenWidth() - margin * (spanCount + 1);
        itemSize = contentWidth / spanCount - margin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_personal_detail_report_content, parent, false);
            return new PhotoViewHolder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_personal_detail_report_empty, parent, false);
            return new AddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add slot has nothing to bind; its click listener is set once in its constructor.
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).bindPhoto(photos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return photos.size() < 3 ? photos.size() + 1 : 3;
    }

    /**
     * 3个 item 3
     * 2个 item 3
     * 1个 item 2
     * 0个 item 1
     */

    @Override
    public int getItemViewType(int position) {
        // With 2 photos, positions 0 and 1 are photos and position 2 is the slot. With 3 photos no
        // position equals 3, so every row is a photo.
        return position == photos.size() && position < 3 ? 0 : 1;
    }

    /**
     * The result is clamped at 0.
     */
    public int getRemainingSlots() {
        int slots = 3 - photos.size();
        return slots <= 0 ? 0 : slots;
    }

    /**
     * 添加一些item
     */
    public void addPhotos(List<ReportPhoto> inputPaths) {
        // Example: with 1 photo and 3 inputs, only the first 2 inputs are taken. The slot at
        // position 1 is removed and 2 rows are inserted there, leaving 3 photos.
        int positon = photos.size();
        if (positon >= 3)
            return;
        // An empty input list adds nothing and notifies an empty insert range.
        int len = inputPaths.size();
        if (positon + len <= 3) {
            photos.addAll(inputPaths);
            // The add slot, at the old photo count, goes only when the list becomes full.
            if (photos.size() == 3)
                notifyItemRemoved(positon);
            notifyItemRangeInserted(positon, len);
        } else {
            int remaining = 3 - positon;
            for (int i = 0; i < remaining; i++) {
                photos.add(inputPaths.get(i));
            }
            // The list is full, so the add slot goes.
            notifyItemRemoved(positon);
            notifyItemRangeInserted(positon, remaining);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View addView;
        public final ViewGroup.LayoutParams layoutParams;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.iv_add);
            layoutParams = itemView.getLayoutParams();
            // Width and height both take itemSize from the outer adapter, so the slot is square.
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            addView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // listener is called without a null check, so the adapter needs one to handle add
            // taps.
            listener.onAddClick();
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View deleteView;
        public final ViewGroup.LayoutParams layoutParams;
        public ImageView imageView;
        public ReportPhoto photo;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView = (ImageView) itemView.findViewById(R.id.iv_content);
            deleteView = itemView.findViewById(R.id.iv_delete);
            deleteView.setOnClickListener(this);
        }

        public void bindPhoto(ReportPhoto photo) {
            this.photo = photo;
            // Loads the local file as a bitmap with rounded corners and shows the placeholder
            // until it is ready.
            Glide.with(context).asBitmap().load(this.photo.getLocalPath())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                    .into(imageView);
        }

        @Override
        public void onClick(View v) {
            // indexOf matches by equals, so when two photos are equal the first one is removed.
            int index = photos.indexOf(photo);
            Logger.info("PersonalDetailReport", "onClick: remove getObjKey = " + photos.remove(index).getObjKey());
            notifyItemRemoved(index);
            // A full list had no add slot: it comes back after the two photos left.
            if (photos.size() == 2)
                notifyItemInserted(2);
        }
    }

    /**
     * Returns null when there are no photos rather than an empty array.
     */
    public String buildObjKeysJson() {
        if (photos.isEmpty())
            return null;
        StringBuilder builder = new StringBuilder("[\"");
        for (ReportPhoto photo : photos) {
            builder.append(photo.getObjKey());
            builder.append("\",\"");
        }
        // The bracket opens the first key's quote; each key is followed by quote, comma, quote.
        // Deleting the two characters before the final quote closes the last key. For keys a and
        // b, ["a","b"," becomes ["a","b"] once ] is appended.
        builder.delete(builder.length() - 3, builder.length() - 1);
        builder.append("]");
        return builder.toString();
    }
}
