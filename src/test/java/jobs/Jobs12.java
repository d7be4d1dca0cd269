package jobs;

import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.fragment.UserFragment;

import java.util.concurrent.atomic.AtomicInteger;

import app.util.KvStore;

/** Shared steps of the tests of jobs 16-20: a new user registers from the app's start and opens the "Me" tab. */
final class Jobs12 {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private Jobs12() {
    }

    /** Registers a new user (gender 0 man, 1 woman) through the app's own login and shows the loaded "Me" tab. */
    static MainActivity me(int gender) {
        return me(String.format("1370012%04d", NEXT.getAndIncrement()), gender);
    }

    /** As me(gender) for the given number; a number already signed up just signs in. */
    static MainActivity me(String mobile, int gender) {
        MainActivity main = loginByCode(mobile, gender);
        click(main, R.id.rb_user);
        await("user center", () -> UserFragment.currentUserInfo != null && UserFragment.currentUserInfo.getUid() == uid(), 10000);
        return main;
    }

    static long uid() {
        return KvStore.getLong("uid", 0);
    }

    /** Taps a row of the "Me" tab (its own view: other tabs reuse some ids) and brings up the screen it starts. */
    static <T extends Activity> T open(MainActivity main, int row, Class<T> type) {
        fragment(main, UserFragment.class).rootView.findViewById(row).performClick();
        return awaitStarted(type, 10000);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
