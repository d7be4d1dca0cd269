/*
 * Holds an envelope string and a body string, and can parse the body as a JSON object.
 */
package app.envelope;

import android.text.TextUtils;

import org.json.JSONObject;

import app.net.util.ErrorLogger;

public final class Letter {
    public final String envelope;
    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getEnvelope() {
        return envelope;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns null for a null or empty body. It also returns null, after logging the parse error,
     * when the body is not valid JSON.
     */
    public JSONObject toJson() {
        if (TextUtils.isEmpty(this.body)) {
            return null;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(this.body);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return json;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", this.envelope, this.body);
    }
}
