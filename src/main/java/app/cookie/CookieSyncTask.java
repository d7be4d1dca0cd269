/*
 * Runnable that submits a CookieSetter for the cookie CookieHelper currently holds, and only when
 * that cookie is non-empty.
 */
package app.cookie;

import android.text.TextUtils;

import anet.channel.util.ALog;

public final class CookieSyncTask implements Runnable {

    @Override
    public void run() {

        try {
            if (!TextUtils.isEmpty(CookieHelper.getCookie())) {
                CookieHelper.submit(new CookieHelper.CookieSetter(CookieHelper.getCookie()));
            }

        } catch (Exception e) {
            // Any exception is logged here, so it never leaves run().
            ALog.e("anet.CookieManager", "", null, e, new Object[0]);
        }

    }
}
