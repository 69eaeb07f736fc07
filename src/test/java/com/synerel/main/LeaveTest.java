/*
 * Covers leaving and resuming the app, and the ad test screen. The back test spaces two presses
 * 1.6 s apart and then presses again at once, so that only the quick pair finishes home. The
 * resume test drives home's lifecycle by hand through Instrumentation, checking that the
 * interstitial request time gets set while no dialog appears. The ad test opens AdActivity, taps
 * each ad button and checks that nothing visible comes up.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.platform.app.InstrumentationRegistry;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.renlabex.cms.ad.upload.Utils.AdmobManner;
import com.renlabex.cms.utils.JumpUtils;
import com.synerel.main.activity.AdActivity;
import com.synerel.main.activity.HomeActivity;
import java.time.Duration;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20 leaving the app and coming back, J21 the ad test screen. */
public class LeaveTest extends AppTest {
    @Test
    public void backTwiceWithinOneAndAHalfSecondsExits() {
        HomeActivity home = home();
        int toasts = ShadowToast.shownToastCount();
        Phone.back();
        assertEquals(home.getString(R.string.nav_back_again_finish), ShadowToast.getTextOfLatestToast());
        // A 1.6 s gap is longer than the 1.5 s window, so the next press counts as a new first
        // press and shows the toast again instead of exiting.
        Phone.later(Duration.ofMillis(1600));
        Phone.back();
        assertFalse(home.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        Phone.back();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backToFrontAsksTheInterstitialWhichHasNoFill() {
        HomeActivity home = home();
        AdmobManner.INSTANCE.setLastClickTime(0); // as in a new app process: no interstitial asked yet
        int dialogs = ShadowDialog.getShownDialogs().size();
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(home);
        phone.callActivityOnStop(home);
        // Pause and stop alone must not ask for an interstitial. The time may move only after the
        // restart, start and resume sequence below.
        assertEquals(0, AdmobManner.INSTANCE.getLastClickTime());
        phone.callActivityOnRestart(home);
        phone.callActivityOnStart(home);
        phone.callActivityOnResume(home);
        Phone.run(500);
        assertTrue(AdmobManner.INSTANCE.getLastClickTime() > 0);
        assertSame(home, Phone.current());
        // An unchanged count of shown dialogs means the no-fill answer brought up no dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void adTestScreenInitialisesAndShowsNothing() {
        JumpUtils.AdJump();
        Phone.run(100);
        Activity ad = Phone.current();
        assertTrue(ad instanceof AdActivity);
        ViewGroup footer = ad.findViewById(R.id.banner_footer);
        assertTrue(footer.getChildAt(0) instanceof IronSourceBannerLayout);
        for (int button : new int[] {R.id.id_load_interstitial, R.id.id_show_interstitial, R.id.id_show_reward})
            ad.findViewById(button).performClick();
        Phone.run(200);
        assertSame(ad, Phone.current());
        // After all three buttons, the banner footer must stay INVISIBLE with no dialog and no
        // toast.
        assertEquals(View.INVISIBLE, footer.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
