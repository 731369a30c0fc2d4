/*
 * Shows a title and HTML-formatted text, both read from the launching intent, under a themed
 * toolbar. The screen slides in on entry and slides back out when closed. onCreate runs a fixed
 * sequence: read the extras, find the views, attach listeners, apply UI settings, then set the
 * text.
 */
package com.normeria.ecommerceapp.modules.dashboard.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

public class HtmlTextActivity extends AppCompatActivity {
    private Context mContext;

    /**
     * Both default to an empty string, so a missing extra still gives setLabels and fromHtml a
     * non-null value.
     */
    private String navTitle="",data="";

    private RelativeLayout rl_main;
    private ImageView iv_bg,iv_back;
    private View toolbar,toolbar_divider;
    private TextView txt_title,tv_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because initUI must find the views before the listener,
        // settings and labels steps touch them.
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_html_text);
        overridePendingTransition(R.anim.animation_slide_right_center,R.anim.animation_stable);

        mContext=this;
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }
    private void getIntentData(){
        if(getIntent().hasExtra("navTitle")){
            navTitle=getIntent().getStringExtra("navTitle");
        }
        if(getIntent().hasExtra("data")){
            data=getIntent().getStringExtra("data");
        }
    }
    private void initUI(){
        rl_main=findViewById(R.id.rl_main);
        iv_bg=findViewById(R.id.iv_bg);
        toolbar=findViewById(R.id.toolbar);
        iv_back=toolbar.findViewById(R.id.iv_back);
        txt_title=toolbar.findViewById(R.id.txt_title);
        toolbar_divider=toolbar.findViewById(R.id.toolbar_divider);
        tv_data=findViewById(R.id.tv_data);
    }
    private void setClickListener(){
        iv_back.setOnClickListener(view -> onBackPressed());
    }
    private void setUiSettings(){

        // The background image view is filled from the app background colour in the general UI
        // settings.
        Utility.getInstance().setMediaData(iv_bg,"1",
                Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor());

        Utility.getInstance().setToolbarUI(toolbar,iv_back,txt_title,null,null,null,
                null,null);

        // The divider colour comes from the review-product settings, and Color.parseColor needs a
        // form such as "#RRGGBB".
        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getReviewProduct().getNavDividerColor()));

    }
    private void setLabels(){
        // A blank title hides the whole toolbar, back button included, so only system back closes
        // the screen.
        if(Utility.getInstance().isBlankString(navTitle)){
            toolbar.setVisibility(View.GONE);
        }else{
            toolbar.setVisibility(View.VISIBLE);
        }
        txt_title.setText(navTitle);
        // Legacy mode separates block-level HTML elements with blank lines.
        tv_data.setText(HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
    @Override
    public void onBackPressed() {
        // The transition is set after super so the reverse slide replaces the default exit
        // animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable,R.anim.animation_slide_center_right);
    }
}
