/*
 * Runs a product search screen in one of two modes, chosen by the Algolia flag in Constants: a
 * live Algolia index query on every edit of the search box, or a server search API called when the
 * keyboard action is pressed. Two lists share the screen: recycler_search shows saved recent
 * searches, newest first, read as JSON from preferences, and rvSearchProduct shows Algolia hits
 * that load 50 per page as the user scrolls. showLoader, showErrorMsg and hideErrorMsg switch the
 * loader, the error panel and the recent-search header, and hideErrorMsg also empties the recent
 * lists, so showRecentSearch refills them after calling it. initUI must run before the listeners,
 * styling and first recent-search load in onCreateView, because those steps use the views and
 * adapters it creates.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.adapters.OldSearchAdapter;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.adapters.algolia.AlgoliaProductAdapter;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.adapters.algolia.NewAlgoliaSearchAdapter;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.SearchBean;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.algolia.SearchProductResponse;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.EndlessRecyclerViewScrollListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

/**
 * Implements OnRecyclerClickListener so the recent-search adapters and the product adapter all
 * report taps back to onRecyclerClick.
 */
public class SearchFragment extends Fragment implements OnRecyclerClickListener {

    private Context mContext;
    private View itemView;
    private ImageView iv_back, iv_clear;
    private EditText edt_search;
    private OldSearchAdapter adapter_search;
    private NewAlgoliaSearchAdapter new_adapter_search;
    private RecyclerView recycler_search;
    /**
     * Handed to whichever recent-search adapter is built in initUI; the product adapter receives
     * this directly.
     */
    private OnRecyclerClickListener onClick = this;
    private LinearLayout ll_main, ll_clear_history;
    private RelativeLayout rl_header;
    private ImageView iv_clear_history;
    private TextView txt_clear_history;
    private View view_divider;
    private LottieAnimationView iv_loader;
    private View loader, error_view;
    private ImageView iv_error;
    private TextView txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    /**
     * client and index stay null unless initAlgoliaSearch finds all three settings, and
     * callAlgoliaApi checks index before searching.
     */
    private Client client;
    private Index index;
    /**
     * Last query sent; scroll loads reuse it, callSearchApi sends it, and showRecentSearch resets
     * it to "".
     */
    private String search_text = "";

    private RecyclerView rvSearchProduct;
    private LinearLayoutManager llm;
    /**
     * Algolia hits shown in rvSearchProduct; a response for page 0 replaces the contents and later
     * pages append.
     */
    private ArrayList<SearchProductResponse> searchProductResponseList;
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;
    private AlgoliaProductAdapter algoliaProductAdapter;

    private TextView txt_recent;
    /**
     * list backs OldSearchAdapter; list_recent is loaded from the "LocalSearch" preference in
     * stored order, oldest first.
     */
    private ArrayList<SearchBean.ComponentData> list, list_recent;
    /**
     * list_algolia is only ever cleared and refilled, never reassigned, so the instance handed to
     * NewAlgoliaSearchAdapter keeps holding the rows; list_recent_algolia is the stored history,
     * oldest first.
     */
    private ArrayList<SearchProductResponse> list_algolia = new ArrayList<>(), list_recent_algolia = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is built before the view exists so that index is ready when the first edit
        // triggers a search.
        if (Constants.getInstance().getAlgoliaFlagStatus()) {
            initAlgoliaSearch();
        }
    }

    private void initAlgoliaSearch() {
        String applicationID = Constants.getInstance().getAlgoliaDetails().getApplicationId();
        String apiKey = Constants.getInstance().getAlgoliaDetails().getSearchOnlyApiKey();
        String indexName = Constants.getInstance().getAlgoliaDetails().getIndexName();
        // All three settings must be non-null, otherwise client and index stay null and Algolia
        // searches are skipped; the product index is the configured name plus "_products", so
        // "shop" becomes "shop_products".
        if (applicationID != null && (indexName != null) & (apiKey != null)) {
            String fullIndexName = indexName + "_products";
            client = new Client(applicationID, apiKey);
            index = client.getIndex(fullIndexName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_search, container, false);
        mContext = getActivity();
        // A permitAll policy turns off StrictMode checks for the calling (main) thread, so disk or
        // network work on it is not flagged; the policy stays in effect for that thread after this
        // fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // initUI first, because setClickListener, setUiSettings, setLabels and showRecentSearch
        // all use the views, adapters and scroll listener it creates.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        showRecentSearch();
        // when user open app first time
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "OnBoardingFlagSearch"))) {
            // The prompt keeps appearing on each view creation until showSequence's completion
            // listener writes "1" to this preference.
            showSequence();
        }
        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This will set the text to empty
        if (edt_search != null) {
            // In Algolia mode the TextWatcher sees the empty text and calls showRecentSearch, so
            // returning to the fragment drops earlier hits; in the other mode only the box is
            // cleared.
            edt_search.setText("");
        }
    }

    private void initUI() {
        ll_main = itemView.findViewById(R.id.ll_main);
        rl_header = itemView.findViewById(R.id.rl_header);
        iv_back = itemView.findViewById(R.id.iv_back);
        edt_search = itemView.findViewById(R.id.edt_search);
        iv_clear = itemView.findViewById(R.id.iv_clear);
        view_divider = itemView.findViewById(R.id.view_divider);

        loader = itemView.findViewById(R.id.loader);
        // The loader and error panel are looked up first, and their inner views are then found
        // inside them.
        iv_loader = loader.findViewById(R.id.iv_loader);

        error_view = itemView.findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        txt_recent = itemView.findViewById(R.id.txt_recent);
        recycler_search = itemView.findViewById(R.id.recycler_search);

        rvSearchProduct = itemView.findViewById(R.id.f_rv_algolia_product_search);
        // This manager goes to rvSearchProduct and is shared with the endless-scroll listener
        // built below; the recent list gets its own manager.
        llm = new LinearLayoutManager(mContext);

        searchProductResponseList = new ArrayList<>();
        list = new ArrayList<>();

        // Only one recent-search adapter is created, the other stays null, so any code touching
        // adapter_search or new_adapter_search has to branch on the same flag.
        if (Constants.getInstance().getAlgoliaFlagStatus()) {
            new_adapter_search = new NewAlgoliaSearchAdapter(mContext, list_algolia, onClick);
            new_adapter_search.setSearch_text(search_text);
            recycler_search.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_search.setAdapter(new_adapter_search);
        } else {
            adapter_search = new OldSearchAdapter(mContext, list, onClick);
            adapter_search.setSearch_text(search_text);
            recycler_search.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_search.setAdapter(adapter_search);
        }

        ll_clear_history = itemView.findViewById(R.id.ll_clear_history);
        iv_clear_history = itemView.findViewById(R.id.iv_clear_history);
        txt_clear_history = itemView.findViewById(R.id.txt_clear_history);

        rvSearchProduct.setLayoutManager(llm);
        // When the user nears the end of rvSearchProduct, the listener's startIndex is passed on
        // as the page number for the next load.
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int startIndex, int totalItemCount) {
                getScrolledData(startIndex);
            }

            @Override
            public int getFooterViewType(int defaultNoFooterViewType) {
                // Returning the default type means no footer row is shown while a page loads.
                return defaultNoFooterViewType;
            }

            @Override
            protected void sendLastVisibleItemPosition(int firstVisibleItemPosition, int lastVisibleItemPosition) {

            }
        };
        algoliaProductAdapter = new AlgoliaProductAdapter(mContext, searchProductResponseList, this);
        rvSearchProduct.setAdapter(algoliaProductAdapter);
        // The listener is attached after the adapter; setInitialValues is called on it before each
        // new query so its paging restarts.
        rvSearchProduct.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    /**
     * Scroll loads query search_text, the text of the last callAlgoliaApi call, not the current
     * box text; in the non-Algolia mode the whole server search is simply repeated.
     */
    private void getScrolledData(int pageNo) {
        final String searchEditValue = edt_search.getText().toString().trim();
        if (Constants.getInstance().getAlgoliaFlagStatus()) {
            callAlgoliaApi(search_text, pageNo, true);
        } else {
            callSearchApi(true);
        }
    }

    private void callAlgoliaApi(String searchValue, int pageNo, boolean loader) {
        // Stored so that later scroll pages repeat this same query.
        search_text = searchValue;
        Query queryAlgolia = new Query(search_text);
        // 50 hits per page; pageNo is one-based here, so page 1 asks Algolia for page 0, which
        // makes the completion handler replace the list instead of appending.
        queryAlgolia.setHitsPerPage(50);
        // Algolia pages are zero-based
        queryAlgolia.setPage(pageNo - 1);
        if (loader) {
            showLoader();
        }
        // Results arrive later through completionHandler; the loader stays visible until that
        // handler calls hideErrorMsg or showErrorMsg.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (Constants.getInstance().getAlgoliaFlagStatus() && index != null) {
                // The search runs only when index was created in initAlgoliaSearch. If any Algolia
                // setting was null, index stays null and no search is sent.
                index.searchAsync(queryAlgolia, completionHandler);
            }
        } else {
            // Show Network Error
            if (isAdded()) {
                // The isAdded check matters because getString needs the fragment attached to a
                // context.
                showErrorMsg(R.drawable.error_internet,
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                        Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
            }
        }
    }

    private void setClickListener() {
        // close image listener
        iv_clear.setOnClickListener(v -> {
            // In Algolia mode this setText also fires the TextWatcher, which calls
            // showRecentSearch as well.
            edt_search.setText("");
            showRecentSearch();
        });

        // Retry button: a blank box just shows recent searches; otherwise old hits and scroll
        // state are reset and the current text is searched again from page 1.
        btn_error_cta.setOnClickListener(v -> {
            search_text = edt_search.getText().toString().trim();
            if (search_text.equals("")) {
                showRecentSearch();
            } else {
                searchProductResponseList.clear();
                endlessRecyclerViewScrollListener.setInitialValues();
                if (Constants.getInstance().getAlgoliaFlagStatus()) {
                    callAlgoliaApi(search_text, 1, true);
                } else {
                    callSearchApi(true);
                }
            }
        });

        // clear history listener
        ll_clear_history.setOnClickListener(v -> {
            // Both keys are removed so history from either mode is erased; showRecentSearch then
            // reads blank preferences and hides the header and clear row.
            Utility.getInstance().removePreference(mContext, "LocalSearch");
            Utility.getInstance().removePreference(mContext, "LocalSearchAlgolia");
            showRecentSearch();
        });



        if (Constants.getInstance().getAlgoliaFlagStatus()) {
            // Every change, including setText("") from code, runs this watcher, and each non-empty
            // edit sends its own page-1 query with the untrimmed text, so "shoe " is searched with
            // its trailing space.
            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    if (text.toString().equals("")) {
                        showRecentSearch();
                    } else {
                        // Hits and paging are reset before the call so results of the new query
                        // never mix with pages of the previous one.
                        searchProductResponseList.clear();
                        endlessRecyclerViewScrollListener.setInitialValues();
                        callAlgoliaApi(text.toString(), 1, true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        } else {
            // In this mode a search runs only on the keyboard action; the listener returns true to
            // consume the action, and blank text just hides the keyboard.
            edt_search.setOnEditorActionListener((v, actionId, event) -> {
                Utility.getInstance().hideKeyBoard(mContext);
                search_text = edt_search.getText().toString().trim();
                if (!Utility.getInstance().isBlankString(search_text)) {
                    callSearchApi(true);
                }

                return true;
            });
        }
    }

    /**
     * Every color comes from the UI settings through Color.parseColor, which throws
     * IllegalArgumentException for an unparsable string, so malformed settings fail here while the
     * view is created.
     */
    private void setUiSettings() {
        rl_header.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getBackgroundColor()));
        iv_back.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getSearch().getSearchIconColor()));

        Utility.getInstance().setEditTextUI(edt_search,
                null,
                Constants.getInstance().getUiSettings().getNavigation().getSearch().getSearchbar().getSearchCaptionText().getFontSize(),
                Constants.getInstance().getUiSettings().getNavigation().getSearch().getSearchbar().getSearchCaptionText().getTextColor(),
                Constants.getInstance().getUiSettings().getNavigation().getSearch().getSearchbar().getSearchCaptionText().getFont());
        edt_search.setHintTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getSearch().getSearchbar().getSearchbarPlaceholderColor()));

        iv_clear.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getSearch().getCancelButtonColor()));

        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getSearch().getBackgroundColor()));

        String shadowFlag = Constants.getInstance().getUiSettings().getSearch().getIsShadow();

        // "1", compared ignoring case, gives the header a 4sdp elevation; any other value leaves
        // it flat.
        if (shadowFlag.equalsIgnoreCase("1")) {
            rl_header.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            rl_header.setElevation(0f);
        }
        view_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getSearch().getNavDividerColor()));

        Utility.getInstance().setTextViewUI(txt_recent,
                Constants.getInstance().getUiSettings().getSearch().getYourRecentSearch().getFontSize(),
                Constants.getInstance().getUiSettings().getSearch().getYourRecentSearch().getTextColor(),
                Constants.getInstance().getUiSettings().getSearch().getYourRecentSearch().getFont());

        iv_clear_history.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getSearch().getClearHistoryImage()));
        Utility.getInstance().setTextViewUI(txt_clear_history,
                Constants.getInstance().getUiSettings().getSearch().getClearHistory().getFontSize(),
                Constants.getInstance().getUiSettings().getSearch().getClearHistory().getTextColor(),
                Constants.getInstance().getUiSettings().getSearch().getClearHistory().getFont());

        Utility.getInstance().setLoaderViewUI(iv_loader);

        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    private void setLabels() {
        edt_search.setHint(Constants.getInstance().getLabel(11, getString(R.string.SEARCHPLACEHOLDER)));
        txt_recent.setText(Constants.getInstance().getLabel(11, getString(R.string.RECENTSEARCH)));
        txt_clear_history.setText(Constants.getInstance().getLabel(11, getString(R.string.ClEARHISTORY)));
    }

    /**
     * Reloads saved history and shows it in recycler_search. In either mode hideErrorMsg runs
     * first and empties the shown list, then the JSON array from preferences is copied in and
     * reversed, so a stored [A, B, C] is shown as C, B, A; a blank preference means an empty
     * history, which hides the header and clear row.
     */
    private void showRecentSearch() {

                if (Constants.getInstance().getAlgoliaFlagStatus())
                {
                    hideErrorMsg();
                    search_text = "";
                    if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalSearchAlgolia"))) {
                        list_recent_algolia = new ArrayList<>();
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<SearchProductResponse>>() {
                        }.getType();
                        list_recent_algolia = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalSearchAlgolia"), type);
                    }

                    list_algolia.clear();
                    if (list_recent_algolia.size() > 0) {
                        txt_recent.setVisibility(View.VISIBLE);
                        ll_clear_history.setVisibility(View.VISIBLE);
                        list_algolia.addAll(list_recent_algolia);
                        Collections.reverse(list_algolia);
                    } else {
                        txt_recent.setVisibility(View.GONE);
                        ll_clear_history.setVisibility(View.GONE);
                    }
                    // The Algolia branch also empties the product hits and resets paging, so
                    // rvSearchProduct is blank while history is shown.
                    searchProductResponseList.clear();
                    endlessRecyclerViewScrollListener.setInitialValues();
                    algoliaProductAdapter.notifyDataSetChanged();
                }

                else
                {
                        hideErrorMsg();
                        // get recent search from local
                        edt_search.setText("");
                        search_text = "";
                        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalSearch"))) {
                            list_recent = new ArrayList<>();
                        } else {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<SearchBean.ComponentData>>() {
                            }.getType();
                            list_recent = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalSearch"), type);
                        }

                        list.clear();
                        if (list_recent.size() > 0) {
                            txt_recent.setVisibility(View.VISIBLE);
                            ll_clear_history.setVisibility(View.VISIBLE);
                            list.addAll(list_recent);
                            Collections.reverse(list);
                        } else {
                            txt_recent.setVisibility(View.GONE);
                            ll_clear_history.setVisibility(View.GONE);
                        }
                        // reset the search text in the adapter
                        adapter_search.setSearch_text("");
                        adapter_search.notifyDataSetChanged();
                }

    }


    /**
     * Sends search_text with customer, language, currency and device IDs from Constants. A success
     * status records the query in "LocalSearch" history and opens the screen the response names;
     * any other status shows a search error without a retry button, and a failed call shows a
     * server error with one.
     */
    private void callSearchApi(Boolean progress_flag) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            if (progress_flag) {
                showLoader();
            }
            APIService.getInstance().getBaseUrl().search_api(Constants.getInstance().getApiConsole().getSearch(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getCurrencyID(),
                    Constants.getInstance().getDeviceType(),
                    search_text).enqueue(new APICallBack<SearchBean>() {
                @Override
                protected void onSuccess(SearchBean bean) {
                    // The callback can arrive after the fragment is detached, when getString and
                    // the stored context can no longer be used.
                    if (isAdded()) {
                        if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                            hideErrorMsg();
                            // The entry keeps the typed text plus the response's type, navigation
                            // flag and query, so tapping it later in the recent list replays the
                            // navigation without another API call.
                            SearchBean.ComponentData search_data = new SearchBean().new ComponentData(search_text, bean.getType(), bean.getNavigationFlag(), bean.getQuery());
                            if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalSearch"))) {
                                list_recent = new ArrayList<>();
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<SearchBean.ComponentData>>() {
                                }.getType();
                                list_recent = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalSearch"), type);
                            }
                            // Duplicates are matched by exact, case-sensitive title; a repeated
                            // search keeps its old position and is not moved to the end.
                            boolean isInRecentList = false;
                            for (SearchBean.ComponentData item : list_recent) {
                                if (search_data.getTitle() != null && item.getTitle().equals(search_data.getTitle())) {
                                    isInRecentList = true;
                                    break;
                                }
                            }

                            // keep at most 10 recent searches, dropping the oldest
                            if (!isInRecentList) {
                                // With 10 saved entries, add makes 11 and remove(0) drops the
                                // oldest, leaving 10.
                                if (list_recent.size() >= 10) {
                                    list_recent.add(search_data);
                                    list_recent.remove(0);
                                } else {
                                    list_recent.add(search_data);
                                }
                            }
                            if (!Constants.getInstance().getAlgoliaFlagStatus()) {
                                Utility.getInstance().setPreference(mContext, "LocalSearch", new Gson().toJson(list_recent));
                            }
                            // Runs before navigating so the updated history, newest first, is on
                            // screen when the user comes back.
                            showRecentSearch();
                            ComponentEventHandler.getInstance().navigateScreen(mContext, search_data.getTitle(), bean.getQuery(), bean.getNavigationFlag(), bean.getType(), null);

                        } else {
                            showErrorMsg(R.drawable.error_search,
                                    Constants.getInstance().getLabel(17, getString(R.string.e535)),
                                    Constants.getInstance().getLabel(17, getString(R.string.e536)),
                                    null);
                        }
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    if (isAdded()) {
                        showErrorMsg(R.drawable.error_server,
                                Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                                Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                                Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                    }
                }
            });
        } else {
            // Show Network Error
            if (isAdded()) {
                showErrorMsg(R.drawable.error_internet,
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                        Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                        Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
            }
        }
    }

    /**
     * hideErrorMsg first so the error panel and recent header are hidden under the loader; it also
     * empties the recent lists.
     */
    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * A null button hides the CTA, leaving no retry from that panel; Algolia errors and the
     * empty-result panel pass null.
     */
    private void showErrorMsg(int iconID, String title, String description, String button) {
        hideErrorMsg();
        iv_error.setImageResource(iconID);
        txt_error_title.setText(title);
        txt_error_msg.setText(description);

        if (button == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(button);
        }
        txt_recent.setVisibility(View.GONE);
        ll_clear_history.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides loader, error panel and history header and empties both recent lists, then notifies
     * only the adapter that exists for the current mode; callers that want history shown must
     * refill afterwards.
     */
    private void hideErrorMsg() {
        txt_recent.setVisibility(View.GONE);
        ll_clear_history.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        list_algolia.clear();
        list.clear();
        if (Constants.getInstance().getAlgoliaFlagStatus()) {
            new_adapter_search.notifyDataSetChanged();
        } else {
            adapter_search.notifyDataSetChanged();
        }
    }

    /**
     * A one-step tap-target prompt on iv_back that dismisses itself; completing it stores "1"
     * under "OnBoardingFlagSearch" so onCreateView skips it from then on. mContext must be the
     * host Activity for the cast.
     */
    private void showSequence() {
        new MaterialTapTargetSequence()
                .addPrompt(new MaterialTapTargetPrompt.Builder((Activity) mContext)
                        .setTarget(iv_back)
                        .setBackgroundColour(getResources().getColor(R.color.prompt_bg_color))
                        .setPrimaryText("Search")
                        .setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold))
                        .setSecondaryText("This is some amazing feature you should know about")
                        .setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular))
                        .setFocalPadding(R.dimen._40sdp)
                        .setFocalColour(getResources().getColor(R.color.transparent))
                        .setAutoDismiss(true)
                        .create())
                .setSequenceCompleteListener(() -> {
                    // remember that the onboarding prompt has been shown
                    Utility.getInstance().setPreference(mContext, "OnBoardingFlagSearch", "1");
                })
                .show();
    }

    /**
     * position[0] is the tapped row index in the list behind the adapter that sent the event.
     */
    @Override
    public void onRecyclerClick(EnumClicks name, View view, int... position) {
        switch (name) {
            // A tap on a recent entry: in Algolia mode it opens product detail by a URL built from
            // the saved objectID and the customer, language and currency IDs; otherwise it replays
            // the saved navigation data.
            case CELL_CLICK_SEARCH:
                if (Constants.getInstance().getAlgoliaFlagStatus()) {
                    // list_algolia is already reversed, so the index matches the newest-first
                    // order on screen.
                    SearchProductResponse searchCell = list_algolia.get(position[0]);
                    String url = "https://shop-api.example/ecommerceapiv2/" + Constants.getInstance().getApiConsole().getProductDetail() + "?productId=" + searchCell.getObjectID() + "&customerId=" +Constants.getInstance().getCustomerID() + "&langId=" + Constants.getInstance().getLanguageID() + "&curId=" + Constants.getInstance().getCurrencyID() + "&recentId=";
                    ComponentEventHandler.getInstance().navigateScreen(mContext, "", url, "1", "2", null);

                } else {
                    SearchBean.ComponentData searchCellData = list.get(position[0]);
                    ComponentEventHandler.getInstance().navigateScreen(mContext, searchCellData.getTitle(), searchCellData.getQuery(), searchCellData.getNavigationFlag(), searchCellData.getType(), null);
                }
                break;
            // A tap on a live hit, handled only in Algolia mode: the product is added to the
            // Algolia history (matched by name ignoring case, capped at 10 by dropping the
            // oldest), saved, and its detail screen opened.
            case CELL_CLICK_SEARCH_ADAPTER:
                if (Constants.getInstance().getAlgoliaFlagStatus()) {

                    SearchProductResponse searchCell = searchProductResponseList.get(position[0]);

                    if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalSearchAlgolia"))) {
                        list_recent_algolia = new ArrayList<>();
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<SearchProductResponse>>() {
                        }.getType();
                        list_recent_algolia = gson.fromJson(Utility.getInstance().getPreference(mContext, "LocalSearchAlgolia"), type);
                    }

                    boolean isInRecentList = false;
                    for (SearchProductResponse item : list_recent_algolia) {
                        // A hit with a null name never matches an existing entry, so it is
                        // appended every time it is tapped.
                        if (searchCell != null && searchCell.getName() != null) {
                            if (item != null && item != null && item.getName() != null && item.getName().equalsIgnoreCase(searchCell.getName())) {
                                isInRecentList = true;
                                break;
                            }
                        }
                    }

                    if (!isInRecentList) {
                        if (list_recent_algolia.size() >= 10) {
                            list_recent_algolia.add(searchCell);
                            list_recent_algolia.remove(0);
                        } else {
                            list_recent_algolia.add(searchCell);
                        }
                    }

                    // The history is written back on every tap, even when the product was already
                    // in it.
                    Utility.getInstance().setPreference(mContext, "LocalSearchAlgolia", new Gson().toJson(list_recent_algolia));


                    String url = "https://shop-api.example/ecommerceapiv2/" + Constants.getInstance().getApiConsole().getProductDetail() + "?productId=" + searchCell.getObjectID() + "&customerId=" + Constants.getInstance().getCustomerID() + "&langId=" + Constants.getInstance().getLanguageID() + "&curId=" + Constants.getInstance().getCurrencyID() + "&recentId=";
                    ComponentEventHandler.getInstance().navigateScreen(mContext, "", url, "1", "2", null);
                }
                break;
        }
    }

    /**
     * Converts Double-typed JSON fields of a hit: true gives 1.0, false gives 0.0, 42 gives 42.0,
     * and a string such as "42", an object or an array gives null instead of failing the whole
     * hit.
     */
    class PriceDeserializer implements JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {
                JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
                if (jsonPrimitive.isBoolean()) {
                    // Convert boolean to 0 or 1
                    return jsonPrimitive.getAsBoolean() ? 1.0 : 0.0;
                } else if (jsonPrimitive.isNumber()) {
                    return jsonPrimitive.getAsDouble();
                }
            }
            // Unexpected values map to null
            return null;
        }
    }

    /**
     * Receives each Algolia response. An error shows its message with no retry button; otherwise
     * every hit is parsed on its own, so a malformed hit is logged and skipped while the rest are
     * kept.
     */
    CompletionHandler completionHandler = (content, error) -> {
        if (error != null) {
            // Something went wrong
            showErrorMsg(R.drawable.error_data,
                    error.getMessage(),
                    null,
                    null);
            return;
        } else {
            if (content != null) {
                hideErrorMsg();

                try {
                    if (searchProductResponseList == null) {
                        searchProductResponseList = new ArrayList<>();
                    }

                    // A response without "hits" throws JSONException, caught at the end, which
                    // leaves the screen with loader and panels already hidden by the call above.
                    JSONArray jsonArray = content.getJSONArray("hits");

                    if (jsonArray.length() != 0) {
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(Double.class, new PriceDeserializer())
                                .create();
                        ArrayList<SearchProductResponse> productList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            try {
                                SearchProductResponse searchProductResponse = gson.fromJson(object.toString(), SearchProductResponse.class);
                                productList.add(searchProductResponse);
                            } catch (JsonSyntaxException e) {
                                // Handle any parsing errors here
                                Log.e("JSON Parse Error", "Error parsing product at index " + i + ": " + e.getMessage());
                            }
                        }

                        // The first page replaces the list and later pages append to it, so a
                        // scrolled page extends the products already shown. If the
                        // hits array is empty the list is left untouched, and the empty check
                        // below decides whether "No Data Found" appears.
                        if (content.optInt("page", 0) == 0) {
                            searchProductResponseList.clear();
                        }
                        // For example, page 0 with 50 hits shows 50 rows, and a scrolled page 1
                        // with 50 more brings the list to 100.
                        searchProductResponseList.addAll(productList);

                    }

                    // If the box was cleared while the request was in flight, the results are
                    // dropped and history is shown instead.
                    if (edt_search.getText().toString().trim().equals("")) {
                        searchProductResponseList.clear();
                        showRecentSearch();
                        return;
                    }

                    // Only an empty list shows "No Data Found"; a later page that returns no hits
                    // leaves earlier rows and just refreshes.
                    if (searchProductResponseList.isEmpty()) {
                        showErrorMsg(R.drawable.error_data,
                                "No Data Found",
                                null,
                                null);
                    } else {
                        // This hideErrorMsg also empties list_algolia, so the history list is
                        // blank while hits are shown.
                        hideErrorMsg();
                        if (Constants.getInstance().getAlgoliaFlagStatus()) {
                            new_adapter_search.notifyDataSetChanged();
                            algoliaProductAdapter.notifyDataSetChanged();
                        } else {
                            adapter_search.notifyDataSetChanged();
                        }
                    }


                } catch (JSONException ex) {
                    // A parse failure only prints the stack trace; the lists and views are left as
                    // they were.
                    ex.printStackTrace();
                }
            }
        }
    };
}
