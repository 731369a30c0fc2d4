/*
 * Gson-mapped model of a product-details card. ProductDetailsData holds the product name,
 * subtitle, prices, rating, id, cart flag and extra texts, all as strings.
 * ProductDetailsUISettings holds a background color, rating and line-width values, a shadow flag
 * and a Label style for each text. The Label entries line up with the text views in
 * ComponentViewHolderProductDetails. Gson sets every field from its SerializedName key, and a key
 * missing from the payload leaves its getter returning null.
 */
package com.normeria.ecommerceapp.components.component_product_detail.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.io.Serializable;

public class ComponentProductDetailsBean {
    /**
     * Declares Serializable, unlike the settings class, and is the only part of this model marked
     * that way.
     */
    public class ProductDetailsData implements Serializable {

        @SerializedName("productName")
        private String productName;

        @SerializedName("subTitleText")
        private String subTitleText;

        /**
         * Both prices stay as raw strings, so any currency formatting or comparison is done by the
         * code that reads them.
         */
        @SerializedName("price")
        private String price;

        @SerializedName("discountedPrice")
        private String discountedPrice;

        /**
         * Also a string, so it must be converted to a float before it can be passed to a rating
         * bar.
         */
        @SerializedName("rating")
        private String rating;

        @SerializedName("additionalText")
        private String additionalText;

        @SerializedName("productId")
        private String productId;

        /**
         * Kept as a string, so the meaning of its values is fixed by the code that reads it.
         */
        @SerializedName("cartFlag")
        private String cartFlag;

        @SerializedName("taxText")
        private String taxText;

        @SerializedName("loyaltyText")
        private String loyaltyText;

        public String getProductName() {
            return productName;
        }

        public String getSubTitleText() {
            return subTitleText;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public String getRating() {
            return rating;
        }

        public String getAdditionalText() {
            return additionalText;
        }

        public String getProductId() {
            return productId;
        }

        public String getCartFlag() {
            return cartFlag;
        }

        public String getTaxText() {
            return taxText;
        }

        public String getLoyaltyText() {
            return loyaltyText;
        }

    }

    /**
     * Styling half of the card, parsed separately from the product content.
     */
    public class ProductDetailsUISettings {

        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * The selected and unselected rating values are both raw strings, and their format is
         * decided by the binding code.
         */
        @SerializedName("selectedRating")
        private String selectedRating;

        @SerializedName("unselectedRating")
        private String unselectedRating;

        /**
         * A string like every other value here, so it needs converting to a number before it is
         * used as a width.
         */
        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("titleText")
        private UiSettingsBean.Label titleText;

        /**
         * This key matches a content key in ProductDetailsData, but here it maps to a Label style
         * rather than text.
         */
        @SerializedName("subTitleText")
        private UiSettingsBean.Label subTitleText;

        @SerializedName("price")
        private UiSettingsBean.Label price;

        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;

        @SerializedName("additionalText")
        private UiSettingsBean.Label additionalText;

        @SerializedName("taxText")
        private UiSettingsBean.Label taxText;

        /**
         * The key "loyaltyTitleText" differs from the content key "loyaltyText", so the two names
         * do not mirror each other.
         */
        @SerializedName("loyaltyTitleText")
        private UiSettingsBean.Label loyaltyTitleText;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getSelectedRating() {
            return selectedRating;
        }

        public String getUnselectedRating() {
            return unselectedRating;
        }

        public String getScratchLineWidth() {
            return scratchLineWidth;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public UiSettingsBean.Label getTitleText() {
            return titleText;
        }

        public UiSettingsBean.Label getSubTitleText() {
            return subTitleText;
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

        public UiSettingsBean.Label getTaxText() {
            return taxText;
        }

        public UiSettingsBean.Label getLoyaltyTitleText() {
            return loyaltyTitleText;
        }
    }

}
