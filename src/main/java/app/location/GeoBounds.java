/*
 * Immutable axis-aligned rectangle given by its x and y limits, with a centre precomputed at
 * construction. It answers point containment, overlap with another rectangle and full containment
 * of one. Edges count as inside for containment but not for overlap.
 */
package app.location;

import com.autonavi.amap.mapcore.DPoint;

/**
 * 封装了地理空间矩形区域的x,y极值
 */
public final class GeoBounds {
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;

    /**
     * The argument order is minX, maxX, minY, maxY, and min is not checked to be at most max. For
     * x 0..10 and y 20..40 the centre is (5, 30).
     */
    public GeoBounds(double min_x, double max_x, double min_y, double max_y) {
        this.minX = min_x;
        this.minY = min_y;
        this.maxX = max_x;
        this.maxY = max_y;
        this.centerX = (this.minX + this.maxX) / 2.0d;
        this.centerY = (this.minY + this.maxY) / 2.0d;
    }

    public final boolean containsXY(double x, double y) {
        // Bounds are inclusive: with x 0..10 and y 20..40, the point (10, 40) is inside.
        return this.minX <= x && x <= this.maxX && this.minY <= y && y <= this.maxY;
    }

    public final boolean containsPoint(DPoint point) {
        return containsXY(point.x, point.y);
    }

    public final boolean intersectsRect(double min_x, double max_x, double min_y, double max_y) {
        // Comparisons are strict, so rectangles that only share an edge, such as x 0..10 and
        // 10..20, do not intersect.
        return min_x < this.maxX && this.minX < max_x && min_y < this.maxY && this.minY < max_y;
    }

    public final boolean intersects(GeoBounds rb) {
        return intersectsRect(rb.minX, rb.maxX, rb.minY, rb.maxY);
    }

    public final boolean containsBounds(GeoBounds other) {
        // Comparisons are inclusive, so a rectangle identical to this one counts as contained.
        return other.minX >= this.minX && other.maxX <= this.maxX && other.minY >= this.minY
            && other.maxY <= this.maxY;
    }

    public final double centerX;
    public final double centerY;
}
