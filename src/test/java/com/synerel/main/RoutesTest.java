/*
 * Checks that each JumpUtils route opens the expected screen. The map pairs a jump call with the
 * activity class that should come to the front. After each jump the test waits 300 ms and compares
 * the current activity's class. It then finishes that activity if it is new, so the next jump
 * starts from the same screen.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.renlabex.cms.common.WebActivity;
import com.renlabex.cms.utils.JumpUtils;
import com.synerel.main.activity.*;
import java.util.LinkedHashMap;
import java.util.Map;
import launcher.Phone;
import org.junit.Test;

public class RoutesTest extends AppTest {
    /** Each route the app opens goes through RounterBus and the manifest to its screen, which opens. */
    @Test
    public void everyRouteReachesItsScreen() {
        home();
        // LinkedHashMap keeps insertion order, so the routes run as listed and homeVpnJump runs
        // last.
        Map<Runnable, Class<? extends Activity>> routes = new LinkedHashMap<>();
        routes.put(JumpUtils::AboutVpnJump, AboutVpnActivity.class);
        routes.put(() -> JumpUtils.BigImageDetailJump("1", "1"), WallpaperWebActivity.class);
        routes.put(() -> JumpUtils.BigWallJump("image"), BigWallActivity.class);
        routes.put(JumpUtils::CannotConnectJump, CannotConnectActivity.class);
        routes.put(() -> JumpUtils.ChangeLocationJump("OpenVPN-TCP", "101"), ChangeLocationActivity.class);
        routes.put(() -> JumpUtils.FailConnectJump("OpenVPN-TCP", "1"), FailConnectionActivity.class);
        routes.put(JumpUtils::FeedJump, FeedActivity.class);
        routes.put(JumpUtils::GetAppsJump, GetAppsActivity.class);
        routes.put(JumpUtils::HelpJump, HelpActivity.class);
        // PayVipJump is listed both without and with an argument, so both forms are covered.
        routes.put(() -> JumpUtils.PayVipJump(), PayVpnVIpActivity.class);
        routes.put(() -> JumpUtils.PayVipJump("401"), PayVpnVIpActivity.class);
        routes.put(JumpUtils::RestorePurchaseJump, RestoreActivity.class);
        routes.put(() -> JumpUtils.SelectProtocolJump("1", "101"), SelectProtocolActivity.class);
        routes.put(JumpUtils::SignJump, SignActivity.class);
        routes.put(JumpUtils::WallPaperJump, WallPaperActivity.class);
        routes.put(JumpUtils::AdJump, AdActivity.class);
        routes.put(() -> JumpUtils.webJump("Terms", "http://backend-host.example/h5/terms.html"), WebActivity.class);
        routes.put(JumpUtils::homeVpnJump, HomeActivity.class);
        routes.forEach((jump, screen) -> {
            Activity from = Phone.current();
            jump.run();
            Phone.run(300);
            assertEquals(screen, Phone.current().getClass());
            // If a jump left the current screen in front, finishing it would close the screen the
            // next jump starts from, so only a new activity is finished.
            if (Phone.current() != from) Phone.current().finish();
            Phone.run(100);
        });
    }
}
