/*
 * Shows a home screen built from a list of server-defined components in a RecyclerView.
 * onCreateView wires the views and the adapter, then loadHomeApiCache either shows the cached
 * response from HomeApi.txt and starts a silent network refresh, or runs a full load with the
 * loader and error screens. A successful response takes one of three paths: it opens the update
 * dialog, opens a web page and finishes the task during maintenance, or saves itself to the cache
 * and rebinds the list when it differs from the cache. Component clicks return to onRecyclerClick,
 * which handles category and update-dialog taps itself and passes every other type to
 * ComponentEventHandler with the shared list and adapter.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_category.beans.ComponentCategoryBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.interfaces.fragmentInteractor;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Implements OnRecyclerClickListener so the adapter and dialogs can report taps back here through
 * onClick.
 */
public class HomeFragment extends Fragment implements OnRecyclerClickListener {

    /**
     * Root view inflated in onCreateView; initUI finds every other view through it.
     */
    private View itemView;
    private RelativeLayout rl_main;
    private fragmentInteractor fragmentInteractor;
    private ImageView iv_bg,iv_Loyalty;

    //loader error layout
    private View loader, error_view;
    private LottieAnimationView iv_loader;
    private ImageView iv_error;
    private TextView txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    /**
     * Pull-to-refresh container; its spinner is stopped in hideErrorMsg and in the update-dialog
     * branch of callHomeApi.
     */
    private SwipeRefreshLayout refresh;

    private RecyclerView recycler_home;
    /**
     * Single list instance shared with adapter_component and ComponentEventHandler; every rebind
     * clears and refills this same object rather than replacing it.
     */
    private ArrayList<Component> list;
    private ComponentAdapter adapter_component;

    private Context mContext;
    /**
     * Refers to this fragment and is set at construction, so it is ready when initUI hands it to
     * the adapter and when the update dialog receives it.
     */
    private OnRecyclerClickListener onClick = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();

        // initUI must run first, because the listener setup, the UI settings and the cache load
        // all use the views, list and adapter it creates.
        initUI();
        setClickListener();
        setUiSettings();

        //Load the locally cached home api response, then refresh it from the server
        loadHomeApiCache();

        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible components on return and refreshes the badges through the host that
        // onAttach bound.
        adapter_component.notifyDataSetChanged();
        fragmentInteractor.manageBadgeCount();
    }

    private void initUI() {
        rl_main = itemView.findViewById(R.id.rl_main);

        iv_bg = itemView.findViewById(R.id.iv_bg);


        loader = itemView.findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);

        error_view = itemView.findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        refresh = itemView.findViewById(R.id.refresh);
        recycler_home = itemView.findViewById(R.id.recycler_home);

        list = new ArrayList<>();
        // The adapter gets the same list that the load methods later clear and refill, so
        // notifyDataSetChanged alone is enough to redraw it.
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        recycler_home.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_home.setAdapter(adapter_component);
    }


    private void setClickListener() {
        refresh.setOnRefreshListener(() -> {
            // Pull-to-refresh skips the full-screen loader because the swipe spinner is already
            // showing, but passes true for bool_errorFound, so the list is always rebound and
            // failures show the error view.
            callHomeApi(false, true);
        });

        btn_error_cta.setOnClickListener(view -> {
            // Retry from the error view shows the loader and forces a rebind, the same as a first
            // load with no cache.
            callHomeApi(true, true);
        });
    }


    private void setUiSettings() {
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    /**
     * Applies the response's general settings: background media, toolbar divider colour and
     * notification dot through Utility and the host, then the cart and wishlist badge counts.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings, String notification, String cartCount, String wishlistCount) {
        //set background image
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());

        fragmentInteractor.changeToolbarDividerColor(generalUISettings.getNavDividerColor());
        fragmentInteractor.showNotificationDot(generalUISettings.getNotificatioDotColor(), notification);

        //Save cart and wishlist counts in the preferences and refresh the badges
        Utility.getInstance().setPreference(mContext, "CartCount", cartCount);
        Utility.getInstance().setPreference(mContext, "WishListCount", wishlistCount);
        // Runs after both preference writes so the badge refresh comes after the new counts are
        // stored.
        fragmentInteractor.manageBadgeCount();

    }


    //This function will check if the api file exist locally then load it, else hit the home api. This will also compare the
    // api response and reload the fresh data if the response has been updated.
    private void loadHomeApiCache(){
        // The cache path needs HomeApi.txt on disk; without it nothing is shown until the network
        // call returns.
        if (Utility.getInstance().isFileCreated(mContext, "HomeApi.txt")){
            ComponentBean modelStaticResponse = Constants.getInstance().getApiCache("HomeApi.txt");

            hideErrorMsg();
            setGeneralUiSettings(modelStaticResponse.getGeneralUISettings(), modelStaticResponse.getNotificationFlag(),modelStaticResponse.getCartCount(),modelStaticResponse.getWishlistCount());
            list.clear();
            list.addAll(modelStaticResponse.getComponents());
            adapter_component.notifyDataSetChanged();

            //initiate a background call and overwrite the response if there is any update
            callHomeApi(false, false);
        } else {
            // With no cache there is no fallback content, so the loader shows and any failure
            // becomes a visible error.
            callHomeApi(true, true);
        }
    }

    /**
     * Follows the same flow as callHomeApi with the same success and failure branches, but loads
     * the component feed from a fixed address with no customer, language or device parameters.
     */
    private void callStaticHomeApi(Boolean bool_showLoader, Boolean bool_errorFound) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (bool_showLoader) showLoader();
            Call<ComponentBean> call = APIService.getInstance().getBaseUrl().static_home_api("http://203.0.113.10/DemoStore/API/SampleFeed.json");
            call.enqueue(new APICallBack<ComponentBean>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                protected void onSuccess(ComponentBean model) {
                    if (isAdded()){
                        if (model.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS){
                            if (!model.getUpdateFlagAndroid().equalsIgnoreCase("0")){ //update available
                                PopupBean.ComponentPopup componentPopup = Constants.getInstance().getPopupDialog("forceUpdateDialog");
                                if (componentPopup != null) {
                                    Utility.getInstance().showComponentDialog((Activity) mContext, componentPopup.getComponentId(), componentPopup.getForceUpdateDialogData(), componentPopup.getForceUpdateDialogUISettings(), onClick, model.getUpdateFlagAndroid().equalsIgnoreCase("1"));
                                }
                            } else { //no update
                                if (model.getAppUnderMaintainenceFlag().equalsIgnoreCase("1")){ //under maintenance
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", model.getPageLoadUrl());
                                    startActivity(intent);
                                    if (getActivity() != null)
                                        getActivity().finishAffinity();
                                } else {
                                    //check if existing data is being updated or not
                                    ComponentBean modelComparison = Constants.getInstance().getApiCache("HomeApi.txt");
                                    
                                    // Changed content, or a call that reports errors, saves the
                                    // response to the cache and rebinds the list; an identical
                                    // background response leaves the screen as it is.
                                    if (!new Gson().toJson(modelComparison).equalsIgnoreCase(new Gson().toJson(model)) || bool_errorFound) {
                                        Utility.getInstance().saveFileInStorage(mContext, "HomeApi.txt", model);

                                        hideErrorMsg();
                                        setGeneralUiSettings(model.getGeneralUISettings(), model.getNotificationFlag(),model.getCartCount(),model.getWishlistCount());
                                        list.clear();
                                        list.addAll(model.getComponents());
                                        adapter_component.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            if (bool_errorFound)
                                showErrorMsg(R.drawable.error_data, model.getMessage(), "", null);
                        }
                    }
                }

                @Override
                protected void onFailure(String message, String desc) {
                    if (isAdded())
                        if (bool_errorFound)
                            showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            //network error
            if (isAdded())
                if (bool_errorFound)
                    showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }


    private void callHomeApi(Boolean bool_showLoader, Boolean bool_errorFound) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (bool_showLoader) showLoader();
            // Builds the home request from the home path in the API console settings. It adds the
            // customer, language and currency ids, the device type, the unique device id, the
            // platform and app version strings, and the last segment of the base URL. For example,
            // a base URL whose path is /api/shop gives shop.
            Call<ComponentBean> call = APIService.getInstance().getBaseUrl().home_api(Constants.getInstance().getApiConsole().getHome(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getCurrencyID(),
                    Constants.getInstance().getDeviceType(),
                    Utility.getInstance().getDeviceUniqueId(),
                    "android",
                    "1.0.26",
                    Uri.parse(Constants.getInstance().getBaseURL()).getLastPathSegment());
            call.enqueue(new APICallBack<ComponentBean>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                protected void onSuccess(ComponentBean model) {
                    // Every callback first checks isAdded, because the response can arrive after
                    // the fragment is detached, when getString and startActivity would throw.
                    if (isAdded()){
                        if (model.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS){
                            // Any update flag other than "0" opens the update dialog. Its last
                            // argument is true only when the flag equals "1", ignoring case, so a
                            // flag of "2" opens the dialog with false.
                            if (!model.getUpdateFlagAndroid().equalsIgnoreCase("0")){ //update available
                                // This branch never reaches hideErrorMsg, so the loader and the
                                // refresh spinner are stopped here.
                                loader.setVisibility(View.GONE);
                                refresh.setRefreshing(false);
                                PopupBean.ComponentPopup componentPopup = Constants.getInstance().getPopupDialog("forceUpdateDialog");
                                // The dialog appears only when a forceUpdateDialog popup is
                                // configured; without one the response ends with no visible
                                // change.
                                if (componentPopup != null) {
                                    Utility.getInstance().showComponentDialog((Activity) mContext, componentPopup.getComponentId(), componentPopup.getForceUpdateDialogData(), componentPopup.getForceUpdateDialogUISettings(), onClick, model.getUpdateFlagAndroid().equalsIgnoreCase("1"));
                                }
                            } else { //no update
                                // Maintenance mode opens the page URL in WebViewActivity, and
                                // finishAffinity closes this task's activities so the user cannot
                                // go back to the home screen.
                                if (model.getAppUnderMaintainenceFlag().equalsIgnoreCase("1")){ //under maintenance
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", model.getPageLoadUrl());
                                    startActivity(intent);
                                    if (getActivity() != null)
                                        getActivity().finishAffinity();
                                } else {
                                    //check if existing data is being updated or not
                                    ComponentBean modelComparison = Constants.getInstance().getApiCache("HomeApi.txt");

                                    // Compares the fresh response with the cache by serializing
                                    // both with Gson and comparing the JSON text, ignoring case.
                                    // For a background refresh, where bool_errorFound is false, an
                                    // identical response changes nothing and the cached list stays
                                    // on screen. A first load, retry or pull-to-refresh passes
                                    // true and always saves and rebinds.
                                    if (!new Gson().toJson(modelComparison).equalsIgnoreCase(new Gson().toJson(model)) || bool_errorFound) {
                                        Utility.getInstance().saveFileInStorage(mContext, "HomeApi.txt", model);

                                        // hideErrorMsg also empties the list, so it must run
                                        // before addAll and never after it.
                                        hideErrorMsg();
                                        setGeneralUiSettings(model.getGeneralUISettings(), model.getNotificationFlag(),model.getCartCount(),model.getWishlistCount());
                                        list.clear();
                                        list.addAll(model.getComponents());
                                        adapter_component.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // Non-success status: only calls with bool_errorFound show the
                            // data-error view, with the server message and no button because cta
                            // is null. Background refreshes stay silent and keep the cached list.
                            if (bool_errorFound)
                                showErrorMsg(R.drawable.error_data, model.getMessage(), "", null);
                        }
                    }
                }

                @Override
                protected void onFailure(String message, String desc) {
                    // A transport failure shows the server-error view with a retry button, again
                    // only when bool_errorFound is set.
                    if (isAdded())
                        if (bool_errorFound)
                            showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            //network error
            if (isAdded())
                if (bool_errorFound)
                    showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }


    //show/hide loader and error
    private void showLoader() {
        // hideErrorMsg also empties the list, so the loader appears over a blank screen rather
        // than over stale components.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }
    /**
     * Starts from hideErrorMsg, which empties the list, so the error view never sits above old
     * components. A null cta hides the button; an empty desc, as in the data-error case, still
     * sets empty text.
     */
    private void showErrorMsg(int drawable, String title, String desc, String cta) {
        hideErrorMsg();

        iv_error.setImageResource(drawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(desc);
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }

        error_view.setVisibility(View.VISIBLE);
    }
    /**
     * Resets every transient state: the loader is hidden, the refresh spinner is stopped, the
     * error view is hidden and the component list is emptied. Callers that have data refill the
     * list right after calling it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);

        list.clear();
        adapter_component.notifyDataSetChanged();
    }





    //GLOBAL CLICK LISTENER
    @Override
    public void onRecyclerClick(EnumClicks type, View v, int... pos) {
        switch (type) {
            // For category taps, pos[0] indexes the component in list and pos[1] the category
            // inside it; for example, pos {2, 0} opens the first category of the third component.
            case COMPONENT_CATEGORY:
                // directly open category Module
                ComponentCategoryBean.CategoryData.CategoryList categoryList = list.get(pos[0]).getCategoryData().getCategoryLists().get(pos[1]);
                fragmentInteractor.loadCategoriesFragment(categoryList.getId());
                break;
            case DIALOG_FORCED_UPDATE:
                String appPackageName = mContext.getPackageName();
                // Tries the market URI first and falls back to the store's web page when no app
                // handles it. The finally block closes the task in both cases, even if the
                // fallback also throws.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } finally {
                    ((Activity)mContext).finishAffinity();
                }
                break;
            default:
                // Every other click type goes to ComponentEventHandler with the shared list and
                // adapter, so it can act on the tapped component and update the list.
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, type, v, pos);
                break;
        }
    }

    /**
     * onAttach runs before onCreateView and onResume, so fragmentInteractor is set before any
     * badge or toolbar call. The cast throws ClassCastException if the host activity does not
     * implement fragmentInteractor.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //the host activity implements fragmentInteractor
        fragmentInteractor = (fragmentInteractor) getActivity();
    }
}
