/*
 * Shows a searchable list of countries from the country settings in Constants and returns the
 * chosen entry to the starting screen. onCreate reads the showAddressData extra first, because
 * initUi uses it to pick either the address list or the country list and passes it to
 * CountryAdapter, which then picks which code to show on each row. Typing in the search field runs
 * the adapter's filter. A row tap looks up the tapped position in the adapter's filtered list and
 * sends back that entry's code, country code and flag as extras with RESULT_OK, then closes with
 * the slide-out animation. Colours come from both the country UI settings and the shared
 * navigation settings.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.adapters.CountryAdapter;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/**
 * This Class use to implement search country(phone code) code in RecyclerView Adapter
 */

public class SelectCountryActivity extends AppCompatActivity implements
        OnRecyclerClickListener {

    private Context mContext;
    private RecyclerView recycler_country;
    /**
     * Passed to the adapter so that row taps come back to onRecyclerClick in this activity.
     */
    private OnRecyclerClickListener onClick = this;
    private CountryAdapter adapter_country;
    private RelativeLayout rl_main;
    private ImageView iv_back, iv_clear;
    private RelativeLayout rl_header;
    private EditText et_search;
    private View view_divider;
    private UiSettingsBean.Country countryData;
    /**
     * The adapter keeps this same object as its full, unfiltered list.
     */
    private ArrayList<UiSettingsBean.Country.CountryData> list;
    /**
     * Stays false when the starting Intent has no showAddressData extra.
     */
    private boolean showAddressData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_select_country);
        // Enter animation; onBackPressed plays the matching exit animation.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext = this;

        // Order matters: initUi reads showAddressData, so getIntentData must run first, and the
        // listener and styling steps need the views, countryData and adapter that initUi sets up.
        getIntentData();
        initUi();
        setClickListener();
        setUiSettings();
        setLabels();
    }

    /**
     * Method for get intent data
     */
    private void getIntentData() {
        showAddressData = getIntent().getBooleanExtra("showAddressData", false);
    }

    // Initialize the ui views
    private void initUi() {
        rl_main = findViewById(R.id.rl_main);
        rl_header = findViewById(R.id.rl_header);
        iv_back = findViewById(R.id.iv_back);
        et_search = findViewById(R.id.et_search);
        iv_clear = findViewById(R.id.iv_clear);
        view_divider = findViewById(R.id.view_divider);

        // Kept in a field because setUiSettings reads its UI settings again later.
        countryData = Constants.getInstance().getCountry();
        recycler_country = findViewById(R.id.recycler_country);

        // addAll fills a new list with the chosen entries, so the adapter does not hold the
        // settings list object itself.
        list = new ArrayList<>();
        if (showAddressData) {
            list.addAll(countryData.getAddressData());
        } else {
            list.addAll(countryData.getCountryData());
        }
        adapter_country = new CountryAdapter(mContext, list, countryData.getCountryUISettings(), onClick, showAddressData);
        recycler_country.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_country.setAdapter(adapter_country);
    }

    private void setClickListener() {
        iv_back.setOnClickListener(view -> onBackPressed());
        // Setting empty text fires onTextChanged, and the filter returns the full list for an
        // empty query, so this both clears the field and restores every row.
        iv_clear.setOnClickListener(view -> et_search.setText(""));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Android's Filter runs the matching off the UI thread and then publishes the
                // result, so the list on screen changes a moment after the keystroke.
                adapter_country.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // Apply colors, fonts and header shadow from the UI settings
    private void setUiSettings() {
        // Every colour string in these settings must be a format Color.parseColor accepts, or the
        // call throws IllegalArgumentException.
        rl_main.setBackgroundColor(Color.parseColor(countryData.getCountryUISettings().getBackgroundColor()));
        rl_header.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getBackgroundColor()));
        iv_back.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getBackButtonColor()));
        Utility.getInstance().setEditTextUI(et_search, null, countryData.getCountryUISettings().getSearchTitle().getFontSize(), countryData.getCountryUISettings().getSearchTitle().getTextColor(), countryData.getCountryUISettings().getSearchTitle().getFont());
        iv_clear.setColorFilter(Color.parseColor(countryData.getCountryUISettings().getClearImageColor()));
        view_divider.setBackgroundColor(Color.parseColor(countryData.getCountryUISettings().getNavDividerColor()));
        // Only the value "1", in any case, gives the header a raised shadow; any other value keeps
        // it flat.
        if (countryData.getCountryUISettings().getIsShadow().equalsIgnoreCase("1")) {
            rl_header.setElevation(getResources().getDimension(R.dimen._4sdp));
        } else {
            rl_header.setElevation(0);
        }
    }

    // Set Labels
    private void setLabels() {
        et_search.setHint(Constants.getInstance().getLabel(11, getString(R.string.SEARCHPLACEHOLDER)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs both when the back arrow is pressed and after a row is chosen, so the exit
        // animation plays in both cases.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    public void onRecyclerClick(EnumClicks click, View view, int... arg) {
        switch (click) {
            case CELL_CLICK:
                // arg[0] is the row position from CountryAdapter, which counts positions in the
                // filtered list. For example, if a search leaves two rows and the second is
                // tapped, this reads getFilteredList().get(1), not the entry at index 1 of the
                // full list.
                setResult(RESULT_OK, new Intent().putExtra("country", adapter_country.getFilteredList().get(arg[0]).getCode())
                        .putExtra("countryCode", adapter_country.getFilteredList().get(arg[0]).getCountryCode())
                        .putExtra("countryFlag", adapter_country.getFilteredList().get(arg[0]).getCountryFlag()));
                // setResult runs before the activity finishes, so the result goes back with it.
                onBackPressed();
                break;
        }
    }
}
