/*
 * Shows the contents of one order as a list of components built by the server, loaded from the
 * address passed in the launching Intent under "url". onCreate reads the extras, binds views,
 * styles the toolbar, loader and error panel, and then sends the first request with the loader
 * shown. Pull-to-refresh and the error panel's button send the same request again. hideErrorMsg
 * hides the loader, refresh spinner and error panel before each new state is shown, and every
 * error also empties the list. Taps on purchased-product rows can open a screen for that single
 * item, and every other tap goes to the shared component handler.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders;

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
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_purchased_product.beans.ComponentPurchasedProductBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;

public class MyOrderDetailsActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private Context mContext;

    private View toolbar,error_view,loader,toolbar_divider;
    private ImageView iv_error,iv_bg,iv_back;
    private TextView txt_title,txt_error_title,txt_error_msg;
    private MaterialButton btn_error_cta;
    private RelativeLayout rl_main;
    private RecyclerView recycler_my_order_details;
    private ArrayList<Component> list;
    private ComponentAdapter adapter_component;

    /**
     * Both start as empty strings, so a missing extra still leaves a non-null value. onBackPressed
     * calls equals on order_back, so it must not become null.
     */
    private String url = "", order_back = "";

    /**
     * The adapter receives the activity through this field, so row clicks from the list arrive at
     * onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;
    
    private SwipeRefreshLayout refresh;
    
    private LottieAnimationView iv_loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_my_order_details);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // The extras must be read before callMyOrderDetailsApi runs, because the request sends url
        // exactly as it is stored.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callMyOrderDetailsApi(true);
    }

    private void getIntentData() {
        if (getIntent().hasExtra("url")){
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("product")){
            order_back = getIntent().getStringExtra("product");
        }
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

        recycler_my_order_details = findViewById(R.id.recycler_my_order_details);
        // Responses and errors change this list in place and then call notifyDataSetChanged on
        // adapter_component, so this reference is never reassigned.
        list = new ArrayList<>();
        adapter_component = new ComponentAdapter(mContext,list, onClick);
        recycler_my_order_details.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_my_order_details.setAdapter(adapter_component);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh passes false so the full-screen loader does not cover the swipe spinner.
        // hideErrorMsg stops that spinner once a result arrives.
        refresh.setOnRefreshListener(() -> callMyOrderDetailsApi(false));
        // A retry shows the loader again, because showErrorMsg emptied the list when the error
        // appeared.
        btn_error_cta.setOnClickListener(view -> callMyOrderDetailsApi(true));
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back,txt_title,null,null,null,null,null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title,txt_error_msg,btn_error_cta);
    }

    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUiSettings) {
        Utility.getInstance().setMediaData(iv_bg,generalUiSettings.getMediaType(),generalUiSettings.getBackgroundMediaData());

        // Color.parseColor throws IllegalArgumentException if the server's divider colour is not a
        // format it accepts, such as "#RRGGBB".
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUiSettings.getNavDividerColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(14, getString(R.string.ORDERDETAILS)));
    }

    private void callMyOrderDetailsApi(boolean showLoading) {
        // The network check runs before the loader is shown. When offline, no request is sent and
        // the error panel shows a retry button.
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

      // The address comes straight from the "url" extra and is an empty string when the caller
      // supplied none.
      Call<ComponentBean> call = APIService.getInstance().getBaseUrl().myOrderDetails_api(url);
      call.enqueue(new APICallBack<ComponentBean>() {
          @Override
          protected void onSuccess(ComponentBean bean) {
                // A response can arrive but carry a status code that is not the success code. In
                // that case the server's own message is shown, with an empty description and no
                // retry button because cta is null.
                if (bean.getStatusCode()==Constants.getInstance().STATUS_CODE_SUCCESS){
                    hideErrorMsg();
                    setGeneralUiSettings(bean.getGeneralUISettings());

                    // hideErrorMsg has already run at this point, so the loader and swipe spinner
                    // stop even if the new component list is empty.
                    list.clear();
                    list.addAll(bean.getComponents());
                    adapter_component.notifyDataSetChanged();
                }else {
                    showErrorMsg(R.drawable.error_data, bean.getMessage(), "",null);
                }
          }

          @Override
          protected void onFailure(String code, String message) {
          // The code and message passed in are not used here. Every failure shows the same generic
          // server error with a retry button.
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
     * A null cta hides the button, which leaves the screen with no retry. An empty string still
     * shows the button, just with no text.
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

        // Emptying the list stops rows from an earlier load from staying visible behind the error
        // panel.
        list.clear();
        adapter_component.notifyDataSetChanged();

        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Serves as the common reset for all states: it hides the loader, stops the pull-to-refresh
     * spinner and hides the error panel, whichever of them is showing.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the caller passed product "1", going back also starts DashboardActivity. The
        // slide-out exit animation is applied only in the other branch.
        if (order_back.equals("1")) {
            startActivity(new Intent(MyOrderDetailsActivity.this, DashboardActivity.class));
        } else {
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }

    @Override
    public void onRecyclerClick(EnumClicks enumClicks, View clickedView, int... args) {
        Component component = null;
        switch (enumClicks){
            case COMPONENT_PURCHASED_PRODUCT:
                // args[0] is the component's position in list. args[1] is the product's position
                // inside that component's purchased-product list.
                component = list.get(args[0]);
                ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList data = component.getPurchasedProductData().getPurchasedProductLists().get(args[1]);

                // Only a navigation flag equal to "1" opens SingleItemOrderDetailsActivity, and it
                // passes the product's query as that screen's "url". Any other flag value makes
                // the tap do nothing.
                if (data.getNavigationFlag().equalsIgnoreCase("1")){
                    Intent i = new Intent(mContext, SingleItemOrderDetailsActivity.class);
                    i.putExtra("url", data.getQuery());
                    startActivity(i);
                }
                break;
            default:
                // Every other click type is passed to ComponentEventHandler together with this
                // list, the adapter and this listener.
                ComponentEventHandler.getInstance().onComponentClick(mContext,list, adapter_component, onClick, enumClicks, clickedView, args);
                break;

        }
    }
}
