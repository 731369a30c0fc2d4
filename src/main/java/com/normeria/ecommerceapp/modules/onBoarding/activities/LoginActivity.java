/*
 * Hosts the sign-in and sign-up forms behind two tabs and offers a skip path into the dashboard.
 * onCreate reads intent extras before initUI, because initUI uses hideSkipButtonFlag and
 * finishActivityFlag to pass the flag to the sign-in fragment and choose between the back arrow
 * and skip. Tab taps swap the shared fragment instances in frame_container and recolor the tab
 * labels and underlines. Skip overwrites the CustomerId preference, opens the dashboard and closes
 * this task's activities. checkForUpdates may show a force-update dialog; its click comes back
 * through onRecyclerClick, which opens the Play Store listing and finishes the task.
 */
package com.normeria.ecommerceapp.modules.onBoarding.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.fragments.SignInFragment;
import com.normeria.ecommerceapp.modules.onBoarding.fragments.SignUpFragment;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

/**
 * purpose For Login:
 * 1. User need to login from this Activity
 */
public class LoginActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private Context mContext;
    private View toolbar;
    private ImageView iv_back;
    private RelativeLayout rl_main;

    private TextView tv_skip, tv_sign_in, tv_sign_up;
    private View view_sign_in, view_sign_up;
    private LinearLayout ll_tab_sign_in, tabs, ll_tab_sign_up;
    /**
     * Both fragments are created once per activity and reused on every tab switch, so replace
     * always re-adds the same instance.
     */
    private SignInFragment signInFragment = new SignInFragment();
    private SignUpFragment signUpFragment = new SignUpFragment();
    private boolean hideSkipButtonFlag = false, finishActivityFlag = false;
    /**
     * Handed to the update dialog so the dialog's click is delivered back to onRecyclerClick
     * below.
     */
    protected OnRecyclerClickListener onClick = this;
    /**
     * The default "0" means no dialog; any other value triggers checkForUpdates, and exactly "1"
     * (ignoring case) sets the dialog call's final boolean argument to true.
     */
    private String updateFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //---------------------------------Localization Changes-------------------------------------//
        Utility.getInstance().localisation(this);

        setContentView(R.layout.activity_login);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext = this;
        // Must come before initUI, which reads the flags set here.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // Runs last so the dialog appears over a fully built screen and after updateFlag has been
        // read.
        checkForUpdates();

    }     //end of onCreate method

    private void getIntentData() {
        hideSkipButtonFlag = getIntent().getBooleanExtra("hideSkipButtonFlag", false);
        finishActivityFlag = getIntent().getBooleanExtra("finishActivityFlag", false);
        if (getIntent().hasExtra("updateFlag")) {
            updateFlag = getIntent().getStringExtra("updateFlag");
        }
    }   //end of  getIntentData method

    private void initUI() {
        //------------------------------------------Initialization of components From Layout -----------------------------------//
        rl_main = findViewById(R.id.rl_main);
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        tv_skip = toolbar.findViewById(R.id.tv_skip);
        tv_skip.setVisibility(View.VISIBLE);

         /*------------------------------------------ For transparency of toolbar start ---------------------------*/
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        tabs = findViewById(R.id.tabs);
        ll_tab_sign_in = findViewById(R.id.ll_tab_sign_in);
        tv_sign_in = findViewById(R.id.tv_sign_in);
        view_sign_in = findViewById(R.id.view_sign_in);
        ll_tab_sign_up = findViewById(R.id.ll_tab_sing_up);
        tv_sign_up = findViewById(R.id.tv_sign_up);
        view_sign_up = findViewById(R.id.view_sign_up);

        Bundle bundle = new Bundle();
        // Only the sign-in fragment receives finishActivityFlag; the sign-up fragment is shown
        // without arguments.
        bundle.putBoolean("finishActivityFlag", finishActivityFlag);
        signInFragment.setArguments(bundle);
        // The sign-in tab is the default; commit() is asynchronous, so the fragment attaches after
        // this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, signInFragment).commit();

        // With the flag set, the back arrow replaces skip; otherwise skip shows and the arrow is
        // hidden. INVISIBLE keeps toolbar spacing stable either way.
        if (hideSkipButtonFlag) {
            iv_back.setVisibility(View.VISIBLE);
            tv_skip.setVisibility(View.INVISIBLE);
        } else {
            iv_back.setVisibility(View.INVISIBLE);
            tv_skip.setVisibility(View.VISIBLE);
        }

    }       //end of initUI method


    private void setClickListener() {
        //------------------------------------------Click Listener---------------------------------//

        iv_back.setOnClickListener(v -> onBackPressed());

        tv_skip.setOnClickListener(v -> {
            // Writes an empty string to the CustomerId preference before the dashboard opens.
            Utility.getInstance().setPreference(mContext, "CustomerId", "");
            startActivity(new Intent(mContext, DashboardActivity.class));
            // finishAffinity removes this activity and the ones below it in the task, so pressing
            // back in the dashboard cannot return here.
            finishAffinity();
        });

        ll_tab_sign_in.setOnClickListener(v -> {
            // The fragment is replaced on every tap, even when the sign-in tab is already showing.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, signInFragment).commit();
            view_sign_in.setVisibility(View.VISIBLE);
            view_sign_up.setVisibility(View.INVISIBLE);
            tv_sign_in.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getSelectedTextColor()));
            tv_sign_up.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getUnSelectedTextColor()));
        });

        ll_tab_sign_up.setOnClickListener(v -> {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, signUpFragment).commit();
            view_sign_up.setVisibility(View.VISIBLE);
            view_sign_in.setVisibility(View.INVISIBLE);
            tv_sign_up.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getSelectedTextColor()));
            tv_sign_in.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getUnSelectedTextColor()));

        });

    }       //end of setClickListener method

    private void setUiSettings() {

        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
        Utility.getInstance().setToolbarUI(toolbar, iv_back, null, null, null, null, null, null);
        Utility.getInstance().setTextViewUI(tv_skip, Constants.getInstance().getUiSettings().getUserManagement().getSkipButton().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSkipButton().getTextColor(), Constants.getInstance().getUiSettings().getUserManagement().getSkipButton().getFont());
        // The initial colors match the default state: sign-in is styled as selected and sign-up as
        // unselected.
        Utility.getInstance().setTextViewUI(tv_sign_in, Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getSelectedTextColor(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getFont());
        view_sign_in.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getButtonSelected()));
        Utility.getInstance().setTextViewUI(tv_sign_up, Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getFontSize(),
                Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getUnSelectedTextColor(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getFont());
        // Both underlines get the same selected color; which tab is active is shown only by which
        // underline is VISIBLE.
        view_sign_up.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTabText().getButtonSelected()));


    }     //end of setUiSettings method

    private void setLabels() {
        tv_skip.setText(Constants.getInstance().getLabel(3, getString(R.string.SKIPBUTTON)));
        tv_sign_in.setText(Constants.getInstance().getLabel(3, getString(R.string.SIGNINTITLE)));
        tv_sign_up.setText(Constants.getInstance().getLabel(3, getString(R.string.SIGNUPTITLE)));
    }         //end of setLabels method

    private void checkForUpdates() {
        if (!updateFlag.equalsIgnoreCase("0")) {
            // The popup configuration is looked up by the key "forceUpdateDialog"; if none exists,
            // nothing is shown and login proceeds normally.
            PopupBean.ComponentPopup popupDialog = Constants.getInstance().getPopupDialog("forceUpdateDialog");
            if (popupDialog != null) {
                // The cast holds because mContext is this activity, assigned in onCreate.
                Utility.getInstance().showComponentDialog((Activity) mContext, popupDialog.getComponentId(), popupDialog.getForceUpdateDialogData(), popupDialog.getForceUpdateDialogUISettings(), onClick, updateFlag.equalsIgnoreCase("1"));
            }
        }

    }



    /**
     * Exposes the sign-in tab container to code outside this activity.
     */
    public View SignInTab() {
        return ll_tab_sign_in;
    }       //end of SignInTab method


    /**
     * Exposes the toolbar view to code outside this activity.
     */
    public View getHeaderView() {
        return toolbar;
    }       //end of  getHeaderView method


    //------------------------------------------xxxx  Transitions Methods Start xxxxxx-----------------------------//
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);

    }   //end of onBackPressed method

    //------------------------------------------xxxx Callback Methods Start xxxxxx-----------------------------//
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the sign-in fragment, whichever tab is showing; the
        // sign-up fragment never receives them.
        signInFragment.onActivityResult(requestCode, resultCode, data);
    }   //end of onActivityResult method


    @Override
    public void onRecyclerClick(EnumClicks action, View view, int... position) {
        // Only DIALOG_FORCED_UPDATE is handled; any other action is ignored.
        switch (action) {
            case DIALOG_FORCED_UPDATE:
                String appPackageName = mContext.getPackageName();
                try {
                    // Tries the market: URI first; if no installed app handles it,
                    // ActivityNotFoundException falls through to the Play Store web address for
                    // the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } finally {
                    // finally runs whether or not the market intent succeeds, so the task is
                    // always closed; if the web fallback also throws, the task still closes and
                    // the exception then propagates.
                    finishAffinity();
                }

                break;

        }
    }

}
