/*
 * Robolectric tests browse the store as a guest. Each starts a dashboard through Host, waits for
 * lists filled from the server, taps items by their shown text and checks which screen opens next.
 * The static helpers do the finger work: row scrolls a RecyclerView until a text shows, tap climbs
 * to the clickable ancestor, tapBanner steers the home banner pager, pull fires a swipe refresh,
 * and result and back end the child screens. Analytics events are caught by the
 * PhoneServices.Analytics shadow named in @Config.
 */
package com.normeria.ecommerceapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.host.PhoneServices;
import com.normeria.ecommerceapp.modules.dashboard.activities.SubScreenActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SplashActivity;
import com.normeria.ecommerceapp.modules.product.activities.FilterActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Home, categories, search and the screens their components open, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhoneServices.Analytics.class)
public class BrowseJobsTest {

    @After
    public void noCallInFlight() {
        Host.noCallInFlight();
    }

    static RecyclerView home(Activity dashboard) {
        RecyclerView home = dashboard.findViewById(R.id.recycler_home);
        // Returns only once the adapter has at least one component, so callers can look for
        // components straight away.
        Host.runUntil("the home page", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return home;
    }

    /* Scrolls the list until a row shows the text; returns that row. */
    static View row(RecyclerView list, String text) {
        // The children are checked before each scroll, so the last pass checks after scrolling to
        // the last position; with 7 items that makes 8 passes.
        for (int i = 0; i <= list.getAdapter().getItemCount(); i++) {
            for (int j = 0; j < list.getChildCount(); j++)
                if (Host.find(list.getChildAt(j), text) != null) return list.getChildAt(j);
            list.scrollToPosition(i);
            // Running the main looper for 20 ms lays out the rows the scroll brought in before the
            // next check.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("no " + text + " in " + Host.texts(list));
    }

    /* Taps what holds the text, as a finger on it does. */
    static void tap(View root, String text) {
        // A RecyclerView is first scrolled by row so the text is on screen; any other root is
        // searched as it is.
        View found = root instanceof RecyclerView ? Host.find(row((RecyclerView) root, text), text) : Host.find(root, text);
        if (found == null) throw new AssertionError("no " + text + " in " + Host.texts(root));
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        // Climbs from the view showing the text to the first ancestor with a click listener, which
        // is what a finger on the text would reach.
        Host.click(found);
    }

    /* The child screen ends (its own button did finish it); Android hands its result to the caller. */
    static void result(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        // receiveResult calls the caller's onActivityResult with the child's code and data, and
        // idling runs whatever that posts.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> cls) throws Exception {
        // The unchecked cast is safe to make because the assertion just before it compares the
        // class.
        Activity next = Host.follow();
        assertEquals(cls, next.getClass());
        return (T) next;
    }

    static List<String> shows(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Waits for this exact text among the list's texts, then returns all the texts for further
        // checks.
        Host.runUntil(text, () -> Host.texts(list).contains(text));
        return Host.texts(list);
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        // Idling runs what the back press posts, such as a finish or showing a discard panel.
        ShadowLooper.idleMainLooper();
    }

    /* Touches the banner (its auto-scroll stops), swipes to the banner and taps it. */
    static void tapBanner(RecyclerView home, int index) {
        // The banner is the first home component, so the list goes back to the top first.
        home.scrollToPosition(0);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ViewPager pager = home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_banner);
        long t = SystemClock.uptimeMillis();
        // A down followed by a cancel is a touch that never becomes a click or a swipe; it is
        // enough to stop the banner turning by itself.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // Rounds the current item down to a multiple of 4 and adds index: from item 9 with index 3
        // it moves to 8 + 3 = 11, without smooth scrolling.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 4 + index, false);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // The page on screen is the child whose left edge equals the pager's scroll position, and
        // that page's image is tapped.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Host.click(pager.getChildAt(i).findViewById(R.id.iv_img));
                return;
            }
        throw new AssertionError("no banner " + index);
    }

    /* A completed pull: the spinner shows and the screen's listener runs, as the widget does when the pull ends. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener.
        // setRefreshing(true) shows the spinner but does not call the listener, so the test calls
        // onRefresh itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void homeDrawsComponentsRefreshesShowsCacheAndOpensScreens() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        RecyclerView home = home(dashboard);
        Host.show(dashboard, "home");
        // The texts are the assertion message, so a failure shows what the home list holds.
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Deals of the day"));

        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.refresh);
        pull(refresh);
        // The refresh is over when the screen turns the spinner off; the list must still hold
        // components afterwards.
        Host.runUntil("the refresh", () -> !refresh.isRefreshing());
        assertTrue(home.getAdapter().getItemCount() > 0);

        // Each tap must open a screen of the expected class, and back returns to the dashboard for
        // the next tap.
        tap(home, "Kestrel K7 smartphone");
        back(next(ProductDetailActivity.class));
        tap(home, "All categories");
        back(next(SubScreenActivity.class));
        // Banner 0 opens a product list and banner 3 opens a web page.
        tapBanner(home, 0);
        back(next(ProductListActivity.class));
        tapBanner(home, 3);
        back(next(WebViewActivity.class));

        // A deal's cart button takes the add-to-cart colour once tapped.
        ImageView cart = row(home, "Deals of the day").findViewById(R.id.iv_add_to_cart);
        // The tap goes to the image's parent, which is the view that takes the tap.
        Host.click((View) cart.getParent());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#1565C0"), PorterDuff.Mode.SRC_ATOP), cart.getColorFilter());

        // Electronics on the home page shows the categories list, with its child Phones visible.
        tap(home, "Electronics");
        shows(dashboard, R.id.recycler_categories, "Phones");

        // After Host.freshProcess and with no active network, the splash still leads to a
        // dashboard whose home shows the deals component.
        Host.freshProcess();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Host.launch(SplashActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity cached = Host.follow();
        assertTrue(Host.texts(home(cached)).contains("Deals of the day"));

        // Once the screen is destroyed, its banner no longer turns.
        ViewPager pager = home(cached).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_banner);
        // The screen is destroyed directly and the banner page recorded; after more than five
        // seconds of waiting and idling, the page must be unchanged.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(cached);
        ShadowLooper.idleMainLooper();
        int shown = pager.getCurrentItem();
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void maintenanceFlagOpensTheWebPage() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        home(dashboard);
        // Turns maintenance on at the store server; the finally block turns it off even when the
        // assertion fails, so later tests see a normal store.
        store("/admin/maintenance?on=1");
        try {
            // A refresh opens the web view with the maintenance page's address.
            pull(dashboard.findViewById(R.id.refresh));
            assertEquals("https://api.shop.example/ecommerceapiv2/web/maintenance", next(WebViewActivity.class).getIntent().getStringExtra("url"));
        } finally {
            store("/admin/maintenance?on=0");
        }
        // The dashboard is finished once the maintenance page opens.
        assertTrue(dashboard.isFinishing());
    }

    /* The store owner's switch on the store server. */
    static void store(String path) throws Exception {
        // try-with-resources closes the stream, and reading every byte makes sure the request has
        // completed before the test goes on.
        try (InputStream in = new URL("https://api.shop.example" + path).openStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void productListPagesBannersSortAndFilter() throws Exception {
        RecyclerView home = home(Host.toDashboardAsGuest());
        // Cleared after the home page loads, so only the list's events are counted below.
        PhoneServices.Analytics.events.clear();
        tap(row(home, "Top rated"), "View all");
        Activity list = next(ProductListActivity.class);
        RecyclerView products = list.findViewById(R.id.rv_product_list);
        shows(list, R.id.rv_product_list, "Kestrel K7 smartphone");
        row(products, "Printed canvas tote bag");
        // Seven products in all, reached by scrolling to the last one.
        assertEquals(7, products.getAdapter().getItemCount());
        // Each page's analytics event names the products it brought to the list.
        List<String> logged = new ArrayList<>();
        // Each VIEW_SEARCH_RESULTS bundle carries an ITEMS list of item bundles, and their names
        // are gathered across all pages.
        for (Bundle page : PhoneServices.Analytics.events.get(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS))
            for (Bundle item : page.<Bundle>getParcelableArrayList(FirebaseAnalytics.Param.ITEMS)) logged.add(item.getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertTrue(logged.toString(), logged.contains("Kestrel K7 smartphone"));
        // Every logged name must appear as a row in the list.
        for (String name : logged) row(products, name);
        // Positions 2, 4 and 6 have the same view type as position 0.
        for (int i = 2; i < 7; i += 2) assertEquals(products.getAdapter().getItemViewType(0), products.getAdapter().getItemViewType(i));

        Host.click(list.findViewById(R.id.rl_sort));
        tap(list.findViewById(R.id.recycler_sort), "Price: low to high");
        // Sorting reloads the list, so the test waits until it has rows again.
        Host.runUntil("the sorted list", () -> products.getAdapter().getItemCount() > 0);
        products.scrollToPosition(0);
        // After scrolling to the top, the phone case's name must be the first text in its row.
        assertTrue(Host.texts(row(products, "Orbit silicone phone case")).indexOf("Orbit silicone phone case") == 0);

        Host.click(list.findViewById(R.id.rl_filter));
        Activity filter = next(FilterActivity.class);
        shows(filter, R.id.recycler_filter_subcategory, "Nordlys");
        // Two brands are chosen, then two price ranges under Price; the filtered list then shows
        // three items.
        tap(filter.findViewById(R.id.recycler_filter_subcategory), "Nordlys");
        tap(filter.findViewById(R.id.recycler_filter_subcategory), "Tamar");
        tap(filter.findViewById(R.id.recycler_filter_category), "Price");
        tap(filter.findViewById(R.id.recycler_filter_subcategory), "100.000 and more");
        tap(filter.findViewById(R.id.recycler_filter_subcategory), "10.000 to 50.000");
        Host.show(filter, "filter");
        Host.click(filter.findViewById(R.id.btn_apply));
        // Apply finishes the filter screen, and its result reaches the list.
        result(list, filter);
        shows(list, R.id.rv_product_list, "Tamar linen summer dress");
        assertEquals("3 items", ((TextView) list.findViewById(R.id.txt_sub_title)).getText().toString());
        Host.show(list, "product-list");

        Host.click(list.findViewById(R.id.rl_filter));
        filter = next(FilterActivity.class);
        shows(filter, R.id.recycler_filter_subcategory, "Nordlys");
        // Clear all asks for confirmation. After Yes, back does not leave but shows the discard
        // panel, and discarding keeps the list's earlier filters, still 3 items.
        Host.click(filter.findViewById(R.id.btn_clear_all));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        back(filter);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.rl_discard_main).getVisibility());
        Host.click(filter.findViewById(R.id.btn_discard_changes));
        result(list, filter);
        assertEquals("3 items", ((TextView) list.findViewById(R.id.txt_sub_title)).getText().toString());

        // Offline the filters can't load; back leaves the screen and the list keeps its filters.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network the filter screen has nothing loaded, so back finishes it at once and
        // shows no discard panel.
        shadowOf(cm).setActiveNetworkInfo(null);
        Host.click(list.findViewById(R.id.rl_filter));
        filter = next(FilterActivity.class);
        back(filter);
        assertTrue(filter.isFinishing());
        assertEquals(View.GONE, filter.findViewById(R.id.rl_discard_main).getVisibility());
    }

    @Test
    public void categoriesTreeExpandsCollapsesAndOpensProducts() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        Host.click(dashboard.findViewById(R.id.ll_categories));
        RecyclerView tree = dashboard.findViewById(R.id.recycler_categories);
        shows(dashboard, R.id.recycler_categories, "Fashion");
        // Children stay hidden until their parent is tapped: Electronics shows Phones, Phones
        // shows Smartphones, and tapping Electronics again hides Phones.
        assertFalse(Host.texts(tree).contains("Phones"));
        tap(tree, "Electronics");
        tap(tree, "Phones");
        assertTrue(Host.texts(tree).toString(), Host.texts(tree).contains("Smartphones"));
        Host.show(dashboard, "categories");
        tap(tree, "Smartphones");
        // A leaf category opens a product list.
        shows(next(ProductListActivity.class), R.id.rv_product_list, "Kestrel K7 smartphone");
        tap(tree, "Electronics");
        assertFalse(Host.texts(tree).contains("Phones"));
    }

    @Test
    public void serverSearchOpensResultsKeepsAndClearsHistory() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        Host.click(dashboard.findViewById(R.id.ll_search));
        EditText field = dashboard.findViewById(R.id.edt_search);
        field.setText("headphones");
        // onEditorAction with the search action submits the query the way the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This query opens the detail screen directly, while kestrel opens a list.
        shows(next(ProductDetailActivity.class), R.id.recycler_product_detail, "Nordlys Wave headphones");
        field.setText("kestrel");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(next(ProductListActivity.class), R.id.rv_product_list, "Kestrel trail running shoes");

        RecyclerView recent = dashboard.findViewById(R.id.recycler_search);
        // Both queries are kept in the recent list, and tapping one runs it again.
        shows(dashboard, R.id.recycler_search, "kestrel");
        Host.show(dashboard, "search");
        tap(recent, "headphones");
        shows(next(ProductDetailActivity.class), R.id.recycler_product_detail, "Nordlys Wave headphones");

        Host.click(dashboard.findViewById(R.id.ll_clear_history));
        // Clearing empties the list and hides its heading.
        assertEquals(0, recent.getAdapter().getItemCount());
        assertEquals(View.GONE, dashboard.findViewById(R.id.txt_recent).getVisibility());

        field.setText("zzz");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match shows the error view and is not added to the history.
        Host.runUntil("no match", () -> dashboard.findViewById(R.id.error_view).isShown());
        assertEquals(0, recent.getAdapter().getItemCount());
    }
}
