/*
 * Shows a one-time-code entry screen styled from the verify settings held by the Constants
 * singleton, and hands off to the dashboard when the authenticate button is tapped. onCreate fixes
 * the call order: initUI fills the view fields first, then the listener, styling and label steps
 * run, and each of them dereferences those fields. Moving initUI later would cause
 * NullPointerExceptions. Styling and label text both read from Constants, which must already hold
 * the verify-screen settings when this activity starts.
 */
package com.normeria.ecommerceapp.modules.onBoarding.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

public class AuthenticationActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the context for the dashboard Intent.
     */
    private Context mContext;

    //region ui variable
    private RelativeLayout rl_main;
    private View toolbar;
    private ImageView iv_back;
    private TextView tv_authentication;
    private MaterialCardView cv_main;
    private TextView tv_description;
    private TextView tv_enter_code;
    private EditText et_otp;
    private View view_otp_underline;
    private MaterialButton btn_authenticate;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_authentication);
        // Slides this screen in from the right while the previous screen stays still;
        // onBackPressed plays the reverse slide.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext = this;
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    //region init ui method
    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        toolbar = findViewById(R.id.toolbar);
        // Looked up inside the toolbar view rather than the whole layout, so the id resolves to
        // the toolbar's own back icon.
        iv_back = toolbar.findViewById(R.id.iv_back);
        tv_authentication = findViewById(R.id.tv_authentication);
        cv_main = findViewById(R.id.cv_main);
        tv_description = findViewById(R.id.tv_description);
        tv_enter_code = findViewById(R.id.tv_enter_code);
        et_otp = findViewById(R.id.et_otp);
        view_otp_underline = findViewById(R.id.view_otp_underline);
        btn_authenticate = findViewById(R.id.btn_authenticate);
    }
    //endregion

    //region set click listener method
    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());

        // Starts DashboardActivity, then finishAffinity finishes this activity and those beneath
        // it in the task that share its affinity, so Back from the dashboard does not land on
        // these onboarding screens.
        btn_authenticate.setOnClickListener(v -> {
            startActivity(new Intent(mContext, DashboardActivity.class));
            finishAffinity();
        });
    }
    //endregion

    //region set ui setting method
    private void setUiSettings() {
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour such as "#RRGGBB", so the verify settings must hold parseable colour strings.
        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getVerify().getBackgroundColor()));

        Utility.getInstance().setToolbarUI(toolbar, iv_back, null, null, null, null, null, null);

        Utility.getInstance().setTextViewUI(tv_authentication, Constants.getInstance().getUiSettings().getVerify().getTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getVerify().getTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getVerify().getTitle().getFont());

        cv_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getVerify().getFormColor()));
        Utility.getInstance().setTextViewUI(tv_description, Constants.getInstance().getUiSettings().getVerify().getDescription().getFontSize(),
                Constants.getInstance().getUiSettings().getVerify().getDescription().getTextColor(),
                Constants.getInstance().getUiSettings().getVerify().getDescription().getFont());

        // Unlike the title and description, these three controls receive no verify-specific
        // values, only nulls for each styling argument.
        Utility.getInstance().setTextViewUI(tv_enter_code, null, null, null);
        Utility.getInstance().setEditTextUI(et_otp, view_otp_underline, null, null, null);
        Utility.getInstance().setButtonUI(btn_authenticate, null, null, null, null, true);
    }
    //endregion

    //region show labels data
    private void setLabels() {
        // Every label here goes through getLabel with the same first argument, 3, and the bundled
        // string resource as the second argument.
        tv_authentication.setText(Constants.getInstance().getLabel(3, getString(R.string.AUTHENTICATION)));
        tv_description.setText(Constants.getInstance().getLabel(3, getString(R.string.REGISTEREMAIL)));
        tv_enter_code.setText(Constants.getInstance().getLabel(3, getString(R.string.CODE)));
        btn_authenticate.setText(Constants.getInstance().getLabel(3, getString(R.string.AUTHENTICATE)));
    }
    //endregion

    //region on back pressed method
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super.onBackPressed so the exit animation applies to the finish that call
        // triggers.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }
    //endregion
}
