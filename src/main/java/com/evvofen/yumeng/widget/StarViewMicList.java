/*
 * Shows a rating on five public ImageView stars. setRate only ever sets icon_xing and never resets
 * a star, so each star keeps any image it already had.
 */
package com.evvofen.yumeng.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvofen.yumeng.R;

public class StarViewMicList extends LinearLayout {
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    // 评分为 i 时点亮第 1 到第 i 颗星
    public void setRate(int i){
        // The cases have no break, so entry at case i falls through every lower case. setRate(3)
        // sets star3, star2 and star1. Values outside 1 to 5 change nothing, and lowering a rate
        // from 5 to 2 leaves star3 to star5 as they were.
        switch (i){
            case 5:{
                star5.setImageResource(R.mipmap.icon_xing);
            }
            case 4:{
                star4.setImageResource(R.mipmap.icon_xing);
            }
            case 3:{
                star3.setImageResource(R.mipmap.icon_xing);
            }
            case 2:{
                star2.setImageResource(R.mipmap.icon_xing);
            }

            case 1:{
                star1.setImageResource(R.mipmap.icon_xing);
            }
        }

    }

    protected StarViewMicList() {
        super(null);
    }
}
