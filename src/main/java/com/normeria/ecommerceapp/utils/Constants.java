/*
 * Holds the app's shared keys, flag values, identifiers and resource references, and reads stored
 * settings back through one lazily created shared instance. The getters look up string preferences
 * through Utility with the application context, and most of them parse the stored JSON into beans
 * with Gson. The labels and UI settings are parsed from local cache files on first use and kept on
 * the instance, so later calls reuse them. Component and dialog IDs are static, while the other
 * constants are instance fields reached through getInstance().
 */
package com.normeria.ecommerceapp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.LabelsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UserDataBean;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Singleton class for the application constants, grouped by category.
 */
public class Constants {
    //Singleton reference
    private static Constants constants;
    //Response codes for the api response.
    public int STATUS_CODE_SUCCESS = 200, STATUS_CODE_NO_POST = 300;
    /**
     * Preference key names, followed by string flag values that are compared against stored or
     * server data. For example, getAlgoliaFlagStatus tests the stored Algolia flag against
     * FLAG_TRUE ("1").
     */
    public final String PREF_BASE_URL = "BaseUrl"
            , PREF_BASE_URL_SAND_BOX = "BaseUrlSandBox"
            , PREF_CUSTOMER_ID = "CustomerId"
            , PREF_LANGUAGE_ID = "LanguageId"
            , PREF_CURRENCY_ID = "CurrencyId"
            , PREF_UI_FLIP = "UiFlip"
            , PREF_REMEMBER_ME = "RememberMe"
            , PREF_DEVICE_SIZE = "DeviceSize"
            , PREF_EMAIL = "Email"
            , PREF_PASSWORD = "Password"
            , PREF_USER_DATA = "UserData"
            , PREF_API_CONSOLE = "ApiConsole"
            , PREF_COUNTRY_DATA = "CountryData"
            , PREF_GUEST_FLOW_FLAG = "IsGuestFlowFlag"
            , PREF_STORE_BRANCHES = "StoreBranches"
            , PREF_CART_COUNT = "CartCount"
            , PREF_WISH_LIST_COUNT = "WishListCount"
            , PREF_DEVICE_TYPE = "DeviceType"
            , PREF_ALGOLIA_SEARCH_FLAG = "algoliaSearchFlag"
            , PREF_ALGOLIA_DETAILS = "algoliaDetail"
            , PREF_DELETE_ARRAY = "requestArray"
            , PREF_ON_BOARDING_SKIP = "OnBoardingFlagSkip"
            , PREF_ON_BOARDING_HOME = "OnBoardingFlagHome"
            , PREF_ON_BOARDING_SEARCH = "OnBoardingFlagSearch"
            , PREF_ON_BOARDING_CART = "OnBoardingFlagCart"
            , PREF_LOCAL_CART = "LocalCart"
            , PREF_LOCAL_LIKE = "LocalLike"
            , PREF_LOCAL_RECENT = "LocalRecent"
            , PREF_LOCAL_SEARCH = "LocalSearch"
            , PREF_LOCAL_SEARCH_ALGOLIA = "LocalSearchAlgolia"
            , PREF_LOCAL_MOVE_TO_WISHLIST = "LocalMoveToWishList"
            , PAGE_SIZE = "30"
            , DEVICE_OS_TYPE = "android"
            , FLAG_TRUE = "1"
            , FLAG_FALSE = "0"
            , IS_ACTIVE = "1"
            , INSTALL_FLAG_NOT_REQUIRED = "1"
            , MEDIA_FLAG_COLOR = "1"
            , MEDIA_FLAG_IMAGE = "2"
            , FLAG_HORIZONTAL = "1"
            , FLAG_VERTICAL = "2"
            , FLAG_SINGLE_SELECTION = "SS"
            , FLAG_MULTI_SELECTION = "MS"
            , FLAG_WEB = "WEB"
            , FLAG_NATIVE = "NATIVE"
            , FLAG_HIDE_MY_CART_BUTTONS = "5"
            , FLAG_REGULAR_UPDATE = "1"
            , FLAG_FORCED_UPDATE = "2";

    //Labels identifier
    public final int LABELS_GENERAL = 1
            , LABELS_LANGUAGE_SCREEN = 2
            , LABELS_USER_MANAGEMENT = 3
            , LABELS_PRODUCT_LISTING = 4
            , LABELS_PRODUCT_DETAILS = 5
            , LABELS_ADDRESS = 6
            , LABELS_ACCOUNT = 7
            , LABELS_REVIEW = 8
            , LABELS_COUPONS = 9
            , LABELS_CHECKOUT = 10
            , LABELS_SEARCHTAB = 11
            , LABELS_CHANGE_PASSWORD = 12
            , LABELS_MYPROFILE = 13
            , LABELS_MY_ORDERS = 14
            , LABELS_CREATE_ORDER = 15
            , LABELS_MY_LOYALTY = 16
            , LABELS_ERROR_CODE = 17
            , LABELS_ALGOLIA_DETAILS = 18;

    //Componentes identifier
    public static final String COMPONENT_BRANDS = "brands"
            , COMPONENT_BANNER = "banner"
            , COMPONENT_CATEGORY = "category"
            , COMPONENT_CATEGORIES_TAB = "categoryTab"
            , COMPONENT_SUBCATEGORIES = "categoryTab1"
            , COMPONENT_SUBCATEGORIES_ITEM = "categoryTab2"
            , COMPONENT_VERTICAL_BIG_BANNER_SLIDER_COMPONENT = "bigBanner"
            , COMPONENT_SINGLE_IMAGE = "singleImage"
            , COMPONENT_WISH_LIST = "productWishList"
            , COMPONENT_BRAND = "brand"
            , COMPONENT_SLIDER = "componentSlider"
            , COMPONENT_POLICY = "policy"
            , COMPONENT_PRODUCT_LIST = "productList"
            , COMPONENT_ALL_REVIEW = "allReview"
            , COMPONENT_SUB_CATEGORY = "subCategory"
            , COMPONENT_ATTRIBUTES = "attributes"
            , COMPONENT_PRODUCT_DETAILS = "productDetails"
            , COMPONENT_PRODUCT_IMAGE = "productImage"
            , COMPONENT_FILE = "fileComponent"
            , COMPONENT_IMAGE_SLIDER = "imageSliderComponent"
            , COMPONENT_PROMO_CODE_LIST = "promoCodeList"
            , COMPONENT_ADDRESS = "address"
            , COMPONENT_SHIPPING_METHOD = "shippingMethods"
            , COMPONENT_PROMO_CODE = "promoCode"
            , COMPONENT_PRODUCT_DESCRIPTION = "productDescription"
            , COMPONENT_PRICE_DETAILS = "priceDetails"
            , COMPONENT_PAYMENT = "payment"
            , COMPONENT_MY_ACCOUNT = "myAccount"
            , COMPONENT_ROYALTY_POINTS = "royaltyPoints"
            , COMPONENT_REVIEW = "review"
            , COMPONENT_MY_REVIEWS = "myReviews"
            , COMPONENT_MY_ORDERS = "myOrders"
            , COMPONENT_NOTIFICATION = "notification"
            , COMPONENT_PURCHASED_PRODUCT = "purchasedProduct"
            , COMPONENT_TWO_IMAGE_COMPONENT = "twoImageComponent"
            , COMPONENT_THREE_IMAGE_COMPONENT = "threeImageComponent"
            , COMPONENT_FOUR_COMPONENT = "fourComponent"
            , COMPONENT_FOUR_IMAGE_COMPONENT = "fourImageComponent"
            , COMPONENT_POINTS_COMPONENT = "pointsComponent"
            , COMPONENT_MY_LOYALTY = "myLoyalty"
            , COMPONENT_EXTENDED_WARRANTY = "extendedWarranty"
            , COMPONENT_EXTENDED_INSTALLATION = "extendedInstallation"
            , COMPONENT_ORDER_ID = "orderId";

    //Dialog identifier
    public static final String DIALOG_CLEAR_HISTORY = "clearHistory"
            , DIALOG_ORDER_PLACED = "orderPlacedDialog"
            , DIALOG_LOGOUT = "logout"
            , DIALOG_DELETE_USER = "delete"
            , DIALOG_CART_REMOVE = "confirmCartDelete"
            , DIALOG_ORDER_CANCEL = "orderCancelDialog"
            , DIALOG_CONFIRMATION = "confirmationDialog"
            , DIALOG_FORCED_UPDATE = "forceUpdateDialog";
    //Error Message identifier
    public final String JSON_NO_INTERNET = "no_internet.json"
            , JSON_NO_POST = "no_post.json"
            , JSON_SERVER_ERROR = "server_error.json";

    //Error images identifier
    public final int IMAGE_NO_INTERNET = R.drawable.error_internet
            , IMAGE_NO_POST = R.drawable.error_data
            , IMAGE_SERVER_ERROR = R.drawable.error_server
            , IMAGE_CART = R.drawable.error_cart
            , IMAGE_NOTIFICATIONS = R.drawable.error_notification
            , IMAGE_ORDER = R.drawable.error_order
            , IMAGE_WISHLIST = R.drawable.error_wishlist
            , IMAGE_SEARCH = R.drawable.error_search;

    /*------------- CACHE FILE ------------*/
    public final String FILE_UI_SETTINGS = "uiSettings.txt"
            , FILE_LABELS = "Labels.txt"
            , FILE_HOME_API = "HomeApi.txt"
            , FILE_CATEGORY_API = "CategoryApi.txt"
            , FILE_MY_ACCOUNT_API = "MyAccountApi.txt";

    /**
     * Lazily filled from FILE_LABELS by whichever of getLabel or getPopupDialog runs first, then
     * shared by both.
     */
    public LabelsBean labels;
    /**
     * Filled on the first getUiSettings call that parses a non-null result; a null parse leaves it
     * empty, so the next call reads the file again.
     */
    public UiSettingsBean.UISettings uiSettings;

    /**
     * Still public, so a separately constructed instance keeps its own label and UI settings
     * caches apart from the shared one.
     */
    public Constants() {
    }

    /*
     * singleton class object
     */
    public static Constants getInstance() {
        // Reads the static field into a local, creates the instance only when none exists yet,
        // then stores it back so later calls return the same object.
        Constants constants = Constants.constants;
        if (constants == null) {
            constants = new Constants();
            Constants.constants = constants;
        }
        return constants;
    }

    public String getBaseURL() {
        // Each call reads the stored value again through Utility; nothing is cached here.
        return Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_BASE_URL);
    }

    //Base custom preference values
    public String getDeviceType() {
        // Returns the stored device type string as saved, with no parsing or default applied.
        return Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_DEVICE_TYPE);
    }

    public String getCustomerID() {
        // A stored ID of "0" is returned as an empty string; any other stored value is returned
        // unchanged. This reads the preference twice: once for the test and once for the result.
        return Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_CUSTOMER_ID).equalsIgnoreCase("0")
                ? ""
                : Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_CUSTOMER_ID);
    }

    public boolean isGuestUser() {
        // Compares the raw stored ID, not getCustomerID's result, so only a stored empty value
        // counts as a guest here; a stored "0" gives false.
        return (Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_CUSTOMER_ID).equalsIgnoreCase(""));
    }

    /**
     * Reads the stored language ID on every call.
     */
    public String getLanguageID() {
        return Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_LANGUAGE_ID);
    }

    /**
     * Reads the stored currency ID on every call.
     */
    public String getCurrencyID() {
        return Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_CURRENCY_ID);
    }

    public UserDataBean getUserData() {
        // Deserialises the stored JSON into a new UserDataBean on every call; changes to the
        // returned object are not written back to the preference.
        return new Gson().fromJson(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_USER_DATA), UserDataBean.class);
    }

    public UiSettingsBean.ApiConsole getApiConsole() {
        // Builds a fresh ApiConsole object from the stored JSON each time it is called.
        return new Gson().fromJson(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_API_CONSOLE), UiSettingsBean.ApiConsole.class);
    }

    public UiSettingsBean.Country getCountry() {
        // Builds a fresh Country object from the stored JSON each time it is called.
        return new Gson().fromJson(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_COUNTRY_DATA), UiSettingsBean.Country.class);
    }

    /**
     * Parses the cached UI settings file once and keeps the result on the instance, so later calls
     * reuse it instead of reading the file again.
     */
    public UiSettingsBean.UISettings getUiSettings() {
        //To get UISettings file
        return (this.uiSettings != null)
                ? this.uiSettings
                : (this.uiSettings = new Gson().fromJson(Utility.getInstance().retrieveFileContent(ApplicationDetails.getInstance().getContext(), FILE_UI_SETTINGS), (UiSettingsBean.UISettings.class)));
    }

    /**
     * Resolves a label text by section and key. It loads the labels file on first use, picks the
     * section map for fileID, and returns the value for key. It returns "XXX" when fileID matches
     * no case, the section or key is missing, or any exception is thrown. For example,
     * getLabel(LABELS_CHECKOUT, "k") uses getCheckout() and returns its "k" entry if present,
     * otherwise "XXX".
     */
    public String getLabel(int fileID, String key) {
        try {
            //To get labels file
            if (this.labels == null) {
                // The labels field is shared with getPopupDialog, so the file is parsed here only
                // if neither method has parsed it yet.
                this.labels = new Gson().fromJson(Utility.getInstance().retrieveFileContent(ApplicationDetails.getInstance().getContext(), FILE_LABELS), (LabelsBean.class));
            }
            HashMap<String, String> list = null;
            // These case labels compile only because the LABELS_* fields are final ints with
            // constant initializers; making them non-final or computed would break this switch.
            switch (fileID) {
                case LABELS_GENERAL:
                    list = this.labels.getGeneral();
                    break;
                case LABELS_LANGUAGE_SCREEN:
                    list = this.labels.getLanguageScreen();
                    break;
                case LABELS_USER_MANAGEMENT:
                    list = this.labels.getUserManagement();
                    break;
                case LABELS_PRODUCT_LISTING:
                    list = this.labels.getProductListing();
                    break;
                case LABELS_PRODUCT_DETAILS:
                    list = this.labels.getProductDetails();
                    break;
                case LABELS_ADDRESS:
                    list = this.labels.getAddress();
                    break;
                case LABELS_ACCOUNT:
                    list = this.labels.getAccount();
                    break;
                case LABELS_REVIEW:
                    list = this.labels.getReview();
                    break;
                case LABELS_COUPONS:
                    list = this.labels.getCoupons();
                    break;
                case LABELS_CHECKOUT:
                    list = this.labels.getCheckout();
                    break;
                case LABELS_SEARCHTAB:
                    list = this.labels.getSearchTab();
                    break;
                case LABELS_CHANGE_PASSWORD:
                    list = this.labels.getChangePassword();
                    break;
                case LABELS_MYPROFILE:
                    list = this.labels.getMyProfile();
                    break;
                case LABELS_MY_ORDERS:
                    list = this.labels.getMyorders();
                    break;
                case LABELS_CREATE_ORDER:
                    list = this.labels.getCreateOrder();
                    break;
                case LABELS_MY_LOYALTY:
                    list = this.labels.getMyLoyalty();
                    break;
                case LABELS_ERROR_CODE:
                    list = this.labels.getErrorCode();
                    break;
                case LABELS_ALGOLIA_DETAILS:
                    list = this.labels.getAlgoliaDetail();
                    break;
            }

            //To return the value based on the key
            if (list != null && list.containsKey(key)) {
                return list.get(key);
            }
        } catch (Exception ignored) {
        }

        // Placeholder text shown in place of any label that cannot be resolved.
        return "XXX";
    }

    /**
     * Looks up a popup definition in the cached labels by component ID. Unlike getLabel, it has no
     * try block, so a parse or lookup failure propagates to the caller.
     */
    public PopupBean.ComponentPopup getPopupDialog(String dialogID) {
        //To get labels file
        if (this.labels == null) {
            this.labels = new Gson().fromJson(Utility.getInstance().retrieveFileContent(ApplicationDetails.getInstance().getContext(), FILE_LABELS), (LabelsBean.class));
        }
        // A linear scan that returns the first popup whose ID matches, ignoring case, so a later
        // entry with the same ID is never reached.
        for (PopupBean.ComponentPopup popup : labels.getPopupList()) {
            if (popup.getComponentId().equalsIgnoreCase(dialogID)) {
                return popup;
            }
        }

        // A null result means no popup matched, and callers must check for it.
        return null;
    }

    /**
     * Parses the named cache file into a ComponentBean on every call with no caching, so each call
     * rereads the file.
     */
    public ComponentBean getApiCache(String fileName) {
        return new Gson().fromJson(Utility.getInstance().retrieveFileContent(ApplicationDetails.getInstance().getContext(), fileName), (ComponentBean.class));
    }

    //Manage StoreBranch and Algolia Details

    public ArrayList<UiSettingsBean.StoreBranches> getStoreBranches() {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds StoreBranches objects instead of generic maps.
        return (new Gson().fromJson(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_STORE_BRANCHES), new TypeToken<ArrayList<UiSettingsBean.StoreBranches>>() {
        }.getType()));
    }

    public Boolean getAlgoliaFlagStatus() {
        // Uses a case-sensitive equals against "1", so any other stored text counts as false. The
        // result is boxed as a Boolean.
        return Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_ALGOLIA_SEARCH_FLAG).equals(FLAG_TRUE);
    }

    public UiSettingsBean.AlgoliaDetail getAlgoliaDetails() {
        // Parses the stored Algolia details JSON into a new AlgoliaDetail object on each call.
        return new Gson().fromJson(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), PREF_ALGOLIA_DETAILS), UiSettingsBean.AlgoliaDetail.class);
    }
}
