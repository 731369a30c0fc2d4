/*
 * Gson model for a four-item product component, split into two inner types: one holds how the
 * component is drawn, and one holds its title and list of product entries. Each @SerializedName
 * ties a field to a JSON key, so Java field names can be renamed freely while the annotation
 * strings must keep matching the payload. Every value, flags, widths and prices included, is kept
 * as a string, so converting it to a number, boolean or color falls to the code that reads it.
 * After parsing, only the like and cart flags of an entry can change, through their setters.
 */
package com.normeria.ecommerceapp.components.component_four_component.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentFourComponentBean {
    /**
     * Styling settings for the component. It is a non-static inner class, so creating one with new
     * needs an enclosing ComponentFourComponentBean. Gson fills its private fields directly, and
     * the class exposes getters only, so values stay as parsed.
     */
    public class FourComponentUISetting {
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("type")
        private String type;
        @SerializedName("navigationFlag")
        private String navigationFlag;
        @SerializedName("query")
        private String query;
        @SerializedName("scratchLineWidth")
        private String scratchLineWidth;
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("addToCartFlag")
        private String addToCartFlag;
        @SerializedName("selectedRating")
        private String selectedRating;
        @SerializedName("unselectedRating")
        private String unselectedRating;
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;
        @SerializedName("viewAllButtonFlag")
        private String viewAllButtonFlag;
        /**
         * title, viewAllButton, price, discountPrice and productName parse as nested JSON objects
         * into UiSettingsBean.Label or Button; every other setting in this class is a flat string.
         */
        @SerializedName("title")
        private UiSettingsBean.Label title;
        @SerializedName("viewAllButton")
        private UiSettingsBean.Button viewAllButton;
        @SerializedName("price")
        private UiSettingsBean.Label price;
        /**
         * The settings key is discountPrice, while each list entry uses discountedPrice for its
         * value; the two spellings are separate JSON keys and must not be merged.
         */
        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;
        @SerializedName("productName")
        private UiSettingsBean.Label productName;
        @SerializedName("likeColor")
        private String likeColor;
        @SerializedName("disLikeColor")
        private String disLikeColor;
        @SerializedName("likeCircleImageColor")
        private String likeCircleImageColor;
        @SerializedName("addToCartIconColor")
        private String addToCartIconColor;
        @SerializedName("addToCartCircleColor")
        private String addToCartCircleColor;

        @SerializedName("isSortFilter")
        private String isSortFilter;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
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

        public String getAddToCartIconColor() {
            return addToCartIconColor;
        }

        public String getAddToCartCircleColor() {
            return addToCartCircleColor;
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

        public String getIsSortFilter() {
            return isSortFilter;
        }
    }

    /**
     * Content half of the component: a heading string and the product entries, both read-only
     * after parsing.
     */
    public class FourComponentData {
        @SerializedName("title")
        private String title;
        /**
         * Bound to the JSON key list, not to the field name; if the key is absent, Gson leaves
         * this null rather than an empty list.
         */
        @SerializedName("list")
        private ArrayList<FourComponentList> fourComponentLists;

        public String getTitle() {
            return title;
        }

        public ArrayList<FourComponentList> getFourComponentLists() {
            return fourComponentLists;
        }

        /**
         * One product entry. Price, discounted price and rating arrive as strings, so a value like
         * "499" must be parsed by its reader before any arithmetic.
         */
        public class FourComponentList {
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
            @SerializedName("price")
            private String price;
            @SerializedName("discountedPrice")
            private String discountedPrice;
            @SerializedName("rating")
            private String rating;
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

            /**
             * Lets the entry's like state be changed in place, so anything holding this list sees
             * the new value without reparsing. The value stays a plain string, with no check on
             * its content.
             */
            public void setLikeFlag(String likeFlag) {
                this.likeFlag = likeFlag;
            }

            public String getCartFlag() {
                return cartFlag;
            }

            /**
             * Same in-place update for the cart state; no other field of an entry has a setter.
             */
            public void setCartFlag(String cartFlag) {
                this.cartFlag = cartFlag;
            }
        }
    }
}
