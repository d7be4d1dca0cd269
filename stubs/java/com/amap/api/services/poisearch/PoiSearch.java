// Stand-in for the AMap SDK (com.amap.api.services.poisearch.PoiSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
