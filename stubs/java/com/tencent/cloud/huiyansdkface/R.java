// Stand-in for the Tencent Huiyan face verification SDK (its R): not served; the one colour used maps to a framework colour.
package com.tencent.cloud.huiyansdkface;

public final class R {
    public static final class color {
        public static final int wbcf_translucent_background = android.R.color.transparent;
    }
}
