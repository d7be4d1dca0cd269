/*
 * Supplies an endless strip of square banner tiles for a RecyclerView by cycling through six fixed
 * drawables. The constructor works out one tile size from the screen width and fills the drawable
 * list. Each bind resizes the tile's image view to that size and picks a drawable by position
 * modulo the list length.
 */
package com.evvofen.yumeng.adapter;

import app.util.DisplayUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegisterPayBannerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Context context;
    public final int itemSize;
    public List<Integer> bannerResIds = new ArrayList<>();

    public RegisterPayBannerAdapter(Context context) {
        this.context = context;
        // Fits five tiles and four 8dp gaps into the screen width. For example, a 1080px screen
        // where 8dp is 24px gives (1080 - 96) / 5 = 196px per tile.
        itemSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(8) * 4) / 5;

        bannerResIds.add(R.mipmap.icon_register_pay_banner1);
        bannerResIds.add(R.mipmap.icon_register_pay_banner2);
        bannerResIds.add(R.mipmap.icon_register_pay_banner3);
        bannerResIds.add(R.mipmap.icon_register_pay_banner4);
        bannerResIds.add(R.mipmap.icon_register_pay_banner5);
        bannerResIds.add(R.mipmap.icon_register_pay_banner6);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) iv_icon.getLayoutParams();
        // Writes into the existing params object and sets width and height to the same value, so
        // each tile is square.
        layoutParams.width=layoutParams.height=itemSize;
        // Modulo folds the very large position range onto the six resources; position 13 gives 13
        // % 6 = 1, the second banner. The layout position is used rather than the position
        // argument.
        iv_icon.setImageResource(bannerResIds.get(holder.getLayoutPosition() % bannerResIds.size()));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_register_pay_banner,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE so the strip keeps scrolling; the modulo in the binder maps
        // every position back to a real drawable.
        return Integer.MAX_VALUE;
    }
}
