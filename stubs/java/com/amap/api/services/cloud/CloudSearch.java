// Stand-in for the AMap SDK (com.amap.api.services.cloud.CloudSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.cloud;

public class CloudSearch {
    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);

        void onCloudItemDetailSearched(CloudItemDetail item, int rCode);
    }
}
