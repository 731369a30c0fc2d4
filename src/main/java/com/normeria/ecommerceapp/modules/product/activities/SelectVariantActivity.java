/*
 * Shows a product's attribute groups from a server response and lets the user mark options, then
 * returns the choice to the caller as a JSON string. onCreate reads the product id and any earlier
 * selection from the intent, builds the views and requests the data. A successful response fills
 * the list shared with the adapter, styles the screen and re-marks the earlier selection. Taps
 * come back through onRecyclerClick and change the beans' defaultSelected flags in place. Apply
 * runs validation, which rebuilds jsonArray from those flags and returns it with RESULT_OK.
 */
package com.normeria.ecommerceapp.modules.product.activities;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_attributes.beans.ComponentAttributesBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectVariantActivity extends AppCompatActivity implements OnRecyclerClickListener {
    /**
     * Same instance is handed to the adapter, so clearing or filling it followed by
     * notifyDataSetChanged redraws the rows; element 0 is read as the component holding the
     * attribute groups by validation, setVariantQueryData and every shown click path.
     */
    private ArrayList<Component> list = new ArrayList<>();
    private OnRecyclerClickListener click = this;
    private ComponentAdapter adapter_component;

    /**
     * Holds the selection as objects with attributeId and optionId: first the one passed in, later
     * the one rebuilt by validation and returned to the caller.
     */
    private JSONArray jsonArray;

    public ImageView iv_bg;
    public RelativeLayout rl_main;
    private View toolbar, loader, error_view,toolbar_divider,view_bottom_divider,view_divider_vertical;
    private ImageView iv_back, iv_error;
    private RecyclerView rv_attributes;
    private TextView txt_title, txt_error_title, txt_error_msg;
    private LottieAnimationView iv_loader;
    private LinearLayout ll_bottom;
    private MaterialButton btn_error_cta,btn_cancel,btn_apply;
    /**
     * Stays empty when the intent has no productId, and that empty value is then sent to the API.
     */
    private String productId = "";

    private Context mContext;

    private SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_select_variant);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // Intent data is read before the request because the request sends productId, and initUI
        // creates the adapter before any response can fill the list.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callSelectVariantApi(true);
    }

    /**
     * A missing, blank or unparseable variantQuery extra all yield an empty array, so jsonArray is
     * never null once this returns.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("productId")) {
            productId = getIntent().getStringExtra("productId");
        }
        try {
            if (getIntent().hasExtra("variantQuery") && !Utility.getInstance().isBlankString(getIntent().getStringExtra("variantQuery")))
                jsonArray = new JSONArray(getIntent().getStringExtra("variantQuery"));
            else
                jsonArray = new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider= toolbar.findViewById(R.id.toolbar_divider);
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        view_bottom_divider=findViewById(R.id.view_bottom_divider);
        view_divider_vertical=findViewById(R.id.view_divider_vertical);
        ll_bottom=findViewById(R.id.ll_bottom);
        btn_cancel=findViewById(R.id.btn_cancel);
        btn_apply=findViewById(R.id.btn_apply);
        // The bottom bar stays hidden until a successful response runs setGeneralUiSettings, and
        // showErrorMsg hides it again.
        ll_bottom.setVisibility(View.GONE);

        refresh = findViewById(R.id.refresh);
        // Pull-to-refresh is switched off; the layout is only touched to stop its spinner in
        // hideErrorMsg.
        refresh.setEnabled(false);
        rv_attributes = findViewById(R.id.rv_attributes);

        adapter_component = new ComponentAdapter(mContext, list, click);
        rv_attributes.setLayoutManager(new LinearLayoutManager(mContext));
        rv_attributes.setAdapter(adapter_component);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());
        btn_cancel.setOnClickListener(v -> onBackPressed());
        // The result is set only when validation passes, and it carries the jsonArray that
        // validation has just rebuilt; back and Cancel finish without setting one.
        btn_apply.setOnClickListener(v -> {
            if (validation()){
                setResult(RESULT_OK, new Intent().putExtra("variantQuery",jsonArray.toString()));
                onBackPressed();
            }
        });
        // Retry repeats the whole request with the loader shown.
        btn_error_cta.setOnClickListener(v -> callSelectVariantApi(true));
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }
    /**
     * The nav divider colour must be a string Color.parseColor accepts, such as "#RRGGBB",
     * otherwise it throws IllegalArgumentException; the same colour is applied to all three
     * dividers before the bottom bar is shown.
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());

        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        view_bottom_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
        view_divider_vertical.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        Utility.getInstance().setButtonUI(btn_cancel,generalUISettings.getButtonCancel().getFontSize(),generalUISettings.getButtonCancel().getTextColor(),generalUISettings.getButtonCancel().getFont(),generalUISettings.getButtonCancel().getBackgroundColor(),false);
        Utility.getInstance().setButtonUI(btn_apply,generalUISettings.getButtonApply().getFontSize(),generalUISettings.getButtonApply().getTextColor(),generalUISettings.getButtonApply().getFont(),generalUISettings.getButtonApply().getBackgroundColor(),false);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    private void setLabels() {
        // Each label comes from Constants.getLabel with the bundled string resource passed as the
        // second argument.
        txt_title.setText(Constants.getInstance().getLabel(1,mContext.getString(R.string.SELECTVARIANT)));
        btn_cancel.setText(Constants.getInstance().getLabel(1,mContext.getString(R.string.CANCEL)));
        btn_apply.setText(Constants.getInstance().getLabel(1,mContext.getString(R.string.APPLY)));
    }

    /**
     * Without a network no request is made and the offline error view is shown at once; both
     * callers pass true, so the loader always appears.
     */
    private void callSelectVariantApi(Boolean isShowLoginLoader) {

        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (isShowLoginLoader) {
                showLoader();
            }

            APIService.getInstance().getBaseUrl().selectVariant_api(Constants.getInstance().getApiConsole().getSelectVarient(), Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), Constants.getInstance().getDeviceType(), productId)
                    .enqueue(new APICallBack<ComponentBean>() {
                        @Override
                        protected void onSuccess(ComponentBean response) {
                            // Runs before the status check so the loader is hidden whichever
                            // branch follows.
                            hideErrorMsg();
                            if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                                // Order matters: the list is cleared, then refilled, then
                                // setVariantQueryData reads list.get(0), and only then is the
                                // adapter told to redraw, so the re-applied marks show on first
                                // draw.
                                list.clear();
                                setGeneralUiSettings(response.getGeneralUISettings());
                                list.addAll(response.getComponents());
                                setVariantQueryData();
                                adapter_component.notifyDataSetChanged();

                            } else {
                                // A non-success status shows the server's message with an empty
                                // description and a null button text, which hides the retry
                                // button.
                                showErrorMsg(R.drawable.error_data, response.getMessage(), "", null);
                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String message) {
                            // Transport or parse failures get a generic server error with a retry
                            // button.
                            showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                                    Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                                    Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                        }
                    });
        } else {
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)),
                    Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Besides showing the error, this empties the list and hides the bottom bar, so Apply cannot
     * run against an empty list.
     */
    private void showErrorMsg(int icon, String title, String description, String btnText) {
        hideErrorMsg();
        iv_error.setImageResource(icon);
        txt_error_title.setText(title);
        txt_error_msg.setText(description);
        if (btnText == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(btnText);
        }
        list.clear();
        adapter_component.notifyDataSetChanged();
        ll_bottom.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader, stops the refresh spinner and hides the error view; showLoader and
     * showErrorMsg call it first so only one state is visible.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }
    /**
     * The first pass stops at the first group with no option marked "1" and shows a banner like
     * "PLEASESELECT Size."; the second pass builds the query. Example: an "SS" group with option
     * 12 marked gives optionId "12", a multi group with 3 and 5 marked gives "3,5". An empty group
     * list yields false with no banner.
     */
    private boolean validation(){
        boolean isValidSelection=false;
        ArrayList<ComponentAttributesBean.AttributesData.AttributesList> attributesList = list.get(0).getAttributesData().getAttributesLists();
        for(ComponentAttributesBean.AttributesData.AttributesList attributesList1:attributesList){
            // Reset for each group so a match in an earlier group cannot satisfy a later one.
            isValidSelection=false;
            for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesList1.getList()) {
                if(attributesOptions.getDefaultSelected().equalsIgnoreCase("1")){
                    isValidSelection =true;
                    break;
                }
            }
            if(!isValidSelection) {
                Utility.getInstance().showBanner(mContext,Constants.getInstance().getLabel(1, getString(R.string.PLEASESELECT))+" "+attributesList1.getTitle()+".", null);
                return false;
            }
        }
        // The passed-in query is discarded only here, after every group has a selection; a
        // JSONException midway leaves the array partly filled.
        jsonArray = new JSONArray();
        try {
            JSONObject jsonObject;
            String options;
            for (ComponentAttributesBean.AttributesData.AttributesList attributesList1 : attributesList) {
                jsonObject = new JSONObject();
                options = "";

                // "SS" attributes allow one option, others collect all selected ids comma separated
                if (attributesList1.getType().equalsIgnoreCase("SS")) {
                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesList1.getList()) {
                        if (attributesOptions.getDefaultSelected().equalsIgnoreCase("1")) {
                            options = attributesOptions.getOptionId();
                            break;
                        }
                    }
                    if (!Utility.getInstance().isBlankString(options)) {
                        jsonObject.put("attributeId", attributesList1.getAttributeId());
                        jsonObject.put("optionId", options);
                        jsonArray.put(jsonObject);
                    }
                } else {
                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesList1.getList()) {
                        if (attributesOptions.getDefaultSelected().equalsIgnoreCase("1")) {
                            // The first id is taken as is and later ids are appended after a
                            // comma, so no leading comma appears.
                            if (Utility.getInstance().isBlankString(options))
                                options = attributesOptions.getOptionId();
                            else
                                options = options + "," + attributesOptions.getOptionId();
                        }
                    }
                    if (!Utility.getInstance().isBlankString(options)) {
                        jsonObject.put("attributeId", attributesList1.getAttributeId());
                        jsonObject.put("optionId", options);
                        jsonArray.put(jsonObject);
                    }
                }
            }
            Utility.getInstance().showLog("Variant Query : " + jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // True only when at least one group produced an entry.
        return jsonArray.length() > 0;
    }

    // Marks the options from the passed-in variant query as selected
    private void setVariantQueryData(){
        try {
            // Marks passed-in options "1". In an "SS" group a matched passed-in option replaces any
            // option the server marked; in other groups server marks stay alongside passed-in ones.
            if(jsonArray!=null && jsonArray.length()>0){
                JSONObject jsonObject;
                String attId="";
                String[] options;
                // Each entry is matched to a group by attributeId ignoring case, and its optionId
                // is split on commas; ids or groups not present in the response are skipped, and a
                // missing key throws, which ends the loop for the remaining entries. Example:
                // {"attributeId":"7","optionId":"2,4"} on a multi group marks options 2 and 4.
                for (int index=0;index<jsonArray.length();index++) {
                    jsonObject=jsonArray.getJSONObject(index);
                    attId=jsonObject.getString("attributeId");
                    options=jsonObject.getString("optionId").split(",");
                    for (ComponentAttributesBean.AttributesData.AttributesList attributesList : list.get(0).getAttributesData().getAttributesLists()) {
                        if (attributesList.getAttributeId().equalsIgnoreCase(attId)) {
                            for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesList.getList()) {
                                    for(String op:options) {
                                        if (attributesOptions.getOptionId().equalsIgnoreCase(op)) {
                                            // Because the whole "SS" group is cleared before each
                                            // match, when one entry lists several matching ids the
                                            // option that comes last in the group's list stays
                                            // marked.
                                            if (attributesList.getType().equalsIgnoreCase("SS")) {
                                                for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions other : attributesList.getList()) {
                                                    other.setDefaultSelected("0");
                                                }
                                            }
                                            attributesOptions.setDefaultSelected("1");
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
        // setResult in the Apply handler runs before this finishes the activity, so the caller
        // receives it; the exit animation reverses the entry slide set in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks type, View view, int... position) {
        switch (type) {
            case COMPONENT_ATTRIBUTES:
                ComponentAttributesBean.AttributesData.AttributesList attributesList = list.get(position[0]).getAttributesData().getAttributesLists().get(position[1]);
                if (attributesList.getType().equalsIgnoreCase("SS")) {
                    for (ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions attributesOptions : attributesList.getList()) {
                        attributesOptions.setDefaultSelected("0");
                    }
                    // Tapping the already marked option of an "SS" group keeps it marked, so such
                    // a group cannot be emptied by tapping.
                    attributesList.getList().get(position[2]).setDefaultSelected("1");
                    adapter_component.notifyDataSetChanged();
                }else {
                    // Other groups toggle the tapped option between "1" and "0", so several
                    // options can be marked and any can be cleared.
                    if(attributesList.getList().get(position[2]).getDefaultSelected().equalsIgnoreCase("1"))
                        attributesList.getList().get(position[2]).setDefaultSelected("0");
                    else
                        attributesList.getList().get(position[2]).setDefaultSelected("1");
                    adapter_component.notifyDataSetChanged();
                }
                break;
        }
    }
}
