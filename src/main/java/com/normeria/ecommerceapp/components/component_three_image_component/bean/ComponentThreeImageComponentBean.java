/*
 * Gson model for the three-image component's JSON. One inner class holds the styling settings and
 * another holds the data list. Each field is mapped to its JSON key by @SerializedName. Sizes,
 * flags and colours are kept as raw strings and are parsed only by the code that reads them.
 */
package com.normeria.ecommerceapp.components.component_three_image_component.bean;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentThreeImageComponentBean {

    /**
     * isShadow, isBorder and scratchLineWidth stay unparsed strings and go straight to
     * Utility.setCardView. imageHeight and imageWidth are strings too and need parsing before use.
     */
    public class ThreeImageComponentUISettings {
        @SerializedName("borderColor")
        private String borderColor;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("imageHeight")
        private String imageHeight;

        @SerializedName("imageWidth")
        private String imageWidth;

        @SerializedName("isShadow")
        private String isShadow;

        /**
         * The adapter passes this to Color.parseColor, so it must be in a format that method
         * accepts, such as "#FFFFFF".
         */
        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;

        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;

        @SerializedName("isBorder")
        private String isBorder;

        /**
         * This reuses the Label type from the onboarding UI settings, giving the title its font
         * size, text colour and font.
         */
        @SerializedName("productName")
        private UiSettingsBean.Label productName;

        public String getImageHeight() {
            return imageHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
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

        public UiSettingsBean.Label getProductName() {
            return productName;
        }
    }

    /**
     * The JSON key "list" fills threeImageComponentLists. When that key is missing, the field and
     * the getter's result are null.
     */
    public class ThreeImageComponentData{
        @SerializedName("list")
        private ArrayList<ThreeImageComponentList> threeImageComponentLists;

        /**
         * One tile of the component. The adapter reads only image and title; id, type,
         * navigationFlag and query are kept with the entry.
         */
        public class ThreeImageComponentList {
            @SerializedName("title")
            private String title;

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
        public ArrayList<ThreeImageComponentList> getThreeImageComponentLists() {
            return threeImageComponentLists;
        }
    }
}
