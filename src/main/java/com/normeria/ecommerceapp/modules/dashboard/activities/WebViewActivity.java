/*
 * Shows a single web page inside the app and, when started for checkout, reports whether the
 * payment path ended in success or cancel. onCreate reads the intent extras, binds the views,
 * attaches listeners and the WebViewClient, applies theme settings and the title, and then loads
 * the URL. The WebViewClient keeps the swipe-refresh spinner and an error panel in step with page
 * loads. In checkout mode, navigating to a URL whose path contains "success" or "cancel" sets
 * paymentSuccess and finishes with RESULT_OK, carrying that flag as the "paymentSuccess" extra.
 */
package com.normeria.ecommerceapp.modules.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.Objects;

public class WebViewActivity extends AppCompatActivity {

    //--------------Variables-----------
    private Context mContext;
    /**
     * Both default to empty strings, so a missing extra leaves an empty URL and title rather than
     * null.
     */
    private String navTitle = "", url = "";
    /**
     * paymentSuccess stays false unless a checkout navigation to a "success" path sets it.
     */
    private boolean fromCheckout = false, paymentSuccess = false;
    private RelativeLayout rl_main;
    private ImageView iv_bg;
    private View toolbar, loader, toolbar_divider;
    private TextView txt_title;
    private ImageView iv_back;
    private View error_view;
    private ImageView iv_error;
    private TextView txt_error_title, txt_error_msg;
    private MaterialButton btn_error_cta;
    private SwipeRefreshLayout refresh;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(WebViewActivity.this);
        setContentView(R.layout.activity_web_view);
        // The enter animation is set right after setContentView, and the exit animations in
        // closeWebView and onBackPressed reverse this slide.
        this.overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        //--------------Variables Declaration-----------
        mContext = this;

        //--------------Get Intent Data-----------
        getIntentData();

        //--------------UI Initialization-----------
        initUI();

        //--------------On Click Listener-----------
        setClickListener();

        //--------------Set UI Settings-----------
        setUiSettings();

        //--------------Set Labels-----------
        setLabels();

        //--------------Load Url-----------
        webview.loadUrl(url);
    }

    /**
     * Extras are read only when present; an extra that is present but null still overwrites the
     * empty default with null.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("navTitle")) {
            navTitle = getIntent().getStringExtra("navTitle");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);
        loader = findViewById(R.id.loader);
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);
        refresh = findViewById(R.id.refresh);
        webview = findViewById(R.id.webview);
        // JavaScript is enabled before any listener or load runs, so the first page can use
        // scripts.
        webview.getSettings().setJavaScriptEnabled(true);
    }

    private void setClickListener() {

        iv_back.setOnClickListener(view -> onBackPressed());

        // Pull-to-refresh and the error button both reload the URL from the intent, not the page
        // currently shown.
        refresh.setOnRefreshListener(() -> {
            webview.loadUrl(url);
        });

        btn_error_cta.setOnClickListener(view -> {
            webview.loadUrl(url);
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner turns on for every page start, including redirects and the
                // about:blank page that showErrorMsg loads.
                refresh.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // about:blank is loaded only to clear the content behind the error panel, so when
                // it finishes only the spinner stops and the error panel stays visible. Any other
                // page that finishes hides the error panel and the loader.
                if ("about:blank".equals(url)) {
                    refresh.setRefreshing(false);
                } else {
                    hideErrorMsg();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images or scripts are ignored, so only a failed main
                // page replaces the content with the error panel.
                if (!request.isForMainFrame()) {
                    return;
                }
                showErrorMsg(R.drawable.error_server,
                        Objects.requireNonNull(Constants.getInstance()).getLabel(1, getString(R.string.SERVERTITLE)),
                        Objects.requireNonNull(Constants.getInstance()).getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                        Objects.requireNonNull(Constants.getInstance()).getLabel(1, getString(R.string.ERRORCTA)));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback has no request to check, so any error it reports shows the
                // error panel.
                showErrorMsg(R.drawable.error_server,
                        Objects.requireNonNull(Constants.getInstance()).getLabel(1, getString(R.string.SERVERTITLE)),
                        Objects.requireNonNull(Constants.getInstance()).getLabel(1, getString(R.string.SERVERDESCRIPTION)),
                        Objects.requireNonNull(Constants.getInstance()).getLabel(1, getString(R.string.ERRORCTA)));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The path is checked for "success" before "cancel", so a path such as
                // "/pay/success/cancel" counts as a success. Paths that contain neither word load
                // as normal.
                if (fromCheckout) {
                    if (request.getUrl().getPath() != null && request.getUrl().getPath().contains("success")) {
                        paymentSuccess = true;
                        closeWebView();
                    } else if (request.getUrl().getPath() != null && request.getUrl().getPath().contains("cancel")) {
                        paymentSuccess = false;
                        closeWebView();
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same checkout check as the request-based overload, for WebView versions that
                // call this string form.
                Uri uri = Uri.parse(url);
                if (fromCheckout && uri != null) {
                    if (uri.getPath() != null && uri.getPath().contains("success")) {
                        paymentSuccess = true;
                        closeWebView();
                    } else if (uri.getPath() != null && uri.getPath().contains("cancel")) {
                        paymentSuccess = false;
                        closeWebView();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void setUiSettings() {
        // Objects.requireNonNull throws a NullPointerException here if Constants has no instance
        // yet, so the settings must be loaded before this screen opens.
        Utility.getInstance().setMediaData(iv_bg, "1", Objects.requireNonNull(Constants.getInstance()).getUiSettings().getGeneralSetting().getAppBackgroundColor());
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        toolbar_divider.setBackgroundColor(Color.parseColor(Objects.requireNonNull(Constants.getInstance()).getUiSettings().getReviewProduct().getNavDividerColor()));
    }

    private void setLabels() {
        // A blank title hides the whole toolbar, which also hides the back button. The hardware
        // back key still works through onBackPressed.
        if (Utility.getInstance().isBlankString(navTitle)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        txt_title.setText(navTitle);
    }

    /**
     * A null button_label hides the retry button. Any non-null label, even an empty one, shows it.
     */
    private void showErrorMsg(int res_id, String error_title, String error_msg, String button_label) {
        hideErrorMsg();
        iv_error.setImageResource(res_id);
        txt_error_title.setText(error_title);
        txt_error_msg.setText(error_msg);

        if (button_label == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(button_label);
        }
        // Loading about:blank clears the failed page, and onPageFinished then stops the spinner
        // without hiding this panel.
        webview.loadUrl("about:blank");
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Also hides the loader view, which nothing in this class shows, and stops the swipe spinner.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }

    /**
     * This always returns RESULT_OK, so callers must read the "paymentSuccess" extra to tell
     * success from cancel.
     */
    public void closeWebView() {
        setResult(RESULT_OK, new Intent().putExtra("paymentSuccess", paymentSuccess));
        finish();
        this.overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and only leaves the screen once there is
        // nothing to go back to.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            // Only checkout launches set a result on back. It carries the current flag, which is
            // false unless a success path already set it.
            if (fromCheckout) {
                setResult(RESULT_OK, new Intent().putExtra("paymentSuccess", paymentSuccess));
            }
            super.onBackPressed();
            this.overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }
}
