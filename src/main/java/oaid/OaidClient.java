package oaid;

import org.json.JSONObject;

/**
 * Turns the "oaid" object of the device info ({"id": …}) into the plain id text.
 */
public class OaidClient {
    public static String toOaidString(JSONObject oaid) {
        if (oaid == null) {
            return null;
        }
        String id = oaid.optString("id", null);
        if (id == null) {
            id = oaid.optString("oaid", null);
        }
        return id;
    }
}
