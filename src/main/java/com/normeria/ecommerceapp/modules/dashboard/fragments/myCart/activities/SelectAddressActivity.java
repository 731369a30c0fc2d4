/*
 * Lists the customer's saved addresses, lets them pick one as the delivery address, and lets them
 * add, edit or delete addresses, reporting changes back to the caller. onCreate finds the views,
 * styles them, sets their labels and loads the list. Tapping a row marks it selected and fires the
 * hidden deliver button, which posts that address id; on success the screen returns RESULT_OK and
 * closes. Add and edit open AddNewAddressActivity under request code 101, and a successful return
 * reloads the list. Delete goes through a confirmation dialog whose answer comes back through
 * onRecyclerClick, with the chosen row held in selectedPosition between the two calls.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities;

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
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.adapters.SelectAddressAdapter;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.SelectAddressBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/**
 * Acts as the click listener for both the address adapter's rows and the confirmation dialog, so
 * every row action and dialog answer arrives in onRecyclerClick.
 */
public class SelectAddressActivity extends AppCompatActivity implements OnRecyclerClickListener {
    //context and interfaces
    private Context mContext;
    /**
     * Alias of this, handed to the adapter in initUI and to the confirmation dialog in
     * onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;

    private ImageView iv_plus_icon,iv_bg;

    //layouts
    private View loader,loader_deliver,error_view;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_select_address;
    private View toolbar,toolbar_divider;
    private ImageView iv_back;
    private LottieAnimationView iv_loader,iv_loader_deliver;
    private TextView txt_title,txt_add_a_new_address;
    private ImageView iv_error;
    private TextView txt_error_title,txt_error_msg;
    private MaterialButton btn_error_cta,btn_deliver_here;
    private RelativeLayout rl_add_new_address;

    //adapter
    private SelectAddressAdapter adapter_select_address;
    /**
     * The adapter is built with this list, which is only cleared and refilled in place, never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<SelectAddressBean.SelectAddress> list = new ArrayList<>();
    /**
     * Holds the varargs array from a delete click until the dialog's confirm click reads index 0;
     * it is null before the first delete click.
     */
    private int[] selectedPosition;
    /**
     * Stays empty until the deliver handler finds a row marked "1". If no row is marked, it keeps
     * its earlier value and that value is still sent.
     */
    private String selectedAddressId = "";
    /**
     * Set once an add or edit screen returns RESULT_OK, so that leaving this screen tells the
     * caller the addresses changed even if no delivery address was chosen.
     */
    private boolean shouldRefreshAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_select_address);
        overridePendingTransition(R.anim.animation_slide_right_center,R.anim.animation_stable);

        mContext = this;

        // initUI must run first, because the next three steps and the first load read the view
        // fields it assigns.
        initUI();

        setClickListener();

        setUiSettings();

        setLabels();

        // The first load shows the full-screen loader; later reloads pass false and rely on the
        // swipe-refresh spinner instead.
        callSelectAddressApi(true);
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        loader_deliver = findViewById(R.id.loader_deliver_here);
        iv_loader_deliver = loader_deliver.findViewById(R.id.iv_loader);
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);
        refresh = findViewById(R.id.refresh);
        rv_select_address = findViewById(R.id.rv_select_address);
        adapter_select_address = new SelectAddressAdapter(mContext,list,onClick);
        rv_select_address.setLayoutManager(new LinearLayoutManager(mContext));
        rv_select_address.setAdapter(adapter_select_address);
        rl_add_new_address = findViewById(R.id.rl_add_new_address);
        iv_bg = findViewById(R.id.iv_bg);
        iv_plus_icon = findViewById(R.id.iv_plus_icon);
        txt_add_a_new_address = findViewById(R.id.txt_add_a_new_address);
        btn_deliver_here = findViewById(R.id.btn_deliver_here);

        // The add row stays hidden until the first list response arrives. The deliver button is
        // never made visible in this class; its handler runs through performClick when a row is
        // tapped.
        rl_add_new_address.setVisibility(View.INVISIBLE);
        btn_deliver_here.setVisibility(View.INVISIBLE);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> {
            onBackPressed();
        });
        rl_add_new_address.setOnClickListener(view -> {
            // Request code 101 is the one onActivityResult checks before reloading the list.
            startActivityForResult(new Intent(mContext, AddNewAddressActivity.class),101);
        });
        refresh.setOnRefreshListener(() -> {
            callSelectAddressApi(false);
        });
        btn_deliver_here.setOnClickListener(view -> {
            // Takes the first row whose flag equals "1", ignoring case, and stops there.
            for (SelectAddressBean.SelectAddress address : list) {
                if(address.getIsSelected().equalsIgnoreCase("1")){
                    selectedAddressId = address.getAddressId();
                    break;
                }
            }
            callDeliveryAddressApi(true);
        });
        btn_error_cta.setOnClickListener(view -> {
            callSelectAddressApi(true);
        });
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null,
                null, null, null);

        // Colours come from the config as strings; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getNavDividerColor()));

        Utility.getInstance().setMediaData(iv_bg,"1",Constants.getInstance().getUiSettings().getAddress().getButtonAddAddress().getButtonAddAddressBackgroundColor());

        // The add button is raised by 4sdp only when the config flag is "1", ignoring case; any
        // other value leaves it flat.
        if (Constants.getInstance().getUiSettings().getAddress().getButtonAddAddress().getIsButtonAddAddressShadowColor().equalsIgnoreCase("1"))
            rl_add_new_address.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        else
            rl_add_new_address.setElevation(0);

        iv_plus_icon.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getLocationImageColor()));

        Utility.getInstance().setTextViewUI(txt_add_a_new_address,Constants.getInstance().getUiSettings().getAddress().getButtonAddAddress().getFontSize(),Constants.getInstance().getUiSettings().getAddress().getButtonAddAddress().getTextColor(),Constants.getInstance().getUiSettings().getAddress().getButtonAddAddress().getFont());

        Utility.getInstance().setButtonUI(btn_deliver_here,null,null,null,null,false);

        Utility.getInstance().setLoaderViewUI(iv_loader);

        Utility.getInstance().setLoaderViewUI(iv_loader_deliver);

        Utility.getInstance().setErrorViewUI(txt_error_title,txt_error_msg,btn_error_cta);
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(6,getString(R.string.SELECTADDRESS)));
        txt_add_a_new_address.setText(Constants.getInstance().getLabel(6,getString(R.string.BUTTONNEWADDRESS)));
        btn_deliver_here.setText(Constants.getInstance().getLabel(6,getString(R.string.DELIVERHERE)));
    }

    /**
     * With no network, no request is made and the offline error view with its retry button is
     * shown. The showLoader flag only decides whether the full-screen loader appears first.
     */
    private void callSelectAddressApi(Boolean showLoader) {
        if(Utility.getInstance().isNetworkAvailable(mContext)){
            if (showLoader)showLoader();
            APIService.getInstance().getBaseUrl()
                    .selectAddress_api(Constants.getInstance().getApiConsole().getSelectAddress(),Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID()).enqueue(new APICallBack<SelectAddressBean>() {
                        @Override
                        protected void onSuccess(SelectAddressBean response) {
                            // A success status replaces the whole list with the response's
                            // component list. Any other status shows the server message as the
                            // title, a blank body and no retry button.
                            if(response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS){
                                hideErrorMsg();
                                list.clear();
                                list.addAll(response.getComponent());
                                adapter_select_address.notifyDataSetChanged();
                            }else{
                                showErrorMsg(R.drawable.error_data,response.getMessage(),"",null);
                            }
                            // Runs for every parsed response, including a non-success status, so
                            // the user can still add an address. A transport failure leaves the
                            // add row as it was.
                            rl_add_new_address.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {
                            showErrorMsg(R.drawable.error_server,Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                        }
                    });
        }else{
            showErrorMsg(R.drawable.error_internet,Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)),Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)),Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
        }
    }

    /**
     * Sends selectedAddressId to the default-address endpoint. Only a success status closes the
     * screen; any other status or a failure keeps it open and shows a banner.
     */
    private void callDeliveryAddressApi(Boolean showLoader) {
        if(Utility.getInstance().isNetworkAvailable(mContext)){
            if (showLoader)showLoaderDeliver();
            APIService.getInstance().getBaseUrl()
                    .deliveryAddress_api(Constants.getInstance().getApiConsole().getDefalutAddress(),Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), selectedAddressId).enqueue(new APICallBack<SuccessBean>() {
                        @Override
                        protected void onSuccess(SuccessBean response) {
                            if(response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS){
                                hideLoaderDeliver();
                                hideErrorMsg();
                                Utility.getInstance().showBanner(mContext,response.getMessage(),null);
                                // The result is set before onBackPressed finishes the activity.
                                // onBackPressed may set RESULT_OK again, which does not change the
                                // result.
                                setResult(RESULT_OK);
                                onBackPressed();
                            }else{
                                hideLoaderDeliver();
                                Utility.getInstance().showBanner(mContext,response.getMessage(),null);
                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {
                            hideLoaderDeliver();
                            hideErrorMsg();
                            Utility.getInstance().showBanner(mContext,Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                        }
                    });
        }else{
            // Offline, this goes through showErrorMsg, so the address list is cleared and replaced
            // by the network error view.
            showErrorMsg(R.drawable.error_internet,Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)),Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)),Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
        }
    }

    /**
     * Uses the swipe-refresh spinner as the progress indicator instead of either loader.
     */
    private void callDeleteAddressApi(String addressId) {
        if(Utility.getInstance().isNetworkAvailable(mContext)){
            refresh.setRefreshing(true);
            APIService.getInstance().getBaseUrl()
                    .deleteAddress_api(Constants.getInstance().getApiConsole().getAddressDelete(),Constants.getInstance().getCustomerID(), addressId).enqueue(new APICallBack<SuccessBean>() {
                        @Override
                        protected void onSuccess(SuccessBean response) {
                            if(response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS){
                                // The spinner is left running here; the reload stops it through
                                // hideErrorMsg or showErrorMsg.
                                callSelectAddressApi(false);
                            }else{
                                refresh.setRefreshing(false);
                                Utility.getInstance().showBanner(mContext,response.getMessage(),null);
                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {
                            refresh.setRefreshing(false);
                            Utility.getInstance().showBanner(mContext,Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                        }
                    });
        }else{
            showErrorMsg(R.drawable.error_internet,Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)),Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)),Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
        }
    }

    private void showLoader(){
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    private void showLoaderDeliver(){
        loader_deliver.setVisibility(View.VISIBLE);
    }

    private void hideLoaderDeliver(){
        loader_deliver.setVisibility(View.GONE);
    }

    /**
     * hideErrorMsg runs first, so any loader or spinner still running is stopped before the error
     * is drawn.
     */
    private void showErrorMsg(int icon,String title,String msg,String button){
        hideErrorMsg();
        iv_error.setImageResource(icon);
        txt_error_title.setText(title);
        txt_error_msg.setText(msg);
        // A null button hides the retry button. Callers pass null when retrying would not help,
        // such as a non-success status.
        if(button == null)
            btn_error_cta.setVisibility(View.GONE);
        else{
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(button);
        }
        // Empties the list so the error view is never drawn over stale address rows.
        list.clear();
        adapter_select_address.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Also serves as a general reset of busy state: it hides both loaders and stops the
     * swipe-refresh spinner.
     */
    private void hideErrorMsg(){
        loader.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        loader_deliver.setVisibility(View.GONE);
        refresh.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only after a successful add or edit; otherwise any result set earlier,
        // such as the one from a successful delivery call, is kept.
        if(shouldRefreshAddress)
            setResult(RESULT_OK);
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed(), which has already started
        // finishing the activity.
        overridePendingTransition(R.anim.animation_stable,R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks clicks, View view, int... position) {
        // position is varargs, and each case reads only index 0 as the row index in list.
        switch (clicks) {
            case CELL_CLICK_SELECT_ADDRESS:
                for (SelectAddressBean.SelectAddress address : list) {
                    // Matches by address id rather than by index. For example, tapping row 1 of
                    // three with distinct ids sets row 1 to "1" and rows 0 and 2 to "0".
                    if(address.getAddressId().equalsIgnoreCase(list.get(position[0]).getAddressId())){
                        address.setIsSelected("1");
                    }else{
                        address.setIsSelected("0");
                    }
                }
                adapter_select_address.notifyDataSetChanged();
                // Selecting a row submits it at once by running the deliver button's handler,
                // which reads the flag just set.
                btn_deliver_here.performClick();
                break;
            case CELL_CLICK_EDIT_SELECT_ADDRESS:
                Bundle bundle = new Bundle();
                // The whole address bean goes to the add screen as the "address" extra, under the
                // same request code 101 as a new address.
                bundle.putSerializable("address", list.get(position[0]));
                Intent intent = new Intent(this, AddNewAddressActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,101);
                break;
            case CELL_CLICK_DELETE_SELECT_ADDRESS:
                // Kept because the dialog's answer arrives later, in a separate call to this
                // method.
                selectedPosition = position;
                //fetching confirm dialog data
                PopupBean.ComponentPopup data = Constants.getInstance().getPopupDialog("confirmationDialog");

                // If the config has no "confirmationDialog" popup, nothing is shown and the delete
                // never goes ahead.
                if (data != null) {
                    Dialog confirmDialog = Utility.getInstance().showComponentDialog((Activity) mContext, data.getComponentId(), data.getConfirmationDialogData(), data.getConfirmationDialogUISettings(), onClick, true);
                    TextView txt_title_confirmation = confirmDialog.findViewById(R.id.tv_dialog_title);
                    TextView txt_description_confirmation = confirmDialog.findViewById(R.id.tv_dialog_description);
                    //Static labels
                    txt_title_confirmation.setText(Constants.getInstance().getLabel(1, getString(R.string.ALERT)));
                    txt_description_confirmation.setText(Constants.getInstance().getLabel(1, getString(R.string.CONFIRMDELETEADDRESS)));
                }
                break;
            case DIALOG_CONFIRM_CLICK_TRUE:
                // The row's id is read before the dialog closes, and the delete is then sent for
                // that id.
                SelectAddressBean.SelectAddress addressModel = list.get(selectedPosition[0]);
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                callDeleteAddressApi(addressModel.getAddressId());
                break;
            case DIALOG_CONFIRM_CLICK_FALSE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add or edit screen (code 101) triggers a reload. A cancelled
        // screen leaves the list and shouldRefreshAddress unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            shouldRefreshAddress = true;
            // The spinner is started by hand because the reload is called with showLoader false.
            refresh.setRefreshing(true);
            callSelectAddressApi(false);
        }
    }
}
