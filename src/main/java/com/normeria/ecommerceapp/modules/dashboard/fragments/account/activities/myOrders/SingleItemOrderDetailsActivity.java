/*
 * Loads the details of a single ordered item from a URL passed in the launching intent and shows
 * them as a list of server-defined components. onCreate finds the views, sets listeners, styles
 * the toolbar and sets labels, then fetches once with the full-screen loader. Pull-to-refresh
 * fetches again without the loader, and the error button fetches again with it. A success status
 * restyles the background and toolbar divider and replaces the shared list behind the adapter. Any
 * other outcome clears that list and shows the error view. Row clicks go to the component event
 * handler along with the same list and adapter.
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

public class SingleItemOrderDetailsActivity extends AppCompatActivity implements OnRecyclerClickListener {
    private Context mContext;

    //Definig views
    private RelativeLayout rl_main;
    private ImageView iv_bg,iv_back;
    private View toolbar,toolbar_divider,error_view;
    private TextView txt_title,txt_error_title,txt_error_msg;
    private LottieAnimationView iv_loader;
    private ImageView iv_error;
    private MaterialButton btn_error_cta;
    private View loader;
    private SwipeRefreshLayout refresh;
    private RecyclerView recycler_single_item_order_details;

    //Adapters and Lists
    private ComponentAdapter adapter_component;
    private ArrayList<Component> list;
    /**
     * Set in the field initializer, so it is ready before initUI hands it to the adapter; the same
     * listener is also passed on to the event handler.
     */
    private OnRecyclerClickListener onClick = this;

    //Intent data variables
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set language for this screen
        Utility.getInstance().localisation(this);

        setContentView(R.layout.activity_single_item_order_details);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;

        // Order matters: url must be read before the first fetch, and initUI must run before the
        // listener and styling steps because they use the views it finds.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callSingleItemOrderDetailsApi(true);

    }

    //Intent data method
    private void getIntentData() {
        if(getIntent().hasExtra("url")) url = getIntent().getStringExtra("url");
    }

    //Setup of UI
    private void initUI() {
        rl_main= findViewById(R.id.rl_main);
        iv_bg= findViewById(R.id.iv_bg);
        toolbar= findViewById(R.id.toolbar);
        iv_back= toolbar.findViewById(R.id.iv_back);
        txt_title= toolbar.findViewById(R.id.txt_title);
        toolbar_divider= findViewById(R.id.toolbar_divider);
        loader= findViewById(R.id.loader);
        // The loader animation, and below it the error widgets, are looked up inside their
        // container views rather than in the whole layout.
        iv_loader= loader.findViewById(R.id.iv_loader);
        error_view= findViewById(R.id.error_view);
        iv_error= error_view.findViewById(R.id.iv_error);
        txt_error_title= error_view.findViewById(R.id.txt_error_title);
        txt_error_msg= error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta= error_view.findViewById(R.id.btn_error_cta);
        refresh = findViewById(R.id.refresh);
        recycler_single_item_order_details = findViewById(R.id.recycler_single_item_order_details);

        // Created once and only changed in place (clear, addAll) afterwards, so the adapter and
        // the click handler always point at the current contents.
        list = new ArrayList<>();
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        recycler_single_item_order_details.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_single_item_order_details.setAdapter(adapter_component);
    }

    //Setting of on Click Listeners
    private void setClickListener() {
        iv_back.setOnClickListener(view -> {
            onBackPressed();
        });
        // The swipe gesture already shows its own spinner, so the full-screen loader is skipped;
        // hideErrorMsg stops that spinner on every outcome.
        refresh.setOnRefreshListener(() -> callSingleItemOrderDetailsApi(false));
        btn_error_cta.setOnClickListener(view -> callSingleItemOrderDetailsApi(true));
    }

    //Setting of UI
    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    //Setting of general UI
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettingsData) {
        //Background View
        Utility.getInstance().setMediaData(iv_bg, generalUISettingsData.getMediaType(), generalUISettingsData.getBackgroundMediaData());
        // Color.parseColor throws IllegalArgumentException when the string is not a colour it can
        // parse.
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettingsData.getNavDividerColor()));

    }

    //Setting of Labels
    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(14, getString(R.string.ITEMDETAILS)));

    }

    //Api Calling
    private void callSingleItemOrderDetailsApi(boolean showLoader) {
        // When offline no request is made; the network error appears with a retry button.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            if (showLoader) showLoader();

            APIService.getInstance().getBaseUrl().singleItemOrderDetails_api(url).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    // A non-success status shows the server message as the title with an empty
                    // body; passing null as the CTA hides the retry button, so only
                    // pull-to-refresh can retry.
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();

                        setGeneralUiSettings(response.getGeneralUISettings());

                        // Replaces the contents in place instead of assigning a new list, which
                        // keeps the adapter's reference valid.
                        list.clear();
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();

                    } else {
                        showErrorMsg(R.drawable.error_data, response.getMessage(), "", null);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    // The failure code and message are not shown; generic server text and a retry
                    // button are used instead.
                    showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    //Showing loader
    private void showLoader() {
        // hideErrorMsg also hides the loader, so the line below must come after it to show the
        // loader again.
        hideErrorMsg();
        //Showing Loader
        loader.setVisibility(View.VISIBLE);
    }

    //Showing whenever error occurrs
    private void showErrorMsg(int img, String title, String msg, String cta) {
        // Resets the loader, the swipe spinner and the error view first, so every error path also
        // ends any progress indicator.
        hideErrorMsg();
        iv_error.setImageResource(img);
        txt_error_title.setText(title);
        txt_error_msg.setText(msg);

        // A null CTA means there is no retry action, so the button is removed from the layout
        // rather than left with stale text.
        if (cta == null) btn_error_cta.setVisibility(View.GONE);
        else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }

        // Clears the components left from an earlier successful load so they do not stay visible
        // next to the error.
        list.clear();
        adapter_component.notifyDataSetChanged();

        //Showing error layout
        error_view.setVisibility(View.VISIBLE);
    }

    //Hiding loader and error views
    private void hideErrorMsg() {
        //Hiding Loader
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);

        //Hiding Error
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the transition set in onCreate, so the screen slides back out to
        // the right.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }


    //Forwarding recycler clicks to the component event handler
    @Override
    public void onRecyclerClick(EnumClicks clickType, View view, int... data) {
        // Clicks are handled by the shared handler, which receives this screen's list, adapter and
        // listener so it can change the rows directly; the data varargs are passed through as they
        // are.
        ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, clickType, view, data);
    }
}
