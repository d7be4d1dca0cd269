/*
 * A custom-drawn list of strings with a fixed selected row in the middle and offset rows above and
 * below it. Dragging builds up scrollY and moves selectedIndex each time a full row height is
 * crossed, keeping the remainder. On release it rounds to the nearest row, clears scrollY and
 * reports the selection. With cycleDisable the index is clamped to the list's ends, otherwise it
 * wraps around modulo the item count.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of text items: the middle row is the selection, offset rows show above and
 * below it, and a drag moves the wheel and snaps to the nearest row, which is reported to the
 * item-select listener. With cycling off the wheel stops at both ends.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index, String text);
    }

    /** The two lines around the selected row. */
    public static class DividerConfig {
        public boolean showDivider = true;
        public int color = 0xFF999999;
        public float ratio;

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Owned copy of the labels, replaced as a whole by setItems.
     */
    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener listener;
    private float lineSpaceMultiplier = 2.5f;
    private int textColor = 0xFF333333;
    private int otherTextColor = 0xFF999999;
    /**
     * Number of rows shown on each side of the selected one. It sets the measured height and is
     * never below 1.
     */
    private int offset = 3;
    /**
     * True clamps scrolling at the first and last item and leaves blank rows past them. False
     * wraps around.
     */
    private boolean cycleDisable = true;
    private boolean useWeight;
    private int horizontalPadding;
    private int selectedIndex;
    /**
     * Pixel distance dragged that has not yet become a whole-row move. Positive means the content
     * moved up.
     */
    private float scrollY;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
        requestLayout();
    }

    /** A negative padding keeps the default. */
    public void setPadding(int padding) {
        horizontalPadding = Math.max(padding, 0);
    }

    public void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setColors(int otherTextColor, int textColor) {
        this.otherTextColor = otherTextColor;
        this.textColor = textColor;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * The index is clamped to the list: with 5 items, 10 becomes 4 and -2 becomes 0. An empty list
     * gives 0. Any drag in progress is dropped.
     */
    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollY = 0;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        // A copy is passed because setItems clears items before adding the list back, so passing
        // items itself would empty it.
        setItems(new ArrayList<>(items), index);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Empty text when there are no items, so callers never index an empty list.
     */
    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    /**
     * Row height in pixels. At 16sp on a density-3 screen the text is 48 pixels, so a row is 48 x
     * 2.5 = 120.
     */
    private float itemHeight() {
        return textPaint.getTextSize() * lineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits 2 x offset + 1 rows. With offset 3 and 120-pixel rows that is 840 pixels.
        int height = (int) (itemHeight() * (offset * 2 + 1));
        // With useWeight the width comes from the parent's spec. Otherwise it is six text sizes
        // plus padding on both sides.
        int width = useWeight ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize((int) (textPaint.getTextSize() * 6) + horizontalPadding * 2, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        if (dividerConfig.showDivider) {
            dividerPaint.setColor(dividerConfig.color);
            float inset = getWidth() * dividerConfig.ratio;
            canvas.drawLine(inset, centerY - h / 2, getWidth() - inset, centerY - h / 2, dividerPaint);
            canvas.drawLine(inset, centerY + h / 2, getWidth() - inset, centerY + h / 2, dividerPaint);
        }
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text's ascent-to-descent box is centred on each row's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One extra row on each side fills the top and bottom edges while a partial drag offsets
        // the rows.
        for (int row = -offset - 1; row <= offset + 1; row++) {
            int index = selectedIndex + row;
            if (cycleDisable && (index < 0 || index >= items.size())) {
                continue;
            }
            // Wraps into range when cycling. With 5 items, -1 becomes ((-1 % 5) + 5) % 5 = 4.
            index = ((index % items.size()) + items.size()) % items.size();
            float y = centerY + row * h - scrollY;
            textPaint.setColor(row == 0 ? textColor : otherTextColor);
            canvas.drawText(items.get(index), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture, so vertical drags reach
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollY += lastY - event.getY();
                lastY = event.getY();
                // Truncates toward zero so only whole rows are committed. With 120-pixel rows,
                // scrollY 250 moves 2 rows and leaves 10.
                int steps = (int) (scrollY / itemHeight());
                if (steps != 0) {
                    moveBy(steps);
                    scrollY -= steps * itemHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row on release. A leftover of 70 with 120-pixel rows moves
                // one more row, and 50 moves none.
                moveBy(Math.round(scrollY / itemHeight()));
                scrollY = 0;
                invalidate();
                // Reported on every release, even when the selection did not change.
                if (listener != null && !items.isEmpty()) {
                    listener.onSelected(selectedIndex, getSelectedText());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Clamps to the first or last item when cycling is off, or wraps modulo the size when it is
     * on.
     */
    private void moveBy(int steps) {
        if (items.isEmpty()) {
            return;
        }
        int index = selectedIndex + steps;
        if (cycleDisable) {
            index = Math.max(0, Math.min(index, items.size() - 1));
        } else {
            index = ((index % items.size()) + items.size()) % items.size();
        }
        selectedIndex = index;
    }
}
