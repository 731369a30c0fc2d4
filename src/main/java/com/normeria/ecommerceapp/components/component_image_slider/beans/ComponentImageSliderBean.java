/*
 * Describes, as Gson-mapped beans, the payload of an image slider component: a data part with a
 * title and a list of slides, and a UI settings part with styling values. Gson fills each field
 * from the JSON key named in its @SerializedName annotation and leaves a field null when that key
 * is absent. The getters only return what was parsed. The nested classes are non-static inner
 * classes, so constructing one directly with new needs an enclosing instance.
 */
package com.normeria.ecommerceapp.components.component_image_slider.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentImageSliderBean {

    /**
     * Data half of the slider payload. sliderLists is read from the JSON key "list", so the Java
     * name and the key differ.
     */
    public class ImageSliderComponentData{
        @SerializedName("title") private String title;
        @SerializedName("list") private ArrayList<ImageSliderList> sliderLists;

        public String getTitle() {
            return title;
        }

        public ArrayList<ImageSliderList> getSliderLists() {
            return sliderLists;
        }

        /**
         * One slide. Every field, including id and navigationFlag, is kept as the raw JSON string,
         * with no conversion or validation here.
         */
        public class ImageSliderList{

            @SerializedName("id") private String id;
            @SerializedName("navigationFlag") private String navigationFlag;
            @SerializedName("query") private String query;
            @SerializedName("image") private String image;
            @SerializedName("title") private String title;
            @SerializedName("type") private String type;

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

            public String getTitle(){
                return title;
            }
        }
    }

    /**
     * Styling half of the payload. Numeric-looking and flag values such as imageHeight,
     * imageWidth, scratchLineWidth, isShadow and isBorder are kept as strings. title and
     * productName reuse the shared Label type from UiSettingsBean.
     */
    public class ImageSliderComponentUISettings{
        @SerializedName("isShadow") private String isShadow;
        @SerializedName("mediaType") private String mediaType;
        @SerializedName("backgroundMediaData") private String backgroundMediaData;
        @SerializedName("scratchLineWidth") private String scratchLineWidth;
        @SerializedName("imageHeight") private String imageHeight;
        @SerializedName("imageWidth") private String imageWidth;
        @SerializedName("imageViewBackgroundColor") private String imageViewBackgroundColor;
        @SerializedName("isBorder") private String isBorder;
        @SerializedName("borderColor") private String borderColor;
        @SerializedName("title") private UiSettingsBean.Label title;
        @SerializedName("productName") private UiSettingsBean.Label productName;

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
}
