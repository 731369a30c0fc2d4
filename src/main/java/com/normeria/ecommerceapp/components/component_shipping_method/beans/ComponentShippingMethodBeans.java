/*
 * Gson-mapped model for the shipping-method component. ActiveMethod describes one selectable
 * method: its codes, titles, raw and formatted amount, and a selection flag. ShippingUISettings
 * carries the colours and label styles that ShippingAdapter applies to each row. Values come from
 * deserialization, and the annotated ActiveMethod fields are all strings.
 */
package com.normeria.ecommerceapp.components.component_shipping_method.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentShippingMethodBeans {
    public class ActiveMethod {
        @SerializedName("method_code")
        private String method_code;

        @SerializedName("method_title")
        private String method_title;

        @SerializedName("amount")
        private String amount;

        @SerializedName("carrier_title")
        private String carrier_title;

        @SerializedName("is_selected")
        private String is_selected;

        @SerializedName("carrier_code")
        private String carrier_code;

        /**
         * Shown as the price text by ShippingAdapter; amount holds the unformatted value.
         */
        @SerializedName("formatedAmount")
        private String formatedAmount;
        private boolean isSelected;

        public String getFormatedAmount() {
            return formatedAmount;
        }

        public String getCarrier_code() {
            return carrier_code;
        }

        public String getMethod_title() {
            return method_title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCarrier_title() {
            return carrier_title;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public String getMethod_code() {
            return method_code;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }



    public class ShippingUISettings {
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * ShippingAdapter tints the tick with selectCardColor when is_selected is "1" and with
         * unSelectCardColor otherwise; both must parse with Color.parseColor.
         */
        @SerializedName("unSelectCardColor")
        private String unSelectCardColor;

        @SerializedName("selectCardColor")
        private String selectCardColor;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        @SerializedName("rightTextDetails")
        private UiSettingsBean.Label rightTextDetails;

        public String getIsShadow() {
            return isShadow;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getUnSelectCardColor() {
            return unSelectCardColor;
        }

        public String getSelectCardColor() {
            return selectCardColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getRightTextDetails() {
            return rightTextDetails;
        }
    }
}
