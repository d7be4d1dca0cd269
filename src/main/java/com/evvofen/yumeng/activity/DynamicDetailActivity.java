/*
 * Shows one plaza post, either a dynamic or a broadcast, with its author, text, photos or looping
 * video, likers and comments, and lets the viewer like, comment, report, toggle commenting or
 * delete. onCreate reads plazaId and type from the intent and calls loadDetail, whose
 * AppointmentLoadConsumer marks the post as the viewer's own (type 1) or another user's (type 2),
 * sizes the photo grid and hands it to bindAppointment. bindAppointment stores the appointment,
 * plaza and poster in fields and fans out to bindUserInfo, bindContent, bindPraiseAndComment,
 * bindLikeList and bindCommentList. Likes, new comments and comment-list refreshes go through
 * reloadPlaza, which fetches again and rebinds while keeping the earlier type. Every request's
 * Disposable joins the shared disposable container, and the change flags set along the way decide
 * the result code that onBackPressed returns.
 */
package com.evvofen.yumeng.activity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.DisplayUtils;
import app.util.ToastHelper;
import app.util.KvStore;
import app.util.ColorTextUtils;
import app.util.StringUtils;
import app.util.ScreenUtils;
import app.util.ImageLoader;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import com.bumptech.glide.request.target.SimpleTarget;

import app.api.ApiService;

import app.ui.RoundedCorners;
import app.ui.VisitorDialog2;
import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;

import app.citydb.CityForestStore;

import app.chat.util.TimeFormatter;

import app.im.helper.NimHelper;

import com.bumptech.glide.request.RequestOptions;

import config.UserConfig;

import analytics.Analytics;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.AppointmentDiscussAdapter;
import com.evvofen.yumeng.adapter.AppoointmentGiveAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.LikeListBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.PlazaInfo;
import com.evvofen.yumeng.bean.PlazaPopupConfigBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.GiveLikeBean;
import com.evvofen.yumeng.comment.CustomLinearLayoutManager;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.InputTextMsgDialog;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.ObservableSource;

import io.reactivex.Observable;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the bound views plus the state shared across bind passes: plazaAppointment, plaza and
 * postUser are replaced on every bindAppointment, while currentUser tracks the signed-in user and
 * is refreshed after a return from the member center.
 */
public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.iv_item_authority)
    public ImageView mIvAuthority;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    /**
     * commentToggleText and deleteText are looked up inside the popup's content view when
     * showMoreMenu first builds popupWindow, so they stay null until the more menu has been opened
     * once.
     */
    public TextView commentToggleText;
    public TextView deleteText;
    /**
     * Created lazily in onCommentClick and reused for later clicks.
     */
    public VerifyDialog verifyDialog;
    public PopupWindow popupWindow;
    /**
     * Last appointment passed to bindAppointment; its type is 1 when the signed-in user posted it
     * and 2 otherwise, as set by the load consumers. Several click paths read it without a null
     * check, so they need a successful load first.
     */
    public AppointmentInfo plazaAppointment;

    @BindView(R.id.tv_title)
    public TextView txtTitle;
    @BindView(R.id.iv_image)
    public ImageView ivImage;


    @BindView(R.id.iv_itemone_userIcon)
    public ImageView ivUserIcon;

    @BindView(R.id.ll_age)
    public View llAge;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.iv_photo6)
    public ImageView ivPhoto6;
    @BindView(R.id.iv_photo5)
    public ImageView ivPhoto5;
    @BindView(R.id.iv_photo4)
    public ImageView ivPhoto4;
    @BindView(R.id.iv_photo3)
    public ImageView ivPhoto3;
    @BindView(R.id.iv_photo2)
    public ImageView ivPhoto2;
    @BindView(R.id.iv_photo1)
    public ImageView ivPhoto1;
    @BindView(R.id.tv_item_verify)
    public TextView tvItemVerify;
    @BindView(R.id.iv_item_verify)
    public ImageView ivItemVerify;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.iv_video)
    public ImageView mIvVideo;


    @BindView(R.id.fl_photo1)
    public FrameLayout mFlPhoto;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_itemone_userName)
    public TextView tvUserName;
    @BindView(R.id.tv_itemTwo_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.tv_itemThree_give)
    public TextView tvPraise;
    @BindView(R.id.tv_itemThree_discuss)
    public TextView tvComment;
    @BindView(R.id.tv_itemfour_tips)
    public TextView tvItemfourTips;
    @BindView(R.id.tv_itemfour_more)
    public TextView tvItemfourMore;
    @BindView(R.id.rl_itemfour_give)
    public RecyclerView rePraiselist;
    @BindView(R.id.rl_itemfive_discuss)
    public RecyclerView reCommentList;
    @BindView(R.id.iv_itemone_tip)
    public ImageView ivItemoneTip;
    @BindView(R.id.iv_itemThree_discuss)
    public ImageView ivComment;
    @BindView(R.id.iv_itemThree_give)
    public ImageView ivPraise;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_itemfour)
    public LinearLayout llPraiselist;
    @BindView(R.id.rl_itemfive)
    public LinearLayout llCommentList;
    @BindView(R.id.rl_itemThree_discuss)
    public LinearLayout llComment;
    @BindView(R.id.rl_itemThree_give)
    public LinearLayout llPraise;
    public AppointmentDiscussAdapter discussAdapter;

    /**
     * Read from the intent extra "type"; the value 3 hides the more icon and makes every
     * fetchAppointmentInfo call pass 1 as its second argument instead of 0.
     */
    public int detailType;
    /**
     * 约会Id或动态id
     */
    public int plazaId;
    /**
     * Same object as plazaAppointment.getPlazaInfo(), so status changes written through plaza,
     * such as setCommentStatus or setLikeStatus, are also seen through plazaAppointment.
     */
    public PlazaInfo plaza;
    public UserInfo postUser;
    /**
     * Signed-in user, looked up by loginUid in onCreate and replaced in onActivityResult; its
     * gender, VIP and verify status gate commenting and profile navigation.
     */
    public UserInfo currentUser;
    public VideoView videoView;

    /**
     * resultChanged makes onBackPressed return RESULT_OK; commentChanged or likeChanged2 make it
     * return 1103 instead, because that setResult call runs later and wins.
     */
    public boolean resultChanged;
    public boolean commentChanged = false;
    public boolean likeChanged2 = false;

    /**
     * Built once by showCommentInput; later calls only show it again with the same send listener.
     */
    public InputTextMsgDialog inputDialog;
    public VisitorDialog2 loadingDialog;

    public PersonalDetailPayDialog payDialog;
    /**
     * uid read from KvStore with 0 as the default, used to find currentUser and to recognise the
     * viewer's own post in the avatar click.
     */
    public long loginUid;

    @BindView(R.id.ll_appointment_nodatas)
    public LinearLayout llAppointmentNodatas;
    @BindView(R.id.ll_appointment_list)
    public LinearLayout llAppointmentList;

    /**
     * Cached by loadPopupConfigAndShow after the first successful fetch, so later pay prompts skip
     * the request; while null, the built-in strings are used.
     */
    public PlazaPopupConfigBean popupConfig;

    /**
     * 点击查看大图。
     *
     * @param videoPath video的url
     */
    private void previewPhotos(String videoPath, View v) {
        // Rebuilds the preview list from the photo list stored on the view under R.id.fl_photo1
        // and opens it at the index stored as the plain tag, both set in layoutPhotoView. Any
        // exception, for example from a view that lacks those tags, ends the method without
        // opening a preview.
        try {
            ArrayList<PhotoInfo> listPre = new ArrayList<>();
            List<String> list = (List<String>) v.getTag(R.id.fl_photo1);
            for (String uPath : list) {
                PhotoInfo info = new PhotoInfo();
                // With a video present every entry carries the video URL and the video file type
                // instead of its own photo URL; for example photos [a, b] with video v yield two
                // video entries, both pointing at v.
                if (!TextUtils.isEmpty(videoPath)) {
                    info.setUrl(videoPath);
                    info.setFileType("video");
                } else {
                    info.setUrl(uPath);
                }
                listPre.add(info);
            }
            // The plain tag holds the index boxed as an Integer; unboxing fails when no index was
            // set, and the catch absorbs that.
            int position = (int) v.getTag();
            AlbumPreviewActivity.startPreview(this, listPre, position);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the preview with just this one URL at index 0; used by the single-image layout, where
     * no list tags are set on the view.
     */
    private void previewSinglePhoto(String uPath, View v) {
        try {
            ArrayList<PhotoInfo> listPre = new ArrayList<>();
            PhotoInfo info = new PhotoInfo();
            info.setUrl(uPath);
            listPre.add(info);
            int position = 0;
            AlbumPreviewActivity.startPreview(this, listPre, position);
        } catch (Exception e) {
        }
    }

    /**
     * 显示开通会员提示
     */
    public void showVipDialog() {
        // The VisitorDialog2 is built once with the open-VIP text and then reused.
        if (loadingDialog == null) {
            loadingDialog = new VisitorDialog2(this, getString(R.string.open_vip_tip));
        }
        loadingDialog.show();
    }

    /**
     * Shows at most the first seven likers in a horizontal row; with more, the tips and more
     * labels appear, and tapping the tips opens GiveListActivity with the full list. For example,
     * 10 likes show 7 avatars plus both labels, while exactly 7 show all seven and hide the
     * labels. The adapter also receives the trimmed count.
     */
    public final void bindLikeList() {

        List<LikeListBean> likeBeanList = new ArrayList<>();
        if (plaza.getLikeList().size() > 7) {
            for (int i = 0; i < 7; i++) {
                likeBeanList.add(plaza.getLikeList().get(i));
            }
            tvItemfourTips.setVisibility(View.VISIBLE);
            tvItemfourMore.setVisibility(View.VISIBLE);
        } else {
            likeBeanList.addAll(plaza.getLikeList());
            tvItemfourTips.setVisibility(View.GONE);
            tvItemfourMore.setVisibility(View.GONE);

        }

        BaseQuickAdapter<LikeListBean, BaseViewHolder> likeAdapter = new AppoointmentGiveAdapter(this, R.layout.item_appoinment_user_ic, likeBeanList, likeBeanList.size());
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        rePraiselist.setLayoutManager(gridLayoutManager);
        rePraiselist.setAdapter(likeAdapter);
        // Clicks are ignored until postUser and plaza are bound. On the viewer's own post (type 1)
        // with UserConfig.enabled set, only the VIP prompt appears. A liker of the poster's gender
        // gets a gender-specific refusal toast; otherwise the liker's profile opens with source
        // code 7.
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (postUser == null) {
                    return;
                }
                if (plaza == null) {
                    return;
                }
                if (plazaAppointment.getType() == 1 && UserConfig.enabled) {
                    showVipDialog();
                    return;
                }
                // The index is also valid in plaza.getLikeList(), because the adapter list is a
                // prefix of it taken in the same order.
                if (plaza.getLikeList().get(position).getGender() == postUser.getGender()) {
                    if (postUser.getGender() == 1) {
                        ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_ms_info));
                    } else {
                        ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                } else {
                    LikeListBean bean = (LikeListBean) adapter.getData().get(position);
                    PersonalDetailsActivity.startDefault(DynamicDetailActivity.this, bean.getAvatar(), bean.getNickname(), bean.getUid(), 7);
                }

            }
        });

    }

    /**
     * Pixel sizes for the photo grid, computed once by computePhotoSizes and read by
     * layoutPhotoView and bindSinglePhoto.
     */
    public int singlePhotoWidth;
    public int singlePhotoHeight;
    public int doublePhotoHeight;//视频也一样的
    public int triplePhotoHeight;
    public int triplePhotoWidth;
    public int largePhotoWidth;
    public int largePhotoHeight;
    public int halfPhotoWidth;
    public int threePhotoSize;

    /**
     * Derives every grid size from the content width, which is the screen width minus both base
     * margins. Each group is computed only while its guard field is still 0, so later calls keep
     * the first results. For example, with a content width of 1000 px and 8dp equal to 24 px:
     * single width 658, half width 488 with double height 653, large 658×868 with a side column of
     * 318×422, and a square cell of (1000-48)/3 = 317.
     */
    public final void computePhotoSizes(int count) {
        //设备宽度-左边距-右边距
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.base_margin_left);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.base_margin_right);
        int layoutWidth = DisplayUtils.getScreenWidth() - marginLeft - marginRight;
        if (singlePhotoHeight == 0) {
            singlePhotoHeight = DisplayUtils.dp2px(298);
            singlePhotoWidth = (int) (layoutWidth * 0.658);
        }
        if (doublePhotoHeight == 0) {
            doublePhotoHeight = (int) (layoutWidth * 0.653);
            halfPhotoWidth = (layoutWidth - DisplayUtils.dp2px(8)) / 2;
        }
        if (largePhotoHeight == 0) {
            largePhotoHeight = (int) (layoutWidth * 0.868);
            largePhotoWidth = (int) (layoutWidth * 0.658);
            // The side column in the three-photo layout takes what the large left photo and one
            // 8dp gap leave over.
            triplePhotoWidth = (layoutWidth - largePhotoWidth - DisplayUtils.dp2px(8));
            triplePhotoHeight = (largePhotoHeight - DisplayUtils.dp2px(8)) / 2;
        }
        if (threePhotoSize == 0) {
            threePhotoSize = (layoutWidth - DisplayUtils.dp2px(8) * 2) / 3;
        }
    }

    /**
     * Shows the more menu below the tapped view. On the viewer's own post it offers delete plus a
     * comment toggle labelled from the current status; on others' posts the first item reads
     * anonymous reporting and delete is hidden. The popup and its two text views are built on the
     * first call and reused, while both click listeners and the touch interceptor are set again on
     * every call.
     */
    public final void showMoreMenu(View touchView) {

        if (popupWindow == null) {
            View contentView = LinearLayout.inflate(this, R.layout.ppw_item_text_two, null);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(DisplayUtils.dp2px(75));
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // 加了之后，其他地方不能点击了
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            commentToggleText = contentView.findViewById(R.id.tv_ppw_text);
            deleteText = contentView.findViewById(R.id.tv_ppw_delete);
        }
        if (plazaAppointment != null && plazaAppointment.getType() == 1) {

            deleteText.setText(getString(plazaAppointment.getPlazaInfo().getType() == 1 ? R.string.delete_jiemu : R.string.delete_dynamic));
            deleteText.setVisibility(View.VISIBLE);

            // Status 0 means comments are closed, so the toggle offers to allow them; any other
            // value offers to forbid them.
            if (plaza.getCommentStatus() == 0) {
                commentToggleText.setText(R.string.allow_commenting);//允许評論
            } else {
                commentToggleText.setText(R.string.no_commenting);//禁止
            }
        } else {
            deleteText.setVisibility(View.GONE);
            commentToggleText.setText(R.string.anonymous_reporting);
        }
        // Shifts the drop-down 50dp to the left of the anchor's left edge.
        int off = -ScreenUtils.dpToPx(this, 50);
        popupWindow.showAsDropDown(touchView, off, 0);

        // Returning true for ACTION_OUTSIDE consumes touches outside the popup before the default
        // handling sees them.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        commentToggleText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
                // Ownership is checked again by uid rather than by appointment type: the owner
                // toggles comments, and anyone else is sent to ReportActivity with the poster's
                // uid cast to int and the plaza id.
                if (plazaAppointment.getUserInfo().getUid() == currentUser.getUid()) {
                    // The toggle stays disabled until the request answers with success, failure or
                    // an error, which blocks a second request in the meantime.
                    commentToggleText.setEnabled(false);
                    // Sends the opposite of the current status: 0 becomes 1, and any other value
                    // becomes 0.
                    Disposable d = ApiService.getInstance().fetchPlazaSkill(plaza.getPlazaId(), plazaAppointment.getPlazaInfo().getCommentStatus() == 0 ? 1 : 0)
                            .subscribe(new Consumer<ResultObject>() {
                                @Override
                                public void accept(ResultObject resultObject) throws Exception {
                                    if (resultObject.getRet() == 0) {
                                        // The toast is chosen from the status before it is flipped
                                        // below: a status of 0 reports comments opened, then
                                        // becomes 1, and bindPraiseAndComment redraws the comment
                                        // button.
                                        ToastHelper.showShortToast(App.getInstance(), getResources().
                                                getString(plaza.getCommentStatus() == 0 ? R.string.has_open_comments : R.string.has_close_comments));
                                        plaza.setCommentStatus(plaza.getCommentStatus() == 0 ? 1 : 0);
                                        bindPraiseAndComment();
                                    } else {
                                        ToastHelper.showShortToast(App.getInstance(), resultObject.getMsg());
                                    }
                                    commentToggleText.setEnabled(true);
                                }
                            }, new ErrorHandler("/n3/yjvmv/skllcfz-dcz") {
                                @Override
                                public void showError(ForestException e) {
                                    super.showError(e);
                                    ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                                    commentToggleText.setEnabled(true);
                                }
                            });
                    // Every subscription in this class goes into the inherited disposable
                    // container.
                    disposable.add(d);

                } else {
                    Intent intent = new Intent(DynamicDetailActivity.this, ReportActivity.class);
                    intent.putExtra("uid", (int) postUser.getUid());
                    intent.putExtra("plazaId", plaza.getPlazaId());
                    startActivity(intent);
                    //举报
                }
            }
        });

        // Calls fetchPlazaInfo with the plaza id; any emitted result, whatever its ret code, shows
        // the delete_jiemu success text for plaza type 1 or the dynamic text otherwise, sets
        // result 1080 and leaves through onBackPressed, which replaces 1080 when a change flag is
        // set.
        deleteText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
                Disposable d = ApiService.getInstance().fetchPlazaInfo(plazaAppointment.getPlazaInfo().getPlazaId())
                        .subscribe(new Consumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject resultObject) throws Exception {
                                ToastHelper.showShortToast(App.getInstance(), getString(plazaAppointment.getPlazaInfo().getType() == 1 ? R.string.delete_jiemu_success : R.string.delete_dynamic_success));
                                setResult(1080);
                                onBackPressed();
                            }
                        }, new ErrorHandler("/n3/yjvmv/wcj") {
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
                disposable.add(d);

            }
        });

    }


    /**
     * Sizes and positions one grid cell by photo count and index, tags it for previewPhotos and
     * attaches the preview click. Index 0 sizes the mFlPhoto frame rather than the image, because
     * that frame holds the first photo and any video. One photo uses the single size, two and four
     * use half-width cells, three put a large cell on the left with two stacked side cells, and
     * five or more use equal squares. Returns the same view it was given.
     */
    public final ImageView layoutPhotoView(ImageView imageView, int arrayPosition, List<String> photos, String videoPath) {
        //photo 宽高设定
        RelativeLayout.LayoutParams layoutParams;
        if (arrayPosition == 0) {
            layoutParams = (RelativeLayout.LayoutParams) mFlPhoto.getLayoutParams();
            mFlPhoto.setVisibility(View.VISIBLE);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        }
        final int PHOTOS_ONE = 1;
        final int PHOTOS_TWO = 2;
        final int PHOTOS_THREE = 3;
        final int PHOTOS_FOUR = 4;
        switch (photos.size()) {
            case PHOTOS_ONE:
                layoutParams.width = singlePhotoWidth;
                layoutParams.height = singlePhotoHeight;
                break;
            case PHOTOS_TWO:
                layoutParams.width = halfPhotoWidth;
                layoutParams.height = doublePhotoHeight;
                break;
            case PHOTOS_THREE:
                if (arrayPosition == 0) {
                    layoutParams.width = largePhotoWidth;
                    layoutParams.height = largePhotoHeight;
                } else {
                    // In the three-photo layout the third cell moves below the second and to the
                    // end of the frame, forming the right-hand column.
                    if (arrayPosition == 2) {
                        layoutParams.removeRule(RelativeLayout.END_OF);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_photo2);
                        layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_photo1);
                        layoutParams.topMargin = DisplayUtils.dp2px(5);
                    }
                    layoutParams.width = triplePhotoWidth;
                    layoutParams.height = triplePhotoHeight;
                }

                break;
            case PHOTOS_FOUR:
                // Four photos form a 2×2 grid: the third cell starts a new row below the frame
                // with no left margin, and the fourth sits below the second and after the third.
                if (arrayPosition == 2) {
                    layoutParams.removeRule(RelativeLayout.END_OF);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.fl_photo1);
                    layoutParams.topMargin = DisplayUtils.dp2px(5);
                    layoutParams.rightMargin = DisplayUtils.dp2px(5);
                    layoutParams.leftMargin = 0;
                } else if (arrayPosition == 3) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_photo2);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_photo3);
                }
                layoutParams.width = halfPhotoWidth;
                layoutParams.height = doublePhotoHeight;
                break;
            default:
                // With five or more photos the third cell has its BELOW rule and top margin
                // cleared and sits after the second, undoing rules left by an earlier three- or
                // four-photo layout.
                if (arrayPosition == 2) {
                    layoutParams.topMargin = 0;
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.removeRule(RelativeLayout.END_OF);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_photo2);
                }
                layoutParams.height = layoutParams.width = threePhotoSize;
                break;
        }
        if (arrayPosition == 0) {
            mFlPhoto.setLayoutParams(layoutParams);
        } else {
            imageView.setLayoutParams(layoutParams);
        }
        imageView.setVisibility(View.VISIBLE);

        // Both tags are read back by previewPhotos: the plain tag as the start index and the
        // fl_photo1 key as the whole photo list.
        imageView.setTag(arrayPosition);
        imageView.setTag(R.id.fl_photo1, photos);
        imageView.setOnClickListener((View v) -> previewPhotos(videoPath, v));
        return imageView;
    }

    /**
     * Binds a fetched appointment; with null it shows the deleted-post title and the no-data
     * layout and stops. It stores poster, appointment and plaza first, because every bind method
     * below reads those fields. Plaza types 1 and 3 get their own titles, with 3 also showing the
     * authority icon; any other type gets the dynamic title. The like list appears only on the
     * viewer's own post, and the comment list whenever comments exist and the appointment type is
     * not 3.
     */
    public final void bindAppointment(AppointmentInfo appointment) {

        if (appointment == null) {
            txtTitle.setText(getResources().getString(R.string.broadcast_detail_delete));
            llAppointmentNodatas.setVisibility(View.VISIBLE);
            llAppointmentList.setVisibility(View.GONE);
            return;
        } else {
            llAppointmentNodatas.setVisibility(View.GONE);
            llAppointmentList.setVisibility(View.VISIBLE);
        }
        postUser = appointment.getUserInfo();
        plazaAppointment = appointment;
        plaza = appointment.getPlazaInfo();
        // The default branch sits before case 3, but Java still matches case 3 directly, so the
        // order does not matter here.
        switch (plaza.getType()) {
            case 1: {
                txtTitle.setText(getResources().getString(R.string.broadcast_detail));
                break;
            }

            default: {
                txtTitle.setText(getResources().getString(R.string.dynamic_detail));
                break;
            }
            case 3: {
                mIvAuthority.setVisibility(View.VISIBLE);
                txtTitle.setText(getResources().getString(R.string.broadcast));
                break;
            }
        }

        bindUserInfo();
        bindContent();
        bindPraiseAndComment();


        if (plazaAppointment.getType() == 1 && plaza.getLikeList() != null && plaza.getLikeList().size() > 0) {
            llPraiselist.setVisibility(View.VISIBLE);
            bindLikeList();
        } else {
            llPraiselist.setVisibility(View.GONE);
        }
        if (plazaAppointment.getType() != 3 && plaza.getCommentList() != null && plaza.getCommentList().size() > 0) {
            llCommentList.setVisibility(View.VISIBLE);
            // The header counts the entries in getCommentList, not getCommentNum.
            tvCommentCount.setText("全部评论（" + plaza.getCommentList().size() + "）");
            bindCommentList();
        } else {
            llCommentList.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the like and comment buttons from plaza. A like count of 0 shows the praise label
     * instead of a number, while 3 shows "3". With comment status 0 the comment button shows the
     * closed text and icon and is disabled, so onViewClicked never receives its click; otherwise
     * it shows the count, or the comment label at 0, and an icon that marks whether the viewer has
     * commented.
     */
    public final void bindPraiseAndComment() {
        //点赞
        if (plaza.getLikeStatus() == 1) {
            //已点赞
            ivPraise.setImageResource(R.mipmap.btn_dianzan_per);
        } else {
            //未点赞
            ivPraise.setImageResource(R.mipmap.btn_dianzan);
        }

        //点赞数量
        tvPraise.setText(plaza.getLikeNum() > 0 ? (plaza.getLikeNum() + "") : getString(R.string.praise));
        //0禁止评论,1允许评论
        if (plaza.getCommentStatus() == 0) {
            tvComment.setText(R.string.comments_close);
            ivComment.setImageResource(R.mipmap.btn_pinglun_close);
            llComment.setEnabled(false);
        } else {
            //评论数量
            int commentNum = plaza.getCommentNum();
            tvComment.setText(commentNum == 0 ? getString(R.string.comment) : String.valueOf(commentNum));
            //是否已评论
            if (plaza.getIsComment() == 1) {
                ivComment.setImageResource(R.mipmap.btn_pinglun_num);
            } else {
                ivComment.setImageResource(R.mipmap.btn_pinglun);
            }
            llComment.setEnabled(true);
        }
    }

    /**
     * Likes or unlikes the plaza, depending on its current like status, through toggleLikeRequest.
     * The analytics event fires before the plaza check whenever the poster is known.
     */
    public final void togglePraise() {
        if (postUser != null) {
            Analytics.trackUserEvent("点击点赞", 125, 0, postUser.getUid());
        }
        if (plaza == null) {
            return;
        }
        //请求点赞
        Disposable d = Observable.just(plaza.getPlazaId())
                .flatMap(this::toggleLikeRequest)
                .subscribe(new Consumer<ResultObject<GiveLikeBean>>() {
                    @Override
                    public void accept(ResultObject<GiveLikeBean> bean) throws Exception {
                        // On success likeChanged2 is set so onBackPressed returns 1103. The
                        // viewer's own post is fetched again so the like list rebuilds; on others'
                        // posts the count comes from the response and the status is flipped
                        // locally, for example 1 becomes 0 and the plain like icon shows.
                        if (bean.getRet() == 0) {
                            likeChanged2 = true;//返回列表刷新
                            if (plazaAppointment.getType() == 1) {
                                reloadPlaza(plaza.getPlazaId());
                            } else {

                                int likeNum = bean.getData().getLike_num();
                                tvPraise.setText(likeNum > 0 ? (likeNum + "") : getString(R.string.praise));
                                int likeStatus = plaza.getLikeStatus() == 1 ? 0 : 1;
                                plaza.setLikeStatus(likeStatus);
                                if (plaza.getLikeStatus() == 1) {
                                    //已点赞
                                    ivPraise.setImageResource(R.mipmap.btn_dianzan_per);
                                } else {
                                    //未点赞
                                    ivPraise.setImageResource(R.mipmap.btn_dianzan);
                                }
                            }
                        } else {
                            // A non-zero ret shows the server message only when it is non-empty.
                            String msg = bean.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastHelper.showShortToast(App.getInstance(), msg);
                            }
                        }
                    }
                }, new ErrorHandler("/n3/yjvmv/jbpc") {
                    @Override
                    public void showError(ForestException e) {
                        super.showError(e);
                        ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                    }
                });
        disposable.add(d);
    }


    /**
     * Shows the VIP prompt for non-VIP viewers of gender 0, with the poster's avatar. The three
     * built-in strings are used unless popupConfig has a desc, in which case all three come from
     * it. Taking the offer opens MemberCenterActivity for request 108, and onActivityResult then
     * refreshes currentUser.
     */
    public void showCommentPayDialog() {
        Analytics.trackEvent("约会广播评论弹窗", 6351);
        if (payDialog == null) {
            payDialog = new PersonalDetailPayDialog(this);
        }
        String notificationMan = getString(R.string.open_vip_can_comment);
        String upgradeTo = getString(R.string.open_vip_get_many_func);
        String descStr = getString(R.string.vip_can_no_limit_comment);
        if (popupConfig != null) {
            if (popupConfig != null && popupConfig.getDesc() != null) {
                PlazaPopupConfigBean.DescBean descBean = popupConfig.getDesc();
                notificationMan = descBean.getDynamicCommentMan();
                upgradeTo = descBean.getDynamicCommentVipButton();
                descStr = descBean.getDynamicCommentVip();
            }
        }
        // postUser must already be bound, because its avatar is read directly here.
        payDialog.bindOptionalHintDialog(postUser.getAvatar(), notificationMan, upgradeTo, descStr);

        // The listener is replaced on every show, so the tracked uid always comes from the
        // currently bound appointment.
        payDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int position) {
                Intent intent = new Intent(DynamicDetailActivity.this, MemberCenterActivity.class);
                Analytics.trackEvent("约会广播评论弹窗-去开通", 6352);
                intent.putExtra("eventCode", 9);
                intent.putExtra("buidCode", plazaAppointment.getUserInfo().getUid());
                startActivityForResult(intent, 108);
            }

            @Override
            public void cancel() {
                Analytics.trackEvent("约会广播评论弹窗-取消", 6353);
            }
        });
        payDialog.show();
    }

    /**
     * Requests 373 and 108 share one path and act only on RESULT_OK: resultChanged is set, and
     * currentUser is taken from the "data" extra, falling back to the CityForestStore record for
     * loginUid when the intent or the extra is missing. The comment adapter is handed the
     * refreshed user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 373:
            case 108: {
                resultChanged = true;
                if (data != null) {
                    currentUser = data.getParcelableExtra("data");
                    if (currentUser == null) {
                        currentUser = CityForestStore.getInstance().findUserInfo(loginUid);
                    }
                } else {
                    currentUser = CityForestStore.getInstance().findUserInfo(loginUid);
                }
                if (discussAdapter != null) {
                    discussAdapter.setCurrentUser(currentUser);
                }
                break;
            }
        }
    }

    /**
     * Sets the result before finishing: RESULT_OK after a member-center return, overwritten by
     * 1103 when a comment or like changed, so with both kinds of flag set the caller sees 1103. A
     * delete sets 1080 before calling here, and either flag overwrites that too.
     */
    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        if (commentChanged || likeChanged2) {
            setResult(1103);
        }
        super.onBackPressed();
    }

    /**
     * Inflates and binds the views before calling super.onCreate, then reads plazaId (default 0)
     * and type from the intent; type 3 hides the more icon. The change flags are reset and
     * currentUser is looked up before loadDetail, because the load consumer compares the poster's
     * uid with currentUser.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onCreate", true);
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        plazaId = getIntent().getIntExtra("plazaId", 0);
        detailType = getIntent().getIntExtra("type", 0);//3 为广播
        if (detailType == 3) {
            ivItemoneTip.setVisibility(View.GONE);
        }
        commentChanged = false;
        likeChanged2 = false;

        loginUid = KvStore.getLong("uid", 0L);
        currentUser = CityForestStore.getInstance().findUserInfo(loginUid);
        loadDetail();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onCreate", false);
    }

    /**
     * Releases the player and clears the field, so the pause and resume null checks skip it
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Pauses the looping video while the screen is hidden; onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onResume", true);
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onResume", false);
    }

    @OnClick({R.id.iv_itemone_userIcon, R.id.iv_image, R.id.iv_itemone_tip,
            R.id.tv_itemfour_tips, R.id.rl_itemThree_give, R.id.rl_itemThree_discuss
    })
    public void onViewClicked(View view) {
        // Routes clicks from the bound views: like, comment, the full like list, the back image,
        // the poster's avatar and the more menu.
        switch (view.getId()) {
            case R.id.rl_itemThree_give: {
                togglePraise();
                break;
            }

            case R.id.rl_itemThree_discuss: {
                onCommentClick();
                break;
            }

            case R.id.tv_itemfour_tips: {
                Intent likeIntent = new Intent(this, GiveListActivity.class);
                // Passes the full like list, not just the seven shown, cast to a Parcelable list.
                likeIntent.putParcelableArrayListExtra("give_list", (ArrayList<? extends Parcelable>) plaza.getLikeList());
                startActivity(likeIntent);
                break;
            }
            case R.id.iv_image: {
                onBackPressed();
                break;
            }
            case R.id.iv_itemone_userIcon: {
                if (postUser == null) {
                    return;
                }
                //点击用户头像
                if (plaza == null) {
                    return;
                }
                // Plaza type 3 has no personal profile to open, so only the official-broadcast
                // toast shows.
                if (plaza.getType() == 3) {
                    ToastHelper.showShortToast(App.getInstance(), getResources().getString(R.string.this_is_official_broadcast));
                    return;
                }
                // Profiles open only across genders. With equal genders the viewer gets either the
                // own-post toast or a refusal chosen by their own gender; for example, a gender-1
                // viewer looking at another gender-1 poster gets the ms-info refusal.
                if (postUser.getGender() == currentUser.getGender()) {
                    if ((postUser.getUid() == loginUid)) {
                        //查看自己发布约会！
                        String toast = getString(plaza.getType() == 1 ? R.string.self_publish_jiemu : R.string.self_publish_dynamic);
                        ToastHelper.showCenterToast(App.getInstance(), toast);
                    } else {
                        if (currentUser.getGender() == 1) {
                            ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_ms_info));
                        } else {
                            ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_men_info));
                        }
                    }
                } else {

                    PersonalDetailsActivity.startDefault(this, postUser.getAvatar(), postUser.getNickname(), (int) postUser.getUid(), 7);
                }
                //7是从约会来的.
                break;
            }
            case R.id.iv_itemone_tip: {
                //点击右上角更多
                showMoreMenu(view);
                break;
            }
        }
    }

    /**
     * First load: AppointmentLoadConsumer assigns the own/other type, sizes the photo grid and
     * binds even a null result, and an error binds null so the no-data layout shows. The second
     * argument is 1 for detail type 3, otherwise 0.
     */
    public final void loadDetail() {
        Disposable d = ApiService.getInstance().fetchAppointmentInfo(plazaId, detailType == 3 ? 1 : 0)
                .subscribe(new AppointmentLoadConsumer(this), new ErrorHandler("/n3/yjvmv/wczvbj") {
                    @Override
                    public void showError(ForestException e) {
                        bindAppointment(null);
                        ToastHelper.showShortToast(DynamicDetailActivity.this, e.getMessage());
                    }
                });
        disposable.add(d);
    }

    /**
     * Stores the id and fetches again through loadAppointment; used after a like on the viewer's
     * own post, after a new comment and on comment-list refresh events.
     */
    public final void reloadPlaza(int plazaId) {

        this.plazaId = plazaId;
        loadAppointment();

    }

    /**
     * Unlike loadDetail, its consumer keeps the type already on plazaAppointment and ignores a
     * null result, and an error only shows a toast, so the current screen stays as it was.
     */
    public final void loadAppointment() {
        Disposable d = ApiService.getInstance().fetchAppointmentInfo(plazaId, detailType == 3 ? 1 : 0)
                .subscribe(new TypeAssigningConsumer(this), new ErrorHandler("/n3/yjvmv/wczvbj") {
                    @Override
                    public void showError(ForestException e) {
                        ToastHelper.showShortToast(DynamicDetailActivity.this, e.getMessage());
                    }
                });
        disposable.add(d);
    }

    /**
     * Fills the poster header. Plaza type 3 hides the age block; otherwise age, a gender icon (0
     * gives the man icon, any other value the woman icon), the VIP crown and, for gender 1, the
     * goddess or verified badge are set. The badge text is filled in but kept hidden, so only the
     * icon shows. Name, time, city and avatar are bound for every type.
     */
    public final void bindUserInfo() {
        if (plazaAppointment.getPlazaInfo().getType() == 3) {
            llAge.setVisibility(View.GONE);
        } else {
            tvAge.setText(String.valueOf(postUser.getAge()));
            ivGender.setImageResource(
                    postUser.getGender() == 0 ? R.mipmap.icon_dynamic_man : R.mipmap.icon_dynamic_woman);

            // The crown is only turned on here; for a non-VIP poster it keeps whatever visibility
            // the layout or an earlier bind left.
            if (postUser.getIsVip() == 1) {
                ivVip.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(R.mipmap.icon_diadema)
                        .into(ivVip);
            }
            if (postUser.getGender() == 1) {
                if (postUser.getGoddessStatus() == 1) {
                    ivItemVerify.setVisibility(View.VISIBLE);
                    tvItemVerify.setVisibility(View.GONE);
                    ivItemVerify.setImageResource(R.mipmap.icon_goddess);
                    tvItemVerify.setText(getString(R.string.godness));
                    tvItemVerify.setTextColor(ContextCompat.getColor(this, R.color.color_C24DE1));
                } else {
                    if (postUser.getVerifyStatus() != 0) {//其他状态
                        ivItemVerify.setImageResource(R.mipmap.icon_verify);
                        tvItemVerify.setText(getString(R.string.verify_people));
                        tvItemVerify.setTextColor(ContextCompat.getColor(this, R.color.color_F8447C));
                        ivItemVerify.setVisibility(View.VISIBLE);
                        tvItemVerify.setVisibility(View.GONE);
                    }
                }
            }
        }
        tvUserName.setText(StringUtils.format(postUser.getNickname()));
        // createTime is in seconds, and 1000L forces long arithmetic, so 1,700,000,000 becomes
        // 1,700,000,000,000 milliseconds without int overflow.
        tvTime.setText(TimeFormatter.formatTimestamp(plaza.getCreateTime() * 1000L));
        // An empty city name keeps whatever text the location view already shows.
        if (!TextUtils.isEmpty(plaza.getMeetCityName())) {
            mTvLocation.setText(plaza.getMeetCityName());
        }
        Glide.with(this)
                .load(postUser.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(this.ivUserIcon);
    }

    /**
     * 点击发送评论。
     */
    public final void showCommentInput() {

        // The dialog and its send listener are created on the first call only; later calls just
        // show it again.
        if (inputDialog != null) {
            inputDialog.show();
            return;
        }
        inputDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        inputDialog.show();

        inputDialog.setListener(new InputTextMsgDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                // When ColorTextUtils.isSupported returns true (it is also given the
                // illegal-content text), the send stops here and the dialog stays open.
                if (ColorTextUtils.isSupported(DynamicDetailActivity.this, content, getString(R.string.publish_error_illegal))) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("content", content);
                // Posts the comment through submitLikeWithContent with the plaza id, the text, 0
                // and a broadcast flag of 1 for plaza type 3; on success commentChanged is set and
                // the plaza reloads, so the list and counts redraw.
                Disposable d = ApiService.getInstance()
                        .submitLikeWithContent(plaza.getPlazaId(), content, 0, plazaAppointment.getPlazaInfo().getType() == 3 ? 1 : 0)
                        .subscribe(new Consumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject resultObject) throws Exception {
                                if (resultObject.getRet() == 0) {
                                    ToastHelper.showToastRes(DynamicDetailActivity.this, R.string.comment_hint);
                                    commentChanged = true;
                                    reloadPlaza(plaza.getPlazaId());
                                } else {
                                    String msg = resultObject.getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastHelper.showShortToast(App.getInstance(), msg);
                                    }
                                }
                            }
                        }, new ErrorHandler("/n3/yjvmv/skllcfz") {
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
                disposable.add(d);
                // The dialog closes right after the request is sent, before any answer arrives, so
                // a failure is reported only by toast.
                inputDialog.dismiss();
            }
        });

    }


    /**
     * 文本内容
     */
    public final void bindContent() {
        // Hides the text view when the content is empty. The photo grid, and with it any video
        // player, is bound only when the image list has entries.
        if (TextUtils.isEmpty(plaza.getContent())) {
            tvIntroduce.setVisibility(View.GONE);
        } else {
            tvIntroduce.setVisibility(View.VISIBLE);
            tvIntroduce.setText(plaza.getContent());
        }
        if (plaza.getImgList() != null && plaza.getImgList().size() > 0) {
            bindPhotos(plaza.getImgList(), plaza.getVideo());
        }
    }

    /**
     * 弹窗配置已加载时直接显示付费弹窗，否则先加载配置；加载失败时使用默认文案
     */
    public final void loadPopupConfigAndShow() {
        if (popupConfig != null) {
            showCommentPayDialog();
            return;
        }
        Disposable d = ApiService.getInstance().fetchPlazaPopupConfig()
                .subscribe((PlazaPopupConfigBean bean) -> {
                    // Later calls find the stored config and show the dialog without another
                    // request.
                    popupConfig = bean;
                    showCommentPayDialog();
                }, new ErrorHandler("/n3/yjvmv/gcz-ykyey-skftbg") {
                    @Override
                    public void showError(ForestException e) {
                        showCommentPayDialog();
                    }
                });
        disposable.add(d);
    }

    /**
     * 点击评论按钮
     */
    public final void onCommentClick() {
        // Checks run in order: no poster bound; a same-gender block on others' posts of plaza type
        // 1; a non-VIP of gender 0 goes to the pay prompt; gender 1 with a verify status other
        // than 2 gets the verify dialog; only then does the input dialog open. A verified gender-1
        // user or a VIP of gender 0 reaches the input directly.
        if (postUser == null) {
            return;
        }
        Analytics.trackUserEvent("点击评论", 126, 0, postUser.getUid());
        if (plazaAppointment.getType() == 2) {
            if (plaza.getType() == 1
                    && postUser.getGender() == currentUser.getGender()) {
                if (currentUser.getGender() == 0) {
                    ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.cannot_comment_other_man));
                } else {
                    ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.cannot_comment_other_woman));
                }
                return;
            }
        }

        //0:男,1:女
        if (currentUser.getGender() == 0 && currentUser.getIsVip() == 0) {
            loadPopupConfigAndShow();
            return;
        }

        //未认证的女性用户
        if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 2) {
            if (verifyDialog == null) {
                verifyDialog = new VerifyDialog(this, 9);
            }
            verifyDialog.show();
            return;
        }
        showCommentInput();

    }

    /**
     * 绑定图片和视频，点击查看大图
     */
    public final void bindPhotos(List<String> photos, String video) {

        // Photo i is mapped to the i-th of the six fixed image views, in order.
        final int maxPhotos = 6;
        ImageView[] photoArray = new ImageView[maxPhotos];
        photoArray[0] = ivPhoto1;
        photoArray[1] = ivPhoto2;
        photoArray[2] = ivPhoto3;
        photoArray[3] = ivPhoto4;
        photoArray[4] = ivPhoto5;
        photoArray[5] = ivPhoto6;

        // A video starts playing in the first frame and shows the video icon whatever the image
        // count; without one the icon is hidden.
        if (!TextUtils.isEmpty(video)) {

            playVideo(video);
            mIvVideo.setVisibility(View.VISIBLE);
        } else {
            mIvVideo.setVisibility(View.GONE);
        }

        // Only a lone photo without video takes the bitmap path, which sizes the frame once the
        // image loads; everything else, including one photo with a video, uses layoutPhotoView's
        // grid sizes.
        if (TextUtils.isEmpty(video) && photos.size() == 1) {//如果视频为空，如果只有一张图片

            bindSinglePhoto(photos.get(0), this.mFlPhoto, photoArray[0]);
        } else {


            for (int i = 0; i < photos.size(); i++) {
                String imgUrl = photos.get(i);
                ImageView imageView = photoArray[i];
                ImageView imageView2 = layoutPhotoView(imageView, i, photos, video);
                imageView2.setTag(R.id.iv_item_photo, imgUrl);
                //Tag 中是否使用了id：第一次加载都是null，第二次不一样的数据加载一样的图片:用id判断就会出现bug
                if (imageView2.getTag(R.id.iv_item_photo) != null && imgUrl == imageView2.getTag(R.id.iv_item_photo) && false == NimHelper.isActivityDestroyed(this)) {

                    Glide.with(this)
                            .load(imgUrl)
                            .transform(new RoundedCorners(5))
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                            .into(imageView2);
                }
            }
        }
    }

    /**
     * Loads one image as a bitmap with both source and result cached on disk, and only when it
     * arrives makes the frame and view visible at the single-photo size and sets the bitmap. The
     * preview click is attached at once, independent of the load.
     */
    public final void bindSinglePhoto(String imgUrl, FrameLayout flPhoto1, ImageView imageView) {
        imageView.setTag(R.id.iv_item_photo, imgUrl);

        if (false == NimHelper.isActivityDestroyed(this) && imageView.getTag(R.id.iv_item_photo) != null && imgUrl == imageView.getTag(R.id.iv_item_photo)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flPhoto1.getLayoutParams();

                            flPhoto1.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.VISIBLE);

                            int width = singlePhotoWidth;
                            layoutParams.width = width;
                            layoutParams.height = singlePhotoHeight;
                            flPhoto1.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }
        //预览大图：
        imageView.setOnClickListener((View v) -> {
            previewSinglePhoto(imgUrl, v);
        });
    }

    /**
     * Each call replaces any earlier player with a new muted, looping one in the frame. onPause, onResume and onDestroy
     * drive it through the videoView field.
     */
    public void playVideo(String videoPath) {
        // The old player is released and removed first, so the frame never holds two players.
        if (videoView != null) {
            videoView.release();
            mFlPhoto.removeView(videoView);
        }
        videoView = new VideoView(this);
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setPlayerBackgroundColor(0);
        videoView.setScreenScaleType(5);
        videoView.setUrl(videoPath);
        mFlPhoto.addView(videoView);
        videoView.start();
    }

    /**
     * Builds a new adapter on every bind, handing it the comment list, plaza id, the shared
     * disposable container, detail type, current user and plaza type. Its refresh callback reloads
     * the plaza, which binds again and replaces this adapter.
     */
    public final void bindCommentList() {
        discussAdapter = new AppointmentDiscussAdapter(this, R.layout.item_appoinment_discuss,
                plaza.getCommentList(), plaza.getPlazaId(), disposable, detailType, currentUser, plaza.getType());

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setScrollEnabled(true);
        reCommentList.setLayoutManager(linearLayoutManager);
        reCommentList.setAdapter(discussAdapter);

        discussAdapter.setListener(new AppointmentDiscussAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                reloadPlaza(plaza.getPlazaId());
            }
        });

    }

    /**
     * Chooses the request from the like status before the toggle: status 1 calls submitLike,
     * anything else calls fetchLikeList, both with the plaza id and a second argument of 1 for
     * plaza type 3, otherwise 0.
     */
    private ObservableSource<ResultObject<GiveLikeBean>> toggleLikeRequest(Integer i) {
        return plaza.getLikeStatus() == 1 ? ApiService.getInstance().submitLike(i,
                //如果是广播
                plazaAppointment.getPlazaInfo().getType() == 3 ? 1 : 0) : ApiService.getInstance().fetchLikeList(i, plazaAppointment.getPlazaInfo().getType() == 3 ? 1 : 0);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Handles the first load while holding the activity only weakly, so a pending request does not
     * keep a closed screen alive; if the activity is gone it returns. It marks the appointment 1
     * when the poster's uid equals currentUser's and 2 otherwise, computes grid sizes when images
     * exist, and binds the result, null included.
     */
    public static class AppointmentLoadConsumer implements Consumer<AppointmentInfo> {
        public WeakReference<DynamicDetailActivity> activityRef;

        public AppointmentLoadConsumer(DynamicDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(AppointmentInfo appointment) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            DynamicDetailActivity activity = activityRef.get();
            if (appointment != null) {
                // A non-null result needs both its userInfo and the activity's currentUser to be
                // non-null here.
                appointment.setType(appointment.getUserInfo().getUid() == activity.currentUser.getUid() ? 1 : 2);
                PlazaInfo plazaInfo = appointment.getPlazaInfo();
                if (plazaInfo != null && plazaInfo.getImgList() != null && plazaInfo.getImgList().size() > 0) {
                    int photosSize = appointment.getPlazaInfo().getImgList().size();
                    activity.computePhotoSizes(photosSize);
                }
            }
            activity.bindAppointment(appointment);
        }
    }

    /**
     * Handles reloads: a collected activity or a null result is ignored; otherwise the new
     * appointment inherits the type of the currently bound one before binding, so neither
     * ownership nor the grid sizes are recomputed.
     */
    public static class TypeAssigningConsumer implements Consumer<AppointmentInfo> {
        public WeakReference<DynamicDetailActivity> activityRef;

        public TypeAssigningConsumer(DynamicDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(AppointmentInfo appointment) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            DynamicDetailActivity activity = activityRef.get();
            if (appointment != null) {
                appointment.setType(activity.plazaAppointment.getType());
                activity.bindAppointment(appointment);
            }
        }
    }
}
