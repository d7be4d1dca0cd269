package app.location;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base of the two-finger gestures: before a gesture is handled each event goes to onInput, after
 * to onAction. Keeps the previous event, the spans between the first two pointers and the edge
 * margin in which a pointer makes the gesture sloppy.
 */
public abstract class BaseGesture {
    public final Context context;
    public final float edgeSlop;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public long downTime;
    public boolean handled;
    public float currentSpan;
    public float baseSpan;

    public BaseGesture(Context context) {
        this.context = context;
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public boolean onTouchEvent(MotionEvent event, int width, int height) {
        int action = event.getActionMasked();
        if (!handled) {
            onInput(action, event, width, height);
        } else {
            onAction(action, event);
        }
        return true;
    }

    public abstract void onInput(int action, MotionEvent event, int width, int height);

    public abstract void onAction(int action, MotionEvent event);

    public void updateFocus(MotionEvent event) {
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        currentEvent = MotionEvent.obtain(event);
        currentSpan = span(event);
        baseSpan = previousEvent == null ? currentSpan : span(previousEvent);
        if (previousEvent != null) {
            downTime = event.getEventTime() - previousEvent.getEventTime();
        }
    }

    public static float span(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * True when one of the first two pointers lies in the edge margin of a width x height view:
     * such a gesture is not started.
     */
    public boolean isWithinBounds(MotionEvent event, int width, int height) {
        float right = width - edgeSlop;
        float bottom = height - edgeSlop;
        int count = Math.min(2, event.getPointerCount());
        for (int i = 0; i < count; i++) {
            float x = event.getX(i);
            float y = event.getY(i);
            if (x < edgeSlop || y < edgeSlop || x > right || y > bottom) {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        handled = false;
    }
}
