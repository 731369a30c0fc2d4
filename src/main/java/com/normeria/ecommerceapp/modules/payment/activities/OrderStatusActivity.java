/*
 * Shows an order-confirmation screen and logs a purchase event to Firebase Analytics while its
 * views are being set up. onCreate applies localisation, inflates the layout, then binds views,
 * wires clicks, styles views from the create-order UI settings in Constants, and fills labels
 * looked up with id 15. Every way out of the screen starts DashboardActivity and calls
 * finishAffinity: the clear icon, the continue button, system back and the view-orders link. Only
 * the view-orders path adds the extra "openMyOrdersFlag" set to true.
 */
package com.normeria.ecommerceapp.modules.payment.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class OrderStatusActivity extends AppCompatActivity {

    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RelativeLayout rl_main;
    private ImageView iv_bg;
    private View toolbar, toolbar_divider;
    private ImageView iv_back, iv_img;
    private TextView txt_title, tv_title, tv_description, tv_view_orders;
    private MaterialButton btn_continue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so whatever it sets up is in place before the layout is
        // inflated.
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_order_status);
        overridePendingTransition(R.anim.animation_slide_right_center,R.anim.animation_stable);

        // Must be set before initUI, which passes mContext to FirebaseAnalytics.getInstance; the
        // click handlers also build their Intents from it.
        mContext = this;
        // initUI has to run first because the three calls after it dereference the view fields it
        // assigns.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    private void initUI(){
        rl_main = findViewById(R.id.rl_main);
        iv_bg = findViewById(R.id.iv_bg);
        //toolbar
        toolbar = findViewById(R.id.toolbar);
        iv_back = toolbar.findViewById(R.id.iv_back);
        // The toolbar's back slot shows a clear icon, since leaving this screen goes to the
        // dashboard instead of the previous screen.
        iv_back.setImageResource(R.drawable.ic_clear);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);

        //layout
        iv_img = findViewById(R.id.iv_img);
        iv_img.setImageResource(R.drawable.order_success);
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        tv_view_orders = findViewById(R.id.tv_view_orders);
        btn_continue = findViewById(R.id.btn_continue);

// Get the Analytics instance
 mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        // Declare the data to be logged
        Bundle item1 = new Bundle();
        // Each item is a Bundle keyed by FirebaseAnalytics.Param constants; all values here are
        // fixed literals written in this method.
        item1.putString(FirebaseAnalytics.Param.ITEM_ID, "sku1234");
        item1.putString(FirebaseAnalytics.Param.ITEM_NAME, "Donut Friday Scented T-Shirt");
        item1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Apparel/Men/Shirts");
        item1.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Blue");
        item1.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google");
        // PRICE is stored as a double and QUANTITY as a long, so each value goes in with the put
        // method for its type.
        item1.putDouble(FirebaseAnalytics.Param.PRICE, 29.99);
        item1.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        item1.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        Bundle item2 = new Bundle();
        item2.putString(FirebaseAnalytics.Param.ITEM_ID, "sku5678");
        item2.putString(FirebaseAnalytics.Param.ITEM_NAME, "Android Workout Capris");
        item2.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Apparel/Women/Pants");
        item2.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Black");
        item2.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google");
        item2.putDouble(FirebaseAnalytics.Param.PRICE, 39.99);
        item2.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        item2.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        // The item Bundles go into an ArrayList because Bundle is Parcelable, which lets
        // putParcelableArrayList store the whole list under ITEMS.
        ArrayList<Bundle> items = new ArrayList<Bundle>();
        items.add(item1);
        items.add(item2);

        // The event Bundle carries the item list plus transaction-level fields: id, affiliation,
        // value, tax, shipping, currency and coupon.
        Bundle purchase = new Bundle();
        purchase.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        purchase.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345");
        purchase.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store - Online");
        // VALUE, TAX and SHIPPING are sent exactly as given; no code here adds them up or derives
        // them from the item prices.
        purchase.putDouble(FirebaseAnalytics.Param.VALUE, 37.39);
        purchase.putDouble(FirebaseAnalytics.Param.TAX, 2.85);
        purchase.putDouble(FirebaseAnalytics.Param.SHIPPING, 5.34);
        purchase.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        purchase.putString(FirebaseAnalytics.Param.COUPON, "SUMMER2017");

// Log the event
        mFirebaseAnalytics.logEvent("ecommerce_purchase", purchase);

    }

    private void setClickListener(){
        // The clear icon calls the overridden onBackPressed below, so it also leads to the
        // dashboard.
        iv_back.setOnClickListener(v -> onBackPressed());
        tv_view_orders.setOnClickListener(v -> {
            // Opens the dashboard with openMyOrdersFlag true, then finishAffinity finishes this
            // activity and the ones below it in the task.
            Intent intent = new Intent(mContext, DashboardActivity.class);
            intent.putExtra("openMyOrdersFlag",true);
            startActivity(intent);
            finishAffinity();
        });
        // Continue shopping uses the same path as back: a fresh dashboard with no extra.
        btn_continue.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * All styling values come from getCreateOrderUISettings; Color.parseColor throws
     * IllegalArgumentException if a colour string cannot be parsed.
     */
    private void setUiSettings(){
        // Passes the fixed media type "1", with the create-order background colour as the media
        // data.
        Utility.getInstance().setMediaData(iv_bg,"1",Constants.getInstance().getUiSettings().getCreateOrderUISettings().getBackgroundColor());
        // Only the toolbar, its icon and its title are passed; the remaining five arguments are
        // null.
        Utility.getInstance().setToolbarUI(toolbar,iv_back,txt_title,null,null,null,null,null);
        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getCreateOrderUISettings().getNavDividerColor()));

        Utility.getInstance().setTextViewUI(tv_title
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getTitle().getFontSize()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getTitle().getTextColor()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getTitle().getFont());

        Utility.getInstance().setTextViewUI(tv_description
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getDescription().getFontSize()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getDescription().getTextColor()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getDescription().getFont());

        Utility.getInstance().setTextViewUI(tv_view_orders
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getViewOrder().getFontSize()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getViewOrder().getTextColor()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getViewOrder().getFont());


        Utility.getInstance().setButtonUI(btn_continue
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getButtonContinue().getFontSize()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getButtonContinue().getTextColor()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getButtonContinue().getFont()
                ,Constants.getInstance().getUiSettings().getCreateOrderUISettings().getButtonContinue().getBackgroundColor()
                ,false);
    }

    /**
     * Every label is fetched with getLabel, using id 15 and the text of a string resource.
     */
    private void setLabels(){
        txt_title.setText(Constants.getInstance().getLabel(15,getString(R.string.CONFIRMATION)));
        tv_title.setText(Constants.getInstance().getLabel(15,getString(R.string.SUCCESSTITLE)));
        // The description is the label, one space, then the email returned by getUserData, so user
        // data must be loaded before this screen opens.
        tv_description.setText(String.format("%s %s", Constants.getInstance().getLabel(15, getString(R.string.SUCCESSDESCRIPTION)),Constants.getInstance().getUserData().getEmail()));
        tv_view_orders.setText(Constants.getInstance().getLabel(15,getString(R.string.VIEWORDER)));
        btn_continue.setText(Constants.getInstance().getLabel(15,getString(R.string.CONTINUESHOPPING)));
    }


    /**
     * Does not call super: it starts DashboardActivity and clears the task's activities with
     * finishAffinity, so back never returns to the screens that led here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext,DashboardActivity.class);
        startActivity(intent);
        finishAffinity();
    }
}
