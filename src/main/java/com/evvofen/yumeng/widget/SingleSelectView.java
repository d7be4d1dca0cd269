/*
 * Builds a vertical list of SingleSelectItem rows from a string list, supplied either through
 * setData or through the view's styled text-array attribute, and keeps one row marked selected. A
 * click on a row or a call to setSelect marks the matching row selected and clears the others.
 * Before changing anything, each of these moves the current index into previousIndex, so
 * restoreSelect can step back. Only clicks notify the OnChooseListener; setSelect changes state
 * silently.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectView extends LinearLayout {

    public Context context;
    public int itemHeight;
    public int labelColor;
    /**
     * Both indexes start at 0, so restoreSelect before any choice selects the row tagged 0.
     */
    public int selectIndex,previousIndex;
    public String selectText;

    public OnChooseListener chooseListener;

    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface OnChooseListener {
        void onSelected(int index);
    }

    public int screenWidth;

    public SingleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth();
        itemHeight = DisplayUtils.dp2px(50.0F);

        // Index 0 is the label color and index 1 the row texts; the color is read first because
        // setData applies labelColor to each item as it is created.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectView);
        if (typedArray.hasValue(0)){
            // A color value of 0 is later treated as no color, so a fully transparent attribute
            // leaves items at their own default.
            labelColor = typedArray.getColor(0,0);
        }

        if (typedArray.hasValue(1)){
            CharSequence[] arrays = typedArray.getTextArray(1);
            List<String> list = new ArrayList<>(arrays.length);
            for (CharSequence cs : arrays){
                list.add(cs.toString());
            }
            setData(list);

        }

        typedArray.recycle();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor calls setData; one instance is shared by every row.
     */
    public OnClickListener itemClickListener = this::onItemClick;

    /**
     * Children are matched by identity against the clicked view, and the row's Integer tag from
     * setData becomes the new selectIndex.
     */
    private void onItemClick(View child){
        for (int i = 0; i < getChildCount();i++){
            View view = getChildAt(i);
            if (view instanceof SingleSelectItem ){
                if (view == child){
                    selectText = ((SingleSelectItem) view).getLabel();

                    // Net effect is always previousIndex = selectIndex: selecting row 2 then row 4
                    // leaves previous 2 and current 4, while clicking row 2 twice makes both 2.
                    if (previousIndex != selectIndex){
                        previousIndex = selectIndex;
                    }
                    selectIndex = (Integer) view.getTag();
                    view.setSelected(true);

                    // The listener runs after the fields are updated, so getSelectIndex and
                    // getSelectText inside the callback already return the new choice.
                    if (chooseListener != null){
                        chooseListener.onSelected(selectIndex);
                    }
                }else {
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * Null or empty input changes nothing; otherwise rows are appended after existing children
     * with tags starting again at 0, so a second call adds rows whose tags repeat the first set's.
     */
    public void setData(List<String> titles){
        if (titles == null || titles.isEmpty())
            return;
        for (int i=0;i<titles.size();i++){
            SingleSelectItem item = new SingleSelectItem(context);
            String title =titles.get(i);
            item.setTag(i);
            item.setLabel(title);

            if (labelColor != 0){
                item.setLabelColor(labelColor);
            }

            item.setOnClickListener(itemClickListener);
            addView(item);
        }

        requestLayout();
    }

    /**
     * An index that matches no tag clears every row and leaves selectText unchanged, yet
     * selectIndex still takes the new value.
     */
    public void setSelect(int index){
        if (previousIndex != selectIndex){
            previousIndex = selectIndex;
        }
        selectIndex = index;
        for (int i = 0; i < getChildCount();i++){
            View view = getChildAt(i);
            if (view instanceof SingleSelectItem){
                boolean selected = index == (int)view.getTag();
                if (selected){
                    selectText = ((SingleSelectItem) view).getLabel();
                }
                view.setSelected(selected);
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Stays null until a row is first clicked or matched by setSelect.
     */
    public String getSelectText() {
        return selectText;
    }

    //恢复上一次的选中状态
    public void restoreSelect(){
        setSelect(previousIndex);
    }
}
