/*
 * Models the category component as Gson reads it. CategoryUISettings holds the background media,
 * the shadow flag and a styled title label, and CategoryData holds the list of categories. Fields
 * are filled from the JSON keys in their @SerializedName annotations and are read through getters
 * only.
 */
package com.normeria.ecommerceapp.components.component_category.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentCategoryBean {
    public class CategoryUISettings {
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("isShadow")
        private String isShadow;
        /**
         * Its font size, text color and font style every category title in CategoryAdapter.
         */
        @SerializedName("title")
        private UiSettingsBean.Label title;

        public String getIsShadow() {
            return isShadow;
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
    }

    public class CategoryData {
        /**
         * Read from the JSON key "list"; each CategoryList becomes one row of CategoryAdapter.
         */
        @SerializedName("list")
        private ArrayList<CategoryList> categoryLists;

        public ArrayList<CategoryList> getCategoryLists() {
            return categoryLists;
        }

        public class CategoryList {
            @SerializedName("id")
            private String id;
            /**
             * CategoryAdapter shows this text as the row caption.
             */
            @SerializedName("title")
            private String title;
            @SerializedName("image")
            private String image;
            /**
             * Kept as text; CategoryAdapter compares it with "5" to pick the click tag.
             */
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

            public String getTitle() {
                return title;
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
        }
    }
}
