// Stand-in for the AMap SDK (com.amap.api.services.district.DistrictSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.district;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
