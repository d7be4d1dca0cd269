/*
 * Draws the view's text one character at a time so each wrapped line is stretched across the
 * content width, while the last line of each paragraph follows the chosen Alignment instead. On
 * the first draw after setText, computeLayout splits the text into paragraphs, wraps them with
 * wrapLine into lines and paragraphEnds, and measures a plain TextView with the same text to get a
 * per-line height. From that it derives lineStep and extraSpacing and enlarges the bottom padding
 * so the extra wrapped lines fit. setPadding and computeLayout share the selfPadding flag so that
 * the padding the user set is kept apart from the added height.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends AppCompatTextView {

    /**
     * Applies only to lines listed in paragraphEnds; every other line is justified in onDraw
     * regardless of this value.
     */
    public Alignment align;

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        align = Alignment.ALIGN_LEFT;
        setTextIsSelectable(false);
        // The order of this attribute array fixes the indexes read below: 0 is the extra spacing
        // and 1 is the multiplier.
        TypedArray multiSpacingAttrs = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier});
        lineSpacingExtra = multiSpacingAttrs.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = multiSpacingAttrs.getFloat(1, 1.0f);
        // Records the padding the user set, before computeLayout adds height for extra lines.
        bottomPadding = getPaddingBottom();
        multiSpacingAttrs.recycle();

        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Custom attribute 0 maps 1 to center and 2 to right; any other value keeps the left
        // alignment set above.
        int alignValue = attrArray.getInt(0, 0);
        switch (alignValue) {
            case 1:
                align = Alignment.ALIGN_CENTER;
                break;
            case 2:
                align = Alignment.ALIGN_RIGHT;
                break;
            default:
                break;
        }
        // All three attributes must be present; otherwise highlightColor stays 0, which equals
        // Color.TRANSPARENT, and onDraw never recolors.
        if (attrArray.hasValue(1) && attrArray.hasValue(2)
                && attrArray.hasValue(3)) {
            highlightColor = attrArray.getColor(1, Color.TRANSPARENT);
            highlightStart = attrArray.getInteger(2, 0);
            highlightEnd = attrArray.getInteger(3, 0);
        }
        attrArray.recycle();
    }

    /**
     * Stays true until computeLayout runs, and setText sets it again.
     */
    public boolean needsMeasure = true;
    public float lineSpacingMultiplier = 1;
    public float lineSpacingExtra = 0;
    /**
     * Holds the total measured height of the reference TextView, not one line's height; it is
     * divided by lineCount to get lineStep.
     */
    public int singleLineHeight = 0;
    public int lineCount = 0;
    public int bottomPadding = 0;
    /**
     * Set just before computeLayout calls setPadding, so the override does not overwrite
     * bottomPadding with the enlarged value.
     */
    public boolean selfPadding = false;
    public float lineStep;//实际模拟的行间距
    public float extraSpacing = 0; //额外行间距
    public int highlightColor;
    /**
     * Compared against a running count of drawn characters that starts at 1, so characters with
     * highlightStart < index <= highlightEnd are recolored. For example, start 2 and end 4 recolor
     * the 3rd and 4th characters.
     */
    public int highlightStart;// 应该大于0
    public int highlightEnd;// 应该大于0
    /**
     * Wrapped lines in drawing order; an empty paragraph is stored as a single "\n" entry.
     */
    public List<String> lines = new ArrayList<>();
    /**
     * Indexes into lines of each paragraph's last line; empty paragraphs add no entry.
     */
    public List<Integer> paragraphEnds = new ArrayList<>();

    /**
     * Does nothing unless needsMeasure is set, so the wrapping and measuring run once per text
     * change, not on every draw.
     */
    public final void computeLayout() {
        if (needsMeasure) {
            // contentWidth must be set before wrapLine, which reads it. It excludes the left and
            // right padding.
            contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            String mText = getText().toString();
            TextPaint textPaint = getPaint();
            lines.clear();
            paragraphEnds.clear();
            // String.split drops trailing empty strings, so blank lines at the very end of the
            // text produce no line entries.
            String[] paragraphs = mText.split("\\n");
            for (String p : paragraphs) {
                wrapLine(textPaint, p);
            }
            // The reference TextView gives the natural line count and height for the same text,
            // size and width.
            measureHeight(mText, textPaint.getTextSize(),
                    contentWidth);
            // For example, a measured height of 120 over 3 lines gives a lineStep of 40.
            lineStep = (float) singleLineHeight / lineCount;
            // With a multiplier of 1.5, an extra of 4 and a lineStep of 40, this gives 0.5 * 40 +
            // 4 = 24.
            extraSpacing = (lineSpacingMultiplier - 1f) * lineStep + lineSpacingExtra;
            // Adds room for the lines that wrapLine produced beyond the reference count. With 5
            // lines against 3, that is 2 * (40 + 24) = 128; it is negative when there are fewer
            // lines.
            int paddingHeight = (int) ((extraSpacing + lineStep) * (lines.size() - this.lineCount));

            selfPadding = true;
            // Starts from the saved bottomPadding each time, so repeated layouts do not keep
            // adding to the padding.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding + paddingHeight);
            needsMeasure = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Lines, lineStep and extraSpacing must be ready before any drawing.
        computeLayout();

        TextPaint textPaint = getPaint();
        textPaint.drawableState = getDrawableState();

        // Reset to the full width and reduced by the horizontal padding below, which gives the
        // same value computeLayout used.
        contentWidth = getMeasuredWidth();
        float textHeight = getTextSize();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 模拟实现文字居中对齐
        float baseLine = textHeight - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top);
        if ((getGravity() & 0x1000) == 0) {
            // Moves the baseline halfway toward lineStep; for example, 30 with a lineStep of 40
            // becomes 35.
            baseLine += (lineStep - baseLine) / 2f;
        }
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        contentWidth = contentWidth - paddingLeft - paddingRight;

        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            float lineHeight = lineStep * i + baseLine;
            String text = lines.get(i);
            float extraX = paddingLeft; // 横向位置偏移量
            float textWidth = textPaint.measureText(text);
            float spaceWidth = contentWidth - textWidth;
            // Splits the leftover width evenly over the gaps between characters. For example,
            // width 300, text 280 and 11 characters give 20 / 10 = 2 px per gap.
            float spacing = spaceWidth / (text.length() - 1);
            // Paragraph-end lines are not stretched; only these lines are shifted by align.
            if (paragraphEnds.contains(i)) { //判断是段落的最后一行或者是单行
                spacing = 0f;
                if (align == Alignment.ALIGN_CENTER) {
                    extraX += spaceWidth / 2;
                } else if (align == Alignment.ALIGN_RIGHT) {
                    extraX += spaceWidth;
                }
            }
            for (int j = 0; j < text.length(); j++) {
                index++;
                float x2 = textPaint.measureText(text.substring(0, j));
                // Each character's x is the measured width of the characters before it plus j
                // gaps.
                float x = j * spacing + x2;
                // Only touches the paint color when a valid highlight range is set; otherwise the
                // paint's color is left as it is.
                if (highlightColor != Color.TRANSPARENT && highlightStart > 0 && highlightEnd > highlightStart) {
                    if (index > highlightStart && index <= highlightEnd) {
                        textPaint.setColor(highlightColor);
                    } else {
                        textPaint.setColor(getCurrentTextColor());
                    }
                }
                // 模拟实现每一行文字行间距
                canvas.drawText(text.substring(j, j + 1), x + extraX, paddingTop + lineHeight + extraSpacing * i, textPaint);
            }
        }
    }

    /**
     * Set text alignment
     *
     * @param align The alignment
     */
    public void setAlign(Alignment align) {
        this.align = align;
        // Only a redraw is needed, because wrapping does not depend on the alignment.
        invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Outside calls record the user's bottom padding. The flag is cleared on every call, so
        // only the single call made from computeLayout is treated as internal.
        if (!selfPadding)
            this.bottomPadding = bottom;
        selfPadding = false;
        super.setPadding(left, top, right, bottom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        //如果更改了文本内容，标记
        needsMeasure = true;
        super.setText(text, type);
    }

    /**
     * Measures a throwaway TextView at an exact width and unbounded height, and stores its line
     * count and total height for computeLayout.
     */
    public final void measureHeight(String text, float textSize, int textWidth) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        lineCount = textView.getLineCount();
        singleLineHeight = textView.getMeasuredHeight();
    }

    /**
     * Width available for text, excluding the horizontal padding; wrapLine reads it.
     */
    public int contentWidth;

    /**
     * Estimates how many characters fit per line, step, from the width of one wide character. Each
     * line starts with a block of characters taken without measuring, then grows one character at
     * a time until the measured width from the line start exceeds contentWidth. For example,
     * contentWidth 100 and cWidth 10 give step 10, so the first line starts with 11 characters. If
     * the check at i = 11 overflows, the next line begins with text[11..21) and i jumps to 21.
     */
    public final void wrapLine(Paint paint, String text) {
        // An empty paragraph becomes a "\n" placeholder line and is not recorded as a paragraph
        // end.
        if (text.length() == 0) {
            lines.add("\n");
            return;
        }
        float cWidth = paint.measureText("中");
        int step = (int) (contentWidth / cWidth);//每行可以容纳的文字个数
        int line = 0;//当前行在文本中的起始位置
        StringBuilder sb = new StringBuilder(text.substring(line, Math.min(step + 1 + line, text.length())));
        for (int i = step + 1 + line; i < text.length(); i++) {
            if (paint.measureText(text.substring(line, i + 1)) > contentWidth) {
                lines.add(sb.toString());
                sb = new StringBuilder();
                // When step or fewer characters remain, the rest becomes the final line without
                // further measuring.
                if (text.length() - i <= step) {//结束部分
                    lines.add(text.substring(i));
                    break;
                } else {//添加到新的换行内容中
                    sb.append(text.substring(i, i + step));
                }
                line = i;
                // Together with the loop's i++, this skips past the step characters just appended.
                i += step - 1;
            } else {
                sb.append(text.charAt(i));
            }
        }
        if (sb.length() > 0) {
            lines.add(sb.toString());
        }
        // Marks this paragraph's last line, which onDraw aligns instead of stretching.
        paragraphEnds.add(lines.size() - 1);
    }

    /*
     * Text alignment mode
     */
    public enum Alignment {
        /**
         * Align to the left of the line
         */
        ALIGN_LEFT,
        /**
         * Align the line so that its center is in the center of the layout
         */
        ALIGN_CENTER,
        /**
         * Align to the right of the line
         */
        ALIGN_RIGHT,
    }
}
