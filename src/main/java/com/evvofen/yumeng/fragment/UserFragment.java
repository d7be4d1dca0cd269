/*
 * Shows the signed-in user's own summary from one user-center request and turns taps on its rows
 * into navigation. The view is inflated once and kept, and initData sets up the four-column album
 * grid once. Every onResume fetches the user center again, and showUserCenter fills the views from
 * the response, storing it in userCenter and the user in currentUserInfo and the city store.
 * onViewClicked and the helpers read userCenter for gender, album counts, ratings and service
 * contacts, and fall back to defaults before the first response arrives.
 */
package com.evvofen.yumeng.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.EditInfoActivity;
import com.evvofen.yumeng.activity.FavoriteActivity;
import com.evvofen.yumeng.activity.FeedbackActivity;
import com.evvofen.yumeng.activity.FemaleWalletActivity;
import com.evvofen.yumeng.activity.GoddessAuthenticationActivity;
import com.evvofen.yumeng.activity.GradeActivity;
import com.evvofen.yumeng.activity.InviteFriendActivity;
import com.evvofen.yumeng.activity.MaleWalletActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.MyAlbumListActivity;
import com.evvofen.yumeng.activity.MyDynamicActivity;
import com.evvofen.yumeng.activity.MyPlayActivity;
import com.evvofen.yumeng.activity.SetSoundActivity;
import com.evvofen.yumeng.activity.SettingActivity;
import com.evvofen.yumeng.activity.ShareActivity;
import com.evvofen.yumeng.activity.TaskListActivity;
import com.evvofen.yumeng.activity.VerifyActivity;
import com.evvofen.yumeng.activity.VisitorActivity;
import com.evvofen.yumeng.adapter.AlbumAdapter;
import com.evvofen.yumeng.adapter.CustomerServiceAdapter;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.widget.MyAppraiseDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.util.KvStore;
import app.util.StringUtils;
import app.util.UrlUtils;
import butterknife.ButterKnife;
import errors.ErrorHandler;

/**
 * The "Me" tab: my profile, album, VIP, wallet and visitors from the user center, and the rows
 * that open my other screens (settings, favourites, album, wallet, VIP, verification, visitors,
 * share and invite, tasks, levels, feedback, customer service …). It reloads on every resume.
 */
public class UserFragment extends BaseFragment {
    /** The signed-in user as last loaded by this tab; other screens read it. */
    public static UserInfo currentUserInfo;
    public TextView mNickName;
    public TextView mBaseInfo;
    public LinearLayout mLlVoiceSign;
    public ImageView mIvEditVoice;
    public TextView mTvVoiceSign;
    public RoundedImageView mHeadPhoto;
    public RelativeLayout mRlVerify;
    public TextView mTvVerify;
    public TextView mTvVipTime;
    public TextView mTvVipPay;
    public TextView mTvVisitor;
    public RelativeLayout mLayoutPhotoEmpty;
    public TextView mTvPhotoTip;
    public TextView mTvAlbumRed;
    public RecyclerView mRecycler;
    public View mFlBurn;
    public TextView mTvBurn;
    public ImageView mIvVip;
    public ImageView mIvDiadema;
    public TextView mTvSort;
    public TextView mTvInfoHint;
    public TextView mTvWallet;
    public TextView mTvLikeNum;
    public TextView mTvVisitorUnread;
    public ImageView mIvGoddess;
    public TextView mTvAlbumUpload;
    public TextView mTvShareType;
    public TextView mTvPhotoEmpty;
    public LinearLayout mLlMaleVip;
    public LinearLayout mLlFemaleVip;
    public View mVLine;

    /**
     * Kept across view recreation so the same bound views are reused; see inflateView.
     */
    public View rootView;
    /**
     * The latest response, replaced on each successful load; it is null until the first one
     * arrives.
     */
    public UserCenter userCenter;
    public AlbumAdapter albumAdapter;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
            ButterKnife.bind(this, rootView);
            // These seven rows are wired to onViewClicked here by id. Each id must exist in the
            // layout, since a missing one makes findViewById return null and setOnClickListener
            // throw.
            int[] rows = {R.id.layout_grade, R.id.layout_task, R.id.layout_my_play, R.id.layout_goddess,
                    R.id.layout_invite, R.id.layout_feedback, R.id.layout_fans};
            for (int id : rows) {
                rootView.findViewById(id).setOnClickListener(this::onViewClicked);
            }
        }
        return rootView;
    }

    @Override
    public void initData() {
        // The adapter doubles as a done-once flag, since the retained view keeps its grid and
        // adapter when initData runs again.
        if (albumAdapter != null) {
            return;
        }
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // Tapping any photo opens the album screen rather than a viewer; the photo lists and
        // position passed in are ignored.
        albumAdapter = new AlbumAdapter(activity, new AlbumAdapter.OnPhotoSelectListener() {
            @Override
            public void onPhotoClick(ArrayList<PhotoInfo> photos, int position, int count, ArrayList<PhotoInfo> allList) {
                openAlbum();
            }

            @Override
            public void onPhotosChanged(List<PhotoInfo> displayList) {
            }
        });
        mRecycler.setAdapter(albumAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on screens opened from here, such as
        // profile, voice or album edits.
        loadUserCenter();
    }

    public final void loadUserCenter() {
        // On failure showUserCenter is not called, so the views and userCenter keep their previous
        // contents, and the error goes to ErrorHandler.
        disposables.add(ApiService.getInstance().fetchUserCenter()
                .subscribe(this::showUserCenter, new ErrorHandler("/n3/edcr/scfzcr")));
    }

    public final void showUserCenter(UserCenter center) {
        // Stored before the checks, so a response without user info still replaces the older one
        // that onViewClicked reads.
        userCenter = center;
        UserInfo user = center.getUserInfo();
        // mNickName is null when the views are not bound. A response that arrives then is dropped
        // before the city store and currentUserInfo are updated.
        if (user == null || mNickName == null) {
            return;
        }
        CityForestStore.getInstance().updateUserInfo(user);
        currentUserInfo = user;
        mNickName.setText(user.getNickname());
        mBaseInfo.setText(getString(R.string.user_base_info, user.getAge(), StringUtils.nullToEmpty(user.getProfession())));
        Glide.with(this).load(UrlUtils.toOssUrl(user.getAvatar())).into(mHeadPhoto);
        // Gender 0 is treated as male here and in onViewClicked; any other value gets the female
        // VIP layout and the wallet amount.
        boolean male = user.getGender() == 0;
        mLlMaleVip.setVisibility(male ? View.VISIBLE : View.GONE);
        mLlFemaleVip.setVisibility(male ? View.GONE : View.VISIBLE);
        mIvVip.setVisibility(user.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        mIvGoddess.setVisibility(user.getGoddessStatus() == 1 ? View.VISIBLE : View.GONE);
        // isVip equal to 1 is the only value treated as VIP, and the same test drives the badge
        // above.
        mTvVipTime.setText(user.getIsVip() == 1 ? user.getVipExpiredText() : getString(R.string.user_not_vip));
        // Only verify status 2 reads as verified; every other value shows the not-verified text.
        mTvVerify.setText(user.getVerifyStatus() == 2 ? R.string.user_verified : R.string.user_not_verified);
        mTvWallet.setText(male ? String.valueOf(user.getVirtualCurrency()) : String.valueOf(user.getWallet()));
        // With a voice sign set, the label is the duration followed by a double quote; for
        // example, a duration of 12 gives 12".
        mTvVoiceSign.setText(TextUtils.isEmpty(user.getVoice()) ? getString(R.string.user_voice_empty)
                : user.getVoiceDuration() + "\"");
        mTvVisitor.setText(String.valueOf(center.getHistoryLookNum()));
        mTvLikeNum.setText(String.valueOf(center.getLikeNum()));
        // The badge hides at zero or below, but its text is still updated.
        mTvVisitorUnread.setVisibility(center.getVisitorUnread() > 0 ? View.VISIBLE : View.GONE);
        mTvVisitorUnread.setText(String.valueOf(center.getVisitorUnread()));
        mTvBurn.setText(String.valueOf(center.getFirePhotoLookNum()));
        // A missing photo list is treated as empty: the empty-state layout shows, the grid hides,
        // and the adapter gets an empty list so old photos do not linger.
        List<PhotoInfo> photos = center.getPhotoList() == null ? new ArrayList<>() : center.getPhotoList();
        mLayoutPhotoEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        albumAdapter.setData(photos);
    }

    public final void openAlbum() {
        // Before the first load, the fire-photo look count passed along is 0.
        MyAlbumListActivity.startForResult(this, userCenter == null ? 0 : userCenter.getFirePhotoLookNum());
    }

    /**
     * Builds the customer-service dialog each time it is called: a list of the center's contacts
     * and a button that opens a one-to-one chat with the service account.
     */
    public final void showCustomerService() {
        CustomerServiceAdapter adapter = new CustomerServiceAdapter();
        adapter.context = activity;
        // Null before the first load, because there is no center to read the contacts from.
        adapter.contacts = userCenter == null ? null : userCenter.getList();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.user_service)
                .setView(list)
                .setPositiveButton(R.string.user_service_chat, (dialog, which) -> {
                    Intent intent = new Intent(activity, ChatMessageActivity.class);
                    // The service session id is read from KvStore under serviceId, with a built-in
                    // fallback when none is stored.
                    intent.putExtra("sessionId", KvStore.getString("serviceId", "cbc17b437ec4f5cb9b8f81e489862a7f"));
                    intent.putExtra("uid", -4L);
                    intent.putExtra("name", getString(R.string.user_service));
                    intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                    startActivity(intent);
                })
                .show();
    }

    public void onViewClicked(View view) {
        // The user and gender are read afresh on each click. Before the first load, gender
        // defaults to 0, so the wallet row opens the male wallet.
        UserInfo user = userCenter == null ? null : userCenter.getUserInfo();
        int gender = user == null ? 0 : user.getGender();
        switch (view.getId()) {
            case R.id.iv_edit_voice:
                // Started with request code 301, and the edit-info screen below with 302, so their
                // results can be told apart.
                SetSoundActivity.start(this, 301);
                break;
            case R.id.head_photo:
            case R.id.tv_edit_info:
            case R.id.iv_edit_info:
                Intent edit = new Intent(activity, EditInfoActivity.class);
                edit.putExtra("gender", gender);
                startActivityForResult(edit, 302);
                break;
            case R.id.rl_verify:
                startActivity(new Intent(activity, VerifyActivity.class));
                break;
            case R.id.tv_album_red:
            case R.id.tv_album_upload:
            case R.id.tv_recover:
                openAlbum();
                break;
            case R.id.layout_wallet:
                startActivity(new Intent(activity, gender == 0 ? MaleWalletActivity.class : FemaleWalletActivity.class));
                break;
            case R.id.fl_vip:
                startActivity(new Intent(activity, MemberCenterActivity.class));
                break;
            case R.id.layout_appraise:
                // as SettingActivity's 我的评价: the ratings received, with the appeal link
                if (userCenter != null && userCenter.getCommentTab() != null) {
                    new MyAppraiseDialog(activity, userCenter.getCommentTab(), user).show();
                }
                break;
            case R.id.layout_share:
            case R.id.iv_user_share:
                startActivity(new Intent(activity, ShareActivity.class));
                break;
            case R.id.layout_invite:
                Intent invite = new Intent(activity, InviteFriendActivity.class);
                invite.putExtra("avatar", user == null ? "" : user.getAvatar());
                startActivity(invite);
                break;
            case R.id.layout_broadcast:
                startActivity(new Intent(activity, MyDynamicActivity.class));
                break;
            case R.id.layout_favorite:
                // One screen serves both lists: isFavorite true shows favourites, and false (the
                // fans row below) shows fans.
                Intent favorite = new Intent(activity, FavoriteActivity.class);
                favorite.putExtra("isFavorite", true);
                startActivity(favorite);
                break;
            case R.id.layout_fans:
                Intent fans = new Intent(activity, FavoriteActivity.class);
                fans.putExtra("isFavorite", false);
                startActivity(fans);
                break;
            case R.id.layout_setting:
                Intent setting = new Intent(activity, SettingActivity.class);
                if (userCenter != null) {
                    // The ratings tab list goes along only when a center is loaded; otherwise the
                    // extra is absent.
                    setting.putParcelableArrayListExtra("data", userCenter.getCommentTab());
                }
                startActivity(setting);
                break;
            case R.id.layout_service:
            case R.id.layout_official_account:
                showCustomerService();
                break;
            case R.id.layout_visitor:
                VisitorActivity.startFromFragment(this);
                break;
            case R.id.layout_grade:
                startActivity(new Intent(activity, GradeActivity.class));
                break;
            case R.id.layout_task:
                startActivity(new Intent(activity, TaskListActivity.class));
                break;
            case R.id.layout_my_play:
                startActivity(new Intent(activity, MyPlayActivity.class));
                break;
            case R.id.layout_goddess:
                // The authentication info is fetched before the screen opens, so nothing visible
                // happens until the response arrives, and on failure only ErrorHandler runs. user
                // is the value captured at tap time.
                disposables.add(ApiService.getInstance().fetchAuthenticateInfo().subscribe(info -> {
                    Intent goddess = new Intent(activity, GoddessAuthenticationActivity.class);
                    goddess.putExtra("goddessStatus", user == null ? 0 : user.getGoddessStatus());
                    goddess.putParcelableArrayListExtra("list", info.getGoddessVideoIntro());
                    startActivity(goddess);
                }, new ErrorHandler("/n3/vezucfzbsvzc/vezucfzbsvzc-wczvbjd")));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }
}
