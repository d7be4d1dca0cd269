/*
 * Tracks how the focus point of a multi-finger touch moves and reports it to a listener. onInput
 * handles pointer-down and early moves, using isWithinBounds to decide whether to call onStart.
 * onAction handles later moves, pointer-up and cancel. updateFocus measures the focus shift
 * between the incoming event and previousEvent and adds it to accumulated, so previousEvent must
 * be set before the first updateFocus call.
 */
package app.location;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 双指手势，记录两指焦点的位移
 */
@SuppressWarnings("checkstyle:executablestatementcount")
public final class TwoFingerGesture extends BaseGesture {
    // 常量
    public static final PointF ZERO = new PointF();

    // 事件监听
    public final TwoFingerListener listener;

    // 是否已经开始
    public boolean started;

    // 当前焦点
    public PointF currentFocus;

    // 上一个焦点
    public PointF previousFocus;

    // 累积的变化
    public PointF accumulated = new PointF();

    // 本次的位移
    public PointF delta = new PointF();

    /**
     * 构造器
     */
    @SuppressWarnings("checkstyle:magicnumber")
    public TwoFingerGesture(Context context, TwoFingerListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public final void reset() {
        super.reset();
        this.started = false;
    }

    @Override
    public final void onAction(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateFocus(event);
                final float span = this.currentSpan;
                final float baseSpan = this.baseSpan;
                // previousEvent is replaced only when the span ratio exceeds 0.67 and the listener
                // consumes the move. For example, with a base span of 300, a current span of 210
                // (0.70) qualifies but 180 (0.60) does not, and in that case the next delta is
                // still measured from the older event.
                if ((span / baseSpan) > 0.67f && this.listener.onMove(this)) {
                    // 超过阈值且监听器已处理，更新上一事件
                    this.previousEvent.recycle();
                    this.previousEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateFocus(event);
                // onEnd fires only while the flag is false, the same state in which onStart was
                // called, so end pairs with start.
                if (!this.started) {
                    this.listener.onEnd(this);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!this.started) {
                    this.listener.onEnd(this);
                }
                reset();
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public final void onInput(final int action, final MotionEvent event, final int w, final int h) {

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                // The copy is taken before updateFocus, which reads previousEvent; since both
                // focuses then come from the same event, the first delta is zero.
                this.previousEvent = MotionEvent.obtain(event);
                this.downTime = 0L;
                updateFocus(event);
                this.started = isWithinBounds(event, w, h);
                if (!this.started) {
                    this.handled = this.listener.onStart(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.started) {
                    // While the flag stays true, each move rechecks the bounds; once it turns
                    // false, onStart fires once and later moves skip the check.
                    this.started = isWithinBounds(event, w, h);
                    if (!this.started) {
                        this.handled = this.listener.onStart(this);
                    }
                }
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public final void updateFocus(final MotionEvent event) {
        super.updateFocus(event);
        final MotionEvent previousEvent = this.previousEvent;
        this.currentFocus = FocusGesture.getFocus(event);
        this.previousFocus = FocusGesture.getFocus(previousEvent);
        // Differing pointer counts, such as two before and three now, give a zero delta instead of
        // comparing focuses over different finger sets.
        if (this.previousEvent.getPointerCount() != event.getPointerCount()) {
            // 手指数量不匹配
            this.delta = ZERO;
        } else {
            // 记录一下位移
            this.delta = new PointF(this.currentFocus.x - this.previousFocus.x, this.currentFocus.y - this.previousFocus.y);
        }
        this.accumulated.x += this.delta.x;
        this.accumulated.y += this.delta.y;
    }

    /**
     * 获取本次位移
     */
    public final PointF getDelta() {
        return this.delta;
    }

    /**
     * 双指事件监听器
     */
    public interface TwoFingerListener {

        /**
         * 开始
         */
        boolean onStart(TwoFingerGesture gesture);

        /**
         * 移动
         */
        boolean onMove(TwoFingerGesture gesture);

        /**
         * 结束
         */
        void onEnd(TwoFingerGesture gesture);
    }
}
