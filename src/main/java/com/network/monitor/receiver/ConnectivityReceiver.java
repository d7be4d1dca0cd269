/*
 * On each broadcast received, passes a Runnable to b.a().a(...). That Runnable calls
 * onNetworkAvailable on the AppContextHolder singleton only when j.b(context) returns true.
 * context is final so that the Runnable can capture it.
 */
package com.network.monitor.receiver;

import holder.AppContextHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.apm.d.b;
import com.bytedance.apm.util.j;

public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        b.a().a(new Runnable() {
            @Override
            public final void run() {
                if (j.b(context)) {
                    AppContextHolder.getInstance().onNetworkAvailable();
                }
            }
        });
    }
}
