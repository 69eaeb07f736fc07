/*
 * Walks the help and about screens and two home dialogs by tapping views and checking which
 * activity is in front. click() taps a view, lets 100 ms pass and returns whatever activity is
 * current, so each step can continue from the screen it lands on. shown() reads a view's
 * visibility. The help test toggles two sections and follows each row to its page and back. The
 * about test checks each row's web screen. The dialog test tries both the close and upgrade
 * buttons of two home dialogs.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import com.renlabex.cms.common.NetConfig;
import com.renlabex.cms.common.WebActivity;
import com.synerel.main.activity.AboutVpnActivity;
import com.synerel.main.activity.CannotConnectActivity;
import com.synerel.main.activity.FeedActivity;
import com.synerel.main.activity.HelpActivity;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.PayVpnVIpActivity;
import com.synerel.main.activity.RestoreActivity;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J14 help, J15 about, J16 home's privacy and fastest-line dialogs. */
public class HelpAboutTest extends AppTest {
    private static Activity click(Activity on, int id) {
        on.findViewById(id).performClick();
        Phone.run(100);
        return Phone.current();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void helpSectionsToggleAndItsRowsOpenTheirPages() {
        HomeActivity home = home();
        home.findViewById(R.id.id_img_menu).performClick();
        Activity help = click(home, R.id.id_ll_help);
        assertTrue(help instanceof HelpActivity);
        // Each pair is a section header and the block it reveals. The first tap must make the
        // block VISIBLE and the second must make it GONE again, so the toggle is checked in both
        // directions.
        for (int[] s : new int[][] {{R.id.id_rl_subscription, R.id.id_ll_one}, {R.id.id_rl_cannot_connect, R.id.id_ll_two}}) {
            assertEquals(View.VISIBLE, shown(click(help, s[0]), s[1]));
            assertEquals(View.GONE, shown(click(help, s[0]), s[1]));
        }
        assertTrue(click(help, R.id.id_tv_restore_purchase) instanceof RestoreActivity);
        Phone.back();
        assertTrue(click(help, R.id.id_tv_other_issue) instanceof FeedActivity);
        Phone.back();
        Activity cannot = click(help, R.id.id_tv_i_cannot_connect);
        assertTrue(cannot instanceof CannotConnectActivity);
        assertTrue(click(cannot, R.id.id_img_give_feed) instanceof FeedActivity);
        Phone.back();
        // The three backs unwind feedback, the cannot-connect page and help in that order, leaving
        // the original home in front.
        Phone.back();
        Phone.back();
        assertSame(home, Phone.current());
        // A second way into help is checked, this time from home itself.
        assertTrue(click(home, R.id.id_img_wenhao) instanceof HelpActivity);
    }

    @Test
    public void aboutOpensEachPageOnTheWebScreen() {
        Activity about = click(home(), R.id.id_ll_about_hostpot);
        assertTrue(about instanceof AboutVpnActivity);
        // Each row holds the view id to tap, the title the web screen must show and the URL it
        // must load. The first title is a literal, and the other two come from string resources.
        Object[][] rows = {{R.id.id_rl_subscription, "Subscription Info", NetConfig.H5.WEB_URL_SUBSCRIPTION_INFO},
                {R.id.id_rl_terms_conditions, about.getString(R.string.string_terms_conditions), NetConfig.H5.WEB_URL_TERMS_CONDITIONS},
                {R.id.id_rl_privacy_policy, about.getString(R.string.string_privacy_policy), NetConfig.H5.WEB_URL_PRIVACY_POLICY}};
        for (Object[] row : rows) {
            Activity web = click(about, (Integer) row[0]);
            assertTrue(web instanceof WebActivity);
            assertEquals(row[1], ((TextView) web.findViewById(R.id.id_activity_web_title)).getText().toString());
            assertEquals(row[2], shadowOf((WebView) web.findViewById(R.id.id_activity_web_view)).getLastLoadedUrl());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                    ((WebView) web.findViewById(R.id.id_activity_web_view)).getSettings().getMixedContentMode());
            // The web back button must return to the same about instance, because the loop taps
            // the next row on it.
            assertSame(about, click(web, R.id.id_img_web_back));
        }
    }

    @Test
    public void privacyAndFastestLineDialogsCloseOrOpenTheUpgradeScreen() {
        HomeActivity home = home();
        for (int row : new int[] {R.id.id_ll_protect_data, R.id.id_ll_fastest_line}) {
            home.findViewById(row).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.id_img_close).performClick();
            assertFalse(dialog.isShowing());
            // The row is tapped again because the close button dismissed the first dialog, and the
            // upgrade button needs a fresh one.
            home.findViewById(row).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.id_img_premium_aunual_access).performClick();
            Phone.run(100);
            assertFalse(dialog.isShowing());
            assertTrue(Phone.current() instanceof PayVpnVIpActivity);
            // Backing out of the upgrade screen must land on the original home, so the next pass
            // clicks a live view.
            Phone.back();
            Phone.run(100);
            assertSame(home, Phone.current());
        }
    }
}
