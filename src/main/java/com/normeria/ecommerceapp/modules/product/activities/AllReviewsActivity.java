/*
 * Shows a paged list of reviews for the product id passed in the intent, rendering ComponentBean
 * components through ComponentAdapter. callAllReviewsApi serves the first load, pull-to-refresh,
 * the retry button and infinite scroll. A call for page "1" resets the scroll listener and
 * replaces the list; any other page appends to it. Errors on page 1 empty the list and show a full
 * error view; errors on later pages show a banner and keep what is loaded. The list field is
 * shared with the adapter and with ComponentEventHandler, which receives every item click.
 */
package com.normeria.ecommerceapp.modules.product.activities;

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

public class AllReviewsActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private Context mContext;
    /**
     * Points at this activity; handed to the adapter and forwarded to ComponentEventHandler so
     * item clicks come back through onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = AllReviewsActivity.this;
    /**
     * Stays empty if the intent has no productId, and is sent to the API as it is.
     */
    private String productId = "";
    private RelativeLayout rl_main;
    private ImageView iv_bg;
    private View toolbar,toolbar_divider;
    private ImageView iv_back;
    private TextView txt_title;
    private LottieAnimationView iv_loader, iv_page_loader;
    private View loader,page_loader;
    private ImageView iv_error;
    private TextView txt_error_title,txt_error_msg;
    private MaterialButton btn_error_cta;
    private View error_view;
    private SwipeRefreshLayout refresh;
    private RecyclerView recycler_all_reviews;
    /**
     * The adapter holds this same list, so each change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<Component> list;
    private ComponentAdapter adapter_component;
    private LinearLayoutManager llm;
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_all_reviews);
        overridePendingTransition(R.anim.animation_slide_right_center,R.anim.animation_stable);

        mContext = this;
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // The first load shows the full-screen loader and requests page "1".
        callAllReviewsApi(true,"1");
    }

    private void getIntentData() {

        // If the extra exists but holds null, getStringExtra returns null and productId becomes
        // null.
        if (getIntent().hasExtra("productId"))
            productId = getIntent().getStringExtra("productId");

    }

    private void initUI(){
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        //toolbar
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);

        //loader
        loader = findViewById(R.id.loader);
        // Both loaders contain a view with id iv_loader, so each is looked up inside its own
        // parent; a lookup from the activity root would return only the first match.
        iv_loader = loader.findViewById(R.id.iv_loader);

        //error_view
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        //page_loader
        page_loader = findViewById(R.id.page_loader);
        iv_page_loader = page_loader.findViewById(R.id.iv_loader);

        //layout
        refresh = findViewById(R.id.refresh);
        recycler_all_reviews = findViewById(R.id.recycler_all_reviews);
        list=new ArrayList<>();
        // Built over the empty list; API responses fill it later.
        adapter_component=new ComponentAdapter(mContext, list,onClick);
        llm = new LinearLayoutManager(mContext);
        recycler_all_reviews.setLayoutManager(llm);
        recycler_all_reviews.setAdapter(adapter_component);

    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());

        // Refresh passes false because SwipeRefreshLayout shows its own spinner; hideErrorMsg
        // stops that spinner when the call ends.
        refresh.setOnRefreshListener(() -> callAllReviewsApi(false,"1"));

        // Retry repeats the first load, full loader included.
        btn_error_cta.setOnClickListener(view -> {
            //Try again button clickListener
            callAllReviewsApi(true,"1");
        });

        // Built over llm, so initUI must run first; onLoadMore supplies the next page number,
        // shows the small bottom loader and requests that page without the full-screen loader.
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Load more items here
                page_loader.setVisibility(View.VISIBLE);
                callAllReviewsApi(false,String.valueOf(page));
            }

            @Override
            protected void sendLastVisibleItemPosition(int firstVisibleItem, int lastVisibleItem) {

            }

            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                return defaultNoFooterViewType;
            }
        };
        recycler_all_reviews.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    /**
     * Styles only the static parts; the background and divider colour wait for the response in
     * setGeneralUiSettings.
     */
    private void setUiSettings(){
        //toolbar UI Settings
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title,null,null,null,null,null);
        //loaderView UI Settings
        Utility.getInstance().setLoaderViewUI(iv_loader);
        //Error View UI Settings
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        Utility.getInstance().setLoaderViewUI(iv_page_loader);
    }

    /**
     * Runs on every successful response, so the background and divider follow the settings of the
     * latest page received; parseColor throws if the divider colour is malformed.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings){
        Utility.getInstance().setMediaData(iv_bg,generalUISettings.getMediaType(),generalUISettings.getBackgroundMediaData());
        //loaderView UI Settings
        Utility.getInstance().setLoaderViewUI(iv_loader);
        //Error View UI Settings
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        //nav_divider UI Settings
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }

    private void setLabels(){
        txt_title.setText(Constants.getInstance().getLabel(1,getString(R.string.AllREVIEWS)));
    }

    /*All Reviews API*/
    private void callAllReviewsApi(boolean showLoader,String currentPage){
        // With no network no request is sent, and the offline branch below reports it.
        if(Utility.getInstance().isNetworkAvailable(mContext)) {
            if(showLoader)//full-screen loader, not used for swipe refresh
                showLoader();

            // Page "1" resets the listener's paging state, so the endless listener must already
            // exist; onCreate calls setClickListener before the first load for that reason.
            if(currentPage.equalsIgnoreCase("1"))//initial API call for All Reviews List
                endlessRecyclerViewScrollListener.setInitialValues();

            // The endpoint path comes from the API console, followed by customer, language,
            // currency, device type, productId, PAGE_SIZE and the page number as a string.
            APIService.getInstance().getBaseUrl().allReviews_api(Constants.getInstance().getApiConsole().getAllReviews(),Constants.getInstance().getCustomerID()
                    , Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), Constants.getInstance().getDeviceType(),productId, Constants.getInstance().PAGE_SIZE,currentPage).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean responseBody) {
                    // hideErrorMsg also hides both loaders and stops the refresh spinner once data
                    // has arrived.
                    if (responseBody.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();
                        setGeneralUiSettings(responseBody.getGeneralUISettings());
                        // Page "1" replaces the list and later pages append: after three loaded
                        // pages, a refresh leaves only the new first page.
                        if(currentPage.equalsIgnoreCase("1"))
                            list.clear();
                        list.addAll(responseBody.getComponents());
                        adapter_component.notifyDataSetChanged();
                    } else {
                        // A non-success status shows the error view only for page "1", with the
                        // response message, an empty description and no button because cta is
                        // null.
                        if(currentPage.equalsIgnoreCase("1")) {
                            showErrorMsg(R.drawable.error_data, responseBody.getMessage(), "", null);
                        }
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    // A failed request on page "1" shows the server error view with a retry
                    // button; on later pages a banner appears and the loaded reviews stay.
                    if(currentPage.equalsIgnoreCase("1")) {
                        showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE))
                                , Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                    }else
                        showBanner(Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE))
                                , Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)));
                }
            });
        }else{
            // The offline case follows the same split: a full error view for page "1", a banner
            // otherwise.
            if(currentPage.equalsIgnoreCase("1")) {
                showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE))
                        , Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
            }
            else
                showBanner(Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE))
                        , Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)));

        }
    }

    private void showLoader(){
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the list as well, so the error view never appears over old reviews; a null cta hides
     * the retry button.
     */
    private void showErrorMsg(int image, String title, String message,String cta){
        hideErrorMsg();
        iv_error.setImageResource(image);
        txt_error_title.setText(title);
        txt_error_msg.setText(message);
        if(cta == null)
            btn_error_cta.setVisibility(View.GONE);
        else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every transient state at once: full loader, refresh spinner, error view and page
     * loader.
     */
    private void hideErrorMsg(){
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        page_loader.setVisibility(View.GONE);
    }

    /**
     * Clears the loaders first so the banner does not appear beside a spinning page loader.
     */
    private void showBanner(String title,String description){
        hideErrorMsg();
        Utility.getInstance().showBanner(mContext,title,description);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the entry slide when leaving.
        overridePendingTransition(R.anim.animation_stable,R.anim.animation_slide_center_right);
    }

    // Component Adapter Listener
    @Override
    public void onRecyclerClick(EnumClicks click, View issuedBy, int... positions) {
        // Passes the shared list and adapter along with the click, so ComponentEventHandler can
        // act on the list and refresh it.
        ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component, onClick, click, issuedBy, positions);
    }

}
