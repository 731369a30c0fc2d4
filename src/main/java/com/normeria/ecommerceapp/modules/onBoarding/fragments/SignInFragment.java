/*
 * Builds the sign-in screen of the onboarding flow: an email/password form styled from UI settings
 * held by Constants, with Google and Facebook buttons, all of which end in one sign-in API call.
 * onCreateView runs setup in a fixed order: arguments, view lookup, listeners, styling, labels,
 * and then a one-time tap-target tour. There are three entry paths: the login button, the Google
 * result in onActivityResult and the Facebook Graph callback. Each calls callSignInApi with its
 * own login type and identity fields. On success the customer id and user data go to preferences,
 * and the hosting LoginActivity either finishes with a result or hands over to the dashboard,
 * depending on the server's redirect flag and finishActivityFlag.
 */
package com.normeria.ecommerceapp.modules.onBoarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.ForgotPasswordActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SignInBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UserDataBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.Arrays;

import org.json.JSONException;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

public class SignInFragment extends Fragment {

    private View itemView;
    private Context mContext;

    private RelativeLayout rl_main;
    private LottieAnimationView iv_loader;
    private View loader;
    private MaterialCardView cv_main;
    private TextView tv_email, tv_password, tv_forgot_password, tv_social_title;
    private EditText et_email, et_password;
    private View view_email_underline, view_password_underline;
    private MaterialButton btn_login;
    private CheckBox cb_remember_me;
    private RelativeLayout rl_social;
    private ImageView iv_facebook, iv_google;

    /**
     * Trimmed values captured by the last successful validation(); the login click handler reads
     * them right after validation() returns true, both to store them under Remember Me and to send
     * them to the API.
     */
    private String email = "", password = "";
    /**
     * Read from the fragment arguments; when true and the server's redirect flag is not 1, a
     * successful sign-in returns RESULT_OK to the caller instead of opening the dashboard.
     */
    private boolean finishActivityFlag = false;


    /*----------------------- Google Login Integration ----------------------*/
    private GoogleSignInClient mGoogleSignInClient;
    /*------------------ Facebook Login Integration -------------------------*/
    private CallbackManager callbackManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: mContext must be set before any helper reads preferences, and initUI
        // must run before the listener, styling and label methods, because they all dereference
        // the views it finds.
        itemView = inflater.inflate(R.layout.fragment_sign_in, container, false);
        mContext = getActivity();
        getBundleData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();

        // The tour shows only while this preference is blank; the sequence-complete listener in
        // showSequence writes "1", so the tour keeps appearing on each creation until the user
        // completes it once.
        if(Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext,"OnBoardingFlagSkip"))){
            showSequence();
        }

        return itemView;
    }

    private void getBundleData() {
        // With no arguments, or with arguments lacking the key, the flag stays false.
        if (getArguments() != null) {
            finishActivityFlag = getArguments().getBoolean("finishActivityFlag", false);
        }
    }

    private void initUI() {
        rl_main = itemView.findViewById(R.id.rl_main);
        loader = itemView.findViewById(R.id.loader);
        // The animation view is looked up inside the included loader layout, not in itemView
        // directly.
        iv_loader = loader.findViewById(R.id.iv_loader);
        cv_main = itemView.findViewById(R.id.cv_main);
        tv_email = itemView.findViewById(R.id.tv_email);
        et_email = itemView.findViewById(R.id.et_email);
        view_email_underline = itemView.findViewById(R.id.view_email_underline);
        tv_password = itemView.findViewById(R.id.tv_password);
        et_password = itemView.findViewById(R.id.et_password);
        view_password_underline = itemView.findViewById(R.id.view_password_underline);
        cb_remember_me = itemView.findViewById(R.id.cb_remember_me);
        tv_forgot_password = itemView.findViewById(R.id.tv_forgot_password);
        btn_login = itemView.findViewById(R.id.btn_login);
        rl_social = itemView.findViewById(R.id.rl_social);
        tv_social_title = itemView.findViewById(R.id.tv_social_title);
        iv_facebook = itemView.findViewById(R.id.iv_facebook);
        iv_google = itemView.findViewById(R.id.iv_google);

        // The form is prefilled only when the stored flag equals "1", ignoring case; the login
        // click handler writes that flag and removes it again when the box is unchecked.
        if (Utility.getInstance().getPreference(mContext, "RememberMe").equalsIgnoreCase("1")) {
            et_email.setText(Utility.getInstance().getPreference(mContext, "Email"));
            et_password.setText(Utility.getInstance().getPreference(mContext, "Password"));
            cb_remember_me.setChecked(true);
        } else {
            et_email.setText("");
            et_password.setText("");
            cb_remember_me.setChecked(false);
        }

        /*--------------------- Google Sign In --------------------------------*/
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client asks for email on top of the default sign-in, so account.getEmail() can carry
        // a value when handelGoogleSignIn sends it to the API.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);

        /*-------------------- Facebook Sign In --------------------------------*/
        callbackManager = CallbackManager.Factory.create();
    }

    private void setClickListener() {
        btn_login.setOnClickListener(v -> {
            if (validation()) {
                // Remember Me preferences are written only after validation passes, using the
                // trimmed values. Unchecking the box removes all three keys, so initUI leaves the
                // form empty on the next visit.
                if (cb_remember_me.isChecked()) {
                    Utility.getInstance().setPreference(mContext, "RememberMe", "1");
                    Utility.getInstance().setPreference(mContext, "Email", email);
                    Utility.getInstance().setPreference(mContext, "Password", password);
                } else {
                    Utility.getInstance().removePreference(mContext, "RememberMe");
                    Utility.getInstance().removePreference(mContext, "Email");
                    Utility.getInstance().removePreference(mContext, "Password");
                }
                // Password login sends login type "0" with empty Facebook id, Google id and names.
                callSignInApi(email, password, "0", "", "", "", "");
            }
        });

        tv_forgot_password.setOnClickListener(v -> startActivity(new Intent(mContext, ForgotPasswordActivity.class)));

        iv_facebook.setOnClickListener(v -> {
            // The login flow starts first and the callback is registered afterwards on the same
            // manager; the outcome arrives later through onActivityResult, then callbackManager,
            // then these methods.
            LoginManager.getInstance()
                    .logInWithReadPermissions(requireActivity(), Arrays.asList(
                            "email", "public_profile"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    handelFacebookSignIn(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                    System.out.println("FB-onError" + exception);
                    // Only for an authorization failure while a current token still exists is the
                    // Facebook session logged out; cancellation and other errors leave state
                    // untouched and show nothing to the user.
                    if (exception instanceof FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                }
            });
        });

        // Request code 101 is the value onActivityResult checks to route the Google result.
        iv_google.setOnClickListener(v -> startActivityForResult(mGoogleSignInClient.getSignInIntent(), 101));
    }

    private void setUiSettings() {
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so a bad
        // colour in the UI settings makes view creation fail here.
        cv_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getSingInFormColor()));

        Utility.getInstance().setTextViewUI(tv_email, null, null, null);
        Utility.getInstance().setEditTextUI(et_email, view_email_underline, null, null, null);

        Utility.getInstance().setTextViewUI(tv_password, null, null, null);
        Utility.getInstance().setEditTextUI(et_password, view_password_underline, null, null, null);

        Utility.getInstance().setTextViewUI(cb_remember_me, Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getRememberTitle().getFontSize(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getRememberTitle().getTextColor(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getRememberTitle().getFont());

        // Android takes the first state entry that matches. The negated state_checked entry
        // matches an unchecked box, so index 0 pairs with the unselected colour and index 1 with
        // the selected colour, the same order as the colors array.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxUnselected()),
                Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxSelected())
        };
        ColorStateList list = new ColorStateList(states, colors);
        cb_remember_me.setButtonTintList(list);

        Utility.getInstance().setTextViewUI(tv_forgot_password, Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getFontSize(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getTextColor(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getForgotTitle().getFont());
        Utility.getInstance().setButtonUI(btn_login, null, null, null, null,true);

        // The loader view is styled here while it stays hidden; showLoader and hideLoader only
        // toggle its visibility.
        Utility.getInstance().setLoaderViewUI(iv_loader);

        Utility.getInstance().setTextViewUI(tv_social_title, Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getSocialTitle().getFontSize(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getSocialTitle().getTextColor(), Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getSocialTitle().getFont());
        Utility.getInstance().setImageResource(iv_facebook, Constants.getInstance().getUiSettings().getUserManagement().getFbImage());
        Utility.getInstance().setImageResource(iv_google, Constants.getInstance().getUiSettings().getUserManagement().getgPlusImage());
    }

    private void setLabels() {
        // Every label here uses the same first argument, 3, with the matching string resource as
        // the second argument.
        tv_email.setText(Constants.getInstance().getLabel(3, getString(R.string.EMAIL)));
        tv_password.setText(Constants.getInstance().getLabel(3, getString(R.string.PASSWORD)));
        cb_remember_me.setText(Constants.getInstance().getLabel(3, getString(R.string.REMEMBERME)));
        tv_forgot_password.setText(Constants.getInstance().getLabel(3, getString(R.string.FORGOTPASSWORD)));
        btn_login.setText(Constants.getInstance().getLabel(3, getString(R.string.LOGIN)));
        tv_social_title.setText(Constants.getInstance().getLabel(3, getString(R.string.SOCIALTITLE)));
    }

    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);
        email = et_email.getText().toString().trim();
        // The password is trimmed as well, so spaces at either end are never sent or stored.
        password = et_password.getText().toString().trim();

        if (Utility.getInstance().isBlankString(email)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e501)), null);
            return false;
        } else if (Utility.getInstance().isEmailInvalid(email)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e503)), null);
            return false;
        } else if (Utility.getInstance().isBlankString(password)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e502)), null);
            return false;
        }
        return true;
    }

    // loginType: "0" email/password, "1" Google, "2" Facebook
    private void callSignInApi(String email, String password, String loginType, String facebookId, String googleId, String firstName, String lastName) {
        // When offline, only a banner shows; the loader is never displayed and no request is made.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // The loader hides the login button before the request is queued, so it cannot be
            // tapped again while the call is in flight.
            showLoader();
            APIService.getInstance().getBaseUrl().signIn_api(Constants.getInstance().getApiConsole().getSignIn(), email, password, loginType, facebookId, googleId, firstName, lastName).enqueue(new APICallBack<SignInBean>() {
                @Override
                protected void onSuccess(SignInBean signInBean) {
                    // On success the loader is left visible, because every branch below navigates
                    // away or finishes the activity. Any other status hides the loader and shows
                    // the server's own message.
                    if (signInBean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        // The customer id and the JSON of the user data are stored before any
                        // navigation starts.
                        Utility.getInstance().setPreference(mContext, "CustomerId", signInBean.getCustomerId());

                        UserDataBean userDataBean = new UserDataBean(signInBean.getFirstname(), signInBean.getLastname(), signInBean.getCountryCode(), signInBean.getMobile(), signInBean.getEmail());
                        Utility.getInstance().setPreference(mContext, "UserData", new Gson().toJson(userDataBean));

                        // A redirect flag of 1 always opens the dashboard with loadMyAccountFlag
                        // set and clears the task with finishAffinity, whatever finishActivityFlag
                        // says. For any other value, finishActivityFlag chooses between returning
                        // RESULT_OK to the caller and opening a plain dashboard with the task
                        // cleared. These casts require the fragment to be hosted in LoginActivity;
                        // any other host throws ClassCastException.
                        if (signInBean.getRedirectFlag() == 1) {
                            Intent dashBoardIntent = new Intent(mContext, DashboardActivity.class);
                            dashBoardIntent.putExtra("loadMyAccountFlag", true);
                            startActivity(dashBoardIntent);
                            ((LoginActivity) mContext).finishAffinity();
                        } else {
                            if (finishActivityFlag) {
                                ((LoginActivity) mContext).setResult(Activity.RESULT_OK);
                                ((LoginActivity) mContext).finish();
                            } else {
                                startActivity(new Intent(mContext, DashboardActivity.class));
                                ((LoginActivity) mContext).finishAffinity();
                            }
                        }
                    } else {
                        hideLoader();
                        Utility.getInstance().showBanner(mContext, signInBean.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    // The failure code and message are ignored; the user always sees the generic
                    // server banner after the loader is hidden.
                    hideLoader();
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, mContext.getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    private void showLoader() {
        // INVISIBLE keeps the button's space in the layout, so the loader takes its place without
        // the form shifting; hideLoader reverses both changes.
        btn_login.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        loader.setVisibility(View.GONE);
        btn_login.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager first, whatever its code; the Google branch
        // then handles only code 101.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled. The
                // exception is printed and no banner or API call follows, so the screen stays as
                // it was.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    handelGoogleSignIn(account);
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    private void handelGoogleSignIn(GoogleSignInAccount account) {
        // The cached Google sign-in on the client is cleared right after the account is read,
        // before the API call is made. The account's email and names may be null when Google does
        // not supply them, and they are passed on as they are.
        mGoogleSignInClient.signOut();
        // Google login sends type "1", an empty password, the Google account id and the given and
        // family names.
        callSignInApi(account.getEmail(), "", "1", "", account.getId(), account.getGivenName(), account.getFamilyName());
    }

    private void handelFacebookSignIn(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            // Each of the four values defaults to an empty string, and the JSON value replaces it
            // only when the key exists and is not blank. If the Graph response object is null, the
            // API is still called with every field empty. A JSONException skips the call entirely
            // and shows nothing.
            String fbId = "", email = "", firstName = "", lastName = "";
            try {
                if (object != null && object.has("id") && !Utility.getInstance().isBlankString(object.getString("id"))) {
                    fbId = object.getString("id");
                }
                if (object != null && object.has("email") && !Utility.getInstance().isBlankString(object.getString("email"))) {
                    email = object.getString("email");
                }
                if (object != null && object.has("first_name") && !Utility.getInstance().isBlankString(object.getString("first_name"))) {
                    firstName = object.getString("first_name");
                }
                if (object != null && object.has("last_name") && !Utility.getInstance().isBlankString(object.getString("last_name"))) {
                    lastName = object.getString("last_name");
                }
                // Facebook login sends type "2" with the Graph user id in the Facebook id slot and
                // an empty Google id.
                callSignInApi(email, "", "2", fbId, "", firstName, lastName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Bundle parameters = new Bundle();
        // The fields parameter limits the Graph response to the four keys the callback reads;
        // executeAsync returns at once, and the callback runs when the response arrives.
        parameters.putString("fields", "id,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }
    private void showSequence() {
        // The prompt targets the skip view in LoginActivity's header, so this needs the same
        // LoginActivity host as the sign-in callbacks. The sequence holds a single auto-dismissing
        // prompt, and its completion listener writes the preference that onCreateView checks
        // before showing the tour again.
        View skipView = ((LoginActivity)mContext).getHeaderView().findViewById(R.id.tv_skip);
        MaterialTapTargetSequence sequence = new MaterialTapTargetSequence();
        sequence.addPrompt(new MaterialTapTargetPrompt.Builder((Activity) mContext)
                .setTarget(skipView)
                .setBackgroundColour(getResources().getColor(R.color.prompt_bg_color))
                .setPrimaryText("Skip")
                .setPrimaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold))
                .setSecondaryText("This is some amazing feature you should know about")
                .setSecondaryTextTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular))
                .setFocalPadding(R.dimen._40sdp)
                .setFocalColour(getResources().getColor(R.color.transparent))
                .setAutoDismiss(true)
                .create());


        sequence.setSequenceCompleteListener(() ->
        {
            Utility.getInstance().setPreference(mContext,"OnBoardingFlagSkip","1");
        });
        sequence.show();
    }
}
