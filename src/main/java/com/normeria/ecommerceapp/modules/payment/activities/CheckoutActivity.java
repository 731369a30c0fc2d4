/*
 * Loads the payment screen's components from the server, shows them in a RecyclerView and places
 * an order with the payment method the user selected. onCreate binds the views and calls
 * callPaymentApi. On success, that call styles the screen from the response's general UI settings,
 * refills the list the adapter renders and copies the payable amount onto the price button.
 * Continue runs validation, which reads the selected payment id from that same list into
 * paymentId. callCreateOrderApi then either opens a gateway web view, whose outcome returns
 * through onActivityResult under request code 101, or goes straight to the order status screen.
 * The loader, error view, swipe spinner and Continue button's enabled state are all reset together
 * in hideErrorMsg.
 */
package com.normeria.ecommerceapp.modules.payment.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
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
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_payment.beans.ComponentPaymentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements OnRecyclerClickListener so that clicks from the adapter's items and from component
 * dialogs come back to onRecyclerClick.
 */
public class CheckoutActivity extends AppCompatActivity implements OnRecyclerClickListener {
    private Context mContext;

    private View toolbar, loader, error_view, toolbar_divider;
    private ImageView iv_back, iv_bg, iv_error;
    private TextView txt_title, txt_error_title, txt_error_msg;
    private LottieAnimationView iv_loader;
    private MaterialButton btn_error_cta, btn_total_price, btn_continue;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_checkout;
    private RelativeLayout rl_main;
    private LinearLayout ll_bottom;

    /**
     * One list instance is shared with the adapter, which receives it at construction. It is
     * cleared and refilled in place, never replaced, so the adapter keeps rendering this same
     * object; validation and ComponentEventHandler also read it.
     */
    private ArrayList<Component> list = new ArrayList<>();
    private ComponentAdapter adapter_component;
    /**
     * Passed to the adapter, to ComponentEventHandler and to the cancel dialog, so every click
     * path lands in onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;
    /**
     * Set only by validation. It is then sent with the create-order request and later logged as
     * the purchase event's orderId.
     */
    private String paymentId = "";

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Localisation is applied before setContentView, so the layout inflates under the chosen
        // locale.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_checkout);
        this.overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // initUI must run first, because the listener, styling and label steps all dereference the
        // views it binds.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // The first load shows the full-screen loader; swipe refreshes later pass false.
        callPaymentApi(true);
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);

        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = findViewById(R.id.toolbar_divider);

        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);

        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        ll_bottom = findViewById(R.id.ll_bottom);
        btn_total_price = findViewById(R.id.btn_total_price);
        btn_continue = findViewById(R.id.btn_continue);
        // The bottom bar stays hidden until setGeneralUiSettings has styled it from a successful
        // response.
        ll_bottom.setVisibility(View.GONE);

        refresh = findViewById(R.id.refresh);
        rv_checkout = findViewById(R.id.rv_checkout);
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        rv_checkout.setLayoutManager(new LinearLayoutManager(mContext));
        rv_checkout.setAdapter(adapter_component);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void setClickListener() {

        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });

        btn_total_price.setOnClickListener(v -> {
            onBackPressed();
        });

        btn_continue.setOnClickListener(v -> {
            // No order is created unless a selected payment item with a non-blank id is found.
            if (validation())
                callCreateOrderApi();

        });

        refresh.setOnRefreshListener(() -> {
            // No full loader here, because the SwipeRefreshLayout already shows its own spinner;
            // hideErrorMsg stops it when the response arrives.
            callPaymentApi(false);
        });

        btn_error_cta.setOnClickListener(v -> {
            // Retry from the error view reloads with the full-screen loader.
            callPaymentApi(true);
        });

    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);

    }

    /**
     * Styles the background, divider and bottom buttons from server settings. Color.parseColor
     * throws IllegalArgumentException on an unparseable colour string, and Integer.parseInt throws
     * NumberFormatException on a non-numeric border value; either would stop the success handler
     * before the list is filled.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings settings) {
        Utility.getInstance().setMediaData(iv_bg, settings.getMediaType(), settings.getBackgroundMediaData());
        toolbar_divider.setBackgroundColor(Color.parseColor(settings.getNavDividerColor()));

        // ColorStateList uses the first state set that matches the view. Since every entry in both
        // colour arrays is the same colour, the stroke looks the same in every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed

        };
        int[] colorArray = new int[]{
                Color.parseColor(settings.getNavDividerColorForButtons()),
                Color.parseColor(settings.getNavDividerColorForButtons()),
                Color.parseColor(settings.getNavDividerColorForButtons()),
                Color.parseColor(settings.getNavDividerColorForButtons()),

        };

        int[] colorArrayCheckout = new int[]{
                Color.parseColor(settings.getNavDividerColorForButtons()),
                Color.parseColor(settings.getNavDividerColorForButtons()),
                Color.parseColor(settings.getNavDividerColorForButtons()),
                Color.parseColor(settings.getNavDividerColorForButtons()),

        };

        ColorStateList strokeColorStateList = new ColorStateList(states, colorArray);
        btn_total_price.setStrokeColor(strokeColorStateList);
        // The border width comes from the settings as a string, e.g. "2" becomes a stroke width of
        // 2.
        btn_total_price.setStrokeWidth(Integer.parseInt(settings.getPriceBottomLabel().getBorderPixel()));

        ColorStateList strokeColorStateListCheckout = new ColorStateList(states, colorArrayCheckout);
        btn_continue.setStrokeColor(strokeColorStateListCheckout);
        btn_continue.setStrokeWidth(Integer.parseInt(settings.getContinueBottomButton().getBorderPixel()));

        Utility.getInstance().setButtonUI(btn_total_price, settings.getPriceBottomLabel().getFontSize(),
                settings.getPriceBottomLabel().getTextColor(), settings.getPriceBottomLabel().getFont(), settings.getPriceBottomLabel().getBackgroundColor(), false);

        Utility.getInstance().setButtonUI(btn_continue, settings.getContinueBottomButton().getFontSize(),
                settings.getContinueBottomButton().getTextColor(), settings.getContinueBottomButton().getFont(), settings.getContinueBottomButton().getBackgroundColor(), false);

        ll_bottom.setVisibility(View.VISIBLE);

    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.PAYMENT)));
        btn_continue.setText(Constants.getInstance().getLabel(10, getString(R.string.CONTINUE)));
    }

    /**
     * Shows the network error view, with a retry CTA, when no network is available. Otherwise the
     * request carries the customer, language and currency IDs from Constants. Both callbacks end
     * by hiding the loader and the swipe spinner, through hideErrorMsg or showErrorMsg.
     */
    private void callPaymentApi(Boolean withLoader) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (withLoader)
                showLoader();
            APIService.getInstance().getBaseUrl().payment_api(Constants.getInstance().getApiConsole().getPayment(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID())
                    .enqueue(new APICallBack<ComponentBean>() {
                        @Override
                        protected void onSuccess(ComponentBean bean) {
                            if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                                hideErrorMsg();
                                setGeneralUiSettings(bean.getGeneralUISettings());
                                // The list is cleared and refilled in place, then the adapter is
                                // notified, so the RecyclerView shows exactly the new components.
                                list.clear();
                                list.addAll(bean.getComponents());
                                adapter_component.notifyDataSetChanged();
                                // Takes the payable amount from the first component whose id
                                // equals "priceDetails", ignoring case. If there is none, the
                                // price button keeps its earlier text.
                                for (Component component :bean.getComponents()){
                                    if (component.getComponentId().equalsIgnoreCase("priceDetails")){
                                        btn_total_price.setText(component.getPriceDetailData().getPayableAmount());
                                        break;
                                    }
                                }

                            } else {
                                // The server's message becomes the title, with an empty body.
                                // Passing null for the CTA hides the retry button, though
                                // swipe-to-refresh still works.
                                showErrorMsg(R.drawable.error_data, bean.getMessage(), "", null);
                            }
                        }

                        @Override
                        protected void onFailure(String errorMessage, String errorDetail) {
                            // A transport or parsing failure shows the server error view with a
                            // retry CTA.
                            showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                        }
                    });
        } else {
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));

        }

    }

    private void showLoader() {
        // hideErrorMsg hides the loader too, so the loader must be made visible after this call,
        // not before.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the component list as well, so no stale components stay under the error view.
     */
    private void showErrorMsg(int imgDrawable, String txtTitle, String txtMsg, String cta) {
        hideErrorMsg();
        iv_error.setImageResource(imgDrawable);
        txt_error_title.setText(txtTitle);
        txt_error_msg.setText(txtMsg);
        // Null hides the CTA button. An empty string would still show it, with no text.
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        // Stopping the swipe spinner here also re-enables Continue, so every response path that
        // calls hideErrorMsg unlocks the button again.
        showSwipeRefreshLoader(false);
        error_view.setVisibility(View.GONE);
    }

    private void showSwipeRefreshLoader(boolean isLoader) {
        if (isLoader) {
            refresh.setRefreshing(true);
            // Continue stays disabled while the create-order request runs, so it cannot be tapped
            // again until hideErrorMsg re-enables it.
            btn_continue.setEnabled(false);
        } else {
            refresh.setRefreshing(false);
            btn_continue.setEnabled(true);
        }
    }

    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);
        // paymentId is reset on every attempt, so an id from an earlier selection can never carry
        // over.
        paymentId = "";
        for (Component component : list) {
            // Only the first component with id "payment" is checked. Within it, the first selected
            // item wins: if items A and B are both selected, A's id is used. The outer break stops
            // the scan even when no item in that component is selected.
            if (component.getComponentId().equalsIgnoreCase("payment")) {
                for (ComponentPaymentBean.PaymentData.PaymentItem paymentItem : component.getPaymentData().getPaymentItemArrayList()) {
                    if (paymentItem.isSelected()) {
                        paymentId = paymentItem.getPaymentId();
                        break;
                    }
                }
                break;
            }
        }

        // No payment component, no selected item, or a blank id all end here, with a banner and no
        // request.
        if (Utility.getInstance().isBlankString(paymentId)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e524)), null);
            return false;
        }
        return true;
    }

    private void callCreateOrderApi() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            showSwipeRefreshLoader(true);
            APIService.getInstance().getBaseUrl().createOrder_api(Constants.getInstance().getApiConsole().getCreateOrder(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), paymentId, Utility.getInstance().getDeviceUniqueId()).enqueue(new APICallBack<SuccessBean>() {
                @Override
                public void onSuccess(SuccessBean bean) {
                    // Stops the swipe spinner and re-enables Continue before the outcome is
                    // handled.
                    hideErrorMsg();
                    if (bean.getStatusCode() != Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // A non-success status keeps the user on checkout, with the server's
                        // message shown as a banner.
                        Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                    } else {
                        // A non-null, non-blank URL means the gateway flow. Request code 101 is
                        // the one onActivityResult matches.
                        if (bean.getUrl() != null && !Utility.getInstance().isBlankString(bean.getUrl())) {
                            // Open Payment Gateway Web
                            Intent goWeb = new Intent(mContext, WebViewActivity.class);
                            goWeb.putExtra("navTitle", getString(R.string.PAYMENT));
                            goWeb.putExtra("url", bean.getUrl());
                            // Passes a flag telling WebViewActivity that it was opened from
                            // checkout.
                            goWeb.putExtra("fromCheckout", true);
                            startActivityForResult(goWeb, 101);
                        } else {

                            Bundle bundle = new Bundle();
                            // Logs a set_checkout_option analytics event with a fixed step and
                            // option before leaving checkout.
                            bundle.putLong("checkout_step", 2);
                            bundle.putString("checkout_option", "Mastercard");
                            mFirebaseAnalytics.logEvent("set_checkout_option", bundle);

                            startActivity(new Intent(mContext, OrderStatusActivity.class));
                            // finishAffinity finishes this activity and the ones below it in the
                            // task, so back from order status cannot return to checkout.
                            finishAffinity();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage, String errorDetail) {
                    // After a failure Continue is enabled again and the screen keeps its
                    // components; only a banner reports the error.
                    hideErrorMsg();
                    Utility.getInstance().showBanner(mContext, getString(R.string.SERVERTITLE), getString(R.string.SERVERDESCRIPTION));
                }
            });
        } else {
            // Offline taps show a banner but leave the loaded components in place, unlike
            // callPaymentApi, which switches to the error view.
            Utility.getInstance().showBanner(mContext, getString(R.string.NETWORKTITLE), getString(R.string.NETWORKDESCRIPTION));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This transition mirrors the one used on entry, so the screen slides back out to the
        // right.
        this.overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks clicks, View itemView, int... positionArray) {
        switch (clicks) {
            // Confirming in the order cancel dialog closes it, opens the dashboard and clears the
            // task stack below.
            case DIALOG_ORDER_CANCEL_CONTINUE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                startActivity(new Intent(mContext, DashboardActivity.class));
                finishAffinity();
                break;
            default:
                // All other clicks are delegated together with the shared list and adapter, so the
                // handler can act on the same data this screen validates.
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, clicks, itemView, positionArray);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the gateway web view with RESULT_OK and data are handled. Any other
        // result code leaves the user on checkout with nothing changed.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // Payment success
            if (data.getBooleanExtra("paymentSuccess", false)) {

                Bundle bundle = new Bundle();
                // The purchase event's orderId is the selected payment id taken by validation.
                bundle.putString("orderId", paymentId);
                bundle.putString("ModeOfPayment","NetBanking");
                mFirebaseAnalytics.logEvent("purchase", bundle);

                startActivity(new Intent(mContext, OrderStatusActivity.class));
                finishAffinity();
            } else {
                // Payment not completed: offer the order cancel dialog
                PopupBean.ComponentPopup popup = Constants.getInstance().getPopupDialog("orderCancelDialog");
                // If no "orderCancelDialog" popup is configured, no dialog is shown and the user
                // stays on checkout.
                if (popup != null)
                    Utility.getInstance().showComponentDialog((Activity) mContext, popup.getComponentId(), popup.getOrderCancelDialogData(), popup.getOrderCancelDialogUISettings(), onClick, false);
            }
        }
    }
}
