/*
 * Lets the user fill in height, weight, body shape, meeting cities, profession and tags, then
 * submits them as a registration update. initData loads the stored UserInfo for the saved uid, and
 * showUserInfo pre-fills the widgets with it. The pickers, the city dialog and the label activity
 * write values back into the SelectItemView text or tag and into the LabelViews. submitInfo reads
 * those same widgets, validates them in a fixed order and hands a sorted parameter map to
 * modifyInfo. On success, RegisterCallback saves the returned user and moves the host activity to
 * its next step; pickers and the city dialog are built lazily and then reused.
 */
package com.evvofen.yumeng.fragment;

import app.util.FileUtils2;
import app.util.KvStore;
import app.util.ToastHelper;
import app.util.AppUtils;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.activity.LabelActivity;
import com.evvofen.yumeng.bean.Province;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.RegisterBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.LabelView;
import com.evvofen.yumeng.widget.LinkedWheelPickerView;
import com.evvofen.yumeng.widget.SelectItemView;
import com.evvofen.yumeng.widget.OptionPicker;

import io.reactivex.disposables.Disposable;
import cache.UserCacheManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.ApiService;
import app.citydb.CityForestStore;
import app.im.helper.NimHelper;
import app.ui.callback.CityListHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

public class VerifyUserInfoFragment extends BaseFragment {
    @BindView(R.id.height)
    public SelectItemView mHeight;
    @BindView(R.id.weight)
    public SelectItemView mWeight;
    @BindView(R.id.meet_shape)
    public SelectItemView mMeetShape;
    @BindView(R.id.meet_city)
    public SelectItemView mMeetCity;
    @BindView(R.id.lv_city)
    public LabelView mLvCity;
    @BindView(R.id.profession)
    public SelectItemView mProfession;
    @BindView(R.id.meet_label)
    public SelectItemView mMeetLabel;

    @BindView(R.id.lv_label)
    public LabelView mLvLabel;

    /**
     * Each picker is created on first use by its matching show method and reused afterwards, so
     * its initial selection is computed only once.
     */
    public OptionPicker<String> heightPicker;
    public OptionPicker<String> weightPicker;
    public LinkedWheelPickerView professionPicker;
    public OptionPicker<String> shapePicker;

    public View rootView;

    public static VerifyUserInfoFragment newInstance() {

        return new VerifyUserInfoFragment();
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The view is cached, so later inflateView calls return the same view and ButterKnife
        // binding and initViews run only once.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_verify_info, null);
            ButterKnife.bind(this, rootView);

            initViews();
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Reads the saved uid (0 when absent) and looks up its UserInfo in the map step. It then
        // switches to the main thread before touching widgets. Any exception from the lookup goes
        // to the ErrorHandler instead of showUserInfo, and the subscription is added to
        // disposables with the other requests.
        Disposable disposable = Observable.just(KvStore.getLong("uid", 0L))
                .map(uid -> loadUserInfo(uid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userInfo -> {
                            showUserInfo(userInfo);
                        }, new ErrorHandler(""));
        disposables.add(disposable);
    }

    /**
     * Declared to throw so it can be used directly inside the Rx map step, where a thrown
     * exception becomes an error signal.
     */
    public static UserInfo loadUserInfo(Long uid) throws Exception {
        return CityForestStore.getInstance().findUserInfo(uid);
    }

    public final void showUserInfo(UserInfo userInfo) {
        List<UserInfo.MeetCityListBean> meetCityList = userInfo.getMeetCityList();
        StringBuilder stringBuilder;
        // Fills both the visible city labels and the id string kept in mMeetCity's tag, which
        // submitInfo sends; for ids 110100 and 310100 the tag becomes "110100,310100". Each city
        // is also added to selectedCities, which the city dialog is created with.
        if (meetCityList != null && !meetCityList.isEmpty()) {
            String[] cities = new String[meetCityList.size()];
            stringBuilder = new StringBuilder();
            for (int i = 0; i < meetCityList.size(); i++) {
                UserInfo.MeetCityListBean bean = meetCityList.get(i);
                cities[i] = bean.getCityName();
                Province.City city = new Province.City();
                city.setCode(bean.getCityId());
                city.setName(bean.getCityName());
                stringBuilder.append(bean.getCityId()).append(",");
                selectedCities.add(city);
            }
            // The list is non-empty here, so there is always a trailing comma to remove.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            //回填城市
            mLvCity.showLabels(cities, false, false);
            mMeetCity.setTag(stringBuilder.toString());
        }

        mProfession.setText(userInfo.getProfession());
        mHeight.setText(userInfo.getHeight());
        mWeight.setText(userInfo.getWeight());
        mHeight.setText(userInfo.getHeight());
        mWeight.setText(userInfo.getWeight());
        //体型
        mMeetShape.setText(userInfo.getShape());
        // 标签

        List<String> tagList = userInfo.getTag();

        // Tags are shown only when present; otherwise mLvLabel keeps what it already held.
        if (tagList != null && !tagList.isEmpty()) {

            mLvLabel.showLabels(tagList.toArray(new String[tagList.size()]), false, false);
        }

        mProfession.setText(userInfo.getProfession());
    }

    public final void initViews() {

    }

    /**
     * Preselects the current profession in the two-level picker. index counts groups in the map's
     * key iteration order starting at 1, so a match at position 3 of the second group gives
     * setSelectedIndexes(1, 3). The first match returns; empty text or no match leaves the
     * picker's own default.
     */
    public final void selectProfession(Map<String, List<String>> itemMap) {
        String profession = mProfession.getText().trim();
        if (!TextUtils.isEmpty(profession)) {
            int index = 0;
            for (String key : itemMap.keySet()) {
                List<String> items = itemMap.get(key);
                index++;
                for (int sindex = 0; sindex < items.size(); sindex++) {
                    if (items.get(sindex).equals(profession)) {
                        professionPicker.setSelectedIndexes(index - 1, sindex);
                        return;
                    }
                }
            }
        }
    }

    public CityMultiSelectionPicker cityPicker;

    public final void showCityPicker() {
        // Province data is loaded once and reused for later dialogs.
        if (provinces == null) {
            provinces = FileUtils2.loadRegions();
        }

        // The dialog is built once around selectedCities. Its listener replaces that list and
        // rewrites both the label row and the comma-joined id tag, so codes 1 and 2 give "1,2".
        if (cityPicker == null) {
            cityPicker = new CityMultiSelectionPicker(provinces, selectedCities);
            cityPicker.setListener(new CityListHandler() {
                @Override
                public void onCitiesLoaded(List<Province.City> cityList) {

                    if (cityList != null && !cityList.isEmpty()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        selectedCities = cityList;
                        String[] temp = new String[cityList.size()];
                        for (int i = 0; i < cityList.size(); i++) {
                            Province.City city = cityList.get(i);
                            temp[i] = city.getName();
                            stringBuilder.append(city.getCode()).append(",");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        mMeetCity.setTag(stringBuilder.toString());
                        mLvCity.showLabels(temp, false, false);
                    } else {
                        mMeetCity.setText("");
                        mMeetCity.setTag("");
                    }
                }
            });
        }
        // Shown on every call, with the class name as the fragment tag.
        cityPicker.show(getFragmentManager(), CityMultiSelectionPicker.class.getSimpleName());
    }

    /**
     * Validates in the order height, weight, shape, cities, profession, labels, showing the
     * matching hint toast and returning at the first failure, so at most one hint appears per tap.
     */
    public final void submitInfo() {
        //基本信息:身高 体重  见面城市（城市id逗号拼接的字符串）职业

        //身高check
        String h = mHeight.getText().trim();
        if (TextUtils.isEmpty(h)) {
            ToastHelper.showToastRes(activity, R.string.edit_info_height_hint);
            return;
        }
        //体重check
        String w = mWeight.getText().trim();
        if (TextUtils.isEmpty(w)) {
            ToastHelper.showToastRes(activity, R.string.edit_info_weight_hint);
            return;
        }
        //体型check
        String s = mMeetShape.getText();
        if (TextUtils.isEmpty(s)) {
            ToastHelper.showToastRes(activity, R.string.edit_info_shape_hint);
            return;
        }
        // The city ids come from the view's tag, not its text, as set by showUserInfo or the city
        // dialog listener.
        String citys = (String) mMeetCity.getTag();
        if (TextUtils.isEmpty(citys)) {
            ToastHelper.showToastRes(activity, R.string.edit_info_scope_hint);
            return;
        }

        String profession = mProfession.getText();
        if (TextUtils.isEmpty(profession)) {
            ToastHelper.showToastRes(activity, R.string.edit_info_occupation_hint);
            return;
        }

        // Only a null list is rejected here; the list is then serialized as a JSON array such as
        // ["a","b"].
        List<String> stringList = mLvLabel.getData();
        if (stringList == null) {
            ToastHelper.showToastRes(activity, R.string.edit_info_label_hint);
            return;
        }
        String tags = JSON.toJSONString(stringList);
        // Keys are ordered by String comparison, so the map iterates as height, meetCity,
        // profession, shape, tag, weight.
        TreeMap<String, Object> params = new TreeMap<>(String::compareTo);
        params.put("height", h);
        params.put("weight", w);
        params.put("shape", s);
        params.put("meetCity", citys);
        params.put("profession", profession);
        params.put("tag", tags);

        modifyInfo(params);
    }

    /**
     * The loading indicator shown here is dismissed by RegisterCallback on success or by the
     * overridden showError on failure.
     */
    public final void modifyInfo(TreeMap<String, Object> params) {
        showLoading(null);
        Disposable disposable = ApiService.getInstance()
                .submitRegister(params)
                .subscribe(new RegisterCallback(this), new ErrorHandler("/n3/edcr/eywvzc") {
                    @Override
                    public void showError(ForestException ex) {
                        VerifyUserInfoFragment.this.dismissLoading();
                        // Falls back to the generic modify_info_error text when the exception
                        // carries no message.
                        String reason = ex.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(reason) ? App.getInstance()
                                .getString(R.string.modify_info_error) : reason);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the labels unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 9 is the one passed to LabelActivity in onViewClicked. The "data" extra is
        // parsed as a JSON array of label strings.
        if (requestCode == 9) {
            String labels = data.getStringExtra("data");
            List<String> labelList = JSON.parseArray(labels, String.class);
            mLvLabel.showLabels(labelList.toArray(new String[labelList.size()]), false, false);
        }
    }

    @OnClick({R.id.height, R.id.weight, R.id.meet_shape, R.id.meet_city, R.id.profession, R.id.meet_label, R.id.iv_next})
    public void onViewClicked(View view) {
        // Receives clicks from every view wired in the ViewBinding, including the next button,
        // which has no field.
        switch (view.getId()) {
            case R.id.height: //身高
                showHeightPicker();
                break;
            case R.id.weight:
                showWeightPicker();
                break;
            case R.id.meet_shape: //体型
                showShapePicker();
                break;
            case R.id.meet_city:
                // 找到邂逅城市
                mMeetCity.postDelayed(() -> VerifyUserInfoFragment.this.showCityPicker(), 100);
                break;
            case R.id.profession: //职业
                showProfessionPicker();
                break;
            case R.id.meet_label: //标签
                // Passes the current labels as JSON, or null when there are none, with request
                // code 9 so onActivityResult can recognise the reply.
                LabelActivity.startFromFragment(VerifyUserInfoFragment.this, 1, 17, mLvLabel.getData() != null ? JSON.toJSONString(mLvLabel.getData()) : null, 9);
                break;
            case R.id.iv_next:
                submitInfo();
                break;
        }
    }

    public final void showWeightPicker() {
        // Later calls only re-show the existing picker if it is not already visible.
        if (weightPicker != null) {
            if (!weightPicker.isShowing()) {
                weightPicker.show();
            }
            return;
        }

        List<String> options = new ArrayList<>();
        // Options run from "30" to "120", 91 entries, so index = weight - 30.
        for (int i = 30; i <= 120; i++) {
            options.add(String.valueOf(i));
        }
        weightPicker = new OptionPicker<>(activity, options);
        String w = mWeight.getText();
        // With no weight yet, index 20 preselects "50". Otherwise the two-character "KG" suffix
        // added by onWeightSelected is stripped, so "65KG" becomes 65 and index 35.
        if (TextUtils.isEmpty(w)) {
            weightPicker.setSelectedIndex(20);
        } else {
            w = w.substring(0, w.length() - 2);
            int i = Integer.parseInt(w);
            weightPicker.setSelectedIndex(i - 30);
        }
        weightPicker.setUnit("KG");
        weightPicker.setTitle(App.getInstance().getString(R.string.select_weight));
        weightPicker.setOnOptionSelectedListener((index, item) -> {
            onWeightSelected(index, item);
        });
        weightPicker.show();
    }

    public final void showShapePicker() {
        if (shapePicker != null) {
            if (!shapePicker.isShowing()) {
                shapePicker.show();
            }
            return;
        }
        String[] items = getResources().getStringArray(R.array.edit_info_shape);
        shapePicker = new OptionPicker<>(activity, items);
        String shape = mMeetShape.getText();
        // Defaults to the third shape entry; otherwise setSelectedIndex is called only for an
        // entry equal to the current text.
        if (TextUtils.isEmpty(shape)) {
            shapePicker.setSelectedIndex(2);
        } else {
            for (int i = 0; i < items.length; i++) {
                if (shape.equals(items[i])) {
                    shapePicker.setSelectedIndex(i);
                }
            }
        }
        shapePicker.setTitle(App.getInstance().getString(R.string.select_body_shape));
        shapePicker.setOnOptionSelectedListener((index, item) -> {
            onShapeSelected(index, item);
        });
        shapePicker.show();
    }

    public final void showHeightPicker() {
        if (heightPicker != null) {
            if (!heightPicker.isShowing()) {
                heightPicker.show();
            }
            return;
        }

        List<String> options = new ArrayList<>();
        // Options run from "140" to "230", so index = height - 140.
        for (int i = 140; i <= 230; i++) {
            options.add(String.valueOf(i));
        }
        heightPicker = new OptionPicker<>(activity, options);
        String h = mHeight.getText();
        // With no height yet, index 28 preselects "168"; otherwise "175CM" loses its "CM" suffix
        // and maps to index 35.
        if (TextUtils.isEmpty(h)) {
            heightPicker.setSelectedIndex(28);
        } else {
            h = h.substring(0, h.length() - 2);
            int i = Integer.parseInt(h);
            heightPicker.setSelectedIndex(i - 140);
        }
        heightPicker.setUnit("CM");
        heightPicker.setTitle(App.getInstance().getString(R.string.select_height));
        heightPicker.setOnOptionSelectedListener((index, item) -> {
            onHeightSelected(index, item);
        });
        heightPicker.show();
    }

    public final void showProfessionPicker() {
        if (professionPicker != null) {
            if (!professionPicker.isShowing()) {
                professionPicker.show();
            }
            return;
        }

        // Built once from the industry map; selectProfession then addresses it as group position
        // in key order, then item position within that group's list.
        Map<String, List<String>> itemMap = AppUtils.getIndustryMap();
        professionPicker = new LinkedWheelPickerView(activity).setData(itemMap)
                .setOnPickListener(item -> {
                    onProfessionSelected(item);
                });
        professionPicker.setTitle(App.getInstance().getString(R.string.select_profession));
        selectProfession(itemMap);
        professionPicker.show();
    }

    /**
     * The suffix appended here is exactly what showHeightPicker strips when it builds the picker;
     * onWeightSelected does the same with "KG".
     */
    private void onHeightSelected(int index, String item) {
        mHeight.setText(item + "CM");
    }

    private void onWeightSelected(int index, String item) {
        mWeight.setText(item + "KG");
    }

    private void onShapeSelected(int index, String item) {
        mMeetShape.setText(item);
    }

    private void onProfessionSelected(String item) {
        mProfession.setText(item);
    }

    /**
     * provinces stays null until the city dialog is first opened. selectedCities is shared by
     * showUserInfo, the city dialog and its listener.
     */
    public List<Province> provinces;
    public List<Province.City> selectedCities = new ArrayList<>();

    /**
     * Success handler for submitRegister that holds the fragment only weakly, so a pending request
     * does not keep it reachable. NimHelper is updated before the reference check and so runs even
     * when the fragment is gone; loading dismissal, caching and the step change need the fragment.
     */
    public static class RegisterCallback implements Consumer<RegisterBean> {
        public WeakReference<VerifyUserInfoFragment> fragmentRef;

        public RegisterCallback(VerifyUserInfoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(RegisterBean bean) {
            NimHelper.onUserInfoSaved(bean.getUserInfo());
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            VerifyUserInfoFragment verifyInfoFragment = fragmentRef.get();
            verifyInfoFragment.dismissLoading();
            // 跳转下一页面
            UserCacheManager cache = UserCacheManager.getInstance();
            UserInfo simple = bean.getUserInfo();
            // Stores the returned user in the user cache before advancing.
            cache.getCache().saveUserInfo(simple);
            // Only a FaceAuthenticationActivity host is moved to step 3; any other host stays on
            // this page.
            if (verifyInfoFragment.activity instanceof FaceAuthenticationActivity) {
                ((FaceAuthenticationActivity) verifyInfoFragment.activity).showStep(3);
            }
        }
    }
}
