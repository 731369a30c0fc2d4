/*
 * Shows the account screen as a RecyclerView of server-described components, first restoring the
 * last saved response from the "MyAccountApi.txt" file and then refreshing it from the network.
 * onCreateView binds the views, wires refresh and retry, styles the loader and error views, then
 * loads the cache. Each path that renders data calls hideErrorMsg, then setGeneralUiSettings, then
 * refills the shared list and notifies the adapter. Row taps arrive in onRecyclerClick with a
 * component index and a row index; a tap opens another screen, opens a confirmation dialog whose
 * answer comes back to the same method, or is handed to ComponentEventHandler. Logout and account
 * deletion clear stored user and local data before restarting at the login screen.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_myaccount.beans.ComponentMyAccountBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.interfaces.fragmentInteractor;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.ContactUsActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyLoyaltyActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyProfileActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyReviewsActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.NotificationActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.PoliciesActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.WishlistActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrdersActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SelectLanguageActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.ProgressDialog;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/**
 * Acts as its own OnRecyclerClickListener, so both adapter rows and the confirmation dialogs
 * report their clicks back to onRecyclerClick.
 */
public class AccountFragment extends Fragment implements OnRecyclerClickListener {
    private View itemView, loader, error_view;
    private Context mContext;
    private ImageView iv_error, iv_bg;
    private TextView txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_account;
    private LottieAnimationView iv_loader;
    /**
     * The one backing list given to ComponentAdapter; every refresh changes this instance in place
     * with clear and addAll, then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private ArrayList<Component> list = new ArrayList<>();
    /**
     * Handed to the adapter, the component dialogs and ComponentEventHandler, so all their click
     * events end up in onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;
    private ComponentAdapter adapter_component;
    private RelativeLayout rl_main;
    /**
     * Set in onAttach from the host activity and used to recolor the toolbar divider and to update
     * badge counts.
     */
    private fragmentInteractor fragmentInteractor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_account, container, false);
        // The host activity; later code casts it to Activity for dialogs, the progress dialog and
        // finishAffinity.
        mContext = getActivity();
        // Order matters: initUI finds the views and creates the adapter that setClickListener,
        // setUiSettings and loadMyAccountApiCache all use.
        initUI();
        setClickListener();
        setUiSettings();
        loadMyAccountApiCache();
        return itemView;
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
        rv_account = itemView.findViewById(R.id.rv_account);
        // The adapter is built around the shared list and this fragment as click listener, before
        // any data exists; rows appear once the list is filled.
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        rv_account.setLayoutManager(new LinearLayoutManager(mContext));
        rv_account.setAdapter(adapter_component);
    }

    private void setClickListener() {
        // Pull-to-refresh skips the full-screen loader because the swipe spinner is already
        // visible, but still shows errors; every outcome with errors shown ends in hideErrorMsg,
        // which stops the spinner.
        refresh.setOnRefreshListener(() -> callMyAccountApi(false, true));
        // Retry from the error view shows the loader and reports errors again, like a first load.
        btn_error_cta.setOnClickListener(view -> callMyAccountApi(true, true));
    }

    private void setUiSettings() {
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        // Uses fragmentInteractor, which onAttach sets before onCreateView runs, so this works on
        // every load path.
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        fragmentInteractor.changeToolbarDividerColor(generalUISettings.getNavDividerColor());
    }

    private void loadMyAccountApiCache() {
        if (Utility.getInstance().isFileCreated(mContext, "MyAccountApi.txt")) {
            ComponentBean bean = Constants.getInstance().getApiCache("MyAccountApi.txt");
            // The cache is shown only when it belongs to the current user: a cached response with
            // no id matches a blank customer id, and one with an id matches the same customer id
            // ignoring case. For example, a cache saved as a guest (id null) is reused while no
            // one is signed in, but after signing in with a customer id it falls to the else
            // branch and reloads with the loader.
            if ((bean.getId() == null && Utility.getInstance().isBlankString(Constants.getInstance().getCustomerID()))
                    || (bean.getId() != null && bean.getId().equalsIgnoreCase(Constants.getInstance().getCustomerID()))) {
                hideErrorMsg();
                setGeneralUiSettings(bean.getGeneralUISettings());
                list.clear();
                list.addAll(bean.getComponents());
                adapter_component.notifyDataSetChanged();
                // After showing the cache, refresh quietly: no loader and no error view, so a
                // failed request leaves the cached screen in place.
                callMyAccountApi(false, false);
            } else {
                // Cache belongs to another user, so nothing from it is shown and a full load with
                // loader and errors runs instead.
                callMyAccountApi(true, true);
            }

        } else {
            callMyAccountApi(true, true);
        }
    }

    /**
     * flag decides whether the full-screen loader appears; isErrorShow decides both whether
     * failures replace the screen with the error view and whether a successful response is always
     * saved and re-rendered.
     */
    private void callMyAccountApi(Boolean flag, boolean isErrorShow) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (flag)
                showLoader();
            // The endpoint path comes from the API console, and the request carries customer,
            // language, currency and device type plus the fixed platform value "android".
            APIService.getInstance().getBaseUrl().myAccount_api(Constants.getInstance().getApiConsole().getMyAccount(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), Constants.getInstance().getDeviceType(), "android").enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean bean) {
                    // Callbacks can arrive after the fragment is detached; isAdded guards the view
                    // updates and getString, which needs an attached fragment.
                    if (isAdded()) {
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                            ComponentBean apiCache = Constants.getInstance().getApiCache("MyAccountApi.txt");
                            // Compares the Gson JSON of the saved and the new response, ignoring
                            // case, so a quiet refresh only rebuilds the list when something
                            // changed; with isErrorShow true the response is always saved and
                            // shown, which also clears the loader or swipe spinner.
                            if (!new Gson().toJson(apiCache).equalsIgnoreCase(new Gson().toJson(bean)) || isErrorShow) {
                                // Saved before rendering, so the next time the screen opens it
                                // starts from this response.
                                Utility.getInstance().saveFileInStorage(mContext, "MyAccountApi.txt", bean);
                                hideErrorMsg();
                                setGeneralUiSettings(bean.getGeneralUISettings());
                                list.clear();
                                list.addAll(bean.getComponents());
                                adapter_component.notifyDataSetChanged();
                            }
                        } else {
                            // A non-success status shows the server message as the title, with an
                            // empty description and a null button, so the error view offers no
                            // retry button.
                            if (isErrorShow)
                                showErrorMsg(R.drawable.error_data,
                                        bean.getMessage(),
                                        "",
                                        null);
                        }
                    }
                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                    if (isAdded()) {
                        // Transport failures show the server error with the retry button, whose
                        // click repeats a full load.
                        if (isErrorShow)
                            showErrorMsg(R.drawable.error_server,
                                    Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                                    Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                                    Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                    }
                }
            });

        } else {
            // With no network the request is never sent; the error is shown only when the fragment
            // is attached and errors are wanted.
            if (isAdded() && isErrorShow)
                showErrorMsg(R.drawable.error_internet,
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                        Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    private void showLoader() {
        // hideErrorMsg also empties the list, so the loader replaces any content already shown.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg(int drawable, String title, String message, String button) {
        // Every error first goes through hideErrorMsg, which empties the list, so the error view
        // never sits over old rows.
        hideErrorMsg();
        iv_error.setImageResource(drawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(message);
        // Only null hides the button; any string, empty or not, shows it with that text.
        if (button == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(button);
        }
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three states, loader, swipe spinner and error view, and also empties the list, so
     * callers that show data must refill the list after calling this.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        list.clear();
        adapter_component.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field of the same name and is cast to Activity for the progress
     * dialog and finishAffinity.
     */
    private void callLogoutApi(final Context mContext) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // The progress dialog is shown before the request and dismissed first in both
            // callbacks.
            ProgressDialog.showDialog((Activity) mContext);
            APIService.getInstance().getBaseUrl().logout_api(Constants.getInstance().getApiConsole().getLogout(),
                    Constants.getInstance().getCustomerID()).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean bean) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // Removes the stored customer and user data and the local lists, then
                        // starts login; finishAffinity finishes this activity and those below it
                        // in the task, so going back does not return to signed-in screens.
                        Utility.getInstance().removePreference(mContext, "CustomerId");
                        Utility.getInstance().removePreference(mContext, "UserData");
                        clearLocalCacheData();
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity) mContext).finishAffinity();
                    } else {
                        Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                }
            });

        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    /**
     * Ends the same way as logout, but sends a body shaped like {"requestArray": {"customerId":
     * ...}} to a full URL built here instead of a path from the API console.
     */
    private void callDeleteUserApi(final Context mContext) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog((Activity) mContext);

            JsonObject jsonRequestArray = new JsonObject();
            try {
                jsonRequestArray.addProperty("customerId", Constants.getInstance().getCustomerID());
            } catch (JsonIOException e) {
                e.printStackTrace();
            }

            JsonObject jsonParams = new JsonObject();
            try {
                jsonParams.add("requestArray", jsonRequestArray);
            } catch (JsonIOException e) {
                e.printStackTrace();
            }

            String url = new StringBuilder().append("https://shop.example/").append("rest/V1/ecomapi/deleteUser").toString();
            APIService.getInstance().getBaseUrl().delete_api(url, jsonParams).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean bean) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    // The toast shows the server message for either status; a non-success status
                    // shows it again as a banner.
                    Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().removePreference(mContext, "CustomerId");
                        Utility.getInstance().removePreference(mContext, "UserData");
                        clearLocalCacheData();
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity) mContext).finishAffinity();
                    } else {
                        Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                }
            });

        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    @Override
    public void onRecyclerClick(EnumClicks eventName, View view, int... position) {
        // For COMPONENT_MY_ACCOUNT, position[0] is the index of the component in list and
        // position[1] the row inside that component's account list.
        switch (eventName) {
            case COMPONENT_MY_ACCOUNT:
                ComponentMyAccountBean.MyAccountData.MyAccountList item = list.get(position[0]).getMyAccountData().getMyAccountLists().get(position[1]);
                // WEB rows open WebViewActivity with the row title and its navigation value as the
                // url; NATIVE rows switch on the navigation key, and other types or unknown keys
                // do nothing.
                if (item.getType().equalsIgnoreCase("WEB")) {
                    Intent i = new Intent(mContext, WebViewActivity.class);
                    i.putExtra("navTitle", item.getTitle());
                    i.putExtra("url", item.getNavigation());
                    mContext.startActivity(i);
                } else if (item.getType().equalsIgnoreCase("NATIVE")) {
                    switch (item.getNavigation()) {
                        case "UserManagmentVc":
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("hideSkipButtonFlag", true);
                            intent.putExtra("finishActivityFlag", true);
                            // Started for a result with the same request code that
                            // onActivityResult checks, so the screen reloads for whoever signs in.
                            startActivityForResult(intent, 420);
                            break;
                        case "UpdateIInformationVC":
                            startActivity(new Intent(mContext, MyProfileActivity.class));
                            break;
                        case "MyOrdersVC":
                            startActivity(new Intent(mContext, MyOrdersActivity.class));
                            break;
                        case "NotificationVC":
                            startActivity(new Intent(mContext, NotificationActivity.class));
                            break;
                        case "MyWishListVC":
                            startActivity(new Intent(mContext, WishlistActivity.class));
                            break;
                        case "LanguageVc":
                            Intent in = new Intent(mContext, SelectLanguageActivity.class);
                            // The extra tells SelectLanguageActivity it was opened from this
                            // screen.
                            in.putExtra("fromMyAccount", true);
                            startActivity(in);
                            break;
                        case "MyReviewListVC":
                            startActivity(new Intent(mContext, MyReviewsActivity.class));
                            break;
                        case "MyLoyaltyVc":
                            startActivity(new Intent(mContext, MyLoyaltyActivity.class));
                            break;
                        case "ContactusVc":
                            startActivity(new Intent(mContext, ContactUsActivity.class));
                            break;
                        case "LegalPoliciesVC":
                            startActivity(new Intent(mContext, PoliciesActivity.class));
                            break;
                        case "popup":
                            // Popup rows choose their dialog by title, ignoring case: "Logout",
                            // "Delete Account", or otherwise clear history; logout and delete both
                            // pass the logout data and UI settings. If no popup config is found
                            // for the key, nothing is shown, and the dialog's buttons come back
                            // here as DIALOG events through onClick.
                            if (list.get(position[0]).getMyAccountData().getMyAccountLists().get(position[1]).getTitle().equalsIgnoreCase("Logout")) {
                                PopupBean.ComponentPopup bean = Constants.getInstance().getPopupDialog("logout");
                                if (bean != null)
                                    Utility.getInstance().showComponentDialog(getActivity(), bean.getComponentId(), bean.getLogoutData(), bean.getLogoutUISettings(), onClick, true);
                            } else if (list.get(position[0]).getMyAccountData().getMyAccountLists().get(position[1]).getTitle().equalsIgnoreCase("Delete Account")) {
                                PopupBean.ComponentPopup bean = Constants.getInstance().getPopupDialog("delete");
                                if (bean != null)
                                    Utility.getInstance().showComponentDialog(getActivity(), bean.getComponentId(), bean.getLogoutData(), bean.getLogoutUISettings(), onClick, true);
                            } else {
                                PopupBean.ComponentPopup bean = Constants.getInstance().getPopupDialog("clearHistory");
                                if (bean != null)
                                    Utility.getInstance().showComponentDialog(getActivity(), bean.getComponentId(), bean.getClearHistoryData(), bean.getClearHistoryUISettings(), onClick, true);
                            }
                            break;
                    }
                }
                break;

            //----------------------------------------AccountLogout------------------------------------------------------
            case DIALOG_LOGOUT_CLICK_TRUE:
                // Each dialog answer closes the dialog first; only the true answers then run their
                // action.
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                callLogoutApi(mContext);
                break;

            case DIALOG_LOGOUT_CLICK_FALSE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                break;

            //----------------------------------------AccountDeleteUser------------------------------------------------------
            case DIALOG_DELETE_CLICK_TRUE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                callDeleteUserApi(mContext);
                break;

            case DIALOG_DELETE_CLICK_FALSE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                break;

            //----------------------------------------CleanLocalRecordCache------------------------------------------------------
            case DIALOG_CLEAR_CLICK_TRUE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                // Clears local lists and counts only, keeping the user signed in, then asks the
                // host to refresh its badges from the cleared data.
                clearLocalCacheData();
                fragmentInteractor.manageBadgeCount();
                break;

            case DIALOG_CLEAR_CLICK_FALSE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                break;

            default:
                // Every other event goes to the shared handler together with the list and adapter,
                // so it can change rows in place.
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, eventName, view, position);
                break;
        }
    }

    /**
     * Removes the local like, cart, recent, search and move-to-wishlist data plus the cart and
     * wishlist counts; signed-in data is removed separately by logout and deletion before they
     * call this.
     */
    private void clearLocalCacheData() {
        Utility.getInstance().removePreference(mContext, "LocalLike");
        Utility.getInstance().removePreference(mContext, "LocalCart");
        Utility.getInstance().removePreference(mContext, "LocalRecent");
        Utility.getInstance().removePreference(mContext, "LocalSearch");
        Utility.getInstance().removePreference(mContext, "LocalMoveToWishList");
        Utility.getInstance().removePreference(mContext, "CartCount");
        Utility.getInstance().removePreference(mContext, "WishListCount");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement fragmentInteractor, or this cast throws
        // ClassCastException when the fragment is attached.
        fragmentInteractor = (fragmentInteractor) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the login request is handled and resultCode is not checked; loadMyAccountApiCache
        // checks the cache owner against the current customer id again, and the device is
        // registered again.
        if (requestCode == 420) {
            loadMyAccountApiCache();
            Utility.getInstance().callRegisterDeviceApi(getActivity());
        }
    }
}
