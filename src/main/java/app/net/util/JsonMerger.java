/*
 * Builds a new object holding the keys of both inputs, copying a first and then b, so b wins on
 * duplicate keys; null inputs are skipped.
 */
package app.net.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    public static JSONObject merge(JSONObject a, JSONObject b) {
        JSONObject result = new JSONObject();
        try {
            for (JSONObject obj : new JSONObject[]{a, b}) {
                if (obj != null) {
                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        result.put(key, obj.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSON error, the keys copied so far are returned.
            ErrorLogger.log(e);
        }
        return result;
    }
}
