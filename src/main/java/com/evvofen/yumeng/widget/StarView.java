/*
 * Shows a score on five ImageView stars, each set to either R.mipmap.icon_xing or
 * R.mipmap.icon_xinghui. A rate n from 1 to 5 gives icon_xing to the last n stars counting back
 * from star5 and icon_xinghui to the rest; any other value gives icon_xinghui to all five. setRate
 * reads all five public star fields, which this class never assigns, so callers must set them
 * before the first call.
 */
package com.evvofen.yumeng.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvofen.yumeng.R;

public class StarView extends LinearLayout {
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    /**
     * Every branch sets all five images, so the result never depends on an earlier rate. Example:
     * setRate(3) gives star1 and star2 icon_xinghui and star3 to star5 icon_xing.
     */
    public void setRate(int i){
        switch (i){
            case 1:{
                star1.setImageResource(R.mipmap.icon_xinghui);
                star2.setImageResource(R.mipmap.icon_xinghui);
                star3.setImageResource(R.mipmap.icon_xinghui);
                star4.setImageResource(R.mipmap.icon_xinghui);
                star5.setImageResource(R.mipmap.icon_xing);
                break;
            }
            case 2:{
                star1.setImageResource(R.mipmap.icon_xinghui);
                star2.setImageResource(R.mipmap.icon_xinghui);
                star3.setImageResource(R.mipmap.icon_xinghui);
                star4.setImageResource(R.mipmap.icon_xing);
                star5.setImageResource(R.mipmap.icon_xing);
                break;
            }
            case 3:{
                star1.setImageResource(R.mipmap.icon_xinghui);
                star2.setImageResource(R.mipmap.icon_xinghui);
                star3.setImageResource(R.mipmap.icon_xing);
                star4.setImageResource(R.mipmap.icon_xing);
                star5.setImageResource(R.mipmap.icon_xing);
                break;
            }
            case 4:{
                star1.setImageResource(R.mipmap.icon_xinghui);
                star2.setImageResource(R.mipmap.icon_xing);
                star3.setImageResource(R.mipmap.icon_xing);
                star4.setImageResource(R.mipmap.icon_xing);
                star5.setImageResource(R.mipmap.icon_xing);
                break;
            }

            case 5:{
                star1.setImageResource(R.mipmap.icon_xing);
                star2.setImageResource(R.mipmap.icon_xing);
                star3.setImageResource(R.mipmap.icon_xing);
                star4.setImageResource(R.mipmap.icon_xing);
                star5.setImageResource(R.mipmap.icon_xing);
                break;
            }

            // Reached for 0, negative values and anything above 5.
            default:{
                star1.setImageResource(R.mipmap.icon_xinghui);
                star2.setImageResource(R.mipmap.icon_xinghui);
                star3.setImageResource(R.mipmap.icon_xinghui);
                star4.setImageResource(R.mipmap.icon_xinghui);
                star5.setImageResource(R.mipmap.icon_xinghui);
            }
        }

    }

    protected StarView() {
        super(null);
    }
}
