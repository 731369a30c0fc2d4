/*
 * Runs the sign-up form: it inflates the layout, finds the views, styles them from the shared UI
 * settings held by Constants, fills their texts through Constants.getLabel, and preselects the
 * first configured country. Tapping register runs validation(), which copies every input into the
 * string fields and checks them; only then does callSignUpApi send those fields through the
 * Retrofit service while a loader replaces the button. On a success status the form is cleared and
 * the hosting LoginActivity is switched to its sign-in tab. Country choice goes through
 * SelectCountryActivity under request code 101, and onActivityResult writes the returned flag and
 * code back into the form.
 */
package com.normeria.ecommerceapp.modules.onBoarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.dashboard.activities.HtmlTextActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities.SelectCountryActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SignUpBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import retrofit2.Call;

public class SignUpFragment extends Fragment {
    private Context mContext;
    private View itemView;
    private View loader;
    private RelativeLayout rl_main;
    private LottieAnimationView iv_loader;
    private MaterialCardView cv_main;
    private TextView tv_first_name,tv_last_name,tv_mobile,tv_email,tv_loyalty_card,tv_password,tv_confirm_password,tv_terms_title,tv_and;
    private TextView tv_terms_of_service,tv_privacy_policy,tv_country_code;
    private EditText et_first_name,et_last_name,et_mobile,et_email,et_loyalty_card,et_password,et_confirm_password;
    private View view_first_name_underline,view_last_name_underline,view_mobile_underline,view_email_underline;
    private View view_loyalty_card_underline,view_password_underline,view_confirm_password_underline;
    private ImageView iv_country_code;
    private CheckBox cb_loyalty_card;
    private RelativeLayout rl_country_code;
    private MaterialButton btn_sign_up;
    /**
     * Filled by validation() on each register tap and read by callSignUpApi, so they hold the
     * values of the latest attempt rather than live field contents.
     */
    private String firstName="",lastName="",countryCode="",mobile="",email="",loyaltyCard="",password="";
    /**
     * In the shown code facebookId stays empty and isType stays "0", so both go to the API
     * unchanged on every call; loyaltyProgram is reset to "1" or "0" from the checkbox in
     * validation().
     */
    private String confirmPassword="",facebookId="",loyaltyProgram="0",isType="0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        itemView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // mContext is the host activity, and the success callback later casts it to LoginActivity,
        // so this fragment must be hosted by LoginActivity.
        mContext = getActivity();
        // initUI has to run first because every later step uses the view fields it assigns;
        // calling them in another order would hit null views.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        setValues();
        return itemView;
    }

    private void initUI() {
        rl_main = itemView.findViewById(R.id.rl_main);
        loader = itemView.findViewById(R.id.loader);
        // The loader image is looked up inside the loader view, not from itemView directly.
        iv_loader = loader.findViewById(R.id.iv_loader);
        cv_main = itemView.findViewById(R.id.cv_main);
        tv_first_name = itemView.findViewById(R.id.tv_first_name);
        et_first_name = itemView.findViewById(R.id.et_first_name);
        view_first_name_underline = itemView.findViewById(R.id.view_first_name_underline);
        tv_last_name = itemView.findViewById(R.id.tv_last_name);
        et_last_name = itemView.findViewById(R.id.et_last_name);
        view_last_name_underline = itemView.findViewById(R.id.view_last_name_underline);
        tv_mobile = itemView.findViewById(R.id.tv_mobile);
        et_mobile = itemView.findViewById(R.id.et_mobile);
        rl_country_code = itemView.findViewById(R.id.rl_country_code);
        iv_country_code = itemView.findViewById(R.id.iv_country_code);
        tv_country_code = itemView.findViewById(R.id.tv_country_code);
        view_mobile_underline = itemView.findViewById(R.id.view_mobile_underline);
        tv_email = itemView.findViewById(R.id.tv_email);
        et_email = itemView.findViewById(R.id.et_email);
        view_email_underline = itemView.findViewById(R.id.view_email_underline);
        tv_loyalty_card = itemView.findViewById(R.id.tv_loyalty_card);
        et_loyalty_card = itemView.findViewById(R.id.et_loyalty_card);
        view_loyalty_card_underline = itemView.findViewById(R.id.view_loyalty_card_underline);
        cb_loyalty_card = itemView.findViewById(R.id.cb_loyalty_card);
        tv_password = itemView.findViewById(R.id.tv_password);
        et_password = itemView.findViewById(R.id.et_password);
        view_password_underline = itemView.findViewById(R.id.view_password_underline);
        tv_confirm_password= itemView.findViewById(R.id.tv_confirm_password);
        et_confirm_password = itemView.findViewById(R.id.et_confirm_password);
        view_confirm_password_underline = itemView.findViewById(R.id.view_confirm_password_underline);
        tv_terms_title = itemView.findViewById(R.id.tv_terms_title);
        tv_terms_of_service = itemView.findViewById(R.id.tv_terms_of_service);
        tv_and = itemView.findViewById(R.id.tv_and);
        tv_privacy_policy = itemView.findViewById(R.id.tv_privacy_policy);
        btn_sign_up = itemView.findViewById(R.id.btn_sign_up);
    }

    private void setClickListener() {
        // The picker opens only when more than one country is configured; with one or none the tap
        // does nothing and the country preset by setValues stays.
        rl_country_code.setOnClickListener(v -> {
            if(Constants.getInstance().getCountry().getCountryData()!=null){
                if(Constants.getInstance().getCountry().getCountryData().size()>1){
                    Intent intent = new Intent(mContext, SelectCountryActivity.class);
                    // Request code 101 is matched in onActivityResult, so both places must change
                    // together; starting from the fragment routes the result back to this
                    // fragment.
                    startActivityForResult(intent, 101);
                }
            }
        });

        btn_sign_up.setOnClickListener(v ->{
            // validation() both reads and checks the inputs, so the API call always sends the
            // values that were just checked.
            if(validation()){
                callSignUpApi(isType);
            }
        });

        tv_terms_of_service.setOnClickListener(v -> {
            // Terms and privacy links open the same HtmlTextActivity, differing only in the title
            // passed as navTitle and the URL passed as data from the user-management settings.
            Intent intent = new Intent(mContext, HtmlTextActivity.class);
            intent.putExtra("navTitle",Constants.getInstance().getLabel(3,
                    getString(R.string.TERMS)));
            intent.putExtra("data",Constants.getInstance().getUiSettings().getUserManagement().getTermsandConditionUrl());
            startActivity(intent);
        });

        tv_privacy_policy.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HtmlTextActivity.class);
            intent.putExtra("navTitle",Constants.getInstance().getLabel(1,
                    getString(R.string.PRIVACYPOLICY)));
            intent.putExtra("data",Constants.getInstance().getUiSettings().getUserManagement().getPrivacyPolicyUrl());
            startActivity(intent);
        });
    }

    private void setUiSettings(){
        // Color.parseColor throws IllegalArgumentException if the configured form color is not a
        // parsable color string.
        cv_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getSignUpFormColor()));

        // Labels and inputs pass null style arguments, while the country code text below passes
        // the form text field settings explicitly.
        Utility.getInstance().setTextViewUI(tv_first_name,null,null,null);
        Utility.getInstance().setEditTextUI(et_first_name,view_first_name_underline,null,null,null);

        Utility.getInstance().setTextViewUI(tv_last_name,null,null,null);
        Utility.getInstance().setEditTextUI(et_last_name,view_last_name_underline,null,null,null);

        Utility.getInstance().setTextViewUI(tv_mobile,null,null,null);
        Utility.getInstance().setEditTextUI(et_mobile,view_mobile_underline,null,null,null);
        Utility.getInstance().setTextViewUI(tv_country_code,Constants.getInstance().getUiSettings().getGeneralSetting().
                getFormTextField().getFontSize(),Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getTextColor(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFont());

        Utility.getInstance().setTextViewUI(tv_email,null,null,null);
        Utility.getInstance().setEditTextUI(et_email,view_email_underline,null,null,null);

        Utility.getInstance().setTextViewUI(tv_loyalty_card,null,null,null);
        Utility.getInstance().setEditTextUI(et_loyalty_card,view_loyalty_card_underline,null,null,null);

        // CheckBox is a TextView subclass, so the same text styling call applies; it takes the
        // remember title settings.
        Utility.getInstance().setTextViewUI(cb_loyalty_card,Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getRememberTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getRememberTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getRememberTitle().getFont());

        // A ColorStateList returns the color of the first state set that matches; the negated
        // state_checked entry matches an unchecked box and the second entry a checked one, giving
        // the unselected and selected tints.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxUnselected()),
                        Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxSelected())
                }
        );
        cb_loyalty_card.setButtonTintList(colorStateList);

        Utility.getInstance().setTextViewUI(tv_password,null,null,null);
        Utility.getInstance().setEditTextUI(et_password,view_password_underline,null,null,null);

        Utility.getInstance().setTextViewUI(tv_confirm_password,null,null,null);
        Utility.getInstance().setEditTextUI(et_confirm_password,view_confirm_password_underline,null,null,null);

        // The terms title and the joining word reuse the forgot title styling, while both links
        // use the terms title styling.
        Utility.getInstance().setTextViewUI(tv_terms_title,Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getFont());
        Utility.getInstance().setTextViewUI(tv_and,Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getFont());
        Utility.getInstance().setTextViewUI(tv_terms_of_service,Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getTermsTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getTermsTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getTermsTitle().getFont());
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline without clearing
        // flags already set on the paint.
        tv_terms_of_service.setPaintFlags(tv_terms_of_service.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Utility.getInstance().setTextViewUI(tv_privacy_policy,Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getTermsTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getTermsTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getTermsTitle().getFont());
        tv_privacy_policy.setPaintFlags(tv_privacy_policy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Utility.getInstance().setButtonUI(btn_sign_up,null,null,null,null,true);
        // The loader image is styled here even though the loader only becomes visible during an
        // API call.
        Utility.getInstance().setLoaderViewUI(iv_loader);
    }
    
    private void setLabels() {
        // Every text comes from Constants.getLabel, with the string resource passed as the second
        // argument.
        tv_first_name.setText(Constants.getInstance().getLabel(3,
                getString(R.string.FIRST)));
        tv_last_name.setText(Constants.getInstance().getLabel(3,
                getString(R.string.LAST)));
        tv_mobile.setText(Constants.getInstance().getLabel(3,
                getString(R.string.MOBILE)));
        tv_email.setText(Constants.getInstance().getLabel(3,
                getString(R.string.EMAIL)));
        tv_loyalty_card.setText(Constants.getInstance().getLabel(3,
                getString(R.string.LOYALTYCARD)));
        cb_loyalty_card.setText(Constants.getInstance().getLabel(3,
                getString(R.string.LOYALTYPROGRAM)));
        tv_password.setText(Constants.getInstance().getLabel(3,
                getString(R.string.PASSWORD)));
        tv_confirm_password.setText(Constants.getInstance().getLabel(3,
                getString(R.string.CONFIRMPASSWORD)));
        tv_terms_title.setText(Constants.getInstance().getLabel(3,
                getString(R.string.AGREE)));
        tv_terms_of_service.setText(Constants.getInstance().getLabel(3,
                getString(R.string.TERMS)));
        tv_and.setText(Constants.getInstance().getLabel(3,
                getString(R.string.AND)));
        tv_privacy_policy.setText(Constants.getInstance().getLabel(3,
                getString(R.string.PRIVACY)));
        btn_sign_up.setText(Constants.getInstance().getLabel(3,
                getString(R.string.REGISTER)));
    }

    private void setValues() {
        // The first entry of the country list becomes the default selection; the checks guard
        // against a missing or empty list, in which case the flag and code are left as in the
        // layout.
        if (Constants.getInstance().getCountry() != null
                && Constants.getInstance().getCountry().getCountryData() != null
                && Constants.getInstance().getCountry().getCountryData().size()>0) {
            // The element is cast to CountryData to reach the flag and code getters.
            Utility.getInstance().setImageResource(iv_country_code,
                    ((UiSettingsBean.Country.CountryData) Constants.getInstance().getCountry().getCountryData().get(0)).getCountryFlag());
            tv_country_code.setText(((UiSettingsBean.Country.CountryData) Constants.getInstance().getCountry()
                    .getCountryData().get(0)).getCountryCode());
        }
    }

    private boolean validation() {
        // The keyboard is hidden before any error banner or loader appears.
        Utility.getInstance().hideKeyBoard(mContext);
        firstName = et_first_name.getText().toString().trim();
        lastName = et_last_name.getText().toString().trim();
        // The country code is read from the TextView, not an input, so it holds whatever setValues
        // or onActivityResult last wrote there.
        countryCode = tv_country_code.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        email = et_email.getText().toString().trim();
        loyaltyCard = et_loyalty_card.getText().toString().trim();
        // Both passwords are trimmed, so leading and trailing spaces are dropped before the
        // comparison and before sending.
        password = et_password.getText().toString().trim();
        confirmPassword = et_confirm_password.getText().toString().trim();

        // The checkbox is turned into the string "1" or "0" expected by the API call.
        if(cb_loyalty_card.isChecked()){
            loyaltyProgram="1";
        }else{
            loyaltyProgram="0";
        }

        // Checks run in a fixed order and the first failure shows its banner and returns false, so
        // a single tap reports one error: an empty first name together with a bad email shows only
        // the first-name message.
        if (Utility.getInstance().isBlankString(firstName)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e505)),null);
            return false;
        } else if (Utility.getInstance().isBlankString(lastName)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e506)),null);
            return false;
        } else if (Utility.getInstance().isBlankString(mobile)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e507)),null);
            return false;
        } else if (mobile.length()<8) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e527)),null);
            return false;
        } else if (Utility.getInstance().isBlankString(email)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e501)),null);
            return false;
        } else if (Utility.getInstance().isEmailInvalid(email)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e503)),null);
            return false;
        } else if (Utility.getInstance().isBlankString(password)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e502)),null);
            return false;
        } else if (Utility.getInstance().isPasswordInvalid(password)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e504)),null);
            return false;
        } else if (Utility.getInstance().isBlankString(confirmPassword)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e509)),null);
            return false;
        } else if (!password.equals(confirmPassword)) {
            Utility.getInstance().showBanner(mContext,
                    Constants.getInstance().getLabel(17,
                            getString(R.string.e510)),null);
            return false;
        }
        return true;
    }

    private void callSignUpApi(String isType) {
        // Without a network only a banner is shown and no request is made, so the loader never
        // appears.
        if(Utility.getInstance().isNetworkAvailable(mContext)){
            // The loader is shown before enqueueing and hidden at the start of both callbacks, so
            // every finished request restores the button.
            showLoader();
            // The endpoint path from the API console comes first, then the field values; their
            // order has to match the parameter order of signUp_api.
            Call<SignUpBean> apiCall = APIService.getInstance().getBaseUrl().
            signUp_api(Constants.getInstance().getApiConsole().getSignUp(), firstName,lastName,countryCode,mobile,
                email,loyaltyProgram,loyaltyCard,password,isType,facebookId);

            apiCall.enqueue(new APICallBack<SignUpBean>() {
                @Override
                protected void onSuccess(SignUpBean result) {
                    hideLoader();
                    // Only a status code equal to STATUS_CODE_SUCCESS counts as success; any other
                    // code shows the server message as an error banner and keeps the form filled.
                    if (result.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showToast(mContext,result.getMessage());
                        // Fields are cleared before the tab switch; the loyalty card input,
                        // checkbox and country are not cleared.
                        clearFields();
                        // After the banner, the success path clicks LoginActivity's sign-in tab to
                        // leave the sign-up form.
                        Utility.getInstance().showBanner(mContext,"Success",result.getMessage());
                        ((LoginActivity)mContext).SignInTab().performClick();
                    } else {
                        Utility.getInstance().showBanner(mContext,result.getMessage(),null);
                    }
                }

                // A member of the anonymous callback, reached only from the success branch.
                private void clearFields() {
                    et_first_name.setText("");
                    et_last_name.setText("");
                    et_mobile.setText("");
                    et_email.setText("");
                    et_password.setText("");
                    et_confirm_password.setText("");
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    // Any failure shows the same server title and description; the error code and
                    // message passed in are not shown.
                    hideLoader();
                    Utility.getInstance().showBanner(mContext,Constants.getInstance().getLabel(1,
                                    mContext.getString(R.string.SERVERTITLE)),
                            Constants.getInstance().getLabel(1,
                                    mContext.getString(R.string.SERVERDESCRIPTION)));
                }
            });
        }else{
            Utility.getInstance().showBanner(mContext,Constants.getInstance().getLabel(1,
                            getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1,
                            getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    private void showLoader() {
        // INVISIBLE keeps the button's space in the layout while the loader shows, while
        // hideLoader uses GONE for the loader.
        btn_sign_up.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        loader.setVisibility(View.GONE);
        btn_sign_up.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 with RESULT_OK change the form; a cancelled picker
        // leaves the current country unchanged.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The flag and the code are applied independently, each only when its extra is
                    // present, so a result carrying only one of them updates only that view.
                    if (data.hasExtra("countryFlag")) {
                        Utility.getInstance().setImageResource(iv_country_code,data.getStringExtra("countryFlag"));
                    }
                }
                if (data != null) {
                    if (data.hasExtra("countryCode")) {
                        // This text is what validation() later reads as the country code sent with
                        // the sign-up call.
                        tv_country_code.setText(data.getStringExtra("countryCode"));
                    }
                }
            }
        }
    }

}
