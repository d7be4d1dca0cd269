// Stand-in for the AMap SDK (com.autonavi.amap.mapcore.DPoint, a pooled x/y point): not served.
package com.autonavi.amap.mapcore;

import java.util.ArrayDeque;

public class DPoint {
    private static final ArrayDeque<DPoint> POOL = new ArrayDeque<>();
    public double x;
    public double y;

    public static DPoint obtain() {
        synchronized (POOL) {
            DPoint p = POOL.poll();
            return p != null ? p : new DPoint();
        }
    }

    public static DPoint obtain(double x, double y) {
        DPoint p = obtain();
        p.x = x;
        p.y = y;
        return p;
    }

    /** Gives the point back to the pool; it must not be used after. */
    public void recycle() {
        synchronized (POOL) {
            if (POOL.size() < 32) {
                POOL.push(this);
            }
        }
    }
}
