/*
 * Lets the user choose one language and one currency from lists kept in the shared UI settings,
 * then fetches the labels for the chosen language and stores the choice. onCreate forces an
 * English locale, reads the intent extras, builds the views and both adapters, fills the lists
 * from Constants, and then styles and labels the screen. Row taps arrive in onRecyclerClick, which
 * keeps at most one row per list flagged "1". Submit runs validation, which copies those flags
 * into languageId, currencyId and isUiFlip, and then callLabelsAPI. On a success status the choice
 * is saved and the task stack is replaced by the dashboard or the login screen.
 */
package com.normeria.ecommerceapp.modules.onBoarding.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.onBoarding.adapters.SelectCurrencyAdapter;
import com.normeria.ecommerceapp.modules.onBoarding.adapters.SelectLanguageAdapter;
import com.normeria.ecommerceapp.modules.onBoarding.beans.LabelsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean.UISettings.LanguageAndCurrency;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

public class SelectLanguageActivity extends AppCompatActivity implements OnRecyclerClickListener {

    /**
     * Set in onCreate before initUI, because the adapters, preferences and banners all take it.
     */
    private Context mContext;

    private RelativeLayout rl_main;
    private View toolbar, loader;
    private ImageView iv_back, iv_cart, iv_share, iv_wishlist, iv_notifications;
    private TextView tv_select_language, tv_select_currency, txt_title, txt_sub_title;
    private View toolbar_divider, view_divider;
    private RecyclerView rv_select_language, rv_select_currency;
    private LottieAnimationView iv_loader;
    private MaterialButton btn_submit;

    private SelectLanguageAdapter adapter_select_language;
    /**
     * The adapter holds this same list object, so a change to its items followed by
     * notifyDataSetChanged redraws the rows.
     */
    private ArrayList<LanguageAndCurrency.LanguageCurrencyData> list_language = new ArrayList<>();
    /**
     * Passed to both adapters, so taps from both lists reach this activity's onRecyclerClick and
     * are told apart by EnumClicks.
     */
    private OnRecyclerClickListener click = this;
    private SelectCurrencyAdapter adapter_select_currency;
    private ArrayList<LanguageAndCurrency.LanguageCurrencyData> list_currency = new ArrayList<>();
    /**
     * Empty until validation finds a selected row. They are not reset between submits, so a later
     * pass that finds no flagged row keeps the earlier value.
     */
    private String languageId = "", currencyId = "", isUiFlip = "";
    /**
     * Stays "0" unless the intent supplies a value; it is only passed on to LoginActivity.
     */
    private String updateFlag = "0";
    /**
     * Chooses where a successful submit goes: the dashboard when true, otherwise login.
     */
    private boolean fromMyAccountFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces English resources before setContentView, so the layout is inflated in English
        // whatever the device locale is.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.setLocale(locale);

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_select_language);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);


        mContext = this;

        // The extras are read first, and initUI must run before setClickListener and setUiSettings
        // because both use the views it looks up.
        getIntentData();

        initUI();
        setClickListener();

        setUiSettings();
        setLabels();
    }

    private void getIntentData() {
        // If the extra is missing this is false, which sends a successful submit to the login
        // route.
        fromMyAccountFlag = getIntent()
                .getBooleanExtra("fromMyAccount", false);

        // The hasExtra check keeps the "0" default when the caller sends no flag.
        if (getIntent().hasExtra("updateFlag"))
            updateFlag = getIntent().getStringExtra("updateFlag");
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);

        toolbar = findViewById(R.id.toolbar);
        // These views are looked up inside the included toolbar, so ids shared with other layouts
        // resolve to this toolbar's children.
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        txt_sub_title = toolbar.findViewById(R.id.txt_sub_title);
        iv_cart = toolbar.findViewById(R.id.iv_cart);
        iv_share = toolbar.findViewById(R.id.iv_share);
        iv_wishlist = toolbar.findViewById(R.id.iv_wishlist);
        iv_notifications = toolbar.findViewById(R.id.iv_notifications);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);

        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);

        tv_select_language = findViewById(R.id.tv_select_language);
        view_divider = findViewById(R.id.view_divider);
        tv_select_currency = findViewById(R.id.tv_select_currency);

        btn_submit = findViewById(R.id.btn_submit);

        // Select Language
        rv_select_language = findViewById(R.id.rv_select_language);
        // Both adapters start with empty lists and are filled below with addAll and a refresh. The
        // UI settings in Constants must already be loaded when this screen opens.
        adapter_select_language = new SelectLanguageAdapter(mContext, list_language, click);
        rv_select_language.setLayoutManager(new LinearLayoutManager(mContext));
        rv_select_language.setAdapter(adapter_select_language);

        // Select Currency
        rv_select_currency = findViewById(R.id.rv_select_currency);
        adapter_select_currency = new SelectCurrencyAdapter(mContext, list_currency, click);
        rv_select_currency.setLayoutManager(new LinearLayoutManager(mContext));
        rv_select_currency.setAdapter(adapter_select_currency);

        list_language.addAll(Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                .getLanguageData());
        adapter_select_language.notifyDataSetChanged();

        list_currency.addAll(Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                .getCurrencyData());
        adapter_select_currency.notifyDataSetChanged();
    }

    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());

        // When validation fails nothing happens: no message is shown and no request is made.
        btn_submit.setOnClickListener(v -> {
            if (validation()) {
                callLabelsAPI(languageId, currencyId, isUiFlip);
            }
        });
    }

    private void setUiSettings() {
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour it can parse, such as "#RRGGBB".
        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings()
                .getLanguageAndCurrency().getBackgroundColor()));

        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, txt_sub_title, iv_cart,
                iv_share, iv_wishlist, iv_notifications);

        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings()
                .getLanguageAndCurrency().getSeparatorColor()));

        // Select Language
        Utility.getInstance().setTextViewUI(tv_select_language, Constants.getInstance()
                        .getUiSettings().getLanguageAndCurrency().getSelectLanguageTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                        .getSelectLanguageTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                        .getSelectLanguageTitle().getFont());

        view_divider.setBackgroundColor(Color.parseColor(Constants.getInstance()
                .getUiSettings().getLanguageAndCurrency()
                .getSeparatorColor()));

        // Select Currency
        Utility.getInstance().setTextViewUI(tv_select_currency, Constants.getInstance()
                        .getUiSettings().getLanguageAndCurrency().getSelectCurrencyTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                        .getSelectCurrencyTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                        .getSelectCurrencyTitle().getFont());


        // The button is shown only when isMultiLanguage is "1", ignoring case. Otherwise it is
        // GONE, and the screen offers no way to submit.
        if (Constants.getInstance().getUiSettings().getLanguageAndCurrency().getIsMultiLanguage()
                .equalsIgnoreCase("1")) {
            btn_submit.setVisibility(View.VISIBLE);
            Utility.getInstance().setButtonUI(btn_submit, null, null, null,
                    null, false);
        } else {
            btn_submit.setVisibility(View.GONE);
        }

        // Only styles the animation; the loader's visibility is handled by showLoader and
        // hideLoader.
        Utility.getInstance().setLoaderViewUI(iv_loader);
    }

    private void setLabels() {
        // Every text here comes from the UI settings and not from the labels response, which has
        // not been fetched yet.
        txt_title.setText(Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                .getScreenTitleText());

        tv_select_language.setText(Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                .getSelectLanguageTitle().getText());
        tv_select_currency.setText(Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                .getSelectCurrencyTitle().getText());

        btn_submit.setText(Constants.getInstance().getUiSettings().getLanguageAndCurrency()
                .getButtonText());
    }

    /**
     * Takes the first flagged row in each list. For example, languages [A "0", B "1"] give B's id
     * and B's UI-flip value. Returns false if either id is still blank; isUiFlip is not checked.
     */
    private boolean validation() {
        if (list_language!=null && list_language.size()>0) {
            for (LanguageAndCurrency.LanguageCurrencyData bean : list_language) {
                if (bean.getIsSelected().equalsIgnoreCase("1")) {
                    languageId = bean.getId();
                    isUiFlip = bean.getIsUIFlip();
                    break;
                }
            }
        }

        if (list_currency!=null && list_currency.size()>0) {
            for (LanguageAndCurrency.LanguageCurrencyData bean : list_currency) {
                if (bean.getIsSelected().equalsIgnoreCase("1")) {
                    currencyId = bean.getId();
                    break;
                }
            }
        }

        // Once both scans are done, the result depends only on the two ids, which may hold values
        // from an earlier submit.
        if (Utility.getInstance().isBlankString(languageId)) {
            return false;
        }

        if (Utility.getInstance().isBlankString(currencyId)) {
            return false;
        }

        return true;
    }

    /*API Calling*/

    private void callLabelsAPI(final String languageId, final String currencyId, final String isUiFlip) {
        // When offline, only a banner is shown; the loader never appears and the button stays
        // usable.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // Hiding the button while the request runs blocks a second submit.
            showLoader();
            // The request sends the labels endpoint from the API console, the device type and the
            // language id. The currency id is not sent and is only stored locally.
            Call<LabelsBean> callAPI = APIService.getInstance()
                    .getBaseUrl().labels(
                            Constants.getInstance().getApiConsole().getLabels(),
                            Constants.getInstance().getDeviceType(),
                            languageId);
            callAPI.enqueue(new APICallBack<LabelsBean>() {
                @Override
                protected void onSuccess(LabelsBean labels) {
                    // Any other status code counts as a failure, and its message is shown in the
                    // error branch below.
                    if (labels.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // Save Data According to selection
                        Utility.getInstance().setPreference(mContext, "LanguageId", languageId);

                        Utility.getInstance().setPreference(mContext, "CurrencyId", currencyId);

                        Utility.getInstance().setPreference(mContext, "UiFlip", isUiFlip);

                        // Save Labels response to storage
                        Utility.getInstance().saveFileInStorage(mContext,
                                "Labels.txt", labels);

                        // Save data into memory
                        Constants.getInstance().labels = labels;

                        // On this path the loader is never hidden, because finishAffinity closes
                        // this screen and the activities below it in the task.
                        if (fromMyAccountFlag) {
                            startActivity(new Intent(mContext, DashboardActivity.class));
                            finishAffinity();
                        } else {
                            // updateFlag is forwarded unchanged, so the login screen gets the
                            // value this screen received, or "0".
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("updateFlag", updateFlag);
                            startActivity(intent);
                            finishAffinity();
                        }
                    } else {
                        // Restores the button so the user can try again after a server-reported
                        // error.
                        hideLoader();
                        Utility.getInstance().showBanner(mContext, labels.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String message, String failureBody) {
                    // Covers transport or parsing failures reported by APICallBack, with the same
                    // recovery as an error status.
                    hideLoader();
                    Utility.getInstance().showBanner(mContext, message, null);
                }
            });
        } else {
            Utility.getInstance().showBanner(mContext, "Please Check Your Internet Connection.", null);
        }
    }

    /*API Calling*/

    /*Loader*/

    private void showLoader() {
        // INVISIBLE keeps the button's space in the layout, so the views around it do not move
        // while loading.
        btn_submit.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the button VISIBLE without checking isMultiLanguage. It is only reached after a submit,
     * which needs the button to be visible already.
     */
    private void hideLoader() {
        loader.setVisibility(View.GONE);
        btn_submit.setVisibility(View.VISIBLE);
    }

    /*Loader*/

    @Override
    public void onBackPressed() {
        // Plays the reverse of the entry slide used in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks event, View v, int... position) {
        switch (event) {
            case CELL_CLICK_LANGUAGE:
                // Tapping a row that is already selected does nothing. Otherwise every flag is
                // cleared and then one is set: with three rows and row 0 selected, a tap on row 2
                // gives "0","0","1" and a full refresh.
                if (!list_language.get(position[0]).getIsSelected().equalsIgnoreCase("1")) {
                    for (int i = 0; i < list_language.size(); i++) {
                        list_language.get(i).setIsSelected("0");
                    }

                    list_language.get(position[0]).setIsSelected("1");
                    adapter_select_language.notifyDataSetChanged();
                }
                break;
            // Same single-choice rule for currencies, applied to the currency list and its
            // adapter.
            case CELL_CLICK_CURRENCY:
                if (!list_currency.get(position[0]).getIsSelected().equalsIgnoreCase("1")) {
                    for (int i = 0; i < list_currency.size(); i++) {
                        list_currency.get(i).setIsSelected("0");
                    }

                    list_currency.get(position[0]).setIsSelected("1");
                    adapter_select_currency.notifyDataSetChanged();
                }
                break;
            // Other click events are ignored on this screen.
            default:
                break;
        }
    }
}
