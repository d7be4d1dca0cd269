/*
 * Listens for connectivity broadcasts. When the active network is reported available, it posts a
 * NetworkBean carrying true on the default EventBus so subscribers can react to the network coming
 * back.
 */
package com.evvofen.yumeng.broadcast;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvofen.yumeng.bean.NetworkBean;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            boolean isAvailable = false;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    isAvailable = true;
                }
            }
            // Only the available case posts. A lost network, a missing manager or a null active
            // network posts nothing.
            if (isAvailable == true){
                NetworkBean data = new NetworkBean(true);
                EventBus.getDefault().post(data);
            }
        }catch (Exception e){

        }
    }

}
