/*
 * Holds the settings of one guide highlight, filled in through the nested Builder and read back
 * through the getters. The Builder writes straight into a single instance it creates up front, and
 * getConfig hands out that instance after giving it a zero RoundedRect when no shape was set.
 * Several Builder methods only forward to another setter under a second name.
 */
package ui.animation;

import android.graphics.RectF;
import android.view.View;

import app.callback.RectCallback;
import shape.RoundedRect;

/**
 * One highlight of a guide: the view to highlight (by id), the tip shown next to it, the shape
 * of the hole and where the tip sits.
 */
public class GuideHighlight {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    public int anchorId;
    public View target;
    public View tipView;
    public RoundedRect shape;
    /**
     * Defaults to all-zero offsets, so the tip sits right at the highlighted rect unless setBounds
     * or margins replaces it.
     */
    public Bounds bounds = new Bounds(0, 0, 0, 0);
    /**
     * Holds one of the LEFT, TOP, RIGHT, BOTTOM constants, and is BOTTOM (3) unless setPosition or
     * duration changes it.
     */
    public int position = BOTTOM;
    public RectF rect;
    /** Padding of the hole around the view: horizontal and vertical. */
    public float flags;
    public float scale;

    public View getTarget() {
        return target;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public RectCallback getCallback() {
        // The shape itself serves as the callback, since a RoundedRect is usable as a
        // RectCallback.
        return shape;
    }

    public float getFlags() {
        return flags;
    }

    public float getScale() {
        return scale;
    }

    public static class Builder {
        private final GuideHighlight config = new GuideHighlight();

        public Builder setAnchorId(int id) {
            config.anchorId = id;
            return this;
        }

        /**
         * Forwards to setAnchorId, so the value is stored as anchorId.
         */
        public Builder repeatCount(int id) {
            return setAnchorId(id);
        }

        public Builder setLayout(View tipView) {
            config.tipView = tipView;
            return this;
        }

        public Builder target(View tipView) {
            return setLayout(tipView);
        }

        public Builder setShape(RoundedRect shape) {
            config.shape = shape;
            return this;
        }

        public Builder setBounds(Bounds bounds) {
            config.bounds = bounds;
            return this;
        }

        public Builder margins(Bounds bounds) {
            return setBounds(bounds);
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder duration(int position) {
            return setPosition(position);
        }

        /**
         * Returns the same instance on every call, so setter calls made after it still change the
         * config already handed out.
         */
        public GuideHighlight getConfig() {
            if (config.shape == null) {
                config.shape = new RoundedRect(0, 0, 0);
            }
            return config;
        }
    }
}
