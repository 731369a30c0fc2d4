/*
 * Shows the legal policies page as a vertical list of components described by the server. The page
 * loads on creation and reloads on swipe-to-refresh or when the error retry button is pressed. The
 * flow matches the notification screen: onCreate sets up views, listeners, styling and the title
 * before the first request. Each response then either replaces the shared list or shows an error
 * view that empties it. The list is created with the field and shared with ComponentAdapter and
 * ComponentEventHandler, so it is only ever cleared and refilled, never replaced.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities;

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

/**
 * Clicks on adapter rows arrive through OnRecyclerClickListener and are passed on to the component
 * handler.
 */
public class PoliciesActivity extends AppCompatActivity implements OnRecyclerClickListener {
    private Context mContext;

    //Variables
    private ArrayList<Component> list = new ArrayList<>();
    /**
     * This activity acts as the listener that is given to the adapter and the event handler.
     */
    private OnRecyclerClickListener onClick = this;
    private ComponentAdapter adapter_component;

    //UI Components
    private View toolbar, error_view, loader, toolbar_divider;
    private RelativeLayout rl_main;
    private ImageView iv_bg, iv_back, iv_error;
    private TextView txt_title, txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private LottieAnimationView iv_loader;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_policies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so its setup applies before the layout is inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_policies);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;

        // Views must exist before listeners, styling and labels use them, and the fetch runs last
        // because its callbacks touch those views.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callPoliciesApi(true);
    }

    //Initialize UI Components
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
        rv_policies = findViewById(R.id.rv_policies);

        // The adapter takes the list built by the field initializer, and the list must stay that
        // same instance for notifyDataSetChanged to show changes.
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        rv_policies.setLayoutManager(new LinearLayoutManager(mContext));
        rv_policies.setAdapter(adapter_component);
    }

    //Click Listener
    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());
        // Refresh passes false because the swipe spinner already shows progress; hideErrorMsg
        // stops it.
        refresh.setOnRefreshListener(() -> callPoliciesApi(false));
        // Retrying from the error view brings back the full-screen loader.
        btn_error_cta.setOnClickListener(v -> callPoliciesApi(true));
    }

    //Global Settings
    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    //Page Settings
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        // Both the media type and the background media data come from the response's general
        // settings.
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        // Color.parseColor throws IllegalArgumentException if the divider color string cannot be
        // parsed.
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }

    //UI Labels
    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.LEGALPOLICIES)));
    }

    //Api Call
    private void callPoliciesApi(Boolean loader) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // With false, only the swipe spinner indicates the request in progress.
            if (loader) {
                showLoader();
            }
            // The request sends the console endpoint plus the customer, language and currency ids
            // from Constants, with no device fields.
            APIService.getInstance().getBaseUrl().policies_api(Constants.getInstance().getApiConsole().getMyPolicies(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getCurrencyID()).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    // Only a success status code replaces the list contents.
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();
                        setGeneralUiSettings(response.getGeneralUISettings());
                        list.clear();
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();
                    } else {
                        // A non-success status uses the server's message as the title, an empty
                        // description and a null CTA, so no retry button appears.
                        showErrorMsg(R.drawable.error_data, response.getMessage(), "", null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String error) {
                    // On a server or transport failure the retry button is shown, and it calls
                    // callPoliciesApi(true).
                    showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            // With no connection no request is made, and the network error appears with a retry
            // button.
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    //UI Visibility Settings
    private void showLoader() {
        // Hides any existing error so it does not overlap the loader.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg(int errorDrawable, String title, String description, String cta) {
        // Stops the loader and the spinner before the error is displayed.
        hideErrorMsg();
        iv_error.setImageResource(errorDrawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(description);
        // A null cta hides the button; any other value, including an empty string, shows it with
        // that text.
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }
        // Clears the shared list so old policies do not remain behind the error view.
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the loader, refresh spinner and error view, the only overlays this screen has, and is
     * called from every state change.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the slide-in transition applied in onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks event, View view, int... values) {
        // Hands over the live list and adapter so the handler can read the clicked component and
        // update the rows.
        ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, event, view, values);
    }
}
