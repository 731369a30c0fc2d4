/*
 * Plain holder classes that Gson fills from JSON for an extended-warranty component.
 * ExtendedWarrantyUISettings carries styling: colours, an image, shadow and three text labels.
 * ExtendedWarrantyData carries the content: title, price and the list of warranty options. Each
 * option also keeps a local checked flag that the app can change after parsing. Every inner class
 * is non-static, so each instance is tied to an instance of the class that encloses it.
 */
package com.normeria.ecommerceapp.components.component_extended_warranty.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentExtendedWarrantyBean {

    /**
     * Colours and the shadow flag stay raw strings; turning them into colours or a boolean is left
     * to the caller.
     */
    public class ExtendedWarrantyUISettings {


        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("checkboxUnselectedColor")
        private String checkboxUnselectedColor;

        @SerializedName("checkboxselectedColor")
        private String checkboxselectedColor;

        @SerializedName("image")
        private String image;

        /**
         * The title, subtitle and price are styled with the shared UiSettingsBean.Label type
         * rather than with plain strings.
         */
        @SerializedName("titleText")
        private UiSettingsBean.Label titleText;

        @SerializedName("subTitleText")
        private UiSettingsBean.Label subTitleText;

        @SerializedName("price")
        private UiSettingsBean.Label price;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getCheckboxUnselectedColor() {
            return checkboxUnselectedColor;
        }

        public String getCheckboxselectedColor() {
            return checkboxselectedColor;
        }

        public String getImage() {
            return image;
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
    }

    /**
     * Content for the component; prices stay strings, so any parsing or formatting happens outside
     * these classes.
     */
    public class ExtendedWarrantyData {

        @SerializedName("title")
        private String title;

        @SerializedName("subTitleText")
        private String subTitleText;

        @SerializedName("price")
        private String price;

        /**
         * The JSON key is "additional", not the field's name, and the field stays null when that
         * key is absent.
         */
        @SerializedName(value = "additional")
        private ArrayList<ExtendedWarrantyList> extendedWarrantyLists;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public ArrayList<ExtendedWarrantyList> getExtendedWarrantyLists() {
            return extendedWarrantyLists;
        }




        /**
         * One selectable warranty option, identified by warrantyId.
         */
        public class ExtendedWarrantyList {

            @SerializedName("title")
            private String title;

            @SerializedName("warrantyId")
            private String warrantyId;

            @SerializedName("type")
            private String type;

            @SerializedName("price")
            private String price;

            /**
             * Without an annotation, Gson matches this field by its own name "isChecked"; if the
             * JSON lacks that key it stays false until setChecked records a selection.
             */
            private boolean isChecked;

            public String getWarrantyId() {
                return warrantyId;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }

}
