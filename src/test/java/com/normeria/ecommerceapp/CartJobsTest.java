/*
 * Robolectric tests that drive the app's screens the way a person would, by clicking, typing and
 * picking, then wait through Host until the expected text or view appears before asserting. The
 * static helpers chain together: signIn, then buyNow, then cartShows, with deliverToNewAddress and
 * handBack passing results between screens. CheckoutJobsTest also uses them. Product names, prices
 * and messages in the assertions come from the data the app loads. After each test, noCallInFlight
 * runs Host's check for outstanding calls.
 */
package com.normeria.ecommerceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.host.PhoneServices;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.payment.activities.CheckoutActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;
import com.normeria.ecommerceapp.utils.alerter.Alerter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Cart, promo code, checkout and orders, each from the app's start through its own screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest {

    /* Signs up and signs in on the app's sign-in screen; returns the dashboard. */
    static Activity signIn(String mobile) throws Exception {
        // follow is used throughout to get the screen that the last action opened.
        signUpAndIn(Host.toLogin(), mobile);
        return Host.follow();
    }

    static void signUpAndIn(Activity login, String mobile) {
        // A new address from nanoTime on every call keeps a sign-up from hitting an account made
        // by an earlier test or run.
        String email = "u" + System.nanoTime() + "@mail.example";
        Host.click(login.findViewById(R.id.ll_tab_sing_up));
        type(login, R.id.et_first_name, "Ann");
        type(login, R.id.et_last_name, "Lee");
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "Secret@123");
        type(login, R.id.et_confirm_password, "Secret@123");
        Host.click(login.findViewById(R.id.btn_sign_up));
        // After sign-up the screen must be back on the sign-in tab before typing. The same
        // et_email and et_password ids are then filled for sign-in.
        Host.runUntil("the sign-in tab", () -> login.findViewById(R.id.btn_login) != null);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "Secret@123");
        Host.click(login.findViewById(R.id.btn_login));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /* Opens a product with the URL the app builds for a shared link. */
    static Activity openProduct(String productId) {
        // The recentId parameter is left empty.
        String url = Constants.getInstance().getBaseURL() + Constants.getInstance().getApiConsole().getProductDetail() + "?productId=" + productId
                + "&customerId=" + Constants.getInstance().getCustomerID() + "&langId=" + Constants.getInstance().getLanguageID()
                + "&curId=" + Constants.getInstance().getCurrencyID() + "&recentId=";
        Activity product = Host.launch(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("url", url));
        // The bottom bar turning visible is taken as the sign that the product has loaded.
        Host.runUntil("the product", () -> product.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return product;
    }

    /* Taps "Buy now" on a product: the dashboard opens on the cart. */
    static Activity buyNow(String productId) throws Exception {
        Host.click(openProduct(productId).findViewById(R.id.btn_buy_now));
        Activity cart = Host.follow();
        // Any text contains "", so this only waits until the cart has at least one line.
        cartShows(cart, "");
        return cart;
    }

    static List<String> cartShows(Activity cart, String text) {
        RecyclerView list = cart.findViewById(R.id.recycler_my_cart);
        // Polls until the adapter has lines and the list's texts contain the text, then lets 100
        // ms of main-looper work run. The returned texts come from the whole window, not only the
        // list.
        Host.runUntil("the cart showing " + text, () -> list.getAdapter().getItemCount() > 0 && Host.texts(list).toString().contains(text));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return Host.texts(cart.getWindow().getDecorView());
    }

    /* Taps the view showing this text, or the nearest clickable view holding it, as a person's finger does. */
    static void tap(View root, String text) {
        // Matches are tried in depth-first order. From each match the loop climbs to the first
        // clickable ancestor, so a label inside a clickable row taps the row. The first match that
        // has one wins.
        for (View v : all(root, text, new ArrayList<>())) {
            while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) {
                Host.click(v);
                return;
            }
        }
        throw new AssertionError("nothing to tap showing \"" + text + "\" in " + Host.texts(root));
    }

    static View find(View root, String text) {
        List<View> found = all(root, text, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    static List<View> all(View v, String text, List<View> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden text is
        // never found.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Whole-text match ignoring case: "shop now" finds "Shop Now", but "Shop" does not.
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    @After
    public void noCallInFlight() {
        Host.noCallInFlight();
    }

    static View dialog() {
        // The latest dialog is taken once, before waiting, so the wait is for that dialog to
        // appear.
        Dialog d = ShadowDialog.getLatestDialog();
        Host.runUntil("a popup", () -> d.isShowing());
        ShadowLooper.idleMainLooper();
        return d.getWindow().getDecorView();
    }

    static String banner(Activity a) {
        // Alerter tags its banner with its class name; "" means no banner is showing.
        View b = a.getWindow().getDecorView().findViewWithTag(Alerter.class.getName());
        return b == null ? "" : Host.texts(b).toString();
    }

    /* Android's part when a screen started for a result closes: the result goes back to its caller. */
    static void handBack(Activity caller, Activity child) {
        Host.runUntil("the screen to close", child::isFinishing);
        // Passes the child's original intent, result code and result data to the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /* Picks a quantity from the first line's list; the real Spinner tells the app, as on a phone. */
    static void qty(Activity cart, int choice) {
        // The property makes Robolectric run the real spinner selection path, so the app's
        // listener fires. Clearing it afterwards keeps it from affecting later code.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Spinner) cart.findViewById(R.id.spinner)).setSelection(choice);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void cartShowsLinesChangesQuantityRemovesMovesAndEmpties() throws Exception {
        signIn("33445566");
        buyNow("p7");
        Activity cart = buyNow("p5");
        List<String> texts = cartShows(cart, "Tamar Barista");
        // Two lines, the washer from p7 and the espresso machine from p5. The total is 229 + 129 =
        // 358.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tamar FrontLoad 8 kg washer", "229.000 BHD", "358.000 BHD")));

        // Position 2 is Qty 3, so the total becomes 3 × 229 + 129 = 816.
        qty(cart, 2);
        assertTrue(cartShows(cart, "Qty 3").contains("816.000 BHD"));

        // Position 4 opens a popup for typing a quantity. Asking for 9 is refused with a banner
        // saying only 4 are available, and the line stays at Qty 3.
        qty(cart, 4);
        View typed = dialog();
        ((EditText) typed.findViewById(R.id.et_quantity)).setText("9");
        Host.click(typed.findViewById(R.id.btn_save));
        Host.runUntil("the refusal", () -> banner(cart).contains("Only 4 of Tamar FrontLoad"));
        assertTrue(Host.texts(cart.findViewById(R.id.recycler_my_cart)).contains("Qty 3"));

        // The first Remove button in the window belongs to the washer line. After confirming, only
        // the 129 line is left.
        Host.click(cart.findViewById(R.id.btn_remove));
        tap(dialog(), "Remove");
        Host.runUntil("the line removed", () -> find(cart.findViewById(R.id.recycler_my_cart), "Tamar FrontLoad 8 kg washer") == null);
        assertTrue(cartShows(cart, "Tamar Barista").contains("129.000 BHD"));
        // Moving the last line to the wishlist empties the cart and sets WishListCount to "1".
        Host.click(cart.findViewById(R.id.btn_add_to_wishlist));
        Host.runUntil("the empty cart", () -> cart.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        Host.show(cart, "cart-empty");
        tap(cart.findViewById(R.id.error_view), "Shop now");
        Host.runUntil("the home tab", () -> cart.findViewById(R.id.recycler_home) != null);
        assertEquals("1", Utility.getInstance().getPreference(cart, "WishListCount"));
    }

    static void promo(Activity cart, String code, boolean apply) {
        // txt_cta is the promo code field. The loop climbs to its fl_main row so that the Apply or
        // Remove button is looked up inside that row, not anywhere in the window.
        View row = cart.findViewById(R.id.txt_cta);
        ((EditText) row).setText(code);
        while (row.getId() != R.id.fl_main) row = (View) row.getParent();
        Host.click(row.findViewById(apply ? R.id.btn_apply : R.id.btn_remove));
    }

    /* Scrolls a list, as a person does, until a row shows this text; returns that row's view. */
    static View scrollTo(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        // Scrolls one position at a time and lets 20 ms pass each time so the RecyclerView binds
        // the row; the first visible match is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (find(list, text) != null) return find(list, text);
        }
        throw new AssertionError("no \"" + text + "\" in " + Host.texts(list));
    }

    @Test
    public void promoCodeAppliesRefusesAWrongOneAndIsRemoved() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p5");
        // The empty-code banner is checked without waiting, so it shows immediately.
        promo(cart, "", true);
        assertTrue(banner(cart).contains("Please enter promoCode"));
        promo(cart, "NOPE", true);
        Host.runUntil("the refusal", () -> banner(cart).contains("The promo code NOPE is not valid."));
        // The lower-case code is accepted and shown as SAVE10. 10% off 129 is 129 - 12.9 = 116.1.
        promo(cart, "save10", true);
        assertTrue(cartShows(cart, "SAVE10").contains("116.100 BHD"));
        promo(cart, "SAVE10", false);
        // The Apply button coming back into view marks the code as removed.
        Host.runUntil("the promo code gone", () -> cart.findViewById(R.id.btn_apply).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(cart.getWindow().getDecorView()).contains("129.000 BHD"));
    }

    @Test
    public void promoCodeRowOpensTheListAndTheCartReloadsWithTheChosenCode() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p5");
        tap(cart.getWindow().getDecorView(), "Have a promo code?");
        Activity codes = Host.follow();
        Host.runUntil("the codes", () -> find(codes.getWindow().getDecorView(), "FLAT5") != null);
        Host.show(codes, "promo-codes");
        tap(codes.getWindow().getDecorView(), "FLAT5");
        // Tapping a code in the list only fills the field; Apply returns it to the cart as a
        // result.
        assertEquals("FLAT5", ((EditText) codes.findViewById(R.id.et_promocode)).getText().toString());
        Host.click(codes.findViewById(R.id.btn_apply));
        handBack(cart, codes);
        // The cart reloads with FLAT5: 129 - 5 = 124.
        assertTrue(cartShows(cart, "FLAT5").contains("124.000 BHD"));
    }

    /* From the cart's Continue: a new address added and chosen on the app's address screens. */
    static void deliverToNewAddress(Activity cart) throws Exception {
        Host.click(cart.findViewById(R.id.btn_checkout));
        Activity select = Host.follow();
        Host.runUntil("the add button", () -> select.findViewById(R.id.rl_add_new_address).getVisibility() == View.VISIBLE);
        Host.click(select.findViewById(R.id.rl_add_new_address));
        Activity add = Host.follow();
        fillAddress(add, "Road 2803");
        Host.click(add.findViewById(R.id.btn_save));
        handBack(select, add);
        // The first row of the address list is chosen, and that choice goes back to the cart as
        // its result.
        Host.click(Host.row(select, R.id.rv_select_address, 0));
        handBack(cart, select);
    }

    static void fillAddress(Activity add, String road) {
        type(add, R.id.et_name, "Ann");
        type(add, R.id.et_last_name, "Lee");
        type(add, R.id.et_block, "338");
        type(add, R.id.et_road, road);
        type(add, R.id.et_building, "12");
        type(add, R.id.et_flat, "3");
        type(add, R.id.et_city, "Manama");
    }

    @Test
    public void checkoutNeedsAddressAndShippingMethodThenChecksStock() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p5");
        deliverToNewAddress(cart);
        cartShows(cart, "Road 2803");
        Host.click(cart.findViewById(R.id.btn_checkout));
        // Checked without waiting: with no shipping method chosen, Continue only shows a banner.
        assertTrue(banner(cart).contains("Please select shipping method"));
        tap(scrollTo(cart, R.id.recycler_my_cart, "Next-day delivery"), "Next-day delivery");
        cartShows(cart, "Road 2803");
        // The chosen method shows in the list as "Delivery: Next-day delivery" before Continue is
        // pressed again.
        scrollTo(cart, R.id.recycler_my_cart, "Delivery: Next-day delivery");
        Host.click(cart.findViewById(R.id.btn_checkout));
        Activity checkout = Host.follow();
        Host.runUntil("the payment methods", () -> find(checkout.getWindow().getDecorView(), "Cash on delivery") != null);
        Host.show(checkout, "checkout");
    }

    @Test
    @Config(shadows = {PhoneServices.FacebookLogin.class, PhoneServices.FacebookGraph.class})
    public void checkoutAsksForTheMobileNumberTheAccountLacks() throws Exception {
        String n = String.valueOf(System.nanoTime());
        // The account from this Facebook user has an email but no mobile number, which is what
        // makes checkout ask for one.
        PhoneServices.facebookUser = new JSONObject().put("id", "f" + n).put("email", "f" + n + "@mail.example").put("first_name", "Finn").put("last_name", "Fox");
        Activity login = Host.toLogin();
        Host.click(login.findViewById(R.id.iv_facebook));
        // Hands the login screen an OK result for the activity its Facebook button started.
        shadowOf(login).receiveResult(shadowOf(login.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        Host.follow();
        Host.follow();
        Activity cart = buyNow("p5");
        deliverToNewAddress(cart);
        cartShows(cart, "Road 2803");
        tap(scrollTo(cart, R.id.recycler_my_cart, "Standard delivery (3-5 days)"), "Standard delivery (3-5 days)");
        cartShows(cart, "Road 2803");
        Host.click(cart.findViewById(R.id.btn_checkout));
        // The popup is told apart from other dialogs by its email field, which is prefilled from
        // the account.
        Host.runUntil("the mobile number popup", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_email) != null);
        View popup = dialog();
        assertEquals("f" + n + "@mail.example", ((EditText) popup.findViewById(R.id.et_email)).getText().toString());
        Host.click(popup.findViewById(R.id.btn_save));
        // Saving with no mobile number sets an error on the field and keeps the popup open.
        assertTrue(((EditText) popup.findViewById(R.id.et_mobile)).getError() != null);
        ((EditText) popup.findViewById(R.id.et_mobile)).setText("36112233");
        Host.click(popup.findViewById(R.id.btn_save));
        Activity checkout = Host.follow();
        assertEquals(CheckoutActivity.class, checkout.getClass());
        // The number typed in the popup is stored in the signed-in user's data.
        assertEquals("36112233", Constants.getInstance().getUserData().getMobile());
    }
}
