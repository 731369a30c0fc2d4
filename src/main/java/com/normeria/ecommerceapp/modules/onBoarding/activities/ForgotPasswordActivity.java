/*
 * Lets a user request a password reset by entering an email address. onCreate applies
 * localisation, inflates the layout, then runs initUI, setClickListener, setUiSettings and
 * setLabels in that order, because the later steps use the view fields that initUI fills. Tapping
 * reset runs validation(), which stores the trimmed input in the email field, and callForgotPwdApi
 * then sends that value. While the request is in flight, the loader takes the place of the button.
 * A success status code shows the server's message in a toast and closes the screen; any other
 * outcome shows a banner.
 */
package com.normeria.ecommerceapp.modules.onBoarding.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

/**
 * purpose For Reset Password:
 * 1. Forgot Password Api Call
 * 2. Input taking module
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Holds the trimmed input written by validation(); callForgotPwdApi reads it, so validation
     * must run first, as the reset listener ensures.
     */
    private String email = "";
    private RelativeLayout rl_main;
    private ImageView iv_back;
    private View toolbar, loader;
    private LottieAnimationView iv_loader;
    private TextView tv_forgot_password, tv_description, tv_email;
    private EditText et_email;
    private View view_email_underline;
    private MaterialButton btn_reset;
    private MaterialCardView cv_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever localisation sets up is already in place when
        // the layout is inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_forgot_password);
        // Enter transition; onBackPressed applies the matching exit pair so leaving reverses this
        // animation.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);


        mContext = this;
        // Must run before the other setup calls, which dereference the fields assigned here.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();

    }     //end of onCreate method

    private void initUI() {

        //------------------------------------------Initialization of components From Layout -----------------------------------//
        rl_main = findViewById(R.id.rl_main);
        toolbar = findViewById(R.id.toolbar);
        // The back arrow and the loader animation are looked up inside their included container
        // views rather than the whole layout.
        iv_back = toolbar.findViewById(R.id.iv_back);
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        cv_main = findViewById(R.id.cv_main);
        tv_description = findViewById(R.id.tv_description);
        tv_email = findViewById(R.id.tv_email);
        et_email = findViewById(R.id.et_email);
        view_email_underline = findViewById(R.id.view_email_underline);
        btn_reset = findViewById(R.id.btn_reset);

    }       //end of initUI method

    private void setClickListener() {

        //------------------------------------------Click Listener---------------------------------//
        iv_back.setOnClickListener(v -> onBackPressed());

        btn_reset.setOnClickListener(v -> {
            // The API call is made only when validation returns true; otherwise validation has
            // already shown the banner.
            if (validation()) callForgotPwdApi();

        });

    }       //end of setClickListener method

    private void setUiSettings() {
        // The configured color strings must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException during onCreate.
        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getForgotPassword().getBackgroundColor()));
        Utility.getInstance().setToolbarUI(toolbar, iv_back, null, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setTextViewUI(tv_forgot_password, Constants.getInstance().getUiSettings().getForgotPassword().getTitle().getFontSize(), Constants.getInstance().getUiSettings().getForgotPassword().getTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getForgotPassword().getTitle().getFont());
        cv_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getVerify().getFormColor()));
        Utility.getInstance().setTextViewUI(tv_description, Constants.getInstance().getUiSettings().getForgotPassword().getDescription().getFontSize(), Constants.getInstance().getUiSettings().getForgotPassword().getDescription().getTextColor(),
                Constants.getInstance().getUiSettings().getForgotPassword().getDescription().getFont());
        Utility.getInstance().setTextViewUI(tv_email, null, null, null);
        Utility.getInstance().setEditTextUI(et_email, view_email_underline, null, null, null);
        Utility.getInstance().setButtonUI(btn_reset, null, null, null, null, true);

    }       //end of setUiSettings method

    private void setLabels() {
        // Every label is resolved through Constants.getLabel, with the bundled string resource
        // passed as the second argument.
        tv_forgot_password.setText(Constants.getInstance().getLabel(3, getString(R.string.FORGOTPASSWORD)));
        tv_description.setText(Constants.getInstance().getLabel(3, getString(R.string.FORGOTDESCRIPTION)));
        tv_email.setText(Constants.getInstance().getLabel(3, getString(R.string.EMAIL)));
        btn_reset.setText(Constants.getInstance().getLabel(3, getString(R.string.RESETPASSWORD)));


    }       //end of setLabels method

    private boolean validation() {
        // The keyboard is hidden on every tap, whether or not the input then passes.
        Utility.getInstance().hideKeyBoard(mContext);

        email = et_email.getText().toString().trim();
        // Blank is tested before format, so empty input gets the e501 banner instead of the e503
        // one.
        if (Utility.getInstance().isBlankString(email)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e501)), null);
            return false;
        } else if (Utility.getInstance().isEmailInvalid(email)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e503)), null);
            return false;
        }

        return true;
    }   //end of validation method

    private void showLoader() {
        // INVISIBLE keeps the button's space in the layout while the loader shows, and an
        // invisible button receives no taps, so a second request cannot be started mid-flight.
        btn_reset.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }     //end of showLoader Method

    private void hideLoader() {
        loader.setVisibility(View.GONE);
        btn_reset.setVisibility(View.VISIBLE);
    }     //end of hideLoader Method

    private void callForgotPwdApi() {

        // When offline, no request is sent and the loader never appears; only the network banner
        // is shown.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            showLoader();

            // The endpoint comes from the API console configuration, and the language and currency
            // IDs from Constants are sent along with the validated email.
            APIService.getInstance().getBaseUrl().forgotPassword_api(Constants.getInstance().getApiConsole().getForgotPassword(),
                    Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), email).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean data) {
                    // Both callbacks hide the loader first, so the button comes back whatever the
                    // outcome.
                    hideLoader();
                    // Only a status equal to STATUS_CODE_SUCCESS closes the screen; any other code
                    // keeps the user here and shows the server's own message.
                    if (data.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showToast(mContext, data.getMessage());
                        onBackPressed();
                    } else {
                        Utility.getInstance().showBanner(mContext, data.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    hideLoader();
                    // The errorCode and errorMessage are not shown; the user always sees the
                    // generic server banner.
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                }
            });

        } else
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));

    }


    //------------------------------------------xxxx  Transitions Methods Start xxxxxx-----------------------------//
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applied after super.onBackPressed so the exit animation belongs to this activity's
        // finish.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);

    }   //end of onBackPressed


}
