/*
 * Tests the album screen reached from the Me tab, using Jobs12 helpers to log in and open screens
 * and Jobs12Backend to read the photos held by the backend. Gallery picks are built by pick, which
 * writes small PNGs filled with one colour, and are delivered with request code 19 through
 * onActivityResult and PictureSelector.putIntentResult, while the real picker screen is left
 * unused. The shared PHOTO colour lets showsPhoto tell the loaded picture from a placeholder. The
 * tests cover upload, preview, a drag reorder that persists, a further upload, a delete, the
 * red-envelope choice and the block on an unverified woman.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.activity.AlbumSetActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MyAlbumListActivity;
import com.evvofen.yumeng.fragment.UserFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Jobs12Backend;

/** Job 16: my album from the "Me" tab: upload photos (to OSS, then the album), reorder them by dragging, choose her red-envelope photo. */
@RunWith(RobolectricTestRunner.class)
public class Job16MyAlbumTest {
    /**
     * The colour every fake photo is filled with; showsPhoto compares the top-left pixel with it,
     * so a placeholder of any other colour fails the check.
     */
    private static final int PHOTO = 0xFF2E86DE;

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void manUploadsFourPhotosAndDragsTheSecondFirst() throws IOException {
        MainActivity main = Jobs12.me(0);
        MyAlbumListActivity album = Jobs12.open(main, R.id.tv_album_upload, MyAlbumListActivity.class);
        // Both storage permissions are granted on the shadow application before the upload tap,
        // which is then expected to start the picture selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(album, R.id.ll_album_upload);
        awaitStarted(PictureSelectorSupporterActivity.class, 10000);
        // The selector started above is never used; the four picks are fed straight back to the
        // album screen.
        album.onActivityResult(19, Activity.RESULT_OK, PictureSelector.putIntentResult(pick(album, "a.png", "b.png", "c.png", "d.png")));
        await("album upload", () -> album.photos.size() == 4, 10000);
        long uid = Jobs12.uid();
        List<Map<String, Object>> stored = Jobs12Backend.photos(uid);
        assertEquals(4, stored.size());
        assertEquals(4, album.adapter.getItemCount());
        // Tapping a tile needs laid-out children: four children with the fourth's top equal to the
        // first's means all four share the first row.
        await("the first row's four tiles line up", () -> album.mRecycler.getChildCount() == 4
                && album.mRecycler.getChildAt(3).getTop() == album.mRecycler.getChildAt(0).getTop(), 10000);
        // The stored URL keeps the picked file's .png extension.
        assertTrue(String.valueOf(stored.get(0).get("url")).endsWith(".png"));
        // a tap on a tile opens the preview, which shows the uploaded photo itself
        AppTestSupport.tapOnScreen(album.mRecycler.getChildAt(0));
        AlbumPreviewActivity preview = awaitStarted(AlbumPreviewActivity.class, 10000);
        await("the photo in the preview", () -> showsPhoto(preview), 10000);
        // back from another album screen (the preview): the grid reloads from the local store
        album.onActivityResult(22, Activity.RESULT_OK, null);
        // Reloading from the local store keeps all four photos.
        assertEquals(4, album.photos.size());
        // Ids are captured before the move, so after the drag they show which photo went where.
        Object first = stored.get(0).get("photoId");
        Object second = stored.get(1).get("photoId");

        // Moving position 1 to 0 acts as the drag; the new order reaches the backend
        // asynchronously, so the test waits for the second id at the front, then checks that the
        // first moved to index 1.
        album.adapter.onItemMove(1, 0);
        await("new order stored", () -> second.equals(Jobs12Backend.photos(uid).get(0).get("photoId")), 10000);
        assertEquals(first, Jobs12Backend.photos(uid).get(1).get("photoId"));
        // back to the "Me" tab and into the album again: the new order stays
        AppTestSupport.tapOnScreen(album.findViewById(R.id.img_back));
        // The same entry view is tapped again further down, since the Me tab's fragment stays in
        // place while album screens open and close.
        View entry = Jobs12.fragment(main, UserFragment.class).rootView.findViewById(R.id.tv_album_upload);
        AppTestSupport.scrollToAndTap(entry);
        MyAlbumListActivity again = awaitStarted(MyAlbumListActivity.class, 10000);
        // Backend ids come back as a Number of unknown width, so they are compared through
        // longValue.
        assertEquals(((Number) second).longValue(), again.photos.get(0).getPhotoId());

        // a second upload keeps the earlier photos; one deleted in the preview stays gone on reopening
        again.onActivityResult(19, Activity.RESULT_OK, PictureSelector.putIntentResult(pick(again, "e.png")));
        // Waiting for both the list and the grid ensures tile 0 exists before it is tapped.
        await("second upload", () -> again.photos.size() == 5 && again.mRecycler.getChildCount() == 5, 10000);
        // Tile 0 holds the photo dragged to the front, so it is the one deleted next.
        AppTestSupport.tapOnScreen(again.mRecycler.getChildAt(0));
        AlbumPreviewActivity shown = awaitStarted(AlbumPreviewActivity.class, 10000);
        AppTestSupport.tapOnScreen(shown.findViewById(R.id.tv_del));
        AppTestSupport.tapOnScreen(shown.deleteDialog.findViewById(R.id.confirm));
        // Both the backend and the preview's own list must drop to four before leaving the
        // preview.
        await("photo deleted", () -> Jobs12Backend.photos(uid).size() == 4 && shown.photoInfos.size() == 4, 10000);
        AppTestSupport.tapOnScreen(shown.findViewById(R.id.left_back));
        AppTestSupport.tapOnScreen(again.findViewById(R.id.img_back));
        AppTestSupport.scrollToAndTap(entry);
        MyAlbumListActivity last = awaitStarted(MyAlbumListActivity.class, 10000);
        assertEquals(4, last.photos.size());
        // The photo removed was the one with the second id, so no photo with that id may come back
        // on reopening.
        assertTrue(last.photos.stream().noneMatch(p -> p.getPhotoId() == ((Number) second).longValue()));
    }

    @Test
    public void verifiedWomanChoosesHerRedEnvelopePhoto() throws IOException {
        // She passes the face check and the backend review; the app then starts again so the Me
        // tab loads her new status.
        Jobs12.verifyPassingFaceCheck(Jobs12.me(1));
        Jobs12Backend.passReview(Jobs12.uid());
        // she opens the app again once the review passed, uploads two photos and opens the red-envelope screen
        AppTestSupport.startApp();
        MainActivity main = awaitStarted(MainActivity.class, 10000);
        click(main, R.id.rb_user);
        // Polls the static user info kept by UserFragment until its verify status reaches 2, the
        // value this test waits for as verified.
        await("verified", () -> UserFragment.currentUserInfo.getVerifyStatus() == 2, 10000);
        MyAlbumListActivity album = Jobs12.open(main, R.id.tv_album_upload, MyAlbumListActivity.class);
        album.onActivityResult(19, Activity.RESULT_OK, PictureSelector.putIntentResult(pick(album, "c.png", "d.png")));
        await("album upload", () -> album.photos.size() == 2, 10000);
        AppTestSupport.tapOnScreen(album.findViewById(R.id.ll_album_red));
        AlbumSetActivity set = awaitStarted(AlbumSetActivity.class, 10000);

        // Marks the second tile's photo, then confirms with the right title button.
        AppTestSupport.tapOnScreen(set.mRecycler.getChildAt(1).findViewById(R.id.iv_red));
        AppTestSupport.tapOnScreen(set.mBtnRight);
        // The stored type of the second photo becomes 1 while the first keeps 0.
        await("red-envelope photo stored", () -> ((Number) Jobs12Backend.photos(Jobs12.uid()).get(1).get("type")).intValue() == 1, 10000);
        assertEquals(0, ((Number) Jobs12Backend.photos(Jobs12.uid()).get(0).get("type")).intValue());
    }

    @Test
    public void unverifiedWomanMustVerifyBeforeUploading() {
        MainActivity main = Jobs12.me(1);
        MyAlbumListActivity album = Jobs12.open(main, R.id.tv_album_upload, MyAlbumListActivity.class);

        click(album, R.id.ll_album_upload);
        // The tap shows the verification dialog instead of a picker, and no photo reaches the
        // backend.
        assertTrue(album.verifyDialog.isShowing());
        assertTrue(Jobs12Backend.photos(Jobs12.uid()).isEmpty());
    }

    /** Whether the preview's first page shows the uploaded picture (its colour), not the placeholder or nothing. */
    private static boolean showsPhoto(AlbumPreviewActivity preview) {
        // The page fragment may not have a view yet; returning false then lets the await keep
        // polling.
        View page = preview.fragments.get(0).getView();
        Drawable shown = page == null ? null : ((ImageView) page.findViewById(R.id.photo_view)).getDrawable();
        // Only a BitmapDrawable whose first pixel equals PHOTO counts, so a placeholder or any
        // other kind of drawable returns false.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) == PHOTO;
    }

    /**
     * For each name, writes an 8x8 PNG filled with PHOTO into the activity's cache directory,
     * replacing any file of that name, and wraps it as a LocalMedia with the same absolute path as
     * path and real path and the MIME type image/png. No names give an empty list.
     */
    private static ArrayList<LocalMedia> pick(Activity activity, String... names) throws IOException {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File png = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                photo.eraseColor(PHOTO);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(png.getAbsolutePath());
            media.setRealPath(png.getAbsolutePath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        return picked;
    }
}
