// Stand-in for the AMap SDK (com.amap.api.col._3l, the marker interface of its request records): not served.
package com.amap.api.col._3l;

public interface u3007ou30070Ou30070O {
}
