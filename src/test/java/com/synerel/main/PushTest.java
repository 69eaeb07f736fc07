/*
 * Feeds Firebase messages straight into MyFirebaseMessagingService, built by Robolectric, and
 * checks what each message type does. deliver() sends a data map with a type, a jumpPage and a
 * fixed title and body, then lets 100 ms pass. Type 2 must show a notice dialog whose OK opens
 * home for jumpPage 1 and the upgrade screen for 0. Type 1 must post a notification on the default
 * channel whose content intent targets the same screens.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.PayVpnVIpActivity;
import com.synerel.main.service.MyFirebaseMessagingService;
import java.util.Map;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J19 push messages, delivered to the service as the messaging host does. */
public class PushTest extends AppTest {
    private static void deliver(String type, String jumpPage) {
        // A new service is created for each message, so nothing carries over between deliveries.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("sender",
                Map.of("type", type, "jumpPage", jumpPage, "title", "Sale " + jumpPage, "body", "Half price today")));
        Phone.run(100);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeShowsOnHomeAndItsOkOpensHomeOrTheUpgradeScreen() {
        HomeActivity home = home();
        // jumpPage 1 runs first, so the 0 case starts from the new home that the first OK opened.
        for (String jumpPage : new String[] {"1", "0"}) {
            deliver("2", jumpPage);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertEquals("Sale " + jumpPage, text(notice, R.id.id_tv_title));
            assertEquals("Half price today", text(notice, R.id.id_tv_content));
            notice.findViewById(R.id.id_tv_ok).performClick();
            Phone.run(100);
            assertFalse(notice.isShowing());
            // For jumpPage 1 the front screen must be a new HomeActivity, not the one the notice
            // was shown on.
            if (jumpPage.equals("1")) assertNotSame(home, Phone.current());
            assertTrue((jumpPage.equals("1") ? HomeActivity.class : PayVpnVIpActivity.class).isInstance(Phone.current()));
        }
    }

    @Test
    public void otherMessagesPostANotificationThatOpensHomeOrTheUpgradeScreen() {
        NotificationManager nm = Phone.app().getSystemService(NotificationManager.class);
        for (String jumpPage : new String[] {"1", "0"}) {
            deliver("1", jumpPage);
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals(Phone.app().getString(R.string.default_notification_channel_id), n.getChannelId());
            // The title carries jumpPage, which tells apart the notifications from the two passes.
            assertEquals("Sale " + jumpPage, shadowOf(n).getContentTitle().toString());
            assertEquals("Half price today", shadowOf(n).getContentText().toString());
            Class<?> opens = jumpPage.equals("1") ? HomeActivity.class : PayVpnVIpActivity.class;
            assertEquals(opens.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
