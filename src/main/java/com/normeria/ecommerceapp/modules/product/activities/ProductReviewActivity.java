/*
 * Android screen where the user rates a product and enters a nickname, a review title and a review
 * text, then posts them to the add-review endpoint. onCreate reads the intent extras first, then
 * binds views, wires listeners, applies colours from the UI settings in Constants and fills in
 * labels, which read the product data from the extras. Tapping finish copies the inputs into
 * fields, validates them and, when a network is available, sends them. On a success status a toast
 * shows and the screen closes. On any other status or a failure, the button comes back and a
 * banner explains the problem.
 */
package com.normeria.ecommerceapp.modules.product.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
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
import com.normeria.ecommerceapp.components.component_product_detail.beans.ComponentProductDetailsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/*
 *    This activity class use for review on products
 */


public class ProductReviewActivity extends AppCompatActivity {

    // Initialize Activity Widgets
    private Context mContext;
    /**
     * Stays empty when the "img" extra is absent; setLabels passes it to setImageResource.
     */
    private String img = "";
    /**
     * rating, title, review and nickname are written only by validation() and read by
     * callAddReviewApi, so the request carries exactly the values that passed the last check.
     */
    private float rating = 0.0f;
    private String title = "";
    private String review = "";
    private String nickname = "";
    /**
     * Stays null when the "productDetailsData" extra is absent; setLabels and callAddReviewApi
     * read it without a null check, so the launching intent must supply it.
     */
    private ComponentProductDetailsBean.ProductDetailsData productDetailsData;




    /**
     * All widget fields below are bound in initUI and must not be touched before it runs.
     */
    private RelativeLayout rl_main;
    private View toolbar;
    private ImageView iv_back;
    private TextView txt_title;
    private View toolbar_divider;
    private View loader;
    private LottieAnimationView iv_loader;
    private MaterialCardView mcv_img_bg;
    private ImageView iv_img;
    private TextView txt_product_title;
    private MaterialRatingBar rb_rating;
    private View view_divider;
    private TextView tv_title;
    private EditText et_title;
    private View view_title_underline;
    private TextView tv_nickName;
    private EditText et_nickName;
    private View view_nickName_underline;
    private TextView tv_description;
    private EditText et_review;
    private View view_description_underline;
    private MaterialButton btn_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the locale is applied before the layout is inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_product_review);
        // The slide-in entry animation is paired with the slide-out exit set in onBackPressed.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // Intent data must be read before setLabels, which uses img and productDetailsData. initUI
        // must precede the listener and UI setup, which dereference the bound views.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    // this method used to get intent data
    private void getIntentData() {
        if (getIntent().hasExtra("img"))
            img = getIntent().getStringExtra("img");
        if (getIntent().hasExtra("productDetailsData"))
            productDetailsData = (ComponentProductDetailsBean.ProductDetailsData) getIntent().getSerializableExtra("productDetailsData");
    }

    // this method used to identify all ui components
    private void initUI() {
        rl_main = findViewById(R.id.rl_main);

        toolbar = findViewById(R.id.toolbar);
        // These views are looked up inside the included toolbar layout rather than the activity
        // root.
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);

        loader = findViewById(R.id.loader);
        // The loader animation view is likewise found inside the loader container.
        iv_loader = loader.findViewById(R.id.iv_loader);

        mcv_img_bg = findViewById(R.id.mcv_img_bg);
        iv_img = findViewById(R.id.iv_img);
        txt_product_title = findViewById(R.id.txt_product_title);
        rb_rating = findViewById(R.id.rb_rating);
        view_divider = findViewById(R.id.view_divider);
        tv_title = findViewById(R.id.tv_title);
        et_title = findViewById(R.id.et_title);
        view_title_underline = findViewById(R.id.view_title_underline);
        tv_nickName = findViewById(R.id.tv_nickName);
        et_nickName = findViewById(R.id.et_nickName);
        view_nickName_underline = findViewById(R.id.view_nickName_underline);
        tv_description = findViewById(R.id.tv_description);
        et_review = findViewById(R.id.et_review);
        view_description_underline = findViewById(R.id.view_description_underline);
        btn_finish = findViewById(R.id.btn_finish);
    }

    // this method used to click listener
    private void setClickListener() {
        iv_back.setOnClickListener(v -> onBackPressed());
        btn_finish.setOnClickListener(v -> {
            // validation() also stores the trimmed inputs, so the API call only ever runs with
            // freshly captured values.
            if (validation())
                callAddReviewApi();
        });
    }

    // this method used to ui setting
    private void setUiSettings() {

        // View UI Setting
        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getNavDividerColor()));
        view_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getNavDividerColor()));

        // Image UI Setting
        mcv_img_bg.setCardBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getProductImage().getBackgroundColor()));
        mcv_img_bg.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));

        // Only an isShadow value of "1" (any case) gives a 2sdp elevation. Every other value takes
        // the else branch.
        if (Constants.getInstance().getUiSettings().getReviewProduct().getProductImage().getIsShadow().equalsIgnoreCase("1")) {
            mcv_img_bg.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
        } else {
            mcv_img_bg.setElevation(0f);
        }

        // Product Name UI Setting
        Utility.getInstance().setTextViewUI(txt_product_title, null, null, null);

        // Rating UI Setting
        LayerDrawable stars = (LayerDrawable) rb_rating.getProgressDrawable();
        // SRC_ATOP tints each star layer while keeping its alpha. The layer indices 0, 1 and 2
        // assume the rating bar's three-layer progress drawable.
        stars.getDrawable(0).setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getRatingView().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP); // for empty stars
        stars.getDrawable(1).setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getRatingView().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP); // for partial filled stars
        stars.getDrawable(2).setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getRatingView().getSelectedRating()), PorterDuff.Mode.SRC_ATOP); // for full filled stars

        // NickName UI Setting
        Utility.getInstance().setTextViewUI(tv_nickName, null, null, null);
        // Each edit field is styled together with its underline view so that both get the same
        // setting.
        Utility.getInstance().setEditTextUI(et_nickName, view_nickName_underline, null, null, null);

        // Review Title UI Setting
        Utility.getInstance().setTextViewUI(tv_title, null, null, null);
        Utility.getInstance().setEditTextUI(et_title, view_title_underline, null, null, null);

        // Review UI Setting
        Utility.getInstance().setTextViewUI(tv_description, null, null, null);
        Utility.getInstance().setEditTextUI(et_review, view_description_underline, null, null, null);

        // Button UI Setting
        Utility.getInstance().setButtonUI(btn_finish, null, null, null, null, false);

        // Loader UI Setting
        Utility.getInstance().setLoaderViewUI(iv_loader);
    }

    // this method used to set all labels
    private void setLabels() {

        //Setting Header Label
        txt_title.setText(Constants.getInstance().getLabel(1, getString(R.string.REVIEWPRODUCT)));

        //Setting Product Image
        Utility.getInstance().setImageResource(iv_img, img);

        // Setting Product Name
        txt_product_title.setText(productDetailsData.getProductName());

        // Setting Review Title Label
        tv_title.setText(Constants.getInstance().getLabel(8, getString(R.string.REVIEWTITLE)));

        // Setting NickName Label
        tv_nickName.setText(Constants.getInstance().getLabel(8, getString(R.string.NIKENAME)));

        //Setting Review Title Place Holder Label
        et_title.setHint(Constants.getInstance().getLabel(8, getString(R.string.REVIEWPLACEHOLDER)));

        //Setting NickName Place Holder Label
        et_nickName.setHint(Constants.getInstance().getLabel(8, getString(R.string.NICKNAMEPLACEHOLDER)));

        // Setting Review Description Label
        tv_description.setText(Constants.getInstance().getLabel(8, getString(R.string.DETAILTITLE)));

        //Setting Review Description Place Holder Label
        et_review.setHint(Constants.getInstance().getLabel(8, getString(R.string.DETAILPLACEHOLDER)));

        //Setting Finish Button Label
        btn_finish.setText(Constants.getInstance().getLabel(8, getString(R.string.SKPIFINISH)));
    }

    // this method used to validation on widgets
    private boolean validation() {
        // The keyboard is hidden on every tap, even when a check below fails.
        Utility.getInstance().hideKeyBoard(mContext);
        // getRating returns a float, so a fractional value such as 3.5 is kept as is and later
        // sent as "3.5".
        rating = rb_rating.getRating();
        // Trimming makes whitespace-only input count as blank and strips outer spaces from what is
        // sent.
        title = et_title.getText().toString().trim();
        review = et_review.getText().toString().trim();
        nickname = et_nickName.getText().toString().trim();

        // Exactly 0 means no star is selected. Checks run in the order rating, nickname, title,
        // review, and the first failure shows its banner and returns. For example, with rating 3
        // and both nickname and title blank, only the nickname message appears.
        if (rating == 0.0f) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e516)), null);
            return false;
        }
        if (Utility.getInstance().isBlankString(nickname)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e609)), null);
            return false;
        }
        if (Utility.getInstance().isBlankString(title)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e517)), null);
            return false;
        }
        if (Utility.getInstance().isBlankString(review)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e518)), null);
            return false;
        }
        return true;
    }

    // this method used to call api
    private void callAddReviewApi() {
        // When offline, no loader is shown and no request is made; only the network banner
        // appears.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // The finish button is hidden while the request is in flight, so it cannot be tapped
            // again for a second submission.
            showLoader();
            // The endpoint path comes from the API console settings, and customer, language and
            // currency IDs come from Constants. The rating float is converted with String.valueOf,
            // so 4.0f is sent as "4.0".
            APIService.getInstance().getBaseUrl().addReview_api(Constants.getInstance().getApiConsole().getAddReview(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), productDetailsData.getProductId(), nickname, title, review, String.valueOf(rating)).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void onSuccess(SuccessBean model) {
                    // On success the loader is left visible because onBackPressed closes the
                    // screen straight away.
                    if (model.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showToast(mContext, model.getMessage());
                        onBackPressed();
                    } else {
                        // A non-success status keeps the typed inputs and brings back the button
                        // so the user can edit and retry. The server's message is shown as the
                        // banner title.
                        hideLoader();
                        Utility.getInstance().showBanner(mContext, model.getMessage(), null);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    // Any transport or parse failure shows the same generic server banner;
                    // errorCode and errorMessage are not shown to the user.
                    hideLoader();
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
    }

    // this method used to show loader and hide finish button
    private void showLoader() {
        // INVISIBLE keeps the button's layout space so the form does not shift while the loader
        // shows.
        btn_finish.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    // this method used to hide loader and show finish button
    private void hideLoader() {
        // The loader uses GONE here, removing it from layout entirely until showLoader runs again.
        loader.setVisibility(View.GONE);
        btn_finish.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The exit animation reverses the entry one. It applies both to the back arrow and to
        // closing after a successful submit.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }
}
