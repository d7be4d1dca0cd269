/*
 * A full-width popup with up to three sort toggles (VIP first, online first, distance first) whose
 * on/off states live in static fields so other code can read the current choice. The constructor
 * inflates and binds the layout, shows a guide marker from a stored flag, resets all three states
 * to 0 and uses the current user's gender to pick which toggles are visible. Each tap on a toggle
 * flips its state, redraws icons and records an analytics event. It then passes the tapped view to
 * the listener set through setClickListener.
 */
package com.evvofen.yumeng.widget;

import app.util.KvStore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.fragment.CityFragment;

import java.util.TreeMap;

import app.citydb.CityForestStore;
import app.ui.FullWidthPopup;
import analytics.Analytics;

/**
 * @Description: 首页菜单弹框
 */
public class HomeMenuPopup extends FullWidthPopup {

    /**
     * 在线状态选择
     */
    public static int onlineState;
    /**
     * VIP状态选择
     */
    public static int vipState;
    /**
     * 距离状态选择
     */
    public static int distanceState;
    /**
     * 性别
     */
    public static int gender;

    /**
     * Kept so dismiss can check whether the host activity is still alive.
     */
    public final Activity mActivity;

    @BindView(R.id.ll_distance)
    public LinearLayout mLlDistance;
    @BindView(R.id.iv_distance)
    public ImageView mIvDistance;
    @BindView(R.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R.id.fl_online)
    public View mFlOnline;
    @BindView(R.id.iv_online)
    public ImageView mIvOnline;
    @BindView(R.id.tv_online)
    public TextView mTvOnline;
    @BindView(R.id.v_onlineGuide)
    public View mVOnlineGuide;
    @BindView(R.id.fl_vip)
    public View mFlVip;
    @BindView(R.id.iv_vip)
    public ImageView mIvVip;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;
    @BindView(R.id.v_vipGuide)
    public View mVVipGuide;
    @BindView(R.id.iv_triangles)
    public ImageView mIvTriangle;

    /**
     * Each flag defaults to true when its key is absent from KvStore; the online and VIP flags are
     * written as false there on the first tap of their toggle.
     */
    public boolean mShowLocationGuide;
    public boolean mShowOnlineGuide;
    public boolean mShowVipGuide;

    /**
     * Receives each toggle tap after the popup has updated its own state, so the listener reads
     * the new values of the static fields.
     */
    public View.OnClickListener mClickListener;

    public HomeMenuPopup(Activity activity) {
        super(activity);
        mActivity = activity;
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.popup_home_menu, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        mShowLocationGuide = KvStore.getBoolean("isShowLocationGuide", true);
        mShowVipGuide = KvStore.getBoolean("isShowVipGuide", true);
        mShowOnlineGuide = KvStore.getBoolean("isShowOnlineGuide", true);
        // Only the online guide is made visible here; the VIP guide view is only ever hidden.
        if (mShowOnlineGuide) {
            mVOnlineGuide.setVisibility(View.VISIBLE);
        }

        // These states are static and outlive any one popup, so each new popup starts with every
        // option off.
        onlineState = 0;
        vipState = 0;
        distanceState = 0;

        // gender is set only when a current user exists; otherwise it keeps its earlier value (0
        // if never set) and all toggles keep their layout visibility.
        UserInfo userInfo = CityForestStore.getInstance().findCurrentUser();
        if (userInfo != null) {
            gender = userInfo.getGender();
            // Gender 0 sees the distance and online toggles; any other value sees only VIP.
            if (userInfo.getGender() == 0) {
                mFlVip.setVisibility(View.GONE);
                mLlDistance.setVisibility(View.VISIBLE);
                mFlOnline.setVisibility(View.VISIBLE);
            } else {
                mFlVip.setVisibility(View.VISIBLE);
                mFlOnline.setVisibility(View.GONE);
                mLlDistance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any value other than 1 shows the normal icon, so 0 means off.
     */
    public void updateDistanceIcon(int type) {
        if (type == 1) {
            mIvDistance.setImageResource(R.mipmap.icon_distance_selector);
        } else {
            mIvDistance.setImageResource(R.mipmap.icon_distance_normal);
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only while the host activity is alive and the popup is showing, so calls after
        // the activity finishes are ignored.
        if (mActivity != null && !mActivity.isFinishing() &&
                !mActivity.isDestroyed() && isShowing())
            super.dismiss();
    }

    /**
     * Each branch flips one state between 0 and 1 and logs type 1 when it turns on and 2 when it
     * turns off.
     */
    @OnClick({R.id.fl_vip, R.id.fl_online, R.id.ll_distance})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_vip:
                if (mShowVipGuide) {
                    KvStore.putBoolean("isShowVipGuide", false);
                    mVVipGuide.setVisibility(View.GONE);
                }
                TreeMap<String, Object> map = new TreeMap<>();
                if (vipState == 0) {
                    vipState = 1;
                    map.put("type", 1);
                } else {
                    vipState = 0;
                    map.put("type", 2);
                }
                // For gender 0 the options are exclusive: any VIP tap resets online and distance
                // to 0. Example: online=1, tap VIP gives vip=1 and online=0, and both icons are
                // redrawn.
                if (gender == 0) {
                    onlineState = distanceState = 0;
                    updateDistanceIcon(distanceState);
                    updateOnlineIcon(onlineState);
                }
                updateVipIcon(vipState);
                Analytics.trackEvent("首页-选择Vip优先", 2225, map);
                break;
            case R.id.fl_online:
                if (mShowOnlineGuide) {
                    KvStore.putBoolean("isShowOnlineGuide", false);
                    mVOnlineGuide.setVisibility(View.GONE);
                }
                map = new TreeMap<>();
                if (onlineState == 0) {
                    onlineState = 1;
                    map.put("type", 1);
                } else {
                    onlineState = 0;
                    map.put("type", 2);
                }
                // Same exclusivity from the online side, again only for gender 0.
                if (gender == 0) {
                    vipState = distanceState = 0;
                    updateDistanceIcon(distanceState);
                    updateVipIcon(vipState);
                }
                updateOnlineIcon(onlineState);
                Analytics.trackEvent("首页-选择在线优先", 2221, map);
                break;
            case R.id.ll_distance:
                map = new TreeMap<>();
                if (distanceState == 0) {
                    distanceState = 1;
                    map.put("type", 1);
                } else {
                    distanceState = 0;
                    map.put("type", 2);
                }

                // Distance always clears the other two, whatever the gender, even when distance
                // itself is being turned off.
                onlineState = vipState = 0;
                updateOnlineIcon(onlineState);
                updateVipIcon(vipState);
                updateDistanceIcon(distanceState);
                Analytics.trackEvent("首页-选择距离优先", 2222, map);
                break;
        }

        // Runs for all three ids, after state and icons have changed.
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
    }

    /**
     * Only affects gender 1: tab type5 shows VIP instead of online, tabs type1 and type4 show
     * online instead of VIP, and other indices leave visibility unchanged.
     */
    public void updateCityVisibility(int index) {
        if (gender == 1) {
            if (index == CityFragment.type5TabIndex) {
                mFlVip.setVisibility(View.VISIBLE);
                mFlOnline.setVisibility(View.GONE);
            } else if (index == CityFragment.type1TabIndex) {
                mFlVip.setVisibility(View.GONE);
                mFlOnline.setVisibility(View.VISIBLE);
            } else if (index == CityFragment.type4TabIndex) {
                mFlVip.setVisibility(View.GONE);
                mFlOnline.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type 1 shows the selected icon, anything else the normal one.
     */
    public void updateOnlineIcon(int type) {
        if (type == 1) {
            mIvOnline.setImageResource(R.mipmap.icon_online_selector);
        } else {
            mIvOnline.setImageResource(R.mipmap.icon_online_normal);
        }
    }

    public void updateVipIcon(int type) {
        if (type == 1) {
            mIvVip.setImageResource(R.mipmap.icon_vip_selector);
        } else {
            mIvVip.setImageResource(R.mipmap.icon_vip_normal);
        }
    }

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }
}
