/*
 * Abstract picker dialog body. createView stacks these in a vertical LinearLayout, top to bottom:
 * an optional head, an optional divider, the subclass's center view filling the remaining height,
 * and an optional foot. The default head inflates left and right buttons and a tip text view. One
 * shared listener handles both buttons: it calls onClosed, then onLeftClick or onRightClick, which
 * subclasses override. Tip text set before the head exists is kept in tipText and written into the
 * view when setCenterView runs. backgroundColor, showDivider, dividerColor and dividerHeight are
 * read only inside createView, so they must be set before it runs.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.evvofen.yumeng.R;

import app.ui.callback.SingleClickListener;

/**
 * 自带有标题的选择器，扩展自{@link BaseDialog2}
 */
public abstract class HeaderFooterPickerView<V extends View> extends BaseDialog2<View> {
    /**
     * 显示分割线，默认true
     */
    public boolean showDivider;

    /**
     * 分割线颜色
     */
    public int dividerColor;

    /**
     * 分割线高度
     */
    public int dividerHeight;

    public int tipColor;

    public int headHeight;

    /**
     * 字体大小
     */
    public int tipTextSize;

    /**
     * 是否显示头部
     */
    public boolean showTop;

    /**
     * 标题
     */
    public CharSequence tipText;

    public int headColor;

    public int buttonColor;

    public int titleTextColor;

    /** 标题字体颜色 */
    public int tipTextColor;

    /**
     * 左侧按钮文字
     */
    public CharSequence leftText;

    /**
     * 右侧按钮文字
     */
    public CharSequence rightText;

    /**
     * 左侧内边距
     */
    public int paddingLeft;

    /**
     * 上侧内边距
     */
    public int paddingTop;
    /**
     * 右侧内边距
     */
    public int paddingRight;

    /**
     * Tip view of the default head. It stays null until createHeadView inflates it, and also stays
     * null when customHeadView is used.
     */
    public TextView tipView;

    /**
     * If set before createHeadView runs, it is returned in place of the inflated head. leftButton,
     * rightButton and tipView then stay unassigned and no button listener is attached.
     */
    public View customHeadView;

    /**
     * Buttons of the default head; both route their clicks through clickListener.
     */
    public TextView leftButton;
    public TextView rightButton;

    /**
     * setTipText writes text straight into this view only when it is a TextView; otherwise the
     * text is kept in tipText.
     */
    public View centerView;

    /**
     * createFootView returns this when non-null; there is no default foot.
     */
    public View customFootView;

    public int backgroundColor;

    /**
     * Defaults: divider on, 1 px high; head height 40; tip size 15; empty tip; button captions
     * from the platform's cancel and OK strings, read through the application context.
     */
    public HeaderFooterPickerView(Activity activity) {
        super(activity);
        showDivider = true;
        dividerColor = 0xFF29282E;
        dividerHeight = 1;
        tipColor = 0xFF3D3A43;
        headHeight = 40;
        tipTextSize = 15;
        showTop = true;
        tipText = "";
        headColor = Color.WHITE;
        buttonColor = 0xFFE4CCAA;
        titleTextColor = 0xFF000000;
        tipTextColor = Color.WHITE;
        paddingLeft = paddingTop = paddingRight = 0;
        backgroundColor = Color.TRANSPARENT;

        leftText = getContext().getApplicationContext().getString(android.R.string.cancel);
        rightText = getContext().getApplicationContext().getString(android.R.string.ok);
    }

    /**
     * Called on each createView. The returned view is added with height 0 and weight 1, so it
     * takes all height left after the head, divider and foot.
     */
    @NonNull
    public abstract V createCenterView();

    /**
     * onClosed runs first for every click, whatever the id. Views with ids other than btn_left and
     * btn_right get no further hook.
     */
    public SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            HeaderFooterPickerView.this.onClosed();
            int id = v.getId();
            if (id == R.id.btn_left) {
                HeaderFooterPickerView.this.onLeftClick();
            } else if (id == R.id.btn_right) {
                HeaderFooterPickerView.this.onRightClick();
            }
        }
    };

    /**
     * Left-button hook, empty by default; it runs after onClosed.
     */
    public void onLeftClick() {

    }

    /**
     * Right-button hook, empty by default; it runs after onClosed.
     */
    public void onRightClick() {

    }

    /**
     * Inflated without a parent, so the XML root's layout_ attributes are dropped and addView in
     * createView supplies default params.
     */
    @Nullable
    public View createHeadView() {
        if (customHeadView != null) {
            return customHeadView;
        }
        View headView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_wheelview_head, null);

        leftButton = headView.findViewById(R.id.btn_left);
        rightButton = headView.findViewById(R.id.btn_right);
        tipView = headView.findViewById(R.id.tv_tip);

        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        // Makes the tip view the center view, which also writes any tipText stored before the head
        // existed.
        setCenterView(tipView);

        return headView;
    }

    @Nullable
    public View createFootView() {
        if (customFootView != null) {
            return customFootView;
        }
        return null;
    }

    public void setCenterView(View centerView) {
        this.centerView = centerView;
        // 如果centerView是TextView，在setTiptext没起作用，然后centerView有了，如果不再设置一次tiptext就不显示
        if (!TextUtils.isEmpty(tipText)) {
            setTipText(tipText);
        }
    }

    public void setTipTextRes(@StringRes int tipTextRes) {
        setTipText(getContext().getString(tipTextRes));
    }

    /**
     * Example: setTipText("Date") before createView only stores the text. When createHeadView
     * later calls setCenterView(tipView), the stored text is written into tipView. After that the
     * field is no longer updated.
     */
    public void setTipText(CharSequence tipText) {
        if (centerView instanceof TextView) {
            ((TextView) centerView).setText(tipText);
        } else {
            this.tipText = tipText;
        }
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        // Only stores the value; it takes effect the next time createView builds the layout.
        this.backgroundColor = backgroundColor;
    }

    /**
     * Final, so subclasses cannot override it; they shape the layout through createHeadView,
     * createCenterView and createFootView.
     */
    @Override
    public final View createView() {
        LinearLayout linearLayout = new LinearLayout(activityRef.get());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(backgroundColor);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.setClipToPadding(false);
        View headView = createHeadView();
        if (headView != null) {
            linearLayout.addView(headView);
        }
        // The divider is added even when there is no head, so it can sit at the very top.
        if (showDivider) {
            View lineView = new View(activityRef.get());
            lineView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dividerHeight));
            lineView.setBackgroundColor(dividerColor);
            linearLayout.addView(lineView);
        }

        linearLayout.addView(createCenterView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

        // The foot goes last, under the weighted center view, and keeps its own height.
        View footView = createFootView();
        if (footView != null) {
            linearLayout.addView(footView);
        }
        return linearLayout;
    }
}
