/*
 * Shows a user's album as a grid of square tiles that can be reordered by dragging, with an
 * optional add tile. setData copies at most photoLimit entries into photos and refreshes the view.
 * ViewHolder.bind chooses the mask, label, badge and Glide load options from each PhotoInfo's add,
 * burn, viewed, private and owner flags. A tap reports either an add request or a photo index to
 * the PhotoActionListener. A long press starts a drag through the ItemTouchHelper passed to
 * setItemTouchHelper, and onItemMove and removeItem edit photos in place.
 */
package com.evvofen.yumeng.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.callback.SingleClickListener;
import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.ImageLoader;

import com.bumptech.glide.RequestBuilder;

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

import com.bumptech.glide.request.RequestOptions;

import touch.ItemTouchAdapter;

public class UserAlbumAdapter extends RecyclerView.Adapter<UserAlbumAdapter.ViewHolder> implements ItemTouchAdapter {
    public Context context;
    /**
     * Replaced in the constructor by a new list sized to photoLimit.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>(this.photoLimit);
    public final RequestOptions glideOptions;
    /**
     * Static, so it is shared by every instance; it is the column count used in the tile-width
     * formula.
     */
    public static int maxColumns = 4;
    public final int itemWidth;
    /**
     * The most items setData keeps; the two-argument constructor sets it to 17.
     */
    public int photoLimit;
    public PhotoActionListener listener;
    /**
     * Stays null until setItemTouchHelper is called; while it is null, long presses never start a
     * drag.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Callbacks to the host screen: the add tile was tapped, the order changed after a drag, or a
     * photo was tapped (with the full list and its index).
     */
    public interface PhotoActionListener {
        void onAddClick();
        void onDataChanged(List<PhotoInfo> list);
        void onPhotoClick(ArrayList<PhotoInfo> photoList, int index);
    }

    public UserAlbumAdapter(Context context, PhotoActionListener listener) {
        this(context,17,listener);

    }

    public UserAlbumAdapter(Context context, int photoLimit, PhotoActionListener listener) {
        this.context = context;
        this.photoLimit = photoLimit;
        this.photos = new ArrayList<>(photoLimit);
        this.listener = listener;
        int itemSpace=DisplayUtils.dp2px(6f);
        // Integer division truncates before the 3 is subtracted. For example: 1080px screen, 48px
        // margins on each side, and 6dp = 18px gives (1080 - 96 - 72) / 4 - 3 = 228 - 3 = 225px.
        itemWidth = (DisplayUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.album_margin_left)
                - context.getResources().getDimensionPixelSize(R.dimen.album_margin_right) - itemSpace * maxColumns) / maxColumns - 3;
        // Shared options: a placeholder while loading, an error image on failure, and automatic
        // disk caching. They are applied after any per-tile options.
        glideOptions = RequestOptions.placeholderOf(R.mipmap.icon_tupian)
                .error(R.mipmap.icon_jzsb)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public void setData(List<PhotoInfo> list) {
        // A null list leaves the current photos untouched and sends no refresh.
        if (list == null) return;
        photos.clear();
        // Keeps only the first photoLimit entries: 20 items with a limit of 17 keep indexes 0 to
        // 16.
        if (list.size() > photoLimit) {
            for (int i = 0; i < photoLimit; i++) {
                photos.add(list.get(i));
            }
        } else {
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder's constructor makes the tile square and attaches the tap and long-press
        // listeners.
        View v = LayoutInflater.from(context).inflate(R.layout.item_grid_list_album, parent, false);
        UserAlbumAdapter.ViewHolder viewHolder = new UserAlbumAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(photos.get(position),position);
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting moves one item; [A, B, C] moved from 0 to 2 becomes [B, C,
        // A]. The listener is called without a null check, so a drag needs one to have been given
        // to the constructor.
        PhotoInfo lastItem = photos.get(fromPosition);
        photos.remove(fromPosition);
        photos.add(toPosition, lastItem);
        notifyItemMoved(fromPosition, toPosition);
        listener.onDataChanged(photos);
        return true;
    }

    @Override
    public void removeItem(int position) {
        // Unlike onItemMove, removal does not report the new list through onDataChanged.
        photos.remove(position);
        notifyItemRemoved(position);
    }
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        public ImageView mPhoto;
        @BindView(R.id.video)
        public ImageView mVideo;
        @BindView(R.id.fl_mask)
        public FrameLayout mFlMask;
        @BindView(R.id.mask)
        public ImageView mMask;
        @BindView(R.id.label)
        public TextView mLabel;
        @BindView(R.id.iv_type)
        public TextView mType;

        public PhotoInfo photoInfo;

        public final ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated view fields through UserAlbumAdapter$ViewHolder_ViewBinding
            // before they are used.
            ButterKnife.bind(this, itemView);
            // The params come from inflating with the parent, so they are not null here; they are
            // made square at itemWidth and kept for every bind.
            layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Taps are ignored when no listener is set. The add tile triggers onAddClick.
                    // Any other tile is looked up in the current photos list, so its index follows
                    // any drags; a tile not found reports nothing.
                    if (listener != null) {
                        if (photoInfo.getIsAdd() != 1) {
                            int index = photos.indexOf(photoInfo);
                            if (index != -1) {
                                listener.onPhotoClick(photos, index);
                            }

                        } else {
                            listener.onAddClick();
                        }
                    }
                }
            });
            // Each holder gets its own drag listener, which holds a reference to that holder.
            itemView.setOnLongClickListener(new DragLongClickListener(this));
        }

        public void bind(PhotoInfo info,int position) {
            photoInfo = info;
            // Reapplies the square params on every bind so a recycled tile keeps its size.
            itemView.setLayoutParams(layoutParams);
            // The add tile shows only the add icon, hiding the mask, label, video and type views
            // before it returns.
            if (info.getIsAdd() == 1) {
                mFlMask.setVisibility(View.GONE);
                mLabel.setVisibility(View.GONE);
                mVideo.setVisibility(View.GONE);
                mType.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.add_image).into(mPhoto);
                return;
            }
            int fired = photoInfo.getFire();// 0 未阅后即焚  1 阅后即焚
            int isChecked = photoInfo.getIsLook();//0 未查看  1 已查看
            int type=photoInfo.getType();//0相册照片 1私密照片
            int myself=photoInfo.getMySelf();//0不是自己  1是自己 我的相册

            // The type badge is shown only when the album is the user's own (myself == 1).
            if (myself == 1){
                mType.setVisibility(View.VISIBLE);
            }else {
                mType.setVisibility(View.GONE);
            }

            RequestOptions options = null;
            // Private photos always get the red mask and rounded corners with no label, whatever
            // their burn flag.
            if (type==1){
                mLabel.setVisibility(View.GONE);
                mFlMask.setVisibility(View.VISIBLE);
                mFlMask.setBackgroundResource(R.drawable.shape_album_red);
                mMask.setImageResource(R.mipmap.album_red);
                options = ImageLoader.roundedCornerOptions();
            }else {
                if (fired == 1){
                    // When this returns true, burn-after-read photos load plainly with the mask,
                    // label and video icon hidden, and skip the handling below.
                    if(ChannelSwitches.alwaysTrue()){
                        mFlMask.setVisibility(View.GONE);
                        mLabel.setVisibility(View.GONE);
                        mVideo.setVisibility(View.GONE);
                        Glide.with(context).asBitmap().load(photoInfo.getImgNarrowUrl())
                                .apply(glideOptions)
                                .into(mPhoto);
                        return;
                    }
                    // A viewed burn photo shows the fired label and the fire mask, then returns
                    // before the video-icon step, so mVideo keeps whatever visibility the recycled
                    // view had.
                    if (isChecked == 1){
                        mLabel.setText(context.getString(R.string.fired));
                        mLabel.setVisibility(View.VISIBLE);
                        mFlMask.setVisibility(View.VISIBLE);
                        mFlMask.setBackgroundResource(R.drawable.shape_album_fire);
                        mMask.setImageResource(R.mipmap.album_fire);
                        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(photoInfo.getImgNarrowUrl())
                                .apply(ImageLoader.roundedCornerOptions())
                                .apply(glideOptions);
                        builder.into(mPhoto);
                        return;
                    }else {
                        // An unviewed burn photo gets the fire icon on a red mask with no label,
                        // then goes on to the shared load below.
                        mLabel.setVisibility(View.GONE);
                        mFlMask.setVisibility(View.VISIBLE);
                        mFlMask.setBackgroundResource(R.drawable.shape_album_red);
                        mMask.setImageResource(R.mipmap.album_fire);

                        options = ImageLoader.roundedCornerOptions();
                    }
                } else {
                    // Ordinary photos have no mask and no label.
                    mFlMask.setVisibility(View.GONE);
                    mLabel.setVisibility(View.GONE);
                }
            }
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(photoInfo.getImgNarrowUrl());
            // Per-tile options such as rounded corners are applied before glideOptions.
            if (options !=null){
                builder.apply(options);
            }

            builder.apply(glideOptions)
                    .into(mPhoto);

            // The video icon shows only when fileType is exactly "video"; a null type counts as
            // not a video.
            boolean isVideo = "video".equals(info.getFileType());
            mVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        }
    }



    /**
     * Starts a drag only when a touch helper is set and the pressed view has a non-null tag. It
     * returns false, so the long press is not consumed.
     */
    public class DragLongClickListener implements View.OnLongClickListener {

        public ViewHolder holder;

        public DragLongClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemTouchHelper != null && v.getTag() != null) {
                itemTouchHelper.startDrag(holder);
            }
            return false;
        }
    }

}
