/*
 * Checks the per-app proxy end to end. Apps switched off in the app list are saved as a JSON map
 * of package to false and are left out of the next tunnel. Switching one back on drops it from the
 * tunnel after that. The test registers launcher apps in Robolectric's package manager and drives
 * GetAppsActivity through its rows. It then connects from home and reads the disallowed set that
 * OpenVpnApi last received.
 */
package com.synerel.main;

import static com.synerel.main.ChangeLocationTest.homeWithLine;
import static com.synerel.main.ChangeLocationTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.GetAppsActivity;
import com.synerel.main.activity.HomeActivity;
import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import java.util.Set;
import launcher.Phone;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** J8 per-app proxy. */
public class AppsProxyTest extends AppTest {
    /** An app with a launcher activity on the phone. */
    private static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(Phone.app().getPackageManager());
        ActivityInfo main = new ActivityInfo();
        main.packageName = pkg;
        main.name = pkg + ".Main";
        main.applicationInfo = new ApplicationInfo();
        main.applicationInfo.packageName = pkg;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = main.applicationInfo;
        info.activities = new ActivityInfo[] {main};
        // The ResolveInfo answers MAIN/LAUNCHER intent queries, and its nonLocalizedLabel is the
        // name appSwitch later matches against a row.
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = main;
        launcher.nonLocalizedLabel = label;
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /**
     * Scans only the rows currently laid out as children, so the app must have a bound row; the
     * switch is that row's id_img_select checkbox.
     */
    private static CheckBox appSwitch(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (ChangeLocationTest.text(list.getChildAt(i), R.id.id_tv_app_name).equals(label))
                return list.getChildAt(i).findViewById(R.id.id_img_select);
        throw new AssertionError("no row " + label);
    }

    @After
    public void stopTunnel() {
        // Stops any tunnel a test left running, so that it cannot carry into the next test.
        OpenVPNThread.stop();
    }

    @Test
    public void switchedOffAppsAreStoredAndLeftOutOfTheNextTunnel() {
        install("com.example.maps", "Maps");
        install("com.example.chat", "Chat");
        HomeActivity home = homeWithLine();
        home.findViewById(R.id.id_ll_switch_proxy_app).performClick();
        RecyclerView list = page(GetAppsActivity.class).findViewById(R.id.id_rl_apps);
        // Rows load asynchronously; this waits until both installed apps have rows.
        Phone.waitFor("apps", 5_000, () -> list.getChildCount() >= 2);
        CheckBox maps = appSwitch(list, "Maps");
        // Apps start switched on. The first switch-off stores just that package and shows no
        // toast.
        assertTrue(maps.isChecked());
        maps.performClick();
        assertEquals("{\"com.example.maps\":false}", SettingPreference.getAppPkgs());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The second change brings the reconnect toast, and Chat is now stored as off too.
        appSwitch(list, "Chat").performClick();
        assertEquals("Please reconnect to VPN and apply these changes", ShadowToast.getTextOfLatestToast());
        assertTrue(SettingPreference.getAppPkgs().contains("\"com.example.chat\":false"));
        Phone.back();
        Phone.waitFor("home", 5_000, () -> Phone.current() == home);
        // Lets home settle after coming back before the connect button is pressed.
        Phone.run(500);
        home.findViewById(R.id.id_img_connect).performClick();
        // Chooses the ad-choice dialog's not-need button.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_not_need).performClick();
        // getLastDisallowedApps stays null until a tunnel is started, so this waits for that
        // start.
        Phone.waitFor("tunnel", 10_000, () -> OpenVpnApi.getLastDisallowedApps() != null);
        assertEquals(Set.of("com.example.maps", "com.example.chat"), OpenVpnApi.getLastDisallowedApps());

        // Second round: disconnect, switch Maps back on and reconnect; only Chat should stay
        // excluded.
        Phone.waitFor("connected", 10_000, () -> home.findViewById(R.id.id_ll_connetd).isShown());
        home.findViewById(R.id.id_tv_disconnect).performClick();
        Phone.run(1000);
        home.findViewById(R.id.id_ll_switch_proxy_app).performClick();
        RecyclerView again = page(GetAppsActivity.class).findViewById(R.id.id_rl_apps);
        Phone.waitFor("apps", 5_000, () -> again.getChildCount() >= 2);
        appSwitch(again, "Maps").performClick();
        Phone.back();
        Phone.waitFor("home", 5_000, () -> Phone.current() == home);
        Phone.run(500);
        home.findViewById(R.id.id_img_connect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_not_need).performClick();
        // Waits for a full connection this time, because the disallowed set from the first tunnel
        // is already non-null.
        Phone.waitFor("second tunnel", 10_000, () -> "CONNECTED".equals(OpenVPNService.getStatus()));
        assertEquals(Set.of("com.example.chat"), OpenVpnApi.getLastDisallowedApps());
    }
}
