/*
 * Decides where the app goes at launch and keeps the store's remote settings and label text up to
 * date. onCreate forces an English locale, saves device details and sets the on-boarding flags,
 * then InitUI picks a path. When Constants already has a language and a currency, it refreshes
 * settings and labels in the background and moves on to login or the dashboard, opening a
 * notification's target screen above the dashboard when the launch intent asks for one. Otherwise
 * callUiSettingsAPI loads the settings. Unless a maintenance page or the language picker takes
 * over, callLabelsAPI then loads the labels and opens login. Errors show an alert that stays until
 * tapped, and the tap restarts the settings request.
 */
package com.normeria.ecommerceapp.modules.onBoarding.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.SubScreenActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.NotificationActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.LabelsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductListActivity;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;
import com.normeria.ecommerceapp.utils.alerter.Alerter;

import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

/**
 * Keeps no state of its own beyond the three fields below; all lasting results go into
 * preferences, files and the Constants singleton.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, which is why it can be cast back to Activity for the screen-size
     * lookup and for the alerts.
     */
    private Context mContext;
    private RelativeLayout rl_main;
    /**
     * Starts as the launch intent, but the notification switch reassigns it to the target screen's
     * intent, so after that switch it no longer holds the launch extras.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is set before setContentView so the splash layout's resources resolve in
        // English whatever the device language is.
        String languageToLoad = "en";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_splash);
        // Captured before InitUI, which reads its extras to route a notification tap.
        intent = getIntent();
        mContext = this;

        // The cast is valid only because mContext was set to this activity on the line above.
        Utility.getInstance().setPreference(mContext, "DeviceSize", Utility.getInstance().getDeviceScreenSize((Activity) mContext));
        Utility.getInstance().setPreference(mContext, "DeviceType", Utility.getInstance().getDeviceType());

        // Flags For Show On Boarding
        Utility.getInstance().setPreference(mContext, "OnBoardingFlagSkip", "1");
        // Each launch resets all four flags to "1", whatever values earlier runs left behind.
        Utility.getInstance().setPreference(mContext, "OnBoardingFlagHome", "1");
        Utility.getInstance().setPreference(mContext, "OnBoardingFlagSearch", "1");
        Utility.getInstance().setPreference(mContext, "OnBoardingFlagCart", "1");

        // Runs after setContentView because it looks up rl_main in the inflated layout.
        InitUI();
    }

    private void InitUI() {
        rl_main = findViewById(R.id.rl_main);

        // If either ID is blank, the full setup chain in callUiSettingsAPI runs; with both
        // present, setup is skipped and only a background refresh follows.
        if (!Utility.getInstance().isBlankString(Constants.getInstance().getLanguageID()) && !Utility.getInstance().isBlankString(Constants.getInstance().getCurrencyID())) {

            // A user who is not a guest and has no customer ID goes to login. Guests and signed-in
            // users continue below. The refresh is started first because its requests are queued
            // asynchronously and carry on after navigation.
            if (!Constants.getInstance().isGuestUser() && Utility.getInstance().isBlankString(Constants.getInstance().getCustomerID())) {

                callBackgroundApi();

                startActivity(new Intent(mContext, LoginActivity.class));
                // finishAffinity also closes any activities below this one in the task, so Back
                // cannot return to the splash.
                finishAffinity();

            } else {
                callBackgroundApi();
                // A launch without extras, such as an ordinary tap on the launcher icon, always
                // lands on the dashboard.
                if (intent != null && intent.getExtras() != null) {

                    String url = intent.getStringExtra("query");
                    String customerIdEnable = intent.getStringExtra("customerIdEnable");
                    String navigationFlag = intent.getStringExtra("navigationFlag");
                    String title = intent.getStringExtra("title");

                    // Any app may start this screen, so a query that is not on the store's own server
                    // opens the dashboard instead of being loaded or sent the customer ID.
                    if (navigationFlag != null && navigationFlag.equals("1") && (url == null
                            || Uri.parse(Constants.getInstance().getBaseURL()).getHost().equals(Uri.parse(url).getHost()))) {
                        // Example: navigationFlag "1", a query on the same host as the base URL
                        // and type "2" open ProductDetailActivity above DashboardActivity. A
                        // navigationFlag of "1" with no query at all also passes the host check.
                        String mType = intent.getStringExtra("type");
                        // Open the screen matching the notification type, above the dashboard
                        switch (Objects.toString(mType, "")) {
                            // Objects.toString turns a missing type into "", which falls to
                            // default, as do "5" and any other unlisted value.
                            case "0":
                                intent = new Intent(mContext, NotificationActivity.class);
                                // startActivities builds a two-screen back stack, so pressing Back
                                // from the target screen lands on the dashboard.
                                startActivities(new Intent[]{new Intent(mContext, DashboardActivity.class), intent});
                                break;

                            case "1":
                                intent = new Intent(mContext, ProductListActivity.class);
                                if (customerIdEnable != null && customerIdEnable.equals("1")) {
                                    // Example: a query of p?id=7 with a CustomerId preference of
                                    // "42" becomes p?id=7&customerId=42. A stored "0" gives
                                    // p?id=7&customerId= with an empty value. The "&" assumes the
                                    // query already has a "?" part.
                                    String submitUrl = url + "&customerId=" + (Utility.getInstance().getPreference(mContext, "CustomerId").equals("0") ? "" : Utility.getInstance().getPreference(mContext, "CustomerId"));
                                    Log.i("TAGGGG", "onMessageReceived: customer ID =  " + submitUrl);
                                    intent.putExtra("url", submitUrl);
                                    // Only this branch marks the product list with product "1";
                                    // the else branch passes the query unchanged without it.
                                    intent.putExtra("product", "1");
                                } else {
                                    intent.putExtra("url", url);
                                    Log.i("TAGGGG in else", "onMessageReceived: customer ID =  " + intent.getStringExtra("query"));
                                }

                                startActivities(new Intent[]{new Intent(mContext, DashboardActivity.class), intent});
                                break;

                            case "2":
                                intent = new Intent(mContext, ProductDetailActivity.class);
                                if (customerIdEnable != null && customerIdEnable.equals("1")) {
                                    String submitUrl = url + "&customerId=" + (Utility.getInstance().getPreference(mContext, "CustomerId").equals("0") ? "" : Utility.getInstance().getPreference(mContext, "CustomerId"));
                                    Log.i("TAGGGG", "onMessageReceived: customer ID =  " + submitUrl);
                                    intent.putExtra("url", submitUrl);
                                } else {
                                    intent.putExtra("url", url);
                                    Log.i("TAGGGG in else", "onMessageReceived: customer ID =  " + intent.getStringExtra("query"));
                                }

                                startActivities(new Intent[]{new Intent(mContext, DashboardActivity.class), intent});
                                break;

                            case "3":
                                // Types "3" and "4" pass the query and title through unchanged and
                                // never add the customer ID.
                                intent = new Intent(mContext, SubScreenActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("navTitle", title);
                                startActivities(new Intent[]{new Intent(mContext, DashboardActivity.class), intent});
                                break;

                            case "4":
                                intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("navTitle", title);
                                startActivities(new Intent[]{new Intent(mContext, DashboardActivity.class), intent});
                                break;

                            case "6":
                                // Order details get product "1" in both branches; only the URL
                                // differs between them.
                                intent = new Intent(mContext, MyOrderDetailsActivity.class);
                                if (customerIdEnable != null && customerIdEnable.equals("1")) {
                                    String submitUrl = url + "&customerId=" + (Utility.getInstance().getPreference(mContext, "CustomerId").equals("0") ? "" : Utility.getInstance().getPreference(mContext, "CustomerId"));
                                    Log.i("TAGGGG", "onMessageReceived: customer ID =  " + submitUrl);
                                    intent.putExtra("url", submitUrl);
                                    intent.putExtra("product", "1");
                                } else {
                                    intent.putExtra("url", url);
                                    intent.putExtra("product", "1");
                                    Log.i("TAGGGG in else", "onMessageReceived: customer ID =  " + intent.getStringExtra("query"));
                                }
                                startActivities(new Intent[]{new Intent(mContext, DashboardActivity.class), intent});
                                break;

                            default:
                                // Unlike the cases above, default opens the dashboard alone and
                                // clears the task.
                                intent = new Intent(mContext, DashboardActivity.class);
                                startActivity(intent);
                                finishAffinity();
                                break;
                        }
                        // Closes the splash after any of the cases; in default, finishAffinity has
                        // already done this.
                        finish();

                    } else {
                        // Reached when navigationFlag is not "1" or the query's host differs from
                        // the base URL's host.
                        startActivity(new Intent(mContext, DashboardActivity.class));
                        finishAffinity();
                    }

                } else {
                    startActivity(new Intent(mContext, DashboardActivity.class));
                    finishAffinity();
                }
            }

        } else callUiSettingsAPI();
    }

    /**
     * First-run setup and also the retry target of showErrorMsg, so every error in the chain
     * restarts from here.
     */
    private void callUiSettingsAPI() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // A fixed default BaseUrl is saved before the request; on success it is overwritten
            // with the server's chosen URL.
            Utility.getInstance().setPreference(mContext, "BaseUrl", "https://api.shop.example/ecommerceapiv2/");

            // The settings request sends the settings URL, the device type, the platform name and
            // the app version string.
            Call<UiSettingsBean> call = APIService.getInstance().getBaseUrl().uiSettings(APIService.UISettingUrl, Constants.getInstance().getDeviceType(), "android", "1.0.26");
            call.enqueue(new APICallBack<UiSettingsBean>() {
                @Override
                protected void onSuccess(UiSettingsBean response) {
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                        // An environment of "1" selects getBaseURL; any other value selects
                        // getBaseURLSandBox.
                        if (response.getBaseEnvironment().equalsIgnoreCase("1"))
                            Utility.getInstance().setPreference(mContext, "BaseUrl", response.getBaseURL());
                        else
                            Utility.getInstance().setPreference(mContext, "BaseUrl", response.getBaseURLSandBox());

                        // Cleared right after the new BaseUrl is saved, so a client built before
                        // the change no longer stays in this field.
                        APIService.getInstance().retrofit = null;

                        Utility.getInstance().setPreference(mContext, "IsGuestFlowFlag", response.getIsGuestFlowFlag());
                        // The settings are kept both in a file and in Constants.uiSettings.
                        Utility.getInstance().saveFileInStorage(mContext, "uiSettings.txt", response.getUiSettings());
                        Constants.getInstance().uiSettings = response.getUiSettings();

                        // Nested objects are stored as Gson JSON strings, so readers must parse
                        // them back into their types.
                        Utility.getInstance().setPreference(mContext, "ApiConsole", new Gson().toJson(response.getApiConsole()));
                        Utility.getInstance().setPreference(mContext, "CountryData", new Gson().toJson(response.getCountry()));
                        Utility.getInstance().setPreference(mContext, "StoreBranches", new Gson().toJson(response.getStoreBranches()));

                        Utility.getInstance().setPreference(mContext, "algoliaSearchFlag", response.getAlgoliaSearchFlag());
                        Utility.getInstance().setPreference(mContext, "algoliaDetail", new Gson().toJson(response.getAlgoliaDetail()));

                        // A maintenance flag of "1" shows the page URL in a web view and clears
                        // the task, and no language or labels are loaded.
                        if (response.getAppUnderMaintainenceFlag().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", response.getPageLoadUrl());
                            startActivity(intent);
                            finishAffinity();
                        } else {
                            // With several languages, the user chooses one on
                            // SelectLanguageActivity, which receives the update flag; otherwise
                            // the server's default language, currency and flip setting are used
                            // directly.
                            if (response.getUiSettings().getLanguageAndCurrency().getIsMultiLanguage().equalsIgnoreCase("1")) {

                                Intent intent = new Intent(mContext, SelectLanguageActivity.class);
                                intent.putExtra("updateFlag", response.getUpdateFlagAndroid());
                                startActivity(intent);
                                finish();

                            } else {

                                String language = response.getUiSettings().getLanguageAndCurrency().getDefaultLanguageId();
                                String currency = response.getUiSettings().getLanguageAndCurrency().getDefaultCurrencyId();
                                String uIFlip = response.getUiSettings().getLanguageAndCurrency().getDefaultIsUIFlip();

                                // Called only from inside this success callback, once the settings
                                // request has succeeded.
                                callLabelsAPI(language, currency, uIFlip, response.getUpdateFlagAndroid());
                            }
                        }

                    } else showErrorMsg(response.getMessage());
                }

                @Override
                protected void onFailure(String message, String title) {
                    // A network or parse failure also offers a retry, which starts over from the
                    // settings request.
                    showErrorMsg(message);
                }
            });
        } else showErrorMsg("Please Check Your Internet Connection.");
    }

    /**
     * Language, currency and flip are saved only after the labels request succeeds, so a failed
     * request stores no partial language choice.
     */
    private void callLabelsAPI(final String language, final String currency, String uIFlip, String updateFlag) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            // The labels endpoint comes from Constants.getApiConsole(), and the labels are
            // requested in the chosen language.
            Call<LabelsBean> call = APIService.getInstance().getBaseUrl().labels(Constants.getInstance().getApiConsole().getLabels(), Constants.getInstance().getDeviceType(), language);
            call.enqueue(new APICallBack<LabelsBean>() {
                @Override
                protected void onSuccess(LabelsBean response) {
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().setPreference(mContext, "LanguageId", language);
                        Utility.getInstance().setPreference(mContext, "CurrencyId", currency);
                        Utility.getInstance().setPreference(mContext, "UiFlip", uIFlip);
                        // Like the settings, the labels are kept both in a file and in
                        // Constants.labels.
                        Utility.getInstance().saveFileInStorage(mContext, "Labels.txt", response);
                        Constants.getInstance().labels = response;

                        // The first setup always ends on LoginActivity, which receives the update
                        // flag from the settings response.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("updateFlag", updateFlag);
                        startActivity(intent);
                        finish();

                    } else showErrorMsg(response.getMessage());
                }

                @Override
                protected void onFailure(String message, String title) {
                    showErrorMsg(message);
                }
            });
        } else showErrorMsg("Please Check Your Internet Connection.");
    }

    /**
     * Queues two independent requests, settings and labels, with no order between them. Their
     * callbacks only refresh stored data and never navigate. Without a network, nothing is sent.
     */
    private void callBackgroundApi() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {

            Call<UiSettingsBean> call = APIService.getInstance().getBaseUrl().uiSettings(APIService.UISettingUrl, Constants.getInstance().getDeviceType(), "android", "1.0.26");
            call.enqueue(new APICallBack<UiSettingsBean>() {
                @Override
                protected void onSuccess(UiSettingsBean response) {
                    // Saves the same data as callUiSettingsAPI but skips the maintenance and
                    // language checks, since the user has already moved on.
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {

                        if (response.getBaseEnvironment().equalsIgnoreCase("1"))
                            Utility.getInstance().setPreference(mContext, "BaseUrl", response.getBaseURL());
                        else
                            Utility.getInstance().setPreference(mContext, "BaseUrl", response.getBaseURLSandBox());

                        APIService.getInstance().retrofit = null;

                        Utility.getInstance().setPreference(mContext, "IsGuestFlowFlag", response.getIsGuestFlowFlag());
                        Utility.getInstance().saveFileInStorage(mContext, "uiSettings.txt", response.getUiSettings());
                        Constants.getInstance().uiSettings = response.getUiSettings();

                        Utility.getInstance().setPreference(mContext, "ApiConsole", new Gson().toJson(response.getApiConsole()));
                        Utility.getInstance().setPreference(mContext, "CountryData", new Gson().toJson(response.getCountry()));
                        Utility.getInstance().setPreference(mContext, "StoreBranches", new Gson().toJson(response.getStoreBranches()));

                        Utility.getInstance().setPreference(mContext, "algoliaSearchFlag", response.getAlgoliaSearchFlag());
                        Utility.getInstance().setPreference(mContext, "algoliaDetail", new Gson().toJson(response.getAlgoliaDetail()));
                    }
                }

                // Failures are ignored so that the navigation already under way is not
                // interrupted.
                @Override
                protected void onFailure(String message, String title) {
                }
            });

            // Uses the labels endpoint and language ID that Constants holds when this line runs,
            // not values the settings request above may still return.
            Call<LabelsBean> callLabels = APIService.getInstance().getBaseUrl().labels(Constants.getInstance().getApiConsole().getLabels(), Constants.getInstance().getDeviceType(), Constants.getInstance().getLanguageID());
            callLabels.enqueue(new APICallBack<LabelsBean>() {
                @Override
                protected void onSuccess(LabelsBean response) {
                    if (response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // A successful response replaces both the labels file and the in-memory
                        // labels.
                        Utility.getInstance().saveFileInStorage(mContext, "Labels.txt", response);
                        Constants.getInstance().labels = response;
                    }
                }

                @Override
                protected void onFailure(String message, String title) {
                }
            });
        }
    }

    /**
     * Shows the given message with a tap-to-retry line, and the banner stays until tapped. The tap
     * clears it and restarts callUiSettingsAPI, which is the retry for errors from both the
     * settings and the labels request.
     */
    private void showErrorMsg(String s) {
        Alerter.create((Activity) mContext)
                .setTitle(s)
                .setText("Tap to retry.")
                .setBackgroundColorInt(ContextCompat.getColor(mContext, android.R.color.background_dark))
                .enableInfiniteDuration(true)
                .setOnClickListener(view -> {
                    Alerter.clearCurrent((Activity) mContext);
                    callUiSettingsAPI();
                })
                .hideIcon()
                .show();
        // The device vibrates once for each error shown.
        Utility.getInstance().vibrate(mContext);
    }
}
