/*
 * Describes the brand component as Gson reads it from JSON. BrandUISetting carries look-and-feel
 * values, and BrandData carries a title plus the brands themselves. Each field is filled from the
 * JSON key named in its @SerializedName, and the classes expose only getters. Flags and colors
 * arrive as strings: BrandAdapter compares isShadow with "1" and parses imageViewBackgroundColor
 * as a color.
 */
package com.normeria.ecommerceapp.components.component_brands.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentBrandBean {
    public class BrandUISetting {
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        @SerializedName("mediaType")
        private String mediaType;
        /**
         * This is a text flag, not a boolean; BrandAdapter treats "1" as shadow on and any other
         * value as off.
         */
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("isSortFilter")
        private String isSortFilter;
        /**
         * Passed to Color.parseColor on every bind, so it has to be a color string that method
         * accepts.
         */
        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;
        @SerializedName("title")
        private UiSettingsBean.Label title;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getIsSortFilter() {
            return isSortFilter;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getImageViewBackgroundColor() {
            return imageViewBackgroundColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }
    }

    public class BrandData {
        @SerializedName("title")
        private String title;
        /**
         * Read from the JSON key "list". BrandAdapter uses this list directly as its rows, one row
         * per BrandList.
         */
        @SerializedName("list")
        private ArrayList<BrandList> brandLists;

        public String getTitle() {
            return title;
        }

        public ArrayList<BrandList> getBrandLists() {
            return brandLists;
        }

        /**
         * One brand entry. BrandAdapter reads only image from it when binding a row.
         */
        public class BrandList {
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("image")
            private String image;
            @SerializedName("type")
            private String type;
            @SerializedName("query")
            private String query;
            @SerializedName("navigationFlag")
            private String navigationFlag;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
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

            public String getName() {
                return name;
            }
        }
    }
}
