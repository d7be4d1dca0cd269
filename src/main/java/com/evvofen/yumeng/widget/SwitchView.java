/*
 * Draws a pill-shaped toggle switch and animates it between off and on. onSizeChanged turns the
 * view size into the track path and the knob geometry. onDraw paints from that geometry, from the
 * pair previousState and state, and from two progress values that drop by 0.1 each frame; it
 * redraws until both reach zero. A tap on a settled switch moves it to an intermediate state and
 * asks the listener to choose the final one. The default listener answers through setStateAnimated
 * with the opposite state, which restarts the progress values; setState jumps without animation,
 * while setChecked animates.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvofen.yumeng.R;

public class SwitchView extends View {
    /**
     * state holds one of the four STATE values, and the default 1 starts the switch off;
     * previousState is what computeKnobX compares it with to pick the knob's path.
     */
    public int state = 1;
    public int previousState = 1;
    static final int STATE_OFF = 1;
    // States 2 and 3: touched and waiting for the listener to settle the state; touches are ignored meanwhile
    static final int STATE_DISABLED_OFF = 2;
    static final int STATE_ON = 4;
    static final int STATE_DISABLED_ON = 3;
    /**
     * Both values run from 1 down to 0 in steps of 0.1 per onDraw, so an animation lasts about ten
     * frames; animProgress drives the colour fill and thumbProgress drives the knob's slide and
     * stretch.
     */
    public float animProgress;
    public float thumbProgress;

    public int viewWidth;
    public int viewHeight;
    public float leftPadding;
    public float rightEdge;
    /**
     * onSizeChanged sets minX and endX to 0; they are the knob's left resting offset in
     * computeKnobX.
     */
    public float minX;
    public float endX;
    /**
     * knobOnX puts the knob at the right end of the track, and knobOffX lies innerGap to its left,
     * which is where the knob sits while an on switch is pressed.
     */
    public float knobOnX;
    public float knobOffX;

    public float arcLeft;
    public float trackHeight;
    public float trackInnerWidth;
    public float trackInnerHeight;

    public RadialGradient shadowGradient;
    /**
     * This is the rest scale of the off-coloured overlay; because ringWidth is always 5% of
     * trackInnerHeight, it works out to 0.95.
     */
    public float scaleRatio;
    public float centerX;
    public float centerY;

    public float innerTop;
    public float innerLeft;
    public float trackBottom;
    public float innerRight;
    public float innerDiameter;
    public float thumbRadius;
    /**
     * innerGap, 20% of thumbRadius, is the furthest the knob stretches sideways; ringWidth is the
     * margin between the knob and the track edge.
     */
    public float innerGap;
    public float ringWidth;

    public float knobYOffset;
    public final RectF knobBounds = new RectF();
    public final Path knobPath = new Path();
    public final Path trackPath = new Path();

    public int offColor;
    public int onColor;
    public int offKnobColor;
    public int onKnobColor;
    public int borderColor;
    public int borderWidth;

    public final Paint paint = new Paint();
    /**
     * The default listener completes a tap by animating to the opposite state: the tap that moved
     * 1 to 2 calls onSwitchOn, which ends in 4, and the tap that moved 4 to 3 ends in 1.
     */
    public OnStateChangedListener stateListener = new OnStateChangedListener() {
        @Override
        public void onSwitchOff() {
            SwitchView.dispatchState(SwitchView.this, 1);
        }

        @Override
        public void onSwitchOn() {
            SwitchView.dispatchState(SwitchView.this, 4);
        }
    };

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The attributes are read by index into R.styleable.SwitchView, so indexes 0 to 4 must
        // follow that array's order: off knob, on knob, off track, on track, border.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        this.offColor = typedArray.getColor(2, context.getResources().getColor(R.color.color_ddd));
        this.onColor = typedArray.getColor(3, context.getResources().getColor(R.color.color_44E1CF));
        this.offKnobColor = typedArray.getColor(0, context.getResources().getColor(R.color.white));
        this.onKnobColor = typedArray.getColor(1, context.getResources().getColor(R.color.white));
        // The value -1 means no border; as an ARGB int it equals opaque white, so a white border
        // colour also draws no border and leaves borderWidth at 0.
        this.borderColor = typedArray.getColor(4, -1);
        typedArray.recycle();
        if (this.borderColor != -1) {
            // This is one dp rounded to the nearest pixel: density 2.0 gives (int) 2.5 = 2, and
            // density 3.0 gives 3.
            this.borderWidth = (int) (1.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setAntiAlias(true);
        // States 3 and 4 use the on colours, so pressing an on switch (3) keeps its colours until
        // the final state arrives.
        boolean isOn = this.state == 4 || this.state == 3;
        // The border is stroked before the fill, and the fill then covers the inner half of the
        // stroke, because a stroke is centred on its path.
        if (this.borderColor != -1) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float) this.borderWidth);
            this.paint.setColor(this.borderColor);
            canvas.drawPath(this.trackPath, this.paint);
        }

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(isOn ? this.onColor : this.offColor);
        canvas.drawPath(this.trackPath, this.paint);
        // Each frame lowers both progress values by 0.1, clamped at 0, before they are used, so a
        // value set to 1 is first drawn at 0.9.
        this.animProgress = this.animProgress - 0.1F > 0.0F ? this.animProgress - 0.1F : 0.0F;
        this.thumbProgress = this.thumbProgress - 0.1F > 0.0F ? this.thumbProgress - 0.1F : 0.0F;
        // An off-coloured copy of the track is drawn over the fill and scaled about a pivot. When
        // on, its scale shrinks from animProgress*0.95 to 0 while the pivot slides from centerX
        // toward knobOnX + thumbRadius, revealing onColor. When off, the scale grows from 0 to
        // 0.95.
        float scaleDeltaRatio = (isOn ? this.animProgress : 1.0F - this.animProgress) * this.scaleRatio;
        float translateDeltaX = (isOn ? 1.0F - this.animProgress : this.animProgress) * (this.knobOnX + this.thumbRadius - this.centerX);
        canvas.save();
        canvas.scale(scaleDeltaRatio, scaleDeltaRatio, this.centerX + translateDeltaX, this.centerY);
        this.paint.setColor(this.offColor);
        canvas.drawPath(this.trackPath, this.paint);
        canvas.restore();
        canvas.save();
        // Only the horizontal offset from computeKnobX remains, because the vertical translate is
        // undone after updateInnerPath; the knob is then shrunk to 90% about its own centre at
        // (innerDiameter/2, innerDiameter/2).
        canvas.translate(this.computeKnobX(this.thumbProgress), this.knobYOffset);
        // In the pressed states 2 and 3 the stretch grows from 0.1 to 1 as thumbProgress falls; in
        // states 1 and 4 it shrinks back from 0.9 to 0.
        updateInnerPath(this.state == 3 || this.state == 2 ? 1.0F - this.thumbProgress : this.thumbProgress);
        canvas.translate(0.0F, -this.knobYOffset);
        canvas.scale(0.9F, 0.9F, this.innerDiameter / 2.0F, this.innerDiameter / 2.0F);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(isOn ? this.onKnobColor : this.offKnobColor);
        canvas.drawPath(this.knobPath, this.paint);
        canvas.restore();
        // Resetting the paint means each draw starts from defaults, which is why anti-alias and
        // style are set again at the top.
        this.paint.reset();
        // The view keeps invalidating itself until both progress values reach 0, which is what
        // keeps the animation running.
        if (this.animProgress > 0.0F || this.thumbProgress > 0.0F) {
            invalidate();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as they are, whatever the mode, so wrap_content receives the
        // full size the parent offers.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.leftPadding = (float) this.borderWidth;
        this.arcLeft = (float) this.borderWidth;
        this.rightEdge = (float) (w - this.borderWidth);
        // The track fills the top 91% of the height, and the remaining 9% becomes knobYOffset. For
        // example, with w=200, h=60 and no border: trackHeight=54.6, thumbRadius=25.935,
        // innerGap=5.187, ringWidth=2.73, knobOnX=145.4, knobOffX=140.213.
        this.trackHeight = (float) h * 0.91F;
        this.trackInnerWidth = this.rightEdge - this.arcLeft;
        this.trackInnerHeight = this.trackHeight - (float) this.borderWidth;
        this.centerX = (this.arcLeft + this.rightEdge) / 2.0F;
        this.centerY = (this.leftPadding + this.trackHeight) / 2.0F;
        this.knobYOffset = (float) h - this.trackHeight;
        this.innerTop = (float) this.borderWidth;
        this.innerLeft = (float) this.borderWidth;
        this.trackBottom = this.trackHeight;
        this.innerRight = this.trackHeight;
        this.innerDiameter = this.trackHeight - (float) this.borderWidth;
        this.thumbRadius = (this.trackHeight - (float) this.borderWidth) / 2.0F * 0.95F;
        this.innerGap = this.thumbRadius * 0.2F;
        this.ringWidth = ((this.trackHeight - (float) this.borderWidth) / 2.0F - this.thumbRadius) * 2.0F;
        this.knobOnX = this.trackInnerWidth - this.innerDiameter;
        this.knobOffX = this.knobOnX - this.innerGap;
        this.minX = 0.0F;
        this.endX = 0.0F;
        this.scaleRatio = 1.0F - this.ringWidth / this.trackInnerHeight;
        // The track is two half-circles whose diameter is trackHeight minus the border: the left
        // one is swept from 90° and the right one from 270°. arcTo's connecting lines and close()
        // join them into a pill.
        RectF rectF = new RectF(this.arcLeft, this.leftPadding, this.trackHeight, this.trackHeight);
        this.trackPath.reset();
        this.trackPath.arcTo(rectF, 90.0F, 180.0F);
        rectF.left = this.rightEdge - this.trackHeight;
        rectF.right = this.rightEdge;
        this.trackPath.arcTo(rectF, 270.0F, 180.0F);
        this.trackPath.close();
        // Only this method sets top and bottom; updateInnerPath rewrites just left and right, so
        // it depends on onSizeChanged having run first.
        this.knobBounds.left = this.innerLeft;
        this.knobBounds.right = this.innerRight;
        this.knobBounds.top = this.innerTop + this.ringWidth / 2.0F;
        this.knobBounds.bottom = this.trackBottom - this.ringWidth / 2.0F;
        this.shadowGradient = new RadialGradient(this.innerDiameter / 2.0F, this.innerDiameter / 2.0F, this.innerDiameter / 2.0F, 0xFF000000, 0, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only in a settled state (1 or 4) and only while at least one
        // progress value is 0; in any other case every event goes straight to super.
        if ((this.state == STATE_ON || this.state == STATE_OFF) && this.animProgress * this.thumbProgress == 0.0F) {
            switch (event.getAction()) {
                // Claiming ACTION_DOWN is what allows the matching ACTION_UP to arrive.
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    // Any release toggles the switch wherever it lands: 1 goes to 2 and 4 goes to
                    // 3, thumbProgress restarts the knob animation, and the listener is asked for
                    // the opposite state.
                    this.previousState = this.state;
                    if (this.state == STATE_OFF) {
                        this.transitionTo(STATE_DISABLED_OFF);
                    } else if (this.state == STATE_ON) {
                        this.transitionTo(STATE_DISABLED_ON);
                    }

                    this.thumbProgress = 1.0F;
                    this.invalidate();
                    // The pressed state ends only when setState, setChecked or setStateAnimated
                    // moves state back to 1 or 4.
                    if (this.stateListener != null) {
                        if (this.state == STATE_DISABLED_OFF) {
                            this.stateListener.onSwitchOn();
                        } else if (this.state == STATE_DISABLED_ON) {
                            this.stateListener.onSwitchOff();
                        }
                    }
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnStateChangedListener(SwitchView.OnStateChangedListener listener) {
        // Rejecting null means the default listener can be replaced but never removed through this
        // setter.
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        } else {
            this.stateListener = listener;
        }
    }

    public void setState(boolean on) {
        // This jumps without animation and leaves the progress values as they are. With both at 0,
        // computeKnobX lands on the end position; for example, going from 1 to 4 gives knobOnX.
        int newState = on ? STATE_ON : STATE_OFF;
        if (newState != this.state) {
            this.transitionTo(newState);
        }

    }

    // Knob offset for the transition from previousState to state at the given progress
    public final float computeKnobX(float progress) {
        float knobX;
        // The difference state - previousState picks the transition, and progress runs from 1 to
        // 0, so each formula starts at the old position and ends at the new one. For example, 4
        // after 1 with knobOnX 145.4 gives 145.4 - 145.4*0.9 = 14.54 on the first frame and 145.4
        // at the end.
        switch (this.state - this.previousState) {
            // A difference of -3 is 1 after 4: the knob slides from knobOnX back to minX.
            case -3:
                knobX = this.minX + (this.knobOnX - this.minX) * progress;
                break;
            // A difference of -2 is either 1 after 3 (knobOffX to minX) or 2 after 4 (knobOnX to
            // endX).
            case -2:
                if (this.state == STATE_OFF) {
                    knobX = this.minX + (this.knobOffX - this.minX) * progress;
                } else if (this.state == STATE_DISABLED_OFF) {
                    knobX = this.endX + (this.knobOnX - this.endX) * progress;
                } else {
                    knobX = 0.0F;
                }
                break;
            // A difference of -1 is 3 after 4, a press on an on switch: the offset knobOffX +
            // innerGap*p together with the stretch (1-p)*innerGap keeps the knob's right edge
            // fixed while it widens leftward. The other case, 1 after 2, stays at 0.
            case -1:
                if (this.state == STATE_DISABLED_ON) {
                    knobX = this.knobOffX + (this.knobOnX - this.knobOffX) * progress;
                } else if (this.state == STATE_OFF) {
                    knobX = this.minX + (this.endX - this.minX) * progress;
                } else {
                    knobX = 0.0F;
                }
                break;
            // A difference of 1 is either 2 after 1, where the knob stays at 0 and only stretches
            // rightward, or 4 after 3, where it moves back from knobOffX to knobOnX.
            case 1:
                if (this.state == STATE_DISABLED_OFF) {
                    knobX = this.endX - (this.endX - this.minX) * progress;
                } else if (this.state == STATE_ON) {
                    knobX = this.knobOnX - (this.knobOnX - this.knobOffX) * progress;
                } else {
                    knobX = 0.0F;
                }
                break;
            // A difference of 2 is 4 after 2, the usual end of a tap on an off switch: the knob
            // moves from endX to knobOnX.
            case 2:
                if (this.state == STATE_ON) {
                    knobX = this.knobOnX - (this.knobOnX - this.endX) * progress;
                } else if (this.state == STATE_ON) {
                    knobX = this.knobOffX - (this.knobOffX - this.minX) * progress;
                } else {
                    knobX = 0.0F;
                }
                break;
            // A difference of 3 is 4 after 1: the knob moves from minX to knobOnX.
            case 3:
                knobX = this.knobOnX - (this.knobOnX - this.minX) * progress;
                break;
            // Equal states give 0, as at start-up when both are 1.
            default:
                knobX = 0.0F;
                break;
        }
        return knobX - this.minX;
    }

    public final void updateInnerPath(float progress) {
        // The knob is a left half-circle plus a right half-circle whose box is shifted right by
        // progress*innerGap. At 0 it is a circle; with innerGap 5.187 and progress 0.5 it is about
        // 2.6 px wider.
        this.knobPath.reset();
        this.knobBounds.left = this.innerLeft + this.ringWidth / 2.0F;
        this.knobBounds.right = this.innerRight - this.ringWidth / 2.0F;
        this.knobPath.arcTo(this.knobBounds, 90.0F, 180.0F);
        this.knobBounds.left = this.innerLeft + progress * this.innerGap + this.ringWidth / 2.0F;
        this.knobBounds.right = this.innerRight + progress * this.innerGap - this.ringWidth / 2.0F;
        this.knobPath.arcTo(this.knobBounds, 270.0F, 180.0F);
        this.knobPath.close();
    }

    public final void transitionTo(int newState) {
        // The old state is recorded for computeKnobX; postInvalidate schedules a redraw from any
        // thread.
        this.previousState = this.state;
        this.state = newState;
        this.postInvalidate();
    }

    public final synchronized void setStateAnimated(int newState) {
        // Only 1 and 4 are accepted, and only as a change. animProgress restarts when the colour
        // flips: to 4 from previousState 1 or 2, or to 1 from 4 or 3. After a tap on an off switch
        // (state 2, previousState 1), a call with 4 sets both values to 1, and transitionTo makes
        // previousState 2, so the knob follows the case 2 path.
        if (newState != this.state) {
            if (newState == STATE_ON || newState == STATE_OFF) {
                if (newState != STATE_ON || this.previousState != STATE_OFF && this.previousState != STATE_DISABLED_OFF) {
                    if (newState == STATE_OFF && (this.previousState == STATE_ON || this.previousState == STATE_DISABLED_ON)) {
                        this.animProgress = 1.0F;
                    }
                } else {
                    this.animProgress = 1.0F;
                }

                this.thumbProgress = 1.0F;
                this.transitionTo(newState);
            }

        }
    }

    public static void dispatchState(SwitchView sw, int state) {
        // This static entry point is what the default listener calls.
        sw.setStateAnimated(state);
    }

    public int getState() {
        // The returned state is the raw value, which can be 2 or 3 while a tap waits for its
        // listener.
        return this.state;
    }

    public void setChecked(boolean checked) {
        // This is the animated counterpart of setState.
        int newState = checked ? STATE_ON : STATE_OFF;
        this.setStateAnimated(newState);
    }

    /**
     * The listener is called once per accepted tap: onSwitchOn when the switch was off,
     * onSwitchOff when it was on.
     */
    public interface OnStateChangedListener {
        void onSwitchOff();

        void onSwitchOn();
    }
}
