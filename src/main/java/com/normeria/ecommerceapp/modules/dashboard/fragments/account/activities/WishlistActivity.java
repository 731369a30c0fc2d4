/*
 * Shows the user's wishlist as a list of server-described components in a RecyclerView, and
 * reloads it on every resume and on pull-to-refresh. callWishListApi builds a JSON product query
 * and posts it. For guests the query comes from liked products and moved items kept in
 * preferences; for signed-in users it is a single empty placeholder. On success the response
 * replaces the shared list that the ComponentAdapter renders. Deleting goes through a confirmation
 * dialog, whose confirm click calls removeFromWishList and then triggers a reload. Each new screen
 * state first goes through hideErrorMsg, which resets the loaders, refresh spinner and error view.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_wishlist.beans.ComponentWishlistBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.product.beans.AddToCartBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRecyclerClickListener so that the adapter's item clicks and the confirmation
 * dialog's button clicks both arrive in onRecyclerClick.
 */
public class WishlistActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private ImageView iv_bg, iv_back, iv_error;
    private TextView txt_title, txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private LottieAnimationView iv_loader, iv_page_loader;
    private RelativeLayout rl_main;
    private View toolbar, toolbar_divider, loader, error_view, page_loader;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_wishlist;
    private ComponentAdapter adapter_component;
    /**
     * The same instance is handed to the adapter in initUI. It is cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged redraws what was just loaded.
     */
    private ArrayList<Component> list = new ArrayList<>();
    private Context mContext;
    /**
     * Passed to the adapter, the confirmation dialog and ComponentEventHandler as their click
     * target.
     */
    private OnRecyclerClickListener onClick = this;
    private LinearLayoutManager llm;
    /**
     * Holds the click positions captured on a delete click: index 0 is the component and index 1
     * is the item within its wishlist data. It must be set by COMPONENT_WISH_LIST_DELETE before
     * DIALOG_CONFIRM_CLICK_TRUE reads it.
     */
    private int[] selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it takes effect before the layout is inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_wishlist);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // initUI must run first because the three setup calls after it use the views it looks up.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the full loader each time the screen returns to the foreground, which also
        // covers the first display after onCreate.
        callWishListApi(true);
    }

    private void initUI() {
        /*MAIN*/
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        /*TOOLBAR*/
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = findViewById(R.id.toolbar_divider);
        /*LOADER*/
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        /*ERROR VIEW*/
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);
        /*PAGE LOADER*/
        page_loader = findViewById(R.id.page_loader);
        iv_page_loader = page_loader.findViewById(R.id.iv_loader);
        /*MAIN*/
        refresh = findViewById(R.id.refresh);
        rv_wishlist = findViewById(R.id.rv_wishlist);

        // The adapter renders the shared list field and reports clicks to this activity.
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        llm = new LinearLayoutManager(mContext);
        rv_wishlist.setLayoutManager(llm);
        rv_wishlist.setAdapter(adapter_component);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh reloads without the full loader, because the refresh spinner already
        // shows progress.
        refresh.setOnRefreshListener(() -> callWishListApi(false));
        btn_error_cta.setOnClickListener(view -> {
            // The button's current text decides what it does. The SHOPNOW label is set only in the
            // non-success-status case, so it opens the dashboard and finishAffinity closes this
            // screen with the ones below it. Any other text is the retry label from a network or
            // server error, so the button reloads.
            if (btn_error_cta.getText().toString().equalsIgnoreCase(Constants.getInstance().getLabel(1, getString(R.string.SHOPNOW)))) {
                startActivity(new Intent(mContext, DashboardActivity.class));
                finishAffinity();
            } else {
                callWishListApi(true);
            }
        });

    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        Utility.getInstance().setLoaderViewUI(iv_page_loader);
    }

    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        //////////// BACKGROUND MEDIA DATA ////////////
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any other text.
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.WISHLIST)));
    }

    /**
     * When mIsLoadEnabled is true, the full-screen loader is shown; when false, the refresh
     * spinner is left as the only indicator. When offline, no request is made and the network
     * error view is shown instead.
     */
    private void callWishListApi(Boolean mIsLoadEnabled) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (mIsLoadEnabled) {
                showLoader();
            }

            /////////////////////  PREPARING PRODUCT QUERY /////////////////
            ArrayList<AddToCartBean> list = new ArrayList<>();
            {
                JSONObject obj = new JSONObject();
                // Guests have no server-side wishlist, so the product query is built from local
                // preferences.
                if (Constants.getInstance().isGuestUser()) {
                    HashMap<String, String> map;
                    // LocalLike holds a JSON map of product id to flag, and only entries flagged
                    // "1" are queried. For example, {"12":"1","15":"0"} yields one query bean, for
                    // product 12.
                    if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalLike"))) {
                        map = new HashMap<>();
                    } else {
                        Gson gson = new Gson();
                        map = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalLike"),
                                new TypeToken<HashMap<String, String>>() {
                                }.getType());
                    }

                    if (map != null && map.size() > 0) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            if (entry.getValue().equals("1")) {
                                ArrayList<AddToCartBean.VarientQuery> varientQueryArrayList = new ArrayList<>();
                                // A liked product gets a single empty attribute/option pair,
                                // meaning no specific variant.
                                varientQueryArrayList.add(new AddToCartBean().new VarientQuery("","")); //////// DEFAULT ATTRIBUTE //////
                                list.add(new AddToCartBean(entry.getKey(), "", "", "", "", "", "", "", varientQueryArrayList));
                            }
                        }
                    }
                    ArrayList<AddToCartBean> sortedList;
                    // LocalMoveToWishList holds whole AddToCartBean objects, with their variants,
                    // and these are appended to the query unchanged.
                    if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"))) {
                        sortedList = new ArrayList<>();
                    } else {
                        Gson gson = new Gson();
                        sortedList = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"), new TypeToken<ArrayList<AddToCartBean>>() {
                        }.getType());
                    }

                    if (sortedList != null && sortedList.size() > 0) {
                        list.addAll(sortedList);
                    }
                } else {
                    // For a signed-in user only one placeholder bean with an empty product id is
                    // sent; the customerId field below is what points the request at the user's
                    // data.
                    ArrayList<AddToCartBean.VarientQuery> varientQueryArrayList = new ArrayList<>();
                    varientQueryArrayList.add(new AddToCartBean().new VarientQuery("","")); //////// DEFAULT ATTRIBUTE //////
                    list.add(new AddToCartBean("", "", "", "", "", "", "", "", varientQueryArrayList));
                }
                // A JSONException is only printed, and the request is still sent with whatever
                // fields were put before the failure.
                try {
                    obj.put("customerId", Constants.getInstance().getCustomerID());
                    obj.put("langId", Constants.getInstance().getLanguageID());
                    obj.put("curId", Constants.getInstance().getCurrencyID());
                    obj.put("deviceType", Constants.getInstance().getDeviceType());
                    // The beans are serialised with Gson and parsed back into a JSONArray, so
                    // productQuery nests as an array rather than as an escaped string.
                    JSONArray productQueryArray = new JSONArray(new Gson().toJson(list));
                    obj.put("productQuery", productQueryArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody request = RequestBody.create(obj.toString(), MediaType.parse("application/json; charset=utf-8"));

                APIService.getInstance().getBaseUrl()
                        .wishList_api(Constants.getInstance().getApiConsole().getWishlist(), request)
                        .enqueue(new APICallBack<ComponentBean>() {
                            @Override
                            protected void onSuccess(ComponentBean model) {
                                // Called first in both branches so that the loader and the refresh
                                // spinner stop whatever the status code is.
                                hideErrorMsg();
                                if (model.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) { ///// SUCCESS
                                    setGeneralUiSettings(model.getGeneralUISettings());
                                    // Qualified with WishlistActivity.this because the local query
                                    // list declared above shadows the field.
                                    WishlistActivity.this.list.clear();
                                    WishlistActivity.this.list.addAll(model.getComponents());
                                    adapter_component.notifyDataSetChanged();
                                } else {
                                    // A non-success status shows the empty-wishlist state with the
                                    // SHOPNOW label, and the CTA handler treats that label as
                                    // navigation.
                                    showErrorMsg(R.drawable.error_wishlist, Constants.getInstance().getLabel(17, getString(R.string.e537)), Constants.getInstance().getLabel(17, getString(R.string.e538)), Constants.getInstance().getLabel(1, getString(R.string.SHOPNOW)));
                                }
                            }

                            @Override
                            protected void onFailure(String errorCode, String strErrorMsg) {
                                // A transport or server failure shows the server error with the
                                // retry label, so the CTA reloads.
                                showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                            }
                        });

            }

        } else {
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }

    }

    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * A null ctaTitle hides the button.
     */
    private void showErrorMsg(int drawable, String title, String subTitle, String ctaTitle) {
        hideErrorMsg();
        iv_error.setImageResource(drawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(subTitle);
        if (ctaTitle == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(ctaTitle);
        }
        // The list is emptied so that stale items are not left rendered behind the error view.
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every transient indicator at once: loader, refresh spinner, error view and page
     * loader. Each state change calls it first so that two states never show together.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        page_loader.setVisibility(View.GONE);
    }

    /**
     * Clears the loading and error indicators before showing the banner.
     */
    private void showBanner(String title, String description) {
        hideErrorMsg();
        Utility.getInstance().showBanner(mContext, title, description);
    }

    /**
     * variantJSON is the JSON array of attribute/option pairs built in onRecyclerClick, and it is
     * parsed back here to decide which removal path applies.
     */
    private void removeFromWishList(String productId, String tempProductId, String wishListId, String variantJSON) {
        // The spinner runs during removal and is stopped either by the reload's hideErrorMsg or by
        // the error branches below.
        refresh.setRefreshing(true);
        ////////// PRODUCT VARIANT //////////
        ArrayList<AddToCartBean.VarientQuery> variantList = new Gson().fromJson(variantJSON, new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
        }.getType());
        if (!Constants.getInstance().isGuestUser()) {
            if (Utility.getInstance().isNetworkAvailable(mContext)) {
                // For signed-in users the server call takes the product id and wishlist item id,
                // with "0" as the last argument.
                APIService.getInstance().getBaseUrl()
                        .addToWishList_api(Constants.getInstance().getApiConsole().getAddtowishlist(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), productId, wishListId, "0")
                        .enqueue(new APICallBack<SuccessBean>() {
                            @Override
                            protected void onSuccess(SuccessBean model) {
                                if (model.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) { ///// SUCCESS
                                    // The local like flag is cleared only when the item has no
                                    // real variant, that is, when the list is empty or its first
                                    // pair has a blank attribute or option. For example, [{"",""}]
                                    // clears the like for the product, while [{"7","3"}] leaves it
                                    // alone.
                                    if (variantList.size()<=0 || Utility.getInstance().isBlankString(variantList.get(0).getAttributeId()) || Utility.getInstance().isBlankString(variantList.get(0).getOptionId())) {
                                        ComponentEventHandler.getInstance().manageLikeDataInPreferences(mContext, productId, "0");
                                    }
                                    // Stores the wishlist count returned by the server in
                                    // preferences.
                                    Utility.getInstance().setPreference(mContext, "WishListCount", model.getWishlistCount());
                                    // Reloads without the full loader; the spinner set above stays
                                    // visible until that reload completes.
                                    callWishListApi(false);
                                } else {
                                    // On a non-success status the spinner is stopped here, because
                                    // no reload follows.
                                    refresh.setRefreshing(false);
                                    Utility.getInstance().showBanner(mContext, model.getMessage(), null);
                                }
                            }

                            @Override
                            protected void onFailure(String errorCode, String strErrorMsg) {
                                refresh.setRefreshing(false);
                                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                            }
                        });
            } else {
                refresh.setRefreshing(false);
                Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
            }
        }
        else if ( variantList==null || variantList.size()<=0 || Utility.getInstance().isBlankString(variantList.get(0).getAttributeId())|| Utility.getInstance().isBlankString(variantList.get(0).getOptionId())){
            // A guest item without a variant is a product-level like, so it is removed by setting
            // its LocalLike flag to "0".
            ComponentEventHandler.getInstance().manageLikeDataInPreferences(mContext, productId, "0");
            callWishListApi(false);
        }
        else{
            // A guest item with a variant lives in LocalMoveToWishList, so the matching entry is
            // removed there and the list is saved back.
            ArrayList<AddToCartBean> sortedList;
            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"))) {
                sortedList = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                sortedList = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"), new TypeToken<ArrayList<AddToCartBean>>() {
                }.getType());
            }

            for (AddToCartBean list : sortedList) {
               // An entry matches only when the product id, the temp product id and the serialised
               // variant JSON are all equal, ignoring case. Because the variants are compared as
               // JSON text, their order and field order must match what was built in
               // onRecyclerClick.
               if(list.getProductId().equalsIgnoreCase(productId) && new Gson().toJson(list.getVarientQuery()).equalsIgnoreCase(variantJSON) && list.getTempProductId().equalsIgnoreCase(tempProductId) ) {
                   sortedList.remove(list);
                   Utility.getInstance().setPreference(mContext, "LocalMoveToWishList", new Gson().toJson(sortedList));
                   // The loop exits right after removing from the list it is iterating, so the
                   // iterator is never advanced over the changed list. Only the first matching
                   // entry is removed.
                   break;
               }
            }
            callWishListApi(false);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the reverse of the slide-in animation from onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks eventName, View view, int... i) {
        switch (eventName) {
            case COMPONENT_WISH_LIST_DELETE:
                ////////////// CUSTOM DIALOG DYNAMIC /////////
                selectedPosition = i;
                // The dialog layout comes from popup configuration looked up by key. If it is
                // missing, no dialog appears, although the position is already stored.
                PopupBean.ComponentPopup popupBean = Constants.getInstance().getPopupDialog("confirmationDialog");
                if (popupBean != null) {
                    // onClick is passed so that the dialog's confirm and cancel buttons come back
                    // here as DIALOG_CONFIRM_CLICK_TRUE or DIALOG_CONFIRM_CLICK_FALSE.
                    Dialog dialog = Utility.getInstance().showComponentDialog((WishlistActivity) mContext, popupBean.getComponentId(), popupBean.getConfirmationDialogData(), popupBean.getConfirmationDialogUISettings(), onClick, true);
                    TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
                    TextView tv_dialog_description = dialog.findViewById(R.id.tv_dialog_description);
                    //////// PREPARING POPUP DATA //////////////
                    tv_dialog_title.setText(Constants.getInstance().getLabel(1, getString(R.string.ALERT)));
                    tv_dialog_description.setText(Constants.getInstance().getLabel(1, getString(R.string.CONFIRMDELETEWISHLIST)));
                }

                break;
            case DIALOG_CONFIRM_CLICK_TRUE:
                // Reads the component and item positions stored by the earlier delete click to
                // find the item the user confirmed.
                ComponentWishlistBean.WishlistData.WishlistItem wishlistItem = list.get(selectedPosition[0]).getWishlistData().getWishlistItemArrayList().get(selectedPosition[1]);
                // The dialog is closed before removal starts, so only the refresh spinner shows
                // progress.
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                ////////// PRODUCT VARIANT //////////
                ArrayList<AddToCartBean.VarientQuery> variantList = new ArrayList<>();
                // Each variant becomes an attribute/option pair. An item without variants gets one
                // empty pair, which removeFromWishList treats as a product-level like.
                if (wishlistItem.getVariant() != null && wishlistItem.getVariant().size() > 0) {
                    for (ComponentWishlistBean.WishlistData.WishlistItem.Variant variants : wishlistItem.getVariant()) {
                        variantList.add(new AddToCartBean().new VarientQuery(variants.getAttributeId(), variants.getOptionId()));
                    }
                } else {
                    variantList.add(new AddToCartBean().new VarientQuery("",""));
                }
                removeFromWishList(wishlistItem.getId(),wishlistItem.getTempProductId(), wishlistItem.getWishlistItemId(), new Gson().toJson(variantList));
                break;
            case DIALOG_CONFIRM_CLICK_FALSE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                break;
            default:
                // Any other event is handed to the shared component handler together with this
                // screen's list, adapter and click target.
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, eventName, view, i);
                break;

        }

    }
}
