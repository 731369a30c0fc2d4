/*
 * Lets the customer whose id is held by Constants change their password. A form collects the old
 * password, the new password and a repeated new password, and the save button posts them to the
 * change-password endpoint. onCreate runs initUI first, because the listener, styling and label
 * steps all use the view fields it fills. On save, validation trims the inputs into oldPassword,
 * password and confirmPassword, stopping with a banner at the first rule that fails. Only a
 * passing form reaches callChangePasswordApi, which sends those fields while a loader stands in
 * for the save button until either callback restores it.
 */
package com.normeria.ecommerceapp.modules.onBoarding.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

public class ChangePasswordActivity extends AppCompatActivity {

    private Context mContext;

    //region ui variable
    private View toolbar;
    private ImageView iv_back;
    private TextView txt_title;
    private View toolbar_divider;
    /**
     * Container whose visibility showLoader and hideLoader switch against btn_save; iv_loader is
     * the animation view inside it.
     */
    private View loader;
    private LottieAnimationView iv_loader;
    private LinearLayout ll_main;
    private RelativeLayout rl_form_main;
    private TextView tv_old_password;
    private EditText et_old_password;
    private View view_old_password_underline;
    private TextView tv_new_password;
    private EditText et_new_password;
    private View view_new_password_underline;
    private TextView tv_retype_password;
    private EditText et_retype_password;
    private View view_retype_underline;
    private TextView tv_opt_title;
    private TextView tv_opt;
    private EditText et_otp;
    private View view_otp_underline;
    private TextView tv_resend;
    private TextView tv_password_hint_title;
    private TextView tv_password_hint_description;
    private MaterialButton btn_save;
    //endregion

    //region validation variables
    private String oldPassword = "";
    private String password = "";
    private String confirmPassword = "";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_change_password);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext = this;
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    //region init ui method
    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);
        loader = findViewById(R.id.loader);
        // Searched within the loader container, so the id resolves to the animation inside it.
        iv_loader = loader.findViewById(R.id.iv_loader);
        ll_main = findViewById(R.id.ll_main);
        rl_form_main = findViewById(R.id.rl_form_main);
        tv_old_password = findViewById(R.id.tv_old_password);
        et_old_password = findViewById(R.id.et_old_password);
        view_old_password_underline = findViewById(R.id.view_old_password_underline);
        tv_new_password = findViewById(R.id.tv_new_password);
        et_new_password = findViewById(R.id.et_new_password);
        view_new_password_underline = findViewById(R.id.view_new_password_underline);
        tv_retype_password = findViewById(R.id.tv_retype_password);
        et_retype_password = findViewById(R.id.et_retype_password);
        view_retype_underline = findViewById(R.id.view_retype_underline);
        tv_opt_title = findViewById(R.id.tv_opt_title);
        tv_opt = findViewById(R.id.tv_opt);
        et_otp = findViewById(R.id.et_otp);
        view_otp_underline = findViewById(R.id.view_otp_underline);
        tv_resend = findViewById(R.id.tv_resend);
        tv_password_hint_title = findViewById(R.id.tv_password_hint_title);
        tv_password_hint_description = findViewById(R.id.tv_password_hint_description);
        btn_save = findViewById(R.id.btn_save);
    }
    //endregion

    //region set click listeners method
    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());

        // validation must run before the API call because it fills the password fields the request
        // sends; on false the form stays as is and a banner has already been shown.
        btn_save.setOnClickListener(v -> {
            if (validation()) {
                callChangePasswordApi();
            }
        });
    }
    //endregion

    //region set ui setting method
    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        // Color.parseColor throws IllegalArgumentException on a string that is not a colour, so
        // each colour setting read here and below must be parseable.
        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));

        rl_form_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getChangePassword().getBackgroundColor()));

        // The divider under the toolbar reuses the text-field underline colour, so it matches the
        // field underlines.
        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getTextFieldUnderlineColor()));

        Utility.getInstance().setTextViewUI(tv_old_password, null, null, null);
        Utility.getInstance().setEditTextUI(et_old_password, view_old_password_underline, null, null, null);

        Utility.getInstance().setTextViewUI(tv_new_password, null, null, null);
        Utility.getInstance().setEditTextUI(et_new_password, view_new_password_underline, null, null, null);

        Utility.getInstance().setTextViewUI(tv_retype_password, null, null, null);
        Utility.getInstance().setEditTextUI(et_retype_password, view_retype_underline, null, null, null);

        Utility.getInstance().setTextViewUI(tv_opt_title, null, null, null);

        Utility.getInstance().setTextViewUI(tv_opt, null, null, null);
        Utility.getInstance().setEditTextUI(et_otp, view_otp_underline, null, null, null);

        // Resend and both hint texts get change-password-specific font size, colour and font,
        // while the field labels above pass nulls.
        Utility.getInstance().setTextViewUI(tv_resend, Constants.getInstance().getUiSettings().getChangePassword().getResend().getFontSize(),
                Constants.getInstance().getUiSettings().getChangePassword().getResend().getTextColor(),
                Constants.getInstance().getUiSettings().getChangePassword().getResend().getFont());

        Utility.getInstance().setTextViewUI(tv_password_hint_title, Constants.getInstance().getUiSettings().getChangePassword().getHintTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getChangePassword().getHintTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getChangePassword().getHintTitle().getFont());

        Utility.getInstance().setTextViewUI(tv_password_hint_description, Constants.getInstance().getUiSettings().getChangePassword().getHintDescription().getFontSize(),
                Constants.getInstance().getUiSettings().getChangePassword().getHintDescription().getTextColor(),
                Constants.getInstance().getUiSettings().getChangePassword().getHintDescription().getFont());

        Utility.getInstance().setButtonUI(btn_save, null, null, null, null, false);
        // Styles the loader animation once here; it stays hidden until showLoader makes its
        // container visible.
        Utility.getInstance().setLoaderViewUI(iv_loader);
    }
    //endregion

    //region show labels data
    private void setLabels() {
        // Most labels here use getLabel's first argument 12, the title and save button use 1, and
        // the confirm label uses 3, as the authentication screen does.
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.CHANGEPASSWORD)));
        tv_old_password.setText(Constants.getInstance().getLabel(12, getString(R.string.OLDPASSWORD)));
        tv_new_password.setText(Constants.getInstance().getLabel(12, getString(R.string.NEWPASSWORD)));
        tv_retype_password.setText(Constants.getInstance().getLabel(3, getString(R.string.CONFIRMPASSWORD)));
        tv_opt_title.setText(Constants.getInstance().getLabel(12, getString(R.string.ENTEROTP)));
        tv_opt.setText(Constants.getInstance().getLabel(12, getString(R.string.OTP)));
        tv_resend.setText(Constants.getInstance().getLabel(12, getString(R.string.RESEND)));
        tv_password_hint_title.setText(Constants.getInstance().getLabel(12, getString(R.string.HINTTITLE)));

        // Collapses each run of whitespace, newlines and tabs included, into one space before HTML
        // parsing. For example, "Use\n   8 chars" becomes "Use 8 chars". Legacy mode then renders
        // tags such as <b> as styled text.
        String htmlText = Constants.getInstance().getLabel(12, getString(R.string.HINTDESCRIPTION)).replaceAll("\\s+", " ");
        tv_password_hint_description.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));

        btn_save.setText(Constants.getInstance().getLabel(1, getString(R.string.SAVE)));
    }
    //endregion

    //region validation method
    private boolean validation() {
        // The keyboard is hidden before any check, so it is dismissed whether validation passes or
        // not.
        Utility.getInstance().hideKeyBoard(mContext);

        // Trimming drops leading and trailing spaces before both the checks and the request, so "
        // Secret1 " is validated and sent as "Secret1".
        oldPassword = et_old_password.getText().toString().trim();
        password = et_new_password.getText().toString().trim();
        confirmPassword = et_retype_password.getText().toString().trim();

        // The checks run in a fixed order: old password blank, new password blank, new password
        // rejected by isPasswordInvalid, repeat blank, then new and repeat differ. Only the first
        // failure's message is shown.
        if (Utility.getInstance().isBlankString(oldPassword)) {

            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e520)), null);
            return false;
        }

        if (Utility.getInstance().isBlankString(password)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e502)), null);
            return false;
        }

        // The strength rule applies only to the new password; the old one is only checked for
        // blankness.
        if (Utility.getInstance().isPasswordInvalid(password)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e504)), null);
            return false;
        }

        if (Utility.getInstance().isBlankString(confirmPassword)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e509)), null);
            return false;
        }

        // Compared after trimming and case-sensitively, so "Secret1 " and "Secret1" match but
        // "secret1" and "Secret1" do not.
        if (!password.equals(confirmPassword)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e510)), null);
            return false;
        }

        return true;
    }
    //endregion

    //region change password api
    private void callChangePasswordApi() {
        // Without a network no request is made and the loader never appears; only the network
        // banner is shown.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            showLoader();

            // Arguments are the endpoint from the API console, customer id, old password, language
            // id, currency id and then the new password, in the order changePassword_api declares
            // them; enqueue sends the request without blocking and reports through the callback.
            APIService.getInstance().getBaseUrl().changePassword_api(Constants.getInstance().getApiConsole().getChangepwd(),
                    Constants.getInstance().getCustomerID(), oldPassword, Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(),
                    password).enqueue(new APICallBack<SuccessBean>() {

                @Override
                protected void onSuccess(SuccessBean body) {
                    hideLoader();

                    // A success status shows the server message as a toast and finishes back to
                    // the previous screen. Any other status shows that message as a banner and
                    // leaves the form filled so the user can retry.
                    if (body.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showToast(mContext, body.getMessage());
                        finish();
                    } else {
                        Utility.getInstance().showBanner(mContext, body.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    // errorCode and errorMessage are not shown; the user sees the generic server
                    // title and description instead.
                    hideLoader();
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1,
                            getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1,
                            getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
        }
    }
    //endregion

    //region show hide loader
    private void showLoader() {
        // INVISIBLE keeps the button's space, so the layout does not shift, and an invisible view
        // takes no clicks, which blocks a second submit while the request runs.
        btn_save.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        // GONE removes the loader from layout entirely before the button becomes visible again in
        // its place.
        loader.setVisibility(View.GONE);
        btn_save.setVisibility(View.VISIBLE);
    }
    //endregion

    //region on back pressed method
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super.onBackPressed so the slide-out animation applies to the finish it
        // triggers.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }
    //endregion
}
