/*
 * Toast look: a translucent white rounded box with padding and dark grey text, sizes given in dp
 * or sp and converted to pixels.
 */
package app.util;

import android.content.Context;

import com.hjq.toast.style.BaseToastStyle;

public class CustomToastStyle extends BaseToastStyle {

    public CustomToastStyle(Context context) {
        super(context);
    }

    //背景颜色
    @Override
    public int getBackgroundColor() {
        // ARGB: alpha byte 0xcc (204 of 255) over white.
        return 0xccffffff;
    }

    @Override
    public int getCornerRadius() {
        // 18 dp converted to pixels, so the radius scales with screen density.
        return dp2px(18);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(18);
    }

    @Override
    public int getPaddingTop() {
        // Vertical padding 10 dp against 18 dp horizontally, giving a pill shape when combined
        // with the radius.
        return dp2px(10);
    }

    @Override
    public int getPaddingEnd() {
        return dp2px(18);
    }

    @Override
    public int getPaddingBottom() {
        return dp2px(10);
    }

    //文本颜色
    @Override
    public int getTextColor() {
        // Opaque dark grey, alpha 0xff.
        return 0xff333333;
    }

    //文本大小
    @Override
    public float getTextSize() {
        // Sized in sp rather than dp, so the text is converted with the scaled density.
        return sp2px(16);
    }
}
