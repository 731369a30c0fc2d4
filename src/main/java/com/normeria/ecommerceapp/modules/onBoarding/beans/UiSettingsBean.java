/*
 * Models one JSON response as a tree of plain objects, mapped through Gson @SerializedName keys.
 * The top level holds a status, string flags and URLs, four nested groups (screen styling, a set
 * of named strings, country data and search settings) and a list of branch coordinates. Data moves
 * one way: parsed JSON fills private fields, and callers read them through getters. The one setter
 * is the selection flag on a language or currency entry. When parsed with Gson, a key missing from
 * the JSON leaves its field at the Java default: null for objects and strings, 0 for numbers.
 */
package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the response. Each field is filled from the JSON key named in its annotation, and Gson
 * matches that key exactly, including case. Renaming a Java field does not change which key is
 * read, but editing an annotation does.
 */
public class UiSettingsBean {

    /**
     * Flags in this class are Strings, not booleans, so callers compare text. This class does not
     * fix the accepted values. An absent key yields null, so calling equals on the flag itself
     * throws when the key was missing.
     */
    @SerializedName("algoliaSearchFlag")
    private String algoliaSearchFlag;
    /**
     * status is a String and statusCode an int, both from the same response. Nothing here checks
     * one against the other.
     */
    @SerializedName("status")
    private String status;
    /**
     * Being an int, a response without this key reads as 0 rather than null, and that cannot be
     * told apart from a real zero code.
     */
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("baseURL")
    private String baseURL;
    @SerializedName("appUnderMaintainenceFlag")
    private String appUnderMaintainenceFlag;
    @SerializedName("updateFlagAndroid")
    private String updateFlagAndroid;
    @SerializedName("pageLoadUrl")
    private String pageLoadUrl;
    /**
     * baseURL, baseEnvironment and baseURLSandBox arrive side by side. Nothing in this class
     * chooses between them, so the reader decides which one to use.
     */
    @SerializedName("baseEnvironment")
    private String baseEnvironment;
    @SerializedName("baseURLSandBox")
    private String baseURLSandBox;
    @SerializedName("isGuestFlowFlag")
    private String isGuestFlowFlag;
    @SerializedName("tokenAuthentication")
    private String tokenAuthentication;

    /**
     * The key is upper-case UISettings while the field is uiSettings, and the annotation bridges
     * the two. A key sent as uiSettings would not match and would leave this null.
     */
    @SerializedName("UISettings")
    private UISettings uiSettings;
    @SerializedName("apiConsole")
    private ApiConsole apiConsole;
    @SerializedName("country")
    private Country country;
    @SerializedName("algoliaDetail")
    private AlgoliaDetail algoliaDetail;

    /**
     * Declared as ArrayList, so Gson builds the JSON array straight into that concrete type. An
     * absent key leaves null, not an empty list, so loops over getStoreBranches() need a null
     * check.
     */
    @SerializedName("storeBranches")
    private ArrayList<StoreBranches> storeBranches;

    public String getAlgoliaSearchFlag() {
        return algoliaSearchFlag;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getUpdateFlagAndroid() {
        return updateFlagAndroid;
    }

    public String getAppUnderMaintainenceFlag() {
        return appUnderMaintainenceFlag;
    }

    public String getPageLoadUrl() {
        return pageLoadUrl;
    }

    public String getBaseEnvironment() {
        return baseEnvironment;
    }

    public String getBaseURLSandBox() {
        return baseURLSandBox;
    }

    public String getIsGuestFlowFlag() {
        return isGuestFlowFlag;
    }

    public String getTokenAuthentication() {
        return tokenAuthentication;
    }

    /**
     * Entry point for all screen styling. It returns null when the response had no UISettings key,
     * and any nested block can be null too, so a chain such as
     * getUiSettings().getAlert().getTitle() can fail at any link.
     */
    public UISettings getUiSettings() {
        return uiSettings;
    }

    public ApiConsole getApiConsole() {
        return apiConsole;
    }

    public Country getCountry() {
        return country;
    }

    public AlgoliaDetail getAlgoliaDetail() {
        return algoliaDetail;
    }

    /**
     * Returns the stored list itself, not a copy, so a change a caller makes to it is seen by
     * every later caller of this getter.
     */
    public ArrayList<StoreBranches> getStoreBranches() {
        return storeBranches;
    }

    //Algolia code set
    public class AlgoliaDetail {
        /**
         * AlgoliaDetail, like every nested type here, is an inner class rather than a static one.
         * Code outside this bean can only create one through an enclosing UiSettingsBean instance,
         * as in outer.new AlgoliaDetail().
         */
        @SerializedName("applicationId")
        private String applicationId;

        @SerializedName("searchOnlyApiKey")
        private String searchOnlyApiKey;

        @SerializedName("adminApiKey")
        private String adminApiKey;


        @SerializedName("indexName")
        private String indexName;

        public String getApplicationId() {
            return applicationId;
        }

        public String getSearchOnlyApiKey() {
            return searchOnlyApiKey;
        }

        public String getAdminApiKey() {
            return adminApiKey;
        }

        public String getIndexName() {
            return indexName;
        }
    }

    //Store branches
    public class StoreBranches {

        /**
         * Coordinates arrive as Strings, so callers must parse them; Double.parseDouble("12.5")
         * gives 12.5. A missing key gives null, and Double.parseDouble(null) throws a
         * NullPointerException.
         */
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("latitude")
        private String latitude;


        /**
         * The getters list latitude first although longitude is declared first. Declaration order
         * has no effect on which key fills which field.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

//************************UISettings class**********************

    public class UISettings {

        /**
         * Each UISettings field is the style block for one screen or shared element. It is read
         * once from the JSON key of the same name and never changed by this class, which declares
         * no setters.
         */
        @SerializedName("changePassword")
        private ChangePassword changePassword;

        @SerializedName("fontCodeSet")
        private FontCodeSet fontCodeSet;

        /**
         * A list of size entries, each with a Size and a rangeMin/rangeMax pair stored as floats.
         * Picking an entry from the list is left to the caller.
         */
        @SerializedName("fontSizeAndroid")
        private ArrayList<FontSizeAndroid> fontSizeAndroid;

        @SerializedName("generalSetting")
        private GeneralSetting generalSetting;

        @SerializedName("navigation")
        private Navigation navigation;

        @SerializedName("tabBar")
        private TabBar tabBar;

        @SerializedName("languageAndCurrency")
        private LanguageAndCurrency languageAndCurrency;

        @SerializedName("userManagement")
        private UserManagement userManagement;

        @SerializedName("verify")
        private Verify verify;

        @SerializedName("myAccount")
        private Myaccount myAccount;

        @SerializedName("forgotPassword")
        private ForgotPassword forgotPassword;
        @SerializedName("address")
        private Address address;
        @SerializedName("alert")
        private Alert alert;
        /**
         * Here the type Search resolves to UISettings.Search, the screen-level block.
         * Navigation.Search shares the name but is only in scope inside Navigation and expects
         * different keys.
         */
        @SerializedName("search")
        private Search search;
        @SerializedName("reviewProduct")
        private ReviewProduct reviewProduct;
        /**
         * The JSON key createOrderUISettings fills a field of type CreateOrderUiSettings. The
         * differing case of the class name does not matter, because only the annotation is
         * matched.
         */
        @SerializedName("createOrderUISettings")
        private CreateOrderUiSettings createOrderUISettings;

        public ChangePassword getChangePassword() {
            return changePassword;
        }

        public FontCodeSet getFontCodeSet() {
            return fontCodeSet;
        }

        public ArrayList<FontSizeAndroid> getFontSizeAndroid() {
            return fontSizeAndroid;
        }

        public GeneralSetting getGeneralSetting() {
            return generalSetting;
        }

        public Navigation getNavigation() {
            return navigation;
        }

        public TabBar getTabBar() {
            return tabBar;
        }

        public LanguageAndCurrency getLanguageAndCurrency() {
            return languageAndCurrency;
        }

        public UserManagement getUserManagement() {
            return userManagement;
        }

        public Verify getVerify() {
            return verify;
        }

        public Myaccount getMyAccount() {
            return myAccount;
        }

        public ForgotPassword getForgotPassword() {
            return forgotPassword;
        }

        public Address getAddress() {
            return address;
        }

        public Alert getAlert() {
            return alert;
        }

        public ReviewProduct getReviewProduct() {
            return reviewProduct;
        }

        public Search getSearch() {
            return search;
        }

        public CreateOrderUiSettings getCreateOrderUISettings() {
            return createOrderUISettings;
        }

        /**
         * ForgotPassword and Verify declare the same four keys (title, description, formColor,
         * backgroundColor) but are separate types. A change to one shape has to be repeated in the
         * other to keep them alike.
         */
        public class ForgotPassword {
            @SerializedName("title")
            private Label title;
            @SerializedName("description")
            private Label description;

            @SerializedName("formColor")
            private String formColor;

            @SerializedName("backgroundColor")
            private String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFormColor() {
                return formColor;
            }

            public Label getTitle() {
                return title;
            }

            public Label getDescription() {
                return description;
            }
        }

        /**
         * Mixes plain colour strings with Label blocks. title, logout and contactUsTitle each
         * carry their own text, colour and font through the shared Label type.
         */
        public class Myaccount {
            @SerializedName("backgroundColor")
            private String backgroundColor;
            @SerializedName("title")
            private Label title;
            @SerializedName("screenBackgroundColor")
            private String screenBackgroundColor;
            @SerializedName("arrowColor")
            private String arrowColor;
            @SerializedName("logout")
            private Label logout;
            @SerializedName("contactUsTitle")
            private Label contactUsTitle;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public Label getTitle() {
                return title;
            }

            public String getScreenBackgroundColor() {
                return screenBackgroundColor;
            }

            public String getArrowColor() {
                return arrowColor;
            }

            public Label getLogout() {
                return logout;
            }

            public Label getContactUsTitle() {
                return contactUsTitle;
            }
        }

        public class Verify {
            @SerializedName("title")
            private Label title;
            @SerializedName("description")
            private Label description;

            @SerializedName("formColor")
            private String formColor;

            @SerializedName("backgroundColor")
            private String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFormColor() {
                return formColor;
            }

            public Label getTitle() {
                return title;
            }

            public Label getDescription() {
                return description;
            }
        }

        /**
         * Groups image and link strings with two nested classes: SignInSignUpTab holds the form
         * colours, checkbox values and titles, and SignInSignUpTabText holds the styling of the
         * tab buttons' text.
         */
        public class UserManagement {
            @SerializedName("signInSignUpTab")
            private SignInSignUpTab signInSignUpTab;

            @SerializedName("signInSignUpTabText")
            private SignInSignUpTabText signInSignUpTabText;

            @SerializedName("skipButton")
            private Label skipButton;

            @SerializedName("fbImage")
            private String fbImage;

            @SerializedName("gPlusImage")
            private String gPlusImage;

            @SerializedName("termsandConditionUrl")
            private String termsandConditionUrl;

            @SerializedName("privacyPolicyUrl")
            private String privacyPolicyUrl;

            public String getFbImage() {
                return fbImage;
            }

            /**
             * The getter keeps the lower-case g after get, mirroring the field gPlusImage, so
             * callers must use this exact spelling.
             */
            public String getgPlusImage() {
                return gPlusImage;
            }


            public String getTermsandConditionUrl() {
                return termsandConditionUrl;
            }

            public String getPrivacyPolicyUrl() {
                return privacyPolicyUrl;
            }

            public Label getSkipButton() {
                return skipButton;
            }

            public SignInSignUpTabText getSignInSignUpTabText() {
                return signInSignUpTabText;
            }

            public SignInSignUpTab getSignInSignUpTab() {
                return signInSignUpTab;
            }

            public class SignInSignUpTabText {
                @SerializedName("buttonSelected")
                private String buttonSelected;

                @SerializedName("selectedTextColor")
                private String selectedTextColor;

                @SerializedName("unSelectedTextColor")
                private String unSelectedTextColor;

                @SerializedName("font")
                private String font;

                /**
                 * fontSize is a String here, so numeric use needs parsing, whereas FontSizeAndroid
                 * stores its sizes as floats.
                 */
                @SerializedName("fontSize")
                private String fontSize;

                public String getButtonSelected() {
                    return buttonSelected;
                }

                public String getSelectedTextColor() {
                    return selectedTextColor;
                }

                public String getUnSelectedTextColor() {
                    return unSelectedTextColor;
                }

                public String getFont() {
                    return font;
                }

                public String getFontSize() {
                    return fontSize;
                }
            }

            public class SignInSignUpTab {
                @SerializedName("signUpFormColor")
                private String signUpFormColor;

                @SerializedName("checkboxSelected")
                private String checkboxSelected;

                @SerializedName("checkboxUnselected")
                private String checkboxUnselected;

                @SerializedName("socialTitle")
                private Label socialTitle;

                @SerializedName("termsTitle")
                private Label termsTitle;

                @SerializedName("forgotTitle")
                private Label forgotTitle;

                @SerializedName("rememberTitle")
                private Label rememberTitle;

                /**
                 * The key, field and getter all use the spelling singInFormColor. A JSON key
                 * spelled any other way leaves this null.
                 */
                @SerializedName("singInFormColor")
                private String singInFormColor;

                public String getSingInFormColor() {
                    return singInFormColor;
                }

                public String getSignUpFormColor() {
                    return signUpFormColor;
                }

                public String getCheckboxSelected() {
                    return checkboxSelected;
                }

                public String getCheckboxUnselected() {
                    return checkboxUnselected;
                }

                public Label getRememberTitle() {
                    return rememberTitle;
                }

                public Label getForgotTitle() {
                    return forgotTitle;
                }

                public Label getTermsTitle() {
                    return termsTitle;
                }

                public Label getSocialTitle() {
                    return socialTitle;
                }

            }
        }

        /**
         * Holds both the styling of the language and currency picker and its data: two option
         * lists plus default ids and flags, all as Strings.
         */
        public class LanguageAndCurrency {
            @SerializedName("backgroundColor")
            private String backgroundColor;

            @SerializedName("screenTitleText")
            private String screenTitleText;

            @SerializedName("buttonText")
            private String buttonText;

            @SerializedName("separatorColor")
            private String separatorColor;

            @SerializedName("selectionImageColor")
            private String selectionImageColor;

            @SerializedName("selectLanguageTitle")
            private Label selectLanguageTitle;

            @SerializedName("languageListTitle")
            private Label languageListTitle;

            @SerializedName("selectCurrencyTitle")
            private Label selectCurrencyTitle;

            @SerializedName("currencyListTitle")
            private Label currencyListTitle;

            /**
             * languageData and currencyData share one entry type, so entries in both lists take
             * id, text, image, isSelected and isUIFlip. Keys a given entry does not send stay
             * null.
             */
            @SerializedName("languageData")
            private ArrayList<LanguageCurrencyData> languageData;

            @SerializedName("currencyData")
            private ArrayList<LanguageCurrencyData> currencyData;

            @SerializedName("isMultiLanguage")
            private String isMultiLanguage;

            /**
             * The default ids are Strings, as is LanguageCurrencyData.getId(). Matching a default
             * to an entry is a string comparison with no number conversion on either side.
             */
            @SerializedName("defaultLanguageId")
            private String defaultLanguageId;

            @SerializedName("defaultCurrencyId")
            private String defaultCurrencyId;

            @SerializedName("defaultIsUIFlip")
            private String defaultIsUIFlip;


            public String getIsMultiLanguage() {
                return isMultiLanguage;
            }

            public String getDefaultLanguageId() {
                return defaultLanguageId;
            }

            public String getDefaultCurrencyId() {
                return defaultCurrencyId;
            }

            public String getDefaultIsUIFlip() {
                return defaultIsUIFlip;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getSeparatorColor() {
                return separatorColor;
            }

            public String getSelectionImageColor() {
                return selectionImageColor;
            }

            public String getScreenTitleText() {
                return screenTitleText;
            }

            public String getButtonText() {
                return buttonText;
            }

            public Label getSelectLanguageTitle() {
                return selectLanguageTitle;
            }

            public Label getLanguageListTitle() {
                return languageListTitle;
            }

            public Label getSelectCurrencyTitle() {
                return selectCurrencyTitle;
            }

            public Label getCurrencyListTitle() {
                return currencyListTitle;
            }

            /**
             * Returns the stored list itself. Together with setIsSelected, this lets a caller mark
             * an entry in place, and later readers of the same bean see the change.
             */
            public ArrayList<LanguageCurrencyData> getLanguageData() {
                return languageData;
            }

            public ArrayList<LanguageCurrencyData> getCurrencyData() {
                return currencyData;
            }

            public class LanguageCurrencyData {
                @SerializedName("id")
                private String id;

                @SerializedName("text")
                private String text;

                @SerializedName("image")
                private String image;

                /**
                 * A String flag rather than a boolean. This field is the only one in the file that
                 * code can overwrite after parsing.
                 */
                @SerializedName("isSelected")
                private String isSelected;

                @SerializedName("isUIFlip")
                private String isUIFlip;

                public String getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }

                public String getImage() {
                    return image;
                }

                public String getIsSelected() {
                    return isSelected;
                }

                /**
                 * Overwrites the flag on this entry only. Nothing here clears the other entries in
                 * the list, so a caller that wants a single selected entry must reset the rest
                 * itself.
                 */
                public void setIsSelected(String isSelected) {
                    this.isSelected = isSelected;
                }

                public String getIsUIFlip() {
                    return isUIFlip;
                }
            }
        }

        /**
         * The selected and unselected states each have a colour and a text value. The keys differ
         * in case, unSelectedColor versus unselectedText, and each must be sent exactly that way.
         */
        public class TabBar {
            @SerializedName("backgroundColor")
            private String backgroundColor;

            @SerializedName("selectedColor")
            private String selectedColor;

            @SerializedName("unSelectedColor")
            private String unSelectedColor;

            @SerializedName("selectedText")
            private String selectedText;

            @SerializedName("unselectedText")
            private String unselectedText;

            @SerializedName("cartCountTextColor")
            private String cartCountTextColor;

            @SerializedName("cartCountBackgroundColor")
            private String cartCountBackgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getSelectedColor() {
                return selectedColor;
            }

            public String getUnSelectedColor() {
                return unSelectedColor;
            }

            public String getSelectedText() {
                return selectedText;
            }

            public String getUnselectedText() {
                return unselectedText;
            }

            public String getCartCountBackgroundColor() {
                return cartCountBackgroundColor;
            }

            public String getCartCountTextColor() {
                return cartCountTextColor;
            }
        }

        /**
         * RightButtons, Search and SearchBar nested here form a chain. Reading the placeholder
         * colour means getNavigation().getSearch().getSearchbar(), with a null check at each step.
         */
        public class Navigation {

            @SerializedName("backgroundColor")
            private String backgroundColor;

            @SerializedName("title")
            private Label title;

            @SerializedName("subTitle")
            private Label subTitle;

            @SerializedName("backButtonColor")
            private String backButtonColor;

            @SerializedName("rightButton")
            private RightButtons rightButton;

            /**
             * Resolves to Navigation.Search below, which shadows UISettings.Search inside this
             * class. The navigation.search object is therefore read for searchIconColor,
             * cancelButtonColor and searchbar, not the screen-level search keys.
             */
            @SerializedName("search")
            private Search search;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public Label getTitle() {
                return title;
            }

            public Label getSubTitle() {
                return subTitle;
            }

            public String getBackButtonColor() {
                return backButtonColor;
            }

            public RightButtons getRightButton() {
                return rightButton;
            }

            public Search getSearch() {
                return search;
            }

            public class RightButtons {

                @SerializedName("shareColor")
                private String shareColor;

                @SerializedName("cartColor")
                private String cartColor;

                @SerializedName("wishListColor")
                private String wishListColor;

                @SerializedName("notificationColor")
                private String notificationColor;

                public String getWishListColor() {
                    return wishListColor;
                }


                public String getShareColor() {
                    return shareColor;
                }

                public String getCartColor() {
                    return cartColor;
                }

                public String getNotificationColor() {
                    return notificationColor;
                }
            }

            public class Search {

                @SerializedName("searchIconColor")
                private String searchIconColor;

                @SerializedName("cancelButtonColor")
                private String cancelButtonColor;

                /**
                 * The key is all lower-case, searchbar, while its type is SearchBar. The getter
                 * getSearchbar follows the key's spelling.
                 */
                @SerializedName("searchbar")
                private SearchBar searchbar;

                public String getSearchIconColor() {
                    return searchIconColor;
                }


                public String getCancelButtonColor() {
                    return cancelButtonColor;
                }

                public SearchBar getSearchbar() {
                    return searchbar;
                }
            }

            public class SearchBar {

                @SerializedName("searchbarPlaceholderColor")
                private String searchbarPlaceholderColor;

                @SerializedName("title")
                private Label title;

                @SerializedName("searchCaptionText")
                private Label searchCaptionText;

                public Label getSearchCaptionText() {
                    return searchCaptionText;
                }

                public String getSearchbarPlaceholderColor() {
                    return searchbarPlaceholderColor;
                }

                public Label getTitle() {
                    return title;
                }
            }
        }

        /**
         * App-wide settings rather than one screen's. button and alreadyLogIn both use the shared
         * Button type, so they accept the same set of keys.
         */
        public class GeneralSetting {
            @SerializedName("textFieldUnderlineColor")
            private String textFieldUnderlineColor;
            /**
             * Kept as a String although it names a size, so a caller converts it to a number
             * itself. An absent key gives null.
             */
            @SerializedName("buttonCornerRadius")
            private String buttonCornerRadius;
            @SerializedName("networkTitle")
            private Label networkTitle;
            @SerializedName("networkDescription")
            private Label networkDescription;
            @SerializedName("appBackgroundColor")
            private String appBackgroundColor;
            @SerializedName("errorBannerBackgroundColor")
            private String errorBannerBackgroundColor;
            @SerializedName("errorBannerTitle")
            private Label errorBannerTitle;
            @SerializedName("errorBannerMsg")
            private Label errorBannerMsg;
            @SerializedName("loaderColor")
            private String loaderColor;
            @SerializedName("shadowColor")
            private String shadowColor;
            @SerializedName("formTitle")
            private Label formTitle;
            @SerializedName("formTextField")
            private Label formTextField;
            @SerializedName("button")
            private Button button;
            @SerializedName("alreadyLogIn")
            private Button alreadyLogIn;
            /**
             * A list of single-colour objects rather than a list of strings, so the JSON must wrap
             * each colour as an object with a color key. Gson rejects a bare array of strings for
             * this type. An empty array gives an empty list.
             */
            @SerializedName("placeHolderColors")
            private ArrayList<PlaceHolderColors> placeHolderColors;

            public String getAppBackgroundColor() {
                return appBackgroundColor;
            }

            public String getShadowColor() {
                return shadowColor;
            }

            public String getButtonCornerRadius() {
                return buttonCornerRadius;
            }

            public String getLoaderColor() {
                return loaderColor;
            }

            public String getTextFieldUnderlineColor() {
                return textFieldUnderlineColor;
            }

            public String getErrorBannerBackgroundColor() {
                return errorBannerBackgroundColor;
            }

            public Label getNetworkTitle() {
                return networkTitle;
            }

            public Label getNetworkDescription() {
                return networkDescription;
            }

            public Label getErrorBannerTitle() {
                return errorBannerTitle;
            }

            public Label getErrorBannerMsg() {
                return errorBannerMsg;
            }

            public Label getFormTitle() {
                return formTitle;
            }

            public Label getFormTextField() {
                return formTextField;
            }

            public Button getButton() {
                return button;
            }


            public Button getAlreadyLogIn() {
                return alreadyLogIn;
            }

            public ArrayList<PlaceHolderColors> getPlaceHolderColors() {
                return placeHolderColors;
            }


            public class PlaceHolderColors {

                @SerializedName("color")
                private String color;

                public String getColor() {
                    return color;
                }
            }
        }

        public class ChangePassword {
            @SerializedName("hintTitle")
            private Label hintTitle;

            @SerializedName("hintDescription")
            private Label hintDescription;

            @SerializedName("resend")
            private Label resend;

            @SerializedName("backgroundColor")
            private String backgroundColor;

            public Label getResend() {
                return resend;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public Label getHintTitle() {
                return hintTitle;
            }

            public Label getHintDescription() {
                return hintDescription;
            }
        }

        /**
         * The JSON keys "1" and "2" are not legal Java names, so the annotations map them to the
         * fields one and two. For example, {"1":"a","2":"b"} gives getOne() "a" and getTwo() "b".
         * Gson ignores any other key, such as "3".
         */
        public class FontCodeSet {
            @SerializedName("1")
            private String one;

            @SerializedName("2")
            private String two;

            public String getOne() {
                return one;
            }

            public String getTwo() {
                return two;
            }
        }

        public class FontSizeAndroid {
            /**
             * The key is capitalised Size while its neighbours rangeMin and rangeMax are not.
             * Because Gson matches keys exactly, a lower-case size key would leave this at 0.0.
             */
            @SerializedName("Size")
            private float size;

            /**
             * These floats need no parsing, unlike the String font sizes in Label. A missing key
             * reads as 0.0, which cannot be told apart from a zero that was actually sent.
             */
            @SerializedName("rangeMin")
            private float rangeMin;

            @SerializedName("rangeMax")
            private float rangeMax;

            public float getRangeMin() {
                return rangeMin;
            }

            public float getRangeMax() {
                return rangeMax;
            }

            public float getSize() {
                return size;
            }
        }

        /**
         * Uses the shared Button type twice. Button also declares fields named after the
         * add-address button, but nothing ties them to these two fields, so any Button in the tree
         * may carry or lack them.
         */
        public class Address {
            @SerializedName("backgroundColor")
            private String backgroundColor;
            @SerializedName("addressTitle")
            private Label addressTitle;
            @SerializedName("typeTitle")
            private Label typeTitle;
            @SerializedName("currentLocationText")
            private Label currentLocationText;
            @SerializedName("autoFillLabel")
            private Label autoFillLabel;
            @SerializedName("buttonAddAddress")
            private Button buttonAddAddress;
            @SerializedName("addOrChangeAddress")
            private Button addOrChangeAddress;
            @SerializedName("formColor")
            private String formColor;
            @SerializedName("editAddressColor")
            private String editAddressColor;
            @SerializedName("unselectAddressColor")
            private String unselectAddressColor;
            @SerializedName("selectAddressColor")
            private String selectAddressColor;
            @SerializedName("typeTitleBackgroundColor")
            private String typeTitleBackgroundColor;
            @SerializedName("navDividerColor")
            private String navDividerColor;
            @SerializedName("locationBoxBackGroundColor")
            private String locationBoxBackGroundColor;
            @SerializedName("locationImageColor")
            private String locationImageColor;

            public String getNavDividerColor() {
                return navDividerColor;
            }

            public String getTypeTitleBackgroundColor() {
                return typeTitleBackgroundColor;
            }

            public String getSelectAddressColor() {
                return selectAddressColor;
            }

            public String getUnselectAddressColor() {
                return unselectAddressColor;
            }

            public String getEditAddressColor() {
                return editAddressColor;
            }

            public Label getAddressTitle() {
                return addressTitle;
            }

            public Label getTypeTitle() {
                return typeTitle;
            }

            public Label getCurrentLocationText() {
                return currentLocationText;
            }

            public String getLocationImageColor() {
                return locationImageColor;
            }

            public String getLocationBoxBackGroundColor() {
                return locationBoxBackGroundColor;
            }

            public Label getAutoFillLabel() {
                return autoFillLabel;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFormColor() {
                return formColor;
            }

            public Button getButtonAddAddress() {
                return buttonAddAddress;
            }

            public Button getAddOrChangeAddress() {
                return addOrChangeAddress;
            }
        }

        /**
         * positiveButton and negativeButton are separate Button objects, each styled from its own
         * JSON object. isShadow is a String flag, not a boolean.
         */
        public class Alert {
            @SerializedName("backgroundColor")
            private String backgroundColor;
            @SerializedName("title")
            private Label title;
            @SerializedName("subtitle")
            private Label subtitle;
            @SerializedName("positiveButton")
            private Button positiveButton;
            @SerializedName("negativeButton")
            private Button negativeButton;
            @SerializedName("isShadow")
            private String isShadow;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getIsShadow() {
                return isShadow;
            }

            public Label getTitle() {
                return title;
            }

            public Label getSubtitle() {
                return subtitle;
            }

            public Button getPositiveButton() {
                return positiveButton;
            }

            public Button getNegativeButton() {
                return negativeButton;
            }
        }


        /**
         * Its two nested blocks, RatingView for the rating colours and ProductImage for the image
         * background and shadow flag, are each read from their own JSON object under
         * reviewProduct.
         */
        public class ReviewProduct {
            @SerializedName("navDividerColor")
            private String navDividerColor;
            @SerializedName("ratingView")
            private RatingView ratingView;
            @SerializedName("productImage")
            private ProductImage productImage;

            public String getNavDividerColor() {
                return navDividerColor;
            }

            public RatingView getRatingView() {
                return ratingView;
            }

            public ProductImage getProductImage() {
                return productImage;
            }

            public class RatingView {
                @SerializedName("selectedRating")
                private String selectedRating;
                @SerializedName("unselectedRating")
                private String unselectedRating;

                public String getSelectedRating() {
                    return selectedRating;
                }

                public String getUnselectedRating() {
                    return unselectedRating;
                }
            }

            public class ProductImage {
                @SerializedName("backgroundColor")
                private String backgroundColor;
                @SerializedName("isShadow")
                private String isShadow;

                public String getIsShadow() {
                    return isShadow;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }
            }
        }

        /**
         * The screen-level search styling, read from UISettings.search and distinct from
         * Navigation.Search. Like CountryUISettings, it pairs an isShadow String flag with a
         * separate shadowColor.
         */
        public class Search {
            @SerializedName("backgroundColor")
            private String backgroundColor;
            @SerializedName("isShadow")
            private String isShadow;
            @SerializedName("shadowColor")
            private String shadowColor;
            @SerializedName("title")
            private Label title;
            @SerializedName("yourRecentSearch")
            private Label yourRecentSearch;
            @SerializedName("clearHistory")
            private Label clearHistory;
            @SerializedName("dividerColor")
            private String dividerColor;
            @SerializedName("navDividerColor")
            private String navDividerColor;
            @SerializedName("clearHistoryImage")
            private String clearHistoryImage;

            public String getDividerColor() {
                return dividerColor;
            }

            public String getIsShadow() {
                return isShadow;
            }

            public String getShadowColor() {
                return shadowColor;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getNavDividerColor() {
                return navDividerColor;
            }

            public Label getTitle() {
                return title;
            }

            public Label getYourRecentSearch() {
                return yourRecentSearch;
            }

            public Label getClearHistory() {
                return clearHistory;
            }

            public String getClearHistoryImage() {
                return clearHistoryImage;
            }
        }

        /**
         * Style for the create-order result: two colours, two Labels for text, a Label viewOrder
         * and a Button for continuing, each nullable when its key is absent.
         */
        public class CreateOrderUiSettings {
            @SerializedName("backgroundColor")
            private String backgroundColor;
            @SerializedName("navDividerColor")
            private String navDividerColor;
            @SerializedName("title")
            private Label title;
            @SerializedName("description")
            private Label description;
            @SerializedName("viewOrder")
            private Label viewOrder;
            @SerializedName("buttonContinue")
            private Button buttonContinue;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getNavDividerColor() {
                return navDividerColor;
            }

            public Button getButtonContinue() {
                return buttonContinue;
            }

            public Label getViewOrder() {
                return viewOrder;
            }

            public Label getTitle() {
                return title;
            }

            public Label getDescription() {
                return description;
            }
        }
    }
//************************UISettings class**********************

    //**********************Country class*****************
    public class Country {

        /**
         * countryData and addressData share the CountryData type, so both lists take name, code,
         * countryCode and countryFlag keys. Each list stays null if its key is absent.
         */
        @SerializedName("countryData")
        private ArrayList<CountryData> countryData;
        @SerializedName("addressData")
        private ArrayList<CountryData> addressData;
        /**
         * A list of objects each holding one number, so the JSON must wrap each entry as an object
         * with a number key. The number is kept as a String, so leading zeros or a plus sign
         * survive.
         */
        @SerializedName("contactUs")
        private ArrayList<ContactUsData> contactUs;

        @SerializedName("countryUISettings")
        private CountryUISettings countryUISettings;



        public CountryUISettings getCountryUISettings() {
            return countryUISettings;
        }

        public ArrayList<CountryData> getCountryData() {
            return countryData;
        }


        public ArrayList<CountryData> getAddressData() {
            return addressData;
        }

        public ArrayList<ContactUsData> getContactUs() {
            return contactUs;
        }

        /**
         * Country picker styling, kept apart from the UISettings blocks. It is read from
         * country.countryUISettings rather than from UISettings.
         */
        public class CountryUISettings {
            @SerializedName("backgroundColor")
            private String backgroundColor;
            @SerializedName("navDividerColor")
            private String navDividerColor;
            @SerializedName("searchTitle")
            private Label searchTitle;
            @SerializedName("title")
            private Label title;
            @SerializedName("dividerColor")
            private String dividerColor;
            @SerializedName("isShadow")
            private String isShadow;
            @SerializedName("shadowColor")
            private String shadowColor;
            @SerializedName("clearImageColor")
            private String clearImageColor;

            public String getDividerColor() {
                return dividerColor;
            }

            public String getIsShadow() {
                return isShadow;
            }

            public String getShadowColor() {
                return shadowColor;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getNavDividerColor() {
                return navDividerColor;
            }

            public String getClearImageColor() {
                return clearImageColor;
            }

            public Label getTitle() {
                return title;
            }

            public Label getSearchTitle() {
                return searchTitle;
            }
        }

        public class CountryData {
            @SerializedName("name")
            private String name;

            /**
             * code and countryCode are separate keys read independently. This class does not
             * relate one to the other.
             */
            @SerializedName("code")
            private String code;

            @SerializedName("countryCode")
            private String countryCode;

            @SerializedName("countryFlag")
            private String countryFlag;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getCountryFlag() {
                return countryFlag;
            }
        }

        public class ContactUsData {
            @SerializedName("number")
            private String number;

            public String getNumber() {
                return number;
            }
        }
    }
//**********************Country class*****************

    //************apiConsole***********************
    public class ApiConsole {
        /**
         * Every ApiConsole field is a String filled from the key in its annotation. The keys mix
         * cases: CreateOrder, ContactUs and SharedUrl start upper-case while home and myCart do
         * not, and each must arrive exactly as written here.
         */
        @SerializedName("subScreen")
        private String subScreen;

        @SerializedName("home")
        private String home;

        @SerializedName("myAccount")
        private String myAccount;

        @SerializedName("myCart")
        private String myCart;

        @SerializedName("myPolicies")
        private String myPolicies;

        @SerializedName("myReviews")
        private String myReviews;

        @SerializedName("wishlist")
        private String wishlist;

        @SerializedName("notificatoin")
        private String notificatoin;

        @SerializedName("payment")
        private String payment;

        @SerializedName("popup")
        private String popup;

        @SerializedName("selectVarient")
        private String selectVarient;

        @SerializedName("productDetail")
        private String productDetail;

        @SerializedName("myProfile")
        private String myProfile;

        @SerializedName("myOrders")
        private String myOrders;

        @SerializedName("myOrderDetails")
        private String myOrderDetails;

        @SerializedName("singleItemOrderDetailsScreen")
        private String singleItemOrderDetailsScreen;

        @SerializedName("signUp")
        private String signUp;

        @SerializedName("signIn")
        private String signIn;

        @SerializedName("forgotPassword")
        private String forgotPassword;

        @SerializedName("category")
        private String category;

        @SerializedName("filter")
        private String filter;

        @SerializedName("applyVarient")
        private String applyVarient;

        @SerializedName("labels")
        private String labels;

        @SerializedName("promoCode")
        private String promoCode;

        /**
         * Fields that start upper-case, such as CreateOrder, still get conventional getters like
         * getCreateOrder. Only the annotation decides which JSON key fills them.
         */
        @SerializedName("CreateOrder")
        private String CreateOrder;

        @SerializedName("ProductDescription")
        private String ProductDescription;

        @SerializedName("productList")
        private String productList;

        @SerializedName("changepwd")
        private String changepwd;

        @SerializedName("deleteUser")
        private String deleteUser;

        @SerializedName("logout")
        private String logout;

        @SerializedName("addtocart")
        private String addtocart;

        @SerializedName("addtowishlist")
        private String addtowishlist;

        @SerializedName("addReview")
        private String addReview;

        @SerializedName("allReviews")
        private String allReviews;

        @SerializedName("search")
        private String search;

        @SerializedName("commonWebComponent")
        private String commonWebComponent;

        @SerializedName("updateUser")
        private String updateUser;

        @SerializedName("addAddress")
        private String addAddress;

        @SerializedName("selectAddress")
        private String selectAddress;

        @SerializedName("AddressDelete")
        private String AddressDelete;

        @SerializedName("updateAccountDetails")
        private String updateAccountDetails;

        @SerializedName("CheckQuantity")
        private String CheckQuantity;

        @SerializedName("DefalutAddress")
        private String DefalutAddress;
        @SerializedName("Updateaddress")
        private String Updateaddress;



        @SerializedName("ContactUs")
        private String ContactUs;

        @SerializedName("applyFilter")
        private String applyFilter;

        @SerializedName("notificationDelete")
        private String notificationDelete;

        @SerializedName("applypromocode")
        private String applypromocode;

        @SerializedName("guestaccount")
        private String guestaccount;

        @SerializedName("movewish")
        private String movewish;

        @SerializedName("checkQuantityBulk")
        private String checkQuantityBulk;

        @SerializedName("SharedUrl")
        private String SharedUrl;

        /**
         * The getters do not follow field order, and MyLoyalty is declared after them. Order has
         * no effect on parsing or access.
         */
        public String getHome() {
            return home;
        }

        public String getAllReviews() {
            return allReviews;
        }

        public String getCategory() {
            return category;
        }

        public String getCommonWebComponent() {
            return commonWebComponent;
        }

        public String getFilter() {
            return filter;
        }

        public String getLabels() {
            return labels;
        }

        public String getMyAccount() {
            return myAccount;
        }

        public String getMyCart() {
            return myCart;
        }

        public String getMyOrderDetails() {
            return myOrderDetails;
        }

        public String getMyOrders() {
            return myOrders;
        }

        public String getMyPolicies() {
            return myPolicies;
        }

        public String getMyProfile() {
            return myProfile;
        }

        public String getMyReviews() {
            return myReviews;
        }

        public String getNotificatoin() {
            return notificatoin;
        }

        public String getPayment() {
            return payment;
        }

        public String getPopup() {
            return popup;
        }

        public String getProductDetail() {
            return productDetail;
        }

        public String getProductList() {
            return productList;
        }

        public String getPromoCode() {
            return promoCode;
        }

        public String getSearch() {
            return search;
        }

        public String getSelectVarient() {
            return selectVarient;
        }

        public String getSingleItemOrderDetailsScreen() {
            return singleItemOrderDetailsScreen;
        }

        public String getSubScreen() {
            return subScreen;
        }

        public String getWishlist() {
            return wishlist;
        }

        public String getSignUp() {
            return signUp;
        }

        public String getSignIn() {
            return signIn;
        }

        public String getAddtocart() {
            return addtocart;
        }

        public String getAddtowishlist() {
            return addtowishlist;
        }

        public String getAddReview() {
            return addReview;
        }

        public String getApplyVarient() {
            return applyVarient;
        }

        public String getLogout() {
            return logout;
        }

        public String getDeleteUser() {
            return deleteUser;
        }

        public String getChangepwd() {
            return changepwd;
        }

        public String getCreateOrder() {
            return CreateOrder;
        }

        public String getAddAddress() {
            return addAddress;
        }

        public String getSelectAddress() {
            return selectAddress;
        }

        public String getForgotPassword() {
            return forgotPassword;
        }

        public String getUpdateAccountDetails() {
            return updateAccountDetails;
        }

        public String getCheckQuantity() {
            return CheckQuantity;
        }

        public String getProductDescription() {
            return ProductDescription;
        }

        public String getDefalutAddress() {
            return DefalutAddress;
        }

        public String getUpdateaddress() {
            return Updateaddress;
        }

        public String getContactUs() {
            return ContactUs;
        }

        public String getApplyFilter() {
            return applyFilter;
        }

        public String getNotificationDelete() {
            return notificationDelete;
        }

        public String getApplypromocode() {
            return applypromocode;
        }

        public String getGuestaccount() {
            return guestaccount;
        }

        public String getMovewish() {
            return movewish;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getAddressDelete() {
            return AddressDelete;
        }

        public String getCheckQuantityBulk() {
            return checkQuantityBulk;
        }

        public String getSharedUrl() {
            return SharedUrl;
        }

        //myLoyalty
        @SerializedName("MyLoyalty")
        private String MyLoyalty;

        /**
         * Reads the MyLoyalty field declared just above, which is filled from the upper-case
         * MyLoyalty key.
         */
        public String getMyLoyalty() {
            return MyLoyalty;
        }

    }

    //************apiConsole***********************

    public class Label implements Serializable {

        /**
         * Label is one shape for every text element in the tree, so it carries the union of their
         * options. Each JSON label object sets whichever keys it has and the rest stay null, so
         * getSortIconColor() returns null on any label that never sends that key.
         */
        @SerializedName("text")
        private String text;

        @SerializedName("textColor")
        private String textColor;

        @SerializedName("font")
        private String font;

        /**
         * A String, so a size such as "14" must be parsed by the caller; Float.parseFloat("14")
         * gives 14.0. A missing key gives null, and Float.parseFloat(null) throws a
         * NullPointerException.
         */
        @SerializedName("fontSize")
        private String fontSize;

        @SerializedName("sortIconColor")
        private String sortIconColor;

        @SerializedName("filterIconColor")
        private String filterIconColor;

        @SerializedName("arrowColor")
        private String arrowColor;

        @SerializedName("bulletPointColor")
        private String bulletPointColor;

        @SerializedName("typedtextColor")
        private String typedtextColor;

        @SerializedName("unTypedtextColor")
        private String unTypedtextColor;

        public String getTypedtextColor() {
            return typedtextColor;
        }

        public String getUnTypedtextColor() {
            return unTypedtextColor;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getFont() {
            return font;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getSortIconColor() {
            return sortIconColor;
        }

        public String getFilterIconColor() {
            return filterIconColor;
        }

        public String getArrowColor() {
            return arrowColor;
        }

        public String getBulletPointColor() {
            return bulletPointColor;
        }
    }

    /**
     * Used by the button fields of GeneralSetting, Address, Alert and CreateOrderUiSettings, so it
     * holds the union of their options. Keys a given button object omits stay null.
     */
    public class Button implements Serializable {

        @SerializedName("textColor")
        private String textColor;

        @SerializedName("font")
        private String font;

        @SerializedName("fontSize")
        private String fontSize;

        @SerializedName("borderColor")
        private String borderColor;

        /**
         * Stored as a String like the other sizes, so the caller parses a border width itself. It
         * is null when the key is absent.
         */
        @SerializedName("borderPixel")
        private String borderPixel;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * These three fields sit on the shared type, so any Button parsed from JSON may carry
         * them. They are set only when that button's JSON object includes these exact keys.
         */
        @SerializedName("isButtonAddAddressShadowColor")
        private String isButtonAddAddressShadowColor;
        @SerializedName("buttonAddAddressShadowColor")
        private String buttonAddAddressShadowColor;
        @SerializedName("buttonAddAddressBackgroundColor")
        private String buttonAddAddressBackgroundColor;
        /**
         * isShadow and shadowColor are read separately. Nothing here stops a colour from arriving
         * without the flag, or the flag without a colour.
         */
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("shadowColor")
        private String shadowColor;
        @SerializedName("arrowColor")
        private String arrowColor;

        public String getBorderPixel() {
            return borderPixel;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getFont() {
            return font;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIsButtonAddAddressShadowColor() {
            return isButtonAddAddressShadowColor;
        }

        public String getButtonAddAddressShadowColor() {
            return buttonAddAddressShadowColor;
        }

        public String getButtonAddAddressBackgroundColor() {
            return buttonAddAddressBackgroundColor;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getArrowColor() {
            return arrowColor;
        }

        public String getShadowColor() {
            return shadowColor;
        }
    }
}
