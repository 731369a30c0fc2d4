/*
 * Gson-mapped model of a price-detail block, in two parts. PriceDetailData holds the content: a
 * title, a payable-amount label and value, two lists of left/right text rows and a payment mode.
 * PriceDetailUISettings holds the styling: color strings, a shadow flag and UiSettingsBean.Label
 * entries for each text role. Gson fills every field by reflection from its SerializedName key,
 * and only getters are exposed, so the values cannot be changed after parsing. A key missing from
 * the payload leaves its field null, and the getter then returns null.
 */
package com.normeria.ecommerceapp.components.component_pricedetails.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentPriceDetailBean {

    /**
     * Content half of the block. Every value is a display-ready string, and amounts are not parsed
     * as numbers here.
     */
    public class PriceDetailData {

        @SerializedName("title")
        private String title;

        /**
         * The key is spelled "payableAmountLable" and must match the payload exactly. The Java
         * field can be renamed freely, but the annotation value cannot.
         */
        @SerializedName("payableAmountLable")
        private String payableAmountLable;

        @SerializedName("payableAmount")
        private String payableAmount;

        /**
         * Filled from the JSON key "listData" rather than a key matching the field name. Each
         * element is one two-column row.
         */
        @SerializedName("listData")
        private ArrayList<PriceDetailItem> paymentItemArrayList;

        @SerializedName("paymentMode")
        private String paymentMode;

        /**
         * Uses the same row type as the payment items, so both lists can be drawn by the same row
         * code.
         */
        @SerializedName("otherOptionData")
        private ArrayList<PriceDetailItem> otherOptionData;

        public String getTitle() {
            return title;
        }

        public String getPayableAmountLable() {
            return payableAmountLable;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public ArrayList<PriceDetailItem> getPaymentItemArrayList() {
            return paymentItemArrayList;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public ArrayList<PriceDetailItem> getOtherOptionData() {
            return otherOptionData;
        }

        /**
         * One row of the block, with a left text and a right text.
         */
        public class PriceDetailItem {

            @SerializedName("leftText")
            private String leftText;

            @SerializedName("rightText")
            private String rightText;

            public String getLeftText() {
                return leftText;
            }

            public String getRightText() {
                return rightText;
            }

        }

    }

    /**
     * Styling half of the block, kept apart from the content so each can be parsed from its own
     * JSON object.
     */
    public class PriceDetailUISettings {

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("dividerColor")
        private String dividerColor;

        /**
         * Kept as a String rather than a boolean, so whoever reads it decides which values turn
         * the shadow on.
         */
        @SerializedName("isShadow")
        private String isShadow;

        /**
         * Each Label entry groups font, size and color settings for one text role, such as the
         * left column of each row.
         */
        @SerializedName("leftTextDetails")
        private UiSettingsBean.Label leftTextDetails;

        @SerializedName("rightTextDetails")
        private UiSettingsBean.Label rightTextDetails;

        @SerializedName("payableAmountText")
        private UiSettingsBean.Label payableAmountText;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        @SerializedName("paymentModeTextDetails")
        private UiSettingsBean.Label paymentModeTextDetails;

        public String getIsShadow() {
            return isShadow;
        }

        public UiSettingsBean.Label getLeftTextDetails() {
            return leftTextDetails;
        }

        public UiSettingsBean.Label getRightTextDetails() {
            return rightTextDetails;
        }

        public UiSettingsBean.Label getPayableAmountText() {
            return payableAmountText;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getPaymentModeTextDetails() {
            return paymentModeTextDetails;
        }
    }

}
