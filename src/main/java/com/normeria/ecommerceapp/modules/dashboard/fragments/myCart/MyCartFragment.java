/*
 * Drives the shopping cart screen: it posts a cart request, including any items kept in the
 * LocalCart preference, and shows the returned components in one RecyclerView backed by the shared
 * list. Each cart response refills list and then trims it: the address and shippingMethods
 * components are cut out into addressComponent and shippingComponent until
 * isAddressComponentDisplayedFlag and isShippingComponentFlag say they belong on screen. Row,
 * dialog and activity-result events all come back through onRecyclerClick and onActivityResult,
 * and every call that changes the cart ends by reloading it. The checkout button advances step by
 * step: address and shipping, then user update, then a bulk stock check, then the checkout screen.
 * Guests either fill in a guest dialog or log in, after which local cart and wishlist data are
 * pushed to the server before the cart loads.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_purchased_product.ComponentViewHolderPurchasedProduct;
import com.normeria.ecommerceapp.components.component_purchased_product.beans.ComponentPurchasedProductBean;
import com.normeria.ecommerceapp.components.component_shipping_method.beans.ComponentShippingMethodBeans;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.interfaces.fragmentInteractor;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.PromoCodeActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.SelectAddressActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.SelectCountryActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.CheckQuantityBulkBean;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.GuestAccountBean;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UserDataBean;
import com.normeria.ecommerceapp.modules.payment.activities.CheckoutActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.beans.AddToCartBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.ProgressDialog;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

/**
 * Acts as its own OnRecyclerClickListener: the adapter, the confirm-delete dialog and
 * ComponentEventHandler all receive this fragment through the onClick field, so their clicks
 * arrive in onRecyclerClick.
 */
public class MyCartFragment extends Fragment implements OnRecyclerClickListener
{
    private RelativeLayout rl_main;
    private ImageView iv_bg;
    private View loader;
    private LottieAnimationView iv_loader;
    private View error_view;
    private ImageView iv_error;
    private TextView txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private View view_divider_bottom;
    private LinearLayout ll_bottom;
    private MaterialButton btn_total_price, btn_checkout;
    private SwipeRefreshLayout refresh;
    private RecyclerView recycler_my_cart;
    /**
     * itemView is the inflated fragment root; initUI looks up every screen view inside it, so it
     * must be set before initUI runs.
     */
    private View itemView, promoCode;
    private Context mContext;
    /**
     * The adapter is built once in initUI around list and is notified after every change to that
     * list.
     */
    private ComponentAdapter adapter_component;
    /**
     * list is the very ArrayList handed to ComponentAdapter, so it is only ever cleared, added to
     * or removed from in place, never replaced; each change must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private ArrayList<Component> list;
    /**
     * Held as a field so lambdas and anonymous callbacks can pass this fragment as the click
     * listener, for example to showComponentDialog and ComponentEventHandler.
     */
    private OnRecyclerClickListener onClick = this;
    /**
     * Assigned in onAttach from the host activity; used for the badge, toolbar divider colour,
     * back button and home navigation.
     */
    private fragmentInteractor fragmentInteractor;

    private ImageView iv_country_code;
    private TextView tv_country_code;

    /**
     * While false, every cart reload moves the first address component out of list into
     * addressComponent; addAddressComponent and a successful address pick (request 101) set it to
     * true, removeAddressComponent sets it back to false.
     */
    private boolean isAddressComponentDisplayedFlag = false;
    /**
     * While false, every cart reload moves the shippingMethods component out of list into
     * shippingComponent. manageCheckoutButtonClick goes to validation() only when this and the
     * address flag are both true.
     */
    private boolean isShippingComponentFlag = false;

    /**
     * Components kept aside while hidden, so addAddressComponent and shippingComponent() can put
     * them back without another request; each reload that cuts them out overwrites them with the
     * fresh copy.
     */
    private Component addressComponent, shippingComponent;

    /**
     * Positions captured on a remove click: [0] indexes list, [1] the product row inside that
     * component. The DIALOG_CART_REMOVE and DIALOG_CART_MOVE_TO_WISHLIST cases read it after the
     * confirm dialog answers.
     */
    private int[] selectedPosition;

    // Guest and update user dialogs
    private Dialog guestDialog, updateUserDialog;

    /**
     * Carrier code, method code, title and amount of the last tapped shipping method;
     * COMPONENT_SHIPPING_METHOD stores them and callShippingApi sends them as carrier_code,
     * method_code, method_title and amount.
     */
    private String code = "";
    private String method_code = "";
    private String method_title = "";
    private String amount = "";

    /**
     * Becomes "1" when a cart or shipping response, or a shipping tap, shows a method whose
     * is_selected is "1"; cart-changing clicks reset it to "", and validation() lets checkout
     * continue only while it equals "1".
     */
    private String shippingID = "";


    /**
     * Promo text taken from the row's field on COMPONENT_PROMO_CODE_APPLY and then sent by
     * callApplyPromoCodeApi.
     */
    private String applyCode = "";

    //Firebase variable
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Builds the screen in a fixed order: initUI must run first because the listener, styling and
     * label steps use the views and list it creates. A non-blank customer ID starts the sync chain
     * (local cart, then wishlist, then cart reload); a blank one loads the cart directly with the
     * full-screen loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        itemView = inflater.inflate(R.layout.fragment_my_cart, container, false);

        // mContext is the host activity; later code casts it to Activity and to DashboardActivity,
        // so the fragment has to live inside such a host.
        mContext = getActivity();

        // Initialize all views
        initUI();

        // Set all onClickListeners
        setClickListener();

        // Set all ui settings
        setUiSettings();

        //Set labels
        setLabels();

        // Check if customer id is available
        if (!Constants.getInstance().getCustomerID().equals("")) {

            // Sync local cart data with server
            syncLocalCartDataWithServer();

        } else {

            // Hit MyCart API
            callMyCartApi(true);
        }

        // Check if on boarding process is completed and then proceed accordingly
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "OnBoardingFlagCart"))) {
            // The tap-target walkthrough runs only while the OnBoardingFlagCart preference is
            // blank; its completion listener stores "1", so later visits skip it.
            showSequence();
        }

        return itemView;
    }

    /**
     * Asks the host to redraw its badge counts each time the fragment resumes, so counts stored
     * while another screen was in front are picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragmentInteractor.manageBadgeCount();
    }

    /**
     * Looks up every view, hides the bottom total/checkout bar until a cart response arrives,
     * resets both step flags and connects the RecyclerView to the shared list.
     */
    private void initUI() {

        rl_main = itemView.findViewById(R.id.rl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);

        // loader and error_view are inner layouts; their child views are looked up inside them
        // rather than directly in itemView.
        loader = itemView.findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);

        error_view = itemView.findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        view_divider_bottom = itemView.findViewById(R.id.view_divider_bottom);
        ll_bottom = itemView.findViewById(R.id.ll_bottom);
        btn_total_price = itemView.findViewById(R.id.btn_total_price);
        btn_checkout = itemView.findViewById(R.id.btn_checkout);
        // The bottom bar stays hidden until setGeneralUiSettings shows it after a successful cart
        // load; showErrorMsg hides it again.
        ll_bottom.setVisibility(View.GONE);

        // Starting with both flags false means the first cart response cuts the address and
        // shipping components out of list.
        isAddressComponentDisplayedFlag = false;
        isShippingComponentFlag = false;

        refresh = itemView.findViewById(R.id.refresh);
        recycler_my_cart = itemView.findViewById(R.id.recycler_my_cart);
        list = new ArrayList<>();
        // The adapter keeps this exact list reference and reports clicks to onClick, which is this
        // fragment.
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        recycler_my_cart.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_my_cart.setAdapter(adapter_component);

        //Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

    }

    /**
     * Pull-to-refresh reloads without the full-screen loader because the swipe spinner is already
     * showing; the error button either goes home or retries; the checkout button runs
     * manageCheckoutButtonClick.
     */
    private void setClickListener() {

        // Add swipe refresh listener
        refresh.setOnRefreshListener(() -> callMyCartApi(false));

        // Add error CTA click listener
        btn_error_cta.setOnClickListener(view -> {

            // Check for the CTA type
            String title = btn_error_cta.getText().toString();
            // The button's current text picks the action: showErrorMsg sets the SHOPNOW label only
            // for the empty-cart response, while server and network errors use ERRORCTA and land
            // in the retry branch, which reloads with the loader.
            if (title.equalsIgnoreCase(Constants.getInstance().getLabel(1, getString(R.string.SHOPNOW)))) {

                // No data found
                // Redirect to Home
                fragmentInteractor.loadHomeFragment();

            } else {

                // Hit MyCart Api again
                callMyCartApi(true);
            }

        });

        // Add checkout button click listener
        btn_checkout.setOnClickListener(view -> manageCheckoutButtonClick());
    }

    /**
     * Styles the loader and error views once; the error image and texts are filled in later by
     * showErrorMsg for each error.
     */
    private void setUiSettings() {

        // Setup loader UI
        Utility.getInstance().setLoaderViewUI(iv_loader);

        // Setup error UI
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    /**
     * Applies the response's generalUISettings: background media, toolbar and bottom divider
     * colour, total-price styling and checkout button styling, then shows the bottom bar and
     * stores the two counts. Color.parseColor throws IllegalArgumentException for a colour string
     * it cannot read, and Float.parseFloat throws NumberFormatException for a non-numeric font
     * size.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings, String cartCount, String wishListCount) {

        // Set background
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());

        // Set nav color
        fragmentInteractor.changeToolbarDividerColor(generalUISettings.getNavDividerColor());

        // Set divider
        view_divider_bottom.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        // Set total label
        btn_total_price.setTextSize(Utility.getInstance().calculateTextSize(Float.parseFloat(generalUISettings.getTotalLable().getFontSize())));
        btn_total_price.setTextColor(Color.parseColor(generalUISettings.getTotalLable().getTextColor()));
        Utility.getInstance().setFont(btn_total_price, generalUISettings.getTotalLable().getFont());
        // Clearing the background makes the total show as plain styled text beside the checkout
        // button.
        btn_total_price.setBackground(null);

        // Set checkout button
        Utility.getInstance().setButtonUI(btn_checkout, generalUISettings.getCheckoutButton().getFontSize(),
                generalUISettings.getCheckoutButton().getTextColor(), generalUISettings.getCheckoutButton().getFont(),
                generalUISettings.getCheckoutButton().getBackgroundColor(), false);

        // Show bottom view
        ll_bottom.setVisibility(View.VISIBLE);

        // Set cart and wish list count preference
        Utility.getInstance().setPreference(mContext, "CartCount", cartCount);
        // Both counts come from the same cart response and are stored before the host is asked to
        // refresh its badge.
        Utility.getInstance().setPreference(mContext, "WishListCount", wishListCount);
        fragmentInteractor.manageBadgeCount();
    }

    /**
     * The checkout button starts as CONTINUE; addAddressComponent and shippingComponent() switch
     * it to CHECKOUT, and both remove methods switch it back.
     */
    private void setLabels() {

        // Set button
        btn_checkout.setText(Constants.getInstance().getLabel(10, getString(R.string.CONTINUE)));
    }

    /**
     * Loads the cart: builds a JSON body from the customer, language, currency and device IDs plus
     * productQuery, posts it to the configured cart path and rebuilds list from the response.
     * isLoaderVisible picks between the full-screen loader and leaving the swipe spinner the
     * caller already shows. Without a connection the no-internet error view is shown and nothing
     * is sent.
     */
    private void callMyCartApi(boolean isLoaderVisible) {

        // Check for internet connection
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show loader
            if (isLoaderVisible) {
                // Only the first load and the error retry pass true; pull-to-refresh, the sync
                // chain and every reload after a cart change pass false because a spinner is
                // already running.
                showLoader();
            }

            // Initialize array list and add items from local preference
            ArrayList<AddToCartBean> alist = new ArrayList<>();
            ArrayList<AddToCartBean> localList;

            // productQuery is filled from the LocalCart preference; when it is blank the request
            // carries an empty productQuery array.
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalCart"))) {
                localList = new ArrayList<>();
            } else {
                localList = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalCart"),
                        new TypeToken<ArrayList<AddToCartBean>>() {
                        }.getType());
            }

            // Gson's fromJson yields null when the stored text is the JSON literal null, so the
            // null check guards addAll.
            if (localList != null && localList.size() > 0) {
                alist.addAll(localList);
            }

            // Create request body
            JSONObject params = new JSONObject();
            // A JSONException is only printed; the request still goes out with whatever keys were
            // put before it.
            try {
                params.put("customerId", Constants.getInstance().getCustomerID());
                params.put("langId", Constants.getInstance().getLanguageID());
                params.put("curId", Constants.getInstance().getCurrencyID());
                params.put("deviceType", Constants.getInstance().getDeviceType());
                params.put("productQuery", new JSONArray(new Gson().toJson(alist)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the okhttp3 create(String, MediaType) overload, so the body is sent as UTF-8
            // JSON text.
            RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Call the API
            APIService.getInstance().getBaseUrl().myCart_api(Constants.getInstance().getApiConsole().getMyCart(), body).enqueue(new APICallBack<ComponentBean>() {
                // Once the fragment is detached the response is dropped, because getString and the
                // views would no longer be usable. A success status rebuilds the list; any other
                // status is handled as an empty cart: CartCount is removed, the badge refreshed
                // and the empty-cart view with the SHOPNOW button shown.
                @Override
                protected void onSuccess(ComponentBean bean) {

                    // Check if fragment is added and visible
                    if (isAdded()) {

                        // Check for the status code
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                            // Remember whether a shipping method is already selected
                            for (int i = 0; i < bean.getComponents().size(); i++) {
                                // Only a method whose is_selected is "1" sets shippingID; the
                                // break leaves the inner loop at the first match, and a response
                                // with no selected method leaves shippingID as it was rather than
                                // clearing it.
                                if (bean.getComponents().get(i).getComponentId().equalsIgnoreCase("shippingMethods")) {
                                    for (int j = 0; j < bean.getComponents().get(i).getShippingdata().size(); j++) {

                                        if (bean.getComponents().get(i).getShippingdata().get(j).getIs_selected().equals("1")) {

                                            shippingID = "1";

                                            Log.d("mmmsfd", "aftersuccess" + shippingID);

                                            break;
                                        }

                                    }

                                }
                            }


                            // Hide data found view
                            hideErrorMsg();

                            // Set ui settings
                            setGeneralUiSettings(bean.getGeneralUISettings(), bean.getCartCount(), bean.getWishlistCount());

                            // Update data in list
                            list.clear();
                            // The list is refilled in response order; the blocks below then remove
                            // components by index, so the positions of later components shift down
                            // by one after each removal.
                            list.addAll(bean.getComponents());

                            // Check if address flag exists
                            if (!isAddressComponentDisplayedFlag) {
                                // With the address step off, the first component with id address
                                // is moved aside into addressComponent; if the response has none,
                                // addressComponent keeps its earlier value.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getComponentId().equalsIgnoreCase("address")) {
                                        addressComponent = list.get(i);
                                        list.remove(i);
                                        break;
                                    }
                                }

                                // Back button not visible
                                fragmentInteractor.showBackButton(false);

                            } else {

                                // Check for the purchased product component
                                for (Component component : list) {
                                    // With the address step on, the first purchasedProduct
                                    // component gets isFromMyOrders "5", the same value
                                    // addAddressComponent sets, so the freshly loaded component
                                    // keeps that setting after a reload.
                                    if (component.getComponentId().equalsIgnoreCase("purchasedProduct")) {

                                        // Add hide flag
                                        component.getPurchasedProductUISettings().setIsFromMyOrders("5");
                                        break;
                                    }
                                }
                            }

                            // Check for the price details component
                            for (Component component : list) {
                                // The bottom total shows payableAmount of the first priceDetails
                                // component; when the response has none, the previous text stays.
                                if (component.getComponentId().equalsIgnoreCase("priceDetails")) {

                                    // Set item total
                                    btn_total_price.setText(component.getPriceDetailData().getPayableAmount());
                                    break;
                                }
                            }

                            // Check if shipping flag exists
                            if (!isShippingComponentFlag) {
                                // With the shipping step off, the first shippingMethods component
                                // is moved aside into shippingComponent, so the methods are hidden
                                // until shippingComponent() inserts them.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getComponentId().equalsIgnoreCase("shippingMethods")) {
                                        shippingComponent = list.get(i);
                                        list.remove(i);
                                        break;
                                    }
                                }

                                // Back button not visible
                                fragmentInteractor.showBackButton(false);

                            } else {

                                // Check for the price details component
                                for (Component component : list) {
                                    // With the shipping step on, the total is looked up once more
                                    // from the same priceDetails component, giving the same text
                                    // as the lookup above.
                                    if (component.getComponentId().equalsIgnoreCase("priceDetails")) {

                                        // Set item total
                                        btn_total_price.setText(component.getPriceDetailData().getPayableAmount());
                                        break;
                                    }
                                }
                            }


                            // Notify the adapter
                            adapter_component.notifyDataSetChanged();

                        } else {

                            //Remove Cart Count
                            Utility.getInstance().removePreference(mContext, "CartCount");

                            //Manage Badge
                            fragmentInteractor.manageBadgeCount();

                            // Show data not found view
                            showErrorMsg(R.drawable.error_cart,
                                    Constants.getInstance().getLabel(17, getString(R.string.e532)),
                                    Constants.getInstance().getLabel(17, getString(R.string.e534)),
                                    Constants.getInstance().getLabel(1, getString(R.string.SHOPNOW)));

                        }
                    }
                }

                // Transport or parsing failures show the server error view; its ERRORCTA button
                // retries through callMyCartApi with the loader.
                @Override
                protected void onFailure(String errorCode, String errorMessage) {

                    // Check if fragment is added and visible
                    if (isAdded()) {

                        // Show no server erorr msg
                        showErrorMsg(R.drawable.error_server,
                                Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                                Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                                Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));

                    }
                }

            });
        } else {
            // No request is made offline; the isAdded check keeps getString from running on a
            // detached fragment.
            if (isAdded()) {

                // Show no internet error message
                showErrorMsg(R.drawable.error_internet,
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                        Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
            }
        }
    }

    /**
     * Going through hideErrorMsg first empties list and hides any error, so the loader never sits
     * over stale rows.
     */
    private void showLoader() {

        // Method to show loader
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Runs hideErrorMsg first, so list is emptied and the spinner stopped before the error
     * appears; a null cta hides the button, and the bottom bar is hidden because there is no total
     * to show.
     */
    private void showErrorMsg(int drawable, String title, String msg, String cta) {

        // Reset the loader and error views
        hideErrorMsg();

        // Initialize all views
        iv_error.setImageResource(drawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(msg);
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }

        // Manage visibility
        error_view.setVisibility(View.VISIBLE);

        // Hide checkout view
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the loader and error view, it stops the swipe spinner, re-enables checkout
     * through showSwipeRefreshLoader(false), and clears list with a notify. callMyCartApi and
     * callShippingApi rely on this reset right before they refill list.
     */
    private void hideErrorMsg() {

        // Hide loader
        loader.setVisibility(View.GONE);

        // Method to dismiss swipe refresh loader
        showSwipeRefreshLoader(false);

        // Hide error view
        error_view.setVisibility(View.GONE);

        // Clear list
        list.clear();
        adapter_component.notifyDataSetChanged();
    }

    /**
     * Ties btn_checkout to the spinner: it is disabled while a request runs, so checkout cannot
     * start while the cart is being changed, and enabled again when the spinner stops.
     */
    private void showSwipeRefreshLoader(boolean isVisible) {

        // Check if loader is visible
        if (isVisible) {

            // Show loader and disable checkout button
            refresh.setRefreshing(true);
            btn_checkout.setEnabled(false);

        } else {

            // Hide the loader and enable checkout button
            refresh.setRefreshing(false);
            btn_checkout.setEnabled(true);
        }
    }

    /**
     * Undoes addAddressComponent: moves the first address component out of list again, sets the
     * purchasedProduct flag back to "0", hides the back button, clears
     * isAddressComponentDisplayedFlag and restores the CONTINUE label. isShippingComponentFlag is
     * left unchanged; callCheckQuantityBulkApi calls this when its stock check marks a product out
     * of stock.
     */
    public void removeAddressComponent() {

        // Find the address component and keep it aside
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComponentId().equalsIgnoreCase("address")) {
                addressComponent = list.get(i);
                list.remove(i);
                break;
            }
        }

        // Remove flag
        for (Component component : list) {
            if (component.getComponentId().equalsIgnoreCase("purchasedProduct")) {

                // Remove flag
                component.getPurchasedProductUISettings().setIsFromMyOrders("0");
                break;
            }
        }

        // Notify the adapter
        adapter_component.notifyDataSetChanged();

        // Back button not visible
        fragmentInteractor.showBackButton(false);

        isAddressComponentDisplayedFlag = false;
        btn_checkout.setText(Constants.getInstance().getLabel(10, getString(R.string.CONTINUE)));
    }

    /**
     * Same pattern for shipping: the first shippingMethods component goes back into
     * shippingComponent, the back button is hidden, isShippingComponentFlag is cleared and the
     * label returns to CONTINUE; the address flag is not touched.
     */
    public void removeShippingComponent() {

        // Find the shipping component and keep it aside
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComponentId().equalsIgnoreCase("shippingMethods")) {
                shippingComponent = list.get(i);
                list.remove(i);
                break;
            }
        }

        // Notify the adapter
        adapter_component.notifyDataSetChanged();

        // Back button not visible
        fragmentInteractor.showBackButton(false);

        isShippingComponentFlag = false;
        btn_checkout.setText(Constants.getInstance().getLabel(10, getString(R.string.CONTINUE)));
    }

    /**
     * Logs a BEGIN_CHECKOUT analytics event, then moves one checkout step per click after the
     * stock check passes. Guests go to the guest dialog or login. For a registered user with a
     * saved address, click one finds both flags false, so addAddressComponent and
     * shippingComponent() insert the held components and set both flags; click two sees both true
     * and calls validation(), which goes on to callUpdateUserApi only when shippingID is "1".
     */
    private void manageCheckoutButtonClick() {

        Bundle params = new Bundle();

        Bundle item1 = new Bundle();
        item1.putString(FirebaseAnalytics.Param.ITEM_ID, "sku1234");
        item1.putString(FirebaseAnalytics.Param.ITEM_NAME, "Donut Friday Scented T-Shirt");
        item1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Apparel/Men/Shirts");
        item1.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Blue");
        item1.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google");
        item1.putDouble(FirebaseAnalytics.Param.PRICE, 29.99);
        item1.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        item1.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        ArrayList<Bundle> items = new ArrayList<>();
        items.add(item1);

        params.putParcelableArrayList("items", items);
        params.putLong(FirebaseAnalytics.Param.CHECKOUT_STEP, 1);
        params.putString(FirebaseAnalytics.Param.CHECKOUT_OPTION, "Visa");

        // The event is logged before any check, so it is recorded even when the click is then
        // stopped by stock, login or shipping checks.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);

        // Validate Out of Stock Products
        if (validateOutOfStockProducts()) {

            // Check if customer is logged in or not
            if (Constants.getInstance().isGuestUser()) {

                // Check if signup flow is enabled
                if (Utility.getInstance().getPreference(mContext, "IsGuestFlowFlag").equalsIgnoreCase("1")) {

                    // Handle signup scenario
                    showGuestDialog();

                } else {

                    // Show login screen
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // Guests whose IsGuestFlowFlag preference is not "1" get the login screen with
                    // request code 103, whose OK result closes any guest dialog and runs the sync
                    // chain; the guest dialog's login link sends these same two extras.
                    intent.putExtra("hideSkipButtonFlag", true);
                    intent.putExtra("finishActivityFlag", true);
                    startActivityForResult(intent, 103);
                }

            } else {
                // Not a guest user

                // Check for address
                if (isAddressComponentDisplayedFlag) {

                    // Check for shipping method
                    if (isShippingComponentFlag) {

                        // With both steps on, the shipping choice is checked first through
                        // validation(); when only the address step is on, the user update starts
                        // without that check.
                        validation();
                    } else {

                        // Validate user data and placeOrder
                        callUpdateUserApi(Constants.getInstance().getUserData().getEmail(), Constants.getInstance().getUserData().getCountryCode(), Constants.getInstance().getUserData().getMobile());

                    }

                } else {


                    // A saved address counts only when the held address component has a non-empty
                    // address list; otherwise the address picker opens with request code 101,
                    // whose OK result sets both flags and reloads the cart.
                    if (addressComponent != null && addressComponent.getAddressData().getAddress() != null && addressComponent.getAddressData().getAddress().size() != 0) {
                        //adding address in recyclerview
                        addAddressComponent();
                        //Adding shipping method in recycler view
                        shippingComponent();

                    } else {
                        // Open Address screen
                        Intent addressActivity = new Intent(mContext, SelectAddressActivity.class);
                        startActivityForResult(addressActivity, 101);
                    }
                }
            }
        }
    }

    /**
     * Shipping gate before the user update: with shippingID "1" it starts callUpdateUserApi and
     * returns true; otherwise it shows a banner and returns false without any request.
     */
    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);

        if (shippingID.equals("1")) {
            Log.d("sh1", shippingID);

            // Validate user data and placeOrder
            callUpdateUserApi(Constants.getInstance().getUserData().getEmail(), Constants.getInstance().getUserData().getCountryCode(), Constants.getInstance().getUserData().getMobile());
        } else {

            Log.d("sh0", shippingID);

            // The banner text here is a literal English string rather than a label lookup.
            Utility.getInstance().showBanner(mContext, "", "Please select shipping method");

            return false;
        }
        return true;
    }

    /**
     * Scans every purchasedProduct component for a row whose outOfStockFlag is "1" and stops at
     * the first one, returning false; true means none was found. Rows marked by
     * callCheckQuantityBulkApi therefore block later clicks until a reload replaces them.
     */
    private boolean validateOutOfStockProducts() {

        // Check for out of stock products
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComponentId().equalsIgnoreCase("purchasedProduct")) {
                ArrayList<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList> purchasedProductLists = list.get(i).getPurchasedProductData().getPurchasedProductLists();
                for (int j = 0; j < purchasedProductLists.size(); j++) {
                    if (purchasedProductLists.get(j).getOutOfStockFlag().equalsIgnoreCase("1")) {

                        // Show error message
                        Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e548)), null);

                        // Scroll to that position
                        float y = ((ComponentViewHolderPurchasedProduct) recycler_my_cart.getChildViewHolder(recycler_my_cart.getChildAt(i))).
                                recycler_purchased_product.getChildAt(j).getY();
                        // The offset comes from the live views: the i-th child of recycler_my_cart
                        // is taken as the ViewHolder for list index i, and y is the top of its
                        // j-th product row. The list jumps to the top first, and the scroll by y
                        // is posted 10 ms later so it runs after that jump.
                        recycler_my_cart.scrollToPosition(0);
                        // The Handler is built without a Looper argument, so the delayed scroll
                        // runs on the looper of the thread that made it.
                        new Handler().postDelayed(() -> recycler_my_cart.smoothScrollBy(0, (int) y), 10);

                        // do not allow place order
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Puts the held address component at the top of list, sets the first purchasedProduct
     * component's flag to "5", shows the back button and turns both step flags on, so the next
     * checkout click goes to validation(). The label becomes CHECKOUT and the list scrolls to the
     * top.
     */
    private void addAddressComponent() {

        list.add(0, addressComponent);

        // Add hide flag
        for (Component component : list) {
            if (component.getComponentId().equalsIgnoreCase("purchasedProduct")) {

                // Add hide flag
                component.getPurchasedProductUISettings().setIsFromMyOrders("5");
                break;
            }
        }

        // Notifying the adapter
        adapter_component.notifyDataSetChanged();

        // Back button visible
        fragmentInteractor.showBackButton(true);

        isAddressComponentDisplayedFlag = true;
        // Setting isShippingComponentFlag here as well keeps the shipping component in list on the
        // next cart reload instead of cutting it out again.
        isShippingComponentFlag = true;
        btn_checkout.setText(Constants.getInstance().getLabel(10, getString(R.string.CHECKOUT)));

        // Scroll to top of recycler view
        recycler_my_cart.smoothScrollToPosition(0);
    }

    /**
     * Shows the held shipping methods as part of the checkout step, re-reads the total from
     * priceDetails, turns the shipping flag on, switches the label to CHECKOUT and scrolls to the
     * top.
     */
    private void shippingComponent() {

        // Index 3 requires list to hold at least three entries already, or add throws
        // IndexOutOfBoundsException. Example: with the address at 0 and two more components after
        // it, the shipping block becomes the fourth row.
        list.add(3, shippingComponent);

        // Check for the price details component
        for (Component component : list) {
            if (component.getComponentId().equalsIgnoreCase("priceDetails")) {

                // Set item total
                btn_total_price.setText(component.getPriceDetailData().getPayableAmount());
                break;
            }
        }

        // Notifying the adapter
        adapter_component.notifyDataSetChanged();

        // Back button visible
        fragmentInteractor.showBackButton(true);

        isShippingComponentFlag = true;
        btn_checkout.setText(Constants.getInstance().getLabel(10, getString(R.string.CHECKOUT)));

        // Scroll to top of recycler view
        recycler_my_cart.smoothScrollToPosition(0);
    }

    /**
     * Logs a REMOVE_FROM_CART analytics event, then removes one product. Registered users send a
     * single-item productQuery to the add-to-cart path, with "0" and "1" as the sixth and seventh
     * bean arguments; guests change the local cart through ComponentEventHandler with "0". Both
     * paths lead to callMyCartApi(false), so the screen is rebuilt from the returned cart.
     */
    private void removeFromCart(String id, String tempProductId, String itemId, String installationId, String warrantyId, String variantQuery) {

        Bundle item1 = new Bundle();
        item1.putString(FirebaseAnalytics.Param.ITEM_ID, "sku1234");
        item1.putString(FirebaseAnalytics.Param.ITEM_NAME, "Donut Friday Scented T-Shirt");
        item1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Apparel/Men/Shirts");
        item1.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Blue");
        item1.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google");
        item1.putDouble(FirebaseAnalytics.Param.PRICE, 29.99);
        item1.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        item1.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        Bundle item = new Bundle();
        item.putBundle("items", item1);

        // The item bundle is nested under items with putBundle here, whereas
        // manageCheckoutButtonClick passes a parcelable list under the same key.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, item);

        // Check if customer is guest customer or registered customer
        if (!Constants.getInstance().isGuestUser()) {

            // Check for the network status
            if (Utility.getInstance().isNetworkAvailable(mContext)) {

                // Show swipe refresh loader
                showSwipeRefreshLoader(true);

                // Initialize list
                ArrayList<AddToCartBean.VarientQuery> list = new Gson().fromJson(variantQuery,
                        new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
                        }.getType());
                // Callers in this class always send at least one pair, but an empty array is still
                // padded with one blank pair so the bean never carries an empty variant list.
                if (list.size() == 0) {
                    list.add(new AddToCartBean().new VarientQuery("", ""));
                }

                // Initialize list and insert the bean
                AddToCartBean bean = new AddToCartBean(id, tempProductId, itemId, installationId, warrantyId,
                        "0", "1", "", list);
                ArrayList<AddToCartBean> alist = new ArrayList<>();
                alist.add(bean);

                // Create request body
                JSONObject params1 = new JSONObject();
                try {
                    params1.put("customerId", Constants.getInstance().getCustomerID());
                    params1.put("langId", Constants.getInstance().getLanguageID());
                    params1.put("curId", Constants.getInstance().getCurrencyID());
                    String data = new Gson().toJson(alist);
                    params1.put("productQuery", new JSONArray(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(params1.toString(), MediaType.parse("application/json; charset=utf-8"));

                // Hit the API
                APIService.getInstance().getBaseUrl().addToCart_api(Constants.getInstance().getApiConsole().getAddtocart(),
                        body).enqueue(new APICallBack<SuccessBean>() {
                    // A success reloads without the full loader; the running swipe spinner is
                    // stopped by hideErrorMsg inside that reload.
                    @Override
                    protected void onSuccess(SuccessBean bean) {

                        // Check for status code
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                            // Hit MyCart Api again
                            callMyCartApi(false);

                        } else {

                            // Hide swipe refresh loader
                            showSwipeRefreshLoader(false);

                            // Show error message
                            Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                        }
                    }

                    // Failures stop the spinner and show a banner; list is left as it was, so the
                    // product is still displayed.
                    @Override
                    protected void onFailure(String errorCode, String errorMessage) {

                        // Hide swipe refresh loader
                        showSwipeRefreshLoader(false);

                        // Show error message
                        Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                    }
                });

            } else {

                // Show internet error message
                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
            }

        } else {

            // Guest Customer
            ComponentEventHandler.getInstance().manageCartDataInPreferences(mContext, id, tempProductId, itemId, installationId, warrantyId,
                    "0", variantQuery, null, null);

            // Show swipe refresh loader
            showSwipeRefreshLoader(true);

            // Hit MyCart API again
            callMyCartApi(false);
        }
    }

    /**
     * First link of the sync chain, run once a customer ID exists (startup, guest account
     * creation, login result). It pushes LocalCart items through the add-to-cart path, deletes
     * LocalCart only after a success status, then hands over to syncWishListDataWithServer. An
     * empty local cart skips the request and goes straight to the wishlist step.
     */
    private void syncLocalCartDataWithServer() {

        // Check if network is available or not
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show swipe refresh loader
            showSwipeRefreshLoader(true);

            // Check for local cart id
            ArrayList<AddToCartBean> list;

            // Initialize array list
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalCart"))) {
                list = new ArrayList<>();
            } else {
                list = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalCart"),
                        new TypeToken<ArrayList<AddToCartBean>>() {
                        }.getType());
            }

            // Create request body
            JSONObject params = new JSONObject();
            try {
                params.put("customerId", Constants.getInstance().getCustomerID());
                params.put("langId", Constants.getInstance().getLanguageID());
                params.put("curId", Constants.getInstance().getCurrencyID());
                params.put("productQuery", new JSONArray(new Gson().toJson(list)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Manage the flow
            if (list.size() > 0) {

                // Hit Add To Cart Api
                APIService.getInstance().getBaseUrl().addToCart_api(Constants.getInstance().getApiConsole().getAddtocart(), body).enqueue(
                        new APICallBack<SuccessBean>() {
                            // LocalCart is removed only after the server accepts it; on a refused
                            // status or a failure the preference stays, so the next sync sends the
                            // same items again.
                            @Override
                            protected void onSuccess(SuccessBean bean) {

                                // Check for status code
                                if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                                    // Remove Local Data
                                    Utility.getInstance().removePreference(mContext, "LocalCart");

                                    // Call Sync Wishlist api
                                    syncWishListDataWithServer();

                                } else {

                                    // Hide swipe refresh loader
                                    showSwipeRefreshLoader(false);

                                    // Show error message
                                    Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                                }
                            }

                            @Override
                            protected void onFailure(String errorCode, String errorMessage) {

                                // Hide swipe refresh loader
                                showSwipeRefreshLoader(false);

                                // Show error message
                                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                            }

                        });
            } else {

                // Call Sync Wishlist api
                syncWishListDataWithServer();
            }
        } else {

            // Show internet error message
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    /**
     * Second link of the chain: gathers locally liked product IDs and locally stored
     * move-to-wishlist items into one productQuery and posts it to the move-to-wishlist path.
     * After a success both preferences are removed and the cart reloads; with nothing gathered the
     * cart reloads straight away.
     */
    private void syncWishListDataWithServer() {

        // Check if network is available or not
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Check for local wishlist id and move to wishlist id
            ArrayList<AddToCartBean> list = new ArrayList<>();
            JSONObject params = new JSONObject();

            HashMap<String, String> map;
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalLike"))) {
                map = new HashMap<>();
            } else {
                map = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalLike"),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
            }
            if (map != null && map.size() > 0) {
                // Only entries whose value is "1" become beans, each with the key as product ID,
                // blank other fields and one blank variant pair. Example: {"12":"1","15":"0"}
                // yields a single bean for ID 12.
                for (Map.Entry<String, String> entry : map.entrySet()) {

                    // Check for flag
                    if (entry.getValue().equals("1")) {

                        // Create Variant query list
                        ArrayList<AddToCartBean.VarientQuery> pp = new ArrayList<>();
                        pp.add(new AddToCartBean().new VarientQuery("", ""));
                        list.add(new AddToCartBean(entry.getKey(), "", "", "", "", "", "", "", pp));
                    }
                }
            }

            // Check for local move to wishlist data
            ArrayList<AddToCartBean> list1;
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"))) {
                list1 = new ArrayList<>();
            } else {
                list1 = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"),
                        new TypeToken<ArrayList<AddToCartBean>>() {
                        }.getType());
            }

            // Stored move-to-wishlist items are appended as they were saved, after the liked IDs.
            if (list1 != null && list1.size() > 0) {
                list.addAll(list1);
            }

            // Create request body
            try {
                // The body is assembled before the size check and sent only when at least one item
                // was gathered.
                params.put("customerId", Constants.getInstance().getCustomerID());
                params.put("langId", Constants.getInstance().getLanguageID());
                params.put("curId", Constants.getInstance().getCurrencyID());
                params.put("productQuery", new JSONArray(new Gson().toJson(list)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Check for the list
            if (list.size() > 0) {

                // Hit Move To Wishlist Api
                APIService.getInstance().getBaseUrl().moveWish_api(Constants.getInstance().getApiConsole().getMovewish(),
                        body).enqueue(new APICallBack<SuccessBean>() {
                    // Both local wishlist preferences are removed together, and only on a success
                    // status, so a refused request keeps them for the next sync.
                    @Override
                    protected void onSuccess(SuccessBean bean) {

                        // Check for status code
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                            // Remove Local Wishlist Data
                            Utility.getInstance().removePreference(mContext, "LocalLike");
                            Utility.getInstance().removePreference(mContext, "LocalMoveToWishList");

                            // Hit MyCart Api again
                            callMyCartApi(false);

                        } else {

                            // Hide swipe refresh loader
                            showSwipeRefreshLoader(false);

                            // Show error message
                            Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMessage) {

                        // Hide swipe refresh loader
                        showSwipeRefreshLoader(false);

                        // Show error message
                        Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                    }
                });

            } else {

                // Hit MyCart Api again
                callMyCartApi(false);

            }
        } else {

            // Show internet error message
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    /**
     * Moves one cart product to the wishlist. Registered users post a single-item productQuery
     * with blank sixth to eighth bean arguments to the move-to-wishlist path; guests only update
     * local preferences. variantQuery is parsed before the branch because both paths look at its
     * first pair.
     */
    private void callMoveToWishListApi(String id, String tempId, String itemId, String installId, String
            warrantyId, String variantQuery) {

        // Initialize list
        ArrayList<AddToCartBean.VarientQuery> list = new Gson().fromJson(variantQuery,
                new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
                }.getType());

        // Check if customer is guest customer or registered customer
        if (!Constants.getInstance().isGuestUser()) {

            // Check for the network status
            if (Utility.getInstance().isNetworkAvailable(mContext)) {

                // Show swipe refresh loader
                showSwipeRefreshLoader(true);

                // Initialize list
                if (list.size() == 0) {
                    list.add(new AddToCartBean().new VarientQuery("", ""));
                }

                // Initialize list and insert the bean
                AddToCartBean bean = new AddToCartBean(id, tempId, itemId, installId, warrantyId,
                        "", "", "", list);
                ArrayList<AddToCartBean> alist = new ArrayList<>();
                alist.add(bean);

                // Create request body
                JSONObject params = new JSONObject();
                try {
                    params.put("customerId", Constants.getInstance().getCustomerID());
                    params.put("langId", Constants.getInstance().getLanguageID());
                    params.put("curId", Constants.getInstance().getCurrencyID());
                    params.put("productQuery", new JSONArray(new Gson().toJson(alist)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

                // Hit the API
                APIService.getInstance().getBaseUrl().moveWish_api(Constants.getInstance().getApiConsole().getMovewish(),
                        body).enqueue(new APICallBack<SuccessBean>() {
                    // On success, a product whose first pair has a blank attributeId or optionId
                    // (or no pair) is also marked liked with "1" in local preferences; a product
                    // with a complete first pair is not.
                    @Override
                    protected void onSuccess(SuccessBean bean) {

                        // Check for status code
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                            // Check empty/null case
                            if (list.size() <= 0 ||
                                    Utility.getInstance().isBlankString(list.get(0).getAttributeId()) || Utility.getInstance().isBlankString(list.get(0).getOptionId())) {

                                // Mark the product as liked
                                ComponentEventHandler.getInstance().manageLikeDataInPreferences(mContext, id,
                                        "1");
                            }

                            // Set wish list count preference
                            Utility.getInstance().setPreference(mContext, "WishListCount", bean.getWishlistCount());
                            // WishListCount is stored from this response before the badge refresh;
                            // the cart reload that follows stores CartCount through
                            // setGeneralUiSettings.
                            fragmentInteractor.manageBadgeCount();

                            // Hit MyCart Api again
                            callMyCartApi(false);

                        } else {

                            // Hide swipe refresh loader
                            showSwipeRefreshLoader(false);

                            // Show error message
                            Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMessage) {

                        // Hide swipe refresh loader
                        showSwipeRefreshLoader(false);

                        // Show error message
                        Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                    }
                });

            } else {

                // Show internet error message
                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
            }
        } else {

            // Check for empty case
            if (list != null && list.size() > 0 && !Utility.getInstance().isBlankString(list.get(0).getAttributeId())
                    && !Utility.getInstance().isBlankString(list.get(0).getOptionId())) {

                // Guest Customer
                ComponentEventHandler.getInstance().manageMoveToWishListDataInPreferences(mContext, id, variantQuery);

            } else {

                // Guest Customer
                ComponentEventHandler.getInstance().manageCartDataInPreferences(mContext, id, tempId, itemId, installId, warrantyId,
                        "0", variantQuery, null, null);

                // For guests, a product with a complete first pair is stored through
                // manageMoveToWishListDataInPreferences; otherwise it goes through the same
                // manageCartDataInPreferences call with "0" that removeFromCart uses and is marked
                // liked. Either way the spinner shows and the cart reloads.
                ComponentEventHandler.getInstance().manageLikeDataInPreferences(mContext, id, "1");
            }

            // Show swipe refresh loader
            showSwipeRefreshLoader(true);

            // Hit MyCart API again
            callMyCartApi(false);
        }
    }

    /**
     * Asks the server whether qty is available for one product, sending a single-item productQuery
     * with "1" and qty. On success a guest's local cart entry is updated with that quantity and
     * the cart reloads; a refused status, failure or missing connection stops the spinner, rebinds
     * the rows and shows a banner.
     */
    private void callCheckQuantityApi(String id, String tempId, String itemId, String installatioinId, String
            warrantyId, String variantQuery, String qty) {

        // Check for the network status
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show swipe refresh loader
            showSwipeRefreshLoader(true);

            // Initialize list
            ArrayList<AddToCartBean.VarientQuery> list = new Gson().fromJson(variantQuery,
                    new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
                    }.getType());

            // Initialize list
            if (list.size() == 0) {
                list.add(new AddToCartBean().new VarientQuery("", ""));
            }

            // Initialize list and insert the bean
            AddToCartBean bean = new AddToCartBean(id, tempId, itemId, installatioinId, warrantyId,
                    "1", qty, "", list);
            ArrayList<AddToCartBean> alist = new ArrayList<>();
            alist.add(bean);

            // Create request body
            JSONObject params = new JSONObject();
            try {
                params.put("customerId", Constants.getInstance().getCustomerID());
                params.put("langId", Constants.getInstance().getLanguageID());
                params.put("curId", Constants.getInstance().getCurrencyID());
                String data = new Gson().toJson(alist);
                params.put("productQuery", new JSONArray(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Hit the API
            APIService.getInstance().getBaseUrl().checkquantity_Api(Constants.getInstance().getApiConsole().getCheckQuantity(),
                    body).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean bean) {

                    // Check for status code
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                        // Check if customer is guest customer or registered customer
                        if (Constants.getInstance().isGuestUser()) {

                            // Guest Customer
                            ComponentEventHandler.getInstance().manageCartDataInPreferences(mContext, id, tempId,
                                    "", installatioinId, warrantyId, "1", variantQuery, qty, null);
                        }

                        // Hit MyCart Api again
                        callMyCartApi(false);

                    } else {

                        // Hide swipe refresh loader
                        showSwipeRefreshLoader(false);
                        // notifyDataSetChanged rebinds every row from list, which this method has
                        // not changed, so the product row is drawn again from its existing data.
                        adapter_component.notifyDataSetChanged();

                        // Show error message
                        Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {

                    // Hide swipe refresh loader
                    showSwipeRefreshLoader(false);
                    adapter_component.notifyDataSetChanged();

                    // Show error message
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                }
            });

        } else {

            // Hide swipe refresh loader
            showSwipeRefreshLoader(false);
            // Offline, nothing is sent; the spinner set just above is stopped and rows rebound in
            // the same way as on failure.
            adapter_component.notifyDataSetChanged();

            // Show error message
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    /**
     * Calls the same promo endpoint as callApplyPromoCodeApi with the customer, language and
     * currency IDs, passing "" where that method passes applyCode. A success shows the server
     * message and reloads the cart so new totals appear; other outcomes stop the spinner and show
     * a banner.
     */
    private void callRemovePromoCodeApi() {

        // Check if network is available or not
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show swipe refresh loader
            showSwipeRefreshLoader(true);

            // Hit the API
            APIService.getInstance().getBaseUrl().applyPromoCode_api(Constants.getInstance().getApiConsole().getApplypromocode(), Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), "")
                    .enqueue(new APICallBack<SuccessBean>() {
                        @Override
                        protected void onSuccess(SuccessBean bean) {

                            // Check for status code
                            if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                                // Show success message
                                Utility.getInstance().showBanner(mContext, "", bean.getMessage());

                                // Hit MyCart Api again
                                callMyCartApi(false);

                            } else {

                                // Hide swipe refresh loader
                                showSwipeRefreshLoader(false);

                                // Show error message
                                Utility.getInstance().showBanner(mContext, bean.getMessage(), null);

                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {

                            // Hide swipe refresh loader
                            showSwipeRefreshLoader(false);

                            // Show error message
                            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                        }
                    });

        } else {

            // Show internet error msg
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }

    }

    /**
     * Sends applyCode to the promo endpoint. It drives refresh.setRefreshing directly instead of
     * showSwipeRefreshLoader, so btn_checkout keeps its enabled state while this request runs.
     */
    private void callApplyPromoCodeApi() {

        // Check if network is available or not
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show swipe refresh loader
            refresh.setRefreshing(true);

            // Hit the API
            APIService.getInstance().getBaseUrl().applyPromoCode_api(Constants.getInstance().getApiConsole().getApplypromocode(), Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), applyCode)
                    .enqueue(new APICallBack<SuccessBean>() {
                        @Override
                        protected void onSuccess(SuccessBean bean) {

                            // Check for status code
                            if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                                // Show success message
                                Utility.getInstance().showBanner(mContext, "", bean.getMessage());

                                // Hit MyCart Api again
                                callMyCartApi(false);

                            } else {

                                // Hide swipe refresh loader
                                refresh.setRefreshing(false);

                                // Show error message
                                Utility.getInstance().showBanner(mContext, bean.getMessage(), null);

                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {

                            // Hide swipe refresh loader
                            refresh.setRefreshing(false);

                            // Show error message
                            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                        }
                    });

        } else {

            // Show internet error msg
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }

    }

    /**
     * Builds the guest-details dialog from dialog_guest_popup, keeps the country views in fields
     * so a country pick (request 105) can update them, and validates input before
     * callGuestAccountApi. The login link opens LoginActivity with request 103, whose OK result
     * closes this dialog and starts the sync chain.
     */
    private void showGuestDialog() {

        // Create the dialog layout
        guestDialog = new Dialog(mContext);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guest_popup, null);

        // Initialize all views
        LinearLayout ll_main = popupView.findViewById(R.id.ll_main);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_email = popupView.findViewById(R.id.tv_email);
        EditText et_email = popupView.findViewById(R.id.et_email);
        View view_email_underline = popupView.findViewById(R.id.view_email_underline);
        TextView tv_mobile = popupView.findViewById(R.id.tv_mobile);
        EditText et_mobile = popupView.findViewById(R.id.et_mobile);
        RelativeLayout rl_country_code = popupView.findViewById(R.id.rl_country_code);
        // These two views are fields because the country picker's result arrives later in
        // onActivityResult; showUpdateUserPopup reassigns them, so a result updates whichever
        // dialog was built last.
        iv_country_code = popupView.findViewById(R.id.iv_country_code);
        tv_country_code = popupView.findViewById(R.id.tv_country_code);
        View view_mobile_underline = popupView.findViewById(R.id.view_mobile_underline);
        MaterialButton btn_save = popupView.findViewById(R.id.btn_save);
        TextView tv_have_account = popupView.findViewById(R.id.tv_have_account);

        // Set labels
        tv_title.setText(Constants.getInstance().getLabel(3, getString(R.string.Guest)));
        tv_email.setText(Constants.getInstance().getLabel(6, getString(R.string.email)));

        // Set country code flag and number
        if (Constants.getInstance().getCountry() != null &&
                Constants.getInstance().getCountry().getCountryData() != null && Constants.getInstance().getCountry().getCountryData().size() > 0) {
            // The first entry of the stored country data supplies the default flag and code; with
            // no country data the views keep their layout defaults.
            Utility.getInstance().setImageResource(iv_country_code, Constants.getInstance().getCountry().getCountryData().get(0).getCountryFlag());
            tv_country_code.setText(Constants.getInstance().getCountry().getCountryData().get(0).getCountryCode());
        }

        tv_mobile.setText(Constants.getInstance().getLabel(6, getString(R.string.MOBILENO)));
        btn_save.setText(Constants.getInstance().getLabel(1, getString(R.string.SAVE)));
        tv_have_account.setText(Constants.getInstance().getLabel(3, getString(R.string.alreadyLogIn)));

        // Add country code click listener
        rl_country_code.setOnClickListener(view -> {
            // The picker opens only when more than one country exists, since with one there is
            // nothing to choose.
            if (Constants.getInstance().getCountry().getCountryData() != null && Constants.getInstance().getCountry().getCountryData().size() > 1) {
                Intent intent = new Intent(mContext, SelectCountryActivity.class);
                startActivityForResult(intent, 105);
            }
        });

        // Add save button click listener
        btn_save.setOnClickListener(view -> {

            // Create variables
            String email = et_email.getText().toString().trim();
            // The code is read back from the label, which holds the default country or the
            // picker's choice.
            String countryCode = tv_country_code.getText().toString().trim();
            // Checks run in order and stop at the first failure, each setting an error on its
            // field: blank email, malformed email, blank mobile, then a mobile shorter than 8
            // characters. Example: "1234567" is rejected, "12345678" passes.
            String mobile = et_mobile.getText().toString().trim();

            // Validation
            if (Utility.getInstance().isBlankString(email)) {

                // Invalid email
                et_email.setError(Constants.getInstance().getLabel(17, getString(R.string.e501)));

            } else if (Utility.getInstance().isEmailInvalid(email)) {

                // Invalid email
                et_email.setError(Constants.getInstance().getLabel(17, getString(R.string.e503)));

            } else if (Utility.getInstance().isBlankString(mobile)) {

                // Invalid mobile
                et_mobile.setError(Constants.getInstance().getLabel(17, getString(R.string.e507)));

            } else if (mobile.length() < 8) {

                // Invalid mobile
                et_mobile.setError(Constants.getInstance().getLabel(17, getString(R.string.e527)));

            } else {

                // Hit Guest Account API
                callGuestAccountApi(email, countryCode, mobile);

            }

        });

        // Add already have an account click listener
        tv_have_account.setOnClickListener(view -> {

            // Show login screen
            Intent intent = new Intent(mContext, LoginActivity.class);
            // Same extras and request code 103 as the checkout button's login path.
            intent.putExtra("hideSkipButtonFlag", true);
            intent.putExtra("finishActivityFlag", true);
            startActivityForResult(intent, 103);
        });

        // Set UI settings
        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
        // The null arguments leave styling to Utility's own handling; only the country code and
        // login link get explicit size, colour and font from the form-field and alreadyLogIn
        // settings.
        Utility.getInstance().setTextViewUI(tv_title, null, null, null);
        Utility.getInstance().setTextViewUI(tv_email, null, null, null);
        Utility.getInstance().setEditTextUI(et_email, view_email_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_mobile, null, null, null);
        Utility.getInstance().setEditTextUI(et_mobile, view_mobile_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_country_code,
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFontSize(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getTextColor(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFont());
        Utility.getInstance().setButtonUI(btn_save, null, null, null, null, false);
        Utility.getInstance().setTextViewUI(tv_have_account,
                Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getFontSize(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getTextColor(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getFont());

        // Initialize the dialog
        guestDialog.setContentView(popupView);
        // guestDialog is kept in a field so the account callback and the login result (103) can
        // close it.
        guestDialog.show();
    }

    /**
     * Creates a guest account from the dialog's email, country code and mobile. On success the
     * returned ID is stored as the CustomerId preference and a UserDataBean as UserData, the
     * dialog closes and syncLocalCartDataWithServer pushes local data; errors appear as toasts and
     * leave the dialog open.
     */
    private void callGuestAccountApi(String email, String countryCode, String mobile) {

        // Hide keyboard
        Utility.getInstance().hideKeyBoard(mContext);

        // Check for network status
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show progress dialog
            ProgressDialog.showDialog((Activity) mContext);

            // Hit the API
            APIService.getInstance().getBaseUrl().guestAccount_api(Constants.getInstance().getApiConsole().getGuestaccount(),
                    email, countryCode, mobile).enqueue(new APICallBack<GuestAccountBean>() {
                // The progress dialog is dismissed first in both callbacks, before the status is
                // checked, so it never stays up after a reply.
                @Override
                protected void onSuccess(GuestAccountBean bean) {

                    // Dismiss dialog
                    ProgressDialog.dismissDialog((Activity) mContext);

                    // Check for status code
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                        // Set data in preferences
                        Utility.getInstance().setPreference(mContext, "CustomerId", bean.getId());
                        // The stored user data is built from the response fields rather than from
                        // the typed values.
                        UserDataBean bean1 = new UserDataBean(bean.getFirstName(), bean.getLastName(), bean.getCountryCode(), bean.getMobileNumber(), bean.getEmail());
                        Utility.getInstance().setPreference(mContext, "UserData", new Gson().toJson(bean1));

                        // Dismiss dialog
                        guestDialog.dismiss();

                        // Sync Local Cart Data with Server
                        syncLocalCartDataWithServer();

                    } else {

                        // Show error message
                        Utility.getInstance().showToast(mContext, bean.getMessage());
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {

                    // Dismiss dialog
                    ProgressDialog.dismissDialog((Activity) mContext);

                    // Show error message
                    Utility.getInstance().showToast(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)));
                }
            });

        } else {

            // Show internet error message
            Utility.getInstance().showToast(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    /**
     * Sends the customer ID with email, country code and mobile. A success status stores the
     * returned user data and starts callCheckQuantityBulkApi; STATUS_CODE_NO_POST opens
     * showUpdateUserPopup prefilled with the returned email and number; any other status shows a
     * toast. That popup's save button calls this method again with the entered values.
     */
    private void callUpdateUserApi(String email, String countryCode, String mobile) {

        // Check for internet connection
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show progress dialog
            ProgressDialog.showDialog((Activity) mContext);

            // Hit Update User API
            APIService.getInstance().getBaseUrl().updateUser_api(Constants.getInstance().getApiConsole().getUpdateUser(), Constants.getInstance().getCustomerID(),
                    email, countryCode, mobile).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean bean) {

                    // Dismiss progress dialog
                    ProgressDialog.dismissDialog((Activity) mContext);

                    // Check for status
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                        // An open update popup is closed on success and also before a new one is
                        // built on STATUS_CODE_NO_POST, so the previous popup closes before the
                        // next opens.
                        if (updateUserDialog != null) {
                            updateUserDialog.dismiss();
                        }

                        // Set user data in preferences
                        Utility.getInstance().setPreference(mContext, "UserData",
                                new Gson().toJson(new UserDataBean(bean.getFirstName(), bean.getLastName(), bean.getCountryCode(), bean.getNumber(),
                                        bean.getEmailId())));

                        // Hit Check Quantity Bulk API
                        callCheckQuantityBulkApi();

                    } else if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_NO_POST) {

                        if (updateUserDialog != null) {
                            updateUserDialog.dismiss();
                        }

                        // Show update user popup
                        showUpdateUserPopup(bean.getEmailId(), bean.getNumber());

                    } else {

                        // Show error message
                        Utility.getInstance().showToast(mContext, bean.getMessage());
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {

                    // Dismiss progress dialog
                    ProgressDialog.dismissDialog((Activity) mContext);

                    // Show error message
                    Utility.getInstance().showToast(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {

            // Show internet error message
            Utility.getInstance().showToast(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    /**
     * Final stock check before checkout. It turns every product of the first purchasedProduct
     * component into a bean carrying "1" and the selected quantity, posts them together, and then
     * either opens CheckoutActivity or, when any product comes back out of stock, marks it,
     * removes the address step and shows a banner.
     */
    private void callCheckQuantityBulkApi() {

        // Check for internet connection
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show progress dialog
            ProgressDialog.showDialog((Activity) mContext);

            // Check if purchased product component exists
            ArrayList<AddToCartBean> alist = new ArrayList<>();
            // The inner variable named list shadows the field; after the first purchasedProduct
            // component is processed, the break below ends the outer loop.
            for (Component component : list) {
                if (component.getComponentId().equalsIgnoreCase("purchasedProduct")) {

                    // Create list of products
                    ArrayList<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList> list = component.getPurchasedProductData().getPurchasedProductLists();
                    for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList bean : list) {

                        // Create list to add variant query
                        ArrayList<AddToCartBean.VarientQuery> bean1 = new ArrayList<>();
                        // Each variant becomes an attribute/option pair; a product without
                        // variants gets one blank pair.
                        if (bean.getVariant() != null && bean.getVariant().size() > 0) {
                            for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant v : bean.getVariant()) {
                                AddToCartBean x = new AddToCartBean();
                                String attributeId = v.getAttributeId();
                                String optionId = v.getOptionId();
                                bean1.add(x.new VarientQuery(attributeId, optionId));
                            }
                        } else {

                            // Create beans
                            AddToCartBean x = new AddToCartBean();
                            bean1.add(x.new VarientQuery("", ""));
                        }

                        // The pairs are copied through a Gson round trip into bean3; since bean1
                        // always holds at least one pair, the size check below matters only if
                        // that copy comes back empty.
                        ArrayList<AddToCartBean.VarientQuery> bean3 = new Gson().fromJson(new Gson().toJson(bean1),
                                new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
                                }.getType());
                        if (bean3.size() == 0) {
                            AddToCartBean b1 = new AddToCartBean();
                            bean3.add(b1.new VarientQuery("", ""));
                        }

                        // Create product query list
                        String id = bean.getId();
                        String tempProductId = bean.getTempProductId();
                        String itemId = bean.getItemId();
                        String installationId = bean.getInstallationId();
                        String warrantyId = bean.getWarrantyId();
                        // qty is the quantity the row currently holds, so the check uses what is
                        // on screen, not a fresh cart load.
                        String qty = bean.getSelectedQuantity();
                        AddToCartBean b = new AddToCartBean(id, tempProductId, itemId, installationId, warrantyId,
                                "1", qty, "", bean3);
                        alist.add(b);
                    }
                    break;
                }
            }

            // Create request body
            JSONObject params = new JSONObject();
            try {
                params.put("customerId", Constants.getInstance().getCustomerID());
                params.put("langId", Constants.getInstance().getLanguageID());
                params.put("curId", Constants.getInstance().getCurrencyID());
                String data = new Gson().toJson(alist);
                params.put("productQuery", new JSONArray(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Hit the API
            APIService.getInstance().getBaseUrl().checkQuantityBulk_api(Constants.getInstance().getApiConsole().getCheckQuantityBulk(),
                    body).enqueue(new APICallBack<CheckQuantityBulkBean>() {
                @Override
                protected void onSuccess(CheckQuantityBulkBean bean) {

                    // Dismiss progress dialog
                    ProgressDialog.dismissDialog((Activity) mContext);

                    // Check for the status
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                        // Create boolean
                        boolean isOutOfStockProductFlag = false;

                        // Check quantity is out of stock or not
                        for (CheckQuantityBulkBean.ProductQty productQty : bean.getProductQty()) {
                            // Matching is by itemId, case-insensitively, inside the first
                            // purchasedProduct component; only the first matching row is marked,
                            // and isOutOfStockProductFlag records that at least one mark happened.
                            // Example: items A with flag "0" and B with flag "1" mark only B.
                            if (productQty.getOutOfStockFlag().equalsIgnoreCase("1")) {

                                // Mark the matching product as out of stock
                                for (Component component : list) {
                                    if (component.getComponentId().equalsIgnoreCase("purchasedProduct")) {

                                        // Create list of products
                                        ArrayList<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList> plist = component.getPurchasedProductData().getPurchasedProductLists();
                                        for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList listBean : plist) {
                                            if (listBean.getItemId().equalsIgnoreCase(productQty.getItemId())) {
                                                listBean.setOutOfStockFlag("1");
                                                isOutOfStockProductFlag = true;
                                                break;
                                            }
                                        }
                                        // This break ends the component search; the outer loop
                                        // moves on to the next productQty. Afterwards any mark
                                        // leads to removeAddressComponent and a banner, so the
                                        // next checkout click is stopped by
                                        // validateOutOfStockProducts.
                                        break;
                                    }
                                }
                            }
                        }

                        // Process for the flag
                        if (isOutOfStockProductFlag) {

                            // Remove address component
                            removeAddressComponent();

                            // Show out of stock flag
                            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e548)), null);

                        } else {

                            // Open check out screen
                            Intent i = new Intent(mContext, CheckoutActivity.class);
                            // Checkout opens with startActivity, not for a result, so no request
                            // code comes back here; onResume still refreshes the badge on return.
                            startActivity(i);

                        }

                    } else {

                        // Show error message
                        Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {

                    // Dismiss progress dialog
                    ProgressDialog.dismissDialog((Activity) mContext);

                    // Show error message
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                }
            });
        } else {

            // Show internet error message
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }

    }

    /**
     * Posts the same cart request as callMyCartApi plus the chosen method's carrier_code,
     * method_code, method_title and amount, and handles the reply with the same steps: shippingID
     * scan, list rebuild, hiding by flag and total update. It always shows the full-screen loader,
     * which empties list and stops the swipe spinner through hideErrorMsg.
     */
    private void callShippingApi() {

        // Check if network is available or not
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // Show loader
            showLoader();

            // Initialize array list and add items from local preference
            ArrayList<AddToCartBean> alist = new ArrayList<>();
            ArrayList<AddToCartBean> localList;

            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalCart"))) {
                localList = new ArrayList<>();
            } else {
                localList = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalCart"),
                        new TypeToken<ArrayList<AddToCartBean>>() {
                        }.getType());
            }

            if (localList != null && localList.size() > 0) {
                alist.addAll(localList);
            }

            // Create request body
            JSONObject params = new JSONObject();
            try {
                params.put("customerId", Constants.getInstance().getCustomerID());
                params.put("langId", Constants.getInstance().getLanguageID());
                params.put("curId", Constants.getInstance().getCurrencyID());
                params.put("deviceType", Constants.getInstance().getDeviceType());

                //Shipping
                params.put("carrier_code", code);
                params.put("method_code", method_code);
                params.put("method_title", method_title);
                params.put("amount", amount);


                params.put("productQuery", new JSONArray(new Gson().toJson(alist)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Call the API
            APIService.getInstance().getBaseUrl().myCart_api(Constants.getInstance().getApiConsole().getMyCart(), body).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean bean) {

                    // Check if fragment is added and visible
                    if (isAdded()) {

                        // Check for the status code
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                            // Remember whether a shipping method is already selected
                            for (int i = 0; i < bean.getComponents().size(); i++) {
                                // Same selected-method scan as in callMyCartApi, now run on the
                                // response to the newly sent method.
                                if (bean.getComponents().get(i).getComponentId().equalsIgnoreCase("shippingMethods")) {
                                    for (int j = 0; j < bean.getComponents().get(i).getShippingdata().size(); j++) {

                                        if (bean.getComponents().get(i).getShippingdata().get(j).getIs_selected().equals("1")) {

                                            shippingID = "1";

                                            Log.d("gfhgsa", "aftersuccess" + shippingID);

                                            break;
                                        }

                                    }

                                }
                            }


                            // Hide data found view
                            hideErrorMsg();

                            // Set ui settings
                            setGeneralUiSettings(bean.getGeneralUISettings(), bean.getCartCount(), bean.getWishlistCount());

                            // Update data in list
                            list.clear();
                            list.addAll(bean.getComponents());

                            // Check if address flag exists
                            if (!isAddressComponentDisplayedFlag) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getComponentId().equalsIgnoreCase("address")) {
                                        addressComponent = list.get(i);
                                        list.remove(i);
                                        break;
                                    }
                                }

                                // Back button not visible
                                fragmentInteractor.showBackButton(false);

                            } else {

                                // Check for the purchased product component
                                for (Component component : list) {
                                    if (component.getComponentId().equalsIgnoreCase("purchasedProduct")) {

                                        // Add hide flag
                                        component.getPurchasedProductUISettings().setIsFromMyOrders("5");
                                        break;
                                    }
                                }
                            }

                            // Check for the price details component
                            for (Component component : list) {
                                if (component.getComponentId().equalsIgnoreCase("priceDetails")) {

                                    // Set item total
                                    btn_total_price.setText(component.getPriceDetailData().getPayableAmount());
                                    break;
                                }
                            }

                            // Check if shipping flag exists
                            if (!isShippingComponentFlag) {
                                // With the flag on, as it is once shippingComponent() has inserted
                                // the methods, the refreshed shipping component stays in list and
                                // shows the new selection.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getComponentId().equalsIgnoreCase("shippingMethods")) {
                                        shippingComponent = list.get(i);
                                        list.remove(i);
                                        break;
                                    }
                                }

                                // Back button not visible
                                fragmentInteractor.showBackButton(false);

                            } else {

                                // Check for the price details component
                                for (Component component : list) {
                                    if (component.getComponentId().equalsIgnoreCase("priceDetails")) {

                                        // Set item total
                                        btn_total_price.setText(component.getPriceDetailData().getPayableAmount());
                                        break;
                                    }
                                }
                            }


                            // Notify the adapter
                            adapter_component.notifyDataSetChanged();

                        } else {

                            //Remove Cart Count
                            Utility.getInstance().removePreference(mContext, "CartCount");

                            //Manage Badge
                            fragmentInteractor.manageBadgeCount();

                            // Show data not found view
                            showErrorMsg(R.drawable.error_cart,
                                    Constants.getInstance().getLabel(17, getString(R.string.e532)),
                                    Constants.getInstance().getLabel(17, getString(R.string.e534)),
                                    Constants.getInstance().getLabel(1, getString(R.string.SHOPNOW)));

                        }
                    }
                }

                // The retry button on this error view reloads through callMyCartApi, so the
                // shipping fields are not sent again.
                @Override
                protected void onFailure(String errorCode, String errorMessage) {

                    // Check if fragment is added and visible
                    if (isAdded()) {

                        // Show no server erorr msg
                        showErrorMsg(R.drawable.error_server,
                                Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                                Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                                Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));

                    }
                }

            });
        } else {
            if (isAdded()) {

                // Show no internet error message
                showErrorMsg(R.drawable.error_internet,
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                        Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
            }
        }
    }

    /**
     * Reuses the guest layout to collect email and mobile for callUpdateUserApi. Values sent by
     * the server are filled in and locked: a non-blank email disables its field, a non-blank
     * number disables both the mobile field and the country picker. The login link is made
     * INVISIBLE, which keeps its space in the layout.
     */
    private void showUpdateUserPopup(String email, String number) {

        // Create the dialog layout
        updateUserDialog = new Dialog(mContext);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guest_popup, null);

        // Initialize all views
        LinearLayout ll_main = popupView.findViewById(R.id.ll_main);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_email = popupView.findViewById(R.id.tv_email);
        EditText et_email = popupView.findViewById(R.id.et_email);
        View view_email_underline = popupView.findViewById(R.id.view_email_underline);
        TextView tv_mobile = popupView.findViewById(R.id.tv_mobile);
        EditText et_mobile = popupView.findViewById(R.id.et_mobile);
        RelativeLayout rl_country_code = popupView.findViewById(R.id.rl_country_code);
        iv_country_code = popupView.findViewById(R.id.iv_country_code);
        tv_country_code = popupView.findViewById(R.id.tv_country_code);
        View view_mobile_underline = popupView.findViewById(R.id.view_mobile_underline);
        MaterialButton btn_save = popupView.findViewById(R.id.btn_save);
        TextView tv_have_account = popupView.findViewById(R.id.tv_have_account);
        tv_have_account.setVisibility(View.INVISIBLE);

        // Set labels
        tv_title.setText(Constants.getInstance().getLabel(1, getString(R.string.UPDATEINFORMATION)));
        tv_email.setText(Constants.getInstance().getLabel(6, getString(R.string.email)));

        if (!Utility.getInstance().isBlankString(email)) {
            et_email.setText(email);
            et_email.setEnabled(false);
        } else {
            et_email.setEnabled(true);
        }

        // Set country code flag and number
        if (Constants.getInstance().getCountry() != null &&
                Constants.getInstance().getCountry().getCountryData() != null && Constants.getInstance().getCountry().getCountryData().size() > 0) {
            Utility.getInstance().setImageResource(iv_country_code, Constants.getInstance().getCountry().getCountryData().get(0).getCountryFlag());
            tv_country_code.setText(Constants.getInstance().getCountry().getCountryData().get(0).getCountryCode());
        }

        tv_mobile.setText(Constants.getInstance().getLabel(6, getString(R.string.MOBILENO)));

        if (!Utility.getInstance().isBlankString(number)) {
            et_mobile.setText(number);
            et_mobile.setEnabled(false);
            rl_country_code.setEnabled(false);
        } else {
            et_mobile.setEnabled(true);
            rl_country_code.setEnabled(true);
        }

        btn_save.setText(Constants.getInstance().getLabel(1, getString(R.string.SAVE)));

        // Add country code click listener
        rl_country_code.setOnClickListener(view -> {
            if (Constants.getInstance().getCountry().getCountryData() != null && Constants.getInstance().getCountry().getCountryData().size() > 1) {
                Intent intent = new Intent(mContext, SelectCountryActivity.class);
                startActivityForResult(intent, 105);
            }
        });

        // Add save button click listener
        btn_save.setOnClickListener(view -> {

            // Create variables
            String s_email = et_email.getText().toString().trim();
            String s_countryCode = tv_country_code.getText().toString().trim();
            // Same check order as the guest dialog, but the minimum mobile length is 7 here:
            // "1234567" passes this dialog and fails the guest one.
            String s_mobile = et_mobile.getText().toString().trim();

            // Validation
            if (Utility.getInstance().isBlankString(s_email)) {

                // Invalid email
                et_email.setError(Constants.getInstance().getLabel(17, getString(R.string.e501)));

            } else if (Utility.getInstance().isEmailInvalid(s_email)) {

                // Invalid email
                et_email.setError(Constants.getInstance().getLabel(17, getString(R.string.e503)));

            } else if (Utility.getInstance().isBlankString(s_mobile)) {

                // Invalid mobile
                et_mobile.setError(Constants.getInstance().getLabel(17, getString(R.string.e507)));

            } else if (s_mobile.length() < 7) {

                // Invalid mobile
                et_mobile.setError(Constants.getInstance().getLabel(17, getString(R.string.e527)));

            } else {

                // Hit Update User API
                callUpdateUserApi(s_email, s_countryCode, s_mobile);
            }

        });

        // Set UI settings
        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
        Utility.getInstance().setTextViewUI(tv_title, null, null, null);
        Utility.getInstance().setTextViewUI(tv_email, null, null, null);
        Utility.getInstance().setEditTextUI(et_email, view_email_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_mobile, null, null, null);
        Utility.getInstance().setEditTextUI(et_mobile, view_mobile_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_country_code,
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFontSize(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getTextColor(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFont());
        Utility.getInstance().setButtonUI(btn_save, null, null, null, null, false);

        // Initialize the dialog
        updateUserDialog.setContentView(popupView);
        // updateUserDialog stays referenced so the next callUpdateUserApi response can close it.
        updateUserDialog.show();

    }

    /**
     * Shows one tap-target prompt on the wishlist icon from DashboardActivity's header view, so
     * the host must be that activity. Completing the sequence stores "1" in OnBoardingFlagCart,
     * the preference onCreateView checks.
     */
    private void showSequence() {

        ImageView wishlist = ((DashboardActivity) mContext).getHeaderView().findViewById(R.id.iv_wishlist);

        MaterialTapTargetSequence sequence = new MaterialTapTargetSequence();

        sequence.addPrompt(new MaterialTapTargetPrompt.Builder((Activity) mContext)

                .setTarget(wishlist)
                .setBackgroundColour(getResources().getColor(R.color.prompt_bg_color))
                .setPrimaryText("Wishlist")
                .setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold))
                .setSecondaryText("This is some amazing feature you should know about")
                .setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular))
                .setFocalPadding(R.dimen._40sdp)
                .setAutoDismiss(true)
                .setFocalColour(getResources().getColor(R.color.transparent))
                .create()
        ).setSequenceCompleteListener(() -> {
            // Save data in preferences
            Utility.getInstance().setPreference(mContext, "OnBoardingFlagCart", "1");

        }).show();


    }

    /**
     * Central click router. For product clicks positions[0] indexes list and [1] the product row
     * inside that component; quantity clicks add [2], the index into that row's quantity options;
     * shipping clicks use [0] for the component and [1] for the method. Unhandled types go to
     * ComponentEventHandler with the same list and adapter.
     */
    @Override
    public void onRecyclerClick(EnumClicks type, View view, int... positions) {

        switch (type) {

            case COMPONENT_ADDRESS:
                // Open Address screen
                Intent addressActivity = new Intent(mContext, SelectAddressActivity.class);
                startActivityForResult(addressActivity, 101);

                // The shipping flag is set on the tap itself, before any result arrives, so it
                // stays true even if the address picker is cancelled.
                isShippingComponentFlag = true;
                break;

            case COMPONENT_PURCHASED_PRODUCT:

                // Check if click is allowed or not
                ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList bean1 = list.get(positions[0]).getPurchasedProductData().getPurchasedProductLists().get(positions[1]);
                // Only rows with navigationFlag "1" and type "2" open ProductDetailActivity,
                // passing the row's query as url; its OK result (request 104) reloads the cart.
                if (bean1.getNavigationFlag().equalsIgnoreCase("1")) {

                    // Check for product
                    if (bean1.getType().equalsIgnoreCase("2")) {

                        // Open Product Detail screen
                        Intent i = new Intent(mContext, ProductDetailActivity.class);
                        i.putExtra("url", bean1.getQuery());
                        i.putExtra("isFromMyCart", true);
                        startActivityForResult(i, 104);
                    }
                }

                break;

            case COMPONENT_PURCHASED_PRODUCT_REMOVE:
                // Positions are saved because the answer arrives later as a separate DIALOG_
                // click, which does not use its own positions.
                selectedPosition = positions;

                // Show confirm cart delete dialog
                PopupBean.ComponentPopup bean2 = Constants.getInstance().getPopupDialog("confirmCartDelete");
                // When no confirmCartDelete popup is configured, nothing is shown and nothing is
                // removed.
                if (bean2 != null) {

                    // Show the dialog
                    Dialog dialog1 = Utility.getInstance().showComponentDialog((Activity) mContext, bean2.getComponentId(),
                            bean2.getConfirmCartDeleteData(), bean2.getConfirmCartDeleteUISettings(), onClick, true);
                    // The built dialog's title and description are overwritten with the ALERT and
                    // CONFIRMDELETECART labels.
                    TextView tv_dialog_title = dialog1.findViewById(R.id.tv_dialog_title);
                    TextView tv_dialog_description = dialog1.findViewById(R.id.tv_dialog_description);

                    // Set labels
                    tv_dialog_title.setText(Constants.getInstance().getLabel(1, getString(R.string.ALERT)));
                    tv_dialog_description.setText(Constants.getInstance().getLabel(1, getString(R.string.CONFIRMDELETECART)));
                }

                break;

            case DIALOG_CART_REMOVE:

                // Each cart change clears shippingID; the reload after the change sets it back to
                // "1" only if the server still reports a selected method, so validation() blocks
                // checkout until then.
                shippingID = "";

                // Close the dialog
                Utility.getInstance().closeComponentDialog((Activity) mContext);

                // Remove from Cart
                if (list.size() != 0) {

                    // Skipped when list is empty; otherwise selectedPosition from the earlier
                    // remove click indexes list as it stands now.
                    ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList bean = list.get(selectedPosition[0]).getPurchasedProductData().getPurchasedProductLists().get(selectedPosition[1]);

                    // Create list to add variant query
                    ArrayList<AddToCartBean.VarientQuery> variantQuery = new ArrayList<>();
                    // Variants become attribute/option pairs, or one blank pair when there are
                    // none, and travel as a JSON string that removeFromCart parses again.
                    if (bean.getVariant() != null && bean.getVariant().size() > 0) {
                        for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant v : bean.getVariant()) {
                            AddToCartBean x = new AddToCartBean();
                            String attributeId = v.getAttributeId();
                            String optionId = v.getOptionId();
                            variantQuery.add(x.new VarientQuery(attributeId, optionId));
                        }
                    } else {
                        AddToCartBean x = new AddToCartBean();
                        variantQuery.add(x.new VarientQuery("", ""));
                    }

                    // Remove product from cart
                    removeFromCart(bean.getId(), bean.getTempProductId(), bean.getItemId(), bean.getInstallationId(), bean.getWarrantyId(), new Gson().toJson(variantQuery));

                }

                break;

            case DIALOG_CART_MOVE_TO_WISHLIST:

                shippingID = "";

                // Close the dialog
                Utility.getInstance().closeComponentDialog((Activity) mContext);

                // Move from Cart to wishlist
                ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList bean = list.get(selectedPosition[0]).getPurchasedProductData().getPurchasedProductLists().get(selectedPosition[1]);

                // Create list to add variant query
                ArrayList<AddToCartBean.VarientQuery> variantQuery = new ArrayList<>();
                // Builds the same variant JSON as the remove case and hands the stored product to
                // callMoveToWishListApi.
                if (bean.getVariant() != null && bean.getVariant().size() > 0) {
                    for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant v : bean.getVariant()) {
                        AddToCartBean x = new AddToCartBean();
                        String attributeId = v.getAttributeId();
                        String optionId = v.getOptionId();
                        variantQuery.add(x.new VarientQuery(attributeId, optionId));
                    }
                } else {
                    AddToCartBean x = new AddToCartBean();
                    variantQuery.add(x.new VarientQuery("", ""));
                }

                // Move product to wishlist
                callMoveToWishListApi(bean.getId(), bean.getTempProductId(), bean.getItemId(), bean.getInstallationId(), bean.getWarrantyId(), new Gson().toJson(variantQuery));
                break;

            // The row's own move button moves the product straight away, with no confirm dialog,
            // using the click's own positions.
            case COMPONENT_PURCHASED_PRODUCT_MOVE:

                shippingID = "";

                // Move from Cart to wishlist
                ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList bean3 = list.get(positions[0]).getPurchasedProductData().getPurchasedProductLists().get(positions[1]);

                // Create list to add variant query
                ArrayList<AddToCartBean.VarientQuery> variantQuery3 = new ArrayList<>();
                if (bean3.getVariant() != null && bean3.getVariant().size() > 0) {
                    for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant v : bean3.getVariant()) {
                        AddToCartBean x = new AddToCartBean();
                        String attributeId = v.getAttributeId();
                        String optionId = v.getOptionId();
                        variantQuery3.add(x.new VarientQuery(attributeId, optionId));
                    }
                } else {
                    AddToCartBean x = new AddToCartBean();
                    variantQuery3.add(x.new VarientQuery("", ""));
                }

                // Move product to wishlist
                callMoveToWishListApi(bean3.getId(), bean3.getTempProductId(), bean3.getItemId(), bean3.getInstallationId(), bean3.getWarrantyId(), new Gson().toJson(variantQuery3));

                break;

            case COMPONENT_PURCHASED_PRODUCT_QTY:

                // Change quantity
                shippingID = "";

                ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList bean4 = list.get(positions[0]).getPurchasedProductData().getPurchasedProductLists().get(positions[1]);
                // count is the label of the chosen quantity option. When it equals the MORE label,
                // a dialog asks for a custom number; any other count goes straight to
                // callCheckQuantityApi.
                String qty = bean4.getQty().get(positions[2]).getCount();

                // Check for more string
                if (qty.equalsIgnoreCase(Constants.getInstance().getLabel(1, getString(R.string.MORE)))) {

                    // Show dialog
                    Dialog dialog = new Dialog(mContext);

                    // Inflate the layout
                    View dlayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_quantity, null);

                    // Initialize all views
                    LinearLayout ll_main = dlayout.findViewById(R.id.ll_main);
                    TextView tv_title = dlayout.findViewById(R.id.tv_title);
                    EditText et_quantity = dlayout.findViewById(R.id.et_quantity);
                    View view_quantity_underline = dlayout.findViewById(R.id.view_quantity_underline);
                    // Cancel closes the dialog and rebinds the rows from list, which is unchanged,
                    // so the row's quantity is drawn again from its existing data.
                    MaterialButton btn_cancel = dlayout.findViewById(R.id.btn_cancel);
                    // Save rejects a blank entry and any value that parses to zero or less, such
                    // as "0" or "-2"; "3" closes the dialog and goes to callCheckQuantityApi with
                    // the row's variant pairs.
                    MaterialButton btn_save = dlayout.findViewById(R.id.btn_save);

                    // Set labels
                    tv_title.setText(Constants.getInstance().getLabel(1, getString(R.string.Quantity)));
                    et_quantity.setHint(Constants.getInstance().getLabel(1, getString(R.string.placeholderQuantity)));
                    btn_cancel.setText(Constants.getInstance().getLabel(1, getString(R.string.CANCEL)));
                    btn_save.setText(Constants.getInstance().getLabel(1, getString(R.string.SAVE)));

                    // Add cancel click listener
                    btn_cancel.setOnClickListener(view1 -> {

                        // Dismiss the dialog
                        dialog.dismiss();

                        // Notify the adapter
                        adapter_component.notifyDataSetChanged();

                    });

                    // Add save click listener
                    btn_save.setOnClickListener(view1 -> {

                        // Get the quantity
                        String qty1 = et_quantity.getText().toString().trim();

                        // Check for empty case
                        if (Utility.getInstance().isBlankString(qty1)) {

                            // Show error message
                            et_quantity.setError(Constants.getInstance().getLabel(17, getString(R.string.e522)));

                        } else if (Integer.parseInt(qty1) <= 0) {

                            // Show error message
                            et_quantity.setError(Constants.getInstance().getLabel(17, getString(R.string.e523)));

                        } else {

                            // Dismiss the dialog
                            dialog.dismiss();

                            // Create list to add variant query
                            ArrayList<AddToCartBean.VarientQuery> variantQuery1 = new ArrayList<>();
                            // The variant pairs are built only after the entry passes, with one
                            // blank pair for rows without variants.
                            if (bean4.getVariant() != null && bean4.getVariant().size() > 0) {
                                for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant v : bean4.getVariant()) {
                                    AddToCartBean x = new AddToCartBean();
                                    String attributeId = v.getAttributeId();
                                    String optionId = v.getOptionId();
                                    variantQuery1.add(x.new VarientQuery(attributeId, optionId));
                                }
                            } else {
                                AddToCartBean x = new AddToCartBean();
                                variantQuery1.add(x.new VarientQuery("", ""));
                            }

                            // Hit Check Quantity API
                            callCheckQuantityApi(bean4.getId(), bean4.getTempProductId(), bean4.getItemId(), bean4.getInstallationId(), bean4.getWarrantyId(),
                                    new Gson().toJson(variantQuery1), et_quantity.getText().toString().trim());

                        }
                    });

                    // Set UI settings
                    ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
                    Utility.getInstance().setTextViewUI(tv_title, null, null, null);
                    Utility.getInstance().setEditTextUI(et_quantity, view_quantity_underline, null, null, null);
                    // Cancel is styled from the alreadyLogIn settings and Save from the general
                    // button settings.
                    Utility.getInstance().setButtonUI(btn_cancel,
                            Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getFontSize(),
                            Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getTextColor(),
                            Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getFont(),
                            Constants.getInstance().getUiSettings().getGeneralSetting().getAlreadyLogIn().getBackgroundColor(), false);
                    Utility.getInstance().setButtonUI(btn_save,
                            Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getFontSize(),
                            Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getTextColor(),
                            Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getFont(),
                            Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getBackgroundColor(), false);

                    // Display the dialog
                    dialog.setContentView(dlayout);
                    if (dialog.getWindow() != null) {
                        // SOFT_INPUT_STATE_VISIBLE together with requestFocus opens the keyboard
                        // on et_quantity as the dialog appears.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    et_quantity.requestFocus();
                    // Not cancelable, so back presses and outside taps do not close it; only
                    // Cancel or a valid Save do.
                    dialog.setCancelable(false);
                    dialog.show();

                } else {

                    // Create list to add variant query
                    ArrayList<AddToCartBean.VarientQuery> variantQuery1 = new ArrayList<>();
                    // Fixed counts skip the dialog; the chosen count is read again from the row's
                    // quantity options.
                    if (bean4.getVariant() != null && bean4.getVariant().size() > 0) {
                        for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant v : bean4.getVariant()) {
                            AddToCartBean x = new AddToCartBean();
                            String attributeId = v.getAttributeId();
                            String optionId = v.getOptionId();
                            variantQuery1.add(x.new VarientQuery(attributeId, optionId));
                        }
                    } else {
                        AddToCartBean x = new AddToCartBean();
                        variantQuery1.add(x.new VarientQuery("", ""));
                    }

                    // Hit Check Quantity API
                    callCheckQuantityApi(bean4.getId(), bean4.getTempProductId(), bean4.getItemId(), bean4.getInstallationId(), bean4.getWarrantyId(),
                            new Gson().toJson(variantQuery1), bean4.getQty().get(positions[2]).getCount());
                }

                break;

            case COMPONENT_PROMO_CODE:

                // Show promo code screen
                shippingID = "";

                // PromoCodeActivity's OK result (request 102) reloads the cart with the spinner.
                Intent intent1 = new Intent(mContext, PromoCodeActivity.class);
                startActivityForResult(intent1, 102);
                break;

            case COMPONENT_PROMO_CODE_APPLY:

                shippingID = "";

                // Check for data in edittext
                EditText et_promocode = view.findViewById(R.id.txt_cta);

                // The field is looked up in the clicked row's view under id txt_cta; a blank value
                // shows a banner and sends nothing, otherwise the untrimmed text becomes
                // applyCode.
                if (Utility.getInstance().isBlankString(et_promocode.getText().toString())) {

                    // Show error message
                    Utility.getInstance().showBanner(mContext, "", "Please enter promoCode");

                } else {

                    applyCode = et_promocode.getText().toString();

                    // Hit Apply Promocode API
                    callApplyPromoCodeApi();
                }

                break;

            case COMPONENT_PROMO_CODE_REMOVE:

                shippingID = "";

                // Clear promo code and remove the coupon
                EditText et_promocode1 = view.findViewById(R.id.txt_cta);
                // The field is cleared before the remove request is sent, whatever its outcome.
                et_promocode1.getText().clear();

                // Hit Remove PromoCode API
                callRemovePromoCodeApi();
                break;
            case COMPONENT_SHIPPING_METHOD:

                // method is the live shipping list of the tapped component, so the selection
                // changes below appear when the adapter rebinds.
                ArrayList<ComponentShippingMethodBeans.ActiveMethod> method = list.get(positions[0]).getShippingdata();

                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getComponentId() == "shippingMethods") {


                        method.addAll(list.get(i).getShippingdata());
                        break;
                    }
                }

                // Before the new selection is applied, shippingID becomes "1" if a method in this
                // list already had is_selected "1"; the shipping request's reply is scanned again
                // afterwards.
                for (int i = 0; i < method.size(); i++) {

                    if (method.get(i).getIs_selected().equals("1")) {

                        shippingID = "1";
                        break;
                    }
                }

                // Every method's selected state is cleared, then only the tapped one at
                // positions[1] is set, so a single choice shows as selected.
                for (ComponentShippingMethodBeans.ActiveMethod method1 : method) {
                    method1.setSelected(false);
                }

                Log.d("fffffff", "in handler");

                method.get(positions[1]).setSelected(true);
                adapter_component.notifyDataSetChanged();

                // Hit the shipping API
                code = method.get(positions[1]).getCarrier_code();
                // The chosen method's four values go into fields because callShippingApi reads
                // them from there.
                method_code = method.get(positions[1]).getMethod_code();
                method_title = method.get(positions[1]).getMethod_title();
                amount = method.get(positions[1]).getAmount();


                callShippingApi();


                break;
            // Types not handled above go to ComponentEventHandler with the shared list, the
            // adapter and this listener.
            default:

                // Pass all other clicks to ComponentEventHandler
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, type, view, positions);

                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement fragmentInteractor or this cast throws
        // ClassCastException; it is set here, before onCreateView, onResume and the callbacks use
        // it.
        fragmentInteractor = (fragmentInteractor) getActivity();
    }

    /**
     * Handles the results of the screens this fragment starts: 101 address picker, 102 promo
     * codes, 103 login, 104 product detail, 105 country picker. Results other than RESULT_OK
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 101:

                // Check result code
                if (resultCode == Activity.RESULT_OK) {

                    // Show swipe refresh loader
                    showSwipeRefreshLoader(true);

                    //Back button visible
                    fragmentInteractor.showBackButton(true);

                    // A chosen address turns both steps on before the reload, so the reloaded list
                    // keeps the address and shipping components and the next checkout click goes
                    // to validation().
                    isAddressComponentDisplayedFlag = true;
                    isShippingComponentFlag = true;

                    // Hit MyCart API again
                    callMyCartApi(false);
                }

                break;

            case 102:

                // Check result code
                if (resultCode == Activity.RESULT_OK) {

                    // Show swipe refresh loader
                    showSwipeRefreshLoader(true);

                    // Hit MyCart API again
                    callMyCartApi(false);
                }
                break;

            case 103:

                // Check result code
                if (resultCode == Activity.RESULT_OK) {

                    // close the guest dialog
                    if (guestDialog != null && guestDialog.isShowing()) {
                        // An open guest dialog is closed first, then the sync chain runs just as
                        // after guest account creation.
                        guestDialog.dismiss();
                    }

                    // Sync Local data with server
                    syncLocalCartDataWithServer();
                }

                break;

            case 104:

                // Check result code
                if (resultCode == Activity.RESULT_OK) {

                    // Show swipe refresh loader
                    showSwipeRefreshLoader(true);

                    // Hit MyCart API again
                    callMyCartApi(false);
                }

                break;

            case 105:

                if (resultCode == Activity.RESULT_OK) {

                    // Set country code flag and number
                    if (data != null && data.hasExtra("countryFlag")) {
                        // The picker may return the flag, the code or both; each is applied only
                        // when present, to the country views of the dialog built most recently.
                        Utility.getInstance().setImageResource(iv_country_code, data.getStringExtra("countryFlag"));
                    }

                    if (data != null && data.hasExtra("countryCode")) {
                        tv_country_code.setText(data.getStringExtra("countryCode"));
                    }
                }
                break;

        }
    }
}
