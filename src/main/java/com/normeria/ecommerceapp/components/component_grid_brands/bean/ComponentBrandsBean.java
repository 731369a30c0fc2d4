/*
 * Gson-mapped model for a brands grid component. BrandsData carries the section title and the
 * brand entries, and BrandsUISettings carries the styling that BrandsAdapter reads. Fields are
 * filled through their @SerializedName keys and exposed only through getters, so nothing here
 * validates values or sets defaults. A key that is missing from the JSON leaves its field null.
 * Sizes, colors and flags all arrive as strings and are read by the code that consumes them.
 */
package com.normeria.ecommerceapp.components.component_grid_brands.bean;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentBrandsBean {
    public class BrandsData {

        @SerializedName("title")
        private String title;
        /**
         * The JSON key is "list". If it is absent, getBrandsLists returns null and an adapter
         * built on this data fails when it counts items.
         */
        @SerializedName("list")
        private ArrayList<BrandsList> brandsLists;

        public String getTitle() {
            return title;
        }

        public ArrayList<BrandsList> getBrandsLists() {
            return brandsLists;
        }

        /**
         * One brand tile. BrandsAdapter reads only image and title; id, type, navigationFlag and
         * query are exposed through getters for other readers.
         */
        public class BrandsList {

            @SerializedName("id")
            private String id;
            @SerializedName("image")
            private String image;
            @SerializedName("type")
            private String type;
            @SerializedName("navigationFlag")
            private String navigationFlag;
            @SerializedName("query")
            private String query;
            @SerializedName("title")
            private String title;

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

            public String getTitle() {
                return title;
            }

        }
    }

    /**
     * The styling for one brands component. Both labels reuse UiSettingsBean.Label, so the brand
     * name is styled by the same font size, text color and font fields as other labels.
     */
    public class BrandsUISettings {
        @SerializedName("title")
        private UiSettingsBean.Label title;
        @SerializedName("brandName")
        private UiSettingsBean.Label brandName;
        @SerializedName("isSortFilter")
        private String isSortFilter;
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        /**
         * Width, border and shadow settings stay strings here. BrandsAdapter passes
         * scratchLineWidth, isBorder, borderColor and isShadow unchanged to Utility.setCardView
         * and leaves any parsing to it.
         */
        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;
        @SerializedName("isBorder")
        private String isBorder;
        @SerializedName("borderColor")
        private String borderColor;
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;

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

        public String getScratchLineWidth() {
            return scratchLineWidth;
        }

        public String getIsBorder() {
            return isBorder;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getBrandName() {
            return brandName;
        }

    }
}
