package app.install;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * What the collecting tasks read: the context, the app key as token, the device's Android id and
 * the install id stored per app key.
 */
public class ClientContext {
    public final Context context;
    public final String token;
    public final TokenProvider tokenProvider;
    public final Source source;

    public ClientContext(final Context context, String token) {
        this.context = context;
        this.token = token;
        this.tokenProvider = new TokenProvider() {
            @Override
            public String fetchToken() {
                try {
                    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    return null;
                }
            }
        };
        this.source = new Source(context);
    }

    public static String getToken(ClientContext clientContext) {
        return clientContext.token;
    }

    public static Source getSource(ClientContext clientContext) {
        return clientContext.source;
    }

    public static Context getContext(ClientContext clientContext) {
        return clientContext.context;
    }

    /**
     * The install id kept under a key; a new random one is saved the first time.
     */
    public static class Source {
        public final Context context;
        public volatile String value;

        public Source(Context context) {
            this.context = context;
        }

        public synchronized void fetch(String key) {
            String k = "id_" + (key == null ? "" : key);
            DeviceIdCache cache = DeviceIdCache.getInstance(context);
            String id = cache.getId(k);
            if (id == null) {
                id = UUID.randomUUID().toString();
                cache.putId(k, id);
            }
            value = id;
        }

        public String getValue() {
            return value;
        }
    }
}
