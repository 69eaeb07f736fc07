/*
 * Drives the sign-up and sign-in screen and the my-account dialog through real clicks, then checks
 * both the visible UI and the backend's store. Each test starts from home() and reaches
 * SignActivity through sign(), which runs a click and then waits for that screen. submit() fills
 * both fields and presses id_tv_sign_up, whose label follows the sign-up or sign-in mode. Results
 * are read from the latest toast, from the token in SettingPreference and from
 * BackendServer.store(), whose uidForAccount and uidForToken link an account to the token the app
 * holds. registered() creates an account over HTTP before the app is opened, so the app meets it
 * as an existing account.
 */
package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.renlabex.cms.net.SettingPreference;
import com.synerel.main.activity.HomeActivity;
import com.synerel.main.activity.SignActivity;
import java.net.HttpURLConnection;
import java.net.URI;
import launcher.Phone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9 sign up / sign in, J10 my account. */
public class SignTest extends AppTest {
    /**
     * Runs the click that should open the sign screen, waits up to 5 000 ms for SignActivity to be
     * the current activity and returns it, so callers can look up its views directly.
     */
    private static SignActivity sign(Runnable opener) {
        opener.run();
        Phone.waitFor("sign screen", 5_000, () -> Phone.current() instanceof SignActivity);
        return (SignActivity) Phone.current();
    }

    /**
     * Fills the email and password fields and presses id_tv_sign_up, which is the form's submit
     * button in both modes: after id_tv_sign_in is pressed on the sign screen its label reads
     * "Sign In", as the third test checks.
     */
    private static void submit(Activity a, String email, String pwd) {
        ((EditText) a.findViewById(R.id.id_edit_email)).setText(email);
        ((EditText) a.findViewById(R.id.id_edit_pwd)).setText(pwd);
        a.findViewById(R.id.id_tv_sign_up).performClick();
    }

    /**
     * Waits up to 10 s until the most recent toast has exactly this text; an earlier toast with
     * the same text also satisfies it, so tests that must rule out a later toast check again after
     * letting time pass.
     */
    private static void toast(String text) {
        Phone.waitFor("toast " + text, 10_000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An account that exists on the backend already (registered by another phone). */
    private static void registered(String account, String pwd) throws Exception {
        // Posts without a token, so the backend's request carries no user and the account is
        // registered on its own, without touching the app's tourist session. Values are written
        // unencoded, so they must not contain '&', '=', '+' or '%'.
        HttpURLConnection c = (HttpURLConnection) URI.create("http://127.0.0.1:" + PORT
                + "/app/v1/auth/accountRegistered").toURL().openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("account=" + account + "&password=" + pwd).getBytes());
        // The backend answers every API call with HTTP 200 and reports failures in the JSON status
        // field, so this only confirms that the request was handled; the body is then read fully.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    @Test
    public void signUpFromTheDrawerRegistersSignsInAndShowsTheAccount() {
        HomeActivity home = home();
        // The tourist token held before signing up, compared at the end to show that the sign-up
        // replaced it.
        String tourist = SettingPreference.getUserToken();
        SignActivity sign = sign(() -> home.findViewById(R.id.id_tv_sign_in).performClick());
        submit(sign, "ann@example.com", "secret-1");
        toast("sign up success");
        // Home becomes current again only after the sign screen finishes; the email row in the
        // drawer then appears with the new address, and the drawer's sign-in entry is hidden.
        Phone.waitFor("sign screen closed", 10_000, () -> Phone.current() == home);
        Phone.waitFor("account in drawer", 10_000, () -> home.findViewById(R.id.id_tv_user_emial).getVisibility() == View.VISIBLE);
        assertEquals("ann@example.com", ((TextView) home.findViewById(R.id.id_tv_user_emial)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.id_tv_sign_in).getVisibility());
        // The backend must now hold an account for this email, and the token the app saved must
        // resolve to that same uid, so the app has switched to the new account's token.
        String uid = BackendServer.store().uidForAccount("ann@example.com");
        assertNotNull(uid);
        assertEquals(uid, BackendServer.store().uidForToken(SettingPreference.getUserToken()));
        assertTrue(!tourist.equals(SettingPreference.getUserToken()));
    }

    @Test
    public void signScreenRefusesEmptyOrMalformedInputWithoutSending() {
        HomeActivity home = home();
        SignActivity sign = sign(() -> home.findViewById(R.id.id_tv_sign_in).performClick());
        // Each invalid submit is checked right after the click with no wait, so validation and its
        // toast happen on the press itself; the order is empty email, empty password, then an
        // email without '@'.
        submit(sign, "", "secret-1");
        assertEquals("Please input email.", ShadowToast.getTextOfLatestToast());
        submit(sign, "ann@example.com", "");
        assertEquals("Please input password.", ShadowToast.getTextOfLatestToast());
        submit(sign, "ann.example.com", "secret-1");
        assertEquals("E-mail format error", ShadowToast.getTextOfLatestToast());
        EditText pwd = sign.findViewById(R.id.id_edit_pwd);
        // The lock icon toggles the password field: the first press shows plain text
        // (HideReturnsTransformationMethod), the second masks it again.
        sign.findViewById(R.id.id_img_lock).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        sign.findViewById(R.id.id_img_lock).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // After 500 ms the sign screen is still current and neither address exists on the backend,
        // so none of the invalid submits was sent.
        Phone.run(500);
        assertEquals(sign, Phone.current());
        assertNull(BackendServer.store().uidForAccount("ann@example.com"));
        assertNull(BackendServer.store().uidForAccount("ann.example.com"));
    }

    @Test
    public void existingAccountOrWrongPasswordIsRefusedAndTheScreenStays() throws Exception {
        // Bob exists before the app starts, so signing up with his address must fail.
        registered("bob@example.com", "right-pass");
        HomeActivity home = home();
        String tourist = SettingPreference.getUserToken();
        SignActivity sign = sign(() -> home.findViewById(R.id.id_tv_sign_in).performClick());
        submit(sign, "bob@example.com", "right-pass");
        // The toast is checked again after 500 ms to show that no success toast followed; the
        // screen stays and the tourist token is unchanged.
        toast("Account already exists");
        Phone.run(500);
        assertEquals("Account already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(sign, Phone.current());
        assertEquals(tourist, SettingPreference.getUserToken());
        // Pressing Sign In on the sign screen switches the form to sign-in mode and relabels the
        // submit button.
        sign.findViewById(R.id.id_tv_sign_in).performClick();
        assertEquals("Sign In", ((TextView) sign.findViewById(R.id.id_tv_sign_up)).getText().toString());
        submit(sign, "bob@example.com", "wrong-pass");
        // A wrong password gives the same text the backend returns for a failed login; home still
        // offers sign-in because nothing changed.
        toast("Incorrect account or password");
        Phone.run(300);
        assertEquals(sign, Phone.current());
        assertEquals(tourist, SettingPreference.getUserToken());
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_tv_sign_in).getVisibility());
    }

    @Test
    public void myAccountOffersSignInToATouristAndSwitchUserOnceSignedIn() throws Exception {
        registered("bob@example.com", "right-pass");
        HomeActivity home = home();
        // The my-account entry opens a dialog; for a tourist it shows "Guest", a visible sign-up
        // entry and a "Sign In" button.
        home.findViewById(R.id.id_ll_my_count).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Guest", ((TextView) dialog.findViewById(R.id.id_tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_tv_sign_up).getVisibility());
        TextView signIn = dialog.findViewById(R.id.id_tv_sign_in);
        assertEquals("Sign In", signIn.getText().toString());

        // The sign screen opened from the dialog is switched to sign-in mode before Bob's
        // credentials are submitted.
        SignActivity sign = sign(signIn::performClick);
        sign.findViewById(R.id.id_tv_sign_in).performClick();
        submit(sign, "bob@example.com", "right-pass");
        // Sign-in success is seen as home being current with the email row shown; the saved token
        // must then resolve to Bob's uid.
        Phone.waitFor("signed in", 10_000, () -> Phone.current() == home
                && home.findViewById(R.id.id_tv_user_emial).getVisibility() == View.VISIBLE);
        assertEquals(BackendServer.store().uidForAccount("bob@example.com"),
                BackendServer.store().uidForToken(SettingPreference.getUserToken()));

        // Reopening the dialog once signed in shows the account instead of Guest, hides sign-up
        // and relabels the button Switch User, which opens the sign screen and closes the dialog.
        home.findViewById(R.id.id_ll_my_count).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("bob@example.com", ((TextView) dialog.findViewById(R.id.id_tv_user_name)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.id_tv_sign_up).getVisibility());
        signIn = dialog.findViewById(R.id.id_tv_sign_in);
        assertEquals("Switch User", signIn.getText().toString());
        sign(signIn::performClick);
        assertTrue(!dialog.isShowing());
    }
}
