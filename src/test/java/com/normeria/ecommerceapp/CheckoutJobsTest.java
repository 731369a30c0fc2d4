/*
 * More end-to-end flows built on CartJobsTest's helpers: guest checkout, addresses, card and cash
 * payment, orders, notifications and reviews. toPayment and placeCashOrder build a signed-in cart
 * with a new address up to the payment screen or the order status screen. The card test does the
 * browser's part itself: tapLink fetches the page over HTTP, and the app's WebViewClient decides
 * about the link. anotherCustomerBuys makes a second customer's order through the app's Retrofit
 * calls, so that stock changes while the first cart waits at checkout.
 */
package com.normeria.ecommerceapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.host.PhoneServices;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrdersActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.SingleItemOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.SelectAddressActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.modules.payment.activities.OrderStatusActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.beans.AddToCartBean;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.retrofit.RetrofitAPI;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.normeria.ecommerceapp.CartJobsTest.buyNow;
import static com.normeria.ecommerceapp.CartJobsTest.cartShows;
import static com.normeria.ecommerceapp.CartJobsTest.dialog;
import static com.normeria.ecommerceapp.CartJobsTest.find;
import static com.normeria.ecommerceapp.CartJobsTest.handBack;
import static com.normeria.ecommerceapp.CartJobsTest.scrollTo;
import static com.normeria.ecommerceapp.CartJobsTest.signIn;
import static com.normeria.ecommerceapp.CartJobsTest.tap;
import static com.normeria.ecommerceapp.CartJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Guest checkout, addresses, payment, orders, notifications and reviews, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutJobsTest {

    @After
    public void noCallInFlight() {
        Host.noCallInFlight();
    }


    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void waitFor(Activity a, String text) {
        // Polls until a visible view in the window shows exactly this text, compared ignoring
        // case.
        Host.runUntil(text, () -> find(screen(a), text) != null);
    }

    /* From a cart with a delivery address: next-day delivery chosen, then Continue to the payment screen. */
    static Activity toPayment(Activity cart) throws Exception {
        tap(scrollTo(cart, R.id.recycler_my_cart, "Next-day delivery"), "Next-day delivery");
        cartShows(cart, "Road 2803");
        Host.click(cart.findViewById(R.id.btn_checkout));
        Activity pay = Host.follow();
        waitFor(pay, "Cash on delivery");
        return pay;
    }

    static Activity placeCashOrder() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p5");
        CartJobsTest.deliverToNewAddress(cart);
        cartShows(cart, "Road 2803");
        // Continues on the payment screen without changing the payment choice, then returns the
        // screen that opens.
        Host.click(toPayment(cart).findViewById(R.id.btn_continue));
        return Host.follow();
    }

    /* The browser's part: the page the WebView shows is fetched, and a tap on one of its links goes to the app's WebViewClient. */
    static void tapLink(Activity web, String text) throws Exception {
        WebView view = web.findViewById(R.id.webview);
        // Downloads the HTML of the URL the WebView last loaded and captures the href of the link
        // whose text is exactly this text. The assertion fails when there is no such link.
        Matcher m = Pattern.compile("href=\"([^\"]+)\">" + text + "<").matcher(get(shadowOf(view).getLastLoadedUrl()));
        assertTrue(m.find());
        // When the app's WebViewClient does not take the URL, the WebView would load it. Fetching
        // it here does that load's server side.
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, m.group(1))) get(m.group(1));
    }

    static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8.
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void guestPopupMakesAGuestAccount() throws Exception {
        Host.toDashboardAsGuest();
        Activity cart = buyNow("p5");
        Host.click(cart.findViewById(R.id.btn_checkout));
        // The guest popup checks the email first, then the mobile number. A bad value sets an
        // error on its field and keeps the popup open.
        View popup = dialog();
        ((EditText) popup.findViewById(R.id.et_email)).setText("not-an-email");
        Host.click(popup.findViewById(R.id.btn_save));
        assertTrue(((EditText) popup.findViewById(R.id.et_email)).getError() != null);
        ((EditText) popup.findViewById(R.id.et_email)).setText("g" + System.nanoTime() + "@mail.example");
        ((EditText) popup.findViewById(R.id.et_mobile)).setText("123");
        Host.click(popup.findViewById(R.id.btn_save));
        assertTrue(((EditText) popup.findViewById(R.id.et_mobile)).getError() != null);
        ((EditText) popup.findViewById(R.id.et_mobile)).setText("36001122");
        Host.click(popup.findViewById(R.id.btn_save));
        // The guest account exists once the app no longer counts the user as a guest.
        Host.runUntil("the guest account", () -> !Constants.getInstance().isGuestUser());
        cartShows(cart, "Tamar Barista");
        Host.click(cart.findViewById(R.id.btn_checkout));
        assertEquals(SelectAddressActivity.class, Host.follow().getClass());
    }

    @Test
    public void guestWithAnAccountSignsInAndTheLocalCartGoesUp() throws Exception {
        Host.toDashboardAsGuest();
        Activity cart = buyNow("p7");
        Host.click(cart.findViewById(R.id.btn_checkout));
        // The popup's "have an account" link opens the login screen for a result.
        Host.click(dialog().findViewById(R.id.tv_have_account));
        Activity login = Host.follow();
        CartJobsTest.signUpAndIn(login, "33445566");
        handBack(cart, login);
        assertFalse(Constants.getInstance().isGuestUser());
        // An empty LocalCart preference means the guest's cart has been sent up to the signed-in
        // account.
        Host.runUntil("the local cart sent up", () -> Utility.getInstance().getPreference(cart, "LocalCart").isEmpty());
        assertTrue(cartShows(cart, "Tamar FrontLoad").contains("229.000 BHD"));
    }

    static void waitForPart(Activity a, int listId, String text) {
        Host.runUntil(text, () -> Host.texts(a.findViewById(listId)).toString().contains(text));
    }

    @Test
    @Config(shadows = {PhoneServices.LocationSettings.class, PhoneServices.Places.class})
    public void addressesAreListedAddedFromTheLocationEditedAndDeleted() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p5");
        CartJobsTest.deliverToNewAddress(cart);
        cartShows(cart, "Road 2803");
        // btn_cta on the cart opens the address list again.
        Host.click(cart.findViewById(R.id.btn_cta));
        Activity select = Host.follow();
        waitForPart(select, R.id.rv_select_address, "Road 2803");

        Host.click(select.findViewById(R.id.rl_add_new_address));
        Activity add = Host.follow();
        // Permission, the place that the Places shadow returns, and an enabled network provider
        // are all set before the location card is tapped. The app's request then finds them in
        // place.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address place = new Address(Locale.US);
        place.setFeatureName("Road 4609");
        place.setLocality("Muharraq");
        place.setAdminArea("Muharraq Governorate");
        place.setPostalCode("243");
        PhoneServices.Places.place = place;
        ShadowLocationManager phoneLocation = shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE));
        phoneLocation.setLocationEnabled(true);
        phoneLocation.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Host.click(add.findViewById(R.id.cv_location));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(26.25);
        here.setLongitude(50.61);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        phoneLocation.simulateLocation(here);
        // Runs the location callbacks. The road and city fields are then filled from the place set
        // above.
        ShadowLooper.idleMainLooper();
        assertEquals("Road 4609", ((EditText) add.findViewById(R.id.et_road)).getText().toString());
        assertEquals("Muharraq", ((EditText) add.findViewById(R.id.et_city)).getText().toString());
        type(add, R.id.et_name, "Bo");
        type(add, R.id.et_last_name, "Ray");
        type(add, R.id.et_block, "204");
        type(add, R.id.et_building, "7");
        type(add, R.id.et_flat, "1");
        Host.click(add.findViewById(R.id.btn_save));
        handBack(select, add);
        waitForPart(select, R.id.rv_select_address, "Road 4609");

        // The first row's edit button is for the first address, Road 2803, as the next line
        // checks.
        Host.click(select.findViewById(R.id.iv_edit_address));
        Activity edit = Host.follow();
        assertEquals("Road 2803", ((EditText) edit.findViewById(R.id.et_road)).getText().toString());
        Host.click(edit.findViewById(R.id.et_country));
        Activity country = Host.follow();
        type(country, R.id.et_search, "Kuwait");
        Host.click(Host.row(country, R.id.recycler_country, 0));
        handBack(edit, country);
        // Choosing Kuwait fills the country field with its code, KW.
        assertEquals("KW", ((EditText) edit.findViewById(R.id.et_country)).getText().toString());
        type(edit, R.id.et_road, "Road 11");
        Host.click(edit.findViewById(R.id.btn_save));
        handBack(select, edit);
        waitForPart(select, R.id.rv_select_address, "Road 11");

        // The first row is now Road 11. Deleting it after the Yes confirmation leaves Road 4609.
        Host.click(select.findViewById(R.id.iv_delete_address));
        tap(dialog(), "Yes");
        Host.runUntil("the address gone", () -> !Host.texts(select.findViewById(R.id.rv_select_address)).toString().contains("Road 11"));
        Host.show(select, "addresses");
        assertTrue(Host.texts(select.findViewById(R.id.rv_select_address)).toString().contains("Road 4609"));
    }

    @Test
    public void cashOrderShowsOrderStatusAndViewOrdersOpensMyOrders() throws Exception {
        Activity status = placeCashOrder();
        assertEquals(OrderStatusActivity.class, status.getClass());
        Host.show(status, "order-status");
        Host.click(status.findViewById(R.id.tv_view_orders));
        Activity dashboard = Host.follow();
        Activity orders = Host.follow();
        assertEquals(MyOrdersActivity.class, orders.getClass());
        waitFor(orders, "Processing");

        // Turned on its side, a dashboard opened this way is made again from its saved state and opens My Orders no more.
        ActivityController<DashboardActivity> turned = Robolectric.buildActivity(DashboardActivity.class, dashboard.getIntent()).setup();
        // getNextStartedActivity takes each start off the queue, so the null check below covers
        // only starts made after recreate.
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        turned.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cardPaymentGoesThroughThePaymentPageCancelledThenPaid() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p5");
        CartJobsTest.deliverToNewAddress(cart);
        cartShows(cart, "Road 2803");
        // Runs twice. Cancel returns to the payment screen with a popup, and Continue shopping
        // leads to a fresh p5 cart back at checkout. Pay now then ends the loop on the payment
        // screen.
        for (String link : new String[]{"Cancel", "Pay now"}) {
            Activity pay = toPayment(cart);
            tap(screen(pay), "Credit or debit card");
            Host.click(pay.findViewById(R.id.btn_continue));
            Activity web = Host.follow();
            tapLink(web, link);
            handBack(pay, web);
            if (link.equals("Cancel")) {
                tap(dialog(), "Continue shopping");
                Host.follow();
                cart = buyNow("p5");
                Host.click(cart.findViewById(R.id.btn_checkout));
                cartShows(cart, "Road 2803");
            }
        }
        // After Pay now, the payment screen opens the order status screen.
        assertEquals(OrderStatusActivity.class, Host.follow().getClass());
    }

    @Test
    public void myOrdersFromTheAccountOpenOrderAndItemDetails() throws Exception {
        Host.click(placeCashOrder().findViewById(R.id.btn_continue));
        Activity dashboard = Host.follow();
        Host.click(dashboard.findViewById(R.id.ll_account));
        waitFor(dashboard, "My orders");
        tap(screen(dashboard), "My orders");
        Activity orders = Host.follow();
        waitFor(orders, "Processing");
        // The order number is not known ahead, so the first text starting with "Order #" is
        // tapped. get() throws when there is none.
        tap(screen(orders), Host.texts(screen(orders)).stream().filter(t -> t.startsWith("Order #")).findFirst().get());
        Activity details = Host.follow();
        assertEquals(MyOrderDetailsActivity.class, details.getClass());
        waitFor(details, "Tamar Barista espresso machine");
        tap(screen(details), "Tamar Barista espresso machine");
        Activity item = Host.follow();
        assertEquals(SingleItemOrderDetailsActivity.class, item.getClass());
        waitFor(item, "Tamar Barista espresso machine");
        Host.show(item, "order-item");
    }

    @Test
    public void notificationsAreListedAndOpenTheirScreen() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        Host.click(dashboard.findViewById(R.id.iv_notifications));
        Activity notes = Host.follow();
        waitFor(notes, "New arrival");
        tap(screen(notes), "New arrival");
        Activity product = Host.follow();
        assertEquals(ProductDetailActivity.class, product.getClass());
        waitFor(product, "Kestrel K7 smartphone");
    }

    /* Scrolls to the list's end, as a person does, until the next page brings a row showing this text. */
    static void scrollToEndUntil(RecyclerView list, String text) {
        // Every poll scrolls to the last row, which is what makes a paged list load its next page.
        // The loop stops once the text appears.
        Host.runUntil(text + " at the end", () -> {
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            return find(list, text) != null;
        });
    }

    @Test
    public void myReviewsOfTheDemoCustomerPageToTheReviewWritten() throws Exception {
        Activity login = Host.toLogin();
        type(login, R.id.et_email, "demo@shop.example");
        type(login, R.id.et_password, "Demo@1234");
        Host.click(login.findViewById(R.id.btn_login));
        Activity dashboard = Host.follow();
        Activity product = CartJobsTest.openProduct("p5");
        tap(scrollTo(product, R.id.recycler_product_detail, "Write a review"), "Write a review");
        Activity review = Host.follow();
        ((RatingBar) review.findViewById(R.id.rb_rating)).setRating(4);
        type(review, R.id.et_title, "Great coffee");
        type(review, R.id.et_nickName, "Ann");
        type(review, R.id.et_review, "Makes a fine espresso.");
        Host.click(review.findViewById(R.id.btn_finish));
        Host.runUntil("the review sent", review::isFinishing);
        Host.click(dashboard.findViewById(R.id.ll_account));
        waitFor(dashboard, "My reviews");
        tap(screen(dashboard), "My reviews");
        Activity reviews = Host.follow();
        // "Easy to read" is a review already on the demo customer's first page. The new review
        // appears only after paging, giving 2 in all.
        waitFor(reviews, "Easy to read");
        RecyclerView list = reviews.findViewById(R.id.rv_myreviews);
        scrollToEndUntil(list, "Great coffee");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /* Another customer, on another phone, signs up, adds an address and orders n pieces by card with the app's calls; returns the payment page. */
    static String anotherCustomerBuys(String productId, int n) throws Exception {
        // These are synchronous execute() calls through the app's API, not through any screen, as
        // a second phone would make them.
        RetrofitAPI api = APIService.getInstance().getBaseUrl();
        UiSettingsBean.ApiConsole urls = Constants.getInstance().getApiConsole();
        String email = "b" + System.nanoTime() + "@mail.example", lang = Constants.getInstance().getLanguageID(), cur = Constants.getInstance().getCurrencyID();
        api.signUp_api(urls.getSignUp(), "Bo", "Ray", "+973", "36223344", email, "0", "", "Secret@123", "0", "").execute();
        String id = api.signIn_api(urls.getSignIn(), email, "Secret@123", "0", null, null, null, null).execute().body().getCustomerId();
        api.addAddress_api(urls.getAddAddress(), id, lang, cur, "", "Bo", "Ray", "12", "Road 7", "3", "1", "", "BH", "", "Manama").execute();
        // One cart line of n pieces with an empty variant query, sent as the productQuery JSON
        // array.
        AddToCartBean line = new AddToCartBean(productId, "", "", "", "", "1", String.valueOf(n), "",
                new ArrayList<>(Collections.singletonList(new AddToCartBean().new VarientQuery("", ""))));
        JSONObject body = new JSONObject().put("customerId", id).put("langId", lang).put("curId", cur)
                .put("productQuery", new JSONArray(new Gson().toJson(Collections.singletonList(line))));
        api.addToCart_api(urls.getAddtocart(), RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8"))).execute();
        // A card order returns the URL of its payment page, which the caller keeps.
        return api.createOrder_api(urls.getCreateOrder(), id, lang, cur, "card", "phone-b").execute().body().getUrl();
    }

    @Test
    public void stockBoughtMeanwhileByAnotherCustomerIsMarkedOutOfStockAtCheckout() throws Exception {
        signIn("33445566");
        Activity cart = buyNow("p8");
        CartJobsTest.deliverToNewAddress(cart);
        cartShows(cart, "Road 2803");
        tap(scrollTo(cart, R.id.recycler_my_cart, "Next-day delivery"), "Next-day delivery");
        cartShows(cart, "Road 2803");
        // The other customer takes 3 of p8 after this cart has its address and delivery method,
        // but before Continue.
        String payPage = anotherCustomerBuys("p8", 3);
        // The finally block fetches the other customer's payment page with "/cancel" inserted into
        // its path, even when an assertion fails.
        try {
            Host.click(cart.findViewById(R.id.btn_checkout));
            Host.runUntil("the refusal", () -> CartJobsTest.banner(cart).contains("Some items in your cart are out of stock."));
            assertTrue(cartShows(cart, "Out of stock").contains("Orbit Split air conditioner 18000 BTU"));
            Host.show(cart, "cart-out-of-stock");
            Host.click(cart.findViewById(R.id.btn_checkout));
            assertFalse(Host.texts(cart.findViewById(R.id.recycler_my_cart)).toString().contains("Road 2803"));
        } finally {
            get(payPage.replace("web/pay?", "web/pay/cancel?"));
        }
    }
}
