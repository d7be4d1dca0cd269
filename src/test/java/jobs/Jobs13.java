package jobs;

import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.util.KvStore;
import support.AppTestSupport;

/** Shared steps of the tests of jobs 21-30: a new user signs up and in from the app's start, then opens the "Me" tab. */
final class Jobs13 {
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    static long uid;

    private Jobs13() {
    }

    /** A fresh mobile number per sign-in (the backend stand-in lives for the whole test JVM). */
    static String mobile() {
        return String.format("1390013%04d", NEXT.getAndIncrement());
    }

    /** A new user signs up and in from the app's start (AppTestSupport.loginByCode); gender 0 man, 1 woman. */
    static MainActivity signIn(int gender) {
        MainActivity main = AppTestSupport.loginByCode(mobile(), gender);
        uid = KvStore.getLong("uid", 0L);
        return main;
    }

    /** Signs in and switches to the "Me" tab, whose user center has loaded. */
    static MainActivity me(int gender) {
        return openMe(signIn(gender));
    }

    static MainActivity openMe(MainActivity main) {
        click(main, R.id.rb_user);
        await("user center", () -> {
            TextView nick = main.findViewById(R.id.nick_name);
            return nick != null && nick.isShown() && nick.getText().length() > 0;
        }, 10000);
        return main;
    }

    /** A finger's tap (down, then up) on a view that reads touches, e.g. a SwitchView. */
    static void tap(View view) {
        tapAt(view, 1, 1);
    }

    /** A finger's tap (down, then up) at (x, y) of a view that reads touches, e.g. a list at one of its rows. */
    static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the list and clicks its row at the position (or the child view with the id inside it). */
    static void clickRow(RecyclerView list, int position, int childId) {
        View row = Jobs11to15.row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real PNG picture (an advert's image). */
    static byte[] png() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The showing dialog of the given class, if one is. */
    static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return AppTestSupport.awaitStarted(type, 10000);
    }
}
