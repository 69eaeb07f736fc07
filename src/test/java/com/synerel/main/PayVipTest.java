/*
 * Exercises the upgrade and restore screens against a Play billing client that the tests control.
 * StandInBillingClient.factory is set to Billing::new, so clients built through it are recorded in
 * Billing.built and log their queries, consumes and acknowledgements; the @After method clears the
 * factory. upgrade() opens PayVpnVIpActivity from home, grid() waits for the three price rows, and
 * pay() picks a row, taps pay and polls the latest dialog for an expected text. The tests then
 * compare what billing saw with the orders in the BackendServer store.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.Store;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.StandInBillingClient;
import com.renlabex.cms.common.WebActivity;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.FeedActivity;
import com.synerel.main.activity.HelpActivity;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.PayVpnVIpActivity;
import com.synerel.main.activity.RestoreActivity;
import java.util.ArrayList;
import java.util.List;
import launcher.Phone;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J11 upgrade to VIP (unpaid, and the paid path once), J12 restore purchase. */
public class PayVipTest extends AppTest {
    /** Test-only Play client: the stand-in that records what the app asks; answers paid only when told. */
    static final class Billing extends StandInBillingClient {
        /**
         * Every Billing the constructor builds is added here, and this class never removes any, so
         * the checks over this list search all of them.
         */
        static final List<Billing> built = new ArrayList<>();
        /**
         * When null, launchBillingFlow defers to the superclass. Otherwise it reports a purchase
         * of this SKU to the app's listener.
         */
        static String paidSku;
        final List<String> queried = new ArrayList<>(), consumed = new ArrayList<>();
        /**
         * Counts acknowledgePurchase calls on this client, while consumed holds the token carried
         * by each consume answer.
         */
        int acknowledged;

        Billing(PurchasesUpdatedListener l) {
            super(l);
            built.add(this);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (paidSku == null) return super.launchBillingFlow(activity, params);
            // The order id and purchase token both embed the SKU. For example, vpn_vip_week gives
            // token tok-vpn_vip_week, which the paid test expects in consumed.
            String json = "{\"orderId\":\"GPA.1-" + paidSku + "\",\"packageName\":\"com.synerel.vpnyyhl\",\"productId\":\""
                    + paidSku + "\",\"purchaseToken\":\"tok-" + paidSku + "\",\"purchaseTime\":1,\"purchaseState\":0}";
            post(() -> {
                try {
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), List.of(new Purchase(json, "sig")));
                } catch (JSONException e) {
                    // JSONException is checked, so it is rethrown unchecked to get out of the
                    // Runnable.
                    throw new IllegalStateException(e);
                }
            });
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
            // The wrapper records the token and then passes the response on, so the app's own
            // listener still gets the same result.
            super.consumeAsync(params, (r, token) -> {
                consumed.add(token);
                l.onConsumeResponse(r, token);
            });
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            acknowledged++;
            super.acknowledgePurchase(params, l);
        }

        @Override
        public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
            queried.add(productType);
            super.queryPurchasesAsync(productType, l);
        }
    }

    @After
    public void unpaid() {
        StandInBillingClient.factory = null;
    }

    private static PayVpnVIpActivity upgrade(HomeActivity home) {
        StandInBillingClient.factory = Billing::new;
        home.findViewById(R.id.id_tv_upgrade_to_pro).performClick();
        Phone.waitFor("pay screen", 5_000, () -> Phone.current() instanceof PayVpnVIpActivity);
        return (PayVpnVIpActivity) Phone.current();
    }

    private static RecyclerView grid(Activity pay) {
        RecyclerView grid = pay.findViewById(R.id.id_rl_pay_vip);
        Phone.waitFor("price grid", 10_000, () -> grid.getChildCount() == 3);
        return grid;
    }

    /** Taps a price, then pay, and waits for the result the dialog shows. */
    private static void pay(Activity pay, RecyclerView grid, int row, String result) {
        // A negative row skips choosing a price, for use before the grid has loaded.
        if (row >= 0) grid.getChildAt(row).findViewById(R.id.id_item_view).performClick();
        Phone.run(1_100); // the pay button ignores a tap within 1 s of the last one
        pay.findViewById(R.id.id_img_pay).performClick();
        // The dialog is captured right after the tap, and the wait then polls its whole view tree
        // until some TextView reads exactly result.
        Dialog d = ShadowDialog.getLatestDialog();
        Phone.waitFor(result, 10_000, () -> d.isShowing() && shows(d.getWindow().getDecorView(), result));
    }

    private static boolean shows(View v, String text) {
        // The view tree is searched depth-first for a TextView whose text equals the string
        // exactly, not as a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        return false;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeListsPricesAndAnUnpaidPlayFlowEndsInPayCancel() {
        HomeActivity home = home();
        TestScheduler slowNetwork = new TestScheduler();
        // With the I/O scheduler swapped for a TestScheduler that is not advanced, the price
        // request stays pending, so the pay tap finds no data. Afterwards the handler is reset and
        // triggerActions releases the held work.
        RxJavaPlugins.setIoSchedulerHandler(io -> slowNetwork); // the prices are not in yet
        PayVpnVIpActivity pay = upgrade(home);
        pay(pay, null, -1, "No Data");
        RxJavaPlugins.setIoSchedulerHandler(null);
        slowNetwork.triggerActions();
        // Tapping pay with no prices loaded creates no order.
        assertTrue(BackendServer.store().orders().isEmpty());

        RecyclerView grid = grid(pay);
        assertEquals("1 Week", text(grid.getChildAt(0), R.id.id_vip_time));
        assertEquals("$2.99", text(grid.getChildAt(0), R.id.id_vip_money));
        assertEquals("$9.99", text(grid.getChildAt(1), R.id.id_vip_money));
        assertEquals("Save 58%", text(grid.getChildAt(2), R.id.id_tv_save));
        // With paidSku null the superclass answers the flow and the dialog shows pay cancel, yet
        // the store still holds one order at status 0.
        pay(pay, grid, 0, "pay cancel");
        List<Store.Order> orders = BackendServer.store().orders();
        assertEquals(1, orders.size());
        assertEquals("vpn_vip_week", orders.get(0).goodsId());
        assertEquals("9101", orders.get(0).payMode());
        assertEquals(0, orders.get(0).status());
        assertEquals(BackendServer.store().uidForToken(SettingPreference.getUserToken()), orders.get(0).uid());

        pay.findViewById(R.id.id_tv_terms_of_service).performClick();
        Phone.waitFor("terms", 5_000, () -> Phone.current() instanceof WebActivity);
        assertEquals("Terms & Conditions", ((TextView) Phone.current().findViewById(R.id.id_activity_web_title)).getText().toString());
        assertTrue(Phone.current().getIntent().getData().getQueryParameter("url").endsWith("h5/terms.html"));
        Phone.back();
        pay.findViewById(R.id.id_tv_privacy_policy).performClick();
        Phone.waitFor("privacy", 5_000, () -> Phone.current() instanceof WebActivity);
        assertEquals("Privacy Policy", ((TextView) Phone.current().findViewById(R.id.id_activity_web_title)).getText().toString());
        assertTrue(Phone.current().getIntent().getData().getQueryParameter("url").endsWith("h5/privacy.html"));
        Phone.back();

        // Closing the pay screen must end the billing connection: some client is ready before the
        // close and none is ready after it.
        assertTrue(Billing.built.stream().anyMatch(BillingClient::isReady));
        pay.findViewById(R.id.id_img_close).performClick();
        Phone.waitFor("home", 5_000, () -> Phone.current() == home);
        assertFalse(Billing.built.stream().anyMatch(BillingClient::isReady));
    }

    @Test
    public void paidPurchasesAreFinishedThenReportedToTheUnreachableGateway() {
        HomeActivity home = home();
        PayVpnVIpActivity pay = upgrade(home);
        RecyclerView grid = grid(pay);
        // Each SKU is set just before its own pay tap, so the week tap reports a week purchase and
        // the month tap a month purchase.
        Billing.paidSku = "vpn_vip_week";
        pay(pay, grid, 0, "pay error");
        Billing.paidSku = "vpn_vip_month";
        pay(pay, grid, 1, "pay error");
        List<String> consumed = new ArrayList<>();
        int acknowledged = 0;
        for (Billing b : Billing.built) {
            consumed.addAll(b.consumed);
            acknowledged += b.acknowledged;
        }
        // Over both purchases, only the week token is consumed and one acknowledgement is made in
        // total. Both purchases still end in pay error with their orders left at status 0.
        assertEquals(List.of("tok-vpn_vip_week"), consumed);
        assertEquals(1, acknowledged);
        List<Store.Order> orders = BackendServer.store().orders();
        assertEquals(2, orders.size());
        assertEquals("9201", orders.get(1).payMode());
        assertTrue(orders.stream().allMatch(o -> o.status() == 0));
    }

    @Test
    public void restoreQueriesOwnedPurchasesAndTheRestorePageOffersFeedback() {
        // The factory is set before home() because restore is asked from home, and that client
        // must be a Billing for queried to be recorded.
        StandInBillingClient.factory = Billing::new;
        HomeActivity home = home();
        home.findViewById(R.id.id_ll_restore_purse).performClick();
        Phone.run(300);
        assertEquals(home, Phone.current());
        // Restore must leave home in front and have a ready client that queried only inapp
        // purchases.
        assertTrue(Billing.built.stream().anyMatch(b -> b.isReady() && b.queried.equals(List.of("inapp"))));

        home.findViewById(R.id.id_ll_help).performClick();
        Phone.waitFor("help", 5_000, () -> Phone.current() instanceof HelpActivity);
        Phone.current().findViewById(R.id.id_tv_restore_purchase).performClick();
        Phone.waitFor("restore page", 5_000, () -> Phone.current() instanceof RestoreActivity);
        Phone.current().findViewById(R.id.id_img_give_feed).performClick();
        Phone.waitFor("feedback", 5_000, () -> Phone.current() instanceof FeedActivity);
    }
}
