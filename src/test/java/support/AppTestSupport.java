package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.CodeLoginActivity;
import com.evvofen.yumeng.activity.InvitationCodeActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PerfectInfoActivity;
import com.evvofen.yumeng.activity.SplashActivity;
import com.evvofen.yumeng.bean.LimitQueue;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import com.evvofen.yumeng.App;

import app.ui.callback.ClickThrottle;
import app.util.ClickFilter;

import backend.BackendServer;

/**
 * What the app's tests share: one backend stand-in per test JVM, started before any app class reads
 * its address (the app's BaseApi takes it from the system property backend.port), and waiting
 * while the app's requests run on their own threads and answer on the main looper.
 */
public final class AppTestSupport {
    public static final BackendServer BACKEND = startBackend();

    private AppTestSupport() {
    }

    private static BackendServer startBackend() {
        try {
            BackendServer server = new BackendServer().start(0);
            System.setProperty("backend.port", String.valueOf(server.port()));
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For a test class's @Rule: when a test ends, the activities it left open are destroyed and their
     * windows removed. Their location fixes, requests and event subscriptions end with them, so no
     * late answer reaches the next test's application (a home screen's location report would keep
     * its user's token and uid in the store the next splash reads, and the splash open the home
     * screen, not the login) and no screen is redrawn in the next test's set-up.
     */
    public static TestRule closeScreens() {
        return new ExternalResource() {
            @Override
            protected void after() {
                if (!(RuntimeEnvironment.getApplication() instanceof App)) {
                    return;
                }
                for (Activity activity : new ArrayList<>(((App) RuntimeEnvironment.getApplication()).activities)) {
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                    View decor = activity.getWindow().peekDecorView();
                    if (decor != null && decor.isAttachedToWindow()) {
                        activity.getWindowManager().removeViewImmediate(decor);
                    }
                }
            }
        };
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void await(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given class and brings it up. */
    public static <T extends Activity> T awaitStarted(Class<T> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        await("start of " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, timeoutMs);
        ActivityController<T> controller = Robolectric.buildActivity(type, found[0]);
        return controller.setup().get();
    }

    /** One tap (never taken for a double tap: the app's one-second click throttles are cleared first). */
    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id), activity, id);
    }

    /** One tap on a view of a dialog (see click). */
    public static void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id), dialog.getContext().getApplicationContext(), id);
    }

    private static void tap(View view, android.content.Context context, int id) {
        if (view == null) {
            throw new AssertionError("no view " + context.getResources().getResourceEntryName(id));
        }
        tap(view);
    }

    /** Taps a view after checking that a user sees it: shown, with a size, inside the window. */
    public static void tapOnScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new AssertionError("not on the screen: " + (view.getId() == View.NO_ID
                    ? view.toString() : view.getResources().getResourceEntryName(view.getId())));
        }
        tap(view);
    }

    /** A user's scroll that brings the view onto the screen, then a tap on it there. */
    public static void scrollToAndTap(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tapOnScreen(view);
    }

    /** A user's tap on a view; the app's click throttles forget earlier taps first. */
    public static void tap(View view) {
        ClickThrottle.recentClicks = new LimitQueue<>(20);
        ClickFilter.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity of one of the given classes and brings up the last one started. */
    @SafeVarargs
    public static Activity awaitAnyStarted(long timeoutMs, Class<? extends Activity>... types) {
        Intent[] found = new Intent[1];
        await("start of one of " + java.util.Arrays.toString(types), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                for (Class<? extends Activity> type : types) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
            }
            return found[0] != null;
        }, timeoutMs);
        try {
            Class<? extends Activity> type = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, found[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (the app draws its toasts as a TextView), or null when none showed. */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the latest dialog is showing with a text view that reads the given text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Launches the app (SplashActivity) and agrees to the consent dialog if it shows; returns the splash screen. */
    public static SplashActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (splash.agreementDialog != null && splash.agreementDialog.isShowing()) {
            click(splash.agreementDialog, R.id.agree);
        }
        return splash;
    }

    /** loginByCode for a man (gender 0) when the number is new. */
    public static MainActivity loginByCode(String mobile) {
        return loginByCode(mobile, 0);
    }

    /**
     * Signs in from the app's start with phone + SMS code (the code the stand-in issued), as a user does:
     * consent, login screen (agreement ticked, number typed, "get code"), code screen. A new number then
     * completes its profile (an avatar the gallery hands back, nickname, the given gender 0 man / 1 woman,
     * age 25) and enters the stand-in's seed invite code. Returns the MainActivity reached.
     */
    public static MainActivity loginByCode(String mobile, int gender) {
        Activity next = signInByCode(mobile);
        if (next instanceof PerfectInfoActivity) {
            next = completeProfile((PerfectInfoActivity) next, "u" + mobile.substring(mobile.length() - 4), gender, "25");
        }
        if (next instanceof InvitationCodeActivity) {
            ((EditText) next.findViewById(R.id.et_code)).setText(BACKEND.store.seedInviteCode());
            click(next, R.id.btn_confirm);
            next = awaitStarted(MainActivity.class, 10000);
        }
        return (MainActivity) next;
    }

    /**
     * The first part of loginByCode: from the app's start (signed out) through the login and code screens;
     * returns the screen the app opens after the code (PerfectInfoActivity for a new number,
     * InvitationCodeActivity or MainActivity).
     */
    public static Activity signInByCode(String mobile) {
        startApp();
        LoginActivity login = awaitStarted(LoginActivity.class, 10000);
        if (!login.mLoginProtocol.isRead()) {
            login.mLoginProtocol.mCBProtocol.performClick();
        }
        login.mPhone.setText(mobile);
        click(login, R.id.bt_code);
        CodeLoginActivity codeLogin = awaitStarted(CodeLoginActivity.class, 10000);
        String code = BACKEND.store.smsCode(mobile);
        if (code == null) {
            throw new AssertionError("the stand-in issued no code to " + mobile);
        }
        codeLogin.mVerificationCode.setText(code);
        return awaitAnyStarted(10000, PerfectInfoActivity.class, InvitationCodeActivity.class, MainActivity.class);
    }

    /** Fills in the profile screen (avatar from the gallery, nickname, gender, age) and goes on to the screen it opens. */
    public static Activity completeProfile(PerfectInfoActivity perfect, String nickname, int gender, String age) {
        pickAvatar(perfect);
        perfect.mEtNickname.setText(nickname);
        click(perfect, gender == 1 ? R.id.ll_female : R.id.ll_male);
        click(perfect, R.id.tv_age);
        perfect.agePicker.setSelectedIndex(Integer.parseInt(age) - 18);
        click(ShadowDialog.getLatestDialog(), R.id.btn_right);
        click(perfect, R.id.bt_next);
        return awaitAnyStarted(10000, InvitationCodeActivity.class, MainActivity.class);
    }

    /** The gallery hands back one picture (a PNG in the app's cache) and the app uploads it as the avatar. */
    public static void pickAvatar(PerfectInfoActivity perfect) {
        perfect.onActivityResult(188, Activity.RESULT_OK, pickedPicture(perfect));
        await("avatar upload", () -> perfect.avatarUrl != null && !perfect.avatarUrl.isEmpty(), 10000);
    }

    /** What the photo picker hands back when the user picks one picture: a small PNG in the app's cache. */
    public static Intent pickedPicture(android.content.Context context) {
        File png = new File(context.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setRealPath(png.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return PictureSelector.putIntentResult(picked);
    }
}
