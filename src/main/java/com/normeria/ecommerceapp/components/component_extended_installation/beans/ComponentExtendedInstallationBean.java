/*
 * Gson-mapped model for the extended-installation component. ExtendedInstallationData carries the
 * block's title, price and its "additional" array of options, and ExtendedInstallationUISettings
 * carries the colours, image and label styles the adapter applies. Each option also holds a
 * checked flag that the UI flips at runtime through setChecked.
 */
package com.normeria.ecommerceapp.components.component_extended_installation.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentExtendedInstallationBean {


    public class ExtendedInstallationData {

        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private String price;
        @SerializedName("subTitleText")
        private String subTitleText;


        /**
         * Read from the JSON key "additional". If that key is absent, the list stays null.
         */
        @SerializedName("additional")
        private ArrayList<ExtendedInstallationList> extendedInstallationLists;


        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public ArrayList<ExtendedInstallationList> getExtendedInstallationLists() {
            return extendedInstallationLists;
        }


        /**
         * One selectable installation option. All fields except isChecked come from the JSON
         * response.
         */
        public class ExtendedInstallationList {
            @SerializedName("installationId")
            private String installationId;

            @SerializedName("title")
            private String title;

            @SerializedName("price")
            private String price;

            @SerializedName("type")
            private String type;

            /**
             * Kept as a string. The adapter compares it case-insensitively against a constant to
             * decide whether the checkbox is shown.
             */
            @SerializedName("installFlag")// if there is 1 then hide the checkbox
            private String installFlag;

            private boolean isChecked;

            public String getInstallationId() {
                return installationId;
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

            /**
             * Changes only this in-memory object. The row reflects the new value after it is
             * rebound.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getInstallFlag() {
                return installFlag;
            }
        }


    }

    public class ExtendedInstallationUISettings {
        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * Delivered as a string, not a JSON boolean.
         */
        @SerializedName("isShadow")
        private String isShadow;

        /**
         * Both checkbox colours go straight into Color.parseColor, so each must be a colour string
         * it accepts, for example "#AARRGGBB".
         */
        @SerializedName("checkboxUnselectedColor")
        private String checkboxUnselectedColor;

        @SerializedName("checkboxselectedColor")
        private String checkboxselectedColor;

        @SerializedName("image")
        private String image;

        /**
         * Label objects bundle font size, text colour and font. Utility.setTextViewUI reads these
         * values for the subtitle and price labels.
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

}
