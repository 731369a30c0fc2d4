/*
 * Robolectric tests walk the account flows through the app's real screens. Each test starts from
 * the login screen or the dashboard through Host, taps views found by id or by shown text, takes
 * the screen a tap opens from Host.follow, and waits with Host.runUntil for the server's answers.
 * The private helpers build on one another: newCustomer uses signUp, type and set, while open,
 * tapIn and dialogButton end in Host.click. The email field carries the address made by signUp to
 * later sign-ins in the same test, and stored values are checked through pref.
 */
package com.normeria.ecommerceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import androidx.test.platform.app.InstrumentationRegistry;

import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.HtmlTextActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;
import com.normeria.ecommerceapp.utils.alerter.Alerter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Sign-in, sign-up, account menu, profile, language, loyalty, policies, contact us, logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /**
     * Runs after every test, passing or failing, so each test also ends with Host's noCallInFlight
     * check.
     */
    @After
    public void noCallInFlight() {
        Host.noCallInFlight();
    }
    /**
     * Used for every sign-up here; it passes the password rule that the all-lowercase secret123
     * and newer456 fail with e504.
     */
    private static final String PASSWORD = "Secret@123";
    /**
     * Set by signUp, through newCustomer or the sign-up test, and read by later sign-ins in the
     * same test; JUnit makes a new instance for each test, so it never carries over between tests.
     */
    private String email;

    @Test
    public void signInFromAccountReturnsThere() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        // As a guest, the account tab shows the sign-in row that tap waits for.
        Host.click(dashboard.findViewById(R.id.ll_account));
        tap(dashboard, "Sign in or register");
        Activity login = Host.follow();
        // Reached from the account tab, the login screen hides its skip link but keeps its space,
        // so it is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_skip).getVisibility());

        // A wrong password with remember-me checked: the server's message shows in the banner and
        // the screen stays open for the next try.
        type(login, "demo@shop.example", "Wrong@1234", true);
        Host.runUntil("the server's message", () -> banner(login).contains("The password is wrong."));
        type(login, "demo@shop.example", "Demo@1234", false);
        Host.runUntil("sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Robolectric does not hand a finished activity's result back by itself, so the test
        // delivers it to the dashboard, which then loads the signed-in customer's rows.
        shadowOf(dashboard).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        Host.runUntil("the customer's rows", () -> Host.find(dashboard.getWindow().getDecorView(), "My profile") != null);
        // The demo account has customer id 1; RememberMe stays empty because the successful
        // attempt had the box unchecked.
        assertEquals("1", pref("CustomerId"));
        assertEquals("", pref("RememberMe"));
    }

    @Test
    public void signUpWithPickedCountryThenSignIn() throws Exception {
        Activity login = Host.toLogin();
        Host.click(login.findViewById(R.id.ll_tab_sing_up));
        // Terms of service and the privacy policy each open an HtmlTextActivity showing the policy
        // text.
        Host.click(login.findViewById(R.id.tv_terms_of_service));
        Activity terms = Host.follow();
        assertEquals(HtmlTextActivity.class, terms.getClass());
        assertTrue(Host.texts(terms.getWindow().getDecorView()).toString().contains("By using this store"));
        Host.click(login.findViewById(R.id.tv_privacy_policy));
        assertTrue(Host.texts(Host.follow().getWindow().getDecorView()).toString().contains("We never sell them."));

        // Picks the country row at position 1 and keeps its code for the check after sign-in.
        String code = pickCountry(login, 1);
        email = signUp(login);
        // After sign-up the screen switches back to the sign-in tab; until it does, btn_login is
        // not found and findViewById returns null.
        Host.runUntil("the sign-in tab", () -> login.findViewById(R.id.btn_login) != null);
        assertEquals("Your account is ready: please sign in.", ShadowToast.getTextOfLatestToast());
        type(login, email, PASSWORD, false);
        Host.follow();
        // The picked code shows up as a quoted value in the stored UserData, so the code sent at
        // sign-up came back with the signed-in user's data.
        assertTrue(pref("UserData").contains("\"" + code + "\""));
    }

    @Test
    public void skipAsGuestAndUpdatePopupFromUpdateFlag() throws Exception {
        // Skip signs no one in: the dashboard opens with an empty CustomerId.
        Host.click(Host.toLogin().findViewById(R.id.tv_skip));
        assertEquals(DashboardActivity.class, Host.follow().getClass());
        assertEquals("", pref("CustomerId"));
        // updateFlag 1 shows an update popup that the close icon dismisses.
        Host.launch(LoginActivity.class, new Intent().putExtra("updateFlag", "1"));
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, optional.findViewById(R.id.iv_close).getVisibility());
        Host.click(optional.findViewById(R.id.iv_close));
        assertFalse(optional.isShowing());

        // updateFlag 2 hides the close icon; tapping Update starts a view of a store page whose
        // data holds details?id= and the package name, and it finishes the login screen.
        Activity forced = Host.launch(LoginActivity.class, new Intent().putExtra("updateFlag", "2"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialogButton("Update");
        assertTrue(shadowOf(forced).getNextStartedActivity().getData().toString().contains("details?id=com.normeria.ecommerceapp"));
        assertTrue(forced.isFinishing());
    }

    @Test
    public void forgotPasswordThenChangePasswordFromProfile() throws Exception {
        Activity login = Host.toLogin();
        Host.click(login.findViewById(R.id.tv_forgot_password));
        Activity forgot = Host.follow();
        set(forgot, R.id.et_email, "nobody@mail.example");
        Host.click(forgot.findViewById(R.id.btn_reset));
        Host.runUntil("the server's message", () -> banner(forgot).contains("No account uses this e-mail address."));
        set(forgot, R.id.et_email, "demo@shop.example");
        Host.click(forgot.findViewById(R.id.btn_reset));
        // A known address ends the screen, with a toast naming the address the reset link went to.
        Host.runUntil("the reset mail", forgot::isFinishing);
        assertEquals("We sent a link to reset your password to demo@shop.example.", ShadowToast.getTextOfLatestToast());

        // Works on a freshly signed-up customer, whose current password is PASSWORD.
        Activity profile = open(newCustomer(login), "My profile");
        // changePassword waits until the screen finishes or a banner shows; here the screen must
        // finish.
        assertTrue(changePassword(profile, PASSWORD, "Newer@456").isFinishing());
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        // The profile is still open, so a second change screen can be opened from it; PASSWORD is
        // no longer the current password, so the server refuses it.
        Activity again = changePassword(profile, PASSWORD, "Other@789");
        Host.runUntil("the server's message", () -> banner(again).contains("The old password is wrong."));
    }

    @Test
    public void accountRowsOpenTheirScreens() throws Exception {
        Activity dashboard = newCustomer(Host.toLogin());
        Host.click(dashboard.findViewById(R.id.ll_account));
        // Each pair is a row's label and the simple class name of the screen that row must open.
        String[][] rows = {{"My profile", "MyProfileActivity"}, {"My orders", "MyOrdersActivity"}, {"My wishlist", "WishlistActivity"},
                {"Notifications", "NotificationActivity"}, {"My reviews", "MyReviewsActivity"}, {"My loyalty", "MyLoyaltyActivity"},
                {"Language", "SelectLanguageActivity"}, {"Contact us", "ContactUsActivity"}, {"Legal policies", "PoliciesActivity"},
                {"About the store", "WebViewActivity"}};
        for (String[] row : rows) {
            // The dashboard stays on the account tab after each follow, so the next row can be
            // tapped without reopening it.
            tap(dashboard, row[0]);
            // The row label is the assertion message, so a failure names the row that opened the
            // wrong screen.
            assertEquals(row[0], row[1], Host.follow().getClass().getSimpleName());
        }
    }

    @Test
    public void profileEditIsSavedAndStored() throws Exception {
        Activity profile = open(newCustomer(Host.toLogin()), "My profile");
        // Waits for the loyalty number entered in newCustomer, which shows the profile has loaded.
        Host.runUntil("the profile", () -> text(profile, R.id.et_loyalty_number).equals("LC-5566"));
        // 36001122 is the mobile number that signUp entered.
        assertEquals("36001122", text(profile, R.id.et_mobile));
        set(profile, R.id.et_first_name, "Rania");
        set(profile, R.id.et_mobile, "36009988");
        String code = pickCountry(profile, 2);
        Host.click(profile.findViewById(R.id.btn_submit));
        Host.runUntil("saved", () -> banner(profile).contains("Your details have been saved."));
        // Both the new first name and the picked code are written to the stored UserData once
        // saving succeeds.
        assertTrue(pref("UserData").contains("\"Rania\"") && pref("UserData").contains(code));

        // A new instance of the profile screen must show the saved values, not the ones entered at
        // sign-up.
        Activity reopened = Host.launch(profile.getClass(), new Intent());
        Host.runUntil("the saved profile", () -> text(reopened, R.id.et_mobile).equals("36009988"));
        assertEquals(code, text(reopened, R.id.tv_country_code));
    }

    @Test
    public void languageAndCurrencyChangedFromAccount() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        Activity language = open(dashboard, "Language");
        // Row 1 in each list picks the second language and the second currency, which are stored
        // below as id 2.
        Host.click(Host.row(language, R.id.rv_select_language, 1));
        Host.click(Host.row(language, R.id.rv_select_currency, 1));
        Host.click(language.findViewById(R.id.btn_submit));
        // Submitting starts a new dashboard and finishes the language screen.
        Activity restarted = Host.follow();
        assertEquals(DashboardActivity.class, restarted.getClass());
        assertTrue(language.isFinishing());
        assertEquals("2", pref("LanguageId"));
        assertEquals("2", pref("CurrencyId"));
        // The account tab's label now comes from the chosen language; it is given here as Unicode
        // escapes.
        assertEquals("\u0627\u0644\u062d\u0633\u0627\u0628", text(restarted, R.id.tv_account));
        // Prices come from the server after the restart, so the test waits for any text ending in
        // USD instead of checking at once.
        Host.runUntil("prices in US dollars", () -> Host.texts(restarted.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(" USD")));
    }

    @Test
    public void loyaltyPoliciesAndContactUs() throws Exception {
        Activity dashboard = newCustomer(Host.toLogin());
        Activity loyalty = open(dashboard, "My loyalty");
        // The card shows the name, the loyalty number and the zero balance of the customer that
        // newCustomer made.
        Host.runUntil("the loyalty card", () -> Host.texts(loyalty.getWindow().getDecorView()).containsAll(List.of("Rana Test", "LC-5566", "0 points")));

        // open returns the policies screen, and tapping its Returns row opens that policy's text.
        tap(open(dashboard, "Legal policies"), "Returns");
        Activity policy = Host.follow();
        assertTrue(Host.texts(policy.getWindow().getDecorView()).toString().contains("Unused items can be returned within 14 days."));

        Activity contact = open(dashboard, "Contact us");
        // On this screen iv_notifications starts an ACTION_DIAL intent, which the test finds on
        // the application's shadow.
        Host.click(contact.findViewById(R.id.iv_notifications));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97317000000", dial.getDataString());
        // The form comes filled with the signed-in customer's first name.
        assertEquals("Rana", text(contact, R.id.et_first_name));
        set(contact, R.id.et_query, "Where is my parcel?");
        Host.click(contact.findViewById(R.id.btn_submit));
        // Sending the query finishes the screen and thanks the customer in a toast.
        Host.runUntil("sent", contact::isFinishing);
        assertEquals("Thank you: we will get back to you soon.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearHistoryLogoutAndDeleteAccount() throws Exception {
        Activity login = Host.toLogin();
        Activity dashboard = newCustomer(login);
        // Opening a product records it in the LocalRecent preference, which the wait below checks.
        tap(dashboard, "Kestrel K7 smartphone");
        Host.follow();
        Host.runUntil("a recent product", () -> !pref("LocalRecent").isEmpty());
        Host.click(dashboard.findViewById(R.id.ll_account));
        tap(dashboard, "Clear history");
        // Clear in the popup empties the preference; the check runs right after the tap, without
        // any waiting.
        dialogButton("Clear");
        assertEquals("", pref("LocalRecent"));

        // The popup, as read from the labels, can be handed on as a serializable extra.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(Constants.getInstance().getPopupDialog("logout"));
        // Logout asks first in a popup; its Logout button clears CustomerId and UserData and
        // brings back the login screen.
        tap(dashboard, "Logout");
        dialogButton("Logout");
        Activity again = Host.follow();
        assertEquals(LoginActivity.class, again.getClass());
        assertEquals("", pref("CustomerId"));
        assertEquals("", pref("UserData"));

        // Signs in again with the same account, this time with remember-me checked.
        type(again, email, PASSWORD, true);
        Activity signedIn = Host.follow();
        Host.click(signedIn.findViewById(R.id.ll_account));
        tap(signedIn, "Delete Account");
        dialogButton("Delete");
        // Deleting the account returns to the login screen with the e-mail and password still
        // filled in; signing in with them then gets the server's unknown-address message.
        Activity last = Host.follow();
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("CustomerId"));
        assertEquals(email, text(last, R.id.et_email));
        assertEquals(PASSWORD, text(last, R.id.et_password));
        Host.click(last.findViewById(R.id.btn_login));
        Host.runUntil("the server's message", () -> banner(last).contains("No account uses this e-mail address."));
    }

    @Test
    public void signInAndSignUpFormChecks() throws Exception {
        Activity login = Host.toLogin();
        // These form checks run before any request is made, so each banner is compared right after
        // the click without runUntil.
        type(login, "", "x", false);
        // label looks up the expected text: e501 for an empty e-mail, e503 for an address with
        // nothing after the @, and e502 for an empty password.
        assertEquals(List.of(label(17, R.string.e501)), banner(login));
        type(login, "demo@", "x", false);
        assertEquals(List.of(label(17, R.string.e503)), banner(login));
        type(login, "demo@shop.example", "", false);
        assertEquals(List.of(label(17, R.string.e502)), banner(login));

        Host.click(login.findViewById(R.id.ll_tab_sing_up));
        // Columns hold first name, mobile, password, confirmation and the expected message's
        // resource name. Each row breaks one rule: an empty first name, a seven-digit mobile, the
        // all-lowercase secret123, or a confirmation that differs.
        String[][] cases = {{"", "36001122", "Secret@123", "Secret@123", "e505"}, {"Rana", "3600112", "Secret@123", "Secret@123", "e527"},
                {"Rana", "36001122", "secret123", "secret123", "e504"}, {"Rana", "36001122", "Secret@123", "Secret@124", "e510"}};
        for (String[] c : cases) {
            set(login, R.id.et_first_name, c[0]);
            set(login, R.id.et_last_name, "Test");
            set(login, R.id.et_mobile, c[1]);
            set(login, R.id.et_email, "rana@mail.example");
            set(login, R.id.et_password, c[2]);
            set(login, R.id.et_confirm_password, c[3]);
            Host.click(login.findViewById(R.id.btn_sign_up));
            // getIdentifier turns the name in the last column into the string's id; the same name
            // serves as the failure message.
            assertEquals(c[4], List.of(label(17, login.getResources().getIdentifier(c[4], "string", login.getPackageName()))), banner(login));
        }

        // The screen is left while the request is out, and the request then fails (no server answers).
        Utility.getInstance().setPreference(RuntimeEnvironment.getApplication(), "BaseUrl", "https://127.0.0.1:1/");
        APIService.getInstance().retrofit = null;
        set(login, R.id.et_confirm_password, "Secret@123");
        View signUp = login.findViewById(R.id.btn_sign_up);
        // With the confirmation reset, the form passes every check, so this click sends the
        // request; the screen is destroyed right after, before any answer comes.
        signUp.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        // The button shows again once the failure has been handled, which here happens after the
        // screen was destroyed.
        Host.runUntil("the failure", () -> signUp.getVisibility() == View.VISIBLE);
        // The same check for sign-in, on a newly launched login screen with valid credentials so
        // that a request is sent.
        Activity again = Host.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        set(again, R.id.et_email, "demo@shop.example");
        set(again, R.id.et_password, "Demo@1234");
        View signIn = again.findViewById(R.id.btn_login);
        signIn.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again);
        Host.runUntil("the failure", () -> signIn.getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileContactAndPasswordFormChecks() throws Exception {
        Activity dashboard = newCustomer(Host.toLogin());
        Activity profile = open(dashboard, "My profile");
        // Waits for the profile to load, so the mobile field is already filled before the test
        // changes it.
        Host.runUntil("the profile", () -> text(profile, R.id.et_mobile).length() > 0);
        // A seven-digit and a twelve-digit mobile both fail with e527, while the eight-digit
        // 36001122 passes elsewhere in these tests.
        for (String mobile : new String[]{"3600112", "360011223344"}) {
            set(profile, R.id.et_mobile, mobile);
            Host.click(profile.findViewById(R.id.btn_submit));
            assertEquals(List.of(label(17, R.string.e527)), banner(profile));
        }
        // An empty old password gives e520 before anything is sent.
        Activity change = changePassword(profile, "", "Newer@456");
        assertEquals(List.of(label(17, R.string.e520)), banner(change));
        set(change, R.id.et_old_password, PASSWORD);
        set(change, R.id.et_new_password, "newer456");
        Host.click(change.findViewById(R.id.btn_save));
        assertEquals(List.of(label(17, R.string.e504)), banner(change));

        Activity contact = open(dashboard, "Contact us");
        // Submitting with nothing typed gives e525.
        Host.click(contact.findViewById(R.id.btn_submit));
        assertEquals(List.of(label(17, R.string.e525)), banner(contact));
        set(contact, R.id.et_query, "Hello");
        set(contact, R.id.et_mobile, "360011");
        Host.click(contact.findViewById(R.id.btn_submit));
        assertEquals(List.of(label(17, R.string.e527)), banner(contact));
    }

    /* Signs up a new customer on the sign-in screen (loyalty card LC-5566) and signs in: the dashboard. */
    private Activity newCustomer(Activity login) throws Exception {
        // The loyalty box is ticked and the card number entered first; signUp then fills the rest
        // of the form and submits it.
        Host.click(login.findViewById(R.id.ll_tab_sing_up));
        ((CheckBox) login.findViewById(R.id.cb_loyalty_card)).setChecked(true);
        set(login, R.id.et_loyalty_card, "LC-5566");
        email = signUp(login);
        // Waits for the sign-in tab, as the sign-up test does, then signs in with remember-me off;
        // the screen that follows is the dashboard.
        Host.runUntil("the sign-in tab", () -> login.findViewById(R.id.btn_login) != null);
        type(login, email, PASSWORD, false);
        return Host.follow();
    }

    /* On the account tab, taps the row and returns the screen it opens. */
    private static Activity open(Activity dashboard, String row) throws Exception {
        // Clicking the account tab first lets open be called from any tab, and again after an
        // earlier open.
        Host.click(dashboard.findViewById(R.id.ll_account));
        tap(dashboard, row);
        return Host.follow();
    }

    /**
     * New and retyped password are always the same here. The method saves, then waits until the
     * screen either finishes or shows a banner, leaving the caller to assert which of the two was
     * expected.
     */
    private static Activity changePassword(Activity profile, String old, String password) throws Exception {
        Host.click(profile.findViewById(R.id.rl_change_password));
        Activity change = Host.follow();
        set(change, R.id.et_old_password, old);
        set(change, R.id.et_new_password, password);
        set(change, R.id.et_retype_password, password);
        Host.click(change.findViewById(R.id.btn_save));
        Host.runUntil("an answer", () -> change.isFinishing() || !banner(change).isEmpty());
        return change;
    }

    private static void dialogButton(String label) {
        // Taps the button with this label in the latest dialog's button list, once it shows.
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_buttons), label);
    }

    /**
     * The remember-me box is set on every call, so each sign-in uses exactly the box state the
     * test passes.
     */
    private static void type(Activity login, String email, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_remember_me)).setChecked(remember);
        Host.click(login.findViewById(R.id.btn_login));
    }

    private static String signUp(Activity login) {
        // System.nanoTime makes each address different, so every sign-up asks for a new account.
        String email = "u" + System.nanoTime() + "@mail.example";
        set(login, R.id.et_first_name, "Rana");
        set(login, R.id.et_last_name, "Test");
        set(login, R.id.et_mobile, "36001122");
        set(login, R.id.et_email, email);
        set(login, R.id.et_password, PASSWORD);
        set(login, R.id.et_confirm_password, PASSWORD);
        Host.click(login.findViewById(R.id.btn_sign_up));
        return email;
    }

    /* Opens the country picker from the screen and taps the row at the given position; returns its code. */
    private static String pickCountry(Activity screen, int position) throws Exception {
        Host.click(screen.findViewById(R.id.rl_country_code));
        Activity picker = Host.follow();
        // Taps the row at this position in the picker's list; the picker must be finishing after
        // the tap.
        Host.click(Host.row(picker, R.id.recycler_country, position));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The test hands the picker's result to the screen itself, since Robolectric does not
        // deliver it; the screen then shows the code.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
        assertEquals(result.getStringExtra("countryCode"), text(screen, R.id.tv_country_code));
        return result.getStringExtra("countryCode");
    }

    private static void tap(Activity activity, String label) {
        // Searches the whole window, so text anywhere on the screen can be tapped.
        tapIn(activity.getWindow().getDecorView(), label);
    }

    /* Taps the row or button showing this text, once it shows. */
    private static void tapIn(View root, String label) {
        // A one-slot array lets the wait's lambda keep hold of the view it found.
        View[] found = new View[1];
        Host.runUntil("\"" + label + "\"", () -> (found[0] = Host.find(root, label)) != null);
        // The text usually sits in a child of the clickable row, so the climb goes up to the first
        // ancestor that has a click listener.
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        Host.click(v);
    }

    private static List<String> banner(Activity activity) {
        // The banner is the view tagged with Alerter's class name. When none shows, the result is
        // an empty list, which changePassword's wait and the form checks rely on.
        View v = activity.getWindow().getDecorView().findViewWithTag(Alerter.class.getName());
        return v == null ? List.of() : Host.texts(v);
    }

    private static String label(int group, int id) {
        // Looks up the label under the given group, keyed by the text of the string resource.
        return Constants.getInstance().getLabel(group, RuntimeEnvironment.getApplication().getString(id));
    }

    private static String pref(String key) {
        // In these tests, cleared keys come back as the empty string.
        return Utility.getInstance().getPreference(RuntimeEnvironment.getApplication(), key);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
