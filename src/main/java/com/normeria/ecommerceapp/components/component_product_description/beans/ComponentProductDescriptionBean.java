/*
 * Gson-mapped model of a product-description block. ProductDescriptionData holds a title, an
 * action text, a type, a navigation flag, a query and the list of text entries.
 * ProductDescriptionUISettings holds colors, a shadow flag and Label styles.
 * ProductDescriptionAdapter renders each entry's text as HTML and styles it with the
 * bulletPointText label.
 */
package com.normeria.ecommerceapp.components.component_product_description.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentProductDescriptionBean {

    public class ProductDescriptionData {

        @SerializedName("title")
        private String title;

        /**
         * The key is spelled "acticonText" and must match the payload exactly.
         */
        @SerializedName("acticonText")
        private String acticonText;

        @SerializedName("type")
        private String type;

        @SerializedName("navigationFlag")
        private String navigationFlag;

        @SerializedName("query")
        private String query;

        /**
         * Filled from the JSON key "list". These entries are what ProductDescriptionAdapter binds,
         * one row each.
         */
        @SerializedName("list")
        private ArrayList<ProductDescriptionList> productDescriptionLists;

        public String getTitle() {
            return title;
        }

        public String getActiconText() {
            return acticonText;
        }

        public String getType() {
            return type;
        }

        public String getNavigationFlag() {
            return navigationFlag;
        }

        public String getQuery() {
            return query;
        }

        public ArrayList<ProductDescriptionList> getProductDescriptionLists() {
            return productDescriptionLists;
        }

        /**
         * One description entry. Its text is the only value in the model with a setter, so code
         * can rewrite an entry after parsing.
         */
        public class ProductDescriptionList {

            @SerializedName("text")
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

        }
    }

    public class ProductDescriptionUISettings {

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("dividerColor")
        private String dividerColor;

        /**
         * A string, not a boolean, so the reading code chooses which values mean the shadow is
         * shown.
         */
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        /**
         * The adapter reads font size, text color, font and bullet point color from this label for
         * every row, so it must be present in the payload.
         */
        @SerializedName("bulletPointText")
        private UiSettingsBean.Label bulletPointText;

        @SerializedName("buttonAllDetails")
        private UiSettingsBean.Label buttonAllDetails;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getButtonAllDetails() {
            return buttonAllDetails;
        }

        public UiSettingsBean.Label getBulletPointText() {
            return bulletPointText;
        }
    }

}
