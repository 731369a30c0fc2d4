/*
 * Shows the customer's notifications as a vertical list of components described by the server. The
 * list is fetched when the screen is created and fetched again on swipe-to-refresh or when the
 * error retry button is pressed. onCreate finds views, wires listeners, applies styling and sets
 * the title before the first request, so the async callbacks always find their views ready. The
 * list field is shared by reference with ComponentAdapter and ComponentEventHandler. Each
 * successful response replaces its contents in place, and any error empties it. hideErrorMsg
 * resets the loader, refresh spinner, page loader and error view together, so each visible state
 * starts from everything hidden.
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
 * Implements OnRecyclerClickListener so clicks on adapter rows come back to this activity and are
 * forwarded to the shared component handler.
 */
public class NotificationActivity extends AppCompatActivity implements OnRecyclerClickListener {
    private Context mContext;

    //Variables
    private ArrayList<Component> list;
    private LinearLayoutManager llm;
    /**
     * Holds this activity as the click listener, which is then handed to both the adapter and the
     * event handler.
     */
    private OnRecyclerClickListener onClick = this;
    private ComponentAdapter adapter_component;

    //UI Components
    private View toolbar, error_view, loader, page_loader, toolbar_divider;
    private RelativeLayout rl_main;
    private ImageView iv_bg, iv_back, iv_error;
    private TextView txt_title, txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private LottieAnimationView iv_loader, iv_page_loader;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_notification_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it configures is in place when the layout is
        // inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_notification);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;

        // Order matters: initUI must find the views before listeners, styling and labels touch
        // them. The first fetch comes last because its callbacks update those same views.
        initUI();
        setClickListener();
        setUISettings();
        setLabels();
        callNotificationApi(true);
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

        page_loader = findViewById(R.id.page_loader);
        iv_page_loader = page_loader.findViewById(R.id.iv_loader);

        refresh = findViewById(R.id.refresh);
        rv_notification_list = findViewById(R.id.rv_notification_list);

        // The adapter keeps this exact list instance, so later code changes it with clear and
        // addAll and then calls notifyDataSetChanged instead of assigning a new list.
        list = new ArrayList<>();
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        llm = new LinearLayoutManager(mContext);
        rv_notification_list.setLayoutManager(llm);
        rv_notification_list.setAdapter(adapter_component);
    }

    //Click Listener
    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());
        // Pull-to-refresh passes false because the SwipeRefreshLayout already shows its own
        // spinner, which hideErrorMsg stops once a result arrives.
        refresh.setOnRefreshListener(() -> callNotificationApi(false));
        // Retrying from the error view shows the full-screen loader again.
        btn_error_cta.setOnClickListener(v -> callNotificationApi(true));
    }

    //Global Settings
    private void setUISettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        Utility.getInstance().setLoaderViewUI(iv_page_loader);
    }

    //Page Settings
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        // The media type is fixed as "1" here, and the data passed is the background color from
        // the response.
        Utility.getInstance().setMediaData(iv_bg, "1", generalUISettings.getBackgroundColor());
        // Color.parseColor throws IllegalArgumentException if the server sends a color string it
        // cannot parse, such as an empty one.
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }

    //UI Labels
    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.NOTIFICATION)));
    }

    //Api Call
    private void callNotificationApi(Boolean loader) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // With true the central loader appears; with false only the swipe spinner is visible
            // while the call is running.
            if (loader) {
                showLoader();
            }
            // Every request parameter comes from the Constants singleton, plus the device id. The
            // result arrives asynchronously through APICallBack.
            APIService.getInstance().getBaseUrl().notification_api(Constants.getInstance().getApiConsole().getNotificatoin(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getCurrencyID(),
                    Constants.getInstance().getDeviceType(),
                    Utility.getInstance().getDeviceUniqueId()).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    // A response can arrive with a non-success status code, and only a success
                    // code replaces the list.
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();
                        setGeneralUiSettings(response.getGeneralUISettings());
                        list.clear();
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();
                    } else {
                        // A non-success status shows the notification error drawable and passes a
                        // null CTA, so no retry button appears.
                        showErrorMsg(R.drawable.error_notification, Constants.getInstance().getLabel(17, getString(R.string.e528)), Constants.getInstance().getLabel(17, getString(R.string.e529)), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String error) {
                    // On a transport or server failure the retry button is shown, and it is wired
                    // to callNotificationApi(true).
                    showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            // With no network no request is sent, and the error view appears with a retry button.
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    //UI Visibility Settings
    private void showLoader() {
        // Clears any error first so the loader never appears on top of an error message.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg(int errorDrawable, String title, String description, String cta) {
        // Resets the loaders and the spinner before the error content is filled in.
        hideErrorMsg();
        iv_error.setImageResource(errorDrawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(description);
        // A null cta hides the retry button; any non-null string, even an empty one, shows it.
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }
        // Empties the shared list so old items do not stay visible under the error view.
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * The single reset point for every visibility state, used by the success, loader and error
     * paths. Any new overlay view added to the screen must also be hidden here.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        page_loader.setVisibility(View.GONE);
    }

    private void showBanner(String title, String description) {
        hideErrorMsg();
        Utility.getInstance().showBanner(mContext, title, description);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the entry transition set in onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks event, View view, int... values) {
        // Passes the live list and adapter so the handler can act on the clicked component and
        // refresh the rows.
        ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, event, view, values);
    }
}
