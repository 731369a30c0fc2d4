/*
 * Drives product flows end to end under Robolectric. Static helpers sign in, search the store and
 * open the single product found, then locate component rows, option swatches and nested lists
 * inside the product page's RecyclerView. The tests cover variant choice, warranty, installation
 * and upload options, the guest cart's stock limit, likes and wishlists, full-screen images,
 * descriptions and reviews, and sub-screens with an offline retry and a banner web view. Several
 * steps come from BrowseJobsTest, CartJobsTest and CheckoutJobsTest, and every test ends with the
 * same check that no call is in flight.
 */
package com.normeria.ecommerceapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.SubScreenActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.WishlistActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.product.activities.AllReviewsActivity;
import com.normeria.ecommerceapp.modules.product.activities.ImageFullScreenActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDescriptionActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductListActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductReviewActivity;
import com.normeria.ecommerceapp.modules.product.activities.SelectVariantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.normeria.ecommerceapp.BrowseJobsTest.home;
import static com.normeria.ecommerceapp.BrowseJobsTest.next;
import static com.normeria.ecommerceapp.BrowseJobsTest.result;
import static com.normeria.ecommerceapp.BrowseJobsTest.row;
import static com.normeria.ecommerceapp.BrowseJobsTest.shows;
import static com.normeria.ecommerceapp.BrowseJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Product detail, cart buttons, likes and wishlist, images, description and reviews, sub-screens and web views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductJobsTest {

    /**
     * Runs after each test, so no test can end while a call it started is still pending.
     */
    @After
    public void noCallInFlight() {
        Host.noCallInFlight();
    }

    /* Signs up and signs in on the app's sign-in screen; returns the dashboard. */
    static Activity signIn() throws Exception {
        // Signs up with this number through CartJobsTest, then waits for the dashboard that
        // follows. The likes test signs up with the same number by hand.
        CartJobsTest.signUpAndIn(Host.toLogin(), "33445566");
        return next(DashboardActivity.class);
    }

    /* Searches the store for the text and opens the one product found. */
    static Activity open(Activity dashboard, String text) throws Exception {
        // Opens the search field, types the text and fires the keyboard's search action, the same
        // path a user takes.
        Host.click(dashboard.findViewById(R.id.ll_search));
        EditText field = dashboard.findViewById(R.id.edt_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search must land directly on a product page, so the text has to match exactly one
        // product.
        Activity product = next(ProductDetailActivity.class);
        // Waiting for the bottom bar to become visible means the caller gets a page whose cart
        // buttons are showing.
        Host.runUntil("the product", () -> product.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return product;
    }

    static RecyclerView detail(Activity product) {
        // The product page lists one component per row; the tests look rows up by their text
        // through row() and tap().
        return product.findViewById(R.id.recycler_product_detail);
    }

    static String text(Activity a, int id) {
        // Reads a TextView's current text. The cast fails if the id names another kind of view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /* The product's images, the page's first component. */
    static View image(Activity product) {
        // The first row may not be bound yet, so the helper waits for its view holder. The second
        // lookup repeats the first because the lambda's result is not kept.
        Host.runUntil("the images", () -> detail(product).findViewHolderForAdapterPosition(0) != null);
        return detail(product).findViewHolderForAdapterPosition(0).itemView;
    }

    static RecyclerView list(View view) {
        // Depth-first search, taking children in order. It returns the first RecyclerView at or
        // below the view, or null when there is none, which includes any view that is not a group.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /* Taps an option of the attribute so titled (colours show as swatches, with no text). */
    static void option(RecyclerView attributes, String title, int index) {
        // row() finds the attribute's row in the outer list, and Host.find locates the title view
        // within it.
        View item = Host.find(row(attributes, title), title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The loop above climbs from the title to the outer list's direct child, so list(item)
        // reaches that attribute's nested option list instead of the outer list. The index counts
        // laid-out children, not adapter positions.
        Host.click(list(item).getChildAt(index).findViewById(R.id.ll_main));
    }

    static List<String> screen(Activity a) {
        // Searches the activity's whole decor view, so text outside any single list is counted
        // too.
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void detailVariantsWarrantyInstallationUploadAndRecentlyViewed() throws Exception {
        Activity dashboard = signIn();
        Activity k7 = open(dashboard, "K7");
        // Called only for its lookup: the product-details component must be on the page.
        row(detail(k7), "Product details");
        // Tapping the colour row's dummy view opens the variant chooser.
        Host.click(row(detail(k7), "Colour").findViewById(R.id.dummy));
        Activity variant = next(SelectVariantActivity.class);
        shows(variant, R.id.rv_attributes, "256 GB");
        // Index 1 is the second colour swatch; colours have no text, so option() picks them by
        // position.
        option(variant.findViewById(R.id.rv_attributes), "Colour", 1);
        tap(variant.findViewById(R.id.rv_attributes), "256 GB");
        Host.click(variant.findViewById(R.id.btn_apply));
        // result() hands the variant screen's result back to the product page, after which the
        // page must show the price for the chosen storage.
        result(k7, variant);
        shows(k7, R.id.recycler_product_detail, "199.900 BHD");
        tap(detail(k7), "2 extra years");
        // After adding, the toolbar badge counts one line and the add button turns into a link to
        // the cart.
        Host.click(k7.findViewById(R.id.btn_add_to_cart));
        Host.runUntil("the cart badge", () -> text(k7, R.id.ctv_toolbar_cart_count).equals("1"));
        assertEquals("Go to cart", text(k7, R.id.btn_add_to_cart));

        Activity pan = open(dashboard, "pan");
        // Choosing a size changes the price, which is checked in BHD with three decimals.
        tap(detail(pan), "28 cm");
        shows(pan, R.id.recycler_product_detail, "28.500 BHD");

        Activity tote = open(dashboard, "tote");
        Host.click(row(detail(tote), "Upload the picture to print").findViewById(R.id.btn_tap_to_upload));
        // Write permission is granted before item 1 of the latest alert dialog is chosen; the app
        // then starts an ACTION_PICK intent, which the test answers itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small file in the activity's cache directory serves as the picked image, and
        // receiveResult returns its file Uri with RESULT_OK.
        File photo = new File(tote.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(tote).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shows(tote, R.id.recycler_product_detail, "Photo uploaded");
        Host.click(tote.findViewById(R.id.btn_add_to_cart));
        // The badge reads 2 because the tote is the second cart line after the K7.
        Host.runUntil("the cart badge", () -> text(tote, R.id.ctv_toolbar_cart_count).equals("2"));

        Activity washer = open(dashboard, "washer");
        tap(detail(washer), "Installation and old unit removal");
        // Buy now leads to the dashboard's cart. There, the tote's attachment note and the K7's
        // warranty line, priced as an extra, must both appear.
        Host.click(washer.findViewById(R.id.btn_buy_now));
        Activity cart = next(DashboardActivity.class);
        shows(cart, R.id.recycler_my_cart, "Your picture is attached");
        List<String> lines = Host.texts(cart.findViewById(R.id.recycler_my_cart));
        // The list's texts go into the failure message so that a failed match shows what the cart
        // held.
        assertTrue(lines.toString(), lines.contains("Warranty: 2 extra years (+20.000 BHD)"));
        Host.show(cart, "cart-lines");

        // Opening the K7 again, this time from the cart screen, checks that its page now has a
        // recently viewed component.
        row(detail(open(cart, "K7")), "Recently viewed");
    }

    @Test
    public void guestAddsToLocalCartWithStockCheckAndBuysNow() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        Activity ac = open(dashboard, "conditioner");
        // Three adds of the same product, each with the same two taps on the warranty, still leave
        // the badge at 1 afterwards.
        for (int i = 0; i < 3; i++) {
            tap(detail(ac), "3 extra years");
            tap(detail(ac), "3 extra years");
            Host.click(ac.findViewById(R.id.btn_add_to_cart));
            Host.runUntil("added", () -> text(ac, R.id.btn_add_to_cart).equals("Go to cart"));
        }
        assertEquals("1", text(ac, R.id.ctv_toolbar_cart_count));
        tap(detail(ac), "3 extra years");
        tap(detail(ac), "3 extra years");
        // A fourth add is refused, and the page must show the stock message naming the product and
        // its remaining count of 3.
        Host.click(ac.findViewById(R.id.btn_add_to_cart));
        Host.runUntil("the stock check", () -> screen(ac).contains("Only 3 of Orbit Split air conditioner 18000 BTU left in stock."));
        Activity espresso = open(dashboard, "espresso");
        Host.click(espresso.findViewById(R.id.btn_buy_now));
        Activity cart = next(DashboardActivity.class);
        shows(cart, R.id.recycler_my_cart, "Orbit Split air conditioner 18000 BTU");
        shows(cart, R.id.recycler_my_cart, "Tamar Barista espresso machine");
        // The count of 2 means one line for the air conditioner and one for the espresso machine
        // bought now.
        assertEquals("2", text(cart, R.id.ctv_cart_count));
    }

    @Test
    public void likesAndWishlistForGuestsAndCustomers() throws Exception {
        Activity guest = Host.toDashboardAsGuest();
        // The guest likes a product from the home list, then reaches the wishlist through the cart
        // tab's icon.
        Host.click(row(home(guest), "Orbit silicone phone case").findViewById(R.id.rl_favourite));
        Host.click(guest.findViewById(R.id.ll_cart));
        Host.click(guest.findViewById(R.id.iv_wishlist));
        Activity wishlist = next(WishlistActivity.class);
        shows(wishlist, R.id.rv_wishlist, "Kestrel K7 smartphone");
        Host.click(row(wishlist.findViewById(R.id.rv_wishlist), "Kestrel K7 smartphone").findViewById(R.id.iv_delete));
        // Deleting asks for confirmation in a dialog; the emptied list is recognised by its "Shop
        // now" text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        Host.runUntil("the empty wishlist", () -> screen(wishlist).contains("Shop now"));

        Host.click(guest.findViewById(R.id.ll_account));
        // The account tab shows its sign-in entry once it has loaded. Signing in there finishes
        // the login screen and returns to the same dashboard, which open() then reuses.
        Host.runUntil("the account", () -> Host.find(guest.getWindow().getDecorView(), "Sign in or register") != null);
        tap(guest.getWindow().getDecorView(), "Sign in or register");
        Activity login = next(LoginActivity.class);
        CartJobsTest.signUpAndIn(login, "33445566");
        Host.runUntil("signed in", login::isFinishing);
        Activity k7 = open(guest, "K7");
        // As a signed-in customer, the like is made on the image component of the product page.
        Host.click(image(k7).findViewById(R.id.rl_favourite));
        Host.click(k7.findViewById(R.id.iv_wishlist));
        Activity mine = next(WishlistActivity.class);
        shows(mine, R.id.rv_wishlist, "Kestrel K7 smartphone");
        tap(mine.findViewById(R.id.rv_wishlist), "Kestrel K7 smartphone");
        // Tapping the wishlist entry opens its product page; the wishlist activity stays in place
        // for the delete that follows.
        shows(next(ProductDetailActivity.class), R.id.recycler_product_detail, "Kestrel K7 smartphone");
        Host.click(row(mine.findViewById(R.id.rv_wishlist), "Kestrel K7 smartphone").findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        Host.runUntil("the empty wishlist", () -> screen(mine).contains("Shop now"));
        Host.show(mine, "wishlist-empty");
    }

    @Test
    public void imagesDescriptionReviewsAndWritingOne() throws Exception {
        Activity k7 = open(signIn(), "K7");
        // Tapping the first page of the image pager opens the full-screen viewer. The viewer must
        // hold three images, and page 2 is its last.
        Host.click(((ViewPager) image(k7).findViewById(R.id.vp_product_image)).getChildAt(0).findViewById(R.id.iv_img));
        Activity images = next(ImageFullScreenActivity.class);
        ViewPager pager = images.findViewById(R.id.vp_product_image);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        Host.show(images, "images");
        // Going back returns to the product page, so its remaining rows can be tapped.
        images.onBackPressed();

        Host.click(row(detail(k7), "All details").findViewById(R.id.rl_bottom));
        Activity description = next(ProductDescriptionActivity.class);
        shows(description, R.id.recycler_header, "Specifications");
        // Selecting the Specifications header fills the content list with that section's values.
        tap(description.findViewById(R.id.recycler_header), "Specifications");
        shows(description, R.id.recycler_content, "5000 mAh");

        // The review component is found by an existing review's text. Its bottom area opens all
        // reviews, and its add button opens the writing screen.
        Host.click(row(detail(k7), "Great battery").findViewById(R.id.rl_bottom));
        shows(next(AllReviewsActivity.class), R.id.recycler_all_reviews, "Good value");

        Host.click(row(detail(k7), "Great battery").findViewById(R.id.btn_add_review));
        Activity write = next(ProductReviewActivity.class);
        ((RatingBar) write.findViewById(R.id.rb_rating)).setRating(4);
        CartJobsTest.type(write, R.id.et_title, "Solid phone");
        CartJobsTest.type(write, R.id.et_nickName, "Ann");
        CartJobsTest.type(write, R.id.et_review, "Fast and bright.");
        Host.click(write.findViewById(R.id.btn_finish));
        // The writing screen finishing is taken as the sign that the review was sent.
        Host.runUntil("the review sent", write::isFinishing);
        Host.click(row(detail(k7), "Great battery").findViewById(R.id.rl_bottom));
        RecyclerView all = next(AllReviewsActivity.class).findViewById(R.id.recycler_all_reviews);
        // Scrolling until the new review is bound lets it be found wherever it sits. The count of
        // 2 means it joined a single existing review.
        CheckoutJobsTest.scrollToEndUntil(all, "Solid phone");
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void subScreensAndWebViewsOpenedByComponents() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        RecyclerView home = home(dashboard);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The active network is saved before being cleared, so it can be restored for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // Child 1 of the Explore component's nested list opens the brands sub-screen, which must
        // show its error view while offline.
        Host.click(list(row(home, "Explore")).getChildAt(1).findViewById(R.id.ll_main));
        Activity brands = next(SubScreenActivity.class);
        assertTrue(brands.findViewById(R.id.error_view).isShown());
        network.setActiveNetworkInfo(online);
        // With the network back, the error view's button reloads the list.
        Host.click(brands.findViewById(R.id.btn_error_cta));
        shows(brands, R.id.recycler_sub_screen, "Kestrel");
        tap(brands.findViewById(R.id.recycler_sub_screen), "Kestrel");
        shows(next(ProductListActivity.class), R.id.rv_product_list, "Kestrel trail running shoes");

        // Banner 3 of the home page opens a web view. The check compares the last URL the shadow
        // WebView loaded with the expected page address.
        BrowseJobsTest.tapBanner(home, 3);
        Activity web = next(WebViewActivity.class);
        Host.runUntil("the page", () -> "https://api.shop.example/ecommerceapiv2/web/about".equals(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()));
    }

    @Test
    public void productRulesAndGuestReview() throws Exception {
        Activity dashboard = Host.toDashboardAsGuest();
        Activity shirt = open(dashboard, "T-shirt");
        // The validation message must be on screen right after the click, with no wait.
        shirt.findViewById(R.id.btn_add_to_cart).performClick();
        assertTrue(screen(shirt).contains("Please select Size."));
        Host.show(shirt, "select-size");

        Activity tote = open(dashboard, "tote");
        // Buy now is blocked in the same way when the required upload is missing.
        tote.findViewById(R.id.btn_buy_now).performClick();
        assertTrue(screen(tote).contains("Please upload the required file."));

        Host.click(row(detail(tote), "Write a review").findViewById(R.id.btn_add_review));
        Activity login = next(LoginActivity.class);
        // Writing a review as a guest opens the login screen without its skip link. The tote was
        // never added, so its button still reads "Add to cart".
        assertFalse(login.findViewById(R.id.tv_skip).isShown());
        assertEquals("Add to cart", text(tote, R.id.btn_add_to_cart));
    }
}
