/*
 * Covers changing location and selecting a protocol. Shared helpers, which AppsProxyTest also
 * uses, open home with its first line, read texts and drawable resource ids from views, and wait
 * for a page or a list state. They also pick a row and wait for home to show the chosen country.
 * The tests check the global tab's marking and picking, and that the special and exclusive tabs
 * lead to the pay page until the backend holds a paid order. They also check that a picked
 * protocol is the one the tunnel logs in with.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.Store;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.ChangeLocationActivity;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.PayVpnVIpActivity;
import com.synerel.main.activity.SelectProtocolActivity;
import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNThread;
import java.lang.reflect.Field;
import java.util.Map;
import launcher.Phone;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/** J6 change location (with the special and exclusive tabs' upgrade gates) and J7 select protocol. */
public class ChangeLocationTest extends AppTest {
    /** Home with its first line, VPN consent already given. */
    static HomeActivity homeWithLine() {
        // A null result from VpnService.prepare means consent already exists, so a connect skips
        // the system dialog.
        ShadowVpnService.setPrepareResult(null);
        HomeActivity home = home();
        // The first line counts as loaded once home shows "United States" as its country.
        Phone.waitFor("first line", 10_000, () -> "United States".equals(text(home, R.id.id_tv_country_name)));
        return home;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T page(Class<T> type) {
        Phone.waitFor(type.getSimpleName(), 10_000, () -> type.isInstance(Phone.current()));
        return (T) Phone.current();
    }

    /**
     * A list is ready when it has exactly n items, no adapter updates pending and row 0 bound; for
     * example, lines() waits for 9.
     */
    static boolean ready(RecyclerView list, int n) {
        return list.getAdapter().getItemCount() == n && !list.hasPendingAdapterUpdates()
                && list.findViewHolderForAdapterPosition(0) != null;
    }

    static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Robolectric records the resource a drawable was created from, so icons are compared by
     * resource id.
     */
    static int res(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    static boolean marked(RecyclerView list, int i) {
        // A row counts as the current line when its left icon's background is select_country.
        return res(row(list, i).findViewById(R.id.id_item_country_left_icon).getBackground()) == R.drawable.select_country;
    }

    /** Country row on home, then the global tab once the server's list has come (the current line marked). */
    static RecyclerView lines(HomeActivity home, int current) {
        home.findViewById(R.id.id_rl_country).performClick();
        RecyclerView list = page(ChangeLocationActivity.class).findViewById(R.id.id_rl_country);
        // Nine rows with the given row marked: 0 for the first line, 1 after Japan has been
        // picked.
        Phone.waitFor("the server's lines", 10_000, () -> ready(list, 9) && marked(list, current));
        return list;
    }

    static void tab(RecyclerView list, int id, int n) {
        Phone.current().findViewById(id).performClick();
        Phone.waitFor("tab rows", 5_000, () -> ready(list, n));
    }

    static void pick(HomeActivity home, RecyclerView list, int i, String country) {
        row(list, i).performClick();
        // Both conditions must hold: home is back in front and shows the picked country.
        Phone.waitFor(country + " on home", 10_000, () -> Phone.current() == home && country.equals(text(home, R.id.id_tv_country_name)));
    }

    @After
    public void stopTunnel() {
        OpenVPNThread.stop();
    }

    @Test
    public void countryRowListsTheLinesAndAPickLoadsThatLineOnHome() {
        HomeActivity home = homeWithLine();
        RecyclerView list = lines(home, 0);
        // At the start only the first row is marked.
        assertFalse(marked(list, 1));
        assertEquals("Japan", text(row(list, 1), R.id.id_item_country_title));
        // The fetched list is also kept in SettingPreference and includes id 901.
        assertTrue(SettingPreference.getCountryList().contains("\"id\":\"901\""));
        pick(home, list, 1, "Japan");
        // Picking a country also loads its protocol name and flag on home.
        assertEquals("OpenVPN-TCP", text(home, R.id.id_tv_protocol_name));
        assertEquals(R.drawable.icon_japan, res(((ImageView) home.findViewById(R.id.id_img_country)).getDrawable()));
        Phone.run(500);
        home.findViewById(R.id.id_img_connect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_not_need).performClick();
        Phone.waitFor("tunnel", 10_000, () -> OpenVpnApi.getLastUser() != null);
        // The tunnel logs in with the user of the picked Japan line.
        assertEquals("jp201", OpenVpnApi.getLastUser());
        // Reopening the list now marks row 1, the picked line.
        lines(home, 1);
    }

    @Test
    public void specialLinesAskNonMembersToUpgradeAndExclusiveLinesNeedAPaidOrder() throws Exception {
        HomeActivity home = homeWithLine();
        RecyclerView list = lines(home, 0);
        // The special tab has 2 rows; a tap from a non-member opens the pay page at host payvip.
        tab(list, R.id.id_activity_changelocation_special, 2);
        assertEquals("Hongkong", text(row(list, 0), R.id.id_item_country_title));
        row(list, 0).performClick();
        assertEquals("payvip", page(PayVpnVIpActivity.class).getIntent().getData().getHost());
        Phone.back();
        // The exclusive tab has 3 rows; tapping the first one opens the pay page with that line's
        // id 102 as a query parameter.
        tab(list, R.id.id_activity_changelocation_exclusive, 3);
        assertEquals("Dedicated IP - Los Angeles", text(row(list, 0), R.id.id_item_country_content));
        row(list, 0).performClick();
        assertEquals("102", page(PayVpnVIpActivity.class).getIntent().getData().getQueryParameter("id"));
        Phone.back();
        // The first back leaves the pay page and the second leaves the location page, returning to
        // home.
        Phone.back();

        // Test code only: the backend gets a paid order for that line, as if a purchase had been confirmed.
        Field orders = Store.class.getDeclaredField("orders");
        // Reflection reaches the backend store's private orders map; the new order ties this
        // user's uid to line id 102 at the current time.
        orders.setAccessible(true);
        String uid = BackendServer.store().uidForToken(SettingPreference.getUserToken());
        @SuppressWarnings("unchecked")
        Map<String, Store.Order> paid = (Map<String, Store.Order>) orders.get(BackendServer.store());
        paid.put("T1", new Store.Order("T1", uid, "vpn_ip_us_30d", "102", 1, System.currentTimeMillis()));
        // With the order in place, picking the same exclusive row loads its line on home instead
        // of opening the pay page.
        list = lines(home, 0);
        tab(list, R.id.id_activity_changelocation_exclusive, 3);
        pick(home, list, 0, "United States");
        // The test ends once a dialog with a confirm button has appeared.
        Phone.waitFor("fast-line dialog", 10_000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_confirm) != null);
    }

    @Test
    public void protocolRowListsTheCurrentCountrysProtocolsAndAPickIsWhatConnects() {
        HomeActivity home = homeWithLine();
        // Japan is picked first, so the protocol list belongs to Japan.
        pick(home, lines(home, 0), 1, "Japan");
        home.findViewById(R.id.id_rl_select_protocol).performClick();
        RecyclerView list = page(SelectProtocolActivity.class).findViewById(R.id.id_rl_select_protocol);
        // Two protocols, and row 0, the current one, shows the selected icon.
        Phone.waitFor("Japan's protocols, the current one marked", 10_000, () -> ready(list, 2)
                && res(((ImageView) row(list, 0).findViewById(R.id.id_img_selcet)).getDrawable()) == R.drawable.icon_xuanzhong_18);
        assertTrue(SettingPreference.getProtocolList().contains("\"id\":\"203\""));
        assertEquals("OpenVPN-TCP443-Firewall friendly", text(row(list, 1), R.id.id_tv_protocol_name_desc));
        // Row 1's ratings: the fourth connect-speed star is empty and the fifth unblock star is
        // full.
        assertEquals(R.drawable.image_wujiaoxing_empty, res(((ImageView) row(list, 1).findViewById(R.id.id_img_connect_speed_four)).getDrawable()));
        assertEquals(R.drawable.image_wujiaoxing_full, res(((ImageView) row(list, 1).findViewById(R.id.id_img_unblock_five)).getDrawable()));
        row(list, 1).performClick();
        // Home shows the picked protocol's name before connecting.
        Phone.waitFor("home", 10_000, () -> Phone.current() == home && "OpenVPN-TCP443".equals(text(home, R.id.id_tv_protocol_name)));
        Phone.run(500);
        home.findViewById(R.id.id_img_connect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_not_need).performClick();
        Phone.waitFor("tunnel", 10_000, () -> OpenVpnApi.getLastUser() != null);
        // The login follows the picked protocol: jp203 here, against jp201 for the same country in
        // the first test.
        assertEquals("jp203", OpenVpnApi.getLastUser());
    }
}
