/*
 * Exercises the video tab of BigWallActivity against the backend running in the same JVM: paging,
 * playback through the fragment's ExoPlayer, and liking. openVideos() sets the static wall, list
 * and player that playing() and heart() read, so each test must fill them before using those
 * helpers; a test that skips openVideos assigns wall itself. Server effects are checked in
 * BackendServer.store(). BackendServer.start(PORT).stop() takes the running backend down, so page
 * loads fail until start(PORT) brings it back.
 */
package com.synerel.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.renlabex.cms.net.SettingPreference;
import com.renlabex.cms.widget.LoadingDialog;
import com.synerel.main.activity.BigWallActivity;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.VideoFragment;
import java.util.Set;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoTest extends AppTest {
    private static BigWallActivity wall;
    private static RecyclerView list;
    private static SimpleExoPlayer player;

    /** Home's "Videos" opens the video tab; the first video becomes active and its first frame closes the loading dialog. */
    private static void openVideos() {
        home().findViewById(R.id.id_tv_home_video).performClick();
        Phone.waitFor("video screen", 10_000, () -> Phone.current() instanceof BigWallActivity);
        wall = (BigWallActivity) Phone.current();
        list = wall.findViewById(R.id.video_recycle);
        // The backend serves 20 items per page, so 20 adapter items means the first page has
        // arrived.
        Phone.waitFor("first page of videos", 10_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Takes the player from the VideoFragment attached to the screen; if there are several,
        // the last one in the manager's list wins.
        for (Fragment f : wall.getSupportFragmentManager().getFragments())
            if (f instanceof VideoFragment) player = ((VideoFragment) f).getSimpleExoPlayer();
        // Ready means the latest dialog is the LoadingDialog and it has been dismissed, and the
        // first row's mvideo view is visible.
        Phone.waitFor("first frame", 10_000, () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing() && list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.mvideo).getVisibility() == View.VISIBLE);
    }

    private static String playing() {
        // Last URI segment of the current item; the backend builds video URLs as base +
        // "/media/video/" + id + ".mp4", so the first video gives "v1001.mp4".
        return player.getCurrentMediaItem().uri.getLastPathSegment();
    }

    private static int heart() {
        // Resource id the heart drawable was created from, compared against heart_yellow (liked)
        // and heart_white (not liked).
        return shadowOf(((ImageView) wall.findViewById(R.id.id_img_heart)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videosFromHomePlayLikeAndPauseOnTheImageTab() {
        openVideos();
        View item = list.getChildAt(0);
        // Once the first frame is shown, the cover over the first video is hidden.
        assertEquals(View.INVISIBLE, item.findViewById(R.id.id_img_cover).getVisibility());
        item.findViewById(R.id.exo_play).performClick();
        assertTrue(player.isPlaying());
        assertEquals("v1001.mp4", playing());

        String uid = SettingPreference.getUid();
        // Each heart press flips the icon at once and sends the change; the server's liked set for
        // this uid goes to {v1001} and then back to empty.
        wall.findViewById(R.id.id_img_heart).performClick();
        assertEquals(R.drawable.heart_yellow, heart());
        Phone.waitFor("liked on the server", 10_000, () -> BackendServer.store().user(uid).likedVideos().equals(Set.of("v1001")));
        wall.findViewById(R.id.id_img_heart).performClick();
        assertEquals(R.drawable.heart_white, heart());
        Phone.waitFor("unliked on the server", 10_000, () -> BackendServer.store().user(uid).likedVideos().isEmpty());

        // Switching to the image tab must pause playback.
        wall.findViewById(R.id.id_tv_image).performClick();
        Phone.run(200);
        assertFalse(player.isPlaying());
    }

    @Test
    public void withNoVideosLoadedTheHeartDoesNothing() {
        HomeActivity home = home();
        // The backend is stopped before the video screen opens, so no list loads; after a second
        // the heart press must leave the icon white.
        BackendServer.start(PORT).stop();
        home.findViewById(R.id.id_tv_home_video).performClick();
        Phone.waitFor("video screen", 10_000, () -> Phone.current() instanceof BigWallActivity);
        wall = (BigWallActivity) Phone.current();
        Phone.run(1000);
        wall.findViewById(R.id.id_img_heart).performClick();
        assertEquals(R.drawable.heart_white, heart());
    }

    @Test
    public void aFailedNextPageIsAskedAgainFromTheLastVideo() {
        openVideos();
        BackendServer.start(PORT).stop();
        // Index 19 is the last of the first 20 items; its page request fails while the backend is
        // down, leaving the count at 20.
        list.scrollToPosition(19);
        Phone.run(1000);
        assertEquals(20, list.getAdapter().getItemCount());
        // With the backend back, moving to 18 and then to 19 again makes the last video ask for
        // the next page a second time, which now brings the count to 40.
        BackendServer.start(PORT);
        list.scrollToPosition(18);
        Phone.run(300);
        list.scrollToPosition(19);
        Phone.waitFor("next page", 10_000, () -> list.getAdapter().getItemCount() == 40);
    }

    @Test
    public void reachingTheLastVideoLoadsTheNextPage() {
        openVideos();
        // Reaching index 19 loads page two; the active video follows the scroll position, so 19
        // plays v1020 and 20 plays v1021, the first of the new page, without the loading dialog
        // showing again.
        list.scrollToPosition(19);
        Phone.waitFor("next page", 10_000, () -> list.getAdapter().getItemCount() == 40);
        Phone.run(300);
        assertEquals("v1020.mp4", playing());
        list.scrollToPosition(20);
        Phone.run(300);
        assertEquals("v1021.mp4", playing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
