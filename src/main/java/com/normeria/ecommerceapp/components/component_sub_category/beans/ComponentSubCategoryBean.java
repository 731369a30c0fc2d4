/*
 * Holds the Gson-mapped model for the sub-category component: SubCategoryData wraps the "list"
 * array of entries, and SubCategoryUISettings carries the component's shadow, background and text
 * styles. SubCategoryAdapter reads the list together with the title and subTitle Labels to build
 * and style each row. Every scalar is a String, image sizes included, and no field has a setter,
 * so the parsed values can only be read through this API.
 */
package com.normeria.ecommerceapp.components.component_sub_category.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentSubCategoryBean {

    public class SubCategoryData {

        /**
         * Null when the "list" key is missing; SubCategoryAdapter calls size() on it, so the data
         * must include this key.
         */
        @SerializedName("list")
        private ArrayList<SubCategoryList> subCategoryLists;

        public ArrayList<SubCategoryList> getSubCategoryLists() {
            return subCategoryLists;
        }

        /**
         * One entry per element of the "list" array.
         */
        public class SubCategoryList {

            @SerializedName("title")
            private String title;

            @SerializedName("subTitle")
            private String subTitle;

            /**
             * Image height and width stay strings; SubCategoryAdapter passes both to
             * calculateImageViewHeight to size the row image before it loads.
             */
            @SerializedName("imageHeight")
            private String imageHeight;

            @SerializedName("imageWidth")
            private String imageWidth;

            @SerializedName("image")
            private String image;

            /**
             * query, navigationFlag and type are not read by SubCategoryAdapter, which reports
             * only positions on click, so a listener must look them up from the entry at that
             * position.
             */
            @SerializedName("query")
            private String query;

            @SerializedName("navigationFlag")
            private String navigationFlag;

            @SerializedName("type")
            private String type;

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getImageHeight() {
                return imageHeight;
            }

            public String getImageWidth() {
                return imageWidth;
            }

            public String getImage() {
                return image;
            }

            public String getQuery() {
                return query;
            }

            public String getNavigationFlag() {
                return navigationFlag;
            }

            public String getType() {
                return type;
            }
        }
    }

    public class SubCategoryUISettings {

        /**
         * Shadow settings are plain strings, the switch included, so whoever reads them must
         * interpret the text.
         */
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("shadowColor")
        private String shadowColor;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        /**
         * SubCategoryAdapter reads both Labels on every bind for every row, so both keys must be
         * present for rows to bind.
         */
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

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getSubTitle() {
            return subTitle;
        }
    }
}
