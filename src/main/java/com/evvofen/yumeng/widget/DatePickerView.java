/*
 * A vertical wheel picker that draws a list of strings around a centred selected item, with size
 * and alpha shrinking with distance from the centre. Dragging adds to offset; when offset passes
 * half an item spacing (minTextSize * 2.8) the selection moves one place. In loop mode the list
 * itself is rotated and the index is kept; otherwise the index changes. On release, a Timer task
 * posts to a Handler every 10 ms, which pulls offset 10 px closer to zero per tick, then snaps it
 * and reports the centred string. setData keeps the caller's list, so loop-mode rotations change
 * that list.
 */
package com.evvofen.yumeng.widget;

import app.util.Logger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {
    private OnSelectListener listener;
    /**
     * Created in initPaints and again on attach if needed; cancelled and nulled on detach.
     */
    private Timer timer;
    private Paint selectedPaint;
    private Paint unselectedPaint;
    private Context context;
    private int viewWidth;
    private int viewHeight;
    /**
     * Index in data of the centred item.
     */
    private int selectedIndex;
    private List<String> data;
    private boolean isLoop = true;//是否循环滚动

    /**
     * Placeholders; onMeasure replaces both sizes from the view height.
     */
    private float maxTextSize = 80f;
    private float minTextSize = 40f;
    private float maxAlpha = 255f;
    private float minAlpha = 120f;
    private float lastTouchY;
    /**
     * Vertical drag distance in pixels of the centre item from the view's middle.
     */
    private float offset = 0;
    /**
     * Drawing waits until onMeasure has set sizes.
     */
    private boolean measured = false;
    private boolean canScroll = true;

    private FlingTask task;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule again, so a fresh one is needed after a detach.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops fling messages already queued so none run after detach.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // With scrolling off all touches are refused; any exception during dispatch is
            // swallowed and the event reported unhandled.
            return canScroll && super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setData(List<String> data) {
        this.data = data;
        // Starts at a quarter of the list, e.g. 12 items gives index 3.
        selectedIndex = data.size() / 4;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {//当真正整个控件可以循环滚动的时候走这里
            // Loop mode rotates the list so the chosen item sits at size/2; e.g. size 12, selected
            // 9 gives distance -3, three first-to-end shifts, index 6.
            int distance = data.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    shiftFirstToEnd();//后移一位
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    shiftLastToFront();//前移一位
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    private void initPaints() {
        timer = new Timer();
        data = new ArrayList<String>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.color_393b42));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setTextAlign(Paint.Align.CENTER);
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.color_999999));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //绘制大小
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // e.g. height 700 gives sizes 100 and 50 and an item spacing of 50 * 2.8 = 140 px.
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {//当已经拿到控件的测量数据
            drawCenterItem(canvas);//调用绘制中心item
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN://当手指按下时
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE://当手势滑动时
                offset += (event.getY() - lastTouchY);
                // Half a spacing, e.g. 70 px, triggers a one-item shift.
                if (offset > minTextSize * 2.8f / 2f) {//当向下滑动距离超过一项间距的一半时
                    // At the first item in non-loop mode the offset keeps growing without a shift,
                    // so release springs back.
                    if (!isLoop && selectedIndex == 0) {//不是可循环模式并且选中的是第一个
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    //没有悬停在第一个
                    if (!isLoop) {
                        selectedIndex--;
                    }
                    // Both shift helpers do nothing outside loop mode.
                    shiftLastToFront();
                    // Subtracting a full spacing keeps the redrawn items where the finger left
                    // them.
                    offset -= minTextSize * 2.8f;
                } else if (offset < -minTextSize * 2.8f / 2f) {
                    // Checked in both modes; in loop mode the index normally stays away from the
                    // end.
                    if (selectedIndex == data.size() - 1) {//当前选中item为最后一个
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    //没有悬停在最后一个
                    if (!isLoop) {
                        selectedIndex++;
                    }
                    shiftFirstToEnd();
                    offset += minTextSize * 2.8f;

                }

                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startFling();
                break;
        }
        return true;
    }



    private void onActionDown(MotionEvent event) {
        //按下时停止正在进行的回弹
        if (task != null) {
            task.cancel();
            task = null;
        }

        lastTouchY = event.getY();

    }

    private void startFling() {
        // A release with no offset gives no fling, and so no select callback either.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        task = new FlingTask(handler);
        // TimerTask runs off the UI thread; it only posts a message.
        timer.schedule(task, 0, 10);//表示在0毫秒后开始执行,每10毫秒重复一次
    }



    private void drawCenterItem(Canvas canvas) {
        // A quarter of the height is the distance at which computeScale falls to 0.
        float nextY = viewHeight / 4f;
        float scale = computeScale(nextY, offset);

        float selectedSize = (maxTextSize - minTextSize) * scale + minTextSize;
        // A fixed 10 px is taken off every item size.
        selectedSize -= 10;
        Logger.debug("gggg", "" + selectedSize);
        selectedPaint.setTextSize(selectedSize);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centres the glyphs on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(data.get(selectedIndex), x, baseline, selectedPaint);//先绘制中间的item

        //上半部分,绘制比中间item较小的
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        //下半部分,绘制比中间item较小的
        for (int i = 1; selectedIndex + i < data.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 下标为position的item偏移了多少距离
     *
     */
    private void drawItem(Canvas canvas, int position, int type) {
        // Spacing times position, adjusted by the drag, e.g. spacing 140, above (type -1), offset
        // 30 gives 110 px.
        float dis = minTextSize * 2.8f * position + type * offset;
        float scale = computeScale(viewHeight / 4f, dis);

        float unselectedSize = (maxTextSize - minTextSize) * scale + minTextSize;
        unselectedSize -= 10;

        unselectedPaint.setTextSize(unselectedSize);
        unselectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * dis);
        Paint.FontMetricsInt fmi = unselectedPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // type -1 picks the item above, 1 the one below.
        canvas.drawText(data.get(selectedIndex + type * position), (float) (viewWidth / 2.0), baseline, unselectedPaint);

    }

    /**
     * Created on the UI thread, so handleMessage and offset updates run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves 10 px toward zero, e.g. 35 → 25 → 15 → 5 → 0, then stops.
            if (Math.abs(offset) < 10f) {
                offset = 0;
                if (task != null) {
                    task.cancel();
                    task = null;
                    // Only when a task was still live, so late messages after cancelling don't
                    // notify twice.
                    notifySelected();// 选中回调
                }
            } else {
                offset = offset - offset / Math.abs(offset) * 10f;
            }
            DatePickerView.this.invalidate();
        }
    };

    class FlingTask extends TimerTask {

        /**
         * Kept so run() only queues a message and offset is never touched on the Timer thread.
         */
        private Handler handler;

        public FlingTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }


    public interface OnSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(data.get(selectedIndex));
        }
    }

    private float computeScale(float maxHor, float dis) {
        // 1 - (dis/maxHor)^2, clamped at 0: dis 0 gives 1, e.g. 110 of 175 gives about 0.6.
        float scale = (float) (1 - Math.pow(dis / maxHor, 2));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }

    public void setSelected(String data) {
        // The first equal string wins; no match leaves the selection unchanged.
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).equals(data)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 前移一位
     */
    private void shiftLastToFront() {
        // Rotation only in loop mode; it keeps the list size and moves every other item one index
        // later.
        if (isLoop) {
            String lastValue = data.get(data.size() - 1);//获取最后一位
            data.remove(data.size() - 1);//移除最后一位
            data.add(0, lastValue);//在集合第0位加入刚刚获取的数据
        }
    }

    /**
     * 后移一位
     */
    private void shiftFirstToEnd() {
        // Mirror of shiftLastToFront: every other item moves one index earlier.
        if (isLoop) {
            String firstValue = data.get(0);
            data.remove(0);
            data.add(firstValue);
        }
    }


}
