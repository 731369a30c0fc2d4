/*
 * Shows one product as a scrolling list of server-supplied components and turns the shopper's
 * choices into cart requests. onCreate reads the request url, binds the views and calls
 * callProductDetailApi, which fills list, styles the bottom buttons and records the product among
 * recently viewed ids. Taps inside components come back through onRecyclerClick, where attribute
 * taps build a variant query that callApplyVariantApi sends, swapping in the returned components
 * and keeping the accepted query in oldVariantQuery. Add to cart and buy now first pass
 * validation, then either post to the cart service for signed-in users or check quantity and store
 * locally for guests.
 */
package com.normeria.ecommerceapp.modules.product.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_attributes.beans.ComponentAttributesBean;
import com.normeria.ecommerceapp.components.component_extended_installation.beans.ComponentExtendedInstallationBean;
import com.normeria.ecommerceapp.components.component_extended_warranty.beans.ComponentExtendedWarrantyBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.WishlistActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.product.adapters.SimilarProductsAdapter;
import com.normeria.ecommerceapp.modules.product.beans.AddToCartBean;
import com.normeria.ecommerceapp.modules.product.beans.ApplyVariantBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.CircularTextView;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.ProgressDialog;
import com.normeria.ecommerceapp.utils.RealPathUtil;
import com.normeria.ecommerceapp.utils.Utility;
import com.normeria.ecommerceapp.utils.alerter.Alerter;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The component adapter gets this activity as its click listener through onClick, so every tap
 * inside a component row reaches onRecyclerClick with the row position and any inner indices.
 */
public class ProductDetailActivity extends AppCompatActivity implements OnRecyclerClickListener {
    private Context mContext;

    private RelativeLayout rl_main;

    private View toolbar, view_bottom_divider, loader, error_view;
    private ImageView iv_back, iv_cart, iv_share, iv_wishlist, iv_bg, iv_error;
    private LinearLayout ll_bottom;
    private View toolbar_divider;
    private TextView txt_error_title, txt_error_msg;
    private MaterialButton btn_add_to_cart, btn_buy_now, btn_error_cta;
    private LottieAnimationView iv_loader;
    private SwipeRefreshLayout refresh;
    private RecyclerView recycler_product_detail;

    /**
     * Components shown in the recycler. The adapter holds this same list, so it is cleared and
     * refilled in place rather than reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Component> list;
    private ComponentAdapter adapter_component;
    private OnRecyclerClickListener onClick = this;

    private SimilarProductsAdapter adapter_similar_products;

    private CircularTextView ctv_toolbar_cart_count, ctv_toolbar_wishlist_count;

    /**
     * Request path taken from the "url" intent extra; when the detail call is made, the recently
     * viewed ids are appended straight onto it.
     */
    private String url = "";
    /**
     * productId stays blank until a load returns a "productDetails" component, and sharing is
     * refused while it is blank. outOfStockFlag holds the server flag, where "1" means out of
     * stock. variantQuery is the JSON text of the current selection that is handed to
     * SelectVariantActivity; "[]" means nothing is selected.
     */
    private String productId = "", outOfStockFlag = "0", variantQuery = "[]";
    /**
     * Styling from the last successful detail load, kept so callApplyVariantApi can restyle the
     * buttons after the out-of-stock flag changes without another detail request.
     */
    private ComponentBean.GeneralUISettings generalUISettings;
    /**
     * Last variant query the server accepted. resetVariantSelection restores it after a failed
     * variant request, and addToCart sends it as the chosen variant.
     */
    private JSONArray oldVariantQuery = new JSONArray();
    /**
     * isAddedToCart is set after a plain add to cart succeeds and turns the add button into a
     * go-to-cart button; any change of warranty, installation, attribute or file clears it.
     * isFromMyCart marks that the cart screen opened this one, so reaching the cart just means
     * going back.
     */
    private boolean isAddedToCart = false, isFromMyCart = false;

    private String imagePath = "", shareUrl = "";
    /**
     * Camera output file. It is saved in onSaveInstanceState and restored in onCreate so the
     * camera result handler can still find the photo after the activity is rebuilt.
     */
    private File destination;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.getInstance().localisation(this);

        setContentView(R.layout.activity_product_detail);

        // Slides the screen in from the right; onBackPressed plays the reverse slide.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        // An empty VM policy turns off the StrictMode VM checks for the process, which lets
        // openCamera hand the camera app a file Uri made with Uri.fromFile without the platform's
        // file Uri exposure check stopping the launch.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mContext = this;

        // Restores the camera output path when the activity was rebuilt while the camera app was
        // in front, so onActivityResult can read the photo instead of finding destination null.
        if (savedInstanceState != null && savedInstanceState.getString("destination") != null)
            destination = new File(savedInstanceState.getString("destination"));

        // The intent is read before the first request because callProductDetailApi builds its call
        // from url; views are bound before the listeners and styling steps use them.
        getIntentData();

        initUI();

        setClickListener();

        setUiSettings();

        callProductDetailApi(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws rows that may have changed while another screen was in front, then refreshes the
        // cart and wishlist badges.
        adapter_component.notifyDataSetChanged();

        manageBadgeCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is kept; everything else is reloaded from the server on
        // recreation.
        if (destination != null)
            outState.putString("destination", destination.getAbsolutePath());
    }

    private void getIntentData() {
        if (getIntent().hasExtra("url"))
            url = getIntent().getStringExtra("url");
        // Defaults to false when the extra is missing, so redirectToMyCartFragment then opens the
        // dashboard instead of going back.
        isFromMyCart = getIntent().getBooleanExtra("isFromMyCart", false);
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        iv_cart = toolbar.findViewById(R.id.iv_cart);
        ctv_toolbar_cart_count = toolbar.findViewById(R.id.ctv_toolbar_cart_count);
        iv_share = toolbar.findViewById(R.id.iv_share);
        iv_wishlist = toolbar.findViewById(R.id.iv_wishlist);
        ctv_toolbar_wishlist_count = toolbar.findViewById(R.id.ctv_toolbar_wishlist_count);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);
        iv_cart.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        iv_wishlist.setVisibility(View.VISIBLE);

        iv_bg = findViewById(R.id.iv_bg);

        view_bottom_divider = findViewById(R.id.view_bottom_divider);
        ll_bottom = findViewById(R.id.ll_bottom);
        btn_add_to_cart = findViewById(R.id.btn_add_to_cart);
        btn_buy_now = findViewById(R.id.btn_buy_now);

        // The bottom bar stays hidden until setGeneralUiSettings has styled its buttons from the
        // first successful response.
        ll_bottom.setVisibility(View.GONE);

        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);

        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        refresh = findViewById(R.id.refresh);
        recycler_product_detail = findViewById(R.id.recycler_product_detail);
        list = new ArrayList<>();
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        recycler_product_detail.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_product_detail.setAdapter(adapter_component);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());

        iv_cart.setOnClickListener(v -> redirectToMyCartFragment());

        iv_share.setOnClickListener(v -> callShareUrlApi());

        iv_wishlist.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WishlistActivity.class);
            startActivity(intent);
        });

        // After a successful add, a second tap goes to the cart instead of adding the same item
        // again; otherwise the attribute and file checks in validation must pass before addToCart
        // runs.
        btn_add_to_cart.setOnClickListener(v -> {
            if (isAddedToCart)
                redirectToMyCartFragment();
            else if (validation()) {
                addToCart(false);
            }
        });

        // Same guard as the add button, but addToCart(true) moves on to the cart once the item is
        // accepted.
        btn_buy_now.setOnClickListener(v -> {
            if (isAddedToCart)
                redirectToMyCartFragment();
            else if (validation())
                addToCart(true);
        });

        // Pull to refresh drops any variant selection and added state before reloading, so the new
        // response shows the server's default selections; no full-screen loader is shown because
        // the refresh spinner is already visible.
        refresh.setOnRefreshListener(() -> {
            variantQuery = "[]";
            oldVariantQuery = new JSONArray();
            isAddedToCart = false;
            callProductDetailApi(false);
        });
        // The retry button on the error view reloads with the full-screen loader.
        btn_error_cta.setOnClickListener(v -> callProductDetailApi(true));
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, null, null, iv_cart, iv_share, iv_wishlist, null);

        // Both badges use the tab bar's cart count colours; the wishlist badge has no colours of
        // its own here.
        ctv_toolbar_cart_count.setSolidColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountBackgroundColor());
        ctv_toolbar_cart_count.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountTextColor()));

        ctv_toolbar_wishlist_count.setSolidColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountBackgroundColor());
        ctv_toolbar_wishlist_count.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountTextColor()));

        Utility.getInstance().setLoaderViewUI(iv_loader);

        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    /**
     * Applies the per-product styling from a detail response: background media, divider colours
     * and the two bottom buttons.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());

        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        view_bottom_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        // Out of stock: the add button takes the out-of-stock style and is disabled, and buy now
        // is hidden. Callers run this after hideErrorMsg or showSwipeRefreshLoader(false), both of
        // which re-enable the button, so the disable here is the one that sticks.
        if (outOfStockFlag.equalsIgnoreCase("1")) {
            Utility.getInstance().setButtonUI(
                    btn_add_to_cart,
                    generalUISettings.getButtonOutOfStock().getFontSize(),
                    generalUISettings.getButtonOutOfStock().getTextColor(),
                    generalUISettings.getButtonOutOfStock().getFont(),
                    generalUISettings.getButtonOutOfStock().getBackgroundColor(),
                    false
            );
            btn_add_to_cart.setEnabled(false);

            btn_buy_now.setVisibility(View.GONE);
        } else {
            Utility.getInstance().setButtonUI(
                    btn_add_to_cart,
                    generalUISettings.getButtonAddToCart().getFontSize(),
                    generalUISettings.getButtonAddToCart().getTextColor(),
                    generalUISettings.getButtonAddToCart().getFont(),
                    generalUISettings.getButtonAddToCart().getBackgroundColor(),
                    false
            );
            Utility.getInstance().setButtonUI(
                    btn_buy_now,
                    generalUISettings.getButtonBuyNow().getFontSize(),
                    generalUISettings.getButtonBuyNow().getTextColor(),
                    generalUISettings.getButtonBuyNow().getFont(),
                    generalUISettings.getButtonBuyNow().getBackgroundColor(),
                    false
            );
            // Re-enabling here undoes an earlier out-of-stock state when a variant change brings
            // the product back in stock.
            btn_add_to_cart.setEnabled(true);

            btn_buy_now.setVisibility(View.VISIBLE);

        }

        // Also restores the bar after showErrorMsg made it invisible, once a later load succeeds.
        ll_bottom.setVisibility(View.VISIBLE);
        view_bottom_divider.setVisibility(View.VISIBLE);
    }

    /**
     * Add button text follows the flags: the out-of-stock label when flagged, otherwise the
     * go-to-cart label after a successful add and the add-to-cart label before it. Buy now is only
     * labelled when in stock, since it is hidden otherwise.
     */
    private void setLabels() {
        if (outOfStockFlag.equalsIgnoreCase("1"))
            btn_add_to_cart.setText(Constants.getInstance().getLabel(1, getString(R.string.OUTOFSTOCK)));
        else {
            if (isAddedToCart)
                btn_add_to_cart.setText(Constants.getInstance().getLabel(5, getString(R.string.GOTOCART)));
            else
                btn_add_to_cart.setText(Constants.getInstance().getLabel(5, getString(R.string.ADDCART)));
            btn_buy_now.setText(Constants.getInstance().getLabel(5, getString(R.string.BUY)));
        }
    }

    /**
     * Loads the product's components. With no network connection it shows the network error view
     * with a retry button and sends no request.
     */
    private void callProductDetailApi(boolean showLoader) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // Swipe refresh passes false because its own spinner already shows progress.
            if (showLoader)
                showLoader();

            // Recently viewed ids are kept as a JSON string list under "LocalRecent"; a blank
            // preference starts an empty list.
            String recentIds = "";
            ArrayList<String> recent;
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalRecent")))
                recent = new ArrayList<>();
            else {
                Gson gson = new Gson();
                recent = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalRecent"), new TypeToken<ArrayList<String>>() {
                }.getType());
            }
            // Recently viewed ids are appended to the request only once four are stored
            if (recent != null && recent.size() == 4) {
                // Joins the stored ids with commas in stored order, oldest first: [a, b, c, d]
                // gives "a,b,c,d". With fewer than four ids, recentIds stays empty and the request
                // uses url alone.
                for (String s : recent) {
                    if (Utility.getInstance().isBlankString(recentIds))
                        recentIds = s;
                    else
                        recentIds = recentIds + "," + s;
                }
            }
            Utility.getInstance().showLog("Recent: " + recentIds);

            // The ids are concatenated directly after url with no separator added here.
            Call<ComponentBean> call = APIService.getInstance().getBaseUrl().productDetail_api(url + recentIds);
            call.enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    // Runs first because it hides the loader, stops the refresh spinner and
                    // re-enables the buttons; setGeneralUiSettings below may then disable add to
                    // cart for an out-of-stock product.
                    hideErrorMsg();

                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // Counts from the response are stored before manageBadgeCount redraws the
                        // badges.
                        Utility.getInstance().setPreference(mContext, "CartCount", response.getCartCount());
                        Utility.getInstance().setPreference(mContext, "WishListCount", response.getWishlistCount());
                        manageBadgeCount();

                        // The share button does not read shareUrl; callShareUrlApi fetches its own
                        // url from the server.
                        shareUrl = response.getSharedUrl();

                        // Set before setGeneralUiSettings and setLabels, which both branch on it.
                        outOfStockFlag = response.getOutOfStockFlag();
                        generalUISettings = response.getGeneralUISettings();

                        setGeneralUiSettings(response.getGeneralUISettings());

                        setLabels();

                        // Refilled in place because the adapter holds this list.
                        list.clear();
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();

                        // For each "productDetails" component, productId is taken for later
                        // variant, share and recent-list use, and a SELECT_CONTENT analytics event
                        // is logged with the product name, the subtitle as brand and the parsed
                        // price.
                        for (Component component : list) {
                            if (component.getComponentId().equalsIgnoreCase("productDetails")) {
                                productId = component.getProductDetailsData().getProductId();

                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
                                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, component.getProductDetailsData().getProductName());
                                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Category Id null");
                                bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Variant null");
                                bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, component.getProductDetailsData().getSubTitleText());
                                // The price text is trimmed and split on whitespace, and only the
                                // first token is parsed, e.g. "29.99 USD" gives 29.99. If that
                                // token is not a number, the price is left out of the event.
                                try {
                                    bundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.valueOf(component.getProductDetailsData().getPrice().trim().split("\\s")[0]));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                                bundle.putLong(FirebaseAnalytics.Param.INDEX, 1);

                                Bundle params = new Bundle();
                                params.putBundle(FirebaseAnalytics.Param.ITEMS, bundle);
                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                            }
                        }

                        // Must run after productId is set above; the product then joins the recent
                        // list sent with the next detail request.
                        storeProductInRecent();
                    } else
                        showErrorMsg(R.drawable.error_data, response.getMessage(), "", null);
                }

                @Override
                protected void onFailure(String code, String message) {
                    // A failed call shows the server error with a retry button, while a
                    // non-success status shows the server's message with no button because btnText
                    // is null.
                    showErrorMsg(
                            R.drawable.error_server,
                            Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                            Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                            Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA))
                    );
                }
            });
        } else
            showErrorMsg(
                    R.drawable.error_internet,
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                    Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA))
            );
    }

    /**
     * Clears any error view first so the loader is not drawn behind it.
     */
    private void showLoader() {
        hideErrorMsg();

        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the screen into its error state: the image, title and message are set, the retry button
     * shows only when btnText is not null, the component list is emptied so no stale rows remain,
     * and the bottom bar becomes invisible while keeping its space.
     */
    private void showErrorMsg(int image, String title, String msg, String btnText) {
        hideErrorMsg();

        iv_error.setImageResource(image);
        txt_error_title.setText(title);
        txt_error_msg.setText(msg);
        if (btnText == null)
            btn_error_cta.setVisibility(View.GONE);
        else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(btnText);
        }

        list.clear();
        adapter_component.notifyDataSetChanged();

        ll_bottom.setVisibility(View.INVISIBLE);
        view_bottom_divider.setVisibility(View.INVISIBLE);

        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both progress indicators along with the error view; through
     * showSwipeRefreshLoader(false) it also re-enables both bottom buttons.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        showSwipeRefreshLoader(false);

        error_view.setVisibility(View.GONE);
    }

    /**
     * Disables both bottom buttons while a request runs, so another add or variant request cannot
     * start; passing false enables them again without regard to stock state.
     */
    private void showSwipeRefreshLoader(boolean makeVisible) {
        if (makeVisible) {
            refresh.setRefreshing(true);
            btn_add_to_cart.setEnabled(false);
            btn_buy_now.setEnabled(false);
        } else {
            refresh.setRefreshing(false);
            btn_add_to_cart.setEnabled(true);
            btn_buy_now.setEnabled(true);
        }
    }

    /**
     * Adds productId if it is absent and keeps at most four ids by dropping the oldest at index 0.
     * Example: [a, b, c, d] then viewing e gives [a, b, c, d, e], trimmed to [b, c, d, e]; viewing
     * c again leaves the list and its order unchanged.
     */
    private void storeProductInRecent() {
        ArrayList<String> recent;
        //StoreInRecent
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalRecent")))
            recent = new ArrayList<>();
        else {
            Gson gson = new Gson();
            recent = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalRecent"), new TypeToken<ArrayList<String>>() {
            }.getType());
        }

        if (!recent.contains(productId))
            recent.add(productId);
        if (recent.size() > 4)
            recent.remove(0);

        // Written back as JSON text under the same "LocalRecent" key that callProductDetailApi
        // reads.
        Utility.getInstance().setPreference(mContext, "LocalRecent", new Gson().toJson(recent));
    }

    /**
     * Sends the selected attributes for the loaded product and, on success, swaps in the returned
     * components. The parameter hides the String field of the same name, so inside this method
     * variantQuery is the JSONArray passed in.
     */
    private void callApplyVariantApi(JSONArray variantQuery) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // The refresh spinner shows progress and the bottom buttons stay disabled until the
            // response arrives.
            showSwipeRefreshLoader(true);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", Constants.getInstance().getCustomerID());
                jsonObject.put("langId", Constants.getInstance().getLanguageID());
                jsonObject.put("curId", Constants.getInstance().getCurrencyID());
                jsonObject.put("deviceType", Constants.getInstance().getDeviceType());
                jsonObject.put("productId", productId);
                jsonObject.put("varientQuery", variantQuery);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
            Call<ApplyVariantBean> call = APIService.getInstance().getBaseUrl().applyVariant_api(Constants.getInstance().getApiConsole().getApplyVarient(), body);
            call.enqueue(new APICallBack<ApplyVariantBean>() {
                @Override
                protected void onSuccess(ApplyVariantBean response) {
                    showSwipeRefreshLoader(false);

                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // The new out-of-stock flag restyles the buttons with the styling saved
                        // from the detail load.
                        outOfStockFlag = response.getOutOfStockFlag();
                        setGeneralUiSettings(generalUISettings);

                        setLabels();

                        // Each row whose component id matches a returned component is replaced by
                        // it; rows with no match keep their content. If several returned
                        // components share an id, the last one wins.
                        for (int i = 0; i < list.size(); i++) {
                            for (Component component : response.getProductDetails()) {
                                if (list.get(i).getComponentId().equalsIgnoreCase(component.getComponentId()))
                                    list.set(i, component);
                            }
                        }

                        // Clears every option in the first "attributes" component; the next loop
                        // marks the options named in the sent query, so the list shows exactly
                        // what was sent whatever defaults the returned component carried.
                        for (Component component : list) {
                            if (component.getComponentId().equalsIgnoreCase("attributes")) {
                                for (ComponentAttributesBean.AttributesData.AttributesList attributesLists : component.getAttributesData().getAttributesLists()) {
                                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesLists.getList())
                                        attributesOptions.setDefaultSelected("0");
                                }
                                break;
                            }
                        }

                        for (Component component : list) {
                            if (component.getComponentId().equalsIgnoreCase("attributes")) {
                                try {
                                    if (variantQuery != null && variantQuery.length() > 0) {
                                        for (int i = 0; i < variantQuery.length(); i++) {
                                            JSONObject object = variantQuery.getJSONObject(i);
                                            String attributeId = object.getString("attributeId");
                                            // optionId may join several ids with commas for
                                            // attributes that allow more than one choice; "7,9"
                                            // marks options 7 and 9.
                                            String[] optionIds = object.getString("optionId").split(",");

                                            for (ComponentAttributesBean.AttributesData.AttributesList attributesLists : component.getAttributesData().getAttributesLists()) {
                                                if (attributesLists.getAttributeId().equalsIgnoreCase(attributeId)) {
                                                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesLists.getList()) {
                                                        for (String optionId : optionIds) {
                                                            if (attributesOptions.getOptionId().equalsIgnoreCase(optionId))
                                                                attributesOptions.setDefaultSelected("1");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }

                        // The accepted query becomes the fallback for resetVariantSelection and
                        // the variant addToCart sends; the item counts as not yet added because
                        // the variant changed.
                        oldVariantQuery = variantQuery;
                        isAddedToCart = false;
                        setLabels();
                        adapter_component.notifyDataSetChanged();
                    } else {
                        // A rejected selection shows the server's message and puts back the last
                        // accepted selection.
                        Utility.getInstance().showBanner(mContext, response.getMessage(), null);
                        resetVariantSelection();
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    showSwipeRefreshLoader(false);

                    // On failure or with no network the tap is reverted the same way, since the
                    // server never confirmed it.
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                    resetVariantSelection();
                }
            });
        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
            resetVariantSelection();
        }
    }

    /**
     * Undoes the tap behind a failed variant request: all options of the first "attributes"
     * component are cleared, then the options listed in oldVariantQuery are marked again. With no
     * accepted query yet, nothing stays selected and variantQuery stays "[]".
     */
    private void resetVariantSelection() {
        variantQuery = "[]";
        for (Component component : list) {
            if (component.getComponentId().equalsIgnoreCase("attributes")) {
                for (ComponentAttributesBean.AttributesData.AttributesList attributesLists : component.getAttributesData().getAttributesLists()) {
                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesLists.getList())
                        attributesOptions.setDefaultSelected("0");
                }
                break;
            }
        }

        if (oldVariantQuery != null && oldVariantQuery.length() > 0) {
            // The variantQuery field takes the accepted query's JSON text, so
            // SelectVariantActivity opens with it.
            variantQuery = oldVariantQuery.toString();
            for (Component component : list) {
                if (component.getComponentId().equalsIgnoreCase("attributes")) {
                    try {
                        for (int i = 0; i < oldVariantQuery.length(); i++) {
                            JSONObject object = oldVariantQuery.getJSONObject(i);
                            String attributeId = object.getString("attributeId");
                            String[] optionIds = object.getString("optionId").split(",");

                            for (ComponentAttributesBean.AttributesData.AttributesList attributesLists : component.getAttributesData().getAttributesLists()) {
                                if (attributesLists.getAttributeId().equalsIgnoreCase(attributeId)) {
                                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesLists.getList()) {
                                        for (String optionId : optionIds) {
                                            if (attributesOptions.getOptionId().equalsIgnoreCase(optionId))
                                                attributesOptions.setDefaultSelected("1");
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        adapter_component.notifyDataSetChanged();
    }

    /**
     * Returns true only when each attribute of the first "attributes" component has a selected
     * option and every "fileComponent" holds a non-blank uploaded file. At the first gap it shows
     * a banner and scrolls to the row concerned.
     */
    private boolean validation() {

        ArrayList<ComponentAttributesBean.AttributesData.AttributesList> attributesLists = new ArrayList<>();
        // Row of the attributes component, used as the scroll target when an attribute has no
        // choice.
        int positionForAttribute = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComponentId().equalsIgnoreCase("attributes")) {
                attributesLists.addAll(list.get(i).getAttributesData().getAttributesLists());
                positionForAttribute = i;
                break;
            }
        }

        for (ComponentAttributesBean.AttributesData.AttributesList obj : attributesLists) {
            boolean isSelected = false;
            for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions obj1 : obj.getList()) {
                if (obj1.getDefaultSelected().equalsIgnoreCase("1")) {
                    isSelected = true;
                    break;
                }
            }

            if (!isSelected) {
                // The banner reads as the select label followed by the attribute's title and a
                // full stop.
                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.PLEASESELECT)) + " " + obj.getTitle() + ".", null);
                recycler_product_detail.smoothScrollToPosition(positionForAttribute);
                return false;
            }
        }

        // Every file component is checked, not only the first.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComponentId().equalsIgnoreCase("fileComponent")) {
                if (!list.get(i).getFileComponentData().isFileUploaded()
                        || list.get(i).getFileComponentData().getFile() == null
                        || Utility.getInstance().isBlankString(list.get(i).getFileComponentData().getFile())) {
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e526)), null);
                    recycler_product_detail.smoothScrollToPosition(i);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Gathers the cart choices: the product id, the first checked warranty and installation
     * options, and the uploaded file if any; choices that are not set stay "". Signed-in users
     * post straight to the cart service, guests go through callCheckQuantityApi.
     */
    private void addToCart(boolean isBuyNow) {
        String productIdForCart = "", installationId = "", warrantyId = "", fileComponent = "";
        for (Component obj : list) {
            if (obj.getComponentId().equalsIgnoreCase("productDetails"))
                productIdForCart = obj.getProductDetailsData().getProductId();
            else if (obj.getComponentId().equalsIgnoreCase("extendedWarranty")) {
                for (ComponentExtendedWarrantyBean.ExtendedWarrantyData.ExtendedWarrantyList wList : obj.getExtendedWarrantyData().getExtendedWarrantyLists()) {
                    if (wList.isChecked()) {
                        warrantyId = wList.getWarrantyId();
                        break;
                    }
                }
            } else if (obj.getComponentId().equalsIgnoreCase("extendedInstallation")) {
                for (ComponentExtendedInstallationBean.ExtendedInstallationData.ExtendedInstallationList iList : obj.getExtendedInstallationData().getExtendedInstallationLists()) {
                    if (iList.isChecked()) {
                        installationId = iList.getInstallationId();
                        break;
                    }
                }
            } else if (obj.getComponentId().equalsIgnoreCase("fileComponent")) {
                if (obj.getFileComponentData().isFileUploaded() && obj.getFileComponentData().getFile() != null && !Utility.getInstance().isBlankString(obj.getFileComponentData().getFile()))
                    fileComponent = obj.getFileComponentData().getFile();
            }

        }

        if (!Constants.getInstance().isGuestUser()) {
            if (Utility.getInstance().isNetworkAvailable(mContext)) {
                showSwipeRefreshLoader(true);

                Gson gson = new Gson();
                // The cart takes the last accepted variant query, not a pending one; an empty "[]"
                // parses to an empty list.
                ArrayList<AddToCartBean.VarientQuery> varientQueries = gson.fromJson(oldVariantQuery.toString(), new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
                }.getType());

                if (varientQueries.size() == 0) {
                    AddToCartBean bean = new AddToCartBean();
                    // VarientQuery is an inner class, so a throwaway AddToCartBean supplies the
                    // enclosing instance; the entry with empty ids means the request always
                    // carries one variant entry.
                    varientQueries.add(bean.new VarientQuery("", ""));
                }

                AddToCartBean addToCartBean = new AddToCartBean(
                        productIdForCart,
                        "",
                        "",
                        installationId,
                        warrantyId,
                        "1",
                        "1",
                        fileComponent,
                        varientQueries
                );

                ArrayList<AddToCartBean> productQueryList = new ArrayList<>();
                productQueryList.add(addToCartBean);

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "sku1234");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Donut Friday Scented T-Shirt");
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Apparel/Men/Shirts");
                bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Blue");
                bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google");
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, 29.99);
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

                Bundle params = new Bundle();
                params.putBundle(FirebaseAnalytics.Param.ITEMS, bundle);
                // The ADD_TO_CART analytics event is logged before the request is sent, whatever
                // its outcome.
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("customerId", Constants.getInstance().getCustomerID());
                    jsonObject.put("langId", Constants.getInstance().getLanguageID());
                    jsonObject.put("curId", Constants.getInstance().getCurrencyID());
                    // productQuery is an array holding the single item, serialized by Gson and
                    // parsed back into a JSONArray for the body.
                    jsonObject.put("productQuery", new JSONArray(gson.toJson(productQueryList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
                Call<SuccessBean> call = APIService.getInstance().getBaseUrl().addToCart_api(Constants.getInstance().getApiConsole().getAddtocart(), body);
                call.enqueue(new APICallBack<SuccessBean>() {
                    @Override
                    protected void onSuccess(SuccessBean response) {
                        showSwipeRefreshLoader(false);

                        if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                            Utility.getInstance().setPreference(mContext, "CartCount", response.getCartCount());
                            manageBadgeCount();

                            // Tells the cart screen that opened this one that its contents
                            // changed.
                            if (isFromMyCart)
                                setResult(RESULT_OK);

                            // Buy now goes on to the cart; a plain add stays here and turns the
                            // add button into go to cart.
                            if (isBuyNow)
                                redirectToMyCartFragment();
                            else {
                                isAddedToCart = true;
                                setLabels();
                            }
                        } else
                            Utility.getInstance().showBanner(mContext, response.getMessage(), null);
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        showSwipeRefreshLoader(false);

                        Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                    }
                });
            } else
                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        } else {
            // Guests have no server cart, so the item goes through the quantity check and is then
            // kept locally.
            callCheckQuantityApi(
                    productIdForCart,
                    "",
                    installationId,
                    warrantyId,
                    oldVariantQuery.toString(),
                    fileComponent,
                    isBuyNow
            );
        }
    }

    /**
     * Checks stock for a guest's item before storing it locally. The quantity asked for is one
     * more than that of an identical item already stored under "LocalCart", so the server is asked
     * about the combined amount.
     */
    private void callCheckQuantityApi(String productIdForCart, String bundleOption, String installationId, String warrantyId,
                                      String variantQuery, String file, boolean isBuyNow) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            showSwipeRefreshLoader(true);

            // This local list hides the components field, so inside this method list means the
            // stored guest cart.
            ArrayList<AddToCartBean> list;
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalCart")))
                list = new ArrayList<>();
            else {
                Gson gson = new Gson();
                list = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalCart"), new TypeToken<ArrayList<AddToCartBean>>() {
                }.getType());
            }

            Gson gson = new Gson();
            ArrayList<AddToCartBean.VarientQuery> varientQueries = gson.fromJson(variantQuery, new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
            }.getType());

            if (varientQueries.size() == 0) {
                AddToCartBean bean = new AddToCartBean();
                varientQueries.add(bean.new VarientQuery("", ""));
            }

            String qty = "1";

            // An identical item already in the local cart gets its quantity raised by one
            for (AddToCartBean obj : list) {
                // Items match on product id, installation, warranty and the variant list compared
                // as Gson JSON text, so the same selections listed in another order count as a
                // different item.
                if (obj.getProductId().equalsIgnoreCase(productIdForCart) && new Gson().toJson(obj.getVarientQuery()).equalsIgnoreCase(new Gson().toJson(varientQueries))
                        && obj.getInstallationId().equalsIgnoreCase(installationId)
                        && obj.getWarrantyId().equalsIgnoreCase(warrantyId)) {
                    // A stored quantity of "2" makes the request ask for "3"; with no match the
                    // request asks for "1".
                    int _qty = Integer.parseInt(obj.getQty()) + 1;
                    qty = String.valueOf(_qty);
                    break;
                }
            }

            // The file is sent empty in this request; it reaches the local cart store only after
            // success.
            AddToCartBean addToCartBean = new AddToCartBean(
                    productIdForCart,
                    "",
                    bundleOption,
                    installationId,
                    warrantyId,
                    "1",
                    qty,
                    "",
                    varientQueries
            );

            ArrayList<AddToCartBean> productQueryList = new ArrayList<>();
            productQueryList.add(addToCartBean);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", Constants.getInstance().getCustomerID());
                jsonObject.put("langId", Constants.getInstance().getLanguageID());
                jsonObject.put("curId", Constants.getInstance().getCurrencyID());
                jsonObject.put("productQuery", new JSONArray(gson.toJson(productQueryList)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
            Call<SuccessBean> call = APIService.getInstance().getBaseUrl().checkquantity_Api(Constants.getInstance().getApiConsole().getCheckQuantity(), body);
            call.enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean response) {
                    showSwipeRefreshLoader(false);

                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // The local cart call receives quantity "1", the variant list as JSON and
                        // the file, not the combined quantity sent in the check.
                        ComponentEventHandler.getInstance().manageCartDataInPreferences(mContext,
                                productIdForCart, null, bundleOption, installationId,
                                warrantyId, "1", new Gson().toJson(varientQueries), null, file);
                        manageBadgeCount();

                        // Same follow-up as the signed-in path: report a change to the cart
                        // screen, then go to the cart or switch the button label.
                        if (isFromMyCart)
                            setResult(RESULT_OK);
                        if (isBuyNow)
                            redirectToMyCartFragment();
                        else {
                            isAddedToCart = true;
                            setLabels();
                        }
                    } else
                        Utility.getInstance().showBanner(mContext, response.getMessage(), null);
                }

                @Override
                protected void onFailure(String code, String message) {
                    showSwipeRefreshLoader(false);

                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                }
            });
        } else {
            showSwipeRefreshLoader(false);

            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    /**
     * When the cart screen opened this one, going back returns to it. Otherwise the dashboard
     * starts with the flag that opens its cart section, and finishAffinity closes this activity
     * and those below it in the task, so back does not return here.
     */
    private void redirectToMyCartFragment() {
        if (isFromMyCart)
            onBackPressed();
        else {
            Intent intent = new Intent(mContext, DashboardActivity.class);
            intent.putExtra("loadMyCartFragmentFlag", true);
            startActivity(intent);
            finishAffinity();
        }
    }

    /**
     * Redraws both badges now; for signed-in users the wishlist badge is drawn again 2000 ms
     * later. new Handler() uses the calling thread's looper, so the delayed redraw runs on the
     * thread that called this method.
     */
    private void manageBadgeCount() {
        Utility.getInstance().displayMyCartCount(ctv_toolbar_cart_count);
        Utility.getInstance().displayWishlistCount(ctv_toolbar_wishlist_count);
        if (!Constants.getInstance().isGuestUser())
            new Handler().postDelayed(() -> Utility.getInstance().displayWishlistCount(ctv_toolbar_wishlist_count), 2 * 1000);
    }

    /**
     * Asks the server for the product's shared url, then generateDynamicUrl turns it into a short
     * link. The progress dialog stays up across both steps and is dismissed on every exit: a
     * non-success status, a failed call or completion of the link.
     */
    private void callShareUrlApi() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // productId comes from the detail load; before it arrives there is nothing to share.
            if (productId == null || Utility.getInstance().isBlankString(productId)) {
                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, this.mContext.getString(R.string.SERVERDESCRIPTION)), null);
                return;
            }

            ProgressDialog.showDialog((Activity) mContext);
            Call<SuccessBean> call = APIService.getInstance().getBaseUrl().sharedUrl_api(Constants.getInstance().getApiConsole().getSharedUrl(), productId);
            call.enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean response) {
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS)
                        generateDynamicUrl(response.getSharedUrl());
                    else {
                        ProgressDialog.dismissDialog((Activity) mContext);
                        Utility.getInstance().showBanner(mContext, response.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    ProgressDialog.dismissDialog((Activity) mContext);

                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                }
            });
        } else
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
    }

    private void generateDynamicUrl(String shortUrl) {
        // Builds a short Firebase Dynamic Link to the server url, with that url as fallback on
        // Android and iOS and forced redirect on. The listener is tied to this activity, so it is
        // dropped if the activity stops first; a failed build only closes the dialog.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(shortUrl))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
                        .setFallbackUrl(Uri.parse(shortUrl)).build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                        .setFallbackUrl(Uri.parse(shortUrl)).build())
                .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
                        .setForcedRedirectEnabled(true).build())
                .buildShortDynamicLink()
                .addOnCompleteListener(ProductDetailActivity.this, task -> {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    if (task.isSuccessful() && task.getResult() != null) {
                        // The short link is offered as plain text through the system share
                        // chooser.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, task.getResult().getShortLink().toString());
                        sendIntent.setType("text/html");
                        startActivity(Intent.createChooser(sendIntent, ""));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The exit slides this screen out to the right, mirroring the entry animation in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    /**
     * integers[0] is the component's position in list; for warranty, installation and attributes
     * integers[1] indexes the inner list, and for attributes integers[2] is the tapped option.
     * Events not handled here go to ComponentEventHandler, and the badges are redrawn after every
     * event.
     */
    @Override
    public void onRecyclerClick(EnumClicks eventName, View view, int... integers) {
        switch (eventName) {
            case COMPONENT_EXTENDED_WARRANTY:
                ArrayList<ComponentExtendedWarrantyBean.ExtendedWarrantyData.ExtendedWarrantyList> extendedWarrantyLists = list.get(integers[0]).getExtendedWarrantyData().getExtendedWarrantyLists();
                // Works as a radio group that can be emptied: tapping the checked option unchecks
                // it, tapping another clears all and checks that one, so at most one warranty is
                // checked.
                if (extendedWarrantyLists.get(integers[1]).isChecked())
                    extendedWarrantyLists.get(integers[1]).setChecked(false);
                else {
                    for (ComponentExtendedWarrantyBean.ExtendedWarrantyData.ExtendedWarrantyList obj : extendedWarrantyLists)
                        obj.setChecked(false);
                    extendedWarrantyLists.get(integers[1]).setChecked(true);
                }
                adapter_component.notifyDataSetChanged();

                // The cart no longer holds this configuration, so the add button goes back to
                // adding.
                isAddedToCart = false;
                setLabels();
                break;
            case COMPONENT_EXTENDED_INSTALLATION:
                ArrayList<ComponentExtendedInstallationBean.ExtendedInstallationData.ExtendedInstallationList> installedInstallationLists = list.get(integers[0]).getExtendedInstallationData().getExtendedInstallationLists();
                // Same at-most-one rule as the warranty options.
                if (installedInstallationLists.get(integers[1]).isChecked())
                    installedInstallationLists.get(integers[1]).setChecked(false);
                else {
                    for (ComponentExtendedInstallationBean.ExtendedInstallationData.ExtendedInstallationList obj : installedInstallationLists)
                        obj.setChecked(false);
                    installedInstallationLists.get(integers[1]).setChecked(true);
                }
                adapter_component.notifyDataSetChanged();

                isAddedToCart = false;
                setLabels();
                break;
            case COMPONENT_ATTRIBUTES:
                ComponentAttributesBean.AttributesData.AttributesList attributesLists = list.get(integers[0]).getAttributesData().getAttributesLists().get(integers[1]);
                // Type "SS" attributes allow one option, so all are cleared and the tapped one
                // set; other types toggle the tapped option, so several can be selected.
                if (attributesLists.getType().equalsIgnoreCase("SS")) {
                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions options : attributesLists.getList())
                        options.setDefaultSelected("0");
                    attributesLists.getList().get(integers[2]).setDefaultSelected("1");
                    adapter_component.notifyDataSetChanged();
                } else {
                    if (attributesLists.getList().get(integers[2]).getDefaultSelected().equalsIgnoreCase("1"))
                        attributesLists.getList().get(integers[2]).setDefaultSelected("0");
                    else
                        attributesLists.getList().get(integers[2]).setDefaultSelected("1");
                    adapter_component.notifyDataSetChanged();
                }

                // Rebuilds the whole query from every attribute of this component, not just the
                // tapped one. Each attribute with a selection gives one attributeId and optionId
                // pair, several choices join with commas such as "7,9", and attributes with
                // nothing selected are left out.
                ArrayList<ComponentAttributesBean.AttributesData.AttributesList> attributesLists1 = list.get(integers[0]).getAttributesData().getAttributesLists();
                JSONArray variantQuery = new JSONArray();
                try {
                    for (ComponentAttributesBean.AttributesData.AttributesList obj : attributesLists1) {
                        JSONObject jsonObject = new JSONObject();
                        String optionId = "";
                        if (obj.getType().equalsIgnoreCase("SS")) {
                            for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions options : obj.getList()) {
                                if (options.getDefaultSelected().equalsIgnoreCase("1")) {
                                    optionId = options.getOptionId();
                                    break;
                                }
                            }
                            if (!Utility.getInstance().isBlankString(optionId)) {
                                jsonObject.put("attributeId", obj.getAttributeId());
                                jsonObject.put("optionId", optionId);
                                variantQuery.put(jsonObject);
                            }
                        } else {
                            for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions options : obj.getList()) {
                                if (options.getDefaultSelected().equalsIgnoreCase("1")) {
                                    if (Utility.getInstance().isBlankString(optionId))
                                        optionId = options.getOptionId();
                                    else
                                        optionId = optionId + "," + options.getOptionId();
                                }
                            }
                            if (!Utility.getInstance().isBlankString(optionId)) {
                                jsonObject.put("attributeId", obj.getAttributeId());
                                jsonObject.put("optionId", optionId);
                                variantQuery.put(jsonObject);
                            }
                        }
                    }
                    Utility.getInstance().showLog("Variant Query : " + variantQuery.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sent at once; a failed or rejected request reverts this tap through
                // resetVariantSelection.
                callApplyVariantApi(variantQuery);
                break;
            case COMPONENT_ATTRIBUTES_DUMMY:
                // Opens the separate variant picker with the current selection text; its answer
                // comes back in onActivityResult under request code 101.
                Intent intent = new Intent(mContext, SelectVariantActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("variantQuery", this.variantQuery);
                startActivityForResult(intent, 101);
                break;
            case COMPONENT_FILE_UPLOAD:
                // Choice index 0 opens the camera and index 1 the gallery.
                CharSequence[] items = {Constants.getInstance().getLabel(1, getString(R.string.CAMERA)), Constants.getInstance().getLabel(1, getString(R.string.GALLERY))};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(Constants.getInstance().getLabel(1, getString(R.string.SELECTANOPTION)));
                builder.setItems(items, (dialog, which) -> {
                    if (which == 0)
                        openCamera();
                    else if (which == 1)
                        openGallery();
                });
                builder.show();
                break;
            case COMPONENT_FILE_REMOVE:
                // With the file removed, validation fails until another image is chosen.
                list.get(integers[0]).getFileComponentData().setFile(null);
                list.get(integers[0]).getFileComponentData().setFileUploaded(false);

                adapter_component.notifyDataSetChanged();
                break;
            default:
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, eventName, view, integers);
                break;
        }

        manageBadgeCount();
    }

    private void openCamera() {
        // The capture starts only when both the camera and storage checks pass; on a grant,
        // onRequestPermissionsResult calls this method again for code 101.
        if (Utility.getInstance().checkPermissions((Activity) mContext, Manifest.permission.CAMERA, 101)
                && Utility.getInstance().checkPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera result carries no path, so the target file is kept in destination for
            // onActivityResult; it is named after the current time in milliseconds in the external
            // storage root.
            destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
            startActivityForResult(intent, 1);
        }
    }

    private void openGallery() {
        // The gallery pick needs the storage check; the result arrives under request code 2.
        if (Utility.getInstance().checkPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 102)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 retries the camera and 102 the gallery when the first permission in the result
        // is granted. If it is denied and the system will no longer show a rationale, for example
        // after the user chose not to be asked again, a banner points to the app settings.
        switch (requestCode) {
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(permissions[0]))
                            grantPermission(Constants.getInstance().getLabel(17, getString(R.string.e602)));
                    }
                }
                break;
            case 102:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(permissions[0]))
                            grantPermission(Constants.getInstance().getLabel(17, getString(R.string.e603)));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The photo was written to destination, which onSaveInstanceState keeps if the
                    // activity was rebuilt meanwhile.
                    String filePath = destination.getAbsolutePath();
                    imagePath = filePath;
                    saveBase64Image(filePath);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    // RealPathUtil turns the picked content Uri into a file path before encoding.
                    String filePath = RealPathUtil.getPath(getApplicationContext(), selectedImage);
                    imagePath = filePath;
                    saveBase64Image(filePath);
                }
                break;
            // Shares its number with the camera permission request, but activity results and
            // permission results arrive through different methods, so they do not mix.
            case 101:
                if (resultCode == RESULT_OK && data != null && data.hasExtra("variantQuery")) {
                    // The picker's JSON text becomes the current selection and goes through the
                    // same variant request as a tap in the list; malformed JSON is only logged.
                    variantQuery = data.getStringExtra("variantQuery");
                    try {
                        callApplyVariantApi(new JSONArray(variantQuery));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Shows an error-styled banner with the given title; tapping it opens this app's system
     * settings page, where the denied permission can be granted. The device vibrates as the banner
     * appears.
     */
    private void grantPermission(String title) {
        Alerter.create((Activity) mContext)
                .setTitle(title)
                .setText(Constants.getInstance().getLabel(1, getString(R.string.TAPHERE)))
                .setBackgroundColorInt(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerBackgroundColor()))
                .setTitleUiSettings(
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getFontSize(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getTextColor(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getFont()
                )
                .setTextUiSettings(
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getFontSize(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getTextColor(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getFont()
                )
                .hideIcon()
                .enableVibration(true)
                .setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                })
                .show();

        Utility.getInstance().vibrate(mContext);
    }

    /**
     * Encodes the image as Base64 and stores it in the first "fileComponent" only, marking it
     * uploaded so validation and addToCart accept it. The add button resets in every case, even
     * when no file component exists and the image is dropped.
     */
    private void saveBase64Image(String filePath) {
        String base64Image = Utility.getInstance().ConvertImageToBase64New(filePath);
        for (Component component : list) {
            if (component.getComponentId().equalsIgnoreCase("fileComponent")) {
                component.getFileComponentData().setFile(base64Image);
                component.getFileComponentData().setFileUploaded(true);
                adapter_component.notifyDataSetChanged();
                break;
            }
        }

        isAddedToCart = false;
        setLabels();
    }
}
