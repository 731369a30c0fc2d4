/*
 * Gson model for a wishlist component's JSON: WishlistData holds the item list, each WishlistItem
 * may carry a list of Variant entries, and WishlistUISettings holds colours and label styles for
 * drawing those items. Every scalar value, including flags, prices, ratings and colours, is kept
 * as a String exactly as it arrives, so callers compare and parse them themselves. Gson fills the
 * objects through the SerializedName keys, and callers read them only through getters; nothing
 * here validates or changes the data.
 */
package com.normeria.ecommerceapp.components.component_wishlist.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

/**
 * Holds no fields of its own and only serves as the scope for the nested model types.
 */
public class ComponentWishlistBean {
    public class WishlistData {
        /**
         * Filled from the JSON key list; when that key is absent Gson leaves the field null, so
         * the getter can return null rather than an empty list.
         */
        @SerializedName("list")
        private ArrayList<WishlistItem> wishlistItemArrayList;

        /**
         * Returns the stored list itself, so changes made by a caller show up in this bean.
         */
        public ArrayList<WishlistItem> getWishlistItemArrayList() {
            return wishlistItemArrayList;
        }

        /**
         * One wishlist entry, filled from one element of the list array together with its
         * variants.
         */
        public class WishlistItem {
            /**
             * Type and navigationFlag are strings, so a check such as type equal to 1 must compare
             * against the text "1", not a number.
             */
            @SerializedName("type")
            private String type;
            @SerializedName("navigationFlag")
            private String navigationFlag;
            @SerializedName("id")
            private String id;
            @SerializedName("tempProductId")
            private String tempProductId;
            @SerializedName("wishlistItemId")
            private String wishlistItemId;
            @SerializedName("image")
            private String image;
            @SerializedName("query")
            private String query;
            @SerializedName("title")
            private String title;
            /**
             * Price and discountedPrice are kept as unparsed text; any currency symbol or
             * formatting in the payload stays in the string.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("discountedPrice")
            private String discountedPrice;
            /**
             * Rating and outOfStockFlag are also text; a missing key gives null, which callers
             * must handle apart from any real value.
             */
            @SerializedName("rating")
            private String rating;
            @SerializedName("outOfStockFlag")
            private String outOfStockFlag;
            @SerializedName("additionalText")
            private String additionalText;
            /**
             * Null when the item has no variant key; an empty JSON array gives an empty list
             * instead.
             */
            @SerializedName("variant")
            private ArrayList<Variant> variant;

            public String getType() {
                return type;
            }

            public String getNavigationFlag() {
                return navigationFlag;
            }

            public String getId() {
                return id;
            }

            public String getTempProductId() {
                return tempProductId;
            }

            public String getWishlistItemId() { return wishlistItemId; }

            public String getImage() {
                return image;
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

            public String getOutOfStockFlag() {
                return outOfStockFlag;
            }

            public String getAdditionalText() {
                return additionalText;
            }

            public ArrayList<Variant> getVariant() {
                return variant;
            }

            /**
             * One variant line of an item, pairing a title and value with its attributeId and
             * optionId, all as text.
             */
            public class Variant {
                @SerializedName("title")
                private String title;
                @SerializedName("value")
                private String value;
                @SerializedName("attributeId")
                private String attributeId;
                @SerializedName("optionId")
                private String optionId;

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }

                public String getAttributeId() {
                    return attributeId;
                }

                public String getOptionId() {
                    return optionId;
                }
            }
        }
    }

    /**
     * Display settings for the wishlist; colour fields are raw strings that the view code must
     * parse, and text styles reuse UiSettingsBean.Label.
     */
    public class WishlistUISettings {
        @SerializedName("backgroundColor")
        private String backgroundColor;
        @SerializedName("dividerColor")
        private String dividerColor;
        /**
         * Held as text rather than boolean, so the view code decides which values mean a shadow is
         * drawn.
         */
        @SerializedName("imageIsShadow")
        private String imageIsShadow;
        @SerializedName("imageShadowColor")
        private String imageShadowColor;
        @SerializedName("selectedRating")
        private String selectedRating;
        @SerializedName("unselectedRating")
        private String unselectedRating;
        @SerializedName("deleteButtonColor")
        private String deleteButtonColor;
        /**
         * Each Label field is a nested object in the JSON; a missing key leaves it null, so the
         * getters below can return null.
         */
        @SerializedName("productName")
        private UiSettingsBean.Label productName;
        @SerializedName("outOfStock")
        private UiSettingsBean.Label outOfStock;
        @SerializedName("price")
        private UiSettingsBean.Label price;
        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;
        @SerializedName("additionalText")
        private UiSettingsBean.Label additionalText;
        @SerializedName("variantText")
        private UiSettingsBean.Label variantText;

        public String getDeleteButtonColor() {
            return deleteButtonColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public String getImageIsShadow() {
            return imageIsShadow;
        }

        public String getImageShadowColor() {
            return imageShadowColor;
        }

        public String getSelectedRating() {
            return selectedRating;
        }

        public String getUnselectedRating() {
            return unselectedRating;
        }

        public UiSettingsBean.Label getProductName() {
            return productName;
        }

        public UiSettingsBean.Label getOutOfStock() {
            return outOfStock;
        }

        public UiSettingsBean.Label getPrice() {
            return price;
        }

        public UiSettingsBean.Label getDiscountPrice() {
            return discountPrice;
        }

        public UiSettingsBean.Label getAdditionalText() {
            return additionalText;
        }

        public UiSettingsBean.Label getVariantText() {
            return variantText;
        }
    }
}
