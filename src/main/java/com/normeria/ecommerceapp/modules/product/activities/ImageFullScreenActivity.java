/*
 * Shows a product's images full screen in a ViewPager, opening at the image index passed in.
 * getIntentData reads the extras uiSettings, list and currentPosition before initUI and
 * setUiSettings use them. The back circle and indicator dot colours come from the passed
 * uiSettings; the screen background comes from the app-wide general settings.
 */
package com.normeria.ecommerceapp.modules.product.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_image.beans.ComponentProductImageBean;
import com.normeria.ecommerceapp.modules.product.adapters.ViewPagerProductImageFullScreenAdapter;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ImageFullScreenActivity extends AppCompatActivity {

    private Context mContext;
    private ComponentProductImageBean.ProductImageUISettings uiSettings;
    private ArrayList<ComponentProductImageBean.ProductImageData.ProductImageList> list;
    /**
     * Stays 0 when the extra is absent, so the pager opens at the first image.
     */
    private int currentPosition;

    private RelativeLayout rl_main, rl_back;
    private ImageView iv_back;
    private ViewPager vp_product_image;
    private CircleIndicator vp_indicator;
    private ViewPagerProductImageFullScreenAdapter viewPagerProductImageFullScreenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_image_full_screen);
        overridePendingTransition(R.anim.animation_slide_right_center,R.anim.animation_stable);

        mContext = this;
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
    }

    private void getIntentData() {
        if (getIntent().hasExtra("uiSettings"))
            uiSettings = (ComponentProductImageBean.ProductImageUISettings) getIntent().getSerializableExtra("uiSettings");

        // The cast is unchecked; if the extra is absent, list stays null and is handed to the
        // adapter as it is.
        if (getIntent().hasExtra("list"))
            list = (ArrayList<ComponentProductImageBean.ProductImageData.ProductImageList>) getIntent().getSerializableExtra("list");

        if (getIntent().hasExtra("currentPosition"))
            currentPosition = getIntent().getIntExtra("currentPosition",0);
    }

    private void initUI(){
        rl_main = findViewById(R.id.rl_main);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        vp_product_image = findViewById(R.id.vp_product_image);
        vp_indicator = findViewById(R.id.vp_indicator);

        viewPagerProductImageFullScreenAdapter = new ViewPagerProductImageFullScreenAdapter(mContext, list);
        vp_product_image.setAdapter(viewPagerProductImageFullScreenAdapter);
        // Called after setAdapter so the adapter's pages exist when the start position is applied.
        vp_product_image.setCurrentItem(currentPosition);
    }

    private void setClickListener() {
        rl_back.setOnClickListener(v -> onBackPressed());
    }

    /**
     * uiSettings must have been passed in; without it the tint and indicator calls below throw a
     * NullPointerException.
     */
    private void setUiSettings(){
        //rl_main UI Settings
        rl_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getAppBackgroundColor()));
        //toolbar UI Settings
        Utility.getInstance().setToolbarUI(null, iv_back, null, null, null, null, null, null);
        //rl_back UI Settings
        rl_back.getBackground().setTint(Color.parseColor(uiSettings.getLikeProductCircleImageColor()));
        //vp_indicator UI Settings
        vp_indicator.tintIndicator(Color.parseColor(uiSettings.getActiveImageDotColor()),
                Color.parseColor(uiSettings.getInactiveImageDotColor()));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the entry animation, sliding this screen back out to the right.
        overridePendingTransition(R.anim.animation_stable,R.anim.animation_slide_center_right);
    }

}
