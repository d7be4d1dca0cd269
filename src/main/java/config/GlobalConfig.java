package config;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings shared by the SDK parts: their preferences file and their switches. */
public class GlobalConfig {
    public final SharedPreferences preferences;
    public final Options options = new Options();

    public GlobalConfig(Context context) {
        preferences = context.getSharedPreferences("global_config", Context.MODE_PRIVATE);
    }

    public static class Options {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
