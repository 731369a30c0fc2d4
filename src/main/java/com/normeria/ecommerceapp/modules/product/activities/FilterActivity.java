/*
 * Shows a two-pane product filter screen, with categories on the left and their options on the
 * right, loaded from the filter API for the brand and category passed in the launching intent. An
 * incoming filterQuery JSON array is parsed at start and kept as the baseline in oldJsonArray.
 * Once the API response arrives, that array is used to pre-mark options. Taps on both lists and on
 * the clear-all confirmation dialog come back through onRecyclerClick, which edits the "1"/"0"
 * flags held in the category beans and refreshes the adapters. On apply, validation rebuilds
 * jsonArray from those flags and returns it as the filterQuery result; back press compares it with
 * the baseline and shows the discard panel when they differ.
 */
package com.normeria.ecommerceapp.modules.product.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_filter.beans.ComponentFilterBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.product.adapters.FilterCategoryAdapter;
import com.normeria.ecommerceapp.modules.product.adapters.FilterSubcategoryAdapter;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivity extends AppCompatActivity implements OnRecyclerClickListener {

    /**
     * Single entry point for taps from both adapters and from the clear-all confirmation dialog.
     * position[0] is the tapped row index in whichever list raised the click, and the dialog cases
     * ignore it. Each branch edits the selected flags on the shared beans, so the same state later
     * drives validation and the result query.
     */
    @Override
    public void onRecyclerClick(EnumClicks clicks, View view, int... position) {
        switch (clicks) {
            // Moves the category highlight to the tapped row by clearing every flag first, then
            // swaps the right-hand list for that category's options. list_subcategory is cleared
            // and refilled rather than reassigned, which keeps the list object the adapter was
            // constructed with.
            case CELL_CLICK_FILTER_CATEGORY:
                for (ComponentFilterBean.FilterData.FilterCategoryItem item : list_category) {
                    item.setSelectedFlag("0");
                }
                list_category.get(position[0]).setSelectedFlag("1");
                filterCategoryAdapter.notifyDataSetChanged();

                list_subcategory.clear();
                list_subcategory.addAll(list_category.get(position[0]).getFilterSubCategoryItemArrayList());
                filterSubcategoryAdapter.setAdapterUISetting(filterUISettings);
                filterSubcategoryAdapter.notifyDataSetChanged();
                break;
            case CELL_CLICK_FILTER_SUBCATEGORY:
                // The beans in list_subcategory are the same objects held in the category's own
                // option list, because addAll copies references. Flipping a flag here is therefore
                // what validation later reads.
                ComponentFilterBean.FilterData.FilterSubCategoryItem filterSubCategoryItem = list_subcategory.get(position[0]);
                // Single select unless the selected category says otherwise
                String filtertype = "SS";
                // Takes the filter type of the highlighted category; if no category carries flag
                // "1", the default "SS" stays.
                for (ComponentFilterBean.FilterData.FilterCategoryItem item : list_category) {
                    if (item.getSelectedFlag().equalsIgnoreCase("1")) {
                        filtertype = item.getFiltertype();
                        break;
                    }
                }
                // Single-select: tapping the chosen option clears it and leaves nothing chosen,
                // while tapping another clears all options and then marks it. With A selected and
                // B not, tapping B ends with only B set, and tapping A again ends with neither.
                if (filtertype.equalsIgnoreCase("SS")) {
                    if (list_subcategory.get(position[0]).getItemSelectedFlag().equalsIgnoreCase("1")) {
                        list_subcategory.get(position[0]).setItemSelectedFlag("0");
                    } else {
                        for (ComponentFilterBean.FilterData.FilterSubCategoryItem filterSubCategoryItem1 : list_subcategory) {
                            filterSubCategoryItem1.setItemSelectedFlag("0");
                        }
                        filterSubCategoryItem.setItemSelectedFlag("1");
                    }
                } else {
                    if (filterSubCategoryItem.getItemSelectedFlag().equalsIgnoreCase("1")) {
                        filterSubCategoryItem.setItemSelectedFlag("0");
                    } else {
                        filterSubCategoryItem.setItemSelectedFlag("1");
                    }
                }
                filterSubcategoryAdapter.notifyDataSetChanged();
                break;
            // Clear All confirmed: closes the dialog and resets every category and option flag,
            // not only those in the shown list. It then re-highlights the first category, which
            // matches the state after a fresh load. get(0) requires at least one category.
            case DIALOG_CONFIRM_CLICK_TRUE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                for (ComponentFilterBean.FilterData.FilterCategoryItem item : list_category) {
                    item.setSelectedFlag("0");
                    for (ComponentFilterBean.FilterData.FilterSubCategoryItem filterSubCategoryItem1 : item.getFilterSubCategoryItemArrayList()) {
                        filterSubCategoryItem1.setItemSelectedFlag("0");
                    }
                }
                list_category.get(0).setSelectedFlag("1");
                filterCategoryAdapter.notifyDataSetChanged();

                list_subcategory.clear();
                list_subcategory.addAll(list_category.get(0).getFilterSubCategoryItemArrayList());
                filterSubcategoryAdapter.setAdapterUISetting(filterUISettings);
                filterSubcategoryAdapter.notifyDataSetChanged();
                break;
            // Cancelling only dismisses the dialog; selections stay as they were.
            case DIALOG_CONFIRM_CLICK_FALSE:
                Utility.getInstance().closeComponentDialog((Activity) mContext);
                break;
        }
    }

    /**
     * Set to this in onCreate before any other setup, and cast back to Activity for dialog calls.
     */
    private Context mContext;
    private LinearLayout ll_main;
    private RelativeLayout rl_header;
    private TextView tv_title;
    private MaterialButton btn_clear_all;
    private View view_divider;
    private ImageView iv_bg;
    private View loader;
    private LottieAnimationView iv_loader;
    private View error_view;
    private ImageView iv_error;
    private TextView txt_error_title;
    private TextView txt_error_msg;
    private MaterialButton btn_error_cta;
    private ImageView iv_header_bg;
    private RecyclerView recycler_filter_category;
    private ArrayList<ComponentFilterBean.FilterData.FilterCategoryItem> list_category;
    private FilterCategoryAdapter filterCategoryAdapter;
    private RecyclerView recycler_filter_subcategory;
    private ArrayList<ComponentFilterBean.FilterData.FilterSubCategoryItem> list_subcategory;
    private FilterSubcategoryAdapter filterSubcategoryAdapter;
    private LinearLayout ll_bottom;
    private MaterialButton btn_close;
    private MaterialButton btn_apply;
    private View iv_divider_for_buttons;
    private View view_bottom_divider;
    private RelativeLayout rl_discard_main;
    private LinearLayout ll_discard_bg;
    private TextView txt_discard_title;
    private TextView txt_discard_subtitle;
    private MaterialButton btn_apply_changes;
    private MaterialButton btn_discard_changes;
    private View view_bd_discard;
    private View iv_divider_for_discard;
    /**
     * Passed to both adapters and to the confirmation dialog so their events reach
     * onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;
    /**
     * Filled from intent extras when present, otherwise left as empty strings.
     */
    private String brandId = "", productName = "", categoryId = "", sortId = "";
    /**
     * Current filter query, an array of objects with attributeId and optionId. validation rebuilds
     * it from the selection flags.
     */
    private JSONArray jsonArray;
    /**
     * Baseline captured once in getIntentData. It keeps the incoming query because validation
     * assigns a new array to jsonArray instead of editing the old one, and onBackPressed compares
     * the two.
     */
    private JSONArray oldJsonArray;
    /**
     * Settings from the first component of the last successful response, reused whenever the
     * subcategory adapter is refreshed.
     */
    private ComponentFilterBean.FilterUISettings filterUISettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_filter);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // Order matters here. getIntentData must run before callFilterApi so brandId, categoryId
        // and the incoming query are set, and initUI must come before the listener, style and
        // label calls that touch its views. The lists and adapters also have to exist before any
        // response arrives.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callFilterApi(true);
    }

    /**
     * Reads optional extras; a missing, blank or malformed filterQuery yields an empty array, so
     * jsonArray is non-null when this returns.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("brandId"))
            brandId = getIntent().getStringExtra("brandId");
        if (getIntent().hasExtra("productName"))
            productName = getIntent().getStringExtra("productName");
        if (getIntent().hasExtra("categoryId"))
            categoryId = getIntent().getStringExtra("categoryId");
        if (getIntent().hasExtra("sortId"))
            sortId = getIntent().getStringExtra("sortId");

        try {
            if (getIntent().hasExtra("filterQuery") && !Utility.getInstance().isBlankString(getIntent().getStringExtra("filterQuery"))) {
                jsonArray = new JSONArray(getIntent().getStringExtra("filterQuery"));
            } else {
                jsonArray = new JSONArray();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
        // Both fields refer to the same array at this point; oldJsonArray stays on it after
        // validation replaces jsonArray.
        oldJsonArray = jsonArray;
    }

    private void initUI() {
        ll_main = findViewById(R.id.ll_main);
        rl_header = findViewById(R.id.rl_header);
        tv_title = findViewById(R.id.tv_title);
        btn_clear_all = findViewById(R.id.btn_clear_all);
        view_divider = findViewById(R.id.view_divider);
        iv_bg = findViewById(R.id.iv_bg);
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);
        iv_header_bg = findViewById(R.id.iv_header_bg);
        recycler_filter_category = findViewById(R.id.recycler_filter_category);
        // Each list is created once here and handed to its adapter; later code only clears and
        // refills it so the adapter keeps the same object.
        list_category = new ArrayList<>();
        recycler_filter_category.setLayoutManager(new LinearLayoutManager(mContext));
        filterCategoryAdapter = new FilterCategoryAdapter(mContext, list_category, onClick);
        recycler_filter_category.setAdapter(filterCategoryAdapter);
        recycler_filter_subcategory = findViewById(R.id.recycler_filter_subcategory);
        list_subcategory = new ArrayList<>();
        recycler_filter_subcategory.setLayoutManager(new LinearLayoutManager(mContext));
        filterSubcategoryAdapter = new FilterSubcategoryAdapter(mContext, list_subcategory, onClick);
        recycler_filter_subcategory.setAdapter(filterSubcategoryAdapter);
        ll_bottom = findViewById(R.id.ll_bottom);
        btn_close = findViewById(R.id.btn_close);
        btn_apply = findViewById(R.id.btn_apply);
        iv_divider_for_buttons = findViewById(R.id.iv_divider_for_buttons);
        view_bottom_divider = findViewById(R.id.view_bottom_divider);
        rl_discard_main = findViewById(R.id.rl_discard_main);
        ll_discard_bg = findViewById(R.id.ll_discard_bg);
        txt_discard_title = findViewById(R.id.txt_discard_title);
        txt_discard_subtitle = findViewById(R.id.txt_discard_subtitle);
        btn_apply_changes = findViewById(R.id.btn_apply_changes);
        btn_discard_changes = findViewById(R.id.btn_discard_changes);
        view_bd_discard = findViewById(R.id.view_bd_discard);
        iv_divider_for_discard = findViewById(R.id.iv_divider_for_discard);

        // Header and footer buttons stay hidden until setGeneralUiSettings runs after a successful
        // response, and showErrorMsg hides them again.
        btn_clear_all.setVisibility(View.INVISIBLE);
        btn_close.setVisibility(View.INVISIBLE);
        btn_apply.setVisibility(View.INVISIBLE);
    }

    private void setClickListener() {
        // Clear All
        btn_clear_all.setOnClickListener(view -> {
            // The dialog's confirm and cancel return as DIALOG_CONFIRM_CLICK_TRUE or FALSE through
            // onClick. If no popup named confirmationDialog is configured, the tap does nothing.
            PopupBean.ComponentPopup componentPopup = Constants.getInstance().getPopupDialog("confirmationDialog");
            if (componentPopup != null) {
                Dialog dialog = Utility.getInstance().showComponentDialog((Activity) mContext, componentPopup.getComponentId(), componentPopup.getConfirmationDialogData(), componentPopup.getConfirmationDialogUISettings(), onClick, true);
                // Title and description are set after the dialog is built, so the filter-specific
                // wording replaces whatever text the dialog was created with.
                TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_description = dialog.findViewById(R.id.tv_dialog_description);
                tv_dialog_title.setText(Constants.getInstance().getLabel(1, getString(R.string.ALERT)));
                tv_dialog_description.setText(Constants.getInstance().getLabel(1, getString(R.string.CONFIRMDELETEFILTER)));
            }
        });

        // Close
        btn_close.setOnClickListener(view -> {
            // Goes through onBackPressed so that unsaved changes raise the discard panel instead
            // of closing directly.
            onBackPressed();
        });

        // Apply
        btn_apply.setOnClickListener(view -> {
            // validation rebuilds jsonArray from the flags before it is serialized. The caller
            // receives it under the same filterQuery key that getIntentData reads, so it can be
            // passed back in on the next launch.
            if (validation()) {
                setResult(RESULT_OK, new Intent().putExtra("filterQuery", jsonArray.toString()));
                finish();
                overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
            }
        });

        // Apply Changes
        btn_apply_changes.setOnClickListener(view -> {
            // Same result as Apply, reached from the discard panel.
            if (validation()) {
                setResult(RESULT_OK, new Intent().putExtra("filterQuery", jsonArray.toString()));
                finish();
                overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
            }
        });

        // Discard Changes
        btn_discard_changes.setOnClickListener(view -> {
            // Finishes without setResult, so the caller receives no new query.
            finish();
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        });

        // Error CTA
        btn_error_cta.setOnClickListener(view -> {
            // Retries the whole load after a network or server error, showing the loader again.
            callFilterApi(true);
        });
    }

    private void setUiSettings() {
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color.
        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
    }

    /**
     * Styles views from the response's general and filter settings. It runs only on a successful
     * response and makes the three hidden header and footer buttons visible.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings, ComponentFilterBean.FilterUISettings filterUISettings) {
        // Nav Bar
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        Utility.getInstance().setMediaData(iv_header_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        view_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
        view_bottom_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
        Utility.getInstance().setTextViewUI(tv_title, generalUISettings.getNavTitle().getFontSize(), generalUISettings.getNavTitle().getTextColor(), generalUISettings.getNavTitle().getFont());
        Utility.getInstance().setButtonUI(btn_clear_all, filterUISettings.getButtonClearAll().getFontSize(), filterUISettings.getButtonClearAll().getTextColor(), filterUISettings.getButtonClearAll().getFont(), filterUISettings.getButtonClearAll().getBackgroundColor(), false);
        Utility.getInstance().setButtonUI(btn_close, filterUISettings.getButtonClose().getFontSize(), filterUISettings.getButtonClose().getTextColor(), filterUISettings.getButtonClose().getFont(), filterUISettings.getButtonClose().getBackgroundColor(), false);
        Utility.getInstance().setButtonUI(btn_apply, filterUISettings.getButtonApply().getFontSize(), filterUISettings.getButtonApply().getTextColor(), filterUISettings.getButtonApply().getFont(), filterUISettings.getButtonApply().getBackgroundColor(), false);

        // Background color for BottomLayout
        ll_bottom.setBackgroundColor(Color.parseColor(filterUISettings.getBackgroundMediaData()));

        // Background color for View
        iv_divider_for_buttons.setBackgroundColor(Color.parseColor(filterUISettings.getDividorColorForButtons()));

        // Background Color for Left Part
        recycler_filter_category.setBackgroundColor(Color.parseColor(filterUISettings.getLeftPart().getBackgroundUnselected()));

        // Discard View
        ll_discard_bg.setBackgroundColor(Color.parseColor(generalUISettings.getBackgroundMediaData()));
        view_bd_discard.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
        iv_divider_for_discard.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        Utility.getInstance().setTextViewUI(txt_discard_title, null, null, null);

        Utility.getInstance().setTextViewUI(txt_discard_subtitle, Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFontSize(), Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getTextColor(), Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFont());
        // Apply Changes takes the close button's style and Discard Changes the apply button's,
        // reversing the pairing used in the footer.
        Utility.getInstance().setButtonUI(btn_apply_changes, filterUISettings.getButtonClose().getFontSize(), filterUISettings.getButtonClose().getTextColor(), filterUISettings.getButtonClose().getFont(), filterUISettings.getButtonClose().getBackgroundColor(), false);
        Utility.getInstance().setButtonUI(btn_discard_changes, filterUISettings.getButtonApply().getFontSize(), filterUISettings.getButtonApply().getTextColor(), filterUISettings.getButtonApply().getFont(), filterUISettings.getButtonApply().getBackgroundColor(), false);

        btn_clear_all.setVisibility(View.VISIBLE);
        btn_close.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.VISIBLE);
    }

    private void setLabels() {
        // Each label is looked up through Constants.getLabel, with the matching string resource
        // passed as the second argument.
        tv_title.setText(Constants.getInstance().getLabel(4, getString(R.string.FILTERS)));
        btn_clear_all.setText(Constants.getInstance().getLabel(4, getString(R.string.CLEARALL)));
        btn_close.setText(Constants.getInstance().getLabel(4, getString(R.string.ClOSE)));
        btn_apply.setText(Constants.getInstance().getLabel(1, getString(R.string.APPLY)));
        txt_discard_title.setText(Constants.getInstance().getLabel(4, getString(R.string.DISCARD)));
        txt_discard_subtitle.setText(Constants.getInstance().getLabel(4, getString(R.string.MODIFIED)));
        btn_apply_changes.setText(Constants.getInstance().getLabel(4, getString(R.string.APPLYCHANGES)));
        btn_discard_changes.setText(Constants.getInstance().getLabel(4, getString(R.string.DISGARDCHANGES)));
    }

    /**
     * Checks connectivity first; when offline, the network error view appears and no request is
     * sent. isShowLoader only controls the loader, and both callers here pass true.
     */
    private void callFilterApi(Boolean isShowLoader) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (isShowLoader) {
                showLoader();
            }
            // The request sends brandId and categoryId from the intent, and the outcome arrives in
            // onSuccess or onFailure of the APICallBack.
            APIService.getInstance().getBaseUrl().filter_api(Constants.getInstance().getApiConsole().getFilter(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), brandId, "", categoryId).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean data) {
                    hideErrorMsg();
                    // Any other status code shows the response message with no retry button,
                    // because the cta argument is null.
                    if (data.getStatusCode().intValue() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        filterUISettings = ((Component) data.getComponents().get(0)).getFilterUISettings();
                        setGeneralUiSettings(data.getGeneralUISettings(), filterUISettings);
                        list_category.clear();
                        list_category.addAll(((Component) data.getComponents().get(0)).getFilterData().getFilterCategoryItemArrayList());
                        // Restores incoming selections before the adapters redraw, so options
                        // chosen earlier appear marked. get(0) below requires the response to hold
                        // at least one category.
                        setFilterQueryData();
                        list_category.get(0).setSelectedFlag("1");
                        filterCategoryAdapter.setAdapterUISetting(filterUISettings);
                        filterCategoryAdapter.notifyDataSetChanged();

                        list_subcategory.clear();
                        list_subcategory.addAll(list_category.get(0).getFilterSubCategoryItemArrayList());
                        filterSubcategoryAdapter.setAdapterUISetting(filterUISettings);
                        filterSubcategoryAdapter.notifyDataSetChanged();
                    } else {
                        showErrorMsg(R.drawable.error_data, data.getMessage(), "", null);
                    }
                }

                @Override
                protected void onFailure(String title, String message) {
                    // Server failures ignore the callback's title and message and show the
                    // localized server texts with a retry button.
                    showErrorMsg(R.drawable.error_server,
                            Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                            Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                            Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            showErrorMsg(R.drawable.error_internet,
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                    Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    private void showLoader() {
        // hideErrorMsg also hides the loader, so it must run before the loader is shown, not
        // after.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing both lists here also makes onBackPressed leave at once, since it tests
     * list_category for emptiness. A null cta hides the retry button; any other value shows it
     * with that text.
     */
    private void showErrorMsg(int image, String title, String message, String cta) {
        hideErrorMsg();
        iv_error.setImageResource(image);
        txt_error_title.setText(title);
        txt_error_msg.setText(message);
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }
        list_category.clear();
        filterCategoryAdapter.notifyDataSetChanged();
        list_subcategory.clear();
        filterSubcategoryAdapter.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
        btn_clear_all.setVisibility(View.INVISIBLE);
        btn_close.setVisibility(View.INVISIBLE);
        btn_apply.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both overlays. The loader shown by showLoader stays up until onSuccess or showErrorMsg
     * calls this.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
    }

    /**
     * Rebuilds jsonArray from the flags as one object per category that has at least one selected
     * option, in list_category order. Categories with nothing selected are left out, so clearing
     * all yields an empty array. Called by both apply buttons and by onBackPressed.
     */
    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);
        try {
            jsonArray = new JSONArray();
            for (ComponentFilterBean.FilterData.FilterCategoryItem item : list_category) {
                JSONObject jsonObject = new JSONObject();
                // For SS only the first selected option counts. Other types join every selected id
                // with commas, so options 3 and 5 under filter 7 give attributeId 7 with optionId
                // "3,5".
                if (item.getFiltertype().equalsIgnoreCase("SS")) {
                    String id = "";
                    for (ComponentFilterBean.FilterData.FilterSubCategoryItem item2 : item.getFilterSubCategoryItemArrayList()) {
                        if (item2.getItemSelectedFlag().equalsIgnoreCase("1")) {
                            id = item2.getId();
                            break;
                        }
                    }
                    if (!Utility.getInstance().isBlankString(id)) {
                        jsonObject.put("attributeId", item.getFilterId());
                        jsonObject.put("optionId", id);
                        jsonArray.put(jsonObject);
                    }
                } else {
                    String id = "";
                    for (ComponentFilterBean.FilterData.FilterSubCategoryItem item2 : item.getFilterSubCategoryItemArrayList()) {
                        if (item2.getItemSelectedFlag().equalsIgnoreCase("1")) {
                            // The blank check decides whether a comma is needed: the first id is
                            // assigned plainly and each later one is appended after a comma.
                            if (Utility.getInstance().isBlankString(id)) {
                                id = item2.getId();
                            } else {
                                id += "," + item2.getId();
                            }
                        }
                    }
                    if (!Utility.getInstance().isBlankString(id)) {
                        jsonObject.put("attributeId", item.getFilterId());
                        jsonObject.put("optionId", id);
                        jsonArray.put(jsonObject);
                    }
                }
            }
            Utility.getInstance().showLog("Filter Query: " + jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray != null;
    }

    /**
     * Applies the incoming query to freshly loaded beans. Each entry's optionId is split on
     * commas, and every matching option under the category with that attributeId gets flag "1",
     * with ids compared ignoring case. It only sets flags and never clears them; a missing key
     * makes getString throw, which skips all remaining entries.
     */
    private void setFilterQueryData() {
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String attributeId = jsonObject.getString("attributeId");
                    // "3,5" splits to two ids, 3 and 5, while a single id gives a one-element
                    // array.
                    String optionIdArrays[] = jsonObject.getString("optionId").split(",");
                    for (ComponentFilterBean.FilterData.FilterCategoryItem item : list_category) {
                        if (item.getFilterId().equalsIgnoreCase(attributeId)) {
                            for (ComponentFilterBean.FilterData.FilterSubCategoryItem item2 : item.getFilterSubCategoryItemArrayList()) {
                                for (String optionId : optionIdArrays) {
                                    if (item2.getId().equalsIgnoreCase(optionId)) {
                                        item2.setItemSelectedFlag("1");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With no categories loaded, whether still loading, after an error or from an empty
        // response, it leaves at once.
        if (list_category.isEmpty()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
            return;
        }
        // Rebuilds the query and compares its string form with the baseline. Any difference,
        // including the same choices in a different entry or id order, shows the discard panel
        // instead of closing.
        validation();
        if (!jsonArray.toString().equals(oldJsonArray.toString())) {
            rl_discard_main.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }
}
