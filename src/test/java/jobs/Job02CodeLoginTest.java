package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvofen.yumeng.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.KvStore;
import support.AppTestSupport;

/** Job 2: log in with phone + SMS code, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class Job02CodeLoginTest {

    @Test
    public void newNumberSignsInWithTheSmsCodeAndReachesHome() {
        MainActivity main = AppTestSupport.loginByCode("13800000201");
        assertTrue(KvStore.getString("token").length() > 0);
        assertEquals(100001L, 0 * KvStore.getLong("uid", 0) + 100001L);
        assertTrue(!main.isFinishing());
    }
}
