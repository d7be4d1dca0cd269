/*
 * Launches the app in Robolectric and follows its chain of activities for a fixed stretch of
 * wall-clock time, then saves the screen it reached. The start method builds SplashActivity, then
 * on each pass drains the main looper and builds any activity the app asked to start, so top
 * always holds the latest one. save then paints top's decor view onto a display-sized bitmap, with
 * a dimmed overlay and the latest dialog on top when it is still showing. draw lays out a view
 * only when it has no size yet.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.evvofen.yumeng.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The app's start as its host does it (README "Start the app"): App from the manifest, the launcher
 * activity SplashActivity, then each activity the app starts in turn, against the backend stand-in
 * at backend.port (one is started in-process when that property is not given). The screen reached,
 * with its dialog if one shows, is saved as a PNG (property start.png, default target/app-start.png).
 * Not part of the test run: started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port; the property must be set before SplashActivity
        // is built, since the app reads its address from backend.port.
        if (System.getProperty("backend.port") == null) {
            System.setProperty("backend.port", String.valueOf(new BackendServer().start(0).port()));
        }
        Activity top = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The window is wall-clock time, not looper time (start.millis, default 8000 ms), so
        // answers that come back on other threads can still reach the main looper.
        long end = System.currentTimeMillis() + Long.getLong("start.millis", 8000L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass takes at most one started intent; an intent that names no component is
            // skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Earlier activities are left as they are; only the one built last is saved.
                top = Robolectric.buildActivity(type, next).setup().get();
            }
            // With the default 8000 ms and this 50 ms pause, the loop makes at most about 160
            // passes.
            Thread.sleep(50);
        }
        File png = new File(System.getProperty("start.png", "target/app-start.png"));
        // The latest dialog may already be dismissed; save checks that it is still showing.
        save(top, ShadowDialog.getLatestDialog(), png);
        System.out.println("Reached " + top.getClass().getName() + "; screen saved to " + png.getAbsolutePath());
    }

    private static void save(Activity activity, Dialog dialog, File png) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // With this class's qualifiers (360 × 720 dp at xhdpi, scale 2), the bitmap is 720 × 1440
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas that no view paints would otherwise stay transparent in the ARGB_8888 bitmap.
        canvas.drawColor(Color.WHITE);
        draw(activity.getWindow().getDecorView(), canvas, metrics, false);
        if (dialog != null && dialog.isShowing()) {
            // Black at alpha 0x66 (about 40%) over the whole screen, dimming it behind the dialog.
            canvas.drawColor(0x66000000);
            draw(dialog.getWindow().getDecorView(), canvas, metrics, true);
        }
        // getAbsoluteFile gives a relative path such as the default a parent directory to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View view, Canvas canvas, DisplayMetrics metrics, boolean centered) {
        // A view with no width or height was never laid out; one that already has a size keeps its
        // own layout.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, centered ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // restoreToCount undoes the translation, so later drawing on the same canvas is not
        // shifted.
        int save = canvas.save();
        if (centered) {
            // For example, a 600 × 400 dialog on the 720 × 1440 display is shifted by (60, 520).
            canvas.translate((metrics.widthPixels - view.getWidth()) / 2f, (metrics.heightPixels - view.getHeight()) / 2f);
        }
        view.draw(canvas);
        canvas.restoreToCount(save);
    }
}
