/*
 * Exercises wallpaper images on two screens against the backend running in the same JVM. The paged
 * image tab of BigWallActivity covers like, unlock, set as wallpaper, download and category tags.
 * The WallPaperActivity grid covers paging, pull-to-refresh and opening one image. openImages()
 * assigns the static wall that tap(), lockText() and heart() read, so it must run before them.
 * Guarded buttons go through tap(), which lets 1.1 s pass first, while the right arrow is clicked
 * directly. Server effects are read from BackendServer.store() for the current uid, and device
 * effects from Robolectric's shadows of WallpaperManager, the content resolver and the activity's
 * permission requests.
 */
package com.synerel.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.renlabex.cms.net.SettingPreference;
import com.renlabex.cms.utils.JumpUtils;
import com.synerel.main.activity.BigWallActivity;
import com.synerel.main.activity.WallPaperActivity;
import com.synerel.main.activity.WallpaperWebActivity;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Set;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

public class WallpaperTest extends AppTest {
    private static BigWallActivity wall;

    /** Home's wallpaper icon opens the image tab with the first category's first page. */
    private static ViewPager openImages() {
        home().findViewById(R.id.id_img_wall).performClick();
        Phone.waitFor("wallpaper screen", 10_000, () -> Phone.current() instanceof BigWallActivity);
        wall = (BigWallActivity) Phone.current();
        ViewPager pager = wall.findViewById(R.id.id_pager_wall_paper);
        // 20 pager pages means the first page from the backend, which serves 20 per page, has
        // arrived.
        Phone.waitFor("first page of images", 10_000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20);
        return pager;
    }

    /** Taps a button (each has its own 1 s double-tap guard). */
    private static void tap(int id) {
        // 1 100 ms clears the 1 s guard even when taps follow one another, as in the double unlock
        // press below.
        Phone.run(1100);
        wall.findViewById(id).performClick();
    }

    private static String lockText() {
        // Reads "Next" on an unlocked image and "Unlock" on a locked one.
        return ((TextView) wall.findViewById(R.id.id_tv_lock)).getText().toString();
    }

    private static int heart() {
        // The liked state shows R.drawable.img_like and the unliked state R.drawable.img_liked.
        return shadowOf(((ImageView) wall.findViewById(R.id.id_img_like)).getDrawable()).getCreatedFromResId();
    }

    private static void toast(String text) {
        Phone.waitFor(text, 10_000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Set<String> liked() {
        // Liked image ids the backend holds for the uid stored in SettingPreference.
        return BackendServer.store().user(SettingPreference.getUid()).likedImages();
    }

    /**
     * Robolectric's legacy graphics never draw, so the spinner's view never sees its animation end, which is where
     * SwipeRefreshLayout tells its listener; this hands that end to the layout's own listener.
     */
    private static void spinnerSettled(SwipeRefreshLayout refresh) {
        try {
            // Reads the private mRefreshListener by reflection and calls its onAnimationEnd with a
            // null animation; if the field is missing, the test fails with an AssertionError
            // instead of carrying on.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((Animation.AnimationListener) f.get(refresh)).onAnimationEnd(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void imagesFromHomeLikeUnlockSetDownloadAndSwitchCategory() {
        ViewPager pager = openImages();
        // The first image is unlocked, so its lock button reads Next.
        assertEquals("Next", lockText());
        // Liking and then unliking image 1001 is checked both on the icon and in the server's
        // liked set.
        tap(R.id.id_ll_like);
        Phone.waitFor("liked", 10_000, () -> heart() == R.drawable.img_like);
        assertEquals(Set.of("1001"), liked());
        tap(R.id.id_ll_like);
        Phone.waitFor("unliked", 10_000, () -> heart() == R.drawable.img_liked);
        assertEquals(Set.of(), liked());

        // On an unlocked image, the unlock2 button moves to the next one; two presses reach index
        // 2, a locked image, so the button turns to Unlock and the lock mark shows.
        tap(R.id.id_ll_unlock2);
        tap(R.id.id_ll_unlock2);
        Phone.run(300);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Unlock", lockText());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.id_img_suo).getVisibility());
        // A third press unlocks the image on the server, which records 1003, the id of the third
        // image, and the button reverts to Next.
        tap(R.id.id_ll_unlock2);
        Phone.waitFor("unlocked", 10_000, () -> "Next".equals(lockText()));
        assertEquals(View.GONE, wall.findViewById(R.id.id_img_suo).getVisibility());
        assertEquals(Set.of("1003"), BackendServer.store().user(SettingPreference.getUid()).unlockedImages());

        // Setting the wallpaper must put a bitmap into the system slot of the shadow
        // WallpaperManager.
        tap(R.id.id_ll_wall_paper);
        toast("Wallpaper set successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(Phone.app())).getBitmap(WallpaperManager.FLAG_SYSTEM));
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The gallery row created by the download is expected at id 1 under the external images
        // URI; the bytes written to it land in this stream.
        shadowOf(Phone.app().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        // Download first asks for read and write storage permission and saves nothing while the
        // answer is pending.
        tap(R.id.id_ll_download);
        PermissionsRequest asked = shadowOf(wall).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        Phone.run(1500);
        assertTrue(shadowOf(Phone.app().getContentResolver()).getInsertStatements().isEmpty()); // waits for the answer
        // The answer is delivered as both denied, and the test still expects the save to finish
        // with a toast, one insert into external images and bytes in the stream.
        wall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        toast("Saved to gallery");
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(Phone.app().getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals((byte) 0xFF, gallery.toByteArray()[0]); // a JPEG was written

        // There are three category tags; the second one (City) loads its own first page of 20 and
        // resets the pager to index 0, where liking records 2001.
        RecyclerView tags = wall.findViewById(R.id.id_rl_tag);
        assertEquals(3, tags.getAdapter().getItemCount());
        tags.getChildAt(1).findViewById(R.id.id_tv_tag).performClick();
        Phone.waitFor("City's first page", 10_000, () -> pager.getAdapter().getCount() == 20 && pager.getCurrentItem() == 0);
        tap(R.id.id_ll_like);
        Phone.waitFor("liked", 10_000, () -> heart() == R.drawable.img_like);
        assertEquals(Set.of("2001"), liked());
    }

    @Test
    public void lockedImageRefusesSetWallpaperAndDownload() {
        openImages();
        // Two arrow presses reach index 2, the locked image, without tap's delay.
        wall.findViewById(R.id.id_img_right).performClick();
        wall.findViewById(R.id.id_img_right).performClick();
        Phone.run(300);
        assertEquals("Unlock", lockText());
        // Both actions are refused with toasts; afterwards there is no system wallpaper, no
        // gallery insert and no unlock on the server.
        tap(R.id.id_ll_wall_paper);
        toast("You need to unlock the picture first before you can set wallpaper");
        tap(R.id.id_ll_download);
        toast("You need to unlock the picture first before you can download");
        Phone.run(500);
        assertNull(shadowOf(WallpaperManager.getInstance(Phone.app())).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(shadowOf(Phone.app().getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(Set.of(), BackendServer.store().user(SettingPreference.getUid()).unlockedImages());
    }

    @Test
    public void reachingTheLastImageLoadsTheNextPage() {
        ViewPager pager = openImages();
        // Nineteen arrow presses, 20 ms apart, move from index 0 to 19, the last of the first
        // page; loading page two must grow the adapter to 40 without moving the current item.
        for (int i = 0; i < 19; i++) {
            wall.findViewById(R.id.id_img_right).performClick();
            Phone.run(20);
        }
        assertEquals(19, pager.getCurrentItem());
        Phone.waitFor("second page", 10_000, () -> pager.getAdapter().getCount() == 40);
        assertEquals(19, pager.getCurrentItem());
    }

    @Test
    public void gridShowsTagsPagesRefreshesAndOpensTheBigImage() {
        home();
        // Opens the grid screen through JumpUtils.WallPaperJump rather than a click.
        JumpUtils.WallPaperJump();
        Phone.waitFor("grid", 10_000, () -> Phone.current() instanceof WallPaperActivity);
        WallPaperActivity a = (WallPaperActivity) Phone.current();
        RecyclerView grid = a.findViewById(R.id.id_rl_wall_paper);
        Phone.waitFor("first page", 10_000, () -> grid.getAdapter().getItemCount() == 20);
        // The grid shows the same three tags and lays images out in two columns.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.id_rl_tag)).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        Phone.run(300);
        // With the backend down, a scroll to the bottom fails to load page two and leaves 20
        // items; after the restart, moving up 100 px and back down makes the grid ask again,
        // reaching 40.
        BackendServer.start(PORT).stop();
        grid.scrollBy(0, 100_000);
        Phone.run(1000);
        assertEquals(20, grid.getAdapter().getItemCount());
        BackendServer.start(PORT);
        grid.scrollBy(0, -100);
        grid.scrollBy(0, 100_000);
        Phone.waitFor("next page at the bottom, asked again", 10_000, () -> grid.getAdapter().getItemCount() == 40);

        // Pull-to-refresh needs the list at its top, so the grid scrolls back first.
        grid.scrollToPosition(0);
        Phone.run(300);
        SwipeRefreshLayout refresh = a.findViewById(R.id.id_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag from y 20 to y 800 in 40 px steps, all with one timestamp, pulls the
        // layout far enough to start refreshing.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 800; y += 40) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(refresh.isRefreshing());
        // Once the spinner's end is handed over, the refresh replaces the 40 items with the first
        // 20 and clears the refreshing state.
        spinnerSettled(refresh);
        Phone.waitFor("refreshed to the first page", 10_000, () -> grid.getAdapter().getItemCount() == 20 && !refresh.isRefreshing());

        Phone.run(300);
        // Tapping the first cell opens WallpaperWebActivity, whose data URI carries the image URL
        // in imgurl. The backend builds that URL as base + "/media/img/" + id + ".png", so image
        // 1001 ends in /media/img/1001.png, and the view then receives a drawable.
        grid.getChildAt(0).findViewById(R.id.id_img_paper).performClick();
        Phone.waitFor("big image", 10_000, () -> Phone.current() instanceof WallpaperWebActivity);
        WallpaperWebActivity detail = (WallpaperWebActivity) Phone.current();
        assertTrue(detail.getIntent().getData().getQueryParameter("imgurl").endsWith("/media/img/1001.png"));
        Phone.waitFor("image shown", 10_000, () -> ((ImageView) detail.findViewById(R.id.id_img_detail)).getDrawable() != null);
    }
}
