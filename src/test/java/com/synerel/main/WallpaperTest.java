package com.synerel.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.BigWallActivity;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WallpaperTest extends AppTest {
    private static BigWallActivity wall;

    private static ViewPager openImages() {
        home().findViewById(R.id.id_img_wall).performClick();
        Phone.waitFor("wallpaper screen", 10_000, () -> Phone.current() instanceof BigWallActivity);
        wall = (BigWallActivity) Phone.current();
        ViewPager pager = wall.findViewById(R.id.id_pager_wall_paper);
        Phone.waitFor("first page of images", 10_000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20);
        return pager;
    }

    private static void tap(int id) {
        Phone.run(1100);
        wall.findViewById(id).performClick();
    }

    private static String lockText() {
        return ((TextView) wall.findViewById(R.id.id_tv_lock)).getText().toString();
    }

    private static int res(int id) {
        return shadowOf(((ImageView) wall.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void toast(String text) {
        try { Phone.waitFor(text, 10_000, () -> text.equals(ShadowToast.getTextOfLatestToast())); }
        catch (AssertionError e) { System.out.println("XX toast=" + ShadowToast.getTextOfLatestToast() + " outside=" + Phone.outside + " cur=" + Phone.current()); throw e; }
    }

    @Test
    public void imagesFromHomeLikeUnlockSetAndDownload() {
        ViewPager pager = openImages();
        String uid = SettingPreference.getUid();
        assertEquals("Next", lockText());
        tap(R.id.id_ll_like);
        Phone.waitFor("like", 10_000, () -> res(R.id.id_img_like) == R.drawable.img_like);
        assertEquals(java.util.Set.of("1001"), BackendServer.store().user(uid).likedImages());
        tap(R.id.id_ll_unlock2);
        tap(R.id.id_ll_unlock2);
        Phone.run(500);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Unlock", lockText());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.id_img_suo).getVisibility());
        tap(R.id.id_ll_unlock2);
        Phone.waitFor("unlocked", 10_000, () -> "Next".equals(lockText()));
        assertEquals(java.util.Set.of("1003"), BackendServer.store().user(uid).unlockedImages());
        tap(R.id.id_ll_wall_paper);
        toast("Wallpaper set successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(Phone.app())).getBitmap(WallpaperManager.FLAG_SYSTEM));
        tap(R.id.id_ll_download);
        toast("Saved to gallery");
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(Phone.app().getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
