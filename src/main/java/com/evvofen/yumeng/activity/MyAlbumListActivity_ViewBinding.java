/*
 * Binds MyAlbumListActivity's fields to views in its layout and sends clicks on four views to the
 * activity's single onClick handler. The four views are ll_album_red, ll_album_upload, img_back
 * and tv_recover, and their listeners are debounced. The constructor stores ten view references in
 * the activity and keeps the four clickable views on this binding. unbind nulls those ten fields
 * and detaches all four listeners, and it throws IllegalStateException if run a second time.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class MyAlbumListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value there is the sign that the binding was already released.
     */
    public MyAlbumListActivity target;
    /**
     * The clickable views below are kept only so unbind can detach their listeners.
     */
    public View viewAlbumRed;
    public View viewAlbumUpload;
    public View viewBack;
    public View viewRecover;

    @UiThread
    public MyAlbumListActivity_ViewBinding(final MyAlbumListActivity myAlbumListActivity, View view) {
        this.target = myAlbumListActivity;
        myAlbumListActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTvTitle'", TextView.class);
        // The field receives the untyped View from findRequiredView, so mLlAlbumRed has to be
        // declared as a View.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_album_red, "field 'mLlAlbumRed' and method 'onClick'");
        myAlbumListActivity.mLlAlbumRed = findRequiredView;
        this.viewAlbumRed = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myAlbumListActivity.onClick(view2);
            }
        });
        // mTvAlbumUpload is bound to the ll_album_upload view as a plain View, with no cast to a
        // text widget.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_album_upload, "field 'mTvAlbumUpload' and method 'onClick'");
        myAlbumListActivity.mTvAlbumUpload = findRequiredView2;
        this.viewAlbumUpload = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myAlbumListActivity.onClick(view2);
            }
        });
        // These typed lookups throw IllegalStateException if the view under the id is not the
        // expected class.
        myAlbumListActivity.mTvPhotoEmpty = Utils.findRequiredViewAsType(view, R.id.tv_photo_empty, "field 'mTvPhotoEmpty'", TextView.class);
        myAlbumListActivity.mTvPhotoTip = Utils.findRequiredViewAsType(view, R.id.tv_photo_tip, "field 'mTvPhotoTip'", TextView.class);
        myAlbumListActivity.mRecycler = Utils.findRequiredViewAsType(view, R.id.rv_album, "field 'mRecycler'", RecyclerView.class);
        // mLayoutPhotoEmpty, mFlBurn and mTvSort are bound as plain Views without a type check, so
        // a view of any type under these ids is accepted.
        myAlbumListActivity.mLayoutPhotoEmpty = Utils.findRequiredView(view, R.id.layout_photo_empty, "field 'mLayoutPhotoEmpty'");
        myAlbumListActivity.mFlBurn = Utils.findRequiredView(view, R.id.layout_burn, "field 'mFlBurn'");
        myAlbumListActivity.mTvBurn = Utils.findRequiredViewAsType(view, R.id.tv_burn, "field 'mTvBurn'", TextView.class);
        myAlbumListActivity.mTvSort = Utils.findRequiredView(view, R.id.tv_sort, "field 'mTvSort'");
        // img_back and tv_recover are click-only. Their stored references exist so unbind can
        // detach the listeners.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.img_back, "method 'onClick'");
        this.viewBack = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myAlbumListActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_recover, "method 'onClick'");
        this.viewRecover = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myAlbumListActivity.onClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws, because the first call leaves target null.
        MyAlbumListActivity myAlbumListActivity = this.target;
        if (myAlbumListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myAlbumListActivity.mTvTitle = null;
        myAlbumListActivity.mLlAlbumRed = null;
        myAlbumListActivity.mTvAlbumUpload = null;
        myAlbumListActivity.mTvPhotoEmpty = null;
        myAlbumListActivity.mTvPhotoTip = null;
        myAlbumListActivity.mRecycler = null;
        myAlbumListActivity.mLayoutPhotoEmpty = null;
        myAlbumListActivity.mFlBurn = null;
        myAlbumListActivity.mTvBurn = null;
        myAlbumListActivity.mTvSort = null;
        // Each stored view is non-null here, because the constructor sets all four before it
        // returns.
        this.viewAlbumRed.setOnClickListener(null);
        this.viewAlbumRed = null;
        this.viewAlbumUpload.setOnClickListener(null);
        this.viewAlbumUpload = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewRecover.setOnClickListener(null);
        this.viewRecover = null;
    }
}
