/*
 * Gson-mapped model for the royalty-points component: RoyaltyPointsData holds the title, subtitle
 * and image string to show, and RoyaltyPointsUISettings holds the shadow, background and text
 * styles to draw them with. Fields are private with getters only, so values come from
 * deserialization and stay null when a key is absent.
 */
package com.normeria.ecommerceapp.components.component_royalty_points.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentRoyaltyPointsBean {
    public class RoyaltyPointsData {
        @SerializedName("title")
        private String title;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("img")
        private String img;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImg() {
            return img;
        }
    }

    public class RoyaltyPointsUISettings{
        /**
         * isShadow is a string, not a boolean, and shadowColor and backgroundColor are raw strings
         * with no parsing here; callers interpret all three.
         */
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("shadowColor")
        private String shadowColor;
        @SerializedName("backgroundColor")
        private String backgroundColor;
        @SerializedName("title")
        private UiSettingsBean.Label title;
        @SerializedName("subTitle")
        private UiSettingsBean.Label subTitle;

        public String getIsShadow() {
            return isShadow;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getSubTitle() {
            return subTitle;
        }
    }

}
