/*
 * Shows the loyalty screen for the current customer ID as a list of server-defined components.
 * onCreate binds the views, wires the back, pull-to-refresh and retry actions, styles the toolbar,
 * loader and error view, sets the title and then requests the data. A successful response refills
 * the list that the ComponentAdapter renders and applies the background and divider colour it
 * carries. A non-success status, a request failure or a missing network shows the error view and
 * empties the list. Each state change first passes through hideErrorMsg, so the loader, the
 * refresh spinner and the error view never show together.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.normeria.ecommerceapp.components.component_my_loyalty.ComponentViewHolderMyLoyalty;
import com.normeria.ecommerceapp.components.component_single_image.ComponentViewHolderSingleImage;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class MyLoyaltyActivity extends AppCompatActivity implements OnRecyclerClickListener {

    //VIEWS
    private RelativeLayout rl_main;
    private ImageView iv_bg;
    private View toolbar;
    private ImageView iv_back;
    private TextView txt_title;
    private View toolbar_divider;
    private View loader;
    private LottieAnimationView iv_loader;
    private View error_view;
    private ImageView iv_error;
    private TextView txt_error_title;
    private TextView txt_error_msg;
    private MaterialButton btn_error_cta;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_my_loyalty;

    //OBJECTS
    private Context mContext;
    /**
     * Backing list shared by reference with the adapter and the click handler; it is cleared and
     * refilled in place, never replaced, so the adapter always sees the same object.
     */
    private ArrayList<Component> list = new ArrayList<>();
    private ComponentAdapter adapter_component;
    /**
     * Given to the adapter so that item clicks come back to onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;
    private LinearLayoutManager llm = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_my_loyalty);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // Order matters: initUI binds the views that the listeners, styling and labels touch, and
        // the API call comes last because its loader and error states use all of them.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callMyLoyaltyApi(true);
    }

    private void initUI(){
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
        rv_my_loyalty = findViewById(R.id.rv_my_loyalty);
        // The adapter is built on the same list instance that the API callbacks later clear and
        // fill.
        adapter_component = new ComponentAdapter(mContext, list,onClick);
        rv_my_loyalty.setLayoutManager(llm);
        rv_my_loyalty.setAdapter(adapter_component);
    }

    /**
     * Sets the second row's image to fill whatever height the first row leaves inside the refresh
     * area, waiting 5000 ms so the rows have been laid out. It casts child 0 and child 1 to
     * specific holder types, so it depends on the response putting a loyalty component first and a
     * single image second.
     */
    void setChildHeight(){
        new Handler().postDelayed(() -> {
            ComponentViewHolderMyLoyalty viewHolder_0 = (ComponentViewHolderMyLoyalty) rv_my_loyalty.getChildViewHolder(rv_my_loyalty.getChildAt(0));
            Utility.getInstance().showLog("View 0 count = "+viewHolder_0.fl_main.getHeight());
            Utility.getInstance().showLog("View 1 count = "+refresh.getHeight());
            ComponentViewHolderSingleImage viewHolder_1 = (ComponentViewHolderSingleImage) rv_my_loyalty.getChildViewHolder(rv_my_loyalty.getChildAt(1));
            // Example: a refresh area 1800 px high and a first row 600 px high give the image a
            // height of 1200 px.
            viewHolder_1.iv_single_image.getLayoutParams().height = refresh.getHeight() - viewHolder_0.fl_main.getHeight();
            // Changing the LayoutParams height alone does not re-measure the view; requestLayout
            // makes the new height take effect.
            viewHolder_1.iv_single_image.requestLayout();
        }, 5000);
    }

    private void setClickListener(){
        iv_back.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh passes false because the swipe indicator already shows progress;
        // hideErrorMsg stops that indicator once the response arrives.
        refresh.setOnRefreshListener(() -> callMyLoyaltyApi(false));
        // Retry shows the full-screen loader because at that point the error view has replaced the
        // list.
        btn_error_cta.setOnClickListener(view -> callMyLoyaltyApi(true));
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar,iv_back,txt_title,null,null,null,null,null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title,txt_error_msg,btn_error_cta);
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the divider colour string from the
     * response is not a colour it can parse.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(16,getString(R.string.MYLOYALTYTITLE))); //My Loyalty
    }

    private void callMyLoyaltyApi(boolean showLoader) {
        // Without a network the request is skipped and the internet error is shown with a retry
        // button.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if(showLoader){
                showLoader();
            }
            APIService.getInstance().getBaseUrl().myLoyalty_api(
                    Constants.getInstance().getApiConsole().getMyLoyalty(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getLanguageID()).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    // Only a status code equal to STATUS_CODE_SUCCESS is treated as success; any
                    // other code shows the server's message as the error title.
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();
                        setGeneralUiSettings(response.getGeneralUISettings());

                        // Clearing before addAll makes a refresh replace the earlier items instead
                        // of adding duplicates.
                        list.clear();
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();
                    } else {
                        // A null CTA hides the retry button for this data error.
                        showErrorMsg(R.drawable.error_data, response.getMessage(), "", null);
                    }
                }

                @Override
                protected void onFailure(String t, String statusCode) {
                    // A request failure gets the localized server labels and a retry button.
                    showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                }
            });
        } else {
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
        }
    }

    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the list so the error view does not sit over rows from an earlier load; a null
     * errorCTA hides the button, and any other value becomes its label.
     */
    private void showErrorMsg(int icon, String title, String description, String errorCTA) {
        hideErrorMsg();
        iv_error.setImageResource(icon);
        txt_error_title.setText(title);
        txt_error_msg.setText(description);
        if (errorCTA == null) {
            btn_error_cta.setVisibility(View.GONE);
        }else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(errorCTA);
        }
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every transient state (full loader, swipe spinner, error view); the other state
     * methods call it first.
     */
    private void hideErrorMsg(){
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit slide after finishing, the reverse of the entry animation set in
        // onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks enumClick, View view, int... itemPos) {
        // Forwards every click to the shared handler together with the list, the adapter and this
        // listener, plus the click type, the view and the positions.
        ComponentEventHandler.getInstance().onComponentClick(mContext,list,adapter_component,onClick,enumClick,view,itemPos);
    }
}
