/*
 * A two-level popup picker: the left wheel lists the keys of the data map and the right wheel
 * lists the strings mapped to the selected key. createCenterView builds both wheels side by side,
 * fills them through populateWheels from data, firstIndex and secondIndex, and refills the right
 * wheel whenever the left selection changes. On confirm, onRightClick looks up the list for the
 * left wheel's text and passes the right wheel's selected entry to the listener. setData and
 * setSelectedIndexes only store values; they take effect when populateWheels runs.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LinkedWheelPickerView extends WheelPickerPopup {
    public OnItemPickedListener listener;
    public int firstIndex = 0;
    public int secondIndex = 0;
    public WheelView firstWheel;
    public WheelView secondWheel;
    public Map<String, List<String>> data;
    public LinkedWheelPickerView(Activity activity) {
        super(activity);
        setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }


    /**
     * Replaces the right wheel's items with the list for the newly selected key and resets its
     * selection to 0; a key with no list leaves the right wheel unchanged.
     */
    private void updateSecondWheel(int index, String text) {
        List<String> words = data.get(text);
        if (words == null) return;
        secondWheel.setItems(words,0);
    }

    @Override
    @NonNull
    public View createCenterView() {
        LinearLayout linearLayout = new LinearLayout(activityRef.get());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        //创建两个框框
        firstWheel = createWheelView();
        secondWheel = createWheelView();

        //配置尺寸
        firstWheel.setUseWeight(true);
        secondWheel.setUseWeight(true);
        // Width 0 with weight 1 on both wheels splits the row evenly. The wheels must exist before
        // populateWheels runs, because it calls setItems on both.
        firstWheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        secondWheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        //填充数据
        populateWheels();

        //联动效果
        firstWheel.setOnItemSelectListener((index, text) -> updateSecondWheel(index, text));
        firstWheel.setTextSize(16f);
        secondWheel.setTextSize(16f);
        linearLayout.addView(firstWheel);
        linearLayout.addView(secondWheel);
        return linearLayout;
    }



    /**
     * Only stores the indexes; wheels already on screen are not moved until populateWheels runs
     * again.
     */
    public void setSelectedIndexes(int num1Index, int num2Index) {
        this.firstIndex = num1Index;
        this.secondIndex = num2Index;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (listener == null) return;
        // Returns without a callback when there is no data or the left wheel's text is not a key.
        if (data == null || data.get(firstWheel.getSelectedText()) == null) return;

        List<String> words = data.get(firstWheel.getSelectedText());
        // Guards against a stale right-hand index: with a 3-entry list, index 3 returns without
        // calling the listener.
        if (words == null || words.size() <= secondWheel.getSelectedIndex()) return;

        String numA = words.get(secondWheel.getSelectedIndex());
        listener.onPicked(numA);
    }

    public final void populateWheels() {
        // With null or empty data both wheels are left empty.
        if (data == null || data.isEmpty()) return;
        Set<String> keySet = data.keySet();
        // The left wheel shows keys in the map's iteration order. firstIndex must lie in
        // 0..size-1, or dataSet.get throws IndexOutOfBoundsException.
        List<String> dataSet = new ArrayList<>(keySet);
        int middle = dataSet.size()/ 2;
        firstWheel.setItems(dataSet,firstIndex);
        List<String> dataSubs = data.get( dataSet.get(firstIndex));
        secondWheel.setItems(dataSubs,secondIndex);
    }

    public interface OnItemPickedListener {
        void onPicked(String words);
    }

    public LinkedWheelPickerView setOnPickListener(OnItemPickedListener listener) {
        this.listener = listener;
        return this;
    }

    public LinkedWheelPickerView setData(@NonNull Map<String, List<String>> data) {
        this.data = data;
        return this;
    }

    /**
     * The title is shown through the base popup's tip text.
     */
    public void setTitle(CharSequence title) {
        setTipText(title);
    }
}
