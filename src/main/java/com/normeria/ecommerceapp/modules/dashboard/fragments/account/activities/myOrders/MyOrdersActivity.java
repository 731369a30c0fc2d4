/*
 * Shows the customer's order history as a list of components built by the server. onCreate binds
 * views, styles the toolbar, loader and error panel, sets the title and then sends the first
 * request with the loader shown. Pull-to-refresh and the error button send the same request again.
 * The request combines the my-orders endpoint from the API console with the customer, language,
 * currency and device values held in Constants. hideErrorMsg clears the loader, spinner and error
 * panel before each new state, and every error empties the list. All row taps go to the shared
 * ComponentEventHandler.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders;

import android.content.Context;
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
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;

public class MyOrdersActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private Context mContext;

    private View toolbar,error_view,loader,toolbar_divider;
    private ImageView iv_error,iv_bg,iv_back;
    private TextView txt_title,txt_error_title,txt_error_msg;
    private MaterialButton btn_error_cta;
    private RelativeLayout rl_main;
    private RecyclerView recycler_my_orders;
    private ArrayList<Component> list;
    private ComponentAdapter adapter_component;

    /**
     * This field hands the activity to the adapter as its click listener, so row taps arrive at
     * onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;

    private SwipeRefreshLayout refresh;

    private LottieAnimationView iv_loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_my_orders);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // The first load passes true so the full-screen loader covers the empty list until a
        // result arrives.
        callMyOrdersApi(true);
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

        refresh = findViewById(R.id.refresh);

        recycler_my_orders = findViewById(R.id.recycler_my_orders);
        // Responses and errors clear and refill this same list and then notify adapter_component,
        // so this reference is never reassigned.
        list = new ArrayList<>();
        adapter_component = new ComponentAdapter(mContext,list, onClick);
        recycler_my_orders.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_my_orders.setAdapter(adapter_component);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh passes false so only the swipe spinner shows. hideErrorMsg stops that
        // spinner on every outcome.
        refresh.setOnRefreshListener(() -> callMyOrdersApi(false));
        btn_error_cta.setOnClickListener(view -> callMyOrdersApi(true));
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back,txt_title,null,null,null,null,null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title,txt_error_msg,btn_error_cta);
    }

    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUiSettings) {
        Utility.getInstance().setMediaData(iv_bg,generalUiSettings.getMediaType(),generalUiSettings.getBackgroundMediaData());

        // Color.parseColor throws IllegalArgumentException if the divider colour from the server
        // is not a format it accepts, such as "#RRGGBB".
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUiSettings.getNavDividerColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.MYORDER)));
    }

    private void callMyOrdersApi(boolean showLoading) {
        // When offline, no request is sent, and the error panel shows with a retry button that
        // calls this method again.
        if (!Utility.getInstance().isNetworkAvailable(mContext)){
            showErrorMsg(R.drawable.error_internet,
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                    Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
            return;
        }
        if (showLoading){
            showLoader();
        }

        // Every parameter is read from Constants each time the request is built, so a change to
        // the customer, language or currency is picked up on the next refresh.
        Call<ComponentBean> call = APIService.getInstance().getBaseUrl().myOrders_api(Constants.getInstance().getApiConsole().getMyOrders(),
                Constants.getInstance().getCustomerID(),Constants.getInstance().getLanguageID(),Constants.getInstance().getCurrencyID(), Constants.getInstance().getDeviceType());
        call.enqueue(new APICallBack<ComponentBean>() {
            @Override
            protected void onSuccess(ComponentBean bean) {
                // Only the success status code fills the list and applies the background and
                // divider settings from the response.
                if (bean.getStatusCode()==Constants.getInstance().STATUS_CODE_SUCCESS){
                    hideErrorMsg();
                    setGeneralUiSettings(bean.getGeneralUISettings());

                    list.clear();
                    list.addAll(bean.getComponents());
                    adapter_component.notifyDataSetChanged();
                }else {
                    // Any other status shows two fixed localized labels with the order icon rather
                    // than the server's message. cta is null, so no retry button appears.
                    showErrorMsg(R.drawable.error_order,
                            Constants.getInstance().getLabel(17, getString(R.string.e539)),
                            Constants.getInstance().getLabel(17, getString(R.string.e542)), null);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                // The failure code and message are ignored. Every failure shows the generic server
                // error and offers a retry.
                showErrorMsg(R.drawable.error_server,
                        Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                        Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                        Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
            }
        });
    }

    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * A null cta hides the retry button, while any other value, even an empty one, shows the
     * button with that text.
     */
    private void showErrorMsg(int iconRes, String title, String desc, String cta) {
        hideErrorMsg();
        iv_error.setImageResource(iconRes);
        txt_error_title.setText(title);
        txt_error_msg.setText(desc);

        if (cta == null){
            btn_error_cta.setVisibility(View.GONE);
        }else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }

        // The list is emptied so rows from an earlier load do not stay visible behind the error
        // panel.
        list.clear();
        adapter_component.notifyDataSetChanged();

        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Called before any new state is shown, so the loader, refresh spinner and error panel never
     * stay visible from an earlier request.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation is set after super.onBackPressed so it applies to this screen's
        // exit.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks enumClicks, View clickedView, int... args) {
        // Every click type, whatever its kind, goes to the shared handler together with this list,
        // the adapter and this listener.
        ComponentEventHandler.getInstance().onComponentClick(mContext,list, adapter_component, onClick, enumClicks, clickedView, args);
    }
}
