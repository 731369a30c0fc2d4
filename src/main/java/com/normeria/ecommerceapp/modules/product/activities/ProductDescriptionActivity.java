/*
 * Shows a product's description as a row of header tabs above a content area, filled from one
 * network call keyed by the URL passed in the launching intent. On a successful response the tab
 * list is replaced, the first tab is marked selected and its content is drawn. Header taps come
 * back through onRecyclerClick, which moves the selection and redraws the content area. Each tab
 * shows exactly one of three content kinds: a web page, an HTML description or an attribute list.
 * No network or a server failure shows an error view whose button retries the call, while a
 * non-success status shows the response message with that button hidden.
 */
package com.normeria.ecommerceapp.modules.product.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.product.adapters.ProductDescriptionContentAdapter;
import com.normeria.ecommerceapp.modules.product.adapters.ProductDescriptionHeaderAdapter;
import com.normeria.ecommerceapp.modules.product.beans.ProductDescriptionBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ProductDescriptionActivity extends AppCompatActivity implements OnRecyclerClickListener {

    private Context mContext;
    /**
     * Both adapters receive this listener, so their clicks arrive in onRecyclerClick.
     */
    private OnRecyclerClickListener onClick = this;

    private View toolbar, toolbar_divider, loader, error_view, view_header_divider;
    private ImageView iv_back, iv_bg, iv_error;
    private TextView txt_title, txt_error_title, txt_error_msg, txt_content;
    private MaterialButton btn_error_cta;
    private LottieAnimationView iv_loader;
    private RecyclerView recycler_header, recycler_content;
    private RelativeLayout rl_main, rl_container;
    private WebView web_view;

    private ArrayList<ProductDescriptionBean.Component> list_header;
    private ArrayList<ProductDescriptionBean.Component.Data.Attributes> list_content;
    private ProductDescriptionHeaderAdapter adapter_header;
    private ProductDescriptionContentAdapter adapter_content;

    /**
     * Set only when the WebView finishes loading a page, and never cleared in this class. A link
     * tab opened before that point calls loadUrl again, and after it every link tab keeps the page
     * already loaded.
     */
    private boolean isFlixMediaLoaded = false;
    /**
     * Stays empty when the intent has no "url" extra, and is sent as-is to productDescription_api.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_product_description);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // The intent must be read before the API call, which sends url. initUI must run before the
        // listener and UI setup steps, because they use the views it looks up.
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        callProductDescriptionApi(true);
    }

    private void getIntentData() {
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = findViewById(R.id.toolbar_divider);
        loader = findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        error_view = findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);
        recycler_header = findViewById(R.id.recycler_header);
        list_header = new ArrayList<>();
        // Each adapter holds the same list instance that this activity clears and refills, so
        // changes are shown with notifyDataSetChanged instead of a new adapter.
        adapter_header = new ProductDescriptionHeaderAdapter(mContext, list_header, onClick);
        recycler_header.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_header.setAdapter(adapter_header);
        view_header_divider = findViewById(R.id.view_header_divider);
        rl_container = findViewById(R.id.rl_container);
        txt_content = findViewById(R.id.txt_content);
        recycler_content = findViewById(R.id.recycler_content);
        list_content = new ArrayList<>();
        adapter_content = new ProductDescriptionContentAdapter(mContext, list_content, onClick);
        recycler_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_content.setAdapter(adapter_content);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isFlixMediaLoaded = true;
            }
        });
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        // Retrying passes true so the loader covers the error view while the call runs.
        btn_error_cta.setOnClickListener(view -> callProductDescriptionApi(true));
    }

    private void setUiSettings() {
        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    private void setGeneralUiSettings(ProductDescriptionBean.GeneralUiSettings generalUiSettings) {
        Utility.getInstance().setMediaData(iv_bg, generalUiSettings.getMediaType(), generalUiSettings.getBackgroundMediaData());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // divider colors must arrive as valid color strings such as "#RRGGBB".
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUiSettings.getNavDividerColor()));
        view_header_divider.setBackgroundColor(Color.parseColor(generalUiSettings.getTabDividerColor()));
    }

    private void setLabels() {
        txt_title.setText(Constants.getInstance().getLabel(5, getString(R.string.PRODUCTDETAILS)));
    }

    private void callProductDescriptionApi(boolean isProgress) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // With false the loader is not shown, but any visible error view stays. The calls in
            // this class always pass true.
            if (isProgress) showLoader();
            APIService.getInstance().getBaseUrl().productDescription_api(url).enqueue(new APICallBack<ProductDescriptionBean>() {
                @Override
                protected void onSuccess(ProductDescriptionBean responseBean) {
                    // Any status other than the success code goes to the else branch, which shows
                    // the server's message.
                    if (responseBean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        hideErrorMsg();
                        setGeneralUiSettings(responseBean.getGeneralUISettings());
                        adapter_header.setGeneralUiSettings(responseBean.getGeneralUISettings());
                        // Clearing first means a retry or repeat success replaces the previous
                        // tabs instead of appending to them.
                        list_header.clear();
                        list_header.addAll(responseBean.getComponent());
                        // With an empty component list no tab is selected and the content area
                        // keeps whatever it last showed.
                        if (list_header.size() > 0) {
                            // The flag is set before notifyDataSetChanged so the header draws the
                            // first tab as selected on the same pass.
                            list_header.get(0).getData().setSelected(true);
                            showContent(list_header.get(0).getData(), list_header.get(0).getUiSetting());
                        }
                        adapter_header.notifyDataSetChanged();
                    } else {
                        // A null button text hides the retry button, so this error only offers
                        // leaving the screen. The description line is left empty.
                        showErrorMsg(R.drawable.error_data, responseBean.getMessage(), "", null);
                    }
                }

                @Override
                protected void onFailure(String failureTitle, String failureDesc) {
                    // The failure title and description passed to this callback are not shown. The
                    // texts come from the string resources through Constants labels instead.
                    showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                }
            });
        } else {
            showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
        }
    }

    private void showLoader() {
        // hideErrorMsg also hides the loader, so the loader is switched on again right after. This
        // keeps the error and loader from showing together.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg(int image, String title, String desc, String btnTxt) {
        // Hiding first swaps out a running loader, so the spinner and the error never overlap.
        hideErrorMsg();
        iv_error.setImageResource(image);
        txt_error_title.setText(title);
        txt_error_msg.setText(desc);
        if (btnTxt == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(btnTxt);
        }
        // Clearing the header removes the tabs while the error shows. The content area below is
        // not cleared.
        list_header.clear();
        adapter_header.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }

    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
    }

    private void showContent(ProductDescriptionBean.Component.Data data, ProductDescriptionBean.Component.UiSetting uiSetting) {
        // The tab's background is applied before the content kind is chosen, so every kind uses
        // it.
        rl_container.setBackgroundColor(Color.parseColor(uiSetting.getBackground()));
        // The branches run in order: link, then description, then attributes. For example, a tab
        // with both a link and a description shows only the web view. A blank or null value passes
        // to the next branch.
        if (data.getLink() != null && !Utility.getInstance().isBlankString(data.getLink())) {
            // the web page is loaded only once and kept for later tab switches
            if (!isFlixMediaLoaded) {
                web_view.loadUrl(data.getLink());
            }
            txt_content.setVisibility(View.GONE);
            recycler_content.setVisibility(View.GONE);
            web_view.setVisibility(View.VISIBLE);
        } else if (data.getDesc() != null && !Utility.getInstance().isBlankString(data.getDesc())) {
            // HtmlCompat turns the description's HTML into styled text. Legacy mode separates
            // block elements with blank lines.
            txt_content.setText(HtmlCompat.fromHtml(data.getDesc(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            Utility.getInstance().setTextViewUI(txt_content, uiSetting.getDesc().getFontSize(), uiSetting.getDesc().getTextColor(), uiSetting.getDesc().getFont());
            txt_content.setVisibility(View.VISIBLE);
            recycler_content.setVisibility(View.GONE);
            web_view.setVisibility(View.GONE);
        } else {
            // This branch runs whenever there is no link or description, even when the attribute
            // list is empty, which leaves an empty list on screen.
            adapter_content.setUiSettings(uiSetting);
            list_content.clear();
            list_content.addAll(data.getAttributes());
            adapter_content.notifyDataSetChanged();
            txt_content.setVisibility(View.GONE);
            recycler_content.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation reverses the slide-in set in onCreate.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks type, View view, int... position) {
        // Only CELL_CLICK is handled. Every other click type falls through and does nothing.
        switch (type) {
            case CELL_CLICK:
                // All flags are cleared before one is set, so exactly one tab is selected
                // afterwards.
                for (ProductDescriptionBean.Component bean : list_header) {
                    bean.getData().setSelected(false);
                }
                // position[0] is the tapped tab's index, and any further varargs values are
                // ignored. Tapping the third tab gives 2, which selects list_header.get(2),
                // scrolls the header to it and shows its content.
                list_header.get(position[0]).getData().setSelected(true);
                adapter_header.notifyDataSetChanged();
                recycler_header.smoothScrollToPosition(position[0]);
                showContent(list_header.get(position[0]).getData(), list_header.get(position[0]).getUiSetting());
                break;
        }
    }
}
