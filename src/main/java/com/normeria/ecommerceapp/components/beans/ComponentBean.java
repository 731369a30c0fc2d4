/*
 * Holds one server response as Gson reads it through the @SerializedName keys: status and message
 * fields, identifiers, counts and flags, the list of Component items, and nested groups of UI
 * settings and profile data. Nested groups are non-static inner classes, so each instance carries
 * a hidden reference to its enclosing object. Only getters are exposed, apart from the selection
 * state on sort entries, which the JSON does not carry and the app sets at run time. A missing key
 * leaves its field null, or false for the one boolean.
 */
package com.normeria.ecommerceapp.components.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentBean {

    @SerializedName("status")
    private String status;

    @SerializedName("notice")
    private String notice;

    /**
     * Integer rather than int, so a response without statusCode leaves it null instead of 0;
     * unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("statusCode")
    private Integer statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("productName")
    private String productName;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("titleNavigationBar")
    private String titleNavigationBar;

    /**
     * Counts such as this arrive as strings; callers must parse them, and parsing fails on null or
     * non-numeric text.
     */
    @SerializedName("noOfItems")
    private String noOfItems;

    @SerializedName("repeatAfter")
    private String repeatAfter;

    @SerializedName("changeBanner")
    private String changeBanner;

    @SerializedName("sharedUrl")
    private String sharedUrl;

    /**
     * Flags are kept as raw strings; which text counts as set is decided by the code that reads
     * them, not here.
     */
    @SerializedName("outOfStockFlag")
    private String outOfStockFlag;

    @SerializedName("updateFlagAndroid")
    private String updateFlagAndroid;

    @SerializedName("notificationFlag")
    private String notificationFlag;

    @SerializedName("appUnderMaintainenceFlag")
    private String appUnderMaintainenceFlag;

    @SerializedName("pageLoadUrl")
    private String pageLoadUrl;

    /**
     * Cart and wishlist counts are strings too, so numeric use needs parsing and a null check.
     */
    @SerializedName("cartCount")
    private String cartCount;

    @SerializedName("wishlistCount")
    private String wishlistCount;

    @SerializedName("id")
    private String id;

    /**
     * Each nested settings or data object is null when the response omits its key, so callers must
     * check before reading inside it.
     */
    @SerializedName("generalUISettings")
    private GeneralUISettings generalUISettings;

    /**
     * The singular key "component" fills a whole list; an absent key gives null, not an empty
     * list.
     */
    @SerializedName("component")
    private ArrayList<Component> components;

    @SerializedName("myProfileUISettings")
    private MyProfileUISettings myProfileUISettings;

    @SerializedName("myProfileData")
    private MyProfileData myProfileData;

    public String getStatus() {
        return status;
    }

    public String getNotice() {
        return notice;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitleNavigationBar() {
        return titleNavigationBar;
    }

    public String getNoOfItems() {
        return noOfItems;
    }

    public String getRepeatAfter() {
        return repeatAfter;
    }

    public String getChangeBanner() {
        return changeBanner;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getOutOfStockFlag() {
        return outOfStockFlag;
    }

    public String getUpdateFlagAndroid() {
        return updateFlagAndroid;
    }

    public String getNotificationFlag() {
        return notificationFlag;
    }

    public String getAppUnderMaintainenceFlag() {
        return appUnderMaintainenceFlag;
    }

    public String getPageLoadUrl() {
        return pageLoadUrl;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getWishlistCount() {
        return wishlistCount;
    }

    public String getId() {
        return id;
    }

    public GeneralUISettings getGeneralUISettings() {
        return generalUISettings;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean's contents.
     */
    public ArrayList<Component> getComponents() {
        return components;
    }

    public MyProfileUISettings getMyProfileUISettings() {
        return myProfileUISettings;
    }

    public MyProfileData getMyProfileData() {
        return myProfileData;
    }

    /**
     * Groups color strings and UiSettingsBean Label and Button entries read from the
     * generalUISettings object; being an inner class, it holds a hidden reference to its
     * ComponentBean.
     */
    public class GeneralUISettings {

        @SerializedName("sortAndFilterbgColor")
        private String sortAndFilterbgColor;

        /**
         * The annotation text must stay exactly notificatioDotColor to match the incoming key.
         */
        @SerializedName("notificatioDotColor")
        private String notificatioDotColor;

        /**
         * A nested object with its own title, colors and list of sort options, not a plain string.
         */
        @SerializedName("sortText")
        private SortText sortText;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("position")
        private String position;

        @SerializedName("shadowColor")
        private String shadowColor;

        @SerializedName("selectedRating")
        private String selectedRating;

        @SerializedName("unselectedRating")
        private String unselectedRating;

        /**
         * Button and Label come from UiSettingsBean, so their fields and JSON shape are defined
         * there.
         */
        @SerializedName("buttonApply")
        private UiSettingsBean.Button buttonApply;

        @SerializedName("buttonCancel")
        private UiSettingsBean.Button buttonCancel;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        @SerializedName("productName")
        private UiSettingsBean.Label productName;

        @SerializedName("price")
        private UiSettingsBean.Label price;

        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;

        @SerializedName("additionalText")
        private UiSettingsBean.Label additionalText;

        @SerializedName("sortTitle")
        private UiSettingsBean.Label sortTitle;

        @SerializedName("filterTitle")
        private UiSettingsBean.Label filterTitle;

        /**
         * The key is totalLable, and the getter keeps the same spelling.
         */
        @SerializedName("totalLable")
        private UiSettingsBean.Label totalLable;

        @SerializedName("navTitle")
        private UiSettingsBean.Label navTitle;

        /**
         * mediaType and backgroundMediaData arrive as two separate strings; this class does not
         * interpret either.
         */
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("buttonAddToCart")
        private UiSettingsBean.Button buttonAddToCart;

        @SerializedName("buttonBuyNow")
        private UiSettingsBean.Button buttonBuyNow;

        @SerializedName("buttonOutOfStock")
        private UiSettingsBean.Button buttonOutOfStock;

        @SerializedName("buttonNotifyMe")
        private UiSettingsBean.Button buttonNotifyMe;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * A string, not a boolean, so callers compare its text themselves.
         */
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("navDividerColor")
        private String navDividerColor;

        @SerializedName("navDividerColorForButtons")
        private String navDividerColorForButtons;

        @SerializedName("titlePromoList")
        private UiSettingsBean.Label titlePromoList;

        @SerializedName("applyPromoCodeBoxBackgroundColor")
        private String applyPromoCodeBoxBackgroundColor;

        /**
         * Typed as a Button, so Gson fills it from JSON using the Button structure.
         */
        @SerializedName("priceBottomLabel")
        private UiSettingsBean.Button priceBottomLabel;

        @SerializedName("continueBottomButton")
        private UiSettingsBean.Button continueBottomButton;

        @SerializedName("checkoutButton")
        private UiSettingsBean.Button checkoutButton;

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public UiSettingsBean.Button getButtonAddToCart() {
            return buttonAddToCart;
        }

        public UiSettingsBean.Button getButtonBuyNow() {
            return buttonBuyNow;
        }

        public UiSettingsBean.Button getButtonOutOfStock() {
            return buttonOutOfStock;
        }

        public UiSettingsBean.Button getButtonNotifyMe() {
            return buttonNotifyMe;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getNavDividerColor() {
            return navDividerColor;
        }

        public String getNavDividerColorForButtons() {
            return navDividerColorForButtons;
        }

        public UiSettingsBean.Button getPriceBottomLabel() {
            return priceBottomLabel;
        }

        public UiSettingsBean.Button getContinueBottomButton() {
            return continueBottomButton;
        }

        public UiSettingsBean.Button getCheckoutButton() {
            return checkoutButton;
        }

        public UiSettingsBean.Label getTotalLable() {
            return totalLable;
        }

        public UiSettingsBean.Label getNavTitle() {
            return navTitle;
        }

        public UiSettingsBean.Button getButtonApply() {
            return buttonApply;
        }

        public UiSettingsBean.Button getButtonCancel() {
            return buttonCancel;
        }

        public UiSettingsBean.Label getTitlePromoList() {
            return titlePromoList;
        }

        public String getApplyPromoCodeBoxBackgroundColor() {
            return applyPromoCodeBoxBackgroundColor;
        }

        public String getSelectedRating() {
            return selectedRating;
        }

        public String getUnselectedRating() {
            return unselectedRating;
        }

        public UiSettingsBean.Label getProductName() {
            return productName;
        }

        public UiSettingsBean.Label getPrice() {
            return price;
        }

        public UiSettingsBean.Label getDiscountPrice() {
            return discountPrice;
        }

        public UiSettingsBean.Label getAdditionalText() {
            return additionalText;
        }

        public UiSettingsBean.Label getSortTitle() {
            return sortTitle;
        }

        public UiSettingsBean.Label getFilterTitle() {
            return filterTitle;
        }

        public SortText getSortText() {
            return sortText;
        }

        public String getSortAndFilterbgColor() {
            return sortAndFilterbgColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public String getPosition() {
            return position;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public String getNotificatioDotColor() {
            return notificatioDotColor;
        }

        /**
         * Inner class of GeneralUISettings, so each instance holds a hidden reference to that
         * enclosing object.
         */
        public class SortText {

            /**
             * The JSON key is capitalized Title; the field keeps that case, while the getter is
             * getTitle.
             */
            @SerializedName("Title")
            private UiSettingsBean.Label Title;

            @SerializedName("dividerColor")
            private String dividerColor;

            @SerializedName("sortSelectionDotColor")
            private String sortSelectionDotColor;

            /**
             * The key sortTitleData fills a list of SortDataList entries, left null when the key
             * is missing.
             */
            @SerializedName("sortTitleData")
            private ArrayList<SortDataList> sortDataItemArrayList;

            public UiSettingsBean.Label getTitle() {
                return Title;
            }

            public String getSortSelectionDotColor() {
                return sortSelectionDotColor;
            }

            public String getDividerColor() {
                return dividerColor;
            }

            public ArrayList<SortDataList> getSortDataItemArrayList() {
                return sortDataItemArrayList;
            }

            /**
             * One sort option holding id, query and sort strings, plus a selection state kept by
             * the app.
             */
            public class SortDataList {

                @SerializedName("id")
                private String id;

                @SerializedName("query")
                private String query;

                @SerializedName("sort")
                private String sort;

                private boolean isSelected;

                public String getSort() {
                    return sort;
                }

                public String getQuery() {
                    return query;
                }


                public boolean isSelected() {
                    return isSelected;
                }

                /**
                 * Setting one entry does not clear the others; keeping only one option selected is
                 * up to the caller.
                 */
                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }

    /**
     * Profile-screen styling read from myProfileUISettings: background media, colors, and Label
     * and Button entries for fields and actions.
     */
    public class MyProfileUISettings {

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("navDividerColor")
        private String navDividerColor;

        @SerializedName("arrowColor")
        private String arrowColor;

        /**
         * Keys fieldLable and fieldText are spelled exactly as sent; keep the annotation text
         * unchanged.
         */
        @SerializedName("fieldLable")
        private UiSettingsBean.Label fieldLable;

        @SerializedName("fieldText")
        private UiSettingsBean.Label fieldText;

        @SerializedName("buttonSubmit")
        private UiSettingsBean.Button buttonSubmit;

        @SerializedName("buttonUpdate")
        private UiSettingsBean.Button buttonUpdate;

        @SerializedName("labelChangePassword")
        private UiSettingsBean.Label labelChangePassword;

        @SerializedName("labelDeactivateAccount")
        private UiSettingsBean.Label labelDeactivateAccount;

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getNavDividerColor() {
            return navDividerColor;
        }

        public String getArrowColor() {
            return arrowColor;
        }

        public UiSettingsBean.Label getFieldLable() {
            return fieldLable;
        }

        public UiSettingsBean.Label getFieldText() {
            return fieldText;
        }

        public UiSettingsBean.Button getButtonSubmit() {
            return buttonSubmit;
        }

        public UiSettingsBean.Button getButtonUpdate() {
            return buttonUpdate;
        }

        public UiSettingsBean.Label getLabelChangePassword() {
            return labelChangePassword;
        }

        public UiSettingsBean.Label getLabelDeactivateAccount() {
            return labelDeactivateAccount;
        }
    }

    /**
     * Profile fields as strings; each stays null when the response omits myProfileData or that
     * key, so display code must handle null.
     */
    public class MyProfileData {

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("mobile")
        private String mobile;

        /**
         * Country code and mobile number arrive as separate strings; any joining happens outside
         * this class.
         */
        @SerializedName("countryCode")
        private String countryCode;

        @SerializedName("email")
        private String email;

        @SerializedName("loyaltyCardNumber")
        private String loyaltyCardNumber;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getEmail() {
            return email;
        }

        /**
         * There are no setters here, so these values change only when a new response is parsed.
         */
        public String getLoyaltyCardNumber() {
            return loyaltyCardNumber;
        }
    }
}
