// Stand-in for the AMap SDK (com.autonavi.base.ae.gmap.GLMapEngine, the native map engine): not served; plain,
// nothing is animated.
package com.autonavi.base.ae.gmap;

public class GLMapEngine {
    public int getAnimateionsCount() {
        return 0;
    }
}
