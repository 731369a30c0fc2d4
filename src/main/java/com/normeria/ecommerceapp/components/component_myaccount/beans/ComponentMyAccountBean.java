/*
 * Gson-mapped model for the "my account" component. MyAccountData holds the entries from the JSON
 * key "list", each with a title, type and navigation string. MyAccountUISettings holds colours,
 * background media and two label styles. MyAccountAdapter reads the title from each entry. From
 * the settings it reads the arrow and divider colours, the media settings, the title style and the
 * logout style. Nothing has setters, so values come only from deserialization.
 */
package com.normeria.ecommerceapp.components.component_myaccount.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentMyAccountBean {

    public class MyAccountData{
        /**
         * Gson maps the key "list" here. The field is null if the key is missing, and the
         * adapter's getItemCount would then throw.
         */
        @SerializedName("list")
        private ArrayList<MyAccountData.MyAccountList> myAccountLists;

        public class MyAccountList {
            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            /**
             * Kept as a plain string and only returned by its getter.
             */
            @SerializedName("navigation")
            private String navigation;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getNavigation() {
                return navigation;
            }
        }

        public ArrayList<MyAccountData.MyAccountList> getMyAccountLists() {
            return myAccountLists;
        }
    }

    public class MyAccountUISettings {
        @SerializedName("arrowColor")
        private String arrowColor;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        /**
         * The text style for ordinary rows. The logout style below applies only to the row whose
         * title matches the logout label.
         */
        @SerializedName("title")
        private UiSettingsBean.Label title;
        @SerializedName("logout")
        private UiSettingsBean.Label logout;

        public String getArrowColor() {
            return arrowColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getLogout() {
            return logout;
        }
    }
}
