/*
 * Shows a list of promo codes and applies one to the customer's cart, returning RESULT_OK to the
 * caller when the server accepts it. onCreate binds views, wires listeners, applies static styling
 * and labels, then fetches the list; the server's response supplies both the component list and
 * the style settings used by setGeneralUiSettings. The shared list field backs the
 * ComponentAdapter, so every load or error refills or clears it in place and then notifies the
 * adapter. Tapping a code only copies its title into the text field. Apply runs validation(),
 * which stores the trimmed text in promoCode, and then sends it to the server. The loader, error
 * view and pull-to-refresh spinner are switched only through showLoader, showErrorMsg and
 * hideErrorMsg.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_promocodelist.beans.ComponentPromocodeListBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/**
 * This Class helps to list the promocodes and can apply the promocode.
 */
public class PromoCodeActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private RecyclerView rv_promocodelist;
    private SwipeRefreshLayout refresh;
    private Context mContext;
    private ComponentAdapter adapter_component;
    /**
     * Backing list handed to the adapter at creation; it is only cleared and refilled in place, so
     * the adapter keeps seeing the same instance and a reassignment would detach it from the
     * RecyclerView.
     */
    private ArrayList<Component> list = new ArrayList<>();
    /**
     * Listener passed to both the adapter and ComponentEventHandler; it points at this activity,
     * so item clicks arrive in onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;
    private View loader, error_view;
    private RelativeLayout rl_main, rl_enter_promocode;
    private ImageView iv_bg, iv_promocode_bg, iv_error;
    private View toolbar, toolbar_divider;
    private ImageView iv_back;
    private View view_promocode_underline;
    private TextView txt_title, tv_promocode_title;
    private LottieAnimationView iv_loader;
    private TextView txt_error_title;
    private TextView txt_error_msg;
    private MaterialButton btn_error_cta;
    private EditText et_promocode;
    private MaterialButton btn_apply;
    private LinearLayout ll_top;
    /**
     * Trimmed code captured by validation(); callApplyPromoCodeApi reads it rather than the
     * EditText, so validation must run first.
     */
    private String promoCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before setContentView, so localisation is applied before the layout is inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_promocodelist);
        // Entry animation; onBackPressed plays the matching slide-out.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext = this;

        // Function Call
        initUI();
        // Every step from here on uses view fields, so initUI must come first; the first fetch
        // passes true so the full-screen loader covers the empty screen.
        setClickListener();
        setUiSettings();
        setLabels();
        callPromoCodeApi(true);
    }

    /**
     * Initialization of Views
     */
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

        ll_top = findViewById(R.id.ll_top);

        rl_enter_promocode = findViewById(R.id.rl_enter_promocode);
        iv_promocode_bg = findViewById(R.id.iv_promocode_bg);
        et_promocode = findViewById(R.id.et_promocode);
        view_promocode_underline = findViewById(R.id.view_promocode_underline);
        btn_apply = findViewById(R.id.btn_apply);

        tv_promocode_title = findViewById(R.id.tv_promocode_title);

        // Setting default visibilities
        ll_top.setVisibility(View.GONE);

        // SwipeRefreshLayout
        refresh = findViewById(R.id.refresh);

        // RecyclerView Layout Manager
        rv_promocodelist = findViewById(R.id.rv_promocodelist);
        // The adapter gets the same list instance and click listener that the rest of the activity
        // uses.
        adapter_component = new ComponentAdapter(mContext, list, onClick);
        rv_promocodelist.setLayoutManager(new LinearLayoutManager(mContext));

        // Setting adapter to recyclerView
        rv_promocodelist.setAdapter(adapter_component);
    }

    /**
     * ClickListeners added to View
     */
    private void setClickListener() {

        iv_back.setOnClickListener(v -> onBackPressed());
        // Pull-to-refresh passes false, so the swipe spinner serves as progress and the full
        // loader stays hidden; hideErrorMsg or showErrorMsg later stops the spinner.
        refresh.setOnRefreshListener(() -> callPromoCodeApi(false));
        // Retry from the error view passes true and brings back the full loader.
        btn_error_cta.setOnClickListener(v -> callPromoCodeApi(true));
        btn_apply.setOnClickListener(view -> {

            // validation() also hides the keyboard and records promoCode, which the apply call
            // sends.
            if (validation())
                callApplyPromoCodeApi();
        });
    }

    /**
     * Setting default UI settings to Views
     */
    private void setUiSettings() {

        // Only the toolbar, back icon and title are styled here; the other slots are passed as
        // null.
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null,
                null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    /**
     * Setting api based general UI settings to corresponding views.
     *
     * @param generalUISettings API Response
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {

        // Background Media
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(),
                generalUISettings.getBackgroundMediaData());

        // Toolbar divider color
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));

        // Apply Promo code Button stroke
        int[][] states =
                new int[][]{new int[]{android.R.attr.state_enabled}, // enabled
                        new int[]{-android.R.attr.state_enabled}, // disabled
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_pressed}  // pressed
                };
        // All four states get the same border colour, so the stroke looks the same whether the
        // button is enabled, disabled or pressed.
        int[] colors = new int[]{
                Color.parseColor(generalUISettings.getButtonApply().getBorderColor())
                , Color.parseColor(generalUISettings.getButtonApply().getBorderColor())
                , Color.parseColor(generalUISettings.getButtonApply().getBorderColor())
                , Color.parseColor(generalUISettings.getButtonApply().getBorderColor())
        };
        ColorStateList myColorStateList = new ColorStateList(states, colors);
        btn_apply.setStrokeColor(myColorStateList);
        // MaterialButton takes the stroke width in pixels, so this is 2px on every screen density.
        btn_apply.setStrokeWidth(2);

        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(),
                generalUISettings.getBackgroundMediaData());

        // Colour strings go through Color.parseColor, which throws IllegalArgumentException on
        // text it cannot parse, such as "#12" or "red1".
        iv_promocode_bg.setBackgroundColor(Color.parseColor(generalUISettings.getApplyPromoCodeBoxBackgroundColor()));
        view_promocode_underline.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
        // Only the exact string "1", in any case, turns on the elevation; any other value makes
        // the box flat.
        if (generalUISettings.getIsShadow().equalsIgnoreCase("1"))
            rl_enter_promocode.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        else rl_enter_promocode.setElevation(0);

        // The input field reuses the apply button's font size, text colour and font, so the two
        // match.
        Utility.getInstance().setEditTextUI(et_promocode, view_promocode_underline,
                generalUISettings.getButtonApply().getFontSize(),
                generalUISettings.getButtonApply().getTextColor(),
                generalUISettings.getButtonApply().getFont());

        Utility.getInstance().setButtonUI(btn_apply,
                generalUISettings.getButtonApply().getFontSize(),
                generalUISettings.getButtonApply().getTextColor(),
                generalUISettings.getButtonApply().getFont(),
                generalUISettings.getButtonApply().getBackgroundColor(), false);

        Utility.getInstance().setTextViewUI(tv_promocode_title, generalUISettings.getTitlePromoList().getFontSize(),
                generalUISettings.getTitlePromoList().getTextColor(),
                generalUISettings.getTitlePromoList().getFont());

        // The top section appears only once server styling is in place; showErrorMsg hides it
        // again.
        ll_top.setVisibility(View.VISIBLE);
    }

    /**
     * Setting wordings(labels) to Views
     */
    private void setLabels() {

        txt_title.setText(Constants.getInstance().getLabel(1,
                getString(R.string.APPLYPROMOCODE)));

        et_promocode.setHint(Constants.getInstance().getLabel(9,
                getString(R.string.COUPONCODE)));

        tv_promocode_title.setText(Constants.getInstance().getLabel(9,
                getString(R.string.PROMOTITLE)));

        btn_apply.setText(Constants.getInstance().getLabel(1,
                getString(R.string.APPLY)));
    }

    /**
     * Called API Interface from APIService for fetching Promocodes
     **/
    private void callPromoCodeApi(Boolean isProgressShow) {

        // here checked internet connection if not connected then retry btn will show and clicked then recall the API
        // other wise api will be called on page load

        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // With false (pull-to-refresh), the loader stays hidden and any error view stays up
            // until the response replaces it.
            if (isProgressShow)
                showLoader();

            // The endpoint path comes from the API console settings, and customer, language and
            // currency IDs go with every request.
            APIService.getInstance().getBaseUrl().promoCodeList_api(Constants.getInstance().getApiConsole().getPromoCode(), Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID()).enqueue(new APICallBack<ComponentBean>() {

                        @Override
                        protected void onSuccess(ComponentBean body) {

                            // Only the success status renders data; any other code shows the
                            // server's message as the error title, with an empty description.
                            if (body.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                                // Function Call
                                hideErrorMsg();
                                // hideErrorMsg runs before styling, so the loader, spinner and
                                // error view are all dismissed before the list appears.
                                setGeneralUiSettings(body.getGeneralUISettings());

                                // The list is cleared and refilled in place, then the adapter is
                                // notified, so a refresh replaces the old codes rather than adding
                                // to them.
                                list.clear();
                                list.addAll(body.getComponents());
                                adapter_component.notifyDataSetChanged();

                            } else {

                                // A null button text hides the retry button, so after a data error
                                // only pull-to-refresh can reload.
                                showErrorMsg(R.drawable.error_data, body.getMessage(), "", null);

                            }
                        }

                        @Override
                        protected void onFailure(String message, String statusCode) {

                            // A transport or server failure shows a retry button that reloads with
                            // the full loader.
                            showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(
                                    1, getString(R.string.SERVERTITLE)),
                                    Constants.getInstance().getLabel(
                                            1, getString(R.string.SERVERDESCRIPTION)),
                                    Constants.getInstance().getLabel(
                                            1, getString(R.string.ERRORCTA)));
                        }
                    });
        } else {

            // When offline no request is made; the error view with a retry button replaces any
            // list on screen.
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(
                    1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(
                            1, getString(R.string.NETWORKDESCRIPTION)),
                    Constants.getInstance().getLabel(
                            1, getString(R.string.ERRORCTA)));
        }
    }

    /**
     * This validation method used to validate edittext.
     *
     * @return true or false based on the validation
     */
    private boolean validation() {

        // The keyboard is hidden whether or not validation passes.
        Utility.getInstance().hideKeyBoard(mContext);

        // Trimmed, so "  SAVE10 " is stored as "SAVE10" and input of only spaces becomes empty.
        promoCode = et_promocode.getText().toString().trim();

        // Blank input shows a banner and stops the apply request.
        if (Utility.getInstance().isBlankString(promoCode)) {

            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(
                    17, getString(R.string.e519)), null);
            return false;

        } else
            return true;
    }

    /**
     * Called API Interface from the APIService for Applying Promocode operation
     */
    private void callApplyPromoCodeApi() {

        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // The apply request uses the refresh spinner as its progress, so the list stays
            // visible while it runs.
            refresh.setRefreshing(true);

            APIService.getInstance().getBaseUrl().applyPromoCode_api(Constants.getInstance().getApiConsole().getApplypromocode(), Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), promoCode).enqueue(new APICallBack<SuccessBean>() {

                        @Override
                        protected void onSuccess(SuccessBean body) {

                            if (body.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                                // The result is set before onBackPressed finishes the activity, so
                                // the caller receives RESULT_OK and the screen plays its exit
                                // animation.
                                setResult(Activity.RESULT_OK);
                                onBackPressed();

                            } else {

                                // The spinner is stopped only on the failure paths; on success the
                                // screen closes instead.
                                refresh.setRefreshing(false);

                                Utility.getInstance().showBanner(mContext, body.getMessage(), null);
                            }
                        }

                        @Override
                        protected void onFailure(String message, String statusCode) {

                            refresh.setRefreshing(false);

                            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(
                                    1, mContext.getString(R.string.SERVERDESCRIPTION)), null);
                        }
                    });
        } else {

            // When offline only a banner appears; the spinner was never started, so nothing needs
            // resetting.
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(
                    1, mContext.getString(R.string.NETWORKDESCRIPTION)), null);
        }
    }

    /**
     * To show loader view
     */
    private void showLoader() {

        // Clears any error view and spinner so the loader is the only state shown.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * To show error views
     */
    private void showErrorMsg(int drawable, String title, String msg, String btnTxt) {

        // Starts from a clean state: the loader is hidden and the spinner stopped before the error
        // content is filled in.
        hideErrorMsg();

        iv_error.setImageResource(drawable);
        txt_error_title.setText(title);
        txt_error_msg.setText(msg);

        // A null button text hides the call-to-action; any other text, even empty, shows it.
        if (btnTxt == null) btn_error_cta.setVisibility(View.GONE);
        else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(btnTxt);
        }

        // Clears the list and hides the top section so old promo codes and the input box do not
        // show behind the error.
        list.clear();
        adapter_component.notifyDataSetChanged();
        ll_top.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * To hide all view's(Loader, Error view)
     */
    private void hideErrorMsg() {

        // Resets all three progress or error indicators at once; the list itself is left alone.
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation paired with the entry animation set in onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    /**
     * Implemented Interface Click Event
     *
     * @param enumViewClicks  Enum Click Type
     * @param view            Views
     * @param positionVarArgs position of the list
     */
    @Override
    public void onRecyclerClick(EnumClicks enumViewClicks, View view, int... positionVarArgs) {

        // Promo list taps are handled here; every other click type is handed on to the shared
        // component handler.
        switch (enumViewClicks) {


            // positionVarArgs[0] is the component's index in list and positionVarArgs[1] the
            // item's index in that component's promo codes, so both must be present. For example,
            // tapping the third code in the first component gives (0, 2): every item is cleared,
            // item 2 is selected and its title is copied into the field.
            case COMPONENT_PROMO_CODE_LIST:

                ArrayList<ComponentPromocodeListBean.PromocodeListData.PromocodeListItem> promocodeList =
                        list.get(positionVarArgs[0]).getPromocodeListData().getPromocodeListItemArrayList();

                // Every item is cleared first, so at most one code in this component is marked as
                // selected.
                for (ComponentPromocodeListBean.PromocodeListData.PromocodeListItem promocode : promocodeList)
                    promocode.setSelected(false);

                promocodeList.get(positionVarArgs[1]).setSelected(true);

                // Selecting a code only fills the field; the user still presses Apply to send it.
                et_promocode.setText(promocodeList.get(positionVarArgs[1]).getPromoTitle());
                adapter_component.notifyDataSetChanged();

                break;

            default:
                // Other events receive the same list, adapter and listener, so any change made
                // there shows up on this screen.
                ComponentEventHandler.getInstance().onComponentClick(mContext, list, adapter_component,
                        onClick, enumViewClicks, view, positionVarArgs);
                break;

        }
    }
}
