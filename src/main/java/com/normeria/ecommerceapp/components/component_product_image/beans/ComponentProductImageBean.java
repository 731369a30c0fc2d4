/*
 * Gson mapping for a product image component's JSON, in three parts: styling for the image area,
 * the image data itself, and a similar-products block with its own styling and item list. Every
 * scalar, including flags, sizes and prices, is kept as a String, so callers parse or compare the
 * text themselves. Any key missing from the JSON leaves its field null. Nested types are
 * non-static inner classes. Only the two like-flag setters let the app change state after parsing,
 * for example to toggle a favourite in place.
 */
package com.normeria.ecommerceapp.components.component_product_image.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ComponentProductImageBean {


    @SerializedName("productImageUISettings")
    private ProductImageUISettings productImageUISettings;

    @SerializedName("productImageData")
    private ProductImageData productImageData;

    /**
     * Holds the related-products section; it is null when the payload omits it, so callers check
     * it before reading isActive or its data.
     */
    @SerializedName("similarProducts")
    private SimilarProducts similarProducts;

    public ProductImageUISettings getProductImageUISettings() {
        return productImageUISettings;
    }

    public ProductImageData getProductImageData() {
        return productImageData;
    }

    public SimilarProducts getSimilarProducts() {
        return similarProducts;
    }

    /**
     * Styling for the image area. Colours, width and height all arrive as plain strings, and
     * nothing here parses or validates them.
     */
    public class ProductImageUISettings implements Serializable {

        /**
         * Raw flag text, not a boolean; the reading code decides what it means.
         */
        @SerializedName("isShadow")
        private String isShadow;

        public String getIsShadow() {
            return isShadow;
        }

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("imageWidth")
        private String imageWidth;

        @SerializedName("imageHeight")
        private String imageHeight;

        @SerializedName("activeImageDotColor")
        private String activeImageDotColor;

        @SerializedName("inactiveImageDotColor")
        private String inactiveImageDotColor;

        @SerializedName("similarProductImageColor")
        private String similarProductImageColor;

        @SerializedName("similarProductCircleImageColor")
        private String similarProductCircleImageColor;

        @SerializedName("likeProductImageColor")
        private String likeProductImageColor;

        @SerializedName("likeProductCircleImageColor")
        private String likeProductCircleImageColor;

        @SerializedName("dislikeProductImageColor")
        private String dislikeProductImageColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public String getImageHeight() {
            return imageHeight;
        }

        public String getActiveImageDotColor() {
            return activeImageDotColor;
        }

        public String getInactiveImageDotColor() {
            return inactiveImageDotColor;
        }

        public String getSimilarProductImageColor() {
            return similarProductImageColor;
        }

        public String getSimilarProductCircleImageColor() {
            return similarProductCircleImageColor;
        }

        public String getLikeProductImageColor() {
            return likeProductImageColor;
        }

        public String getLikeProductCircleImageColor() {
            return likeProductCircleImageColor;
        }

        public String getDislikeProductImageColor() {
            return dislikeProductImageColor;
        }
    }

    /**
     * Content of the image area: the images for the pager, plus the product id and the like and
     * similar-product flags.
     */
    public class ProductImageData {

        /**
         * The JSON key is "list", and each entry holds one image string. For
         * "list":[{"image":"a"},{"image":"b"}] this list has size 2, and the image pager shows two
         * pages.
         */
        @SerializedName("list")
        private ArrayList<ProductImageList> productImageLists;

        @SerializedName("likeFlag")
        private String likeFlag;

        @SerializedName("isSimilerProduct")
        private String isSimilerProduct;

        public String getLikeFlag() {
            return likeFlag;
        }

        /**
         * Changes the parsed object in place, so every holder of this same ProductImageData
         * instance sees the new flag.
         */
        public void setLikeFlag(String likeFlag) {
            this.likeFlag = likeFlag;
        }

        public String getIsSimilerProduct() {
            return isSimilerProduct;
        }

        public String getId() {
            return id;
        }

        /**
         * Declared after its getter; Gson matches by annotation, so field order has no effect.
         */
        @SerializedName("id")
        private String id;

        public ArrayList<ProductImageList> getProductImageLists() {
            return productImageLists;
        }

        /**
         * One pager entry; image is its only mapped key.
         */
        public class ProductImageList implements Serializable{
            @SerializedName("image")
            private String image;

            public String getImage() {
                return image;
            }
        }


    }

    /**
     * Related-products block with its own active flag, component id, styling and data. isActive is
     * kept as text like the other flags, so whether the block shows depends on how callers read
     * that string.
     */
    public class SimilarProducts {

        @SerializedName("isActive")
        private String isActive;

        @SerializedName("componentId")
        private String componentId;

        @SerializedName("similarProductsUISettings")
        private SimilarProductsUISettings similarProductsUISettings;

        @SerializedName("similarProductsData")
        private SimilarProductsData similarProductsData;

        public String getIsActive() {
            return isActive;
        }

        public String getComponentId() {
            return componentId;
        }

        public SimilarProductsUISettings getSimilarProductsUISettings() {
            return similarProductsUISettings;
        }

        public SimilarProductsData getSimilarProductsData() {
            return similarProductsData;
        }

        /**
         * Styling for the related-products area. Besides colour and size strings, title,
         * productName, price and discountPrice reuse UiSettingsBean.Label, so their text styling
         * has the same shape as elsewhere.
         */
        public class SimilarProductsUISettings {

            @SerializedName("isShadow")
            private String isShadow;

            @SerializedName("mediaType")
            private String mediaType;

            @SerializedName("backgroundMediaData")
            private String backgroundMediaData;

            @SerializedName("selectedRating")
            private String selectedRating;

            @SerializedName("unselectedRating")
            private String unselectedRating;

            @SerializedName("imageViewBackgroundColor")
            private String imageViewBackgroundColor;

            @SerializedName("likeColor")
            private String likeColor;

            @SerializedName("disLikeColor")
            private String disLikeColor;

            /**
             * A width kept as a string; a caller that draws with it must convert it to a number
             * first.
             */
            @SerializedName("scratchLineWidth")
            private String scratchLineWidth;

            @SerializedName("addToCartIconColor")
            private String addToCartIconColor;

            @SerializedName("addToCartCircleColor")
            private String addToCartCircleColor;

            /**
             * Each of these nested objects maps to a UiSettingsBean.Label and is null if its key
             * is missing.
             */
            @SerializedName("title")
            private UiSettingsBean.Label title;

            @SerializedName("productName")
            private UiSettingsBean.Label productName;

            @SerializedName("price")
            private UiSettingsBean.Label price;

            @SerializedName("discountPrice")
            private UiSettingsBean.Label discountPrice;

            @SerializedName("likeCircleImageColor")
            private String likeCircleImageColor;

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

            public String getScratchLineWidth() {
                return scratchLineWidth;
            }

            public String getAddToCartIconColor() {
                return addToCartIconColor;
            }

            public String getAddToCartCircleColor() {
                return addToCartCircleColor;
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

            public String getLikeCircleImageColor() {
                return likeCircleImageColor;
            }
        }

        /**
         * Title and items of the related-products list.
         */
        public class SimilarProductsData {

            @SerializedName("title")
            private String title;

            /**
             * Also read from the JSON key "list", like the image list, but parsed into
             * SimilarProductList items.
             */
            @SerializedName("list")
            private ArrayList<SimilarProductList> similarProductLists;

            public String getTitle() {
                return title;
            }

            public ArrayList<SimilarProductList> getSimilarProductLists() {
                return similarProductLists;
            }

            /**
             * One related product as sent in the payload. Every field, including price,
             * discountedPrice and rating, is a string, so numeric comparison or arithmetic needs
             * parsing first.
             */
            public class SimilarProductList {

                @SerializedName("id")
                private String id;

                @SerializedName("image")
                private String image;

                @SerializedName("type")
                private String type;

                /**
                 * navigationFlag, type and query pass through unchanged; nothing here acts on
                 * them.
                 */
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
                 * Updates this item's flag in place, so the app can show a like or unlike without
                 * parsing the payload again.
                 */
                public void setLikeFlag(String likeFlag) {
                    this.likeFlag = likeFlag;
                }
            }
        }
    }
}
