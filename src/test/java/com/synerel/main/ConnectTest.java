package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.HomeActivity;
import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import java.time.Duration;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConnectTest extends AppTest {
    private static final int ECHO = Integer.getInteger("backend.port", 18765) + 1;

    private static HomeActivity homeWithLine() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        HomeActivity home = home();
        Phone.waitFor("first line", 10_000, () -> "United States".equals(text(home, R.id.id_tv_country_name)));
        Phone.run(500);
        return home;
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    static boolean shown(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void choose(HomeActivity home, int button) {
        home.findViewById(R.id.id_img_connect).performClick();
        System.out.println("DBG dialog " + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Phone.run(1000);
        System.out.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("DBG connects " + BackendServer.store().user(BackendServer.store().uidForToken(SettingPreference.getUserToken())));
    }

    @Test
    public void notNeedConnectsWithTheLinesConfigAndTheFreeSessionEnds() {
        HomeActivity home = homeWithLine();
        choose(home, R.id.id_tv_not_need);
        Phone.waitFor("connected", 10_000, () -> shown(home, R.id.id_ll_connetd));
        assertEquals("CONNECTED", OpenVPNService.getStatus());
        assertTrue(OpenVpnApi.getLastConfig().contains("remote 127.0.0.1 " + ECHO + "\n"));
        assertEquals("us101", OpenVpnApi.getLastUser());
        assertEquals("VPN IS ON", text(home, R.id.id_tv_vpn_connet_name));
        String uid = BackendServer.store().uidForToken(SettingPreference.getUserToken());
        assertEquals(1, BackendServer.store().user(uid).connectsToday());
        Phone.waitFor("traffic", 5_000, () -> !text(home, R.id.id_tv_download_data).equals("0 B"));
        Phone.later(Duration.ofSeconds(65));
        assertEquals("01:05", text(home, R.id.id_tv_times));
        Phone.later(Duration.ofMinutes(30));
        assertTrue(shown(home, R.id.id_ll_no_connect));
        assertNull(OpenVPNService.getStatus());
    }
}
