/*
 * Feeds a RecyclerView grid that shows at most six photos of an album, with cover, fire and
 * overflow-count badges, and supports drag reordering through the ItemTouchAdapter callbacks.
 * setData keeps the full list in photoList and the first six in displayList, which drives the
 * grid, clicks and moves. photoCount holds the full size only when it exceeds six. A click reports
 * the display list, the clicked index, photoCount and the full list to OnPhotoSelectListener,
 * while a move reorders displayList and reports it through onPhotosChanged. Glide loads each
 * thumbnail with shared placeholder, error and cache options.
 */
package com.evvofen.yumeng.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.ChannelSwitches;
import app.util.ImageLoader;

import com.bumptech.glide.RequestBuilder;

import app.ui.callback.SingleClickListener;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import touch.ItemTouchAdapter;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> implements ItemTouchAdapter {

    private final RequestOptions requestOptions;
    /**
     * Capacity six matches the most items setData puts here; this list backs the item count,
     * binding, clicks and moves.
     */
    private ArrayList<PhotoInfo> displayList = new ArrayList<>(6);
    /**
     * Zero when six or fewer photos were given, otherwise the full count, e.g. 10, so the sixth
     * tile can show +4.
     */
    private int photoCount = 0;
    private ArrayList<PhotoInfo> photoList = new ArrayList<>();
    private Context context;
    private OnPhotoSelectListener listener;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onItemDismiss(int position) {
        // Removes only from displayList; photoList and photoCount keep the item, and unlike
        // onItemMove the listener is not told.
        displayList.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnPhotoSelectListener {

        void onPhotoClick(ArrayList<PhotoInfo> photos, int position, int count, ArrayList<PhotoInfo> allList);

        void onPhotosChanged(List<PhotoInfo> displayList);
    }

    private class DragLongClickListener implements View.OnLongClickListener {

        ViewHolder holder;

        public DragLongClickListener(ViewHolder holder) {
            this.holder = holder;

        }

        @Override
        public boolean onLongClick(View v) {
            // A drag starts only if a helper has been set and the view carries a tag; returning
            // false leaves the long click unconsumed.
            if (itemTouchHelper != null && v.getTag() != null) {
                itemTouchHelper.startDrag(holder);
            }
            return false;
        }
    }

    public AlbumAdapter(Context context, OnPhotoSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // Built once and applied last in every load, so placeholder, error image and full disk
        // caching hold for each tile.
        requestOptions = RequestOptions.placeholderOf(R.mipmap.icon_tupian)
                .error(R.mipmap.icon_jzsb)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_album, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null argument leaves the current data untouched. Example: 8 photos give a displayList of
     * the first 6 and photoCount 8; exactly 6 give all six and photoCount 0, so no overflow label
     * appears.
     */
    public void setData(List<PhotoInfo> datas) {
        if (datas == null) {
            return;
        }
        photoList.clear();
        photoList.addAll(datas);

        displayList.clear();
        if (datas.size() > 6) {
            photoCount = datas.size();
            for (int i = 0; i < 6; i++) {
                displayList.add(datas.get(i));
            }
        } else {
            photoCount = 0;
            displayList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayList == null ? 0 : displayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(displayList.get(position), position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Removing, then inserting at toPosition, shifts the items in between; e.g. moving 0 to 2
        // in [a, b, c] gives [b, c, a].
        PhotoInfo tempInfo = displayList.get(fromPosition);
        displayList.remove(fromPosition);
        displayList.add(toPosition, tempInfo);
        notifyItemMoved(fromPosition, toPosition);
        // Reports the reordered display list after each single step of a drag.
        listener.onPhotosChanged(displayList);
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        ImageView mPhoto;
        @BindView(R.id.video)
        ImageView mVideo;
        @BindView(R.id.fl_mask)
        FrameLayout mFlMask;
        @BindView(R.id.mask)
        ImageView mMask;
        @BindView(R.id.label)
        TextView mLabel;
        @BindView(R.id.iv_type)
        TextView mType;
        /**
         * Kept so the click handler can find this row's current index in displayList.
         */
        private PhotoInfo photoInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    if (listener != null) {
                        // indexOf, which compares with equals, follows the item after drag moves;
                        // -1 means it is no longer displayed, e.g. after onItemDismiss, and the
                        // click is then ignored.
                        int position = displayList.indexOf(photoInfo);
                        if (position != -1) {
                            listener.onPhotoClick(displayList, position, photoCount, photoList);
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new DragLongClickListener(this));

        }

        public void bind(PhotoInfo photoInfo, int position) {

            this.photoInfo = photoInfo;
            int isLook = this.photoInfo.getFire();
            int readNUm = this.photoInfo.getIsLook();
            int type = this.photoInfo.getType();

            // Every branch sets visibility explicitly because a recycled holder keeps the previous
            // row's state.
            if (this.photoInfo.getMySelf() == 1) {
                mType.setVisibility(View.VISIBLE);
            } else {
                mType.setVisibility(View.GONE);
            }

            boolean isVideo = "video".equals(photoInfo.getFileType());
            mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

            RequestOptions glideOptions = null;
            // Cover tiles (type 1) get the red mask and rounded corners whatever their fire flag.
            if (type == 1) { // 设置为封面
                mLabel.setVisibility(View.GONE);
                mFlMask.setVisibility(View.VISIBLE);
                mFlMask.setBackgroundResource(R.drawable.shape_album_red);
                mMask.setImageResource(R.mipmap.album_red);
                glideOptions = ImageLoader.roundedCornerOptions();
            } else {
                if (isLook == 1) { // 是否阅后即焚
                    // When this returns true, a fire photo is shown like an ordinary one, with no
                    // mask or label.
                    if (ChannelSwitches.alwaysTrue()) {
                        mFlMask.setVisibility(View.GONE);
                        mLabel.setVisibility(View.GONE);
                    } else {
                        if (readNUm == 1) {// 是否已阅读
                            mLabel.setText(context.getString(R.string.fired));
                            mLabel.setVisibility(View.VISIBLE);
                            mFlMask.setVisibility(View.VISIBLE);
                            mFlMask.setBackgroundResource(R.drawable.shape_album_fire);
                            mMask.setImageResource(R.mipmap.album_fire);
                            Glide.with(context)
                                    .asBitmap()
                                    .load(photoInfo.getImgNarrowUrl())
                                    .apply(ImageLoader.roundedCornerOptions())
                                    .apply(requestOptions)
                                    .into(mPhoto);
                            // The early return skips the overflow-count step and the shared load
                            // below, so a read fire photo at position 5 shows the fired label, not
                            // +N.
                            return;
                        } else {
                            mLabel.setVisibility(View.GONE);
                            mFlMask.setVisibility(View.VISIBLE);
                            mFlMask.setBackgroundResource(R.drawable.shape_album_red);
                            mMask.setImageResource(R.mipmap.album_fire);
                            glideOptions = ImageLoader.roundedCornerOptions();
                        }
                    }
                } else {
                    mFlMask.setVisibility(View.GONE);
                    mLabel.setVisibility(View.GONE);
                }
            }

            // 第6张显示剩余的照片数
            if (position == 5) {
                if (photoCount > 6) {
                    glideOptions = ImageLoader.roundedCornerOptions();
                    mLabel.setText("+" + String.valueOf(photoCount - 6));
                    mLabel.setVisibility(View.VISIBLE);
                }
            } else {
                mLabel.setVisibility(View.GONE);
            }

            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap()
                    .load(photoInfo.getImgNarrowUrl());
            // Rounded corners are added only for cover, masked or overflow tiles; plain tiles load
            // with requestOptions alone.
            if (glideOptions != null) {
                builder.apply(glideOptions);
            }
            builder.apply(requestOptions)
                    .into(mPhoto);
        }
    }
}
