/*
 * Persists SdkConfig records as a JSON array under the preference key "rbck" and reads them back.
 * The config built in the constructor is passed to every PrefStore call. saveRecord serializes
 * through toJsonArray and toJson, and loadRecords parses through parseRecords and parseRecord.
 * toJson and parseRecord share the field keys "a" to "d", so they must change together.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3l.fe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 以JSON形式缓存SDK配置记录
public final class RecordCache {
    public SdkConfig config = null;

    public RecordCache(String sdkKey) {
        // If the builder throws fe, config stays null and that null is what PrefStore later
        // receives.
        try {
            this.config = new SdkConfig.Builder(sdkKey, "1.0", "1.0.0").
                    setSdkPackages(new String[]{"info"}).
                    build();
        } catch (fe e) {
        }
    }

    /**
     * 储存SDK记录
     * @param context    上下文
     * @param sdk        待储存的SDK
     */
    public final void saveRecord(Context context, SdkConfig sdk) {
        if (sdk == null) {
            return;
        }
        // A single record is still stored as an array so that loadRecords, which expects an array,
        // can parse it.
        final List<SdkConfig> affairs = new ArrayList<>();
        affairs.add(sdk);
        String value = toJsonArray(affairs).toString();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        PrefStore.putString(context, this.config, "rbck", value);
    }

    /**
     * 加载本地缓存的SDK记录
     * @return SDK记录列表，解析失败时为空列表
     */
    public final List<SdkConfig> loadRecords(Context context) {
        String data = PrefStore.getString(context, this.config, "rbck");
        List<SdkConfig> list;
        try {
            // Text that fails to parse as a JSON array yields an empty list instead of an
            // exception.
            list = parseRecords(new JSONArray(data));
        } catch (JSONException e) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static SdkConfig parseRecord(JSONObject json) {
        if (json == null) {
            return null;
        }
        SdkConfig sdkConfig = null;
        try {
            // Missing "a", "b" or "c" do not throw here; a missing "d" leaves jsonArray null, so
            // length() throws and the catch below returns null.
            String key = json.optString("a");
            String secret = json.optString("b");
            String token = json.optString("c");
            JSONArray jsonArray = json.optJSONArray("d");
            final List<String> packages = new ArrayList<>();
            for (int pos = 0; pos < jsonArray.length(); pos++) {
                packages.add(jsonArray.getString(pos));
            }
            // The stored key feeds both the first and the third builder arguments.
            sdkConfig = new SdkConfig.Builder(key, secret, key).
                    setToken(token).
                    setSdkPackages(packages.toArray(new String[0])).
                    build();
        } catch (Throwable throwable) {
        }
        return sdkConfig;
    }

    /**
     * 解析Json返回所有记录
     *
     * @param array SDK记录的原始json数组
     * @return SDK记录
     */
    public static List<SdkConfig> parseRecords(JSONArray array) {
        if (array.length() == 0) {
            return new ArrayList<>();
        }
        final List<SdkConfig> list = new ArrayList<>();
        for (int pos = 0; pos < array.length(); pos++) {
            // Entries that are not objects, or that parseRecord rejects, are skipped, so three
            // entries with one lacking "d" give a two-element list.
            SdkConfig sdkConfig = null;
            try {
                sdkConfig = parseRecord(array.getJSONObject(pos));
            } catch (JSONException e) {
            }
            if (sdkConfig == null) {
                continue;
            }
            list.add(sdkConfig);
        }
        return list;
    }


    /**
     * SDK记录集合转化为json数组
     * @param sdks SDK记录集合
     * @return json数组对象
     */
    public static JSONArray toJsonArray(List<SdkConfig> sdks) {
        if (sdks.size() == 0) {
            return new JSONArray();
        }
        final JSONArray array = new JSONArray();
        for (SdkConfig sdk : sdks) {
            JSONObject json = toJson(sdk);
            array.put(json);
        }
        return array;
    }

    /**
     * SDK记录转化为json
     * @param sdk SDK记录
     * @return json对象
     */
    public static JSONObject toJson(SdkConfig sdk) {
        final JSONObject json = new JSONObject();
        try {
            json.put("a", sdk.getKey());
            json.put("b", sdk.getSecret());
            json.put("c", sdk.getToken());
            JSONArray packages = new JSONArray();
            // A null package array is written as an empty "d" array, which parseRecord reads back
            // as no packages rather than failing.
            for (int i = 0; sdk.getSdkPackages() != null && i < sdk.getSdkPackages().length; i++) {
                packages.put(sdk.getSdkPackages()[i]);
            }
            json.put("d", packages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
