/*
 * Exercises connecting, disconnecting and the connection-failed screen from home against the
 * backend. Each test opens home once its line's config is loaded, then drives the connect button
 * and the ad-choice dialog. It checks home's visible panels, OpenVPNService's status, what
 * OpenVpnApi last received, the posted notification and the backend's count of today's connects.
 * Phone.later moves time forward, so scheduled session ends and delayed screens fire without real
 * waiting.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.Chronometer;
import android.widget.TextView;
import backend.BackendServer;
import com.renlabex.cms.net.SettingPreference;
import com.renlabex.cms.utils.JumpUtils;
import com.synerel.main.activity.ChangeLocationActivity;
import com.synerel.main.activity.FailConnectionActivity;
import com.synerel.main.activity.HomeActivity;
import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import launcher.Phone;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

/** J3 connect, J4 disconnect, J5 the connection-failed screen. */
public class ConnectTest extends AppTest {
    /** What VpnService.prepare hands a phone that has no VPN consent yet: the system's consent dialog. */
    private static final Intent CONSENT = new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");

    /** Home with its first line's config loaded, VPN consent already given. */
    private static HomeActivity homeWithLine() {
        ShadowVpnService.setPrepareResult(null);
        HomeActivity home = home();
        // Reads home's private server field by reflection; it becomes non-null once the first
        // line's config has loaded.
        Phone.waitFor("first line's config", 10_000, () -> ReflectionHelpers.getField(home, "server") != null);
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** Connect button, then a button of the ad-choice dialog. */
    private static void connect(HomeActivity home, int choice) {
        home.findViewById(R.id.id_img_connect).performClick();
        // The latest dialog is the one the connect button has just opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private static int connectsToday() {
        // Maps the app's token to the backend user id, then reads that user's connect count for
        // today.
        String uid = BackendServer.store().uidForToken(SettingPreference.getUserToken());
        return BackendServer.store().user(uid).connectsToday();
    }

    @After
    public void stopTunnel() {
        OpenVPNThread.stop();
    }

    @Test
    public void notNeedAsksConsentAndConnectsWithTheLinesConfigUntilTheFreeSessionEnds() {
        HomeActivity home = homeWithLine();
        // Consent is withdrawn after home has loaded, so this connect has to go through the system
        // dialog.
        ShadowVpnService.setPrepareResult(CONSENT);
        connect(home, R.id.id_tv_not_need);
        // Waits until the consent intent has gone out; meanwhile home shows the connecting panel.
        Phone.waitFor("consent dialog", 5_000, () -> Phone.outside.contains(CONSENT));
        assertTrue(shown(home, R.id.id_rl_connecting));
        // Robolectric delivers the dialog's OK as the activity result home is waiting for.
        shadowOf(home).receiveResult(CONSENT, Activity.RESULT_OK, null);
        Phone.waitFor("connected", 10_000, () -> shown(home, R.id.id_ll_connetd));
        assertEquals("CONNECTED", OpenVPNService.getStatus());
        // The config's remote is the local tunnel endpoint one port above the backend; with the
        // default port 18765 that is 18766.
        assertTrue(OpenVpnApi.getLastConfig().contains("\nremote 127.0.0.1 " + (PORT + 1) + "\n"));
        assertEquals("us101", OpenVpnApi.getLastUser());
        assertTrue(OpenVpnApi.getLastDisallowedApps().isEmpty());
        assertEquals("VPN IS ON", text(home, R.id.id_tv_vpn_connet_name));
        // The backend counted exactly one connect.
        assertEquals(1, connectsToday());
        Chronometer timer = home.findViewById(R.id.id_tv_times);
        // The chronometer base must stay the same while traffic figures update, so the timer is
        // not restarted by them.
        long since = timer.getBase();
        Phone.waitFor("traffic", 5_000, () -> !text(home, R.id.id_tv_download_data).equals("0 B"));
        Phone.run(1500);
        assertEquals(since, timer.getBase());
        // Thirty minutes later the free session has ended: home shows not connected and there is
        // no status.
        Phone.later(Duration.ofMinutes(30));
        assertTrue(shown(home, R.id.id_ll_no_connect));
        assertNull(OpenVPNService.getStatus());
    }

    @Test
    public void refusedConsentOrNoNetworkOnlyToasts() {
        HomeActivity home = homeWithLine();
        ShadowVpnService.setPrepareResult(CONSENT);
        connect(home, R.id.id_tv_not_need);
        Phone.waitFor("consent dialog", 5_000, () -> Phone.outside.contains(CONSENT));
        shadowOf(home).receiveResult(CONSENT, Activity.RESULT_CANCELED, null);
        // A refused consent only toasts, and no config reaches OpenVPN.
        Phone.run(1000);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home, R.id.id_ll_no_connect));
        assertNull(OpenVpnApi.getLastConfig());
        // When offline, even the watch-ad choice stops at a toast.
        Phone.online(false);
        connect(home, R.id.id_tv_watch_ad);
        assertEquals("Please check the network", ShadowToast.getTextOfLatestToast());
        assertNull(OpenVpnApi.getLastConfig());
        assertNull(OpenVPNService.getStatus());
    }

    @Test
    public void afterTheFreeConnectsHomeWaitsThenShowsTheFailureScreen() throws Exception {
        HomeActivity home = homeWithLine();
        // Ten beforeConnect calls made straight to the backend use up the free connects, so the
        // app's connect is the 11th.
        for (int i = 0; i < 10; i++)
            try (InputStream in = new URL("http://127.0.0.1:" + PORT + "/app/v1/appvpn/beforeConnect?token="
                    + SettingPreference.getUserToken()).openStream()) {
                in.readAllBytes();
            }
        connect(home, R.id.id_tv_not_need);
        Phone.waitFor("connecting", 5_000, () -> shown(home, R.id.id_rl_connecting));
        assertEquals(11, connectsToday());
        // While connecting, home shows the id_tv_tishi hint; five seconds later it opens the
        // failure screen with the line's protocol and country id.
        assertTrue(shown(home, R.id.id_tv_tishi));
        Phone.later(Duration.ofSeconds(5));
        assertTrue(shown(home, R.id.id_ll_no_connect));
        Activity fail = Phone.current();
        assertTrue(fail instanceof FailConnectionActivity);
        assertEquals("OpenVPN-TCP", fail.getIntent().getData().getQueryParameter("protrocolName"));
        assertEquals("101", fail.getIntent().getData().getQueryParameter("countryId"));
        // No tunnel was started.
        assertNull(OpenVpnApi.getLastConfig());
    }

    /** The title of home's one ongoing connection notification. */
    private static String notificationTitle() {
        List<Notification> posted = shadowOf(Phone.app().getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification must exist, because every update replaces it rather than adding
        // another.
        assertEquals(1, posted.size());
        return posted.get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void disconnectTextAndStopButtonEndTheTunnelAndTheNotificationFollows() {
        HomeActivity home = homeWithLine();
        // Both stop controls are checked in turn, each after a new watch-ad connect.
        for (int stop : new int[] {R.id.id_tv_disconnect, R.id.img_ove_bg}) {
            connect(home, R.id.id_tv_watch_ad);
            Phone.waitFor("connected", 10_000, () -> "CONNECTED".equals(OpenVPNService.getStatus()) && shown(home, R.id.id_ll_connetd));
            assertEquals("VPN IS ON", notificationTitle());
            home.findViewById(stop).performClick();
            Phone.run(1000);
            assertTrue(shown(home, R.id.id_ll_no_connect));
            assertNull(OpenVPNService.getStatus());
            assertEquals("VPN IS OFF", notificationTitle());
        }
        connect(home, R.id.id_tv_not_need); // a free session with its end scheduled
        Phone.waitFor("free session", 10_000, () -> shown(home, R.id.id_ll_connetd));
        home.findViewById(R.id.id_tv_disconnect).performClick();
        Phone.run(1000);
        connect(home, R.id.id_tv_watch_ad);
        Phone.waitFor("connected again", 10_000, () -> shown(home, R.id.id_ll_connetd));
        // The ended free session's scheduled end must not cut this later connect: 30 minutes minus
        // 500 ms after the reconnect, the first end time has already passed, so a timer still
        // pending would have fired by now.
        Phone.later(Duration.ofMinutes(30).minusMillis(500)); // past the ended session's end, short of this one's
        assertEquals("CONNECTED", OpenVPNService.getStatus());
        assertTrue(shown(home, R.id.id_ll_connetd));
    }

    private static Activity failureScreen() {
        // Opens the failure screen directly with a protocol name and country id.
        JumpUtils.FailConnectJump("OpenVPN-TCP", "101");
        Phone.waitFor("failure screen", 5_000, () -> Phone.current() instanceof FailConnectionActivity);
        return Phone.current();
    }

    @Test
    public void failureScreenReconnectsOrSwitchesToTheVipLine() {
        HomeActivity home = homeWithLine();
        // Reconnect returns to the same home instance, and the backend counts one connect.
        failureScreen().findViewById(R.id.id_tv_reconnect).performClick();
        Phone.waitFor("reconnected", 10_000, () -> shown(home, R.id.id_ll_connetd));
        assertSame(home, Phone.current());
        assertEquals(1, connectsToday());

        failureScreen().findViewById(R.id.id_tv_switch_node).performClick();
        Phone.waitFor("change location", 5_000, () -> Phone.current() instanceof ChangeLocationActivity);
        ChangeLocationActivity lines = (ChangeLocationActivity) Phone.current();
        Uri asked = lines.getIntent().getData();
        assertEquals("OpenVPN-TCP", asked.getQueryParameter("protrocolName"));
        assertEquals("101", asked.getQueryParameter("id"));
        // Waits until the location page has chosen a random VIP line before tapping premium.
        Phone.waitFor("VIP line", 10_000, () -> lines.getRandomCountryEntity() != null);
        lines.findViewById(R.id.id_img_premim).performClick();
        Phone.waitFor("fast-line dialog", 10_000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_confirm) != null);
        Dialog fast = ShadowDialog.getLatestDialog();
        // While the fast-line dialog is open nothing is connected; confirming connects to the
        // de401 line, and home switches to Germany.
        assertTrue(shown(home, R.id.id_ll_no_connect));
        assertNotEquals("CONNECTED", OpenVPNService.getStatus());
        fast.findViewById(R.id.id_tv_confirm).performClick();
        Phone.waitFor("connected to the VIP line", 10_000,
                () -> "de401".equals(OpenVpnApi.getLastUser()) && shown(home, R.id.id_ll_connetd));
        assertEquals("Germany", text(home, R.id.id_tv_country_name));
        // The dialog has closed once the tunnel is connected.
        assertFalse(fast.isShowing());
    }
}
