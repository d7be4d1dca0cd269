/*
 * Holds a five-star score as a float progress next to five public ImageView stars, using the same
 * image pattern as the plain star view. setRate stores the integer through setProgress and then
 * sets icon_xing on the last n stars, counting back from star5, and icon_xinghui on the rest.
 * setProgress on its own only stores the value, so the images reflect the last setRate and not
 * later direct updates. The star fields must be assigned from outside before setRate runs.
 */
package com.evvofen.yumeng.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvofen.yumeng.R;

public class StarViewJudge extends LinearLayout {

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    /**
     * Accepts fractional values through setProgress even though setRate only ever stores whole
     * numbers.
     */
    public float progress;
    public SelectListener selectListener;

    /**
     * Progress is stored before the switch, so a value outside 1 to 5 is still recorded while no
     * image changes: setRate(7) leaves progress 7.0 and all stars as they were.
     */
    private void setRate(int i){
        setProgress(i);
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

        }

    }

    public float getProgress() {
        return progress;
    }

    /**
     * SelectListener declares no methods, so the stored listener is never invoked here.
     */
    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Does not redraw the stars; only getProgress sees the new value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    protected StarViewJudge() {
        super(null);
    }

    public interface SelectListener{

    }

}
