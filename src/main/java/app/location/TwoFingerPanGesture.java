/*
 * Tracks the movement of the focus point of a multi-touch gesture and reports it to a
 * GestureListener. handlePointer sets the baseline event and starts the move, handleAction updates
 * the movement and ends it, and update measures the focus shift between the current event and the
 * baseline event lastEvent, adding it to accumulatedDelta.
 */
package app.location;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class TwoFingerPanGesture extends FocusGesture {
    /**
     * A shared instance stands for "no movement"; callers must not change the point returned by
     * getDelta, since it may be this one.
     */
    public static final PointF ZERO_POINT = new PointF();
    public PointF accumulatedDelta = new PointF();
    public PointF currentFocus;
    public PointF delta = new PointF();
    public final GestureListener listener;
    public PointF previousFocus;

    public interface GestureListener {
        boolean onMove(TwoFingerPanGesture panGesture);

        boolean onMoveBegin(TwoFingerPanGesture panGesture);

        void onMoveEnd(TwoFingerPanGesture panGesture);
    }

    public TwoFingerPanGesture(Context context, GestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void handleAction(int action, MotionEvent event) {
        if (action != 1) {
            if (action == 2) {
                update(event);
                // The negated test also rejects NaN from 0/0; the update is dropped when the span
                // shrinks by a third or more, for example 300 down to 180 gives 0.6.
                if (!(this.currentSpan / this.previousSpan > 0.67f)) {
                    return;
                }
                if (event.getPointerCount() <= 1) {
                    // Only a handled move moves the baseline forward; when onMove returns false,
                    // the next delta is still measured from the older event, so the movement adds
                    // up.
                    if (this.listener.onMove(this)) {
                        this.lastEvent.recycle();
                        this.lastEvent = MotionEvent.obtain(event);
                        return;
                    }
                    return;
                }
                return;
            } else if (action != 3) {
                return;
            }
        }
        // Actions 1 and 3 end the gesture: the listener is told, then the state is reset.
        this.listener.onMoveEnd(this);
        reset();
    }

    @Override
    public final void handlePointer(int action, MotionEvent event, int activePointerIdx, int currentPointerIdx) {
        if (action == 0) {
            reset();
            this.lastEvent = MotionEvent.obtain(event);
            this.lastEventTime = 0;
            update(event);
        } else if (action != 2) {
            if (action == 5) {
                MotionEvent motionEvent = this.lastEvent;
                if (motionEvent != null) {
                    motionEvent.recycle();
                }
                this.lastEvent = MotionEvent.obtain(event);
                update(event);
            }
        } else {
            // Whether the gesture counts as moving comes from the listener's answer to
            // onMoveBegin.
            this.moving = this.listener.onMoveBegin(this);
        }
    }

    @Override
    public final void update(MotionEvent event) {
        super.update(event);
        MotionEvent lastEvent = this.lastEvent;
        this.currentFocus = centroid(event);
        this.previousFocus = centroid(lastEvent);
        // When a finger is added or lifted, the centroid jumps, so the delta is set to zero and
        // this event becomes the new baseline instead of producing a false move.
        boolean pointerCountChanged = this.lastEvent.getPointerCount() != event.getPointerCount();
        PointF focus = this.currentFocus;
        float f = focus.x;
        PointF lastFocus = this.previousFocus;
        PointF offset = new PointF(f - lastFocus.x, focus.y - lastFocus.y);
        this.delta = pointerCountChanged ? ZERO_POINT : offset;
        if (pointerCountChanged) {
            this.lastEvent.recycle();
            this.lastEvent = MotionEvent.obtain(event);
        }
        // Adds up the movement across all updates since the last reset.
        PointF total = this.accumulatedDelta;
        total.x += this.delta.x;
        total.y += this.delta.y;
    }

    public final PointF getDelta() {
        return this.delta;
    }
}
