/*
 * Groups the Gson-mapped models for a slider component: ComponentSliderData carries a heading and
 * the items parsed from a JSON "list" array, and ComponentSliderUISetting carries the component's
 * styling and behaviour values. Gson fills the private fields by reflection from the key named in
 * each @SerializedName, so the getters are the only way to read them, and a key absent from the
 * JSON leaves its field null. Every scalar arrives as a String, including prices, ratings, widths
 * and flags, so callers do any parsing. Only an item's like and cart flags can be changed after
 * parsing.
 */
package com.normeria.ecommerceapp.components.component_slider.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

/**
 * Has no fields of its own and only namespaces the two model classes; both are non-static inner
 * classes, so code that builds them directly needs an enclosing ComponentSliderBean instance.
 */
public class ComponentSliderBean {

    public class ComponentSliderData {

        @SerializedName("title")
        private String title;

        /**
         * Mapped from the JSON key "list"; it is null, not empty, when that key is missing, so
         * callers that iterate it must check first.
         */
        @SerializedName("list")
        private ArrayList<SliderList> sliderLists;

        public String getTitle() {
            return title;
        }

        public ArrayList<SliderList> getSliderLists() {
            return sliderLists;
        }

        /**
         * Models a single slider entry, not a collection; each element of the parent "list" array
         * becomes one instance.
         */
        public class SliderList {

            @SerializedName("id")
            private String id;

            @SerializedName("type")
            private String type;

            @SerializedName("navigationFlag")
            private String navigationFlag;

            @SerializedName("query")
            private String query;

            @SerializedName("image")
            private String image;

            @SerializedName("title")
            private String title;

            /**
             * Price and discountedPrice are kept exactly as the JSON text gives them, so any
             * formatting or arithmetic is left to the caller.
             */
            @SerializedName("price")
            private String price;

            @SerializedName("discountedPrice")
            private String discountedPrice;

            @SerializedName("rating")
            private String rating;

            /**
             * Together with cartFlag, the only field with a setter, so a caller can change this
             * item's like or cart state in memory after parsing; the change lives only in this
             * object.
             */
            @SerializedName("likeFlag")
            private String likeFlag;

            @SerializedName("cartFlag")
            private String cartFlag;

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

            public String getPrice() {
                return price;
            }

            public String getDiscountedPrice() {
                return discountedPrice;
            }

            public String getRating() {
                return rating;
            }

            public String getLikeFlag() {
                return likeFlag;
            }

            public void setLikeFlag(String likeFlag) {
                this.likeFlag = likeFlag;
            }

            public String getCartFlag() {
                return cartFlag;
            }

            public void setCartFlag(String cartFlag) {
                this.cartFlag = cartFlag;
            }
        }
    }

    /**
     * Text styles arrive as nested UiSettingsBean.Label or Button objects, while colours, flags
     * and sizes are plain strings.
     */
    public class ComponentSliderUISetting {

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("type")
        private String type;

        /**
         * A nested JSON object, not a single value; as SubCategoryAdapter shows, a Label supplies
         * a font size, a text colour and a font.
         */
        @SerializedName("title")
        private UiSettingsBean.Label title;

        @SerializedName("viewAllButton")
        private UiSettingsBean.Button viewAllButton;

        @SerializedName("productName")
        private UiSettingsBean.Label productName;

        @SerializedName("price")
        private UiSettingsBean.Label price;

        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;

        /**
         * "type" and "sliderType" are distinct JSON keys mapped to separate fields, and nothing
         * here merges them.
         */
        @SerializedName("sliderType")
        private String sliderType;

        /**
         * These settings-level navigationFlag and query values are separate from the per-item ones
         * in SliderList; this class does not combine the two.
         */
        @SerializedName("navigationFlag")
        private String navigationFlag;

        @SerializedName("query")
        private String query;

        @SerializedName("addToCartFlag")
        private String addToCartFlag;

        @SerializedName("addToCartIconColor")
        private String addToCartIconColor;

        @SerializedName("addToCartCircleColor")
        private String addToCartCircleColor;

        @SerializedName("viewAllButtonFlag")
        private String viewAllButtonFlag;

        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;

        @SerializedName("likeColor")
        private String likeColor;

        @SerializedName("disLikeColor")
        private String disLikeColor;

        @SerializedName("likeCircleImageColor")
        private String likeCircleImageColor;

        /**
         * A width carried as text, so a caller must parse it before using it as a number.
         */
        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;

        /**
         * Selected and unselected rating values are two separate strings, each read through its
         * own getter.
         */
        @SerializedName("selectedRating")
        private String selectedRating;

        @SerializedName("unselectedRating")
        private String unselectedRating;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSliderType() {
            return sliderType;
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

        public String getAddToCartFlag() {
            return addToCartFlag;
        }

        public String getAddToCartIconColor() {
            return addToCartIconColor;
        }

        public String getAddToCartCircleColor() {
            return addToCartCircleColor;
        }

        public String getViewAllButtonFlag() {
            return viewAllButtonFlag;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getSelectedRating() {
            return selectedRating;
        }

        public String getUnselectedRating() {
            return unselectedRating;
        }

        public String getImageViewBackgroundColor() {
            return imageViewBackgroundColor;
        }

        public String getLikeColor() {
            return likeColor;
        }

        public String getDisLikeColor() {
            return disLikeColor;
        }

        public String getLikeCircleImageColor() {
            return likeCircleImageColor;
        }

        public String getScratchLineWidth() {
            return scratchLineWidth;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Button getViewAllButton() {
            return viewAllButton;
        }

        public UiSettingsBean.Label getProductName() {
            return productName;
        }

        public UiSettingsBean.Label getPrice() {
            return price;
        }

        public UiSettingsBean.Label getDiscountPrice() {
            return discountPrice;
        }
    }
}
