/*
 * Lets the signed-in user view and edit their own profile: nickname, avatar, age, height, weight,
 * profession, meeting cities, shape, labels, meeting conditions, WeChat number and signature. On
 * creation the user record is looked up by the stored uid and bound into the views. The gender
 * value decides which fields are shown and which are required. Pickers and other screens write
 * their choices back into the views, and submitInfo reads and validates those views before
 * requestSaveInfo sends them with the avatar fields. An avatar upload replaces avatarUrl,
 * blurAvatarUrl, originId and thumbnailId, which the next save sends. Static nested callbacks hold
 * only a weak reference to the activity and reach its fields through the static helpers at the
 * end.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import app.citydb.CityForestStore;
import app.im.helper.NimHelper;
import app.ui.MultiSelectionDialog;
import app.ui.VisitorDialog2;
import app.ui.callback.CityListHandler;
import app.ui.callback.ResultCallback;
import app.util.AppUtils;
import app.util.ColorTextUtils;
import app.util.FileUtils2;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.PictureSelectorConfig;
import app.util.PlusInputFilter;
import app.util.StringUtils;
import app.util.ToastHelper;
import errors.ErrorHandler;
import listener.PermissionCallback;
import app.core.PermissionRequester;
import app.core.PermissionType;
import permission.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import cache.UserCacheManager;
import org.greenrobot.eventbus.EventBus;
import config.UserConfig;
import constants.EventKeys;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.functions.Consumer;
import analytics.Analytics;
import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.Province;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.RegisterBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.CityMultiSelectionPicker;
import com.evvofen.yumeng.widget.EditInfoOutDialog;
import com.evvofen.yumeng.widget.LabelView;
import com.evvofen.yumeng.widget.LinkedWheelPickerView;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.OptionPicker;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.SelectItemView;
import com.evvofen.yumeng.widget.UploadPhotosDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen state lives in the public fields below. Click handlers, result handlers and the two
 * static callback classes all read and write them, so a field's value depends on which of those
 * paths ran last.
 */
public class EditInfoActivity extends BaseActivity {

    /**
     * 修改锁定状态，为1时今日不可再修改
     */
    public int lockState = KvStore.getInt("updateLock", 0);

    /**
     * Filled by bindUserInfo. In onCreate it gets a PlusInputFilter and an 8-character length
     * limit, and submitInfo trims its text before checking it.
     */
    @BindView(R.id.nick_name)
    public EditText mNickName;
    @BindView(R.id.meet_city)
    public SelectItemView mMeetCity;
    @BindView(R.id.meet_character)
    public SelectItemView mMeetCharacter;
    @BindView(R.id.meet_label)
    public SelectItemView mMeetLabel;
    @BindView(R.id.meet_condition)
    public SelectItemView mMeetCondition;
    @BindView(R.id.meet_introduction)
    public SelectItemView mMeetIntroduction;

    @BindView(R.id.avatar)
    public RoundedImageView mAvatar;

    @BindView(R.id.age)
    public SelectItemView mAge;

    @BindView(R.id.height)
    public SelectItemView mHeight;

    @BindView(R.id.weight)
    public SelectItemView mWeight;

    @BindView(R.id.profession)
    public SelectItemView mProfession;

    @BindView(R.id.lv_character)
    public LabelView mLvCharacter;   // 个性特征
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;

    @BindView(2131297794)
    public TextView mTxtTitle;   // 顶部标题

    /**
     * Opens the PersonalDetailsActivity preview for the loaded user. It needs userInfo to be
     * non-null.
     */
    @BindView(R.id.btn_right)
    public TextView mBtnRight;   // 预览按钮

    @BindView(R.id.lv_lable)
    public LabelView mLvLable;  // 个性标签

    @BindView(R.id.meet_shape)
    public SelectItemView mMeetShape;

    @BindView(R.id.v_line)
    public View mVLine;

    //男 微信
    @BindView(R.id.et_wechat)
    public TextView mEtWechat;

    @BindView(R.id.ll_wechat)
    public LinearLayout mLlWechat;



    /**
     * Each picker and dialog field from here to exitDialog is created on first use and then
     * reused. A later click only re-shows it if it is not already showing, so the list of options
     * is built only once.
     */
    public OptionPicker<String> ageOptionPicker;

    public LinkedWheelPickerView professionPicker;

    public OptionPicker<String> heightPicker;

    public OptionPicker<String> weightPicker;

    public MultiSelectionDialog conditionDialog;

    public CityMultiSelectionPicker cityPicker;

    public OptionPicker<String> shapePicker;

    public UserInfo userInfo;

    public UploadPhotosDialog uploadDialog;

    /**
     * Created on the first avatar result with request code 18 and reused by later uploads. It is
     * passed to OssUploadManager.getInstance each time.
     */
    public UploadCallback uploadCallback;

    public EditInfoOutDialog exitDialog;

    /* 头像上传状态：0上传中，-1空闲 */
    public int uploadStatus = -1;

    /**
     * Region data for the city picker. It is loaded lazily by FileUtils2.loadRegions the first
     * time the picker opens, and kept after that.
     */
    public List<Province> provinces;

    /**
     * Cities currently chosen. bindUserInfo seeds it from the profile, and the city picker
     * replaces it on confirm. It is handed to the picker when the picker is created.
     */
    public List<Province.City> selectedCities = new ArrayList<>();

    /**
     * Sent to updateUserInfo on every save. bindUserInfo copies it from the profile, so a save
     * without a new avatar resends the existing one. A finished upload overwrites it with
     * "thumbnail/" plus the uploaded URL.
     */
    public String avatarUrl;

    public String blurAvatarUrl;

    /* 性别：1为男 */
    public int gender;

    /**
     * Analytics parameters passed to every trackEvent call. onCreate always stores the Integer key
     * "type", and onSaveInstanceState depends on that because it unboxes the value with a cast.
     */
    public TreeMap<String, Object> params = new TreeMap<>();


    /**
     * 原图ID
     */
    public String originId = "";

    /**
     * 略缩图ID
     */
    public String thumbnailId = "";

    /**
     * Set to true only by UploadCallback after a successful avatar upload. SaveInfoCallback reads
     * it to reset UserConfig.avatarChecked after a save.
     */
    public boolean avatarUploaded = false;


    /**
     * Binds the views, reads gender and the analytics type, sets up the title bar, starts loading
     * the profile and limits the nickname length. initView runs before loadUserInfo, and the views
     * must already be bound when bindUserInfo writes into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        // On first launch, values come from the intent. After recreation they come from saved
        // state. onSaveInstanceState writes both "gender" and "type".
        if (savedInstanceState == null) {
            // On a fresh launch, gender and the analytics type come from the intent, both
            // defaulting to 0. Any value other than 1 follows the non-male paths.
            gender = getIntent().getIntExtra("gender", 0);
            params.put("type", getIntent().getIntExtra("type", 0));   //埋点参数
        } else {
            // After recreation, the values come from what onSaveInstanceState stored, so
            // gender-dependent layout and validation stay the same across rotation or process
            // restore.
            gender = savedInstanceState.getInt("gender", 0);
            params.put("type", savedInstanceState.getInt("type", 0));  //埋点参数
        }
        initView();


        // 获取用户信息 由userInfo对象进行赋值
        loadUserInfo();

        initState();

        mNickName.setFilters(new InputFilter[]{new PlusInputFilter(), new InputFilter.LengthFilter(8)});
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onCreate", false);
    }

    public final void initState() {

    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onStart", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("gender", gender);
        // The cast unboxes the value stored in onCreate. If "type" were ever missing, this line
        // would throw.
        outState.putInt("type", (Integer) params.get("type"));
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only gender is refreshed from the new intent. Views already bound by bindUserInfo are
        // not re-bound, but later gender checks such as the avatar click and submitInfo use the
        // new value.
        gender = intent.getIntExtra("gender", 0);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditInfoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 页面初始化
     */
    public final void initView() {
        // Sets the title-bar text and the colour of the preview button, and limits the signature
        // view's text to 20 characters.
        mTxtTitle.setText(getString(R.string.user_center_edit_info));
        mBtnRight.setText(getString(R.string.preview));
        mBtnRight.setTextColor(getResources().getColor(R.color.color_44E1CF));
        mMeetIntroduction.getTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }




    @Override
    public void onDestroy() {
        // Releases the upload manager before the activity is torn down. Progress or completion
        // callbacks then find their weak reference empty once the activity is collected.
        OssUploadManager.release();
        super.onDestroy();
    }

    /*
    以下为逻辑代码
     */

    /**
     * 保存用户资料
     */
    public final void requestSaveInfo(final String nickname, final String cityIds, final String age,
                                 final String job, final String weixin, final String mobile, final String height,
                                 final String weight, final String signature, final String tag,
                                 final String image, final String shape, final String character, final String meetCondition) {
        // Shows the loading tip first. It is dismissed in SaveInfoCallback on success, and in
        // showError on failure.
        showTip(null);
        // Besides the form values, it sends the avatar URLs and the originId and thumbnailId
        // fields. After an upload those hold the new image's values; otherwise the avatar URLs are
        // those bound from the profile and both ids are the initial empty strings.
        disposable.add(ApiService.getInstance().updateUserInfo(avatarUrl, blurAvatarUrl,
                age, nickname, job, cityIds, weixin, mobile, height, weight, signature, character,
                originId, thumbnailId, image, meetCondition, tag, shape)
                .subscribe(new SaveInfoCallback(this), new ErrorHandler("/n3/edcr/eywvzc") {
                    @Override
                    public void showError(ForestException error) {
                        // Dismisses the loading tip, then shows the server's message. When the
                        // message is null or empty it falls back to the generic modify-error text.
                        dismissTipDialog();
                        String errorMsg = error.getMessage();
                        ToastHelper.showShortToast(App.getInstance(),
                                TextUtils.isEmpty(errorMsg) ? getString(R.string.modify_info_error) : errorMsg);
                    }
                }));
    }

    /**
     * Holds the activity only through a WeakReference, so a pending save request does not keep a
     * finished activity in memory. UI work is skipped once the reference is cleared.
     */
    public static class SaveInfoCallback implements Consumer<RegisterBean> {
        public WeakReference<EditInfoActivity> activityRef;

        public SaveInfoCallback(EditInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(RegisterBean registerBean) {
            // Runs before the activity check, so the IM side is told about the saved user even if
            // the screen is already gone.
            NimHelper.onUserInfoSaved(registerBean.getUserInfo());

            if (activityRef == null || activityRef.get() == null) return;
            EditInfoActivity activity = activityRef.get();
            activity.dismissTipDialog();

            // After a save that included a newly uploaded avatar, it clears the global
            // avatarChecked flag.
            if (isAvatarUploaded(activity)) {
                UserConfig.avatarChecked = false;
            }

            // 保存用户资料
            UserInfo userInfo = registerBean.getUserInfo();
            // The returned user replaces both the cached copy and activity.userInfo. The VIP
            // check, the preview and the exit check then use the saved data.
            UserCacheManager.getInstance().getStore().saveUser(userInfo);
            activity.userInfo = userInfo;

            ToastHelper.showShortToast(activity.getApplicationContext(), activity.getString(R.string.keep_info_success));

            // Only when the saved user's gender is 1 does it post GENDER_CHANGED on the default
            // EventBus.
            if (registerBean.getUserInfo().getGender() == 1) {
                EventBus.getDefault().post(EventKeys.GENDER_CHANGED);
            }
        }
    }

    @OnClick({R.id.tv_title, R.id.age, R.id.height, R.id.weight,
            R.id.profession, R.id.meet_city,
            R.id.meet_character, R.id.meet_label,
            R.id.meet_shape,
            R.id.meet_condition, R.id.meet_introduction, R.id.tv_keep, R.id.rl_avatar, R.id.btn_right, R.id.et_wechat, R.id.ll_wechat})
    public void onViewClicked(View view) {
        // One handler for every clickable row. Most picker rows hide the soft keyboard first so
        // the nickname keyboard does not cover the picker. Several rows log an analytics event
        // with params before acting.
        switch (view.getId()) {
            case R.id.tv_title:
                onBackPressed();
                break;
            case R.id.tv_keep:
                // When the daily lock is set, a VIP user (getIsVip() == 1) sees a limit dialog and
                // a non-VIP user sees a VIP prompt, and nothing is submitted. Otherwise it logs
                // the event and runs submitInfo, which may still stop on validation.
                if (lockState == 1) {  //限制修改
                    if (userInfo.getIsVip() == 1) {
                        MainDialog mainDialog = new MainDialog(EditInfoActivity.this);
                        mainDialog.showTitle(getString(R.string.today_modify_count_is_max));
                        mainDialog.show();
                    } else {
                        new VisitorDialog2(this, getString(R.string.vip_can_modify_info_everyday)).show();
                    }
                } else {
                    Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u7f16\u8f91\u8d44\u6599-\u5b8c\u6210", 6109, params);
                    submitInfo();
                }
                break;
            case R.id.rl_avatar:
                // 男用户
                if (gender == 1) {
                    // Users with gender 1 get the UploadPhotosDialog created with 18. Everyone
                    // else goes through the storage permission check to the image picker, which
                    // also uses request code 18, the code onActivityResult handles for avatars.
                    showUploadDialog();
                } else {
                    checkStoragePermission();
                }
                break;
            case R.id.age:
                hideKeyboard();
                showAgePicker();
                break;
            case R.id.height:
                Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u5b8c\u5584\u8d44\u6599-\u8eab\u9ad8", 6104, params);
                hideKeyboard();
                showHeightPicker();
                break;
            case R.id.weight:
                Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u5b8c\u5584\u8d44\u6599-\u4f53\u91cd", 6105, params);
                hideKeyboard();
                showWeightPicker();
                break;
            case R.id.profession:
                Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u7f16\u8f91\u8d44\u6599-\u804c\u4e1a", 6111, params);
                hideKeyboard();
                showProfessionPicker();
                break;
            case R.id.meet_city:
                Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u5b8c\u5584\u8d44\u6599-\u7ea6\u4f1a\u8303\u56f4", 6110, params);
                hideKeyboard();
                // The city picker is posted to run 100 ms later on the row's view, after the
                // keyboard hide request, rather than opening straight away.
                mMeetCity.postDelayed(this::showCityPicker, 100);
                break;
            case R.id.meet_character:  //个性特征
                // The current labels go to LabelActivity as a JSON array string, or null when the
                // view has no data. The last argument, 16, is the request code that
                // onActivityResult handles for character labels.
                String character = null;
                if (mLvCharacter.getData() != null) {
                    character = JSON.toJSONString(mLvCharacter.getData());
                }
                LabelActivity.start(this, gender, 16, character, 16);
                break;
            case R.id.meet_label: //个性标签
                String label = null;
                if (mLvLable.getData() != null) {
                    label = JSON.toJSONString(mLvLable.getData());
                }
                // The same flow as the character row, but with request code 9. The result is shown
                // in mLvLable.
                LabelActivity.start(this, gender, 17, label, 9);
                break;

            case R.id.meet_condition:   //约会条件
                showConditionPicker();
                break;
            case R.id.meet_shape:
                showShapePicker();
                break;
            case R.id.meet_introduction:    //个性签名
                Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u7f16\u8f91\u8d44\u6599-\u4e2a\u6027\u7b7e\u540d", 6106, params);
                SignatureActivity.launchEditor(this, mMeetIntroduction.getText());
                break;
            case R.id.btn_right:
                hideKeyboard();
                // The preview gets the avatar, nickname and uid from userInfo, with the long uid
                // narrowed to int.
                PersonalDetailsActivity.startDefault(EditInfoActivity.this, userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 20);
                break;
            case R.id.et_wechat:     //微信号
            case R.id.ll_wechat:
                String et_wechat = mEtWechat.getText().toString().trim();
                Intent intent3 = new Intent(this, EditWechatActivity.class);
                // The placeholder prompt text is turned into "" so the editor starts empty. The
                // edited value comes back under request code 10023.
                intent3.putExtra("user_wechat_number", et_wechat.equals(getString(R.string.enter_wechat_number)) ? "" : et_wechat);
                startActivityForResult(intent3, 10023);
                break;
            default:
                break;
        }

    }

    //隐藏键盘
    public final void hideKeyboard() {
        // 隐藏软键盘
        View v = getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet. In that case there is
        // no window token to hide and nothing is done.
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //获取SDCard文件的读取权限
    public final void checkStoragePermission() {
        // Stops before requesting permissions if the activity is already being destroyed, so no
        // dialog is attached to a dead window.
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        // Requests storage access, keyed by this class name. On success the single-image avatar
        // picker opens. On denial a settings dialog is offered only if some permission is still
        // not granted.
        PermissionRequester.getInstance().requestPermission(this, EditInfoActivity.class.getName(), new PermissionCallback() {
            public PermissionSettingDialog settingDialog;

            @Override
            public void onDenied(List<String> permissions, boolean timeout) {
                if (PermissionUtils.activityAnyNotGrantedList(EditInfoActivity.this, permissions)) {
                    // The settings dialog is created once for each callback object and re-shown on
                    // later denials. Choosing its item opens the app's permission settings with
                    // request code 1.
                    if (settingDialog == null) {
                        settingDialog = new PermissionSettingDialog(EditInfoActivity.this);
                        settingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                        settingDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int position) {
                                PermissionUtils.fromActivity(EditInfoActivity.this)
                                        .runtime().setting().start(1);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    settingDialog.show();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean timeout) {
                // Opens the picker for one image with request code 18, the avatar code.
                startImagePicker(EditInfoActivity.this, 1, 18);
            }
        }, PermissionType.STORAGE);
    }



    /**
     * Builds the ages 18 to 50 inclusive, which is 33 options, with each index equal to the age
     * minus 18. With no current age it preselects index 4, which is "22". A current "25" selects
     * index 7.
     */
    public final void showAgePicker() {
        if (ageOptionPicker != null) {
            if (!ageOptionPicker.isShowing()) {
                ageOptionPicker.show();
            }
            return;
        }

        List<String> ages = new ArrayList<>();
        int min = 18;
        int max = 50;
        for (int i = min; i <= max; i++) {  //18-50岁交友年龄
            ages.add(String.valueOf(i));
        }
        ageOptionPicker = new OptionPicker<>(EditInfoActivity.this, ages);
        String curAge = mAge.getText();
        if (TextUtils.isEmpty(curAge)) {
            ageOptionPicker.setSelectedIndex(4);
        } else {
            // The age text must be plain digits. bindUserInfo writes only positive ages and
            // applyAge writes picker values, so parseInt sees numbers like "25".
            int age = Integer.parseInt(curAge);   //如果获取到年龄时
            ageOptionPicker.setSelectedIndex(age - min);    //默认选年龄-最小年龄（18）
        }
        ageOptionPicker.setUnit(getString(R.string.age));
        ageOptionPicker.setTitle(getString(R.string.select_age));
        ageOptionPicker.setOnOptionSelected((index, option) -> applyAge(index, option));
        ageOptionPicker.show();
    }

    private void applyAge(int index, String age) {
        mAge.setText(age);  //选择年龄后，显示在页面上
    }

    /**
     * Heights run from 140 to 230 inclusive, which is 91 options. An empty row preselects index
     * 28, which is 168. The row text is expected to end in a two-character unit: "175CM" is cut to
     * "175", giving index 35.
     */
    public final void showHeightPicker() {
        if (heightPicker != null) {
            if (!heightPicker.isShowing()) {
                heightPicker.show();
            }
            return;
        }

        List<String> heights = new ArrayList<>();
        int min = 140;  //身高范围限制
        int max = 230;
        for (int i = min; i <= max; i++) {
            heights.add(String.valueOf(i));
        }
        heightPicker = new OptionPicker<>(EditInfoActivity.this, heights);
        String curHeight = mHeight.getText();
        if (TextUtils.isEmpty(curHeight)) {
            heightPicker.setSelectedIndex(28);
        } else {
            int height = Integer.parseInt((curHeight.substring(0, curHeight.length() - 2)));
            heightPicker.setSelectedIndex(height - min);
        }
        heightPicker.setUnit("CM");
        heightPicker.setTitle(getString(R.string.select_height));
        heightPicker.setOnOptionSelected((index, option) -> applyHeight(index, option));
        heightPicker.show();
    }

    private void applyHeight(int index, String height) {
        StringBuilder heightBuilder = new StringBuilder();
        // Adds the "CM" suffix that showHeightPicker strips off again, so the parse round-trips.
        // Picking "175" shows "175CM".
        heightBuilder.append(height).append("CM");
        mHeight.setText(heightBuilder.toString());
    }

    /**
     * Weights run from 30 to 120 inclusive, which is 91 options. An empty row preselects index 20,
     * which is 50. "65KG" has its last two characters removed, giving 65 and index 35.
     */
    public final void showWeightPicker() {
        if (weightPicker != null) {
            if (!weightPicker.isShowing()) {
                weightPicker.show();
            }
            return;
        }

        List<String> weights = new ArrayList<>();
        int min = 30;   //体重范围限制
        int max = 120;
        for (int i = min; i <= max; i++) {
            weights.add(String.valueOf(i));
        }
        weightPicker = new OptionPicker<>(EditInfoActivity.this, weights);
        String curWeight = mWeight.getText();
        if (TextUtils.isEmpty(curWeight)) {
            weightPicker.setSelectedIndex(20);
        } else {
            int weight = Integer.parseInt(curWeight.substring(0, curWeight.length() - 2));
            weightPicker.setSelectedIndex(weight - min);
        }
        weightPicker.setUnit("KG");
        weightPicker.setTitle(getString(R.string.select_weight));
        weightPicker.setOnOptionSelected((index, option) -> applyWeight(index, option));
        weightPicker.show();
    }

    private void applyWeight(int index, String wight) {
        StringBuilder weightBuilder = new StringBuilder();
        // Adds the "KG" suffix that showWeightPicker strips before parsing. Picking "65" shows
        // "65KG".
        weightBuilder.append(wight).append("KG");
        mWeight.setText(weightBuilder.toString());
    }

    /**
     * Uses a two-level wheel built from the industry map, parent to child list. The picked child
     * string becomes the profession text, and the current profession is preselected before
     * showing.
     */
    public final void showProfessionPicker() {
        if (professionPicker != null) {  //设置行业选择框
            if (!professionPicker.isShowing()) {
                professionPicker.show();
            }
            return;
        }

        Map<String, List<String>> pickerData = AppUtils.getIndustryMap();
        professionPicker = new LinkedWheelPickerView(EditInfoActivity.this).setData(pickerData)
                .setOnPickListener(s -> applyProfession(s));
        professionPicker.setTipText(getString(R.string.select_profession));
        selectCurrentProfession(pickerData);
        professionPicker.show();
    }

    private void applyProfession(String profession) {
        mProfession.setText(profession);
    }

    /**
     * Finds the current profession by a linear search over parents in the map's key iteration
     * order. count is the 1-based position of the parent. A match at child 2 of the third parent
     * selects (2, 2). The first match wins, and with no match the picker keeps its default. Every
     * parent must map to a non-null list.
     */
    public final void selectCurrentProfession(Map<String, List<String>> pickerData) {
        String profession = mProfession.getText().trim();
        if (!TextUtils.isEmpty(profession)) {
            int count = 0;
            for (String parent : pickerData.keySet()) {
                int index = 0;
                List<String> children = pickerData.get(parent);
                count += 1;
                while (index < children.size()) {
                    if (children.get(index).equals(profession)) {
                        professionPicker.setSelectedIndexes(count - 1, index);
                        return;
                    }
                    index += 1;
                }
            }
        }
    }

    public final void showShapePicker() {
        if (shapePicker != null) {
            if (!shapePicker.isShowing()) {
                shapePicker.show();
            }
            return;
        }

        // Options come from the edit_info_shape string array. An empty row preselects index 2.
        // Otherwise it selects the entry whose text equals the row text; the loop does not break,
        // so with duplicates the last one wins.
        String[] shapes = getResources().getStringArray(R.array.edit_info_shape);
        shapePicker = new OptionPicker<>(EditInfoActivity.this, shapes);
        String curShape = mMeetShape.getText();
        if (TextUtils.isEmpty(curShape)) {
            shapePicker.setSelectedIndex(2);
        } else {
            for (int i = 0; i < shapes.length; i++) {
                if (curShape.equals(shapes[i])) {
                    shapePicker.setSelectedIndex(i);
                }
            }
        }
        shapePicker.setTitle(getString(R.string.select_body_shape));
        shapePicker.setOnOptionSelected((index, option) -> applyShape(index, option));
        shapePicker.show();
    }

    private void applyShape(int index, String shape) {
        mMeetShape.setText(shape);

    }


    /**
     * The picker is created once, using the selectedCities list present at that moment. On confirm
     * it writes names joined by spaces as the visible text, and codes joined by commas as the view
     * tag. For example A(101) and B(202) give "A B" and "101,202". An empty result clears both.
     */
    public final void showCityPicker() {
        if (provinces == null) {
            provinces = FileUtils2.loadRegions();   //读取地址数据
        }
        if (cityPicker == null) {
            cityPicker = new CityMultiSelectionPicker(provinces, selectedCities);
            cityPicker.setListener(new CityListHandler() {
                @Override
                public void onCitiesLoaded(List<Province.City> cities) {
                    if (cities == null || cities.isEmpty()) {
                        mMeetCity.setText("");
                        mMeetCity.setTag("");
                    } else {
                        selectedCities = cities;
                        StringBuilder citiesBuilder = new StringBuilder();
                        StringBuilder tagBuilder = new StringBuilder();
                        for (Province.City city : cities) {
                            citiesBuilder.append(city.getName()).append(" ");
                            tagBuilder.append(city.getCode()).append(",");
                        }
                        // Each loop above leaves one trailing separator, which is removed here.
                        // This is only safe because the list was checked to be non-empty.
                        citiesBuilder.deleteCharAt(citiesBuilder.length() - 1);
                        tagBuilder.deleteCharAt(tagBuilder.length() - 1);
                        mMeetCity.setText(citiesBuilder.toString());
                        mMeetCity.setTag(tagBuilder.toString());
                    }
                }
            });
        }
        // Shown through the support fragment manager with the class's simple name as the tag, on
        // every click.
        cityPicker.show(getSupportFragmentManager(), CityMultiSelectionPicker.class.getSimpleName());
    }

    /**
     * 选择约会条件
     */
    public final void showConditionPicker() {
        if (conditionDialog != null) {
            if (!conditionDialog.isShowing()) {
                conditionDialog.show();
            }
            return;
        }

        MultiSelectionDialog.SelectionListener listener = new MultiSelectionDialog.SelectionListener() {
            @Override
            public void onAddClick() {
                ToastHelper.showCenterToast(EditInfoActivity.this,
                        getString(R.string.max_select_three_jiemu));
            }

            @Override
            public void onConfirm(List<String> selectedList) {
                if (selectedList == null || selectedList.isEmpty()) {
                    mMeetCondition.setText("");
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (String selected : selectedList) {
                        builder.append(selected).append(" ");   //默认加了一个空格
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    mMeetCondition.setText(builder.toString());
                }
            }
        };
        int sceneArrayId;
        sceneArrayId = R.array.edit_info_meet_scene;
        int max = 3;

        conditionDialog = new MultiSelectionDialog(EditInfoActivity.this,
                getString(R.string.edit_info_condition),
                listener,
                null,
                sceneArrayId,
                max);

        // splitToList returns null when the row is empty, so addItems receives null instead of an
        // empty list in that case.
        conditionDialog.addItems(splitToList(mMeetCondition.getText()));
        conditionDialog.show();
    }

    /**
     * 上传头像
     */
    public final void showUploadDialog() {
        // The dialog is created once with 18, the avatar request code, and re-shown on later
        // clicks.
        if (uploadDialog == null) {
            uploadDialog = new UploadPhotosDialog(EditInfoActivity.this, 18);
        }
        uploadDialog.show();
    }


    /**
     * Splits on single spaces, the separator used by the condition dialog. "a b c" gives [a, b,
     * c], and "a  b" gives [a, "", b]. An empty or null text returns null, not an empty list.
     */
    public final List<String> splitToList(String text) {
        List<String> listData = null;
        if (!TextUtils.isEmpty(text)) {
            String[] dataArray = text.split(" ");
            listData = new ArrayList<>();
            listData.addAll(Arrays.asList(dataArray));
        }
        return listData;
    }


    /**
     * 加载用户信息 显示用户信息
     */
    public final void loadUserInfo() {
        // Reads the uid from KvStore, defaulting to 0, and looks it up in the local store. There
        // is no subscribeOn, so the lookup runs on the subscribing thread, which is the main
        // thread when called from onCreate. observeOn then posts the bind step to the main thread.
        // Failures go to an ErrorHandler created with an empty tag.
        disposable.add(Observable.just(KvStore.getLong("uid", 0L))
                .map(uid -> fetchUserInfo(uid))
                .observeOn(AndroidSchedulers.mainThread()) //更新界面的代码需要在主线程中执行
                .subscribe(userInfo -> bindUserInfo(userInfo), new ErrorHandler("")));
    }

    /**
     * 绑定用户信息到UI
     * userInfo对象进行赋值
     */
    public final void bindUserInfo(UserInfo userInfo) {
        // userInfo must be set before the user can save, preview or go back with a meaningful
        // check, because those click paths read it. The avatar URLs are copied here so a save
        // without a new upload resends them.
        this.userInfo = userInfo;

        // 头像图片 加载
        avatarUrl = userInfo.getAvatar();
        blurAvatarUrl = this.userInfo.getBlurAvatar();
        // Loads the avatar with the default avatar options and a circle crop. A thumbnail at 0.4
        // of full size is shown while it loads.
        Glide.with(getApplicationContext())
                .load(userInfo.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .apply(RequestOptions.circleCropTransform())
                .thumbnail(0.4f)
                .into(mAvatar);
        // 昵称
        mNickName.setText(StringUtils.normalize(userInfo.getNickname()));
        // 约会城市
        List<UserInfo.MeetCityListBean> meetCityList = userInfo.getMeetCityList();
        // Fills the city row the same way the picker does: names joined by spaces as text, ids
        // joined by commas as the tag. Each city is also appended to selectedCities so the city
        // picker opens with them already selected.
        if (meetCityList != null && !meetCityList.isEmpty()) {
            StringBuilder citiesBuilder = new StringBuilder();
            StringBuilder tagBuilder = new StringBuilder();
            for (UserInfo.MeetCityListBean bean : meetCityList) {
                citiesBuilder.append(bean.getCityName()).append(" ");
                tagBuilder.append(bean.getCityId()).append(",");
                Province.City city = new Province.City();
                city.setCode(bean.getCityId());
                city.setName(bean.getCityName());
                this.selectedCities.add(city);
            }
            citiesBuilder.deleteCharAt(citiesBuilder.length() - 1);
            tagBuilder.deleteCharAt(tagBuilder.length() - 1);
            mMeetCity.setText(citiesBuilder.toString());
            mMeetCity.setTag(tagBuilder.toString());
        }
        // 年龄
        int age = userInfo.getAge();
        // Age is written only when positive, so the row stays empty and the age picker falls back
        // to its default of 22.
        if (age > 0) {
            mAge.setText(String.valueOf(age));
        }

        mProfession.setText(userInfo.getProfession());  //职业、身高、体重
        mHeight.setText(userInfo.getHeight());
        mWeight.setText(userInfo.getWeight());

        // gender 1 shows height, weight, shape and WeChat, and hides the character row, the
        // character labels and the condition row. For other genders, the tag list goes to
        // mLvCharacter, the character list to mLvLable, and the meet scene to the condition row.
        // getTag() and getCharacter() must be non-null, because toArray is called on them.
        if (gender == 1) {   //男用户
            mHeight.setVisibility(View.VISIBLE);   //身高
            mWeight.setVisibility(View.VISIBLE);   //体重
            mMeetShape.setVisibility(View.VISIBLE);  //体型
            mVLine.setVisibility(View.VISIBLE);   //下划线
            mLlWechat.setVisibility(View.VISIBLE);
            mMeetCharacter.setVisibility(View.GONE);
            mLvCharacter.setVisibility(View.GONE);
            mMeetCondition.setVisibility(View.GONE);

            //用户微信号
            if (!TextUtils.isEmpty(userInfo.getWeixin())) {
                mEtWechat.setText(userInfo.getWeixin());
            } else {
                // An empty WeChat number shows the placeholder prompt instead. submitInfo and the
                // WeChat click both treat this exact string as "no number".
                mEtWechat.setText(getString(R.string.enter_wechat_number));
            }

            //用户身高体重
            mHeight.setText(userInfo.getHeight());
            mWeight.setText(userInfo.getWeight());
            //用户体型
            mMeetShape.setText(userInfo.getShape());

            List<String> tag = userInfo.getTag();
            mLvLable.showLabels(tag.toArray(new String[tag.size()]), false, false);   //展示标签

        } else {    //女用户

            List<String> tag = userInfo.getTag();
            mLvCharacter.showLabels(tag.toArray(new String[tag.size()]), false, false);  //个性特征

            List<String> character = userInfo.getCharacter();
            mLvLable.showLabels(character.toArray(new String[character.size()]), false, false);  //个性标签

            mMeetCondition.setText(userInfo.getMeetScene());  //约会节目

        }

        mProfession.setText(userInfo.getProfession());  //职业
        mMeetIntroduction.setText(userInfo.getSignature());  //个性签名

    }



    /**
     * 保存用户输入信息
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public final void submitInfo() {
        // 昵称
        String nickname = mNickName.getText().toString().trim();
        // Fields are checked in a fixed order: nickname, nickname content, age, profession,
        // cities, then the gender-specific fields and the signature. The first failure shows its
        // toast and returns, and no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.enter_nickname));
            return;
        }
        //判断昵称的非法性
        if (ColorTextUtils.isSupported(this, nickname, getString(R.string.keep_info_error_illegal))) {
            return;
        }
        // 年龄
        String age = mAge.getText().trim();
        if (TextUtils.isEmpty(age)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.please_select_age));
            return;
        }
        // 行业
        String profession = mProfession.getText();
        if (TextUtils.isEmpty(profession)) {
            ToastHelper.showToastRes(getApplicationContext(), R.string.edit_info_occupation_hint);
            return;
        }
        // 交友范围 (意向城市)
        String cityIds = (String) mMeetCity.getTag();
        // The city ids come from the row's tag, set by bindUserInfo or the city picker, for
        // example "101,202". An empty tag (or no tag) stops submission.
        if (TextUtils.isEmpty(cityIds)) {
            ToastHelper.showToastRes(getApplicationContext(), R.string.edit_info_scope_hint);
            return;
        }
        // 身高
        String height = mHeight.getText().trim();
        // 体重
        String weight = mWeight.getText().trim();

        String signature;
        // Defaults to an empty JSON array. The male branch keeps "[]", and the other branch fills
        // it with the label view's data.
        String image = "[]";
        String meetCondition;
        String weixin;
        String tag;
        String shape = "";


        // gender 1 additionally requires height, weight, shape, a WeChat number and at least one
        // label. tag is the JSON of mLvLable's data, for example ["a","b"], and the meet condition
        // is sent as "".
        if (gender == 1) { // 男
            if (TextUtils.isEmpty(height)) {
                ToastHelper.showToastRes(getApplicationContext(), R.string.edit_info_height_hint);
                return;
            }
            if (TextUtils.isEmpty(weight)) {
                ToastHelper.showToastRes(getApplicationContext(), R.string.edit_info_weight_hint);
                return;
            }
            // 体型
            shape = mMeetShape.getText();
            if (TextUtils.isEmpty(shape)) {
                ToastHelper.showToastRes(getApplicationContext(), R.string.edit_info_shape_hint);
                return;
            }

            //微信
            weixin = mEtWechat.getText().toString().trim();
            // The placeholder text counts as empty, so a user who never entered a number is
            // stopped by the check below.
            if (weixin.equals(getString(R.string.enter_wechat_number))) {
                weixin = "";
            }
            if (TextUtils.isEmpty(weixin)) {
                ToastHelper.showShortToast(getApplicationContext(), getString(R.string.please_enter_wechat_number));
                return;
            }
            //个性标签
            if (mLvLable.getData() == null || mLvLable.getData().isEmpty()) {
                ToastHelper.showToastRes(getApplicationContext(), R.string.edit_info_label_hint);  //标签
                return;
            }
            tag = JSON.toJSONString(mLvLable.getData());
            meetCondition = "";
            image = "[]";
        } else {  //女用户
            //约会条件
            meetCondition = mMeetCondition.getText().trim();

            // Other genders do not require labels. A view with null data is sent as "[]", and the
            // WeChat number is always "".
            if (mLvCharacter.getData() != null) {
                tag = JSON.toJSONString(mLvCharacter.getData());
            } else {
                tag = "[]";
            }

            if (mLvLable.getData() != null) {
                image = JSON.toJSONString(mLvLable.getData());
            } else {
                image = "[]";
            }

            weixin = "";   //微信
        }

        // 个性签名
        signature = mMeetIntroduction.getText();
        // The signature is checked only when non-empty. An empty signature is sent as is, and any
        // value for which isSupported returns true stops the save. After this point
        // requestSaveInfo receives the validated values.
        if (!TextUtils.isEmpty(signature) &&
                (ColorTextUtils.isSupported(this, signature, getString(R.string.keep_signature_error_illegal)))) {
            return;
        }

        // 保存用户资料
        requestSaveInfo(nickname, cityIds, age, profession, weixin, "", height,
                weight, signature, tag, "", shape, image, meetCondition);
    }




    @Override
    public void onBackPressed() {
        // Logs the back event with params, then runs the exit logic. The title-bar click also goes
        // through here, so it logs too.
        Analytics.trackEvent("\u4e2a\u4eba\u8be6\u60c5\u9875-\u7f16\u8f91\u8d44\u6599-\u8fd4\u56de", 6108, params);
        handleBackPressed();
    }

    /**
     * 退出编辑
     */
    public final void handleBackPressed() {
        // While userInfo is loaded and isComplete is not 2, leaving asks for confirmation through
        // a dialog created once. Only its cancel action finishes with RESULT_OK. If userInfo is
        // still null, or the profile is complete, it finishes with RESULT_OK right away.
        if (userInfo != null && userInfo.getIsComplete() != 2) {   //2=信息完善完毕
            if (exitDialog == null) {
                exitDialog = new EditInfoOutDialog(EditInfoActivity.this);
                exitDialog.setCallback(new ResultCallback() {
                    @Override
                    public void onItemSelected(int position) {

                    }

                    @Override
                    public void cancel() {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
            // Stops a second back press from showing the same dialog twice.
            if (exitDialog.isShowing()) {
                return;
            }
            exitDialog.show();
            return;
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so the views keep their
        // previous values.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Uses only the first selected image. uploadStatus is set to 0 so that UploadCallback
            // applies the result, the progress dialog is shown, and the file at FileUtils2's
            // chosen path is uploaded as an AVATAR.
            case 18:    //设置头像
                List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                if (images.size() > 0) {
                    LocalMedia image = images.get(0);
                    uploadStatus = 0;
                    showProgressDialog();  //显示进度
                    if (uploadCallback == null) {
                        uploadCallback = new UploadCallback(this);
                    }
                    String path = FileUtils2.getAvailablePath(image);
                    OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.AVATAR, path);
                }
                break;
            case 32:
                // The edited signature comes back as the "data" extra and replaces the row text.
                mMeetIntroduction.setText(data.getStringExtra("data"));
                break;
            case 5409:
                // Clears the daily lock and reloads the user record from the local store by the
                // stored uid. The views are not re-bound.
                lockState = 0;
                userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));

                break;
            case 373:
                // Only refreshes userInfo from the local store. The views are not touched.
                userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                break;
            case 16: //个性特征
                //个性特征返回值
                String characterJson = data.getStringExtra("data");
                // The "data" extra is a JSON array of strings, for example ["a","b"], parsed and
                // shown as the character labels.
                List<String> charResult = JSON.parseArray(characterJson, String.class);
                mLvCharacter.showLabels(charResult.toArray(new String[charResult.size()]), false, false);
                break;
            case 9: //个性标签
                // 个性标签返回值
                String labelJson = data.getStringExtra("data");
                // Same format as case 16, shown in the personal-label view.
                List<String> labelResut = JSON.parseArray(labelJson, String.class);
                mLvLable.showLabels(labelResut.toArray(new String[labelResut.size()]), false, false);
                break;
            case 10023: //微信号
                // An empty returned number puts the placeholder prompt back. This case then falls
                // into default, which only breaks.
                String userWeChat = data.getStringExtra("user_wechat");
                if (!TextUtils.isEmpty(userWeChat)) {
                    mEtWechat.setText(userWeChat);
                } else {
                    mEtWechat.setText(getString(R.string.enter_wechat_number));
                }
            default:
                break;

        }
    }

    /**
     * Receives upload progress and completion for the avatar. It holds the activity weakly and
     * changes its fields only through the static helpers.
     */
    public static class UploadCallback implements UploadListener {

        public WeakReference<EditInfoActivity> activityRef;

        public UploadCallback(EditInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int percent) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Progress is forwarded only while the progress dialog exists and is showing.
            if (activityRef.get().progressDialog != null && activityRef.get().progressDialog.isShowing()) {
                activityRef.get().progressDialog.setProgress(percent);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> files, int type) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            EditInfoActivity act = activityRef.get();
            // Results are applied only while an upload is marked in progress (status 0). The
            // status is then reset to -1, so a repeated completion call for the same upload does
            // nothing.
            if (EditInfoActivity.getUploadStatus(act) == 0) {
                if (files == null || files.isEmpty()) {
                    act.dismissProgressDialog();
                    ToastHelper.showShortToast(App.getInstance(), act.getString(R.string.upload_headimg_error));
                    return;
                }
                OSSImageBean fileBean = files.get(0);
                EditInfoActivity.setAvatarUploaded(act, true);
                // The avatar URL gets the "thumbnail/" prefix, while the blur URL keeps the raw
                // URL: "a/b.jpg" gives "thumbnail/a/b.jpg". The ids are also stored so the next
                // save sends them. The preview uses the local file path with the default avatar as
                // placeholder.
                EditInfoActivity.setAvatarUrl(act, "thumbnail/" + fileBean.getUrl());
                EditInfoActivity.setBlurAvatarUrl(act, fileBean.getUrl());
                EditInfoActivity.setOriginId(act, fileBean.getOriginId());
                EditInfoActivity.setThumbnailId(act, fileBean.getThumbnailId());
                Glide.with(App.getInstance()).load(files.get(0).getPath()).apply(RequestOptions.placeholderOf(R.mipmap.icon_mrtx)).into(act.mAvatar);
                act.dismissProgressDialog();

            }
            EditInfoActivity.setUploadStatus(act, -1);
        }
    }


    /**
     * This and the static helpers below read or write one field of the given activity. The setters
     * return the value they assigned.
     */
    public static String setAvatarUrl(EditInfoActivity activity, String url) {
        activity.avatarUrl = url;
        return url;
    }

    public static String setBlurAvatarUrl(EditInfoActivity activity, String url) {
        activity.blurAvatarUrl = url;
        return url;
    }

    public static String setOriginId(EditInfoActivity activity, String id) {
        activity.originId = id;
        return id;
    }

    public static String setThumbnailId(EditInfoActivity activity, String id) {
        activity.thumbnailId = id;
        return id;
    }

    public static int getUploadStatus(EditInfoActivity activity) {
        return activity.uploadStatus;
    }

    public static int setUploadStatus(EditInfoActivity activity, int status) {
        activity.uploadStatus = status;
        return status;
    }

    public static boolean isAvatarUploaded(EditInfoActivity activity) {
        return activity.avatarUploaded;
    }

    public static boolean setAvatarUploaded(EditInfoActivity activity, boolean uploaded) {
        activity.avatarUploaded = uploaded;
        return uploaded;
    }

    /**
     * Used inside the RxJava map in loadUserInfo. Declaring Exception lets a failed lookup reach
     * the subscriber's error handler.
     */
    public static UserInfo fetchUserInfo(Long uid) throws Exception {
        return CityForestStore.getInstance().findUserInfo(uid);
    }

    public static void startImagePicker(EditInfoActivity activity, int selectNum, int requestCode) {
        activity.openImagePicker(selectNum, requestCode);
    }

    public static List setSelectedCities(EditInfoActivity activity, List cities) {
        activity.selectedCities = cities;
        return cities;
    }


    /**
     * Opens the gallery with camera entry and preview, in portrait. Exactly one image must be
     * picked, since min and max selection are both 1. Cropping is set up with requestCode == 18 as
     * its flag, so the avatar code gets the crop mode. The chosen image returns through
     * onActivityResult under requestCode.
     */
    public final void openImagePicker(int selectNum, int requestCode) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(requestCode == 18, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(requestCode);
    }
}
