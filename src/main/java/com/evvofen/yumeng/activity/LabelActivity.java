/*
 * Lets the user pick character traits or interest labels and returns them as a JSON string array.
 * The caller passes gender, a type (16 for traits) and the current selection as JSON. onCreate
 * moves into selectedItems only those passed entries that exist in the option arrays for that
 * mode. The same selectedItems list is handed to both label views, and the activity is their
 * select listener. Confirming requires at least one item and sends the list back under the "data"
 * extra with RESULT_OK.
 */
package com.evvofen.yumeng.activity;

import app.ui.callback.PermissionResultCallback;
import app.util.ToastHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 标签选择
 * </pre>
 */
public class LabelActivity extends BaseActivity implements PermissionResultCallback {

    @BindView(R.id.tv_title)
    public TextView mTxtTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.tv_selectedNum)
    public TextView mTvSelectedNum;
    @BindView(R.id.tv_daily)
    public TextView mTvDaily;
    @BindView(R.id.lv_daily)
    public LabelView mLvDaily;
    @BindView(R.id.v_line)
    public View mVLine;
    @BindView(R.id.lv_shape)
    public LabelView mLvShape;

    public int gender;
    public String[] dailyOptions;
    public String[] labelOptions;
    /**
     * Chosen labels, passed to both LabelViews through setDataWithSelected and built in onCreate
     * from the incoming selection.
     */
    public List<String> selectedItems;
    // 16 性格
    public int type;

    /**
     * 开启Activity
     */
    public static void start(Activity activity, int gender, int type, String selectData, int pos) {
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("type", type);
        intent.putExtra("select", selectData);
        activity.startActivityForResult(intent, pos);
    }

    public static void startFromFragment(Fragment fragment, int gender, int type, String selectData, int pos) {
        Intent intent = new Intent(fragment.getContext(), LabelActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("type", type);
        intent.putExtra("select", selectData);
        fragment.startActivityForResult(intent, pos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        selectedItems = new ArrayList<>();
        //右侧按钮
        mTvRight.setText(getString(R.string.confirm));
        gender = getIntent().getIntExtra("gender", 0);
        // A missing type extra defaults to 16, the traits mode.
        type = getIntent().getIntExtra("type", 16);
        String selectData = getIntent().getStringExtra("select");
        List<String> initData = new ArrayList<>();
        if (!TextUtils.isEmpty(selectData)) {
            // The select extra must be a JSON array of strings, e.g. ["a","b"]; a null or empty
            // extra leaves initData empty, so nothing starts selected.
            initData.addAll(JSON.parseArray(selectData, String.class));
        }
        mLvShape.setOnSelectListener(this);
        mLvDaily.setOnSelectListener(this);
        // In traits mode the daily row is hidden and dailyOptions stays null, which the null check
        // below relies on to skip filling mLvDaily.
        if (type == 16) {
            mTxtTitle.setText(getString(R.string.edit_info_character));
            mTvDaily.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mLvDaily.setVisibility(View.GONE);
            labelOptions = getResources().getStringArray(R.array.edit_info_character);

        } else {
            mTxtTitle.setText(getString(R.string.edit_info_label));
            // 0 男  1 女
            if (gender == 0) {
                dailyOptions = getResources().getStringArray(R.array.edit_info_male_daily);
                labelOptions = getResources().getStringArray(R.array.edit_info_male_lable);
            } else {
                dailyOptions = getResources().getStringArray(R.array.edit_info_female_daily);
                labelOptions = getResources().getStringArray(R.array.edit_info_female_lable);
            }
            // Daily matches are added before label matches, so selectedItems lists them in that
            // order.
            addMatchingItems(initData, dailyOptions);
        }

        addMatchingItems(initData, labelOptions);

        if (dailyOptions != null) {
            mLvDaily.setDataWithSelected(dailyOptions, selectedItems);
        }
        mLvShape.setDataWithSelected(labelOptions, selectedItems);
        // Shows the count over 6, e.g. two restored labels give 2/6.
        mTvSelectedNum.setText(selectedItems.size() + "/6");
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_right:
                // An empty selection is refused with a mode-specific toast, and the activity stays
                // open.
                if (selectedItems == null || selectedItems.isEmpty()) {
                    ToastHelper.showShortToast(this, getString(type == 16 ? R.string.select_like_character : R.string.select_like_label));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", JSON.toJSONString(selectedItems));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Adds each targetArray entry found in source, in targetArray order, and drops source entries
     * that are not in the array; e.g. source [b,x] with array [a,b,c] adds only b. An entry
     * present in both option arrays is added once per call.
     */
    public final void addMatchingItems(List<String> source, String[] targetArray) {
        if (source.isEmpty()) return;
        for (String item : targetArray) {
            if (source.contains(item)) {
                selectedItems.add(item);
            }
        }
    }

    @Override
    public void onPermissionResult(boolean isAllGranted, String noRequestPermission) {
        mTvSelectedNum.setText(selectedItems.size() + "/6");
    }
}
