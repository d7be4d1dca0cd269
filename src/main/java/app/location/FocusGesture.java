/*
 * Base for one multi-touch gesture: onTouchEvent sends each event to handlePointer while moving is
 * false and to handleAction once it is true, and consumes every event. update keeps its own copy
 * of the latest event and derives the two span values and the time gap from it and lastEvent.
 * reset recycles both held copies and clears moving, so a new gesture starts from the
 * handlePointer path.
 */
package app.location;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Base of the focus-tracking gestures, and the focus (centroid of all pointers) of an event.
 * Until a gesture is moving each event goes to handlePointer, after that to handleAction.
 */
public abstract class FocusGesture {
    public final Context context;
    public MotionEvent lastEvent;
    public MotionEvent currentEvent;
    public long lastEventTime;
    public boolean moving;
    public float currentSpan;
    public float previousSpan;

    public FocusGesture(Context context) {
        this.context = context;
    }

    /**
     * The focus is the mean of all pointer coordinates; for example, pointers at (0,0) and
     * (100,50) give (50,25).
     */
    public static PointF getFocus(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0f;
        float y = 0f;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / count, y / count);
    }

    public PointF centroid(MotionEvent event) {
        return getFocus(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!moving) {
            handlePointer(action, event, event.getActionIndex(), event.getPointerCount());
        } else {
            handleAction(action, event);
        }
        // Returning true reports every event as handled, whichever path it took.
        return true;
    }

    public abstract void handleAction(int action, MotionEvent event);

    /**
     * onTouchEvent passes the action index and the pointer count as the last two arguments.
     */
    public abstract void handlePointer(int action, MotionEvent event, int activePointerIdx, int currentPointerIdx);

    public void update(MotionEvent event) {
        // The previous copy is recycled before it is replaced, so each pooled MotionEvent is
        // released exactly once.
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        // A copy is kept because the dispatched event may be recycled by the framework after the
        // call returns.
        currentEvent = MotionEvent.obtain(event);
        // Both spans are read from the pressure of the acting pointer; when there is no lastEvent,
        // the previous span is set equal to the current one.
        currentSpan = event.getPressure(event.getActionIndex());
        previousSpan = lastEvent == null ? currentSpan : lastEvent.getPressure(lastEvent.getActionIndex());
        // The gap in milliseconds is updated only when there is a lastEvent; otherwise it keeps
        // its old value.
        if (lastEvent != null) {
            lastEventTime = event.getEventTime() - lastEvent.getEventTime();
        }
    }

    public void reset() {
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        moving = false;
    }
}
