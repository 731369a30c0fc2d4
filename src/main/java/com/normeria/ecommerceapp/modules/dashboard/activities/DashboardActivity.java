/*
 * Runs the app's main screen as a five-tab shell. Bottom-bar taps and fragment callbacks go
 * through loadFragment, which swaps the fragment in frame_container and resets the shared toolbar
 * and tab colours before it sets up the chosen tab. onCreate reads the intent flags first, because
 * initUI uses them to pick the starting tab and to decide whether to open a profile or orders
 * screen on top. Hosted fragments call back through the fragmentInteractor methods to change the
 * back button, toolbar divider, notification dot, badges and the active tab. A Firebase dynamic
 * link can open a product detail screen, a first-run prompt sequence points out the tabs, and
 * leaving the screen takes two back presses.
 */
package com.normeria.ecommerceapp.modules.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.interfaces.fragmentInteractor;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.AccountFragment;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyLoyaltyActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyProfileActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.NotificationActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.WishlistActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrdersActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.CategoriesFragment;
import com.normeria.ecommerceapp.modules.dashboard.fragments.home.HomeFragment;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.MyCartFragment;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.SearchFragment;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.utils.CircularTextView;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

/**
 * Implements fragmentInteractor so the fragments it hosts can change this activity's toolbar,
 * badges and selected tab without holding references to its views.
 */
public class DashboardActivity extends AppCompatActivity implements fragmentInteractor {
    private Context mContext;
    private View toolbar;
    private ImageView iv_back, iv_notifications, iv_wishlist, iv_notification_dot, iv_Loyalty;
    private TextView txt_title;
    private View toolbar_divider;


    private View bottom_bar;
    private LinearLayout ll_home, ll_categories, ll_search, ll_cart, ll_account;
    private ImageView iv_home, iv_categories, iv_search, iv_cart, iv_account;

    private TextView tv_home, tv_categories, tv_search, tv_cart, tv_account;

    private RelativeLayout rl_main;

    /**
     * Each tab fragment is created once per activity instance and reused, so the isAdded checks in
     * the tab listeners and in onBackPressed look at the same objects that loadFragment passes to
     * replace.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private CategoriesFragment categoriesFragment = new CategoriesFragment();
    private SearchFragment searchFragment = new SearchFragment();
    private MyCartFragment myCartFragment = new MyCartFragment();
    private AccountFragment accountFragment = new AccountFragment();

    /**
     * These are filled from intent extras in getIntentData and read only in initUI, where they
     * choose the starting tab and follow-up screens.
     */
    private boolean loadMyCartFragmentFlag = false, openMyOrdersFlag = false, loadMyAccountActivityFlag = false;

    /**
     * Time in milliseconds of the last back press that did not go to the cart sub-steps. It starts
     * at 0, so the first press never exits: 0 + 2000 is far below the current time.
     */
    private long mBackPressed;

    /**
     * True when the activity is being recreated from saved state. It stops MyProfileActivity and
     * MyOrdersActivity from being launched again after a rotation or process restore.
     */
    private boolean restoredState = false;

    /**
     * Badge views: the first sits on the cart tab and the second beside the toolbar wishlist icon.
     * Both take their colours from the tab bar settings.
     */
    private CircularTextView ctv_cart_count, ctv_toolbar_wishlist_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //localization support
        Utility.getInstance().localisation(this);

        setContentView(R.layout.activity_dashboard);
        // The slide-in animation is set right after the layout, so it applies to this activity's
        // own entry transition.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // Saved state exists only on recreation, so a fresh launch always gives false here.
        restoredState = savedInstanceState != null;

        // getIntentData must come before initUI, because initUI reads the flags to choose the
        // first tab. initUI must come before the listener, colour and label steps, because they
        // use the views it finds.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();

        //register this device with the backend
        Utility.getInstance().callRegisterDeviceApi(mContext);

    }

    /**
     * get data from intent
     */
    private void getIntentData() {
        // Each missing extra defaults to false. If all three are absent, initUI falls back to the
        // home tab.
        loadMyCartFragmentFlag = getIntent().getBooleanExtra("loadMyCartFragmentFlag", false);
        openMyOrdersFlag = getIntent().getBooleanExtra("openMyOrdersFlag", false);
        // The extra key is "loadMyAccountFlag", not the field name, so callers must use that exact
        // key.
        loadMyAccountActivityFlag = getIntent().getBooleanExtra("loadMyAccountFlag", false);

        // The lookup is asynchronous. The listener is tied to this activity, and any product
        // screen it opens appears after the starting tab has already been loaded.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, pendingDynamicLinkData -> {
            // Get deep link from result (may be null if no link is found)
            Uri deepLink = null;
            // The result is null when the intent carried no dynamic link, and then nothing
            // happens.
            if (pendingDynamicLinkData != null) {
                deepLink = pendingDynamicLinkData.getLink();
                String pId = deepLink.getQueryParameter("pId");
                // The pId query parameter must be present and non-blank. Otherwise the link is
                // ignored and the user stays on the dashboard.
                if (pId != null && !Utility.getInstance().isBlankString(pId)) {
                    // Only pId is URL-encoded, for example "12 3" becomes "12%203". Customer,
                    // language and currency ids are appended as they stand, and recentId is left
                    // empty.
                    String url = Constants.getInstance().getBaseURL() + Constants.getInstance().getApiConsole().getProductDetail() + "?productId=" + Uri.encode(pId) + "&customerId=" + Constants.getInstance().getCustomerID() + "&langId=" + Constants.getInstance().getLanguageID() + "&curId=" + Constants.getInstance().getCurrencyID() + "&recentId=";
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Finds the toolbar and bottom-bar views, then loads the starting tab and may show the
     * onboarding prompts. It depends on getIntentData having run first.
     */
    private void initUI() {

        rl_main = findViewById(R.id.rl_main);

        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        iv_Loyalty = toolbar.findViewById(R.id.iv_loyalty);
        // Guests never see the loyalty icon. loadFragment applies the same rule again whenever the
        // home tab is loaded.
        if (Constants.getInstance().isGuestUser()==true) {
            iv_Loyalty.setVisibility(View.GONE);
        }

        txt_title = toolbar.findViewById(R.id.txt_title);

        iv_notifications = toolbar.findViewById(R.id.iv_notifications);
        iv_notification_dot = toolbar.findViewById(R.id.iv_notifications_dot);
        iv_wishlist = toolbar.findViewById(R.id.iv_wishlist);
        ctv_toolbar_wishlist_count = toolbar.findViewById(R.id.ctv_toolbar_wishlist_count);

        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);


        bottom_bar = findViewById(R.id.bottom_bar);

        ll_home = bottom_bar.findViewById(R.id.ll_home);
        iv_home = bottom_bar.findViewById(R.id.iv_home);
        tv_home = bottom_bar.findViewById(R.id.tv_home);

        ll_categories = bottom_bar.findViewById(R.id.ll_categories);
        iv_categories = bottom_bar.findViewById(R.id.iv_categories);
        tv_categories = bottom_bar.findViewById(R.id.tv_categories);

        ll_search = bottom_bar.findViewById(R.id.ll_search);
        iv_search = bottom_bar.findViewById(R.id.iv_search);
        tv_search = bottom_bar.findViewById(R.id.tv_search);

        ll_cart = bottom_bar.findViewById(R.id.ll_cart);
        iv_cart = bottom_bar.findViewById(R.id.iv_cart);
        tv_cart = bottom_bar.findViewById(R.id.tv_cart);
        ctv_cart_count = bottom_bar.findViewById(R.id.ctv_cart_count);

        ll_account = bottom_bar.findViewById(R.id.ll_account);
        iv_account = bottom_bar.findViewById(R.id.iv_account);
        tv_account = bottom_bar.findViewById(R.id.tv_account);


        // The cart flag takes priority over the account flag. With both set, the cart tab loads
        // and MyProfileActivity is not opened. With neither set, the home tab loads.
        if (loadMyCartFragmentFlag) {
            loadFragment(4);
        } else if (loadMyAccountActivityFlag) {
            loadFragment(5);
            // The profile screen opens only on a fresh launch, so recreating the activity doesn't
            // push a second copy.
            if (!restoredState) {
                startActivity(new Intent(mContext, MyProfileActivity.class));
            }
        } else {
            loadFragment(1);
        }

        // This check is separate from the tab choice, so an intent can both select a tab and open
        // the orders screen on top of it.
        if (openMyOrdersFlag && !restoredState) {
            startActivity(new Intent(mContext, MyOrdersActivity.class));
        }

        // The prompt sequence runs while the stored preference is blank. Only the
        // sequence-complete listener in showSequence writes it, so an unfinished sequence shows
        // again on the next launch.
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "OnBoardingFlagHome"))) {
            showSequence();
        }


    }


    //on Click Listener
    private void setClickListener() {
        // The toolbar back arrow only unwinds the cart fragment's address and shipping steps. On
        // any other tab it does nothing.
        iv_back.setOnClickListener(view -> {
            if (myCartFragment.isAdded()) {
                myCartFragment.removeAddressComponent();
                myCartFragment.removeShippingComponent();
            }
        });

        iv_Loyalty.setOnClickListener(view -> startActivity(new Intent(mContext, MyLoyaltyActivity.class)));
        iv_notifications.setOnClickListener(view -> startActivity(new Intent(mContext, NotificationActivity.class)));
        iv_wishlist.setOnClickListener(view -> startActivity(new Intent(mContext, WishlistActivity.class)));

        // Each tab listener does nothing when its fragment is already added, so tapping the
        // current tab neither reloads it nor resets the toolbar.
        ll_home.setOnClickListener(view -> {
            if (!homeFragment.isAdded()) {
                loadFragment(1);

            }
        });
        ll_categories.setOnClickListener(view -> {
            if (!categoriesFragment.isAdded()) {
                loadFragment(2);

            }
        });

        ll_search.setOnClickListener(view -> {
            if (!searchFragment.isAdded()) {
                loadFragment(3);

            }
        });

        ll_cart.setOnClickListener(view -> {
            if (!myCartFragment.isAdded()) {
                loadFragment(4);

            }
        });

        ll_account.setOnClickListener(view -> {
            if (!accountFragment.isAdded()) {
                loadFragment(5);

            }
        });

    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, so these UI
     * settings must hold valid colour strings before onCreate reaches this point.
     */
    private void setUiSettings() {
        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));

        //toolbar
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, iv_wishlist, iv_notifications);
        //bottom bar..
        bottom_bar.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getBackgroundColor()));

        // The badge background is passed to setSolidColor as the raw settings string, while the
        // text colour is parsed to an int first.
        ctv_cart_count.setSolidColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountBackgroundColor());
        ctv_cart_count.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountTextColor()));

        // The toolbar wishlist badge reuses the tab bar's cart-count colours, so both badges
        // always look the same.
        ctv_toolbar_wishlist_count.setSolidColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountBackgroundColor());
        ctv_toolbar_wishlist_count.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountTextColor()));


    }

    /**
     * Each tab caption goes through Constants.getLabel with 1 and the bundled string resource.
     */
    private void setLabels() {
        tv_home.setText(Constants.getInstance().getLabel(1, getString(R.string.HOME)));
        tv_categories.setText(Constants.getInstance().getLabel(1, getString(R.string.CATEGORIES)));
        tv_search.setText(Constants.getInstance().getLabel(1, getString(R.string.SERACH)));
        tv_cart.setText(Constants.getInstance().getLabel(1, getString(R.string.MYCART)));
        tv_account.setText(Constants.getInstance().getLabel(1, getString(R.string.ACCOUNT)));
    }

    /**
     * Codes 1 to 5 select home, categories, search, cart and account. Every call first greys out
     * all five tabs and resets the toolbar, then the matching case highlights one tab and adjusts
     * the toolbar. Any other code leaves no tab highlighted and replaces no fragment.
     */
    private void loadFragment(int code) {
        //unselect all bottom tab views first
        iv_home.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnSelectedColor()));
        tv_home.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnselectedText()));

        iv_categories.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnSelectedColor()));
        tv_categories.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnselectedText()));

        iv_search.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnSelectedColor()));
        tv_search.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnselectedText()));

        iv_cart.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnSelectedColor()));
        tv_cart.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnselectedText()));

        iv_account.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnSelectedColor()));
        tv_account.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getUnselectedText()));

        //reset toolbar views first
        toolbar.setVisibility(View.VISIBLE);
        // The back arrow is hidden on every tab switch. A fragment must call showBackButton(true)
        // again if it needs the arrow.
        iv_back.setVisibility(View.GONE);


        // Notifications and wishlist start hidden each time. Only the home case shows
        // notifications, and only the cart case shows the wishlist icon.
        iv_notifications.setVisibility(View.GONE);
        iv_wishlist.setVisibility(View.GONE);
        ctv_toolbar_wishlist_count.setVisibility(View.GONE);

        // The divider is visible by default. Only the home case makes it invisible.
        toolbar_divider.setVisibility(View.VISIBLE);

        switch (code) {
            case 1:
                iv_home.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedColor()));
                tv_home.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedText()));

                toolbar_divider.setVisibility(View.INVISIBLE);
                // Home is the only tab that can show the loyalty icon, and only for non-guests.
                // Cases 2, 4 and 5 hide it. Case 3 doesn't touch it, but it hides the whole
                // toolbar.
                if (Constants.getInstance().isGuestUser()==true) {
                iv_Loyalty.setVisibility(View.GONE);
                } else {
                iv_Loyalty.setVisibility(View.VISIBLE);
              }
                // commit() schedules the replace for later, so the fragment is not yet added when
                // this method returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, homeFragment).commit();

                txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.APPNAME)));
                iv_notifications.setVisibility(View.VISIBLE);
                break;

            case 2:
                iv_categories.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedColor()));
                tv_categories.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedText()));

                iv_Loyalty.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, categoriesFragment).commit();
                txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.CATEGORIES)));
                break;

            case 3:
                iv_search.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedColor()));
                tv_search.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedText()));

                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, searchFragment).commit();
                txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.SERACH)));

                // The search tab hides the whole toolbar, so the title set just above is not shown
                // until another tab makes the toolbar visible again.
                toolbar.setVisibility(View.GONE);
                break;

            case 4:
                iv_cart.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedColor()));
                tv_cart.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedText()));

                iv_Loyalty.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, myCartFragment).commit();

                txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.MYCART)));
                // manageBadgeCount uses this icon's visibility to decide whether to show the
                // wishlist count, so the count appears only on the cart tab.
                iv_wishlist.setVisibility(View.VISIBLE);
                break;

            case 5:
                iv_account.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedColor()));
                tv_account.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getSelectedText()));

                iv_Loyalty.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, accountFragment).commit();
                txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.ACCOUNT)));
                break;
        }

    }


    // point people to the icons in sequence.
    public void showSequence() {
        // Builds six prompts in the same way: the five bottom-bar tabs in order, then the toolbar
        // notifications icon. They share background, font and focal settings.
        MaterialTapTargetPrompt.Builder builder1 = new MaterialTapTargetPrompt.Builder(this);
        builder1.setTarget(ll_home);
        builder1.setBackgroundColour(getResources().getColor(R.color.prompt_bg_color));
        builder1.setPrimaryText("Step 1");
        builder1.setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
        builder1.setSecondaryText("This will show for 4 seconds");
        builder1.setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
        builder1.setFocalPadding(R.dimen._40sdp);
        builder1.setFocalColour(getResources().getColor(R.color.transparent));

        MaterialTapTargetPrompt.Builder builder2 = new MaterialTapTargetPrompt.Builder(this);
        builder2.setTarget(ll_categories);
        builder2.setBackgroundColour(getResources().getColor(R.color.prompt_bg_color));
        builder2.setPrimaryText("Step 2");
        builder2.setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
        builder2.setSecondaryText("This will show for 4 seconds");
        builder2.setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
        builder2.setFocalPadding(R.dimen._40sdp);
        builder2.setFocalColour(getResources().getColor(R.color.transparent));

        MaterialTapTargetPrompt.Builder builder3 = new MaterialTapTargetPrompt.Builder(this);
        builder3.setTarget(ll_search);
        builder3.setBackgroundColour(getResources().getColor(R.color.prompt_bg_color));
        builder3.setPrimaryText("Step 3");
        builder3.setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
        builder3.setSecondaryText("This will show for 4 seconds");
        builder3.setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
        builder3.setFocalPadding(R.dimen._40sdp);
        builder3.setFocalColour(getResources().getColor(R.color.transparent));


        MaterialTapTargetPrompt.Builder builder4 = new MaterialTapTargetPrompt.Builder(this);
        builder4.setTarget(ll_cart);
        builder4.setBackgroundColour(getResources().getColor(R.color.prompt_bg_color));
        builder4.setPrimaryText("Step 4");
        builder4.setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
        builder4.setSecondaryText("This will show for 4 seconds");
        builder4.setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
        builder4.setFocalPadding(R.dimen._40sdp);
        builder4.setFocalColour(getResources().getColor(R.color.transparent));

        MaterialTapTargetPrompt.Builder builder5 = new MaterialTapTargetPrompt.Builder(this);
        builder5.setTarget(ll_account);
        builder5.setBackgroundColour(getResources().getColor(R.color.prompt_bg_color));
        builder5.setPrimaryText("Step 5");
        builder5.setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
        builder5.setSecondaryText("This will show for 4 seconds");
        builder5.setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
        builder5.setFocalPadding(R.dimen._40sdp);
        builder5.setFocalColour(getResources().getColor(R.color.transparent));

        MaterialTapTargetPrompt.Builder builder6 = new MaterialTapTargetPrompt.Builder(this);
        builder6.setTarget(iv_notifications);
        builder6.setBackgroundColour(getResources().getColor(R.color.prompt_bg_color));
        builder6.setPrimaryText("Step 6");
        builder6.setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
        builder6.setSecondaryText("This will show till you press it");
        builder6.setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
        // Only the last prompt sets an animation interpolator. The first five keep the library
        // default.
        builder6.setAnimationInterpolator(new LinearOutSlowInInterpolator());
        builder6.setFocalColour(getResources().getColor(R.color.transparent));
        builder6.setFocalPadding(R.dimen._40sdp);

        // Each of the first five prompts is added with a 5000 ms timeout, so it moves on by
        // itself. The sixth is added as a builder with no timeout and stays until the user
        // interacts with it.
        new MaterialTapTargetSequence()
                .addPrompt(builder1.create(), 5000)
                .addPrompt(builder2.create(), 5000)
                .addPrompt(builder3.create(), 5000)
                .addPrompt(builder4.create(), 5000)
                .addPrompt(builder5.create(), 5000)
                .addPrompt(builder6)
                .setSequenceCompleteListener(() -> {
                    // Writing "1" makes the onboarding preference non-blank, so initUI skips the
                    // sequence on later launches. This happens only when the whole sequence
                    // completes.
                    Utility.getInstance().setPreference(mContext, "OnBoardingFlagHome", "1");
                })
                .show();
    }

    /**
     * While the back arrow is visible, a back press unwinds the cart steps and never exits, even
     * if the cart fragment is not added. Otherwise exiting needs two presses within 2000 ms.
     */
    @Override
    public void onBackPressed() {
        if (iv_back.getVisibility() == View.VISIBLE) {
            if (myCartFragment.isAdded()) {
                myCartFragment.removeAddressComponent();
                myCartFragment.removeShippingComponent();
            }
        } else {
            // Example: a press at t=10,000 stores 10,000. A second press at 11,500 exits, since
            // 12,000 > 11,500. A second press at 12,500 shows the banner again.
            if (mBackPressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
            } else
                Utility.getInstance().showBanner(mContext, getString(R.string.press_again_to_exit), null);
            // The timestamp is updated after every press in this branch, so each banner starts a
            // new 2000 ms window.
            mBackPressed = System.currentTimeMillis();
        }
    }

    /**
     * (fragmentInteractor) change toolbar divider color from fragmentInteractor
     *
     * @param color
     */
    @Override
    public void changeToolbarDividerColor(String color) {
        // The colour string from the fragment is parsed directly. A string that cannot be parsed
        // throws instead of leaving the divider unchanged.
        toolbar_divider.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * (fragmentInteractor) show hide back button from fragmentInteractor
     *
     * @param show
     */
    @Override
    public void showBackButton(boolean show) {
        // This is the only method that shows the back arrow, and onBackPressed depends on it to
        // send back presses to the cart steps.
        if (show) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    /**
     * (fragmentInteractor) show hide toolbar notification dot button from fragmentInteractor
     *
     * @param color
     * @param flag
     */
    @Override
    public void showNotificationDot(String color, String flag) {
        // The flag is compared with "1" ignoring case, and any other value hides the dot. A null
        // flag throws NullPointerException here, so callers must always pass a string.
        if (flag.equalsIgnoreCase("1")) {
            iv_notification_dot.setColorFilter(Color.parseColor(color));
            iv_notification_dot.setVisibility(View.VISIBLE);
        } else {
            iv_notification_dot.setVisibility(View.GONE);
        }
    }

    /**
     * manage bottom bar cart count and toolbar wishlist count.
     */
    @Override
    public void manageBadgeCount() {
        // The cart badge is always refreshed. The wishlist badge is refreshed only while its icon
        // is visible, which loadFragment allows only on the cart tab, and is hidden otherwise.
        Utility.getInstance().displayMyCartCount(ctv_cart_count);

        if (iv_wishlist.getVisibility() == View.VISIBLE) {
            Utility.getInstance().displayWishlistCount(ctv_toolbar_wishlist_count);
        } else {
            ctv_toolbar_wishlist_count.setVisibility(View.GONE);
        }
    }

    //set category id and load category fragment from intent args by internal redirection
    @Override
    public void loadCategoriesFragment(String category_id) {
        // The category id travels as the "categoryId" argument, replacing any earlier arguments on
        // the reused categories fragment before it is loaded.
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", category_id);
        categoriesFragment.setArguments(bundle);
        loadFragment(2);
    }

    @Override
    public void clearCategoriesFragmentArguments() {
        // Clearing the arguments lets a later plain tap on the categories tab start without the
        // category from an earlier redirect.
        categoriesFragment.setArguments(null);
    }

    @Override
    public void loadHomeFragment() {
        // Lets a fragment send the user back to the home tab, with the same toolbar reset as a
        // bottom-bar tap.
        loadFragment(1);
    }

    /**
     * Exposes the shared toolbar view so callers can work with it directly. Visibility set here
     * can be overridden by the next loadFragment call.
     */
    public View getHeaderView() {
        return toolbar;
    }

    /**
     * forward activity results to the account fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the account fragment, whatever the request code, so that
        // fragment must ignore codes it does not handle.
        super.onActivityResult(requestCode, resultCode, data);
        if (accountFragment != null) {
            accountFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
