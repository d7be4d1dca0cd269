/*
 * Shows one plaza post in detail: the author's avatar and name, the time and city, the text, a
 * photo or video pager, like and comment counts, and a follow button, all filled from a JSON
 * string passed as a fragment argument. initData parses that string into the shared appointment
 * field, and refreshDetailViews binds it to the views. Like, comment, follow, comment-toggle and
 * delete actions each subscribe to an ApiService call and add the Disposable to the inherited
 * disposables collection. On success they either patch appointment in place or refetch it through
 * reloadAppointment, whose result goes through FavoriteCallbackAppointment into bindAppointment
 * and back to refreshDetailViews. Commenting is gated by the viewer's gender, VIP and verify
 * status, which decides between a VIP pay dialog, a verify dialog and the text input dialog. The
 * static nested callbacks hold the fragment through a WeakReference and reach its state through
 * the static accessor methods at the bottom.
 */
package com.evvofen.yumeng.fragment;

import app.util.ColorTextUtils;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.DynamicListActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.ReportActivity;
import com.evvofen.yumeng.adapter.AlbumPreviewAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.PlazaPopupConfigBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.GiveLikeBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.CircleImageView;
import com.evvofen.yumeng.widget.DynamicCommentDialog;
import com.evvofen.yumeng.widget.ExpandTextView;
import com.evvofen.yumeng.widget.InputTextMsgDialog;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;
import com.evvofen.yumeng.widget.PreviewViewPager;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.api.ApiService;

import app.citydb.CityForestStore;

import app.chat.util.TimeFormatter;

import app.ui.callback.ResultCallback;
import app.ui.callback.SingleClickListener;

import app.ui.callback.ItemActionCallback;

import analytics.Analytics;

import io.reactivex.Observable;

public class DynamicDetailFragment extends BaseFragment {
    @BindView(R.id.layout_dynamic_detail)
    public LinearLayout layoutDynamicDetail;
    @BindView(R.id.iv_itemone_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_care)
    public ImageView ivCare;
    @BindView(R.id.tv_dynamic_info)
    public TextView tvDynamicInfo;
    @BindView(R.id.etv_dynamic_content)
    public ExpandTextView etvDynamicContent;
    @BindView(R.id.iv_itemThree_give)
    public ImageView ivPraise;
    @BindView(R.id.tv_itemThree_give)
    public TextView tvPraise;
    @BindView(R.id.rl_itemThree_give)
    public LinearLayout llPraise;
    @BindView(R.id.rl_itemThree_discuss)
    public LinearLayout llComment;
    @BindView(R.id.iv_itemThree_discuss)
    public ImageView ivComment;
    @BindView(R.id.tv_itemThree_discuss)
    public TextView tvComment;
    /**
     * This pager id is taken from a library module's R class rather than the app's own R.
     */
    @BindView(com.netease.nim.uikit.R.id.viewPager)
    public PreviewViewPager mViewPager;
    @BindView(R.id.picture_title)
    public TextView mPictureTitle;
    @BindView(R.id.tv_comment)
    public TextView mtvComment;
    @BindView(R.id.ll_empty_photo)
    public LinearLayout llEmptyPhoto;

    /**
     * Replaced with a fresh adapter on every setupPhotoPager call, wrapping the albumFragments
     * list built at that moment.
     */
    public AlbumPreviewAdapter<BaseAlbumFragment> mAdapter;
    public List<BaseAlbumFragment> albumFragments;
    /**
     * Rebuilt by refreshDetailViews from the post's image list; buildAlbumFragments turns it into
     * pager pages.
     */
    public ArrayList<PhotoInfo> photos;
    // 评论弹窗
    public DynamicCommentDialog commentDialog;
    /**
     * Cached so that repeated inflateView calls return the same view, and ButterKnife binding and
     * the window flags happen only once.
     */
    public View rootView;
    /**
     * Index of the selected pager page. PhotoPageListener keeps it current, so rebuilding the
     * pager after a refetch returns to the same page.
     */
    public int currentPage = 0;
    /**
     * The post being shown. It stays null until initData parses the argument, is replaced by
     * bindAppointment after a refetch, and is mutated in place by the like and comment-toggle
     * callbacks.
     */
    public AppointmentInfo appointment;
    /**
     * Looked up from the local store by the saved uid, then replaced in onActivityResult after the
     * member centre returns.
     */
    public UserInfo currentUser;
    /**
     * Read from KvStore key "uid"; 0 when nothing is stored.
     */
    public long selfUid;
    public String fromTag;
    /**
     * Passed unchanged to every album page fragment.
     */
    public float mediaRatio;
    /**
     * Created once on the first showInputDialog call; its send listener is attached only at that
     * time.
     */
    public InputTextMsgDialog inputDialog; // 评论弹窗
    public PersonalDetailPayDialog payDialog;
    /**
     * Popup text settings from the server. Once loaded, fetchPopupConfig opens the VIP dialog
     * without fetching again.
     */
    public PlazaPopupConfigBean payDesc;
    /**
     * Created lazily on the first blocked comment attempt by an unverified viewer, then reused.
     */
    public VerifyDialog verifyDialog;

    /**
     * Stores the raw JSON under "dynamic_data" for initData. The local variable keeps a strong
     * reference, so reference.get() returns the same fragment both times.
     */
    public static DynamicDetailFragment newInstance(String data) {
        DynamicDetailFragment fragment = new DynamicDetailFragment();
        WeakReference<DynamicDetailFragment> reference = new WeakReference<>(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("dynamic_data", data);
        reference.get().setArguments(bundle);
        return reference.get();
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup savedInstanceState) {
        // First call only: both flags go on the host activity's whole window and are not cleared
        // here, so they stay in force after this fragment leaves. FLAG_SECURE keeps the window out
        // of screenshots.
        if (rootView == null) {
            //应用运行时，保持屏幕高亮，不锁屏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //启动防截屏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            rootView = View.inflate(getActivity(), R.layout.fragment_dynamic_detail, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Missing uid falls back to 0, and that lookup result becomes currentUser; later gender
        // checks read it directly.
        currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        selfUid = KvStore.getLong("uid", 0L);

        // With the empty default, a missing or empty argument skips parsing, so appointment stays
        // null and no view is filled.
        String value = getArguments().getString("dynamic_data", "");
        if (!TextUtils.isEmpty(value)) {
            appointment = JSON.parseObject(value, AppointmentInfo.class);
        }
        if (appointment != null) {
            refreshDetailViews();
        }
    }

    /**
     * Refetches the post by plaza id, passing 0 as the second argument. A result goes to
     * FavoriteCallbackAppointment and ends in bindAppointment; an error only shows its message in
     * a toast.
     */
    public final void fetchAppointment(int plazaId) {
        Disposable disposable = ApiService.getInstance().fetchAppointmentInfo(plazaId, 0)
                .subscribe(new FavoriteCallbackAppointment(this), new ErrorHandler("/n3/yjvmv/wczvbj") {
                    @Override
                    public void showError(ForestException ex) {
                        ToastHelper.showShortToast(getActivity(), ex.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Entry point used by the like, comment and comment-dialog paths whenever the whole post must
     * be refetched.
     */
    public final void reloadAppointment(int plazaId) {
        fetchAppointment(plazaId);
    }

    /**
     * One handler for back, the more menu, like, comment count, the comment bar and the avatar; it
     * switches on the clicked view's id.
     */
    @OnClick({R.id.left_back, R.id.iv_itemone_tip, R.id.rl_itemThree_give, R.id.rl_itemThree_discuss, R.id.tv_comment,R.id.iv_itemone_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_itemone_avatar:    // 头像
                if (appointment == null || appointment.getUserInfo() == null || appointment.getPlazaInfo() == null) {
                    return;
                }

                // Plaza type 3 is handled as an official broadcast here, so its author's profile
                // is never opened.
                if (appointment.getPlazaInfo().getType() == 3) {
                    ToastHelper.showShortToast(App.getInstance(), getResources().getString(R.string.this_is_official_broadcast));
                    return;
                }

                // Same gender as the viewer blocks the profile. The viewer's own post shows the
                // "self published" toast, worded by plaza type 1 or other; for anyone else's, the
                // toast is chosen by viewer gender 1 or other. Example: viewer gender 0, author
                // gender 0, different uid gives sorry_to_see_other_men_info. Different gender
                // opens PersonalDetailsActivity with the uid cast to int and source code 7.
                if (appointment.getUserInfo().getGender() == currentUser.getGender()) {
                    if (appointment.getUserInfo().getUid() == selfUid) {
                        String selfTip = getString(appointment.getPlazaInfo().getType() == 1 ? R.string.self_publish_jiemu : R.string.self_publish_dynamic);
                        ToastHelper.showCenterToast(App.getInstance(), selfTip);
                    } else {
                        if (currentUser.getGender() == 1) {
                            ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_ms_info));
                        } else {
                            ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_men_info));
                        }
                    }
                } else {
                    PersonalDetailsActivity.startDefault(getActivity(), appointment.getUserInfo().getAvatar(),
                            appointment.getUserInfo().getNickname(), (int) appointment.getUserInfo().getUid(), 7);
                }
                break;
            case R.id.iv_itemone_tip:   // 举报
                showMorePopup(view);
                break;
            case R.id.left_back:
                ((DynamicListActivity) getActivity()).exitPage();
                break;
            case R.id.rl_itemThree_give:    // 点赞
                togglePraise();
                break;
            case R.id.rl_itemThree_discuss:     // 评论数量
                // Appointment type 3 ignores the tap. If any comments are loaded the list dialog
                // opens; otherwise the tap goes straight to the permission check and the input
                // box.
                if (appointment == null || appointment.getType() == 3) {
                    return;
                }
                if (appointment.getPlazaInfo() != null && appointment.getPlazaInfo().getCommentList() != null &&
                        appointment.getPlazaInfo().getCommentList().size() > 0) {
                    showCommentDialog();
                } else {
                    checkCommentPermission();
                }
                break;
            case R.id.tv_comment:       // 评论
                if (appointment == null || appointment.getPlazaInfo() == null) {
                    return;
                }
                // Comment status 0 means comments are closed, so the input is not offered.
                if (appointment.getPlazaInfo().getCommentStatus() == 0) {
                    ToastUtils.show("此动态已关闭评论！");
                    return;
                }
                checkCommentPermission();
                break;
        }
    }

    /**
     * Sends the like or unlike request for this post. The analytics event is recorded before the
     * plaza check, so it fires even when no request follows.
     */
    public final void togglePraise() {
        if (appointment == null) {
            return;
        }
        if (appointment.getUserInfo() != null) {
            Analytics.trackClick("点击点赞", 125, 0, appointment.getUserInfo().getUid());
        }
        if (appointment.getPlazaInfo() == null) {
            return;
        }
        // Wrapping the id in Observable.just and flatMap defers requestLikeToggle, and its read of
        // the like status, until subscription.
        Disposable disposable = Observable.just(appointment.getPlazaInfo().getPlazaId())
                .flatMap(integer -> requestLikeToggle(integer))
                .subscribe(new Consumer<ResultObject<GiveLikeBean>>() {
                    @Override
                    public void accept(ResultObject<GiveLikeBean> result) throws Exception {
                        // On ret 0, appointment type 1 refetches the whole post. Other types take
                        // like_num from the response and flip likeStatus locally. Example: status
                        // 1 and like_num 4 give the text "4", status 0 and the plain icon;
                        // like_num 0 shows the praise label instead.
                        if (result.getRet() == 0) {
                            // getAppointment reads the field when the response arrives, so if
                            // bindAppointment replaced the post meanwhile, the newer object is the
                            // one updated.
                            if (getAppointment(DynamicDetailFragment.this).getType() == 1) {
                                reloadAppointment(getAppointment(DynamicDetailFragment.this).getPlazaInfo().getPlazaId());
                            } else {
                                int praiseCount = result.getData().getLike_num();
                                getAppointment(DynamicDetailFragment.this).getPlazaInfo().setLikeNum(praiseCount);
                                tvPraise.setText(praiseCount > 0 ? "" + praiseCount : getString(R.string.praise));

                                int likeStatus = getAppointment(DynamicDetailFragment.this).getPlazaInfo().getLikeStatus();
                                likeStatus = (likeStatus == 1) ? 0 : 1;
                                getAppointment(DynamicDetailFragment.this).getPlazaInfo().setLikeStatus(likeStatus);
                                if (getAppointment(DynamicDetailFragment.this).getPlazaInfo().getLikeStatus() == 1) {
                                    ivPraise.setImageResource(R.mipmap.btn_dianzan_per);
                                } else {
                                    ivPraise.setImageResource(R.mipmap.btn_dianzan);
                                }
                            }
                        } else {
                            String msg = result.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastHelper.showShortToast(App.getInstance(), msg);
                            }
                        }
                    }
                }, new ErrorHandler("/n3/yjvmv/jbpc") {
                    @Override
                    public void showError(ForestException ex) {
                        super.showError(ex);
                        ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Picks the request by the current like status: status 1 calls submitLike and any other value
     * calls fetchLikeList. The second argument is 1 for plaza type 3 and 0 otherwise.
     */
    private io.reactivex.ObservableSource<ResultObject<GiveLikeBean>> requestLikeToggle(Integer plazaId) throws Exception {
        int likeStatus = appointment.getPlazaInfo().getLikeStatus();
        return likeStatus == 1 ?
                ApiService.getInstance().submitLike(plazaId, (appointment.getPlazaInfo().getType() == 3) ? 1 : 0) :
                ApiService.getInstance().fetchLikeList(plazaId, (appointment.getPlazaInfo().getType() == 3) ? 1 : 0);
    }

    /**
     * Created on the first showMorePopup call and reused afterwards; popupText and deleteText are
     * views inside its content.
     */
    public PopupWindow popupWindow;
    public TextView popupText;
    public TextView deleteText;

    /**
     * The popup is 75dp wide and drops below the anchor shifted 50dp left. The empty ColorDrawable
     * background lets outside touches dismiss it on older platform versions.
     */
    public final void showMorePopup(View view) {
        if (popupWindow == null) {
            View contentView = LinearLayout.inflate(getActivity(), R.layout.ppw_item_text_two, null);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(DisplayUtils.dp2px(75.0F));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupText = contentView.findViewById(R.id.tv_ppw_text);
            deleteText = contentView.findViewById(R.id.tv_ppw_delete);
        }

        // The author sees delete, worded by plaza type 1, and a comment toggle reading
        // allow_commenting when status is 0 and no_commenting otherwise. Anyone else sees only
        // anonymous report.
        if (appointment.getUserInfo().getUid() == currentUser.getUid()) {
            deleteText.setText(getString(appointment.getPlazaInfo().getType() == 1 ? R.string.delete_jiemu : R.string.delete_dynamic));
            deleteText.setVisibility(View.VISIBLE);

            if (appointment.getPlazaInfo().getCommentStatus() == 0) {
                popupText.setText(R.string.allow_commenting);
            } else {
                popupText.setText(R.string.no_commenting);
            }
        } else {
            deleteText.setVisibility(View.GONE);
            popupText.setText(R.string.anonymous_reporting);
        }

        popupWindow.showAsDropDown(view, -ScreenUtils.dpToPx(getActivity(), 50.0f), 0);
        // Consumes ACTION_OUTSIDE events by returning true; every other touch reaches the popup
        // normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        // Click listeners are set again on every show, replacing the earlier ones; they read
        // appointment and currentUser at click time.
        popupText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPopupWindow(DynamicDetailFragment.this).dismiss();
                // The author's tap toggles comments. The request asks for 1 when status is 0, else
                // 0, and popupText stays disabled until a response or error arrives to block
                // repeat taps. Example: status 0 sends 1, toasts has_open_comments, sets status 1
                // and re-enables the comment row through refreshPraiseAndComment.
                if (getAppointment(DynamicDetailFragment.this).getUserInfo().getUid() == getCurrentUser(DynamicDetailFragment.this).getUid()) {
                    popupText.setEnabled(false);
                    Disposable disposable = ApiService.getInstance().fetchPlazaSkill(
                            getAppointment(DynamicDetailFragment.this).getPlazaInfo().getPlazaId(),
                            getAppointment(DynamicDetailFragment.this).getPlazaInfo().getCommentStatus() == 0 ? 1 : 0)
                            .subscribe(new Consumer<ResultObject>() {
                                @Override
                                public void accept(ResultObject baseResponse) throws Exception {
                                    if (0 == baseResponse.getRet()) {
                                        // The toast is chosen from the old status because the flip
                                        // happens on the next line.
                                        ToastHelper.showShortToast(App.getInstance(),
                                                getAppointment(DynamicDetailFragment.this).getPlazaInfo().getCommentStatus() == 0 ?
                                                        getResources().getString(R.string.has_open_comments) :
                                                        getResources().getString(R.string.has_close_comments));
                                        getAppointment(DynamicDetailFragment.this).getPlazaInfo().setCommentStatus(getAppointment(DynamicDetailFragment.this).getPlazaInfo().getCommentStatus() == 0 ? 1 : 0);
                                        refreshPraiseAndComment();
                                    } else {
                                        ToastHelper.showShortToast(App.getInstance(), baseResponse.getMsg());
                                    }
                                    popupText.setEnabled(true);
                                }
                            }, new ErrorHandler("/n3/yjvmv/skllcfz-dcz") {
                                @Override
                                public void showError(ForestException ex) {
                                    super.showError(ex);
                                    ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                                    popupText.setEnabled(true);
                                }
                            });
                    disposables.add(disposable);
                } else {
                    // 举报动态
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    // The report screen gets the author uid cast to int and the plaza id.
                    intent.putExtra("uid", (int) getAppointment(DynamicDetailFragment.this).getUserInfo().getUid());
                    intent.putExtra("plazaId", getAppointment(DynamicDetailFragment.this).getPlazaInfo().getPlazaId());
                    startActivity(intent);
                }
            }
        });

        deleteText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPopupWindow(DynamicDetailFragment.this).dismiss();
                // 删除动态
                Disposable disposable = ApiService.getInstance().fetchPlazaInfo(getAppointment(DynamicDetailFragment.this).getPlazaInfo().getPlazaId())
                        .subscribe(new Consumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject baseResponse) throws Exception {
                                ToastHelper.showShortToast(App.getInstance(), getString(getAppointment(DynamicDetailFragment.this).getPlazaInfo().getType() == 1 ? R.string.delete_jiemu_success : R.string.delete_dynamic_success));
                                ((DynamicListActivity) getActivity()).removeCurrentItem();
                            }
                        }, new ErrorHandler("/n3/yjvmv/wcj") {
                            @Override
                            public void showError(ForestException ex) {
                                super.showError(ex);
                                ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                            }
                        });
                disposables.add(disposable);
            }
        });
    }

    /**
     * The dialog is created once and shares this fragment's disposables, so its requests are
     * collected with the fragment's own. The refresher is set again on every open and refetches
     * the post when the dialog asks.
     */
    public final void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new DynamicCommentDialog(getActivity(), disposables);
        }

        commentDialog.showComments(appointment);
        commentDialog.setRefresher(new DynamicCommentDialog.Refresher() {
            @Override
            public void refresh(int plazaId) {
                reloadAppointment(plazaId);
            }
        });
        commentDialog.show();
    }

    /**
     * Checks run in this order: analytics, then the same-gender block, then the VIP check, then
     * the verify check, and only then the input dialog. The first check that fails ends the
     * method.
     */
    public final void checkCommentPermission() {
        if (appointment == null) {
            return;
        }
        if (appointment.getUserInfo() == null) {
            return;
        }
        Analytics.trackClick("点击评论", 126, 0, appointment.getUserInfo().getUid());
        // 筛选评论权限
        if (appointment.getType() == 2) {
            if (appointment.getPlazaInfo().getType() == 1) {
                if (appointment.getUserInfo().getGender() == currentUser.getGender()) {
                    if (currentUser.getGender() == 0) {
                        ToastHelper.showCenterToast(App.getInstance(),getResources().getString(R.string.cannot_comment_other_man));
                    } else {
                        ToastHelper.showCenterToast(App.getInstance(),getResources().getString(R.string.cannot_comment_other_woman));
                    }
                    return;
                }
            }
        }

        // 屏蔽权限
        if (currentUser.getGender() == 0 && currentUser.getIsVip() == 0) {   // 大佬没开VIP
            // Gender 0 without VIP gets the VIP pay dialog, after its text has been loaded or
            // reused.
            fetchPopupConfig();
            return;
        }

        // Gender 1 with verifyStatus other than 2 gets the verify dialog, built with code 9.
        // Example: verifyStatus 1 shows it, and the input box is not offered.
        if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 2) {
            if (verifyDialog == null) {
                verifyDialog = new VerifyDialog(this,9);
            }
            verifyDialog.show();
            return;
        }
        showInputDialog();
    }

    /**
     * 弹出评论弹窗
     */
    public final void showInputDialog() {
        if (inputDialog != null) {
            inputDialog.show();
        } else {
            inputDialog = new InputTextMsgDialog(getActivity(), R.style.dialog_center);
            inputDialog.show();
            inputDialog.setListener(new InputTextMsgDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    // When ColorTextUtils.isSupported returns true for the text, the send stops
                    // before the request and the dialog stays open.
                    if (ColorTextUtils.isSupported(getActivity(), content,
                            getString(R.string.publish_error_illegal))) {
                        return;
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put("content", content);
                    // Posts the comment with 0 as the third argument and 1 as the last when plaza
                    // type is 3, else 0. On ret 0 it toasts and refetches the post so counts and
                    // comments update.
                    Disposable disposable = ApiService.getInstance().submitLikeWithContent(getAppointment(DynamicDetailFragment.this).getPlazaInfo().getPlazaId(), content,
                            0, (getAppointment(DynamicDetailFragment.this).getPlazaInfo().getType() == 3) ? 1 : 0)
                            .subscribe(new Consumer<ResultObject>() {
                                @Override
                                public void accept(ResultObject result) throws Exception {
                                    if (result.getRet() == 0) {
                                        ToastHelper.showToastRes(getActivity(), R.string.comment_hint);

                                        reloadAppointment(getAppointment(DynamicDetailFragment.this).getPlazaInfo().getPlazaId());
                                    } else {
                                        String msg = result.getMsg();
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastHelper.showShortToast(App.getInstance(), msg);
                                        }
                                    }
                                }
                            }, new ErrorHandler("/n3/yjvmv/skllcfz") {
                                @Override
                                public void showError(ForestException ex) {
                                    super.showError(ex);
                                    ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                                }
                            });
                    disposables.add(disposable);
                    // Dismissed right after subscribing, without waiting for the server's answer.
                    getInputDialog(DynamicDetailFragment.this).dismiss();
                }
            });
        }
    }

    /**
     * Result of a follow request, holding the fragment weakly; a collected fragment drops the
     * result. On success it sets favorite status 1, runs the icon feedback and tells the host list
     * activity through markFavorite.
     */
    public static class FavoriteCallback implements Consumer<FavoriteBean> {
        public WeakReference<DynamicDetailFragment> fragmentRef;

        public FavoriteCallback(DynamicDetailFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(FavoriteBean response) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            DynamicDetailFragment fragFinal = fragmentRef.get();
            getAppointment(fragFinal).setFavoriteStatus(1);
            showCareFeedback(fragFinal);
            ((DynamicListActivity) fragFinal.getActivity()).markFavorite();
        }
    }
    /**
     * Follows the author by uid; errors only toast their message.
     */
    public final void favoriteUser(int uid) {
        Disposable disposable = ApiService.getInstance().fetchFavoriteByUser(uid)
                .subscribe(new FavoriteCallback(this), new ErrorHandler("/n3/edcr/tvnkrbzc") {
                    @Override
                    public void showError(ForestException ex) {
                        ToastHelper.showShortToast(activity, ex.getMessage());
                    }
                });
        disposables.add(disposable);
    }
    public static void favoriteUserFor(DynamicDetailFragment fragment, int uid) {
        fragment.favoriteUser(uid);
    }

    /**
     * Swaps in the followed icon and hides the button 500 ms later via the view's message queue.
     */
    public final void showCaredIcon() {
        ivCare.setImageResource(R.mipmap.add_cared);
        ivCare.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivCare.setVisibility(View.GONE);
            }
        }, 500L);
    }

    /**
     * 设置图片
     */
    public final void setupPhotoPager() {
        // Builds one page per eligible photo, restores currentPage and writes the title as
        // page/total. Example: currentPage 0 with 3 pages gives "1/3". A page listener is added on
        // every call.
        albumFragments = buildAlbumFragments();
        mAdapter = new AlbumPreviewAdapter(getChildFragmentManager(), albumFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(currentPage);
        mPictureTitle.setText((currentPage + 1) + "/" + albumFragments.size());
        mViewPager.addOnPageChangeListener(new PhotoPageListener(this));
    }

    /**
     * Keeps currentPage and the title in step with swipes, holding the fragment weakly.
     */
    public static class PhotoPageListener implements ViewPager.OnPageChangeListener {
        public WeakReference<DynamicDetailFragment> fragmentRef;

        public PhotoPageListener(DynamicDetailFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            DynamicDetailFragment fragFinal = fragmentRef.get();
            // Example: position 2 of 4 pages stores 2 and shows "3/4".
            setCurrentPage(fragFinal, position);
            fragFinal.mPictureTitle.setText((position + 1) + "/" + getAlbumFragments(fragFinal).size());
        }
    }

    /**
     * Entries with isAdd 1 are skipped. A "video" file type becomes a video page with the last
     * flag true, and anything else a photo page with false; each gets index 0, currentUser,
     * mediaRatio and fromTag.
     */
    public final List<BaseAlbumFragment> buildAlbumFragments() {
        List<BaseAlbumFragment> fragments = new ArrayList<>();
        for (PhotoInfo photoInfo : photos) {
            if (photoInfo.getIsAdd() == 1) {
                continue;
            }
            if ("video".equals(photoInfo.getFileType())) {
                fragments.add(AlbumVideoFragment.newInstance(photoInfo, 0, currentUser, mediaRatio,fromTag,true));
            } else {
                fragments.add(AlbumPhotoFragment.newInstance(photoInfo, 0, currentUser, mediaRatio,fromTag,false));
            }
        }
        return fragments;
    }

    /**
     * Binds every view from appointment. A null post only writes the deleted message into the
     * pager title.
     */
    public final void refreshDetailViews() {
        if (appointment == null) {
            mPictureTitle.setText(getResources().getString(R.string.broadcast_detail_delete));
            return;
        }

        if (appointment.getUserInfo() != null) {
            Glide.with(this)
                    .load(appointment.getUserInfo().getAvatar())
                    .apply(ImageLoader.defaultAvatarOptions())
                    .into(ivAvatar);
            tvNickname.setText(StringUtils.buildColoredText(appointment.getUserInfo().getNickname()));
        }

        if (appointment.getPlazaInfo() != null) {
            // createTime is in seconds and is scaled to milliseconds for the formatter (60 becomes
            // 60000). A non-empty city is appended after one space.
            String createtime = TimeFormatter.formatTimestamp(appointment.getPlazaInfo().getCreateTime() * 1000L);
            String dynamicInfo = createtime;
            if (!TextUtils.isEmpty(appointment.getPlazaInfo().getMeetCityName())) {
                dynamicInfo += (" " + appointment.getPlazaInfo().getMeetCityName());
            }
            tvDynamicInfo.setText(dynamicInfo);
            if (TextUtils.isEmpty(appointment.getPlazaInfo().getContent())) {
                etvDynamicContent.setVisibility(View.GONE);
            } else {
                etvDynamicContent.setVisibility(View.VISIBLE);
                etvDynamicContent.setText(appointment.getPlazaInfo().getContent());
            }
        }

        refreshPraiseAndComment();

        // The follow button shows only when the author is not yet followed and is not the viewer.
        // The click checks the status again, so a tap after a successful follow sends nothing.
        if (appointment.getFavoriteStatus() != 1 && appointment.getUserInfo().getUid() != currentUser.getUid()) {
            ivCare.setVisibility(View.VISIBLE);
            ivCare.setImageResource(R.mipmap.add_care);
            ivCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAppointment(DynamicDetailFragment.this).getFavoriteStatus() != 1) {
                        favoriteUserFor(DynamicDetailFragment.this, (int) getAppointment(DynamicDetailFragment.this).getUserInfo().getUid());   // 关注
                    }
                }
            });
        } else {
            ivCare.setVisibility(View.GONE);
        }

        // One entry per image URL. When a video URL is present, every entry carries the video URL
        // and type "video" instead. Example: one image plus a video gives one video page; zero
        // image URLs give no pages even with a video, and the empty-photo placeholder shows.
        photos = new ArrayList<>();
        List<String> imageUrls = appointment.getPlazaInfo().getImgList();
        for (String imgUrl : imageUrls) {
            PhotoInfo photoInfo = new PhotoInfo();
            if (!TextUtils.isEmpty(appointment.getPlazaInfo().getVideo())) {
                photoInfo.setUrl(appointment.getPlazaInfo().getVideo());
                photoInfo.setFileType("video");
            } else {
                photoInfo.setUrl(imgUrl);
            }
            photos.add(photoInfo);
        }
        if (photos.size() == 0) {
            llEmptyPhoto.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            setupPhotoPager();
        }
        // An open comment dialog is given the new post so its list matches the refetched data.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.showComments(appointment);
        }
    }

    /**
     * 约会弹窗打开功能信息
     */
    public void showVipCommentDialog() {
        Analytics.trackEvent("约会广播评论弹窗", 6351);
        if (payDialog == null) {
            payDialog = new PersonalDetailPayDialog(getActivity());
        }
        // 默认参数
        String descText = getString(R.string.open_vip_can_comment);
        String buttonText = getString(R.string.open_vip_get_many_func);
        String descVip = getString(R.string.vip_can_no_limit_comment);
        if (payDesc != null && payDesc.getDesc() != null) {
            PlazaPopupConfigBean.DescBean descBean = payDesc.getDesc();
            descText = descBean.getDynamicCommentMan();
            buttonText = descBean.getDynamicCommentVipButton();
            descVip = descBean.getDynamicCommentVip();
        }
        payDialog.bindOptionalHintDialog(appointment.getUserInfo().getAvatar(), descText, buttonText, descVip);
        payDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int isSelected) {
                // 去开通
                Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
                Analytics.trackEvent("约会广播评论弹窗-去开通", 6352);
                intent.putExtra("eventCode", 9);
                intent.putExtra("buidCode", getAppointment(DynamicDetailFragment.this).getUserInfo().getUid());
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
     * Sets the like icon from likeStatus 1 and shows the like count, or the praise label when the
     * count is 0. Comment status 0 shows the closed text and icon and disables the comment row.
     * Otherwise it shows the count or the comment label, and uses the numbered icon when isComment
     * is 1.
     */
    public final void refreshPraiseAndComment() {
        if (appointment.getPlazaInfo().getLikeStatus() == 1) {
            ivPraise.setImageResource(R.mipmap.btn_dianzan_per);
        } else {
            ivPraise.setImageResource(R.mipmap.btn_dianzan);
        }
        tvPraise.setText(appointment.getPlazaInfo().getLikeNum() > 0 ? "" + appointment.getPlazaInfo().getLikeNum() : getString(R.string.praise));

        // 评论、评论关闭逻辑
        if (appointment.getPlazaInfo().getCommentStatus() == 0) {
            tvComment.setText(R.string.comments_close);
            ivComment.setImageResource(R.mipmap.btn_pinglun_close);
            llComment.setEnabled(false);
        } else {
            int commentCount = appointment.getPlazaInfo().getCommentNum();
            tvComment.setText(commentCount == 0 ? getString(R.string.comment) : String.valueOf(commentCount));
            if (appointment.getPlazaInfo().getIsComment() == 1) {
                ivComment.setImageResource(R.mipmap.btn_pinglun_num);
            } else {
                ivComment.setImageResource(R.mipmap.btn_pinglun);
            }
            llComment.setEnabled(true);
        }
    }

    /**
     * Receives a refetched post, holding the fragment weakly. It copies the current appointment's
     * type onto the new object before binding, so type checks elsewhere keep their earlier value;
     * a null response is ignored.
     */
    public static class FavoriteCallbackAppointment implements Consumer<AppointmentInfo> {
        public WeakReference<DynamicDetailFragment> fragmentRef;

        public FavoriteCallbackAppointment(DynamicDetailFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AppointmentInfo appointmentInfo) throws Exception {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            final DynamicDetailFragment fragmentFinal = fragmentRef.get();

            if (appointmentInfo != null) {
                appointmentInfo.setType(getAppointment(fragmentFinal).getType());
                bindAppointmentFor(fragmentFinal, appointmentInfo);
            }
        }

    }
    public static void bindAppointmentFor(DynamicDetailFragment fragment, AppointmentInfo appointment) {
        fragment.bindAppointment(appointment);
    }
    public static void reloadAppointmentFor(DynamicDetailFragment fragment, int plazaId) {
        fragment.reloadAppointment(plazaId);
    }
    /**
     * A null post keeps the previous appointment in place and only shows the deleted message in
     * the title.
     */
    public final void bindAppointment(AppointmentInfo appointment) {
        if (appointment == null) {
            // 动态被删除后为空。
            mPictureTitle.setText(getResources().getString(R.string.broadcast_detail_delete));
            return;
        }
        this.appointment = appointment;
        refreshDetailViews();
    }

    /**
     * Uses the cached config when present; otherwise fetches it, and on error still opens the
     * dialog with the default strings.
     */
    public final void fetchPopupConfig() {
        if (payDesc != null) {
            showVipCommentDialog();
            return;
        }

        Disposable disposable = ApiService.getInstance().fetchPlazaPopupConfig()
                .subscribe(bean -> applyPopupConfig(bean),
                        new ErrorHandler("/n3/yjvmv/gcz-ykyey-skftbg") {
                            @Override
                            public void showError(ForestException ex) {
                                showVipCommentDialog();
                            }
                        });
        disposables.add(disposable);
    }
    /**
     * Caches the config so later blocked comment attempts skip the request.
     */
    private void applyPopupConfig(PlazaPopupConfigBean payDesc) throws Exception {
        this.payDesc = payDesc;
        showVipCommentDialog();
    }

    /**
     * Only RESULT_OK counts. Requests 108 and 373 replace currentUser with the "data" extra, or
     * reload it by selfUid when the extra or intent is missing, then pass it to any existing
     * comment dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 108:
            case 373:
                if (data != null) {
                    currentUser = data.getParcelableExtra("data");
                    if (currentUser == null) {  // 没有传值
                        currentUser = CityForestStore.getInstance().findUserInfo(selfUid);
                    }
                } else {
                    currentUser = CityForestStore.getInstance().findUserInfo(selfUid);
                }
                if (commentDialog != null) {
                    commentDialog.setUser(currentUser);
                }
                break;
        }
    }

    /**
     * Static accessors used by the anonymous and nested classes; each reads or writes the field at
     * call time.
     */
    public static AppointmentInfo getAppointment(DynamicDetailFragment fragment) {
        return fragment.appointment;
    }

    public static PopupWindow getPopupWindow(DynamicDetailFragment fragment) {
        return fragment.popupWindow;
    }

    public static UserInfo getCurrentUser(DynamicDetailFragment fragment) {
        return fragment.currentUser;
    }

    public static void showCareFeedback(DynamicDetailFragment fragment) {
        fragment.showCaredIcon();
    }

    /**
     * Returns the stored value as a convenience for the caller.
     */
    public static int setCurrentPage(DynamicDetailFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
        return currentPage;
    }

    public static List getAlbumFragments(DynamicDetailFragment fragment) {
        return fragment.albumFragments;
    }

    public static InputTextMsgDialog getInputDialog(DynamicDetailFragment fragment) {
        return fragment.inputDialog;
    }

    public static TextView getPopupText(DynamicDetailFragment fragment) {
        return fragment.popupText;
    }

    public static void refreshPraiseAndCommentFor(DynamicDetailFragment fragment) {
        fragment.refreshPraiseAndComment();
    }
}
