/*
 * Holds the response data for a component that shows a title over a list of image entries, with a
 * separate set of display settings. Gson fills each private field from the JSON key named in its
 * @SerializedName annotation. Callers can only read the values back, since every field has a
 * getter and none has a setter. Every value arrives as a String, flags and sizes included, so any
 * numeric or boolean use needs parsing by the reader.
 */
package com.normeria.ecommerceapp.components.component_two_image_component.bean;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentTwoImageComponentBean {

    /**
     * Content part: a heading plus the image entries. It is a non-static inner class, so each
     * instance is bound to an enclosing ComponentTwoImageComponentBean.
     */
    public class TwoImageComponentData {

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * Read from the JSON key "list". Gson leaves it null when the key is absent, so callers
         * should check it before iterating.
         */
        @SerializedName("list")
        private ArrayList<TwoImageComponentList> twoImageComponentLists;

        public ArrayList<TwoImageComponentList> getTwoImageComponentLists() {
            return twoImageComponentLists;
        }

        /**
         * One image entry: the picture, a type, a navigation flag and a query, each kept as the
         * raw string from the response.
         */
        public class TwoImageComponentList {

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
        }
    }

    /**
     * Styling for the component, read separately from the content. The title style uses the shared
     * label type from the onboarding settings bean instead of a plain string.
     */
    public class TwoImageComponentUISettings {



        @SerializedName("isShadow")
        private String isShadow;

        public String getIsShadow() {
            return isShadow;
        }

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;
        @SerializedName("isBorder")
        private String isBorder;
        @SerializedName("borderColor")
        private String borderColor;
        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;
        @SerializedName("title")
        private UiSettingsBean.Label title;
        /**
         * Height and width stay strings here, and their getters return them unparsed.
         */
        @SerializedName("imageHeight")
        private String imageHeight;
        @SerializedName("imageWidth")
        private String imageWidth;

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

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public String getImageHeight() {
            return imageHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }
    }


}
