package jobs;

import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.CodeLoginActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.google.gson.Gson;


import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.AesCryptoUtils;

import support.AppTestSupport;

/**
 * Shared steps of the tests of jobs 6-10: other users come into the backend stand-in through its own
 * registration requests (SMS code, code login, profile, invite code), as another phone would send them;
 * the user under test signs in from the app's start through the app's own login screens.
 */
final class Jobs11 {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private Jobs11() {
    }

    /** Another user on another phone. */
    static final class Peer {
        final long uid;
        final String token;
        final String nickname;

        Peer(long uid, String token, String nickname) {
            this.uid = uid;
            this.token = token;
            this.nickname = nickname;
        }

        /** A request of this user to the backend (e.g. "/n3/uklc/wczvbj" with uid = a visit). */
        Object send(String path, Object... fields) {
            return post(path, token, fields);
        }
    }

    /** The phone's position (the location device): Shenzhen. */
    static void placePhone() {
        System.setProperty("amap.latitude", "22.55");
        System.setProperty("amap.longitude", "114.06");
        System.setProperty("amap.city", "深圳市");
    }

    /** The phone has no position again. */
    static void forgetPlace() {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        System.clearProperty("amap.city");
    }

    /** A fresh mobile number per user (the backend stand-in lives for the whole test JVM). */
    static String mobile() {
        return String.format("1370011%04d", NEXT.getAndIncrement());
    }

    /**
     * Registers a user the way the app's sign-up sends it: SMS code, code login, the profile
     * (nickname, gender, city, position) and, when invited, the seed invite code.
     */
    static Peer register(String mobile, String nickname, int gender, String city, boolean invited) {
        post("/n3/jkgbf/dcfw-dld", null, "mobile", mobile);
        Map<?, ?> login = post("/n3/jkgbf/dld", null, "mobile", mobile, "smsCode", BACKEND.store.smsCode(mobile));
        String token = (String) login.get("token");
        long uid = ((Number) ((Map<?, ?>) login.get("userInfo")).get("uid")).longValue();
        post("/n3/edcr/eywvzc", token, "nickname", nickname, "gender", gender, "age", 25, "avatar", "avatar/" + uid + ".jpg",
                "loginCityName", city, "latitude", "22.54", "longitude", "114.05");
        if (invited) {
            post("/n3/edcr/ncrbtq-trcc-skwc", token, "inviteCode", BACKEND.store.seedInviteCode());
        }
        return new Peer(uid, token, nickname);
    }

    /** A registered user of the other gender in Shenzhen (the default city of the location stand-in). */
    static Peer peer(String nickname, int gender) {
        return register(mobile(), nickname, gender, "深圳市", true);
    }

    /**
     * Starts the app (AppTestSupport.startApp: SplashActivity, consent) and signs in by SMS code; returns the
     * screen the login opens (also RegisterPayActivity, which AppTestSupport.signInByCode does not wait for).
     */
    static <T extends Activity> T signIn(String mobile, Class<T> next) {
        support.AppTestSupport.startApp();
        LoginActivity login = awaitStarted(LoginActivity.class, 10000);
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.bt_code);
        CodeLoginActivity code = awaitStarted(CodeLoginActivity.class, 10000);
        ((TextView) code.findViewById(R.id.verificationCode)).setText(BACKEND.store.smsCode(mobile));
        click(code, R.id.bt_login);
        return awaitStarted(next, 10000);
    }

    /**
     * Signs in to the home screen and answers "allow" to each permission the app asks for there (location,
     * phone state), as the user taps it in the system's dialog.
     */
    static com.evvofen.yumeng.activity.MainActivity home(String mobile) {
        com.evvofen.yumeng.activity.MainActivity main = signIn(mobile, com.evvofen.yumeng.activity.MainActivity.class);
        for (int i = 0; i < 5; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.core.PermissionRequester.RequestFragment) {
                    String[] asked = ((app.core.PermissionRequester.RequestFragment) f).permissions;
                    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(asked);
                    int[] results = new int[asked.length];
                    f.onRequestPermissionsResult(1, asked, results);
                }
            }
        }
        return main;
    }

    /** Signs in, closes the home prompts and opens the profile of the user named on the home list, once it has loaded. */
    static com.evvofen.yumeng.activity.PersonalDetailsActivity profile(String mobile, String nickname) {
        com.evvofen.yumeng.activity.MainActivity main = home(mobile);
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        AppTestSupport.tap(row(awaitText(main, nickname)));
        com.evvofen.yumeng.activity.PersonalDetailsActivity detail =
                awaitStarted(com.evvofen.yumeng.activity.PersonalDetailsActivity.class, 10000);
        AppTestSupport.await("profile", () -> detail.detail != null, 10000);
        return detail;
    }

    /** A POST of plain form fields to the backend stand-in; returns the "data" of its (decrypted) answer. */
    static Map<?, ?> post(String path, String token, Object... fields) {
        Object data = call(path, token, fields);
        return data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<>();
    }

    /** The uids in a list the backend answers (rows of CityForestListBean) for the signed-in user. */
    static java.util.List<Long> uids(String path, Object... fields) {
        return uidsOf(app.util.KvStore.getString("token"), path, fields);
    }

    static java.util.List<Long> uidsOf(String token, String path, Object... fields) {
        java.util.List<Long> out = new java.util.ArrayList<>();
        Object data = call(path, token, fields);
        java.util.List<?> rows = data instanceof Map ? (java.util.List<?>) ((Map<?, ?>) data).get("list") : (java.util.List<?>) data;
        for (Object row : rows) {
            Map<?, ?> m = (Map<?, ?>) row;
            out.add(((Number) (m.containsKey("userInfo") ? ((Map<?, ?>) m.get("userInfo")).get("uid") : m.get("uid"))).longValue());
        }
        return out;
    }

    /** Waits for a view showing exactly this text under the activity's window. */
    static android.view.View awaitText(Activity activity, String text) {
        android.view.View[] found = new android.view.View[1];
        support.AppTestSupport.await("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null, 10000);
        return found[0];
    }

    /** The first view under root showing exactly this text, or null. */
    static android.view.View findText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list row (direct child of a RecyclerView) that holds the view. */
    static android.view.View row(android.view.View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    static Object call(String path, String token, Object... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BACKEND.port() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Gson gson = new Gson();
            String json = AesCryptoUtils.decryptString((String) gson.fromJson(body, Map.class).get("mxtDl"));
            Map<?, ?> reply = gson.fromJson(json, Map.class);
            if (((Number) reply.get("ret")).intValue() != 0) {
                throw new AssertionError(path + ": " + reply.get("msg"));
            }
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
