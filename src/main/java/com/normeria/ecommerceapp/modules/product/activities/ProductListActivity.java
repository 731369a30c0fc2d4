/*
 * Shows a paged product list loaded from a URL passed in the launching intent, with a sort/filter
 * tab and banner images placed between groups of products. onCreate reads the intent, looks up
 * views, wires listeners and then requests page 1 from the list API. A successful page 1 fills the
 * toolbar labels, styles the tab and rebuilds the sort options, and setData turns every response
 * into rows of list_product, the list the adapter draws. Scrolling, pull-to-refresh and the error
 * button repeat whichever request ran last, as recorded in isFilterApiCall. Choosing a sort option
 * or returning from FilterActivity switches to the POST filter request, which sends the brand and
 * category ids captured from the first list page.
 */
package com.normeria.ecommerceapp.modules.product.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_product_list.beans.ComponentProductListBean;
import com.normeria.ecommerceapp.components.component_single_image.beans.ComponentSingleImageBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.WishlistActivity;
import com.normeria.ecommerceapp.modules.product.adapters.SortAdapter;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.CircularTextView;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.EndlessRecyclerViewScrollListener;
import com.normeria.ecommerceapp.utils.Utility;
import com.normeria.ecommerceapp.utils.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives click events from both the component adapter and the sort adapter, because it passes
 * itself to each as their OnRecyclerClickListener.
 */
public class ProductListActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private Context mContext;
    private View toolbar, loader, error_view, page_loader, toolbar_divider,v_filtertab_divider;
    private ImageView iv_back, iv_error, iv_wishlist, iv_bg, iv_sort_bg;
    private TextView txt_title, txt_sub_title, txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private LinearLayout ll_top_filter_tab, ll_bottom_filter_tab;

    private LottieAnimationView iv_loader, iv_page_loader;



    // list
    private RecyclerView rv_product_list;
    /**
     * The adapter's backing list. It is cleared and appended in place and then followed by
     * notifyDataSetChanged, so this one instance must be kept rather than replaced.
     */
    private ArrayList<Component> list_product;
    private ComponentAdapter adapter_component;
    private LinearLayoutManager llm;
    private RelativeLayout rl_main;

    private SwipeRefreshLayout refresh;
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;

    private OnRecyclerClickListener onClick = this;
    /**
     * The paging parameters are appended to this with '&', so the URL from the intent is expected
     * to already carry a query string.
     */
    private String url = "";
    /**
     * When this is "1", going back also opens DashboardActivity.
     */
    private String productBack = "";
    /**
     * The three ids below stay empty until the first successful list page sets them. They are then
     * sent to the filter API and to FilterActivity.
     */
    private String brandId = "";
    private String productName = "";
    private String categoryId = "";


    //sort by list
    private ArrayList<ComponentBean.GeneralUISettings.SortText.SortDataList> list_sort;
    /**
     * When this is false, the sort/filter tab is still built and styled but is never attached to a
     * container.
     */
    private boolean displaySortFilter;
    /**
     * selected_sort_id stays null until page 1 picks a default. filterQuery is JSON array text: it
     * starts as an empty array, is replaced by the FilterActivity result, and is parsed again for
     * every filter request.
     */
    private String selected_sort_id, filterQuery = "[]";
    private Tooltip sortTooltip;
    private RecyclerView recycler_sort;
    private SortAdapter sortAdapter;
    /**
     * The banner template, taken from the last component of a first page that has at least two
     * components. It stays in use for every later page.
     */
    private Component singleImageComponent;
    /**
     * Each call method sets this on entry. Refresh, retry and load-more read it to repeat the same
     * kind of request.
     */
    private boolean isFilterApiCall = false;
    /**
     * Index of the next banner image when banners rotate. It is reset on page 1 and kept across
     * later pages, so the rotation carries on as more pages load.
     */
    private int singleImageCounter = 1;

    // ctv
    private CircularTextView ctv_toolbar_wishlist_count;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_product_list);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = ProductListActivity.this;
        // The order matters. Views must exist before listeners are attached, and setClickListener
        // creates the scroll listener that callProductListApi resets for page "1".
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        callProductListApi(true, "1");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Redraws every row and the wishlist badge each time the activity comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter_component.notifyDataSetChanged();
        manageBadgeCount();
    }

    /**
     * Each extra is read only when present, so a missing one leaves the empty default. The
     * sort/filter flag defaults to true.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("product")) {
            productBack = getIntent().getStringExtra("product");
        }
        displaySortFilter = getIntent().getBooleanExtra("displaySortFilter", true);
    }

    /**
     * Both loaders contain a view with the id iv_loader. Each lookup is scoped to its own parent
     * so they don't resolve to the same view.
     */
    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        iv_wishlist = toolbar.findViewById(R.id.iv_wishlist);
        ctv_toolbar_wishlist_count = toolbar.findViewById(R.id.ctv_toolbar_wishlist_count);
        txt_title = toolbar.findViewById(R.id.txt_title);
        txt_sub_title = toolbar.findViewById(R.id.txt_sub_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);
        v_filtertab_divider = findViewById(R.id.v_filtertab_divider);

        iv_bg = findViewById(R.id.iv_bg);

        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        page_loader = findViewById(R.id.page_loader);
        iv_page_loader = page_loader.findViewById(R.id.iv_loader);

        iv_sort_bg = findViewById(R.id.iv_sort_bg);
        list_sort = new ArrayList<>();

        refresh = findViewById(R.id.refresh);
        rv_product_list = findViewById(R.id.rv_product_list);

        list_product = new ArrayList<Component>();
        // The adapter is bound to list_product here. Every later change to the rows goes through
        // that same list.
        adapter_component = new ComponentAdapter(mContext, list_product, onClick);
        llm = new LinearLayoutManager(mContext);
        rv_product_list.setLayoutManager(llm);
        rv_product_list.setAdapter(adapter_component);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        iv_wishlist.setOnClickListener(view ->

                startActivity(new Intent(mContext, WishlistActivity.class))
        );

        // refresh
        refresh.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 1 without the full-screen loader. hideErrorMsg stops
            // the spinner on every response path.
            if (isFilterApiCall)
                callApplyFilterApi(false, "1");
            else
                callProductListApi(false, "1");
        });

        // error callback
        btn_error_cta.setOnClickListener(view ->
        {
            // The retry button reloads page 1 with the full-screen loader.
            if (isFilterApiCall)
                callApplyFilterApi(true, "1");
            else
                callProductListApi(true, "1");
        });


        // The listener reports the next page number through onLoadMore. The page loader shown
        // there is hidden again by hideErrorMsg on success, failure and offline alike.
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                page_loader.setVisibility(View.VISIBLE);
                if (isFilterApiCall)
                    callApplyFilterApi(false, String.valueOf(page));
                else
                    callProductListApi(false, String.valueOf(page));

            }

            @Override
            protected void sendLastVisibleItemPosition(int firstVisibleItemPosition, int lastVisibleItemPosition) {

            }

            // No footer row is used, so the default type it is given is returned unchanged.
            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                return defaultNoFooterViewType;
            }
        };
        rv_product_list.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    /**
     * The subtitle shows the item count only when the response gives a non-blank one, and is
     * hidden otherwise.
     */
    private void setLabels(ComponentBean data) {
        txt_title.setText(data.getTitleNavigationBar());
        if (!Utility.getInstance().isBlankString(data.getNoOfItems())) {
            txt_sub_title.setText(data.getNoOfItems());
            txt_sub_title.setVisibility(View.VISIBLE);
        } else {
            txt_sub_title.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the toolbar, badge, loaders and error view from the global UI settings before any
     * response arrives. The badge takes its colours from the tab bar's cart-count settings.
     */
    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, txt_sub_title, null, null, iv_wishlist, null);
        ctv_toolbar_wishlist_count.setSolidColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountBackgroundColor());// solid color
        ctv_toolbar_wishlist_count.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getTabBar().getCartCountTextColor()));// text color
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        Utility.getInstance().setLoaderViewUI(iv_page_loader);


        iv_wishlist.setVisibility(View.VISIBLE);
        txt_sub_title.setVisibility(View.VISIBLE);

    }

    /**
     * Runs only for a successful first page of the list API. The filter API never restyles the
     * screen.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUiSettings) {
        Utility.getInstance().setMediaData(iv_bg, "1", Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor());
        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getTextFieldUnderlineColor()));
        v_filtertab_divider.setBackgroundColor(Color.parseColor(generalUiSettings.getDividerColor()));
        setFilterTabUISetting(generalUiSettings);
    }

    /**
     * Inflates a new tab each time it runs. Position "1" puts it in the top container and any
     * other value in the bottom one. Existing children are removed first, so repeated first-page
     * loads don't stack tabs.
     */
    private void setFilterTabUISetting(ComponentBean.GeneralUISettings generalUISettings) {
        View view = getLayoutInflater().inflate(R.layout.layout_filter_tab, null);
        View view_filter_divider = view.findViewById(R.id.view_filter_divider);
        LinearLayout LlMainLayout = view.findViewById(R.id.ll_main);
        ImageView ivShortIcon = view.findViewById(R.id.iv_short_icon);
        TextView txtShort = view.findViewById(R.id.txt_short);
        ImageView ivFilterIcon = view.findViewById(R.id.iv_filter_icon);
        TextView txtFilter = view.findViewById(R.id.txt_filter);
        RelativeLayout rl_sort = view.findViewById(R.id.rl_sort);
        // Tapping anywhere on the sort row forwards to the sort text, so both open the same
        // tooltip.
        rl_sort.setOnClickListener(view1 -> {
            txtShort.performClick();
        });

        // tab at the top opens the tooltip below the anchor, otherwise above it
        txtShort.setOnClickListener(view1 -> {
            if(generalUISettings.getPosition().equalsIgnoreCase("1"))
                showCustomTooltip(view1, 3, generalUISettings);
            else
                showCustomTooltip(view1, 1, generalUISettings);
        });
        RelativeLayout rl_filter = view.findViewById(R.id.rl_filter);
        // Logs a select_content event, then opens FilterActivity with request code 101 and the
        // current sort and filter query. The result comes back in onActivityResult.
        rl_filter.setOnClickListener(view1 -> {

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, categoryId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            Intent intent = new Intent(mContext, FilterActivity.class);
            intent.putExtra("brandId", brandId);
            intent.putExtra("productName", productName);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("sortId", selected_sort_id);
            intent.putExtra("filterQuery", filterQuery);
            startActivityForResult(intent, 101);
        });
        txtShort.setText(Constants.getInstance().getLabel(4,getString(R.string.SORT)));
        txtFilter.setText(Constants.getInstance().getLabel(4,getString(R.string.FILTER)));
        // The tab is attached only when the sort/filter display is enabled. The styling below runs
        // either way.
        if (displaySortFilter) {
            if(generalUISettings.getPosition().equalsIgnoreCase("1")) {
                ll_top_filter_tab = findViewById(R.id.ll_top_filter_tab);
                if(ll_top_filter_tab.getChildCount() > 0) {
                    ll_top_filter_tab.removeAllViews();
                }
                ll_top_filter_tab.addView(view);
            }else{
                ll_bottom_filter_tab = findViewById(R.id.ll_bottom_filter_tab);
                if(ll_bottom_filter_tab.getChildCount() > 0){
                    ll_bottom_filter_tab.removeAllViews();
                }
                ll_bottom_filter_tab.addView(view);
            }
        }
        // Every colour below goes through Color.parseColor, so the response must give valid colour
        // strings for these fields.
        LlMainLayout.setBackgroundColor(Color.parseColor(generalUISettings.getSortAndFilterbgColor()));
        view_filter_divider.setBackgroundColor(Color.parseColor(generalUISettings.getSortText().getDividerColor()));
        ivShortIcon.setColorFilter(Color.parseColor(generalUISettings.getSortTitle().getSortIconColor()));
        ivFilterIcon.setColorFilter(Color.parseColor(generalUISettings.getFilterTitle().getFilterIconColor()));
        Utility.getInstance().setTextViewUI(txtShort, generalUISettings.getSortTitle().getFontSize(),generalUISettings.getSortTitle().getTextColor(),generalUISettings.getSortTitle().getFont());
        Utility.getInstance().setTextViewDrawableColor(txtShort, Color.parseColor(generalUISettings.getSortTitle().getSortIconColor()));
        Utility.getInstance().setTextViewUI(txtFilter, generalUISettings.getFilterTitle().getFontSize(),generalUISettings.getFilterTitle().getTextColor(),generalUISettings.getFilterTitle().getFont());
        Utility.getInstance().setTextViewDrawableColor(txtFilter, Color.parseColor(generalUISettings.getFilterTitle().getFilterIconColor()));
    }

    private void callProductListApi(Boolean showloader, String page) {
        // Cleared first, so later refresh, retry and load-more calls repeat the list API.
        isFilterApiCall = false;
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (showloader)
                showLoader();
            // Page 1 resets the scroll listener so it starts counting pages from the beginning
            // again.
            if (page.equalsIgnoreCase("1"))
                endlessRecyclerViewScrollListener.setInitialValues();
            // The request adds a page size of 30 and the page number. For page 2 this is the
            // intent URL followed by &pageSize=30&page=2.
            APIService.getInstance().getBaseUrl().productList_api(url + "&pageSize=30&page=" + page).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    // Loaders, the refresh spinner and the error view are cleared whatever status
                    // the response carries.
                    hideErrorMsg();
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // Only page 1 captures the ids, sets the labels, restyles the tab and
                        // rebuilds the sort options.
                        if (page.equalsIgnoreCase("1")) {
                            brandId = response.getBrandId();
                            productName = response.getTitleNavigationBar();
                            categoryId = response.getCategoryId();
                            // The list is cleared before the new options are added, so repeated
                            // first pages don't duplicate them. The SortAdapter is created over
                            // this same list.
                            list_sort.clear();
                            setLabels(response);
                            setGeneralUiSettings(response.getGeneralUISettings());
                            list_sort.addAll(response.getGeneralUISettings().getSortText().getSortDataItemArrayList());
                            // The default sort is index 1, not index 0, when there are at least two
                            // sort options; with exactly one option, index 0 is used.
                            if (list_sort.size() > 0 && selected_sort_id == null) {
                                int defaultSortIndex = list_sort.size() > 1 ? 1 : 0;
                                list_sort.get(defaultSortIndex).setSelected(true);
                                selected_sort_id = list_sort.get(defaultSortIndex).getId();
                            } else if(selected_sort_id != null) {
                                for(ComponentBean.GeneralUISettings.SortText.SortDataList sortType : list_sort){
                                    if(sortType.getId().equalsIgnoreCase(selected_sort_id)){
                                        sortType.setSelected(true);
                                        break;
                                    }
                                }
                            }
                        }
                        setData(response, page);
                    } else {
                        // For pages after the first, a non-success status is ignored and the
                        // loaded rows stay. Page 1 shows the error with no retry button, since the
                        // CTA text is null.
                        if (page.equalsIgnoreCase("1")) {
                            showErrorMsg(R.drawable.error_data, response.getMessage(), null, null);
                        }
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMsg) {
                    // Page 1 replaces the list with a full-screen error that has a retry button.
                    // Later pages only show a banner and keep the rows already loaded.
                    if (page.equalsIgnoreCase("1"))
                        showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                    else
                        showBanner(Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            // With no network, the same split applies: a full-screen error for page 1 and a banner
            // for later pages.
            if (page.equalsIgnoreCase("1"))
                showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
            else
                showBanner(Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    private void callApplyFilterApi(Boolean showloader, String page) {
        // Set on entry, so refresh, retry and load-more go on with filtered results.
        isFilterApiCall = true;
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (showloader)
                showLoader();
            if (page.equalsIgnoreCase("1"))
                endlessRecyclerViewScrollListener.setInitialValues();
            // The body carries the session ids from Constants, the captured brand and category
            // ids, the current sort id, the page and the parsed filter query. productName is sent
            // empty, and the page size comes from Constants rather than the 30 used by the list
            // request.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", Constants.getInstance().getCustomerID());
                jsonObject.put("langId", Constants.getInstance().getLanguageID());
                jsonObject.put("curId", Constants.getInstance().getCurrencyID());
                jsonObject.put("deviceType", Constants.getInstance().getDeviceType());
                jsonObject.put("brandId", brandId);
                jsonObject.put("productName", "");
                jsonObject.put("categoryId", categoryId);
                jsonObject.put("clearFlag", "0");
                jsonObject.put("sortId", selected_sort_id);
                jsonObject.put("pageSize", Constants.getInstance().PAGE_SIZE);
                jsonObject.put("page", page);
                jsonObject.put("filterQuery", new JSONArray(filterQuery));

            } catch (JSONException je) {
                je.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
            APIService.getInstance().getBaseUrl().applyFilter_api(Constants.getInstance().getApiConsole().getApplyFilter(), requestBody).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean response) {
                    hideErrorMsg();
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // Labels are refreshed on every successful page. The sort options and tab
                        // styling are left as the list API set them.
                        setLabels(response);
                        setData(response, page);
                    } else {
                        if (page.equalsIgnoreCase("1")) {
                            showErrorMsg(R.drawable.error_data, response.getMessage(), null, null);
                            // The subtitle is hidden on page-1 errors because the item count no
                            // longer matches what is shown.
                            txt_sub_title.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMsg) {
                    if (page.equalsIgnoreCase("1")) {
                        showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                        txt_sub_title.setVisibility(View.GONE);
                    } else
                        showBanner(Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            if (page.equalsIgnoreCase("1")) {
                showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                txt_sub_title.setVisibility(View.GONE);
            } else
                showBanner(Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    private void setData(ComponentBean response, String page) {
        // The event lists the products of this page, in the order the server sent them.
        ArrayList<Bundle> items = new ArrayList<>();
        for (Component component : response.getComponents()) {
            if (component.getComponentId().equalsIgnoreCase("productList")) {
                for (ComponentProductListBean.ProductListData.ProductList product : component.getProductListData().getProductList()) {
                    Bundle item = new Bundle();
                    item.putString(FirebaseAnalytics.Param.ITEM_ID, product.getId());
                    item.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getTitle());
                    // The index is 1-based and runs across every product-list component of this
                    // page. Two components of 3 products each get indexes 1 to 6.
                    item.putLong(FirebaseAnalytics.Param.INDEX, items.size() + 1);
                    items.add(item);
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Search Results");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);


        // wishlist count save
        Utility.getInstance().setPreference(mContext, "WishListCount", response.getWishlistCount());

        // manage badge count
        manageBadgeCount();

        // repeatAfter must be a decimal integer string, and 0 turns off both chunking and banners.
        // changeBanner "1" rotates through the banner images; any other value repeats the first
        // image.
        int reparatAfter = Integer.parseInt(response.getRepeatAfter());
        String changeBanner = response.getChangeBanner();

        // Page 1 starts the list again. It places the whole banner component at the top when it
        // has images and repeatAfter is non-zero. The counter is reset to 1 so the first banner
        // between chunks uses the image after index 0.
        if (page.equalsIgnoreCase("1")) {
            list_product.clear();
            if (response.getComponents().size() >= 2) {
                singleImageComponent = response.getComponents().get(response.getComponents().size() - 1);
                if(singleImageComponent.getSingleImageData().getSingleImageDataArrayList().size() > 0 && reparatAfter != 0)
                    list_product.add(singleImageComponent);
            }
            singleImageCounter = 1;
        }
        for (Component component : response.getComponents()) {
            if (component.getComponentId().equalsIgnoreCase("productList")) {
                // With no repeat interval, the response component is added as it is.
                if (reparatAfter == 0) {
                    list_product.add(component);
                } else {
                    // split the products into chunks of reparatAfter, each followed by a banner
                    int productCount = component.getProductListData().getProductList().size();
                    // A new chunk starts at each multiple of repeatAfter. With repeatAfter 4 and
                    // 10 products, the chunks are [0,4), [4,8) and [8,10), and each is followed by
                    // a banner, the last one included.
                    for (int i = 0; i < productCount; i++) {
                        if (i % reparatAfter == 0) {
                            if (i + reparatAfter < productCount) {
                                // Each chunk copies the source component's id, sequence, active
                                // flag and UI settings. Its product sublist is copied into a new
                                // ArrayList, so the chunk doesn't stay a view over the response
                                // list.
                                Component componentRepeat = new Component();
                                componentRepeat.setComponentId(component.getComponentId());
                                componentRepeat.setSequenceId(component.getSequenceId());
                                componentRepeat.setIsActive(component.getIsActive());
                                componentRepeat.setProductListUISetting(component.getProductListUISetting());
                                ComponentProductListBean componentProductListBean = new ComponentProductListBean();
                                ComponentProductListBean.ProductListData productData = componentProductListBean.new ProductListData();
                                List list = component.getProductListData().getProductList().subList(i, i + reparatAfter);
                                productData.setProductList(new ArrayList<>(list));
                                componentRepeat.setProductListData(productData);
                                list_product.add(componentRepeat);
                            } else {
                                Component componentRepeat = new Component();
                                componentRepeat.setComponentId(component.getComponentId());
                                componentRepeat.setSequenceId(component.getSequenceId());
                                componentRepeat.setIsActive(component.getIsActive());
                                componentRepeat.setProductListUISetting(component.getProductListUISetting());
                                ComponentProductListBean componentProductListBean = new ComponentProductListBean();
                                ComponentProductListBean.ProductListData productData = componentProductListBean.new ProductListData();
                                List list = component.getProductListData().getProductList().subList(i, productCount);
                                productData.setProductList(new ArrayList<>(list));
                                componentRepeat.setProductListData(productData);
                                list_product.add(componentRepeat);
                            }
                            // The counter wraps to 0 when it reaches the image count. With 3
                            // images and the counter starting at 1, the banners use images 1, 2,
                            // 0, 1 and so on. With a single image it wraps straight to 0.
                            if (singleImageComponent != null && singleImageComponent.getSingleImageData().getSingleImageDataArrayList().size() > 0) {
                                if (singleImageCounter ==  singleImageComponent.getSingleImageData().getSingleImageDataArrayList().size()) {
                                    singleImageCounter = 0;
                                }
                                Component componentRepeat = new Component();
                                componentRepeat.setComponentId(singleImageComponent.getComponentId());
                                componentRepeat.setSequenceId(singleImageComponent.getSequenceId());
                                componentRepeat.setIsActive(singleImageComponent.getIsActive());
                                componentRepeat.setSingleImageUISettings(singleImageComponent.getSingleImageUISettings());
                                ComponentSingleImageBean componentSingleImageBean = new ComponentSingleImageBean();
                                ComponentSingleImageBean.SingleImageData singleImageData = componentSingleImageBean.new SingleImageData();
                                // Each banner holds exactly one image: the one at the counter when
                                // rotating, otherwise index 0. The counter still advances and
                                // wraps when rotation is off, but it is not used then.
                                List<ComponentSingleImageBean.SingleImageData.SingleImageDataItem> list = singleImageComponent.getSingleImageData().getSingleImageDataArrayList()
                                        .subList(changeBanner.equalsIgnoreCase("1") ? singleImageCounter : 0, changeBanner.equalsIgnoreCase("1") ? singleImageCounter + 1 : 1);
                                singleImageData.setSingleImageDataArrayList(new ArrayList<>(list));
                                componentRepeat.setSingleImageData(singleImageData);
                                list_product.add(componentRepeat);
                                singleImageCounter++;
                            }
                        }

                    }
                }
            }

        }
        // The adapter is notified once, after all the rows are built.
        adapter_component.notifyDataSetChanged();
    }

    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * raw is a drawable shown as the error image. The rows are cleared so the error replaces them,
     * and a null CTA title hides the retry button.
     */
    private void showErrorMsg(int raw, String title, String message, String ctaTitle) {
        hideErrorMsg();
        iv_error.setImageResource(raw);
        txt_error_title.setText(title);
        txt_error_msg.setText(message);
        if (ctaTitle == null)
            btn_error_cta.setVisibility(View.GONE);
        else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(ctaTitle);
        }
        list_product.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Every response path calls this first, so it is the single place where the full loader, page
     * loader and refresh spinner end.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        page_loader.setVisibility(View.GONE);
    }

    /**
     * Used for failures on later pages, so the rows already loaded stay visible.
     */
    private void showBanner(String title, String message) {
        hideErrorMsg();
        Utility.getInstance().showBanner(mContext, title, message);
    }

    /**
     * iv_sort_bg is shown behind the tooltip. Tapping it dismisses the tooltip, and the listener
     * given to the builder hides it again. The gravity comes from the tab position chosen by the
     * caller.
     */
    private void showCustomTooltip(View anchorView, int gravity,ComponentBean.GeneralUISettings generalUISettings) {
        final Resources resources = getResources();
        final int tipColor = ContextCompat.getColor(this, R.color.white);
        final int radius = resources.getDimensionPixelOffset(R.dimen.tip_radius);
        iv_sort_bg.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_sort, null);
        sortTooltip = new Tooltip.Builder(this)
                .anchor(anchorView, gravity)
                .content(view)
                .cancelable(false)
                .into(rl_main)
                .withTip(new Tooltip.Tip(
                        resources.getDimensionPixelSize(R.dimen.tip_width),
                        resources.getDimensionPixelSize(R.dimen.tip_height),
                        tipColor,
                        radius
                ))
                .withListener(() -> iv_sort_bg.setVisibility(View.GONE))
                .show();

        View iv_bg = view.findViewById(R.id.iv_bg);
        iv_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));

        recycler_sort = view.findViewById(R.id.recycler_sort);
        // A new SortAdapter is built each time the tooltip opens, over the shared list_sort and
        // this activity's click listener. Choosing an option therefore arrives as
        // CELL_CLICK_SORT_OPTION.
        sortAdapter = new SortAdapter(mContext,generalUISettings.getSortText(), list_sort, onClick);
        recycler_sort.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_sort.setAdapter(sortAdapter);
        iv_sort_bg.setOnClickListener(view1 -> {
            sortTooltip.dismiss();
        });
    }

    /**
     * Draws the badge now, and for non-guest users draws it again 2 seconds later. The no-argument
     * Handler posts to the thread that calls this, which here is the UI thread.
     */
    private void manageBadgeCount() {
        Utility.getInstance().displayWishlistCount(ctv_toolbar_wishlist_count);
        if (!Constants.getInstance().isGuestUser()) {
            new Handler().postDelayed(() -> Utility.getInstance().displayWishlistCount(ctv_toolbar_wishlist_count), 2000);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A "product" extra of "1" also opens DashboardActivity. Otherwise only the slide-out
        // animation is applied.
        if (productBack.equals("1")) {
            startActivity(new Intent(this, DashboardActivity.class));
        } else
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks event, View view, int... position) {
        switch (event) {
            case CELL_CLICK_SORT_OPTION:
                // The position indexes list_sort, the list the SortAdapter shows. The rows are
                // cleared at once, and page 1 is requested from the filter API with the new sort
                // and the current filter query.
                selected_sort_id = list_sort.get(position[0]).getId();
                if(sortTooltip != null) {
                    sortTooltip.dismiss();
                }
                list_product.clear();
                adapter_component.notifyDataSetChanged();
                callApplyFilterApi(true,"1");

                break;
            default:
                // Every other event is handed to the shared component handler, along with the list
                // and adapter it may change.
                ComponentEventHandler.getInstance().onComponentClick(mContext, list_product, adapter_component, onClick, event, view, position);
                break;
        }
        // The badge is refreshed after any click, since a click may have changed the wishlist.
        manageBadgeCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 101 that returns OK and carries a filterQuery reloads the
        // list. The current sort id is kept, and page 1 is requested from the filter API.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("filterQuery") != null) {
                filterQuery = data.getStringExtra("filterQuery");
                list_product.clear();
                adapter_component.notifyDataSetChanged();
                callApplyFilterApi(true, "1");
            }
        }
    }
}
