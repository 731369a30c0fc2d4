/*
 * Holds the Gson-mapped JSON for a product list component in two inner classes:
 * ProductListUISettings for styling and ProductListData for a title plus a list of ProductList
 * entries. Every flag and colour is kept as a raw string, and ProductListAdapter interprets it:
 * colours go through Color.parseColor, isShadow is compared with "1", and rating "0" hides the
 * stars. Only likeFlag and the product list can be changed after parsing.
 */
package com.normeria.ecommerceapp.components.component_product_list.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentProductListBean {

    /**
     * Colour fields hold strings that the adapter passes to Color.parseColor, so they must be in a
     * format that method accepts.
     */
    public class ProductListUISettings {

        @SerializedName("imageViewBackgroundColor")
        private String imageViewBackgroundColor;

        @SerializedName("likeColor")
        private String likeColor;

        @SerializedName("disLikeColor")
        private String disLikeColor;

        @SerializedName("selectedRating")
        private String selectedRating;

        @SerializedName("unselectedRating")
        private String unselectedRating;

        /**
         * Shadow switch: the adapter enables elevation only when this equals "1" ignoring case;
         * any other value turns it off.
         */
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        /**
         * Font size, text colour and font for each product's title, applied through
         * Utility.setTextViewUI on every bind.
         */
        @SerializedName("productName")
        private UiSettingsBean.Label productName;

        @SerializedName("price")
        private UiSettingsBean.Label price;

        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;


        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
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

        public UiSettingsBean.Label getTitle() {
            return title;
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

    /**
     * Data half of the component: a heading title plus the products shown as rows.
     */
    public class ProductListData {


        @SerializedName("title")
        private String title;

        /**
         * Mapped from the JSON key "list"; the adapter indexes it by row position.
         */
        @SerializedName("list")
        private ArrayList<ProductList> productList;

        public String getTitle() {
            return title;
        }

        public ArrayList<ProductList> getProductList() {
            return productList;
        }

        /**
         * The adapter calls getProductList on every count and bind without caching the list, so a
         * list set here is the one later binds read.
         */
        public void setProductList(ArrayList<ProductList> productList) {
            this.productList = productList;
        }

        /**
         * One product row; all values, including price and rating, stay as strings exactly as
         * received.
         */
        public class ProductList {

            @SerializedName("id")
            private String id;

            @SerializedName("image")
            private String image;

            @SerializedName("type")
            private String type;

            @SerializedName("navigationFlag")
            private String navigationFlag;

            /**
             * Filled from the JSON key "query" and read through getQuery.
             */
            @SerializedName("query")
            private String Query;

            @SerializedName("title")
            private String title;

            @SerializedName("price")
            private String price;

            /**
             * A null or blank value means no discount: the adapter shows price plainly and hides
             * the discount view; otherwise price is struck through.
             */
            @SerializedName("discountedPrice")
            private String discountedPrice;

            /**
             * Combined with id by Utility.isFavourite to choose the filled or empty favourite
             * icon.
             */
            @SerializedName("likeFlag")
            private String likeFlag;

            @SerializedName("rating")
            private String rating;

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
                return Query;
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
             * Replaces the stored like flag, so the next bind of this row draws the icon from the
             * new value.
             */
            public void setLikeFlag(String isLiked) {
                this.likeFlag = isLiked;
            }
        }
    }

}
