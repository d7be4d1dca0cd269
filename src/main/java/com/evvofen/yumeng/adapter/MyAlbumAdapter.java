/*
 * Shows an album as a grid of square cells, capped at maxCount items, with drag reordering and
 * swipe removal through the ItemTouchAdapter callbacks. setData and addData copy photos into the
 * adapter's own list up to the cap, while totalCount keeps the full count so the last cell can
 * show how many are left out. Each ViewHolder binds either an add tile or a photo with its type,
 * video, review and mask markers, and forwards taps to AlbumActionListener. Reordering changes the
 * shared photos list and reports it to onPhotosChanged.
 */
package com.evvofen.yumeng.adapter;

import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.ui.callback.SingleClickListener;

import android.content.Context;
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import touch.ItemTouchAdapter;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder>
        implements ItemTouchAdapter {

    public ArrayList<PhotoInfo> photos;
    public Context context;
    /**
     * Static and mutable, so a change affects the cell size of every adapter constructed
     * afterwards.
     */
    public static int COLUMN_COUNT = 4;
    /**
     * Number of photos supplied, including those beyond maxCount that are not stored; compared
     * with maxCount to draw the +N badge.
     */
    public int totalCount;
    /**
     * Side length in pixels of each square cell, fixed at construction from the screen width.
     */
    public final int itemSize;
    public int maxCount;
    public AlbumActionListener listener;
    public ItemTouchHelper itemTouchHelper;


    public MyAlbumAdapter(Context context, AlbumActionListener listener) {

        // Defaults the cap to 16, the one value for which bind skips the +N badge.
        this(context, 16, listener);
    }

    public MyAlbumAdapter(Context context, int maxCount, AlbumActionListener listener) {
        this.maxCount = maxCount;
        photos = new ArrayList<>(maxCount);
        this.context = context;
        this.listener = listener;
        int width = DisplayUtils.dp2px(6.0F);
        // Get screen width
        int screenWidth = DisplayUtils.getScreenWidth();
        int itemWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.album_margin_left)
                - context.getResources().getDimensionPixelSize(R.dimen.album_margin_right);
        // Subtracts one 6dp gap per column, divides by the column count and takes off 3px more.
        // For example, with 1000px left after margins and a gap of 18px: (1000 - 72) / 4 - 3 =
        // 229px per cell.
        itemSize = (itemWidth - width * COLUMN_COUNT) / COLUMN_COUNT - 3;
    }


    /**
     * A null list leaves the current contents untouched; otherwise only the first maxCount entries
     * are copied. For 20 photos and maxCount 8, 8 cells are shown and totalCount is 20.
     */
    public void setData(List<PhotoInfo> photos) {
        if (photos == null)
            return;
        totalCount = photos.size();
        this.photos.clear();
        // Limit the data
        if (photos.size() > maxCount) {
            for (int i = 0; i < maxCount; i++) {
                this.photos.add(photos.get(i));
            }
        } else {
            this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        totalCount = 0;
        photos.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends as many as fit and inserts only those rows; when the grid is already full, it just
     * rebinds the last cell so its +N count reflects the new totalCount. Example: 6 shown,
     * maxCount 8, 5 new: available is 2, rows 6 and 7 are inserted, and totalCount grows by 5.
     * Unlike setData, a null list throws here.
     */
    public void addData(List<PhotoInfo> photos) {
        int count = this.photos.size();
        totalCount += photos.size();
        if (count >= maxCount) {
            notifyItemChanged(maxCount - 1);
        } else {
            // can add
            if (count + photos.size() <= maxCount) {
                this.photos.addAll(photos);
                notifyItemRangeInserted(count, photos.size());
            } else {
                int available = maxCount - count;
                for (int i = 0; i < available; i++) {
                    this.photos.add(photos.get(i));
                }
                notifyItemRangeInserted(count, available);
            }
        }
    }

    /**
     * Returns the adapter's own list; changes made through it are not announced to the
     * RecyclerView.
     */
    public ArrayList<PhotoInfo> getPhotoList() {
        return photos;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        PhotoInfo t = photos.get(fromPosition);
        photos.remove(fromPosition);
        photos.add(toPosition, t);
        notifyItemMoved(fromPosition, toPosition);
        listener.onPhotosChanged(photos);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item without changing totalCount or calling the listener.
        photos.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so the root has layout params, which the ViewHolder
        // constructor then resizes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_my_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(photos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        public RoundedImageView mPhoto;
        @BindView(R.id.video)
        public ImageView mVideo;
        @BindView(R.id.fl_mask)
        public FrameLayout mFlMask;
        @BindView(R.id.mask)
        public ImageView mMask;
        @BindView(R.id.tv_type)
        public TextView mType;
        @BindView(R.id.tv_number)
        public TextView mNumber;

        @BindView(R.id.tv_label)
        public TextView mLabel;
        public final ViewGroup.LayoutParams layoutParams;
        public PhotoInfo photoInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The same params object is set again on each bind so the cell stays square at
            // itemSize.
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize * 1;
            // A photo tap looks up the photo's current index with indexOf at tap time, so the
            // index stays right after drags; a photo no longer in the list is ignored. The add
            // tile calls onAddClick instead.
            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        if (photoInfo.getIsAdd() != 1) {
                            int current = photos.indexOf(photoInfo);
                            if (current != -1)
                                listener.onPhotoClick(photos, current);
                        } else {
                            listener.onAddClick();
                        }
                    }
                }
            });
            // Drags start from a long press on the whole cell.
            itemView.setOnLongClickListener(new DragLongClickListener(this));
        }

        public void bind(PhotoInfo photoInfo, int position) {
            this.photoInfo = photoInfo;
            itemView.setLayoutParams(layoutParams);
            // Add
            if (photoInfo.getIsAdd() == 1) {
                mType.setVisibility(View.GONE);
                mPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(R.mipmap.add_dynamic_image).into(mPhoto);
                mVideo.setVisibility(View.GONE);
                mLabel.setVisibility(View.GONE);
                mFlMask.setVisibility(View.GONE);
                mNumber.setVisibility(View.GONE);
                // The add tile hides the photo-specific views and returns.
                return;
            }
            mPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (photoInfo.getMySelf() == 1) {
                mType.setVisibility(View.VISIBLE);
            } else {
                mType.setVisibility(View.GONE);
            }
            int isBurnAfterReading = photoInfo.getFire();
            int isRed = photoInfo.getType();

            mPhoto.setCornerRadius(DisplayUtils.dp2px(6.0F));

            ImageLoader.loadWithContext(context, photoInfo.getImgNarrowUrl(), mPhoto);
            mVideo.setVisibility("video".equals(photoInfo.getFileType()) ? View.VISIBLE : View.GONE);
            // Show how many photos are hidden on the last item
            if (maxCount != 16) {
                if (position == maxCount - 1) {
                    if (totalCount > maxCount) {
                        mNumber.setText("+" + (totalCount - maxCount));
                        mNumber.setVisibility(View.VISIBLE);
                    } else {
                        mNumber.setVisibility(View.GONE);
                    }
                } else {
                    mNumber.setVisibility(View.GONE);
                }
            }

            // Label priority: reviewStatus 0 shows reviewing and 2 shows review_fail. Any other
            // status shows the red label when type is 1, or otherwise the burn label when fire is
            // 1 and ChannelSwitches.alwaysTrue() returns false.
            mLabel.setVisibility(View.GONE);
            // Review status
            switch (photoInfo.getReviewStatus()) {
                case 0:
                    mLabel.setVisibility(View.VISIBLE);
                    mLabel.setText(context.getString(R.string.reviewing));
                    break;
                default:

                    if (isRed == 1) {
                        mLabel.setVisibility(View.VISIBLE);
                        mLabel.setText(context.getString(R.string.user_center_album_red));
                    } else {
                        // Burn after reading
                        if (isBurnAfterReading == 1) {
                            if (!ChannelSwitches.alwaysTrue()) {
                                mLabel.setVisibility(View.VISIBLE);
                                mLabel.setText(context.getString(R.string.user_center_destroy));
                            }
                        }
                    }

                    break;
                case 2:
                    mLabel.setText(context.getString(R.string.review_fail));
                    mLabel.setVisibility(View.VISIBLE);
                    break;
            }
            // The mask follows the same type-then-fire order as the label, but applies whatever
            // the review status is.
            if (isRed == 1) {
                mFlMask.setVisibility(View.VISIBLE);
                mMask.setImageResource(R.mipmap.album_red);
            } else {
                if (isBurnAfterReading == 1) {
                    if (!ChannelSwitches.alwaysTrue()) {
                        mFlMask.setVisibility(View.VISIBLE);
                        mMask.setImageResource(R.mipmap.album_fire);
                    } else {
                        mFlMask.setVisibility(View.GONE);
                    }
                } else {
                    mFlMask.setVisibility(View.GONE);
                }
            }
        }
    }

    public class DragLongClickListener implements View.OnLongClickListener {
        public ViewHolder holder;

        public DragLongClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            // Starts a drag only when a helper is set and the pressed view has a tag; returning
            // false leaves the long press unconsumed.
            if (itemTouchHelper != null && v.getTag() != null) {
                itemTouchHelper.startDrag(holder);
            }
            return false;
        }
    }

    /**
     * Callbacks for the reordered list, for a photo tap with its index, and for a tap on the add
     * tile.
     */
    public interface AlbumActionListener {
        void onPhotosChanged(List<PhotoInfo> photos);

        void onPhotoClick(ArrayList<PhotoInfo> photos, int index);

        void onAddClick();
    }
}
