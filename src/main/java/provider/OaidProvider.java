package provider;

import android.content.Context;

/**
 * One way of reading the device's OAID; null when it has none.
 */
public interface OaidProvider {
    String getOaid(Context context);
}
