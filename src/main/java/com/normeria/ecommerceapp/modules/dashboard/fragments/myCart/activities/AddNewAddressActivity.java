/*
 * Shows a form for entering a delivery address, pre-filled when the launching intent carries a
 * serialized address under "address", and sends it to the add-address endpoint. onCreate runs the
 * setup steps in a fixed order: it finds the views, wires the listeners, applies colors and fonts
 * from the remote UI settings, sets the backend labels and then fills the starting values. Every
 * step after initUI uses the fields that initUI assigns. Tapping the location card checks
 * permission, then the device location settings, then asks the network provider for one fix and
 * reverse-geocodes it into the road, zip, state and city fields. Saving first copies the trimmed
 * field text into the string fields in validation, and callAddAddressApi then sends those strings
 * plus selectedAddressId, closing with RESULT_OK when the server reports success.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.SelectAddressBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;
import com.normeria.ecommerceapp.utils.alerter.Alerter;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

// ------------------------ Addnew address activity -------------------------------
// This activity is common for both
// 1. Add address - > when called with _addresssBundle = null
// 2. Edit address - > when called with filled _addressBUndle
public class AddNewAddressActivity extends AppCompatActivity {
    /**
     * Holds the activity itself. Listeners cast it back to Activity when Play services tasks need
     * an activity to scope their callbacks.
     */
    private Context mContext;

    private View toolbar, loader, loader_my_location, toolbar_divider, view_name_underline, view_last_name_underline, view_flat_underline;
    private View view_road_underline, view_building_underline, view_form_partition, view_city_underline, view_state_underline, view_zipcode_underline;
    private View view_block_underline, view_country_underline;

    private ImageView iv_back, iv_location_icon;
    private TextView txt_title, txt_use_my_location, txt_tap_to_autofill, tv_name, tv_last_name, tv_block, tv_road, tv_building;
    private TextView tv_flat, tv_city, tv_state, tv_zipcode, tv_country, tv_address_type;
    private CheckBox cb_home, cb_work;
    private LottieAnimationView iv_loader, iv_loader_my_location;

    private EditText et_name, et_last_name, et_flat, et_zipcode, et_country, et_city, et_state, et_block, et_road, et_building;

    private MaterialCardView cv_location;

    private LinearLayout ll_main, ll_address_type;
    private RelativeLayout rl_use_my_location, rl_form_main;
    private MaterialButton btn_save;

    /**
     * These strings are only filled by validation() and are read by callAddAddressApi(), so they
     * hold the values from the most recent save attempt. selectedAddressId stays empty when adding
     * an address and gets the stored id in setValues when editing.
     */
    private String name = "", lastname = "", block = "", road = "", building = "", flat = "", city = "",
            state = "", zipcode = "", country = "", addressType = "", selectedAddressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_addnew_address);
        // The entry uses a slide-in from the right. onBackPressed plays the matching slide-out so
        // that opening and closing look symmetric.
        this.overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        // initUI must come first because every later step dereferences the view fields. setValues
        // runs after setLabels so that in edit mode its UPDATE text replaces the SAVE text that
        // setLabels puts on btn_save.
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        setValues();
    }

    // UI initialization through find view by id
    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar children are looked up inside the toolbar view rather than the whole layout,
        // which scopes the lookup to that container.
        iv_back = toolbar.findViewById(R.id.iv_back);
        txt_title = toolbar.findViewById(R.id.txt_title);
        toolbar_divider = toolbar.findViewById(R.id.toolbar_divider);

        loader = findViewById(R.id.loader);
        // The id iv_loader exists both in loader and in loader_my_location. Each lookup is
        // therefore scoped to its own container, so the two fields get different animation views
        // (see the lookup into loader_my_location below).
        iv_loader = loader.findViewById(R.id.iv_loader);

        ll_main = findViewById(R.id.ll_main);

        // Use my location
        rl_use_my_location = findViewById(R.id.rl_use_my_location);
        iv_location_icon = findViewById(R.id.iv_location_icon);
        txt_use_my_location = findViewById(R.id.txt_use_my_location);
        loader_my_location = findViewById(R.id.loader_my_location);
        iv_loader_my_location = loader_my_location.findViewById(R.id.iv_loader);

        // Autofill
        txt_tap_to_autofill = findViewById(R.id.txt_tap_to_autofill);
        view_form_partition = findViewById(R.id.view_form_partition);

        cv_location = findViewById(R.id.cv_location);

        rl_form_main = findViewById(R.id.rl_form_main);

        // First name
        tv_name = findViewById(R.id.tv_name);
        et_name = findViewById(R.id.et_name);
        view_name_underline = findViewById(R.id.view_name_underline);

        // Last name
        tv_last_name = findViewById(R.id.tv_last_name);
        et_last_name = findViewById(R.id.et_last_name);
        view_last_name_underline = findViewById(R.id.view_last_name_underline);

        // Block
        tv_block = findViewById(R.id.tv_block);
        et_block = findViewById(R.id.et_block);
        view_block_underline = findViewById(R.id.view_block_underline);

        // Road
        tv_road = findViewById(R.id.tv_road);
        et_road = findViewById(R.id.et_road);
        view_road_underline = findViewById(R.id.view_road_underline);

        // Building
        tv_building = findViewById(R.id.tv_building);
        et_building = findViewById(R.id.et_building);
        view_building_underline = findViewById(R.id.view_building_underline);

        // Flat
        tv_flat = findViewById(R.id.tv_flat);
        et_flat = findViewById(R.id.et_flat);
        view_flat_underline = findViewById(R.id.view_flat_underline);

        // City
        tv_city = findViewById(R.id.tv_city);
        et_city = findViewById(R.id.et_city);
        view_city_underline = findViewById(R.id.view_city_underline);

        // State
        tv_state = findViewById(R.id.tv_state);
        et_state = findViewById(R.id.et_state);
        view_state_underline = findViewById(R.id.view_state_underline);

        // Zipcode
        tv_zipcode = findViewById(R.id.tv_zipcode);
        et_zipcode = findViewById(R.id.et_zipcode);
        view_zipcode_underline = findViewById(R.id.view_zipcode_underline);

        // Country
        tv_country = findViewById(R.id.tv_country);
        et_country = findViewById(R.id.et_country);
        view_country_underline = findViewById(R.id.view_country_underline);

        // Address type
        tv_address_type = findViewById(R.id.tv_address_type);
        ll_address_type = findViewById(R.id.ll_address_type);
        cb_home = findViewById(R.id.cb_home);
        cb_work = findViewById(R.id.cb_work);
        // The address type label and checkboxes start hidden, and nothing else in this class makes
        // them visible again.
        tv_address_type.setVisibility(View.GONE);
        ll_address_type.setVisibility(View.GONE);

        btn_save = findViewById(R.id.btn_save);
    }

    // Set on click listeners on UI elements
    private void setClickListener() {

        // Back button action
        iv_back.setOnClickListener(view -> onBackPressed());

        // validation() both checks the fields and copies their trimmed text into the string fields
        // that the API call reads. The request is only sent when every checked field is non-blank.
        btn_save.setOnClickListener(view -> {
            if (validation())
                callAddAddressApi();
        });

        // Country click
        et_country.setOnClickListener(view -> {
            // The country picker only opens when more than one address country is configured. With
            // zero or one, tapping does nothing and the field keeps what setValues put there. The
            // picker result comes back under request code 101 in onActivityResult.
            if (Constants.getInstance().getCountry().getAddressData()!=null && Constants.getInstance().getCountry().getAddressData().size() > 1) {
                Intent i = new Intent(mContext, SelectCountryActivity.class);
                i.putExtra("showAddressData", true);
                startActivityForResult(i, 101);
            }
        });

        // The two checkboxes behave like radio buttons. A click first toggles the box, then these
        // calls force it checked and clear the other one, so tapping an already checked box leaves
        // it checked instead of clearing it.
        cb_home.setOnClickListener(view -> {
            cb_home.setChecked(true);
            cb_work.setChecked(false);
        });

        // This mirrors the home handler, keeping exactly one of the two boxes checked after any
        // tap.
        cb_work.setOnClickListener(view -> {
            cb_work.setChecked(true);
            cb_home.setChecked(false);
        });

        cv_location.setOnClickListener(view -> {
            // The flow continues if either fine or coarse location is granted, but only fine
            // location is requested. The grant arrives in onRequestPermissionsResult under code
            // 101, which clicks the card again so the flow restarts from this check.
            if ((ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            )) {
                Utility.getInstance().checkPermissions(AddNewAddressActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                return;
            }

            // This asks Play services whether the device settings satisfy a high-accuracy request.
            // Success continues to the location lookup. A resolvable failure shows the system
            // dialog, whose result returns as code 102.
            LocationRequest locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            SettingsClient client = LocationServices.getSettingsClient(mContext);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            // if GPS on
            task.addOnSuccessListener((Activity) mContext, locationSettingsResponse -> {
                // Permission is checked again inside the asynchronous callback, because the
                // location call below requires it at the time it is made.
                if ((ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                )) {
                    Utility.getInstance().checkPermissions(AddNewAddressActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    return;
                }
                // The "use my location" row is swapped for a loader until the lookup ends. Both
                // the normal path and the IOException path below restore the row and hide the
                // loader.
                rl_use_my_location.setVisibility(View.INVISIBLE);
                loader_my_location.setVisibility(View.VISIBLE);
                LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // A single fix is requested from the network provider. Passing a null looper
                // delivers the callback on the calling thread's looper, which here is the thread
                // running the settings success listener.
                mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                    public void onLocationChanged(final Location location) {
                        try {

                            double lat = location.getLatitude(), lon = location.getLongitude();

                            Geocoder gcd = new Geocoder(mContext, Locale.getDefault());
                            // Reverse geocoding asks for at most one result and is a blocking
                            // call. It throws IOException when the lookup cannot be completed,
                            // which the catch below handles by restoring the UI.
                            List<Address> addresses = gcd.getFromLocation(lat, lon, 1);

                            if (addresses != null && addresses.size() > 0) {
                                String address = addresses.get(0).getAddressLine(0), featurename = addresses.get(0).getFeatureName(), zip = addresses.get(0).getPostalCode(),
                                        country = addresses.get(0).getCountryCode(), state = addresses.get(0).getAdminArea(), city = addresses.get(0).getLocality();
                                // Each value is written only when it is non-null, so a partial
                                // result keeps the existing text for the missing parts. For
                                // example, a result with a postal code and no locality replaces
                                // the zip but keeps the typed city. The feature name goes into the
                                // road field.
                                if (featurename != null)
                                    et_road.setText(featurename);
                                if (zip != null)
                                    et_zipcode.setText(zip);
                                if (state != null)
                                    et_state.setText(state);
                                if (city != null)
                                    et_city.setText(city);
                            }

                            rl_use_my_location.setVisibility(View.VISIBLE);
                            loader_my_location.setVisibility(View.GONE);

                        } catch (IOException e1) {
                            e1.printStackTrace();
                            rl_use_my_location.setVisibility(View.VISIBLE);
                            loader_my_location.setVisibility(View.GONE);
                        }
                    }
                    public void onStatusChanged(String s, int i, Bundle bundle) { }
                    public void onProviderEnabled(String s) { }
                    public void onProviderDisabled(String s) { }
                }, null);
            });
            // Only failures that Play services can resolve are acted on. The settings dialog is
            // started with code 102, and a RESULT_OK answer makes onActivityResult click the card
            // again.
            task.addOnFailureListener((Activity) mContext, e -> {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(AddNewAddressActivity.this, 102);
                    } catch (IntentSender.SendIntentException sendEx) {
                    }
                }
            });
        });
    }

    private void setUiSettings() {
        // Every color here comes from the remote address UI settings. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as one missing the leading
        // '#', so these values must be valid color strings.
        ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getBackgroundColor()));

        Utility.getInstance().setToolbarUI(toolbar, iv_back, txt_title, null, null, null, null, null);

        toolbar_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getNavDividerColor()));
        cv_location.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getLocationBoxBackGroundColor()));
        iv_location_icon.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getLocationImageColor()));

        view_form_partition.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getNavDividerColor()));

        rl_form_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getFormColor()));

        // Use my current location
        Utility.getInstance().setTextViewUI(txt_use_my_location, Constants.getInstance().getUiSettings().getAddress().getCurrentLocationText().getFontSize(),
                Constants.getInstance().getUiSettings().getAddress().getCurrentLocationText().getTextColor(),
                Constants.getInstance().getUiSettings().getAddress().getCurrentLocationText().getFont());

        // Autofill label
        Utility.getInstance().setTextViewUI(txt_tap_to_autofill, Constants.getInstance().getUiSettings().getAddress().getAutoFillLabel().getFontSize(),
                Constants.getInstance().getUiSettings().getAddress().getAutoFillLabel().getTextColor(),
                Constants.getInstance().getUiSettings().getAddress().getAutoFillLabel().getFont());

        // First name
        Utility.getInstance().setTextViewUI(tv_name, null, null, null);
        // Each form row gets its label, input and underline styled through the same pair of helper
        // calls, repeated for every field down to the country.
        Utility.getInstance().setEditTextUI(et_name, view_name_underline, null, null, null);

        // Last name
        Utility.getInstance().setTextViewUI(tv_last_name, null, null, null);
        Utility.getInstance().setEditTextUI(et_last_name, view_last_name_underline, null, null, null);

        // Block
        Utility.getInstance().setTextViewUI(tv_block, null, null, null);
        Utility.getInstance().setEditTextUI(et_block, view_block_underline, null, null, null);

        // Road
        Utility.getInstance().setTextViewUI(tv_road, null, null, null);
        Utility.getInstance().setEditTextUI(et_road, view_road_underline, null, null, null);

        // Building
        Utility.getInstance().setTextViewUI(tv_building, null, null, null);
        Utility.getInstance().setEditTextUI(et_building, view_building_underline, null, null, null);

        // Flat
        Utility.getInstance().setTextViewUI(tv_flat, null, null, null);
        Utility.getInstance().setEditTextUI(et_flat, view_flat_underline, null, null, null);

        // City
        Utility.getInstance().setTextViewUI(tv_city, null, null, null);
        Utility.getInstance().setEditTextUI(et_city, view_city_underline, null, null, null);

        // State
        Utility.getInstance().setTextViewUI(tv_state, null, null, null);
        Utility.getInstance().setEditTextUI(et_state, view_state_underline, null, null, null);

        // Zipcode
        Utility.getInstance().setTextViewUI(tv_zipcode, null, null, null);
        Utility.getInstance().setEditTextUI(et_zipcode, view_zipcode_underline, null, null, null);

        // Country
        Utility.getInstance().setTextViewUI(tv_country, null, null, null);
        Utility.getInstance().setEditTextUI(et_country, view_country_underline, null, null, null);

        // Address type
        Utility.getInstance().setTextViewUI(tv_address_type, null, null, null);

        // The checkboxes are styled through the TextView helper, which works because CheckBox is a
        // TextView subclass.
        Utility.getInstance().setTextViewUI(cb_home, null, null, null);
        Utility.getInstance().setTextViewUI(cb_work, null, null, null);

        // A ColorStateList uses the first state set that matches. Unchecked (the negated
        // state_checked) is listed first and checked second, so each box is tinted with the
        // unselected or selected checkbox color from the sign-in/sign-up tab settings.
        ColorStateList cl = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxUnselected()),
                        Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxSelected())
                }
        );
        cb_home.setButtonTintList(cl);

        // This builds a second list with the same states and colors for the work checkbox.
        ColorStateList c2OppLoc = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxUnselected()),
                        Color.parseColor(Constants.getInstance().getUiSettings().getUserManagement().getSignInSignUpTab().getCheckboxSelected())
                }
        );
        cb_work.setButtonTintList(c2OppLoc);

        Utility.getInstance().setButtonUI(btn_save, null, null, null, null, false);

        // The loaders for the location lookup and for the save call are styled separately because
        // they are distinct views.
        Utility.getInstance().setLoaderViewUI(iv_loader_my_location);
        Utility.getInstance().setLoaderViewUI(iv_loader);
    }

    // Set labels of UI controls as per the backend
    private void setLabels() {
        // Every label is resolved through Constants.getLabel with the local string resource passed
        // in. The save button uses a different first argument from the rest.
        txt_title.setText(Constants.getInstance().getLabel(6, getString(R.string.NEWADDRESS)));

        tv_name.setText(Constants.getInstance().getLabel(6, getString(R.string.firstname)));
        tv_last_name.setText(Constants.getInstance().getLabel(6, getString(R.string.lastname)));
        tv_block.setText(Constants.getInstance().getLabel(6, getString(R.string.BLOCK)));
        et_block.setHint(Constants.getInstance().getLabel(6, getString(R.string.BLOCKPLACEHOLDER)));
        tv_road.setText(Constants.getInstance().getLabel(6, getString(R.string.ROAD)));
        et_road.setHint(Constants.getInstance().getLabel(6, getString(R.string.ROADPLACEHOLDER)));
        tv_building.setText(Constants.getInstance().getLabel(6, getString(R.string.BUILDING)));
        et_building.setHint(Constants.getInstance().getLabel(6, getString(R.string.BUILDINGPLACEHOLDER)));
        tv_flat.setText(Constants.getInstance().getLabel(6, getString(R.string.FLAT)));
        et_flat.setHint(Constants.getInstance().getLabel(6, getString(R.string.FLATPLACEHOLDER)));
        tv_city.setText(Constants.getInstance().getLabel(6, getString(R.string.CITY)));
        tv_state.setText(Constants.getInstance().getLabel(6, getString(R.string.STATE)));
        tv_zipcode.setText(Constants.getInstance().getLabel(6, getString(R.string.ZIPCODE)));
        tv_country.setText(Constants.getInstance().getLabel(6, getString(R.string.COUNTRY)));
        tv_address_type.setText(Constants.getInstance().getLabel(6, getString(R.string.ADDRESSTYPE)));

        cb_home.setText(Constants.getInstance().getLabel(6, getString(R.string.HOME)));
        cb_work.setText(Constants.getInstance().getLabel(6, getString(R.string.WORK)));
        txt_use_my_location.setText(Constants.getInstance().getLabel(6, getString(R.string.CURRENTLOCATION)));

        txt_tap_to_autofill.setText(Constants.getInstance().getLabel(6, getString(R.string.AUTOFILL)));

        // In edit mode setValues runs after this and replaces this text with the UPDATE label.
        btn_save.setText(Constants.getInstance().getLabel(1, getString(R.string.SAVE)));
    }

    private void setValues() {
        // The zip code starts as "0000", so it is non-blank and passes the zipcode check unless
        // the user clears it. Edit mode replaces it with the stored post code, and a geocoded
        // postal code also replaces it.
        et_zipcode.setText("0000");

        Bundle _addressBundle = getIntent().getExtras();
        // Edit mode is chosen only when the extras hold a non-null serializable under "address".
        // Otherwise the form stays in add mode with an empty selectedAddressId.
        if (_addressBundle != null && _addressBundle.getSerializable("address")!=null) {
            SelectAddressBean.SelectAddress _selectedAddress = (SelectAddressBean.SelectAddress) _addressBundle.getSerializable("address");
            if (_selectedAddress != null) {
                et_name.setText(_selectedAddress.getFirstname());
                et_last_name.setText(_selectedAddress.getLastName());
                et_block.setText(_selectedAddress.getBlock());
                et_road.setText(_selectedAddress.getStreet());
                et_building.setText(_selectedAddress.getBuilding());
                et_flat.setText(_selectedAddress.getFlat());
                et_city.setText(_selectedAddress.getCity());
                et_state.setText(_selectedAddress.getRegion());
                et_zipcode.setText(_selectedAddress.getPostCode());
                et_country.setText(_selectedAddress.getCountry());
                btn_save.setText(Constants.getInstance().getLabel(6, getString(R.string.UPDATE)));
                // The stored id is kept so callAddAddressApi can send it with the same request it
                // uses for new addresses.
                selectedAddressId = _selectedAddress.getAddressId();
            }
        }

        // Country defaults to the first entry of the address country list
        if (Constants.getInstance().getCountry() != null
                && Constants.getInstance().getCountry().getAddressData() != null && Constants.getInstance().getCountry().getAddressData().size()>0){
              // This runs after the edit branch, so whenever the list is non-empty the field shows
              // the first entry's code, even for an edited address. A selection from the country
              // picker replaces it later.
              et_country.setText(Constants.getInstance().getCountry().getAddressData().get(0).getCode());
        }
    }

    // Validation form fields
    private boolean validation() {
        Utility.getInstance().hideKeyBoard(mContext);
        // Each field is trimmed before it is stored and checked, so input made only of spaces
        // counts as blank and is never sent with surrounding whitespace.
        name = et_name.getText().toString().trim();
        lastname = et_last_name.getText().toString().trim();
        block = et_block.getText().toString().trim();
        road = et_road.getText().toString().trim();
        building = et_building.getText().toString().trim();
        flat = et_flat.getText().toString().trim();
        city = et_city.getText().toString().trim();
        state = et_state.getText().toString().trim();
        zipcode = et_zipcode.getText().toString().trim();
        country = et_country.getText().toString().trim();

        // Fields are checked in a fixed order, and only the first blank one shows its banner
        // before the method returns false. For example, a name "Ann" with an empty last name shows
        // the e506 message. State is not in this chain, so a blank state does not block saving.
        if (Utility.getInstance().isBlankString(name)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e505)), null);
        } else if (Utility.getInstance().isBlankString(lastname)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e506)), null);
        } else if (Utility.getInstance().isBlankString(block)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e546)), null);
        } else if (Utility.getInstance().isBlankString(road)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e545)), null);
        } else if (Utility.getInstance().isBlankString(building)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e544)), null);
        } else if (Utility.getInstance().isBlankString(flat)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e543)), null);
        } else if (Utility.getInstance().isBlankString(city)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e515)), null);
        } else if (Utility.getInstance().isBlankString(zipcode)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e512)), null);
        } else if (Utility.getInstance().isBlankString(country)) {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(17, getString(R.string.e513)), null);
        } else {
            return true;
        }
        return false;
    }

    // API calling to addAddress
    private void callAddAddressApi() {
        // Connectivity is checked before anything else. When offline, no loader is shown and a
        // network banner appears instead.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // The save button is hidden while the request runs, so it cannot be tapped again until
            // hideLoader restores it in either callback.
            showLoader();
            // The arguments are positional. Zipcode, country, state and city come after flat in
            // that order and must line up with the addAddress_api parameter list.
            APIService.getInstance().getBaseUrl().addAddress_api(
                    Constants.getInstance().getApiConsole().getAddAddress(),
                    Constants.getInstance().getCustomerID(),
                    Constants.getInstance().getLanguageID(),
                    Constants.getInstance().getCurrencyID(),
                    selectedAddressId,
                    name,
                    lastname,
                    block,
                    road,
                    building,
                    flat,
                    zipcode,
                    country,
                    state,
                    city
            ).enqueue(new APICallBack<SuccessBean>() {
                protected void onSuccess(SuccessBean Response) {
                    hideLoader();
                    // Only the success status code closes the screen. It shows the server message,
                    // sets RESULT_OK so the caller can react, and goes back with the exit
                    // animation. Any other status shows the server message and keeps the form open
                    // for correction.
                    if (Response.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                        Utility.getInstance().showBanner(mContext, Response.getMessage(), null);
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else
                        Utility.getInstance().showBanner(mContext, Response.getMessage(), null);

                }

                // Any failed call hides the loader and shows a generic server banner, leaving the
                // entered values in place for another try.
                protected void onFailure(String errorCode, String errorBody) {
                    hideLoader();
                    Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)),
                            Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)));
                }
            });
        } else {
            Utility.getInstance().showBanner(mContext, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)));
        }
    }

    /**
     * The save button and the loader occupy the same slot. Exactly one of them is visible at a
     * time, and hideLoader reverses this swap.
     */
    private void showLoader() {
        btn_save.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        loader.setVisibility(View.GONE);
        btn_save.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] _permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, _permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // When the grant is accepted, clicking the location card restarts the whole
                // location flow from its permission check.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cv_location.performClick();
                } else {
                    // shouldShowRequestPermissionRationale exists from API 23. When it returns
                    // false after a denial, the user has blocked further prompts, so a banner
                    // offers a tap to open this app's settings page instead.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (!shouldShowRequestPermissionRationale(_permissions[0])) {
                            Alerter.create(((Activity) mContext))
                                    .setTitle(Constants.getInstance().getLabel(17, mContext.getString(R.string.e601)))
                                    .setText(Constants.getInstance().getLabel(1, mContext.getString(R.string.TAPHERE)))
                                    .setBackgroundColorInt(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerBackgroundColor()))
                                    .setTitleUiSettings(Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getFontSize(),
                                            Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getTextColor(),
                                            Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getFont())
                                    .setTextUiSettings(Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getFontSize(),
                                            Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getTextColor(),
                                            Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getFont()
                                    ).hideIcon()
                                    .enableVibration(true)
                                    .setOnClickListener(view -> {
                                        // This builds an intent for the system app-details screen
                                        // of this package, where the user can grant location by
                                        // hand.
                                        Intent i = new Intent();
                                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                        i.setData(uri);
                                        mContext.startActivity(i);
                                    })
                                    .show();
                            Utility.getInstance().vibrate(mContext);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Code 101 here is the SelectCountryActivity result, which is separate from the
                // permission request that reuses 101. The chosen code is read from the "country"
                // extra, and a cancelled or empty result leaves the field unchanged.
                if (resultCode == RESULT_OK && data != null && data.hasExtra("country")) {
                    String countryCodeResponse = data.getStringExtra("country");
                    et_country.setText(countryCodeResponse);
                }
                break;
            case 102:
                // Code 102 returns from the location-settings resolution dialog. When the user
                // enables location, the card click is repeated to continue the lookup.
                if (resultCode == RESULT_OK) {
                    cv_location.performClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after the activity starts finishing, sliding it out to the
        // right to mirror the entry animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }
}
