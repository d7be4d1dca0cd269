/*
 * Receives named results with JSON array parameters and reports whether it is ready.
 */
package app.identity;

import org.json.JSONArray;

public interface ResultListener {


    void onResult(String eventName, JSONArray parameters);

    boolean isReady();
}
