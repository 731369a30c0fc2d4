/*
 * Gson-mapped JSON for a promo code component, split into PromoCodeData for content and
 * PromoCodeUISettings for styling. Values stay as raw strings or shared UiSettingsBean Label and
 * Button settings, and the code that reads them interprets them.
 */
package com.normeria.ecommerceapp.components.component_promocode.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentPromoCodeBean {

    public class PromoCodeData {

        /**
         * list holds a single String mapped from the JSON key "list", not a collection.
         */
        @SerializedName("list")
        private String list;

        public String getList() {
            return list;
        }
    }

    /**
     * Styling for the promo row: arrow colour, text label and remove-button settings, plus shadow
     * and background media fields kept as strings.
     */
    public class PromoCodeUISettings {

        @SerializedName("arrowColor")
        private String arrowColor;

        @SerializedName("text")
        private UiSettingsBean.Label text;

        @SerializedName("removeButton")
        private UiSettingsBean.Button removeButton;

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }


        public String getArrowColor() {
            return arrowColor;
        }

        public UiSettingsBean.Label getText() {
            return text;
        }

        public UiSettingsBean.Button getRemoveButton() {
            return removeButton;
        }

    }
}
