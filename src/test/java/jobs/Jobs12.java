package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;
import static support.AppTestSupport.pickedPicture;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.tapOnScreen;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.activity.LabelActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.VerifyActivity;
import com.evvofen.yumeng.fragment.UserFragment;
import com.evvofen.yumeng.fragment.VerifyFragment;
import com.evvofen.yumeng.fragment.VerifyUserInfoFragment;
import com.evvofen.yumeng.widget.ReminderDialog;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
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

    /**
     * Real-person verification from the "Me" tab, the face check passing (the face SDK stand-in's test switch):
     * her photo, the face check, her details, her WeChat account and QR code; returns the screen at its result.
     */
    static FaceAuthenticationActivity verifyPassingFaceCheck(MainActivity main) {
        click(open(main, R.id.rl_verify, VerifyActivity.class), R.id.tv_real);
        FaceAuthenticationActivity face = awaitStarted(FaceAuthenticationActivity.class, 10000);
        await("step 1", () -> face.verifyFragment != null && face.verifyFragment.mTvHint != null, 10000);
        VerifyFragment photo = face.verifyFragment;
        photo.onActivityResult(18, Activity.RESULT_OK, pickedPicture(face));
        await("photo uploaded", () -> photo.photoUrl != null && !photo.photoUrl.isEmpty(), 10000);
        WbCloudFaceVerifySdk.setPasses(true);
        try {
            click(face, R.id.iv_next);
            await("step 2", () -> face.userInfoFragment != null && face.userInfoFragment.mHeight != null, 10000);
        } finally {
            WbCloudFaceVerifySdk.setPasses(false);
        }
        VerifyUserInfoFragment details = face.userInfoFragment;
        click(face, R.id.height);
        details.heightPicker.onRightClick();
        click(face, R.id.weight);
        details.weightPicker.onRightClick();
        click(face, R.id.meet_shape);
        details.shapePicker.onRightClick();
        click(face, R.id.profession);
        details.professionPicker.onRightClick();
        click(face, R.id.meet_city);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the picker opens 100 ms after the tap
        await("city picker", () -> details.cityPicker != null && details.cityPicker.cityAdapter != null, 5000);
        tap(Jobs11to15.row(details.cityPicker.mRecyclerCity, 0));
        tap(details.cityPicker.getView().findViewById(R.id.tv_confirm));
        click(face, R.id.meet_label);
        LabelActivity labels = awaitStarted(LabelActivity.class, 5000);
        tap(labels.mLvShape.getChildAt(0).findViewById(R.id.tv_label));
        click(labels, R.id.btn_right);
        details.onActivityResult(9, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        tapOnScreen(details.rootView.findViewById(R.id.iv_next)); // below the rows, which scroll

        await("step 3", () -> face.wechatFragment != null && face.wechatFragment.getView() != null, 10000);
        ((EditText) face.findViewById(R.id.et_wechat)).setText("ann_wx");
        face.wechatFragment.onActivityResult(82, Activity.RESULT_OK, pickedPicture(face));
        await("QR code upload", () -> !face.wechatFragment.progressDialog.isShowing(), 10000);
        click(face, R.id.iv_next);
        ReminderDialog confirm = (ReminderDialog) ShadowDialog.getLatestDialog();
        assertEquals(face.getString(R.string.are_you_sure_wechat_account), confirm.mTvTitle.getText().toString());
        click(confirm, R.id.tv_right);
        await("result", () -> face.resultFragment != null && face.resultFragment.mTvTitle != null, 10000);
        return face;
    }
}
