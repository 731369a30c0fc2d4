/*
 * Gson data beans for a purchased-product component, split into a styling half
 * (PurchasedProductUISettings) and a content half (PurchasedProductData with its per-item entries,
 * quantity options and variants). Each field is bound to a JSON key through @SerializedName, so
 * renaming a Java field is harmless but changing a key string breaks parsing. Every scalar,
 * including flags, prices and counts, is held as a String, so callers must parse or compare text
 * themselves. The beans are read through getters; setIsFromMyOrders and setOutOfStockFlag are the
 * only setters, letting callers overwrite those two values after parsing.
 */
package com.normeria.ecommerceapp.components.component_purchased_product.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

/**
 * Outer holder that only scopes the nested bean classes; it declares no fields of its own.
 */
public class ComponentPurchasedProductBean {
    /**
     * Styling block: a few plain strings for the container plus Label and Button settings objects
     * from UiSettingsBean, one per visual element of a product row.
     */
    public class PurchasedProductUISettings {
        /**
         * String flag rather than boolean, and settable, so it can be changed after
         * deserialization to switch the row's context.
         */
        @SerializedName("isFromMyOrders")
        private String isFromMyOrders;

        @SerializedName("isShadow")
        private String isShadow;

        /**
         * mediaType is kept as raw text beside backgroundMediaData; the two are read separately by
         * whatever renders the background.
         */
        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("productName")
        private UiSettingsBean.Label productName;

        @SerializedName("subTitle")
        private UiSettingsBean.Label subTitle;

        @SerializedName("price")
        private UiSettingsBean.Label price;

        @SerializedName("discountPrice")
        private UiSettingsBean.Label discountPrice;

        @SerializedName("additionalText")
        private UiSettingsBean.Label additionalText;

        @SerializedName("buttonRemove")
        private UiSettingsBean.Label buttonRemove;

        @SerializedName("outOfStock")
        private UiSettingsBean.Label outOfStock;

        @SerializedName("buttonAddToWishList")
        private UiSettingsBean.Label buttonAddToWishList;

        /**
         * Unlike the text elements around it, the quantity control is typed as
         * UiSettingsBean.Button, so its JSON must match that shape.
         */
        @SerializedName("buttonQty")
        private UiSettingsBean.Button buttonQty;

        /**
         * Product image settings also deserialize as a Button object, not a Label.
         */
        @SerializedName("productImage")
        private UiSettingsBean.Button productImage;

        @SerializedName("warranty")
        private UiSettingsBean.Label warranty;

        @SerializedName("installation")
        private UiSettingsBean.Label installation;

        @SerializedName("productDeliveryStatus")
        private UiSettingsBean.Label productDeliveryStatus;

        @SerializedName("variantText")
        private UiSettingsBean.Label variantText;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getIsFromMyOrders() { return isFromMyOrders; }

        /**
         * One of only two setters in the file; it overwrites the parsed value in place.
         */
        public void setIsFromMyOrders(String isFromMyOrders) { this.isFromMyOrders = isFromMyOrders; }

        public String getBackgroundMediaData() { return backgroundMediaData; }

        public String getDividerColor() {
            return dividerColor;
        }

        public UiSettingsBean.Label getProductName() {
            return productName;
        }

        public UiSettingsBean.Label getSubTitle() {
            return subTitle;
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

        public UiSettingsBean.Label getButtonRemove() {
            return buttonRemove;
        }

        public UiSettingsBean.Label getButtonAddToWishList() {
            return buttonAddToWishList;
        }

        public UiSettingsBean.Button getButtonQty() {
            return buttonQty;
        }

        public UiSettingsBean.Button getProductImage() {
            return productImage;
        }

        public UiSettingsBean.Label getWarranty() { return warranty; }

        public UiSettingsBean.Label getInstallation() { return installation; }

        public UiSettingsBean.Label getProductDeliveryStatus() { return productDeliveryStatus; }

        public UiSettingsBean.Label getVariantText() { return variantText; }

        public UiSettingsBean.Label getOutOfStock() { return outOfStock; }
    }

    /**
     * Content block; the purchased items arrive under the JSON key "list".
     */
    public class PurchasedProductData {
        @SerializedName("list")
        private ArrayList<PurchasedProductList> purchasedProductLists;

        /**
         * Returns the parsed list itself; when "list" is missing from the JSON, Gson leaves the
         * field null, so callers should check before iterating.
         */
        public ArrayList<PurchasedProductList> getPurchasedProductLists() {
            return purchasedProductLists;
        }

        /**
         * One purchased item: identifiers, display text, prices, quantity options, add-on ids and
         * status, all as strings.
         */
        public class PurchasedProductList {
            @SerializedName("id")
            private String id;

            /**
             * Separate from id and itemId; the three identifiers are kept independently and none
             * is derived from another.
             */
            @SerializedName("tempProductId")
            private String tempProductId;

            @SerializedName("itemId")
            private String itemId;

            @SerializedName("image")
            private String image;

            @SerializedName("title")
            private String title;

            @SerializedName("subTitle")
            private String subTitle;

            /**
             * Prices are raw strings, so any formatting or arithmetic happens in the caller.
             */
            @SerializedName("price")
            private String price;

            @SerializedName("discountedPrice")
            private String discountedPrice;

            @SerializedName("additionalText")
            private String additionalText;

            /**
             * Quantity choices as a list of Qty objects, each wrapping one count string, while
             * selectedQuantity holds the chosen value as plain text.
             */
            @SerializedName("qty")
            private ArrayList<Qty> qty;

            @SerializedName("selectedQuantity")
            private String selectedQuantity;

            @SerializedName("installation")
            private String installation;

            @SerializedName("warranty")
            private String warranty;

            @SerializedName("type")
            private String type;

            @SerializedName("navigationFlag")
            private String navigationFlag;

            @SerializedName("query")
            private String query;

            /**
             * Variant entries pair display text (title/value) with string ids
             * (attributeId/optionId).
             */
            @SerializedName("variant")
            private ArrayList<Variant> variant;

            /**
             * Add-on ids are stored beside the installation and warranty display texts, which
             * keeps label and identifier separate.
             */
            @SerializedName("installationId")
            private String installationId;

            @SerializedName("warrantyId")
            private String warrantyId;

            @SerializedName("status")
            private String status;

            @SerializedName("statusColor")
            private String statusColor;

            /**
             * Settable after parsing, for example to mark an item out of stock locally without
             * reloading data.
             */
            @SerializedName("outOfStockFlag")
            private String outOfStockFlag;

            public String getId() {
                return id;
            }

            public String getTempProductId() {
                return tempProductId;
            }

            public String getItemId() {
                return itemId;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscountedPrice() {
                return discountedPrice;
            }

            public String getAdditionalText() {
                return additionalText;
            }

            public ArrayList<Qty> getQty() {
                return qty;
            }

            public String getSelectedQuantity() {
                return selectedQuantity;
            }

            public String getInstallation() { return installation; }

            public String getWarranty() { return warranty; }

            public String getType() { return type; }

            public String getNavigationFlag() { return navigationFlag; }

            public String getQuery() { return query; }

            public ArrayList<Variant> getVariant() { return variant; }

            public String getInstallationId() { return installationId; }

            public String getWarrantyId() { return warrantyId; }

            public String getStatus() { return status; }

            public String getStatusColor() { return statusColor; }

            public String getOutOfStockFlag() { return outOfStockFlag; }

            public void setOutOfStockFlag(String outOfStockFlag) {
                this.outOfStockFlag = outOfStockFlag;
            }

            /**
             * Wrapper for a single quantity option; count stays a string such as "1" and is not
             * validated.
             */
            public class Qty {
                @SerializedName("count")
                private String count;

                public String getCount() {
                    return count;
                }
            }

            /**
             * One variant attribute of the item; all four values are plain strings.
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

                public String getAttributeId() { return attributeId; }

                public String getOptionId() { return optionId; }
            }
        }
    }
}
