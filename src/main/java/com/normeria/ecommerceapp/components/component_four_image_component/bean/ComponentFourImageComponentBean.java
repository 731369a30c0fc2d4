/*
 * Gson model for a four-image component, with one inner type for drawing settings and one for a
 * title plus a list of image entries. JSON keys are fixed by @SerializedName, and every scalar,
 * sizes and flags included, stays a string until a reader converts it. ComponentFourImageAdapter
 * reads the product name label, image background color, line width, border and shadow settings
 * from the first type. It reads each entry's image and title from the second.
 */
package com.normeria.ecommerceapp.components.component_four_image_component.bean;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentFourImageComponentBean {
    /**
     * Non-static inner class exposing getters only; Gson fills its private fields from the
     * matching keys, and any key missing from the JSON leaves its field null.
     */
    public class FourImageComponentUISettings {
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;
        @SerializedName("title")
        private UiSettingsBean.Label title;
        @SerializedName("productName")
        private UiSettingsBean.Label productName;
        /**
         * imageWidth and imageHeight are strings like the rest, so a value like "120" must be
         * parsed before it can size a view.
         */
        @SerializedName("imageWidth")
        private String imageWidth;
        @SerializedName("isBorder")
        private String isBorder;
        /**
         * borderColor goes to Utility.setCardView as a string, together with isBorder.
         */
        @SerializedName("borderColor")
        private String borderColor;
        @SerializedName("imageHeight")
        private String imageHeight;

        public String getScratchLineWidth() {
            return scratchLineWidth;
        }

        public String getIsBorder() {
            return isBorder;
        }

        public String getBorderColor() {
            return borderColor;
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
        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getProductName() {
            return productName;
        }
        public String getImageHeight() {
            return imageHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }
    }

    /**
     * Content half: heading text and the entry list, stored under the JSON key list.
     */
    public class FourImageComponentData {
        @SerializedName("title")
        private String title;
        @SerializedName("list")
        private ArrayList<FourImageComponentList> fourImageComponentLists;

        public String getTitle() {
            return title;
        }

        public ArrayList<FourImageComponentList> getFourImageComponentLists() {
            return fourImageComponentLists;
        }

        /**
         * One tile entry; the adapter shows its image and title, and hands only positions, not the
         * entry, to the click listener.
         */
        public class FourImageComponentList {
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
}
