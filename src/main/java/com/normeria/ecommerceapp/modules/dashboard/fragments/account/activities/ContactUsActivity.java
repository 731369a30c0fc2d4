/*
 * Shows a contact form (first and last name, country code, mobile, email, query) and posts it to
 * the server through APIService. The form is styled from the UI settings held in Constants, and
 * its labels also come from Constants. For signed-in users it is prefilled from the stored user
 * data. The toolbar's right icon becomes a call button that dials one of the selected country's
 * contact numbers. The country code is read from the tv_country_code text, which setLabels sets
 * first and onActivityResult may later replace after SelectCountryActivity returns under request
 * code 101. onCreate must run initUI before the other setup steps, because every later step
 * dereferences the views it finds.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.SelectCountryActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ContactUsActivity extends AppCompatActivity {

    private Context mContext;
    private View toolbar;
    private ImageView iv_back, iv_notifications;
    private TextView txt_title;
    private View toolbar_divider;
    private LottieAnimationView iv_loader;
    private RelativeLayout rl_main;
    private ImageView iv_bg;
    private View loader;
    private TextView tv_title, tv_first_name, tv_last_name, tv_country_code, tv_mobile, tv_email, tv_query;
    private EditText et_first_name, et_last_name, et_mobile, et_email, et_query;
    private MaterialButton btn_submit;
    private ImageView iv_country_code;
    private RelativeLayout rl_country_code;
    private View view_first_name_underline, view_last_name_underline, view_email_underline, view_mobile_underline, view_query_underline;
    /**
     * Form values that validation() copies from the views on each submit and callContactUsApi()
     * then sends; they stay empty until the first submit attempt.
     */
    private String firstName = "", lastName = "";
    private String countryCode = "", mobile = "";
    private String email = "";
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utility.localisation runs before setContentView, so whatever it applies to this activity
        // is in place before the layout is inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_contact_us);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // Order matters: listeners, styling and labels all use the view fields that initUI
        // assigns, so calling any of them first would dereference nulls.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        toolbar = findViewById(R.id.toolbar);
        // The back button, title and right icon are looked up inside the included toolbar view,
        // and the animation inside the loader view, so each parent must be found first.
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        iv_notifications = toolbar.findViewById(R.id.iv_notifications);
        // The toolbar's notification slot shows a call icon here and is made visible; its click
        // handler in setClickListener dials a contact number.
        iv_notifications.setImageResource(R.drawable.ic_call);
        iv_notifications.setVisibility(View.VISIBLE);
        toolbar_divider = findViewById(R.id.toolbar_divider);
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        tv_title = findViewById(R.id.tv_title);
        tv_first_name = findViewById(R.id.tv_first_name);
        et_first_name = findViewById(R.id.et_first_name);
        view_first_name_underline = findViewById(R.id.view_first_name_underline);
        tv_last_name = findViewById(R.id.tv_last_name);
        et_last_name = findViewById(R.id.et_last_name);
        view_last_name_underline = findViewById(R.id.view_last_name_underline);
        tv_mobile = findViewById(R.id.tv_mobile);
        et_mobile = findViewById(R.id.et_mobile);
        rl_country_code = findViewById(R.id.rl_country_code);
        iv_country_code = findViewById(R.id.iv_country_code);
        tv_country_code = findViewById(R.id.tv_country_code);
        view_mobile_underline = findViewById(R.id.view_mobile_underline);
        tv_email = findViewById(R.id.tv_email);
        et_email = findViewById(R.id.et_email);
        view_email_underline = findViewById(R.id.view_email_underline);
        tv_query = findViewById(R.id.tv_query);
        et_query = findViewById(R.id.et_query);
        view_query_underline = findViewById(R.id.view_query_underline);
        btn_submit = findViewById(R.id.btn_submit);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());
        // Reads the selected country's contact list on every tap. A null or empty list makes the
        // tap do nothing, two or more numbers open a chooser, and exactly one is dialled directly.
        iv_notifications.setOnClickListener(v -> {
            ArrayList<UiSettingsBean.Country.ContactUsData> contactUsList = Constants.getInstance().getCountry().getContactUs();
            if (contactUsList != null && contactUsList.size() > 0) {
                if (contactUsList.size() > 1) {
                    // The dialog items are built in list order, so the index a tap reports maps
                    // back to the same entry; with three numbers, tapping the second item dials
                    // "tel:" plus the number at index 1.
                    CharSequence[] contactUs = new CharSequence[contactUsList.size()];
                    for (int i = 0; i < contactUsList.size(); i++) {
                        contactUs[i] = contactUsList.get(i).getNumber();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(Constants.getInstance().getLabel(1, getString(R.string.SELECTANOPTION)));
                    builder.setItems(contactUs, (dialog, which) -> {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + contactUs[which]));
                        startActivity(intent);
                        dialog.dismiss();
                    });
                    builder.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The list is fetched again from Constants rather than taken from
                    // contactUsList; in this branch it holds exactly one entry, so index 0 is that
                    // number.
                    intent.setData(Uri.parse("tel:" + Constants.getInstance().getCountry().getContactUs().get(0).getNumber()));
                    startActivity(intent);
                }
            }
        });
        rl_country_code.setOnClickListener(v -> {
            // The picker opens only when more than one country is configured; with zero or one,
            // the tap does nothing and the code set in setLabels stays.
            if (Constants.getInstance().getCountry().getCountryData() != null && Constants.getInstance().getCountry().getCountryData().size() > 1) {
                startActivityForResult(new Intent(mContext, SelectCountryActivity.class), 101);
            }
        });
        // The request is sent only after validation() passes; validation() also refreshes the
        // fields that callContactUsApi() sends.
        btn_submit.setOnClickListener(v -> {
            if (validation()) {
                callContactUsApi();
            }
        });
    }

    private void setUiSettings() {
        Utility.getInstance().setMediaData(iv_bg, "1", Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor());
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, iv_notifications);
        // tv_title takes its size, colour and font from the contact-us title settings;
        // tv_country_code below uses the general form text field settings. The other views are
        // passed nulls.
        Utility.getInstance().setTextViewUI(tv_title, Constants.getInstance().getUiSettings().getMyAccount().getContactUsTitle().getFontSize(), Constants.getInstance().getUiSettings().getMyAccount().getContactUsTitle().getTextColor(), Constants.getInstance().getUiSettings().getMyAccount().getContactUsTitle().getFont());
        Utility.getInstance().setTextViewUI(tv_first_name, null, null, null);
        Utility.getInstance().setEditTextUI(et_first_name, view_first_name_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_last_name, null, null, null);
        Utility.getInstance().setEditTextUI(et_last_name, view_last_name_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_mobile, null, null, null);
        Utility.getInstance().setEditTextUI(et_mobile, view_mobile_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_country_code, Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFontSize(), Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getTextColor(), Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFont());
        Utility.getInstance().setTextViewUI(tv_email, null, null, null);
        Utility.getInstance().setEditTextUI(et_email, view_email_underline, null, null, null);
        Utility.getInstance().setTextViewUI(tv_query, null, null, null);
        Utility.getInstance().setEditTextUI(et_query, view_query_underline, null, null, null);
        Utility.getInstance().setButtonUI(btn_submit, null, null, null, null, false);
        // Styles the loader animation, which showLoader and hideLoader later toggle.
        Utility.getInstance().setLoaderViewUI(iv_loader);
    }

    private void setLabels() {
        // Each visible label comes from Constants.getLabel, with the bundled string resource
        // passed alongside the numeric group argument.
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.CONTACTUS)));
        tv_title.setText(Constants.getInstance().getLabel(1, getString(R.string.TELLUS)));
        tv_first_name.setText(Constants.getInstance().getLabel(13, getString(R.string.FIRSTNAME)));
        tv_last_name.setText(Constants.getInstance().getLabel(13, getString(R.string.LASTNAME)));
        tv_mobile.setText(Constants.getInstance().getLabel(13, getString(R.string.MOBILENO)));
        tv_email.setText(Constants.getInstance().getLabel(13, getString(R.string.EMAILADDRESS)));
        tv_query.setText(Constants.getInstance().getLabel(1, getString(R.string.WHATSONMIND)));
        btn_submit.setText(Constants.getInstance().getLabel(13, getString(R.string.SUBMIT)));
        // Signed-in users get name, country, mobile and email prefilled from stored user data,
        // each only when non-null and not blank. Guests get only a default country. The query is
        // never prefilled.
        if (!Constants.getInstance().isGuestUser()) {
            if (Constants.getInstance().getUserData().getFirstName() != null && !Utility.getInstance().isBlankString(Constants.getInstance().getUserData().getFirstName())) {
                et_first_name.setText(Constants.getInstance().getUserData().getFirstName());
            }
            if (Constants.getInstance().getUserData().getLastName() != null && !Utility.getInstance().isBlankString(Constants.getInstance().getUserData().getLastName())) {
                et_last_name.setText(Constants.getInstance().getUserData().getLastName());
            }
            // With a stored country code, the first configured country whose code matches ignoring
            // case sets the flag and code; for example, a stored "+91" against the list "+1",
            // "+91" picks the second entry and stops. If nothing matches, both views are left
            // untouched.
            if (Constants.getInstance().getCountry() != null && Constants.getInstance().getCountry().getCountryData() != null) {
                if (Constants.getInstance().getUserData().getCountryCode() != null && !Utility.getInstance().isBlankString(Constants.getInstance().getUserData().getCountryCode())) {
                    for (UiSettingsBean.Country.CountryData countryBean : Constants.getInstance().getCountry().getCountryData()) {
                        if (countryBean.getCountryCode().equalsIgnoreCase(Constants.getInstance().getUserData().getCountryCode())) {
                            Utility.getInstance().setImageResource(iv_country_code, countryBean.getCountryFlag());
                            tv_country_code.setText(countryBean.getCountryCode());
                            break;
                        }
                    }
                } else {
                    // With no stored code, the first configured country becomes the default shown
                    // in the form.
                    Utility.getInstance().setImageResource(iv_country_code, Constants.getInstance().getCountry().getCountryData().get(0).getCountryFlag());
                    tv_country_code.setText(Constants.getInstance().getCountry().getCountryData().get(0).getCountryCode());
                }
            }
            if (Constants.getInstance().getUserData().getMobile() != null && !Utility.getInstance().isBlankString(Constants.getInstance().getUserData().getMobile())) {
                et_mobile.setText(Constants.getInstance().getUserData().getMobile());
            }
            if (Constants.getInstance().getUserData().getEmail() != null && !Utility.getInstance().isBlankString(Constants.getInstance().getUserData().getEmail())) {
                et_email.setText(Constants.getInstance().getUserData().getEmail());
            }
        } else {
            if (Constants.getInstance().getCountry() != null && Constants.getInstance().getCountry().getCountryData() != null) {
                // Guests also start with the first configured country.
                Utility.getInstance().setImageResource(iv_country_code, Constants.getInstance().getCountry().getCountryData().get(0).getCountryFlag());
                tv_country_code.setText(Constants.getInstance().getCountry().getCountryData().get(0).getCountryCode());
            }
        }
    }

    /**
     * Hides the keyboard, captures trimmed values from every field, then checks them in a fixed
     * order: first name, last name, mobile present, mobile length, email present, email format,
     * query present. Only the first failure shows a banner, and the method returns false at once.
     * The country code is captured but never checked.
     */
    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);
        firstName = et_first_name.getText().toString().trim();
        lastName = et_last_name.getText().toString().trim();
        countryCode = tv_country_code.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        email = et_email.getText().toString().trim();
        query = et_query.getText().toString().trim();
        if (Utility.getInstance().isBlankString(firstName)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e505)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(lastName)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e506)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(mobile)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e507)), null);
            return false;
        } else if (mobile.length() < 7) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e527)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(email)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e501)), null);
            return false;
        } else if (Utility.getInstance().isEmailInvalid(email)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e503)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(query)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e525)), null);
            return false;
        } else {
            return true;
        }
    }

    private void callContactUsApi() {
        // Without a network connection no request is made, and the network banner is shown
        // instead.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // Hiding the submit button while the request runs keeps it from being tapped again
            // until a callback calls hideLoader.
            showLoader();
            // The endpoint path comes from the API console settings and is sent with the current
            // language and currency IDs. First and last names are joined with one space, so "Ana"
            // and "Diaz" are sent as "Ana Diaz".
            APIService.getInstance().getBaseUrl().contactUs_api(Constants.getInstance().getApiConsole().getContactUs(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), (firstName + " " + lastName), countryCode, mobile, email, query).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean bean) {
                    hideLoader();
                    // A success status shows the server message as a toast and closes the screen.
                    // Any other status shows the server message in a banner and keeps the typed
                    // form.
                    if (bean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showToast(mContext, bean.getMessage());
                        finish();
                    } else {
                        Utility.getInstance().showBanner(mContext, bean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMsg) {
                    // Both callbacks restore the submit button first. Failure ignores the error
                    // code and message it receives and shows the generic server banner.
                    hideLoader();
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    private void showLoader() {
        // INVISIBLE keeps the button's space in the layout while the loader shows; on hide the
        // loader is set to GONE instead.
        btn_submit.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        loader.setVisibility(View.GONE);
        btn_submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit animation, the counterpart of the slide-in started in onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the country picker (request 101) is applied; a cancelled pick
        // leaves the current country unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The flag and the code are applied independently, so a result carrying only
            // "countryCode" updates the text but keeps the previous flag.
            if (data != null && data.hasExtra("countryFlag")) {
                Utility.getInstance().setImageResource(iv_country_code, data.getStringExtra("countryFlag"));
            }
            if (data != null && data.hasExtra("countryCode")) {
                tv_country_code.setText(data.getStringExtra("countryCode"));
            }
        }
    }
}
