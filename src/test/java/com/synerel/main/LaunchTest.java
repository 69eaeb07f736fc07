/*
 * Checks app start-up and the state it leaves behind. Most tests reach home through AppTest's
 * home() and compare what the app saved in SettingPreference with what BackendServer recorded.
 * This covers the tourist user, the first line on home, the push token and notice status changes.
 * Others start the app with no server listening to see the login-error dialog, and point the
 * Firebase database file property at an empty tree. The last checks that settings read back and
 * that a parsed config can be Java-serialized.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import backend.BackendServer;
import com.google.gson.Gson;
import com.renlabex.cms.ad.upload.Utils.AdmobManner;
import com.renlabex.cms.net.model.other.AppConfigEntity;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.SplashActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTest {
    @Test
    public void launcherReachesHomeWithATouristLogin() {
        home();
        String token = SettingPreference.getUserToken();
        assertNotNull(token);
        assertEquals(BackendServer.store().uidForToken(token), SettingPreference.getUid());
        // Exactly one user must exist after launch, so a second registration during start-up would
        // fail this check.
        assertEquals(1, BackendServer.store().userCount());
    }

    @Test
    public void homeShowsTheFirstLineTheUserAndSendsThePushTokenAndNoticeStatus() {
        HomeActivity home = home();
        // The country name is polled for because it arrives later, and the flag, protocol and
        // sign-in views are read only after it appears.
        Phone.waitFor("first line", 10_000, () -> "United States".contentEquals(text(home, R.id.id_tv_country_name)));
        assertEquals(R.drawable.icon_united_states,
                shadowOf(((ImageView) home.findViewById(R.id.id_img_country)).getDrawable()).getCreatedFromResId());
        assertEquals("OpenVPN-TCP", text(home, R.id.id_tv_protocol_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_tv_sign_in).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_img_wall).getVisibility());
        String uid = SettingPreference.getUid();
        Phone.waitFor("push token", 10_000, () -> BackendServer.store().user(uid).pushToken() != null);

        // The button is tapped three times. The first tap and the 2 s run come before any status
        // check, then the second tap must set noticeStatus to 1 and the third must set it back to
        // 0.
        home.findViewById(R.id.id_img_notification).performClick();
        Phone.run(2_000);
        home.findViewById(R.id.id_img_notification).performClick();
        Phone.waitFor("notices on", 10_000, () -> BackendServer.store().user(uid).noticeStatus() == 1);
        home.findViewById(R.id.id_img_notification).performClick();
        Phone.waitFor("notices off", 10_000, () -> BackendServer.store().user(uid).noticeStatus() == 0);
    }

    @Test
    public void aFailedLoginShowsTheErrorDialogWhoseOkExits() {
        // Starting and at once stopping a server on PORT leaves nothing serving there, so the
        // app's login request fails.
        BackendServer.start(PORT).stop();
        Phone.launch();
        Phone.waitFor("login error", 30_000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        SplashActivity splash = (SplashActivity) Phone.current();
        dialog.findViewById(R.id.id_tv_ok).performClick();
        assertFalse(dialog.isShowing());
        // The OK tap both dismisses the dialog and finishes the splash screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void absentRemoteConfigNodesKeepTheBundledAdIds() throws Exception {
        File tree = File.createTempFile("firebase-db", ".json");
        Files.writeString(tree.toPath(), "{}");
        // The property is set before home() so that start-up reads the empty tree, and the finally
        // block clears it so later tests see the default.
        System.setProperty("firebase.db.file", tree.getPath());
        try {
            home();
            assertEquals("test-splash-1", AdmobManner.INSTANCE.getInterAdCfg().get("splash").get("1"));
        } finally {
            System.clearProperty("firebase.db.file");
        }
    }

    @Test
    public void storedSettingsKeepTheirOwnKeysAndTheLoadedConfigSerializes() throws Exception {
        String uuid = SettingPreference.getUUid();
        // Head image and name must read as empty strings, and a second getUUid call must return
        // the first value. After onComplateReadTask, the new-user flag must read false.
        assertEquals("", SettingPreference.getUserHeadImg());
        assertEquals("", SettingPreference.getUserName());
        assertEquals(uuid, SettingPreference.getUUid());
        SettingPreference.onComplateReadTask();
        assertFalse(SettingPreference.isComplateNewUserReadTask());

        // The JSON fills one of each nested config object, so writing the entity below also
        // reaches those nested types. writeObject throws NotSerializableException if any of them
        // cannot be serialized.
        AppConfigEntity config = new Gson().fromJson("{\"h5_url\":{\"about\":\"a\"},\"global_config\":{\"check\":{},"
                + "\"sdk_cfg\":{\"bugly\":{}},\"ad_sdk_cfg\":{\"jrtt\":{\"slot_cfg\":{\"feed\":{}}}},\"slot_cfg\":{},"
                + "\"navigation_bar\":[{}],\"share_data\":{},\"activity_popup\":{},\"hobby\":[{}],\"zfb\":{}}}", AppConfigEntity.class);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(config);
    }

    private static CharSequence text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText();
    }
}
