/*
 * Drives the feedback screen through its form. feed() goes home, jumps to FeedActivity and returns
 * it, and send() fills the email and note fields and taps send. One test checks that a complete
 * form closes the page, shows a success toast and leaves a record in the BackendServer store tied
 * to the current user. The other checks that a blank email or note is refused with a toast, that
 * the page stays and that nothing is stored.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import backend.BackendServer;
import backend.Store;
import com.renlabex.cms.net.SettingPreference;
import com.renlabex.cms.utils.JumpUtils;
import com.synerel.main.activity.FeedActivity;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J13 feedback. */
public class FeedbackTest extends AppTest {
    private static FeedActivity feed() {
        home();
        JumpUtils.FeedJump();
        Phone.run(100);
        return (FeedActivity) Phone.current();
    }

    private static void send(FeedActivity feed, String email, String text) {
        ((EditText) feed.findViewById(R.id.id_edit_sub_email)).setText(email);
        ((EditText) feed.findViewById(R.id.id_edit_note)).setText(text);
        feed.findViewById(R.id.id_img_send).performClick();
    }

    @Test
    public void sentFeedbackIsStoredAndThePageCloses() {
        FeedActivity feed = feed();
        send(feed, "me@example.com", "It will not connect");
        Phone.waitFor("page closed", 10_000, feed::isFinishing);
        assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast());
        Store.Feedback f = BackendServer.store().feedback().get(0);
        assertEquals("me@example.com", f.email());
        assertEquals("It will not connect", f.problem());
        // The uid check ties the stored feedback to the account whose token the app holds, not
        // just to any user.
        assertEquals(BackendServer.store().uidForToken(SettingPreference.getUserToken()), f.uid());
    }

    @Test
    public void emptyEmailOrTextIsRefused() {
        FeedActivity feed = feed();
        send(feed, "", "It will not connect");
        assertEquals("Please input email.", ShadowToast.getTextOfLatestToast());
        send(feed, "me@example.com", "");
        assertEquals("Please input content.", ShadowToast.getTextOfLatestToast());
        // Waiting 500 ms after both refusals gives any close or upload time to show up before the
        // page and store are checked.
        Phone.run(500);
        assertSame(feed, Phone.current());
        assertTrue(BackendServer.store().feedback().isEmpty());
    }
}
