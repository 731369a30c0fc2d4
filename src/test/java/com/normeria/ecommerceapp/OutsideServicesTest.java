/*
 * Drives the app under Robolectric through paths that begin outside its screens: push messages
 * handed to the messaging service, notification taps relaunching the splash screen, shared product
 * links, push-token registration at login, Google and Facebook sign-in results, and the hosted
 * product search. Each test steers the app through the Host helpers and reads results back from
 * Robolectric shadows, or from the store's server, which the server helper calls directly over
 * HTTP. The shadows named in @Config answer the SDK calls. Server state outlives a test, so the
 * search test turns its flag back off, and the device and sign-in tests build fresh ids from
 * System.nanoTime.
 */
package com.normeria.ecommerceapp;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;
import com.normeria.ecommerceapp.firebase.MyFireBaseMessagingService;
import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.host.PhoneServices;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.SubScreenActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyProfileActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.NotificationActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SplashActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductListActivity;
import com.normeria.ecommerceapp.utils.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/*
 * Jobs that start outside the app's screens or go through services of the phone or of other
 * companies (GUIDE: those services answer through the stand-ins in host/PhoneServices).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {PhoneServices.Messaging.class, PhoneServices.LinkBuilder.class,
        PhoneServices.LinkService.class, PhoneServices.FacebookLogin.class, PhoneServices.FacebookGraph.class})
public class OutsideServicesTest {

    @After
    public void noCallInFlight() {
        Host.noCallInFlight();
    }
    // Server root shared by productUrl and server, so the URLs the tests build and the ones they
    // query point at the same host.
    private static final String BASE = "https://api.shop.example/ecommerceapiv2/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageShowsNotificationWhoseTapOpensItsScreen() throws Exception {
        Host.toDashboardAsGuest();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Checks that the manifest routes the messaging action to this service; onMessageReceived
        // is then called by hand rather than through a real delivery.
        assertEquals(MyFireBaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class, event).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // Type "2" with a product URL must post a notification whose tap opens that product's
        // detail screen.
        service.onMessageReceived(message("1", "2", productUrl("p1"), "Price drop", "The Kestrel K7 costs less today"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Price drop", shadowOf(shown).getContentTitle());
        assertEquals("The Kestrel K7 costs less today", shadowOf(shown).getContentText());
        // Sends the notification's PendingIntent as a tap would; Host.follow then yields the
        // activity it started.
        shown.contentIntent.send();
        Activity product = Host.follow();
        assertEquals(ProductDetailActivity.class, product.getClass());
        Host.runUntil("the product", () -> Host.texts(product.getWindow().getDecorView()).contains("Kestrel K7 smartphone"));

        Bundle noFlag = new Bundle();
        noFlag.putString("title", "No flag");
        // A message without navigationFlag makes onMessageReceived throw, and the unchanged count
        // of 1 shows that no notification was posted for it.
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(new RemoteMessage(noFlag)));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Two type "4" notifications are posted back to back. Tapping only the one titled Offers
        // and expecting its URL in the web view makes the check fail if that tap carries the About
        // URL instead.
        service.onMessageReceived(message("1", "4", BASE + "web/about", "About us", "Who we are"));
        service.onMessageReceived(message("1", "4", BASE + "web/offers", "Offers", "This week's offers"));
        for (Notification n : shadowOf(notifications).getAllNotifications())
            if ("Offers".equals(shadowOf(n).getContentTitle())) n.contentIntent.send();
        assertEquals(BASE + "web/offers", Host.follow().getIntent().getStringExtra("url"));

        // A null type stores a null value in the data bundle; the tap then falls back to the
        // dashboard.
        service.onMessageReceived(message("1", null, BASE + "web/about", "No type", "Opens the store"));
        for (Notification n : shadowOf(notifications).getAllNotifications())
            if ("No type".equals(shadowOf(n).getContentTitle())) n.contentIntent.send();
        assertEquals(DashboardActivity.class, Host.follow().getClass());
    }

    @Test
    public void notificationTapOnLauncherOpensTheScreenOfEachType() throws Exception {
        Host.toDashboardAsGuest();
        // Pairs each type flag with the screen its tap must open. Type "5" maps to the dashboard
        // itself, which is why it skips the stacked-dashboard check below.
        Object[][] types = {{"0", NotificationActivity.class}, {"1", ProductListActivity.class}, {"2", ProductDetailActivity.class},
                {"3", SubScreenActivity.class}, {"4", WebViewActivity.class}, {"6", MyOrderDetailsActivity.class}, {"5", DashboardActivity.class}};
        for (Object[] type : types) {
            Intent tap = new Intent(app, SplashActivity.class).putExtra("navigationFlag", "1").putExtra("type", (String) type[0])
                    .putExtra("query", BASE + "x?id=1").putExtra("customerIdEnable", "1").putExtra("title", "Offer");
            // The splash screen only forwards the tap, so it must already be finishing once
            // launched.
            assertTrue(Host.launch(SplashActivity.class, tap).isFinishing());
            assertEquals(type[1], Host.follow().getClass());
            // The screen opens above the dashboard (started with it, under it), so back leads there.
            if (type[1] != DashboardActivity.class)
                assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Without a type, or with a query another app points off the store's server, only the dashboard opens.
        Intent[] taps = {new Intent(app, SplashActivity.class).putExtra("navigationFlag", "1").putExtra("query", BASE + "x?id=1"),
                new Intent(app, SplashActivity.class).putExtra("navigationFlag", "1").putExtra("type", "4").putExtra("query", "https://elsewhere.example/page"),
                new Intent(app, SplashActivity.class).putExtra("navigationFlag", "1").putExtra("type", "1").putExtra("query", "https://elsewhere.example/list?a=1").putExtra("customerIdEnable", "1")};
        for (Intent tap : taps) {
            Host.launch(SplashActivity.class, tap);
            assertEquals(DashboardActivity.class, Host.follow().getClass());
            // Nothing else was started, so no screen was stacked above the dashboard.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void sharedProductLinkOpensThatProduct() throws Exception {
        Host.toDashboardAsGuest();
        Activity product = Host.launch(ProductDetailActivity.class, new Intent(app, ProductDetailActivity.class).putExtra("url", productUrl("p3")));
        Host.runUntil("the product", () -> Host.texts(product.getWindow().getDecorView()).contains("Nordlys Wave headphones"));
        Host.click(product.findViewById(R.id.iv_share));
        // One-element array so the lambda below can store the intent it finds.
        Intent[] chooser = new Intent[1];
        Host.runUntil("the share sheet", () -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The share sheet is a chooser wrapping the real send intent; its EXTRA_TEXT is the short
        // link made by the LinkBuilder shadow.
        Uri link = Uri.parse(((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Intent open = new Intent(Intent.ACTION_VIEW, link);
        // The manifest must send a VIEW of that link to the dashboard, which resolves it through
        // the LinkService shadow to the long link's "link" parameter and opens the product.
        assertEquals(DashboardActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        Host.launch(DashboardActivity.class, open);
        Activity opened = Host.follow();
        assertEquals(ProductDetailActivity.class, opened.getClass());
        Host.runUntil("the shared product", () -> Host.texts(opened.getWindow().getDecorView()).contains("Nordlys Wave headphones"));
    }

    @Test
    public void pushTokenIsRegisteredForTheSignedInCustomer() throws Exception {
        String deviceId = "phone-" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Activity login = Host.toLogin();
        assertNull(server("devices?deviceId=" + deviceId, null).opt("firebaseToken"));
        ((EditText) login.findViewById(R.id.et_email)).setText("demo@shop.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("Demo@1234");
        Host.click(login.findViewById(R.id.btn_login));
        assertEquals(DashboardActivity.class, Host.follow().getClass());
        String customerId = Constants.getInstance().getCustomerID();
        assertFalse(customerId.isEmpty());
        JSONObject device = server("devices?deviceId=" + deviceId, null);
        // The registered token is the one the Messaging shadow returns, tied to the customer id
        // the login stored in Constants.
        assertEquals(PhoneServices.FCM_TOKEN, device.getString("firebaseToken"));
        assertEquals(customerId, device.getString("customerId"));
    }

    @Test
    public void googleSignInOpensTheNewCustomersProfile() throws Exception {
        String n = String.valueOf(System.nanoTime());
        Activity login = Host.toLogin();
        Host.click(login.findViewById(R.id.iv_google));
        Intent google = shadowOf(app).getNextStartedActivity();
        // The nanoTime-based id and email make each run sign in a customer the server has not
        // seen, so the app takes its new-customer path.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g" + n, null, "g" + n + "@mail.example", "Gina Gray", "Gina", "Gray",
                null, Long.MAX_VALUE / 1000, "g" + n, new HashSet<>());
        // Delivers the result as if the Google sign-in screen returned success with this account.
        shadowOf(login).receiveResult(google, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertProfile("Gina", "g" + n + "@mail.example");
    }

    @Test
    public void facebookSignInOpensTheNewCustomersProfile() throws Exception {
        String n = String.valueOf(System.nanoTime());
        // Read by the FacebookLogin shadow for the access token and by the FacebookGraph shadow as
        // the "me" answer, so it must be set before the click.
        PhoneServices.facebookUser = new JSONObject().put("id", "f" + n).put("email", "f" + n + "@mail.example")
                .put("first_name", "Finn").put("last_name", "Fox");
        Activity login = Host.toLogin();
        Host.click(login.findViewById(R.id.iv_facebook));
        // The result intent can be empty: the FacebookLogin shadow ignores its data and reports
        // success with facebookUser.
        shadowOf(login).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertProfile("Finn", "f" + n + "@mail.example");
    }

    @Test
    public void algoliaSearchFindsPagesOpensAndKeepsHits() throws Exception {
        // The search flag lives on the server; the finally block resets it so later tests see it
        // off even if an assertion fails.
        server("uisettings", "algoliaSearchFlag=1");
        try {
            Activity dashboard = Host.toDashboardAsGuest();
            Host.click(dashboard.findViewById(R.id.ll_search));
            EditText search = dashboard.findViewById(R.id.edt_search);
            search.setText("e");
            RecyclerView hits = dashboard.findViewById(R.id.f_rv_algolia_product_search);
            // More than eight hits are needed so that a scroll can reach the end of the list and
            // ask for the next page.
            Host.runUntil("the hits", () -> hits.getAdapter().getItemCount() > 8);
            Host.show(dashboard, "algolia-search");
            // Takes the count before scrolling so the wait below passes only on a new request
            // logged as "e:1".
            int asked = pagesAsked("e:1");
            hits.scrollBy(0, 5000);
            Host.runUntil("page 2", () -> pagesAsked("e:1") > asked);
            // Scrolls back so the first hit is laid out again before it is clicked.
            hits.scrollBy(0, -5000);
            Host.runUntil("the first hit", () -> hits.findViewHolderForAdapterPosition(0) != null);

            Host.click(hits.findViewHolderForAdapterPosition(0).itemView);
            Activity product = Host.follow();
            assertTrue(product.getIntent().getStringExtra("url").startsWith("https://shop-api.example/ecommerceapiv2/productdetail?productId=p1&"));
            Host.runUntil("the product", () -> Host.texts(product.getWindow().getDecorView()).contains("Kestrel K7 smartphone"));

            // Clearing the query shows the recent-search list, which must now hold the product
            // just opened.
            Host.click(dashboard.findViewById(R.id.iv_clear));
            List<String> recent = Host.texts(dashboard.findViewById(R.id.recycler_search));
            assertTrue(recent.toString(), recent.contains("Kestrel K7 smartphone"));
        } finally {
            server("uisettings", "algoliaSearchFlag=0");
        }
    }

    // A new customer lands on the dashboard, which then opens the profile; the wait covers the
    // profile loading after the screen appears.
    private static void assertProfile(String firstName, String email) throws Exception {
        assertEquals(DashboardActivity.class, Host.follow().getClass());
        Activity profile = Host.follow();
        assertEquals(MyProfileActivity.class, profile.getClass());
        TextView name = profile.findViewById(R.id.et_first_name);
        Host.runUntil("the profile", () -> name.getText().toString().equals(firstName));
        assertEquals(email, ((TextView) profile.findViewById(R.id.et_email)).getText().toString());
    }

    private static RemoteMessage message(String navigationFlag, String type, String query, String title, String body) {
        Bundle data = new Bundle();
        data.putString("navigationFlag", navigationFlag);
        data.putString("type", type);
        data.putString("query", query);
        // Notifications built here never ask for the customer id in the query.
        data.putString("customerIdEnable", "0");
        data.putString("title", title);
        data.putString("body", body);
        return new RemoteMessage(data);
    }

    private static String productUrl(String id) {
        // Builds the URL the app uses for a product. For example, productUrl("p1") gives BASE +
        // "productdetail?productId=p1&customerId=&langId=" + the current language + "&curId=" +
        // the current currency + "&recentId=".
        return BASE + "productdetail?productId=" + id + "&customerId=&langId=" + Constants.getInstance().getLanguageID()
                + "&curId=" + Constants.getInstance().getCurrencyID() + "&recentId=";
    }

    private static int pagesAsked(String queryAndPage) {
        JSONArray pages = server("1/indexes/any/pages", null).optJSONArray("pages");
        int n = 0;
        // Counts exact matches only; for the log ["e:0","e:1","e:1"] and "e:1" it returns 2.
        for (int i = 0; i < pages.length(); i++) if (pages.optString(i).equals(queryAndPage)) n++;
        return n;
    }

    private static JSONObject server(String path, String form) {
        Request.Builder request = new Request.Builder().url(BASE.replace("ecommerceapiv2/", path.startsWith("1/") ? "" : "ecommerceapiv2/") + path);
        // A non-null form turns the call into a form-encoded POST; with null it stays a GET.
        if (form != null) request.post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            // Any network or JSON failure becomes an AssertionError, so it fails the test instead
            // of needing a checked exception in each caller; try-with-resources closes the
            // response either way.
            throw new AssertionError(e);
        }
    }
}
