/*
 * A TextView drawn as a round countdown or count-up badge: a filled inner circle, an outline ring,
 * the view's text centred, and an arc whose sweep is progress/max of a full turn. start() cancels
 * any pending step, shows the view and posts an UpdateTask. Each run writes the current progress
 * as text, steps it one way per progressType, reports the new value to the listener and reposts
 * itself every timeMillis/max ms. When progress leaves 0..max it is clamped and the view is
 * hidden. The inner colour comes from a ColorStateList that is resolved again on each
 * drawable-state change.
 */
package com.evvofen.yumeng.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.evvofen.yumeng.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Extends the platform TextView directly, so the lint check that asks for the AppCompat variant is
 * silenced.
 */
@SuppressLint("AppCompatCustomView")
public class CircleTextProgressbar extends TextView {

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Field initialisers run after super() returns and before init(), so init() and
     * resetProgress() see these defaults.
     */
    private int outLineColor = Color.parseColor("#3B3B3B");
    /**
     * Pixel widths; onDraw uses them to inset the circles and arc, and onMeasure uses them to add
     * padding.
     */
    private int outLineWidth = 4;
    /**
     * Cached result of resolving inCircleColors against the current drawable state; onDraw paints
     * with this value.
     */
    private int inCircleColor;
    private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
    private int progressColor = Color.parseColor("#E13434");
    private int progressLineWidth = 4;
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();
    /**
     * Divisor for both the arc sweep and the per-step delay.
     */
    private int max = 3;
    private int progress = 0;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    /**
     * Total run time; each step waits timeMillis / max, e.g. 3000 / 3 = 1000 ms.
     */
    private long timeMillis = 3000;
    private final Rect drawRect = new Rect();


    /**
     * One instance is reused, so removeCallbacks in stop() can find the runnable that start()
     * posted.
     */
    private CircleTextProgressbar.UpdateTask updateTask;

    private CircleTextProgressbar.ProgressListener progressListener;

    /**
     * Passed back unchanged to the listener so one listener can tell several bars apart.
     */
    private int listenerTag = 0;

    /**
     * 枚举类，递增和递减
     */
    public enum ProgressType {
        //显示进度的类型，向上递增和向下递减
        COUNT,
        COUNT_BACK
    }

    /**
     * 初始化方法，读取自定义属性
     */
    private void init(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        // Indexes 0 and 1 are the first two entries of the CircleTextProgressbar styleable, read
        // as the inner colour list and the max.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);

        if (array.hasValue(0)) {
            inCircleColors = array.getColorStateList(0);
        } else {
            inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        if (array.hasValue(1)) {
            max = array.getInt(1, max);
        }
        // Must follow reading max, so COUNT_BACK starts from the configured max rather than the
        // default 3.
        resetProgress();

        // Default 0 (transparent) is used when no state in the list matches.
        inCircleColor = inCircleColors.getColorForState(getDrawableState(), 0);

        //结束TypeArray
        array.recycle();
        // The task holds the view only weakly, so a queued callback does not keep it alive.
        updateTask = new CircleTextProgressbar.UpdateTask(this);
    }

    /**
     * 启动自动发送消息
     */
    public void start() {
        //先停止自己
        stop();
        //让自己显示
        setVisibility(VISIBLE);
        // The first run happens on the UI thread and shows the current progress before stepping
        // it.
        post(updateTask);
    }

    /**
     * 该方法看是否需要进行监听，以及进行监听的时候监听哪个行为
     */
    public void setProgressListener(int tag, CircleTextProgressbar.ProgressListener progressListener) {
        this.listenerTag = tag;
        this.progressListener = progressListener;
    }

    /**
     * Invalidates only when the resolved colour actually changed, so repeated state changes don't
     * force redraws.
     */
    private void updateInCircleColor() {
        int color = inCircleColors.getColorForState(getDrawableState(), 0);
        if (inCircleColor != color) {
            inCircleColor = color;
            invalidate();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateInCircleColor();
    }

    /**
     * 停止自己发送数据
     */
    public boolean stop() {
        //移除更新任务
        removeCallbacks(updateTask);
        // Progress is left as it is, so a later start() resumes from the current value.
        setVisibility(GONE);
        // True only when stopped mid-run: with max 3, progress 1 or 2 gives true, while 0 or 3
        // gives false.
        return progress < max && progress > 0;
    }

    /**
     * 重写onDraw方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int radius;
        //获取有效的像素大小
        getDrawingRect(drawRect);
        // Half the smaller side, e.g. a 100×80 drawing rect gives radius 40.
        radius = (drawRect.height() > drawRect.width() ? drawRect.width() : drawRect.height()) >> 1;
        //画出圆内背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // Shrunk by the full outline width so the fill stays inside the ring.
        canvas.drawCircle(drawRect.centerX(), drawRect.centerY(), radius - outLineWidth, paint);
        //画出原始圆环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centred on its path, so a radius of 40 with width 4 puts the path at 38 and
        // the stroke at 36..40.
        canvas.drawCircle(drawRect.centerX(), drawRect.centerY(),
                radius - (outLineWidth >> 1), paint);   //右移一位等于除以2
        //开始处理文字

        Paint textPaint = getPaint();
        // The text paint is recoloured to the progress colour on every draw, overriding the
        // TextView's own text colour.
        textPaint.setColor(progressColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //设置好text的数据之后输出到画布上
        //获取Text的字符高度的基线值
        float baseline = drawRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        //把字符写到画布上
        canvas.drawText(getText().toString(), drawRect.centerX(), baseline, textPaint);

        //画出进度圆弧
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Insetting by half the combined widths keeps the round-capped arc stroke inside the
        // bounds, e.g. (4+4)/2 = 4 px per side.
        int irack = progressLineWidth + outLineWidth;
        arcRect.set(drawRect.left + (irack >> 1), drawRect.top + (irack >> 1),
                drawRect.right - (irack >> 1), drawRect.bottom - (irack >> 1));
        // Starts at 0 degrees (three o'clock) and sweeps clockwise, e.g. progress 2 of 3 gives 240
        // degrees.
        canvas.drawArc(arcRect, 0, 360 * (progress * 1.0f / max), false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Four times the combined widths, e.g. (4+4)*4 = 32 px added to the side.
        int pading = (outLineWidth + progressLineWidth) * 4;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        width = width > height ? width : height;
        width += pading;
        // Forces a square using the larger measured side plus the padding, so the arc rect (which
        // follows the drawing rect) is a circle; this may exceed the parent's spec.
        setMeasuredDimension(width, width);
    }


    /**
     * Static, holding only a WeakReference, so the message queue does not pin the view.
     */
    private static class UpdateTask implements Runnable {
        private WeakReference<CircleTextProgressbar> progressRef;

        UpdateTask(CircleTextProgressbar target) {
            progressRef = new WeakReference<>(target);
        }

        @Override
        public void run() {
            if (progressRef == null || progressRef.get() == null) {
                return;
            }
            //使用弱引用持有控件，避免控件无法被回收
            CircleTextProgressbar progress = progressRef.get();
            // Text reflects progress before this step: 25 becomes "2.5", default max 3 becomes
            // "0.3".
            progress.setText(String.format(Locale.CHINESE, "%d.%d", progress.progress / 10, progress.progress % 10));
            switch (progress.progressType) {
                case COUNT://向上
                    progress.progress++;
                    break;
                case COUNT_BACK://向下
                    progress.progress--;
                    break;
            }
            // COUNT_BACK with max 3 runs 3→2→1→0→-1; on -1 it clamps to 0 and hides the view, so
            // the listener saw 2, 1 and 0.
            if (progress.progress < 0 || progress.progress > progress.max) {
                //校验一道保证progress的数据是合法的
                progress.progress = progress.clampProgress(progress.progress);
                //停止发送
                progress.setVisibility(GONE);
                // The task is not reposted, which ends the run.
                progress.removeCallbacks(this);
            } else {
                if (progress.progressListener != null) {
                    progress.progressListener.onProgress(progress.listenerTag, progress.progress);
                }
                progress.invalidate();
                // Long division of timeMillis by max; timeMillis is read each step, so changing it
                // mid-run affects the remaining delays.
                progress.postDelayed(this, progress.timeMillis / progress.max);
            }
        }
    }

    /**
     * 读取进度
     *
     * @return 进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Values outside 0..max are clamped, e.g. with max 3, setProgress(5) stores 3.
        this.progress = clampProgress(progress);
        invalidate();
    }

    private int clampProgress(int progress) {
        if (progress > max) {
            progress = max;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    /**
     * 设置进度圆环颜色
     */
    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * 设置圆内背景颜色
     */
    public void setInCircleColor(@ColorInt int color) {
        // The cached inCircleColor is re-resolved right away for the current drawable state.
        this.inCircleColors = ColorStateList.valueOf(color);
        // Resolves the new single-colour list straight away, since no drawable-state change would
        // trigger it.
        updateInCircleColor();
        invalidate();
    }

    /**
     * 设置进度圆环宽度
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * 设置外圆环颜色
     */
    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    /**
     * 设置外圆环宽度
     */
    public void setOutLineWidth(@ColorInt int outLineWidth) {
        // Only invalidates; the padding added in onMeasure uses the new width only after the next
        // layout pass.
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 设置进度的最大值
     */
    public void setMax(int max) {
        this.max = max;
        // Same starting value as resetProgress: max when counting back, 0 when counting up; there
        // is no redraw until the next invalidate.
        this.progress = progressType == ProgressType.COUNT_BACK ? max : 0;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * 设置进度的方向，递增还是向下递减
     *
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        // Changing direction restarts progress from that direction's start value.
        resetProgress();
        invalidate();
    }

    /**
     * 因为进度显示方向有两种，该方法是将进度设成正确的初始状态如，当前方向为向上显示则进度为0，否则进度为Max
     */
    private void resetProgress() {
        switch (this.progressType) {
            case COUNT: {
                this.progress = 0;
                break;
            }
            case COUNT_BACK: {
                this.progress = this.max;
                break;
            }
        }
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * 设置进度圆环消失的总时间
     *
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    /**
     * 定义一个接口,进行进度的采集
     */
    public interface ProgressListener {
        /**
         * Called on the UI thread from UpdateTask with the tag given to setProgressListener and
         * the new progress.
         */
        void onProgress(int tag, int progress);
    }
}
