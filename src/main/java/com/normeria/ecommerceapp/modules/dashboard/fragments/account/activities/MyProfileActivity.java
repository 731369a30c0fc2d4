/*
 * Shows the signed-in customer's profile in an editable form and sends changes back to the server.
 * onCreate looks up the views, wires the listeners, applies app-wide styling and label text, then
 * fetches the profile. A successful fetch styles the form from server-sent settings, fills the
 * fields and may show a notice that sets isLoyaltyFlow. On submit, validation copies the trimmed
 * field values into member strings, and callUpdateMyProfileApi sends those strings. The country
 * picker is started with request code 101, and back navigation goes a different way once
 * isLoyaltyFlow is true.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.SelectCountryActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.ChangePasswordActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SignUpBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UserDataBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

public class MyProfileActivity extends AppCompatActivity {

    /**
     * Holds this activity itself, assigned in onCreate; onBackPressed casts it back to
     * MyProfileActivity.
     */
    private Context mContext;
    private View toolbar, loader, btn_loader, error_view,
            view_loyalty_card_underline, view_deactivate_underline, view_change_password_underline,
            view_loyalty_underline, view_first_name_underline, view_last_name_underline,
            view_mobile_underline, view_email_underline, toolbar_divider;
    private ImageView iv_back, iv_error, iv_bg, iv_next, iv_country_code;
    private LottieAnimationView iv_loader, iv_btn_loader;
    private TextView txt_title, txt_change_password, txt_deactivate_account,
            txt_error_title, txt_error_msg, tv_country_code,
            tv_email, tv_loyalty_card, tv_first_name, tv_last_name, tv_mobile_no, tv_email_update, tv_loyalty_update, tv_mobile_update, tvNotice;
    private EditText et_first_name, et_last_name, et_loyalty_number, et_mobile, et_email;
    private MaterialButton btn_error_cta, btn_submit;
    private LinearLayout ll_main;
    private RelativeLayout rl_change_password, rl_deactivate_account, rl_form_main, rl_country_code;
    /**
     * Filled by validation() from the trimmed inputs and read later by callUpdateMyProfileApi and
     * its success callback, so the request carries the values from the last validation, not the
     * live field text. All start empty.
     */
    private String fname = "", lname = "", cCode = "", mobileNum = "", emailId = "", loyaltyCard = "", verificationId = "";
    /**
     * Set to true only when a profile response carries a non-empty notice. Nothing in this class
     * sets it back to false, so once true it stays true for the life of this activity and changes
     * both the post-update refetch and back navigation.
     */
    private Boolean isLoyaltyFlow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(MyProfileActivity.this);
        setContentView(R.layout.activity_myprofile);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = MyProfileActivity.this;
        // Must run first: every later step dereferences the views that initUI assigns, and would
        // throw a NullPointerException if it ran before them.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // Runs last so the loader, error view and form it toggles are already looked up and
        // styled.
        callMyProfileApi();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar, loader, button loader and error view are included sub-layouts, so their
        // children are searched inside each container rather than in the whole window.
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);

        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);

        btn_loader = findViewById(R.id.btn_loader);
        // Both loaders use the id iv_loader, so searching inside btn_loader rather than the window
        // picks the button's own animation instead of the page loader's.
        iv_btn_loader = btn_loader.findViewById(R.id.iv_loader);

        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        ll_main = findViewById(R.id.ll_main);

        rl_form_main = findViewById(R.id.rl_form_main);
        iv_bg = findViewById(R.id.iv_bg);
        tvNotice = findViewById(R.id.tv_notice);

        tv_first_name = findViewById(R.id.tv_first_name);
        et_first_name = findViewById(R.id.et_first_name);
        view_first_name_underline = findViewById(R.id.view_first_name_underline);
        tv_last_name = findViewById(R.id.tv_last_name);
        et_last_name = findViewById(R.id.et_last_name);
        view_last_name_underline = findViewById(R.id.view_last_name_underline);
        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        et_mobile = findViewById(R.id.et_mobile);
        tv_mobile_update = findViewById(R.id.tv_mobile_update);
        rl_country_code = findViewById(R.id.rl_country_code);
        tv_country_code = findViewById(R.id.tv_country_code);
        iv_country_code = findViewById(R.id.iv_country_code);
        view_mobile_underline = findViewById(R.id.view_mobile_underline);
        tv_email = findViewById(R.id.tv_email);
        tv_email_update = findViewById(R.id.tv_email_update);
        et_email = findViewById(R.id.et_email);
        view_email_underline = findViewById(R.id.view_email_underline);
        tv_loyalty_card = findViewById(R.id.tv_loyalty_card);
        et_loyalty_number = findViewById(R.id.et_loyalty_number);
        tv_loyalty_update = findViewById(R.id.tv_loyalty_update);
        view_loyalty_underline = findViewById(R.id.view_loyalty_underline);
        view_loyalty_card_underline = findViewById(R.id.view_loyalty_card_underline);
        view_deactivate_underline = findViewById(R.id.view_deactivate_underline);
        view_change_password_underline = findViewById(R.id.view_change_password_underline);
        txt_change_password = findViewById(R.id.txt_change_password);
        iv_next = findViewById(R.id.iv_next);
        txt_deactivate_account = findViewById(R.id.txt_deactivate_account);
        rl_change_password = findViewById(R.id.rl_change_password);
        rl_deactivate_account = findViewById(R.id.rl_deactivate_account);
        btn_submit = findViewById(R.id.btn_submit);
    }

    private void setClickListener() {
        // Goes through onBackPressed so the isLoyaltyFlow rule also applies to the toolbar back
        // icon.
        iv_back.setOnClickListener(view -> onBackPressed());
        // Retry reruns the whole fetch, which shows the loader again and rebuilds the form on
        // success.
        btn_error_cta.setOnClickListener(view -> callMyProfileApi());
        rl_change_password.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ChangePasswordActivity.class);
            startActivity(intent);
        });
        rl_country_code.setOnClickListener(v -> {
            // The picker opens only when more than one country is configured; with a null list,
            // zero countries or a single country, the tap does nothing. The request code 101 must
            // match the check in onActivityResult.
            if (Constants.getInstance().getCountry().getCountryData() != null && Constants.getInstance().getCountry().getCountryData().size() > 1) {
                Intent intent = new Intent(mContext, SelectCountryActivity.class);
                startActivityForResult(intent, 101);
            }
        });
        btn_submit.setOnClickListener(view -> {
            // validation() also snapshots the fields into the member strings, so it must return
            // true before the update call, which reads those members.
            if (validation()) {
                callUpdateMyProfileApi();
            }
        });
        rl_deactivate_account.setOnClickListener(v -> {

        });
    }

    private void setUiSettings() {
        // Only the back icon and title are styled; the other toolbar slots are passed as null.
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setLoaderViewUI(iv_btn_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.UPDATEINFORMATION)));
        // Fills the names from the cached user data first; setMyProfileData overwrites them with
        // server values once the fetch succeeds. The form itself stays hidden until then.
        et_first_name.setText(Constants.getInstance().getUserData().getFirstName());
        et_last_name.setText(Constants.getInstance().getUserData().getLastName());
        tv_first_name.setText(Constants.getInstance().getLabel(13, getString(R.string.FIRSTNAME)));
        tv_last_name.setText(Constants.getInstance().getLabel(13, getString(R.string.LASTNAME)));
        tv_mobile_no.setText(Constants.getInstance().getLabel(13, getString(R.string.MOBILENO)));
        tv_email.setText(Constants.getInstance().getLabel(13, getString(R.string.EMAILADDRESS)));
        tv_loyalty_card.setText(Constants.getInstance().getLabel(13, getString(R.string.LOYALTYCARDNO)));
        txt_change_password.setText(Constants.getInstance().getLabel(13, getString(R.string.CHANGEPASWORD)));
        txt_deactivate_account.setText(Constants.getInstance().getLabel(13, getString(R.string.DEACTIVEACCOUNT)));
        btn_submit.setText(Constants.getInstance().getLabel(13, getString(R.string.SUBMIT)));
    }

    /**
     * Styles each field from the server-sent settings in the response. Field captions share one
     * label style, inputs and the country code share one text style, and the three "update" texts
     * share the update-button style. It is called on a successful fetch just before
     * setMyProfileData, so the form is styled before it is shown.
     */
    public void setMyProfileUiSettings(ComponentBean.MyProfileUISettings myProfileUISettings) {
        toolbar_divider.setBackgroundColor(Color.parseColor(myProfileUISettings.getNavDividerColor()));
        Utility.getInstance().setMediaData(iv_bg, myProfileUISettings.getMediaType(), myProfileUISettings.getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(tv_first_name, myProfileUISettings.getFieldLable().getFontSize(), myProfileUISettings.getFieldLable().getTextColor(), myProfileUISettings.getFieldLable().getFont());
        Utility.getInstance().setEditTextUI(et_first_name, view_first_name_underline, myProfileUISettings.getFieldText().getFontSize(), myProfileUISettings.getFieldText().getTextColor(), myProfileUISettings.getFieldText().getFont());
        Utility.getInstance().setTextViewUI(tv_last_name, myProfileUISettings.getFieldLable().getFontSize(), myProfileUISettings.getFieldLable().getTextColor(), myProfileUISettings.getFieldLable().getFont());
        Utility.getInstance().setEditTextUI(et_last_name, view_last_name_underline, myProfileUISettings.getFieldText().getFontSize(), myProfileUISettings.getFieldText().getTextColor(), myProfileUISettings.getFieldText().getFont());
        Utility.getInstance().setTextViewUI(tv_mobile_no, myProfileUISettings.getFieldLable().getFontSize(), myProfileUISettings.getFieldLable().getTextColor(), myProfileUISettings.getFieldLable().getFont());
        Utility.getInstance().setEditTextUI(et_mobile, view_mobile_underline, myProfileUISettings.getFieldText().getFontSize(), myProfileUISettings.getFieldText().getTextColor(), myProfileUISettings.getFieldText().getFont());
        Utility.getInstance().setTextViewUI(tv_mobile_update, myProfileUISettings.getButtonUpdate().getFontSize(), myProfileUISettings.getButtonUpdate().getTextColor(), myProfileUISettings.getButtonUpdate().getFont());
        Utility.getInstance().setTextViewUI(tv_country_code, myProfileUISettings.getFieldText().getFontSize(), myProfileUISettings.getFieldText().getTextColor(), myProfileUISettings.getFieldText().getFont());
        Utility.getInstance().setTextViewUI(tv_email, myProfileUISettings.getFieldLable().getFontSize(), myProfileUISettings.getFieldLable().getTextColor(), myProfileUISettings.getFieldLable().getFont());
        Utility.getInstance().setTextViewUI(tv_email_update, myProfileUISettings.getButtonUpdate().getFontSize(), myProfileUISettings.getButtonUpdate().getTextColor(), myProfileUISettings.getButtonUpdate().getFont());
        Utility.getInstance().setEditTextUI(et_email, view_email_underline, myProfileUISettings.getFieldText().getFontSize(), myProfileUISettings.getFieldText().getTextColor(), myProfileUISettings.getFieldText().getFont());
        Utility.getInstance().setTextViewUI(tv_loyalty_card, myProfileUISettings.getFieldLable().getFontSize(), myProfileUISettings.getFieldLable().getTextColor(), myProfileUISettings.getFieldLable().getFont());
        Utility.getInstance().setTextViewUI(tv_loyalty_update, myProfileUISettings.getButtonUpdate().getFontSize(), myProfileUISettings.getButtonUpdate().getTextColor(), myProfileUISettings.getButtonUpdate().getFont());
        Utility.getInstance().setEditTextUI(et_loyalty_number, view_loyalty_underline, myProfileUISettings.getFieldText().getFontSize(), myProfileUISettings.getFieldText().getTextColor(), myProfileUISettings.getFieldText().getFont());
        // These three divider rows use the app-wide text-field underline colour, not the
        // per-screen settings.
        view_loyalty_card_underline.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getTextFieldUnderlineColor()));
        view_deactivate_underline.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getTextFieldUnderlineColor()));
        view_change_password_underline.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getTextFieldUnderlineColor()));
        Utility.getInstance().setTextViewUI(txt_change_password, myProfileUISettings.getLabelChangePassword().getFontSize(), myProfileUISettings.getLabelChangePassword().getTextColor(), myProfileUISettings.getLabelChangePassword().getFont());
        iv_next.setColorFilter(Color.parseColor(myProfileUISettings.getArrowColor()));
        Utility.getInstance().setTextViewUI(txt_deactivate_account, myProfileUISettings.getLabelDeactivateAccount().getFontSize(), myProfileUISettings.getLabelDeactivateAccount().getTextColor(), myProfileUISettings.getLabelDeactivateAccount().getFont());
        Utility.getInstance().setButtonUI(btn_submit, myProfileUISettings.getButtonSubmit().getFontSize(), myProfileUISettings.getButtonSubmit().getTextColor(), myProfileUISettings.getButtonSubmit().getFont(), myProfileUISettings.getButtonSubmit().getBackgroundColor(), false);
    }

    /**
     * Hides the keyboard, then snapshots every field into the members before checking anything, so
     * the members change even when validation fails. Checks run in a fixed order: first name, last
     * name, mobile blank, mobile length, email blank, email format. The first failure shows its
     * banner and returns false. The loyalty card number and country code are not checked.
     */
    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);
        fname = et_first_name.getText().toString().trim();
        lname = et_last_name.getText().toString().trim();
        cCode = tv_country_code.getText().toString().trim();
        mobileNum = et_mobile.getText().toString().trim();
        emailId = et_email.getText().toString().trim();
        loyaltyCard = et_loyalty_number.getText().toString().trim();
        if (Utility.getInstance().isBlankString(fname)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e505)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(lname)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e506)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(mobileNum)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e507)), null);
            return false;
        } else if (mobileNum.length() < 8) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e527)), null);
            return false;
        } else if (mobileNum.length() > 11) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e527)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(emailId)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e501)), null);
            return false;
        } else if (Utility.getInstance().isEmailInvalid(emailId)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e503)), null);
            return false;
        }
        return true;
    }

    private void callMyProfileApi() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            showLoader();
            // The endpoint path comes from the API console config, and the request carries the
            // customer, language and currency ids held in Constants.
            APIService.getInstance().getBaseUrl().myProfile_api(Constants.getInstance().getApiConsole().getMyProfile(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID()).enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean componentBean) {
                    // intValue() unboxes the status code before comparing; only the success code
                    // fills the form, and any other code goes to the data-error view.
                    if (componentBean.getStatusCode().intValue() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // Hides the loader; the form itself becomes visible at the end of
                        // setMyProfileData.
                        hideErrorMsg();
                        setMyProfileUiSettings(componentBean.getMyProfileUISettings());
                        setMyProfileData(componentBean.getMyProfileData());
                        // Three cases: a non-null, non-empty notice is shown and sets
                        // isLoyaltyFlow. A null notice hides a visible notice. A non-null empty
                        // notice leaves the notice's current visibility unchanged.
                        if (componentBean.getNotice() != null) {
                            if (!componentBean.getNotice().isEmpty()) {
                                isLoyaltyFlow = true;
                                tvNotice.setVisibility(View.VISIBLE);
                                tvNotice.setText(componentBean.getNotice());
                            }
                        } else if (tvNotice.getVisibility() == View.VISIBLE) {
                            tvNotice.setVisibility(View.GONE);
                        }
                    } else {
                        // Uses the server message as the title with an empty subtitle; the null
                        // CTA hides the retry button, so this error view offers no retry.
                        showErrorMsg(R.drawable.error_data, componentBean.getMessage(), "", null);
                    }
                }

                @Override
                protected void onFailure(String error_code, String message) {
                    // Any transport or parsing failure shows the generic server error with a retry
                    // button that calls callMyProfileApi again.
                    showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            // When offline, no loader is shown; the error view appears directly with a retry
            // button.
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    /**
     * Fills the form from the server profile, then reveals it. The country flag and code are
     * applied only when a country list is configured. A non-blank profile code is matched
     * case-insensitively against the list, and the first match sets both flag and text. With no
     * match, both keep their previous values. A blank code falls back to the first country in the
     * list.
     */
    public void setMyProfileData(ComponentBean.MyProfileData myProfileData) {
        et_first_name.setText(myProfileData.getFirstName());
        et_last_name.setText(myProfileData.getLastName());
        if (Constants.getInstance().getCountry() != null && Constants.getInstance().getCountry().getCountryData() != null) {
            if (!Utility.getInstance().isBlankString(myProfileData.getCountryCode())) {
                for (UiSettingsBean.Country.CountryData countryData : Constants.getInstance().getCountry().getCountryData()) {
                    if (countryData.getCountryCode().equalsIgnoreCase(myProfileData.getCountryCode())) {
                        Utility.getInstance().setImageResource(iv_country_code, countryData.getCountryFlag());
                        tv_country_code.setText(myProfileData.getCountryCode());
                        break;
                    }
                }
            } else {
                Utility.getInstance().setImageResource(iv_country_code, Constants.getInstance().getCountry().getCountryData().get(0).getCountryFlag());
                tv_country_code.setText(Constants.getInstance().getCountry().getCountryData().get(0).getCountryCode());
            }
        }
        et_mobile.setText(myProfileData.getMobile());
        et_email.setText(myProfileData.getEmail());
        // Disabled after filling so the email cannot be edited here, yet it is still sent
        // unchanged in the update request.
        et_email.setEnabled(false);
        et_loyalty_number.setText(myProfileData.getLoyaltyCardNumber());
        // The form becomes visible only here; showLoader and showErrorMsg hide it.
        rl_form_main.setVisibility(View.VISIBLE);
    }

    private void callUpdateMyProfileApi() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            showButtonLoader();
            // Sends the member snapshots taken by the last successful validation(), plus
            // verificationId, and the ids from Constants.
            APIService.getInstance().getBaseUrl().updateAccount_api(Constants.getInstance().getApiConsole().getUpdateAccountDetails(), Constants.getInstance().getCustomerID(),
                    fname, lname, loyaltyCard, verificationId, cCode, mobileNum, emailId, Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID()).enqueue(new APICallBack<SignUpBean>() {
                @Override
                protected void onSuccess(SignUpBean signInBean) {
                    // Restores the submit button before handling the result, on success and on
                    // failure alike.
                    hideButtonLoader();
                    if (signInBean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showBanner(mContext, signInBean.getMessage(), null);
                        // Saves the submitted name, country code, mobile and email as JSON under
                        // the "UserData" preference. The loyalty card number is not part of this
                        // stored object.
                        Utility.getInstance().setPreference(
                                mContext, "UserData",
                                new Gson().toJson(new UserDataBean(fname, lname, cCode, mobileNum, emailId))
                        );
                        // Only in the loyalty flow is the profile fetched again. The refetch hides
                        // the form behind the loader and rebuilds it, so the notice can disappear
                        // if the new response has none.
                        if (isLoyaltyFlow) {
                            callMyProfileApi();
                        }
                    } else {
                        Utility.getInstance().showBanner(mContext, signInBean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String error_code, String message) {
                    hideButtonLoader();
                    // Uses the two-argument banner with the server title and description; no retry
                    // is offered, and the user must tap submit again.
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            // No button loader is shown when offline; only the banner appears.
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    /**
     * hideErrorMsg also hides the loader, so the loader must be made visible after that call, not
     * before it.
     */
    private void showLoader() {
        hideErrorMsg();
        rl_form_main.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Doubles as the end of a loading state, because hideErrorMsg hides the loader. A null
     * ctaTitle hides the retry button; any non-null text, even empty, shows it.
     */
    private void showErrorMsg(int icon, String title, String subTitle, String ctaTitle) {
        hideErrorMsg();
        iv_error.setImageResource(icon);
        txt_error_title.setText(title);
        txt_error_msg.setText(subTitle);
        if (ctaTitle == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(ctaTitle);
        }
        error_view.setVisibility(View.VISIBLE);
        rl_form_main.setVisibility(View.GONE);
    }

    /**
     * Hides both the loader and the error view; the success path uses it to leave the loading
     * state without touching the form's visibility.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
    }

    private void showButtonLoader() {
        // INVISIBLE keeps the button's space in the layout, so the form does not shift while the
        // small loader shows in its place.
        btn_submit.setVisibility(View.INVISIBLE);
        btn_loader.setVisibility(View.VISIBLE);
    }

    private void hideButtonLoader() {
        btn_loader.setVisibility(View.GONE);
        btn_submit.setVisibility(View.VISIBLE);
    }

    /**
     * In the loyalty flow, back starts the dashboard and finishAffinity closes this activity and
     * those below it in the task, so back cannot return to earlier screens. Otherwise it is a
     * normal back with an exit animation that reverses the entry slide.
     */
    @Override
    public void onBackPressed() {
        if (isLoyaltyFlow) {
            Intent intent = new Intent(mContext, DashboardActivity.class);
            startActivity(intent);
            ((MyProfileActivity) mContext).finishAffinity();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("countryFlag")) {
                Utility.getInstance().setImageResource(iv_country_code, data.getStringExtra("countryFlag"));
            }
            if (data != null && data.hasExtra("countryCode")) {
                tv_country_code.setText(data.getStringExtra("countryCode"));
            }
        }
    }
}
