package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.bean.LimitQueue;

import org.robolectric.shadows.ShadowToast;

import app.ui.callback.ClickThrottle;
import app.util.ClickFilter;

/** What the tests of jobs 11 to 15 share: taps on views the app made, the toast shown, list rows. */
final class Jobs11to15 {
    private Jobs11to15() {
    }

    /** A user's tap on any view (the app's click throttles forget earlier taps). */
    static void tap(View v) {
        ClickThrottle.recentClicks = new LimitQueue<>(20);
        ClickFilter.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last (the app's toasts carry their text in their own view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The view of a list's row at the position, laid out as on a screen. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}
