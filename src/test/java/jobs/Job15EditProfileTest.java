/*
 * Drives the profile editor end to end under Robolectric. Each test logs in, reaches
 * EditInfoActivity through openEditor, works the editor's widgets by taps, and checks both what
 * the screen shows and what the test backend stored. Results from child screens are not relayed on
 * their own: the test passes them into the receiving activity's onActivityResult itself. The tests
 * cover a complete save, an uploaded WeChat QR code whose stored key comes back as a full URL, and
 * a save refused because no job was chosen.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.toastText;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.EditInfoActivity;
import com.evvofen.yumeng.activity.EditWechatActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.SignatureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import app.util.KvStore;

import backend.OtherUsers;

/** Job 15: a man edits his profile (job, dating city, signature, WeChat QR code) from the Me tab and saves it. */
@RunWith(RobolectricTestRunner.class)
public class Job15EditProfileTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /**
     * Opens the Me tab with the rb_user button, finds that tab's fragment by the tag "main:3",
     * taps its edit link and waits up to 10 seconds for the editor. The tab switch must come
     * first: before it, the fragment or its view can be missing, and the lookup or getView() then
     * yields null.
     */
    static EditInfoActivity openEditor(MainActivity main) {
        click(main, R.id.rb_user);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("main:3");
        tap(me.getView().findViewById(R.id.tv_edit_info));
        return awaitStarted(EditInfoActivity.class, 10000);
    }

    @Test
    public void setJobCityAndSignatureThenSave() throws Exception {
        EditInfoActivity edit = openEditor(loginByCode("13815150001"));

        click(edit, R.id.profession);
        // Confirming with the picker's right button takes whatever job it offers first, so the
        // test reads the label back and later compares the stored profession with that text rather
        // than with a fixed value.
        AppTestSupport.tapOnScreen(edit.professionPicker.rightButton);
        String job = edit.mProfession.getText();

        click(edit, R.id.meet_city);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the picker opens 100 ms after the tap
        // Both the picker and its city adapter must exist before view holders can be fetched
        // below; a null holder would throw on itemView.
        await("city picker", () -> edit.cityPicker != null && edit.cityPicker.cityAdapter != null, 5000);
        // a finger's picks: 河北省, then its first city, then 确定
        AppTestSupport.tapOnScreen(edit.cityPicker.mRecyclerProvince.findViewHolderForAdapterPosition(2).itemView);
        AppTestSupport.tapOnScreen(edit.cityPicker.mRecyclerCity.findViewHolderForAdapterPosition(0).itemView);
        AppTestSupport.tapOnScreen(edit.cityPicker.getView().findViewById(R.id.tv_confirm));
        assertEquals("石家庄市", edit.mMeetCity.getText());

        click(edit, R.id.meet_introduction);
        SignatureActivity signature = awaitStarted(SignatureActivity.class, 5000);
        signature.mEtSignature.setText("喜欢旅行和摄影");
        click(signature, R.id.btn_right);
        // The signature screen's result code and intent are handed to the editor with request code
        // 32.
        edit.onActivityResult(32, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());

        AppTestSupport.tapOnScreen(edit.findViewById(R.id.tv_keep));
        // The backend is read only after the success toast appears, so the save request has
        // completed by then.
        await("saved", () -> edit.getString(R.string.keep_info_success).equals(toastText()), 10000);
        long me = edit.userInfo.getUid();
        assertEquals("喜欢旅行和摄影", OtherUsers.profile(BACKEND, me, "signature"));
        assertEquals(job, OtherUsers.profile(BACKEND, me, "profession"));
        // The stored meetCity is the chosen city's code, not the name the label shows.
        assertEquals(edit.cityPicker.selectedCities.get(0).getCode(), OtherUsers.profile(BACKEND, me, "meetCity"));

        // the profile is complete now: the editor's 返回 leaves without asking
        AppTestSupport.tapOnScreen(edit.findViewById(R.id.tv_title));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theUploadedWeChatQrCodeIsStoredAndAnsweredBack() {
        EditInfoActivity edit = openEditor(loginByCode("13815150003", 1));
        assertEquals(android.view.View.VISIBLE, edit.mLlWechat.getVisibility());
        click(edit, R.id.ll_wechat);
        EditWechatActivity wechat = awaitStarted(EditWechatActivity.class, 5000);
        wechat.mEtWechat.setText("ann_wx");
        // The picked picture arrives with request code 0x52; the upload runs while progressDialog
        // shows, so its hiding marks the upload as done.
        wechat.onActivityResult(0x52, android.app.Activity.RESULT_OK, AppTestSupport.pickedPicture(wechat));
        await("QR code upload", () -> !wechat.progressDialog.isShowing(), 10000);
        click(wechat, R.id.tv_keep_wechat);
        await("saved", wechat::isFinishing, 10000);
        Object stored = OtherUsers.profile(BACKEND, edit.userInfo.getUid(), "wxQrCode");
        // The stored value also serves as the failure message, so a wrong key shows up in the
        // report.
        assertTrue(String.valueOf(stored), String.valueOf(stored).startsWith("thumbnail/"));
        Map<?, ?> answer = Jobs11.post("/n3/edcr/gcz-ah-xrskwc", KvStore.getString("token"));
        assertEquals("http://127.0.0.1:" + BACKEND.port() + "/local/" + stored, answer.get("wxQrCode"));
    }

    @Test
    public void savingWithoutAJobAsksForIt() {
        EditInfoActivity edit = openEditor(loginByCode("13815150002"));
        click(edit, R.id.tv_keep);
        // Saving without a job shows the occupation hint as a toast.
        assertEquals(edit.getString(R.string.edit_info_occupation_hint), toastText());
        // 返回 asks: 继续完善 stays in the editor, 离开 leaves it
        AppTestSupport.tapOnScreen(edit.findViewById(R.id.tv_title));
        assertTrue(AppTestSupport.dialogShows(edit.getString(R.string.edit_info_out_dialog_content_man)));
        // mConfirm is the button that keeps the editor open, so it must not finish; the dialog is
        // then raised again, because mCancel is only reachable while it shows.
        AppTestSupport.tapOnScreen(edit.exitDialog.mConfirm);
        assertFalse(edit.isFinishing());
        AppTestSupport.tapOnScreen(edit.findViewById(R.id.tv_title));
        AppTestSupport.tapOnScreen(edit.exitDialog.mCancel);
        assertTrue(edit.isFinishing());
    }
}
