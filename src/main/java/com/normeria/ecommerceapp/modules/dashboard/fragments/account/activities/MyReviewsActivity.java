/*
 * Shows the current customer's reviews as a paged list of server-defined components. Page "1" is
 * requested on open, on pull-to-refresh and on retry; it resets the endless scroll listener and
 * replaces the list, while later pages requested by scrolling are appended. A failed request or
 * missing network on the first page swaps the list for a full error view; the same on a later page
 * keeps the loaded rows and shows a banner instead. The list, adapter, layout manager and scroll
 * listener are set up in initUI and setClickListener, which must both run before the first
 * request.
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
import com.normeria.ecommerceapp.utils.EndlessRecyclerViewScrollListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class MyReviewsActivity extends AppCompatActivity implements OnRecyclerClickListener {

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
    /**
     * Smaller loader shown while a further page loads, separate from the full-screen loader.
     */
    private View page_loader;
    private LottieAnimationView iv_page_loader;
    private RecyclerView rv_myreviews;

    //OBJECTS
    private Context mContext;
    private ArrayList<Component> list = new ArrayList<>();
    private ComponentAdapter adapter_component;
    private OnRecyclerClickListener onClick = this;
    /**
     * Created in initUI once the context is set; the endless scroll listener is built on it.
     */
    private LinearLayoutManager llm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_myreviews);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // The first page is requested after setClickListener because callMyReviewsApi resets
        // endlessRecyclerViewScrollListener, which would throw NullPointerException while still
        // null.
        callMyReviewsApi(true,"1");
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
        page_loader = findViewById(R.id.page_loader);
        // The page loader has its own iv_loader id, so it is looked up inside page_loader rather
        // than on the activity.
        iv_page_loader = page_loader.findViewById(R.id.iv_loader);
        refresh = findViewById(R.id.refresh);
        rv_myreviews = findViewById(R.id.rv_myreviews);
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        // The same layout manager is passed to the scroll listener in setClickListener, so initUI
        // has to run first.
        llm = new LinearLayoutManager(mContext);
        rv_myreviews.setLayoutManager(llm);
        rv_myreviews.setAdapter(adapter_component);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        // Refresh and retry both restart at page "1", which resets paging and replaces the list.
        refresh.setOnRefreshListener(() -> callMyReviewsApi(false,"1"));
        btn_error_cta.setOnClickListener(view -> callMyReviewsApi(true,"1"));
        // onLoadMore supplies the next page number, which is sent as pageFrom.
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                // Returns the given default unchanged, so no footer view type is reported.
                return defaultNoFooterViewType;
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page loader is hidden again through hideErrorMsg.
                page_loader.setVisibility(View.VISIBLE);
                // false keeps the full-screen loader hidden while further pages load.
                callMyReviewsApi(false,String.valueOf(page));
            }

            @Override
            protected void sendLastVisibleItemPosition(int _lastVisibleItemPosition, int _totalItemCount) {
            }
        };
        rv_myreviews.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        // The page loader is styled the same way as the full-screen loader.
        Utility.getInstance().setLoaderViewUI(iv_page_loader);
    }

    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.MYREVIEWS))); //My Reviews
    }

    /**
     * Assigned in setClickListener and null until then.
     */
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;

    /**
     * pageFrom is a 1-based page number held as a string. "1" means a fresh first page that
     * replaces the list, and any other value appends to it; for example onLoadMore(2, …) sends
     * "2", and its components are added after page 1's.
     */
    private void callMyReviewsApi(Boolean showLoader, String pageFrom) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (showLoader) {
                showLoader();
            }

            // to handle with endless scrolling event
            if (pageFrom.equalsIgnoreCase("1")) {
                // Resets the scroll listener's paging state whenever the list is about to start
                // over from page 1.
                endlessRecyclerViewScrollListener.setInitialValues();
            }
            APIService.getInstance().getBaseUrl().myReviews_api(
                    Constants.getInstance().getApiConsole().getMyReviews(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getCurrencyID(),
                    Constants.getInstance().getDeviceType(),
                    Constants.getInstance().PAGE_SIZE,
                    pageFrom).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();
                        setGeneralUiSettings(response.getGeneralUISettings());
                        // Only page 1 clears the list; two full pages leave PAGE_SIZE-based rows
                        // from both in one list.
                        if(pageFrom.equalsIgnoreCase("1")) {
                            list.clear();
                        }
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();

                    } else {
                        // On later pages a non-success status keeps the rows that are already
                        // loaded.
                        if (pageFrom.equalsIgnoreCase("1")) {
                            showErrorMsg(R.drawable.error_data, response.getMessage(), "", null);
                        }
                    }
                }

                @Override
                protected void onFailure(String t, String statusCode) {
                    // A first-page failure replaces the screen with a retryable error; on later
                    // pages the rows stay and a banner reports the failure.
                    if (pageFrom.equalsIgnoreCase("1")) {
                        showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                    } else {
                        showBanner(Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)));
                    }
                }
            });
        } else {
            // Missing network is handled with the same split between the first page and later
            // pages.
            if (pageFrom.equalsIgnoreCase("1")) {
                showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
            } else {
                showBanner(Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)));
            }
        }
    }

    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the list so the error view does not sit over old rows; a null errorCTA hides the
     * retry button, and any other value becomes its label.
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
     * Also hides the page loader, so any path that passes through here ends the load-more
     * indicator as well.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        page_loader.setVisibility(View.GONE);
    }

    /**
     * Clears the loaders and the refresh spinner before showing the banner; unlike showErrorMsg it
     * leaves the list and its rows in place.
     */
    private void showBanner(String title, String message) {
        hideErrorMsg();
        Utility.getInstance().showBanner(mContext, title, message);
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
        ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, enumClick, view, itemPos);
    }
}
