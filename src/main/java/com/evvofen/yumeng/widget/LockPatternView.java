/*
 * Draws a 3x3 dot grid and turns one touch gesture into an ordered list of distinct cells. A down
 * event resets the pattern and starts a stroke, and each move adds the dot under the finger. On
 * lift the listener gets a copy of the pattern, which stays drawn until clearPattern or the next
 * touch. onDraw paints the joining lines, a trailing line to the finger while drawing, and the
 * dots in the mode's colour.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 3x3 gesture-lock grid: a finger drawn across the dots builds a pattern of cells, reported to
 * the listener when the finger lifts. Wrong mode draws the pattern in red until it is cleared.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    /**
     * Nine shared instances, one per grid position, so of always returns the same object for a row
     * and column. That lets the pattern list use identity through the default equals for contains.
     * Indices outside 0..2 throw ArrayIndexOutOfBoundsException.
     */
    public static final class PatternCell {
        private static final PatternCell[][] CELLS = new PatternCell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new PatternCell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static PatternCell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * The cells in the order they were touched, with no repeats, because addCell rejects cells
     * already present.
     */
    private final List<PatternCell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean tactileFeedback;
    /**
     * The last touch point, kept for onDraw to draw the line from the last cell to the finger
     * while drawing is true.
     */
    private float touchX;
    private float touchY;
    private boolean drawing;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(8f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Resets the mode to Correct as well, so a Wrong display ends here, and tells the listener.
     */
    public void clearPattern() {
        pattern.clear();
        displayMode = DisplayMode.Correct;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    /**
     * The grid is a square of side min(width, height) centred in the view. For a 300x450 view each
     * cell is 100, and centerY(0) = (450 - 300) / 2 + 50 = 125.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
    }

    /**
     * A touch counts only within a third of a cell from a dot's centre, so with 100-pixel cells
     * only points 33.3 pixels or less from the centre hit. Points between dots return null.
     */
    private PatternCell hit(float x, float y) {
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return PatternCell.of(row, column);
                }
            }
        }
        return null;
    }

    /**
     * The listener gets a read-only view of the live list, which changes as more cells are added,
     * not a snapshot.
     */
    private void addCell(PatternCell cell) {
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternCellAdded(Collections.unmodifiableList(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            // A new stroke discards any previous pattern and Wrong display before the first cell
            // is tested.
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                displayMode = DisplayMode.Correct;
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(hit(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                addCell(hit(touchX, touchY));
                break;
            // A gesture that touched no dot reports nothing. The listener gets its own copy, so
            // later strokes do not change the list it holds.
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            // A cancelled gesture drops the pattern and reports onPatternCleared rather than a
            // detection.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
            default:
                break;
        }
        // Each handled event redraws, so the trailing line follows the finger on every move.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines and selected dots share one colour, which depends only on whether the mode is
        // Wrong.
        int color = displayMode == DisplayMode.Wrong ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0xFF, 0x4D, 0x7A);
        linePaint.setColor(color);
        float radius = cellSize() / 8;
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        // The trailing line is drawn only during the gesture. After lift only the joins between
        // cells remain.
        if (drawing && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(pattern.contains(PatternCell.of(row, column)) ? color : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }
}
