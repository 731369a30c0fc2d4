/*
 * Holds the parsed JSON of a big banner slider component. Gson fills each private field from its
 * SerializedName key, and callers read the values through getters. BigBannerUISettings carries the
 * shared display options. BigBannerData wraps the "list" array of slides.
 */
package com.normeria.ecommerceapp.components.component_big_banner_slider.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ComponentBigBannerSliderBean {

    /**
     * All settings are strings. VerticalBigBannerSliderAdapter parses imageWidth and imageHeight
     * as floats in dp, so both must be present and numeric.
     */
    public class BigBannerUISettings {
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("imageHeight")
        private String imageHeight;

        @SerializedName("imageWidth")
        private String imageWidth;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getImageHeight() {
            return imageHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }
    }

    public class BigBannerData {
        /**
         * Maps the JSON key "list". VerticalBigBannerSliderAdapter takes its item count from this
         * list, so a missing key breaks binding.
         */
        @SerializedName("list")
        private ArrayList<VerticalBigBannerSliderList> verticalBigBannerSliderList;

        public ArrayList<VerticalBigBannerSliderList> getVerticalBigBannerSliderList() {
            return verticalBigBannerSliderList;
        }

        /**
         * One slide. The adapter uses only getImage for display. It also passes the item's index
         * on tap, so a listener can reach the other fields through that index.
         */
        public class VerticalBigBannerSliderList {
            @SerializedName("id")
            private String id;
            @SerializedName("status")
            private String status;
            @SerializedName("image")
            private String image;
            @SerializedName("type")
            private String type;
            @SerializedName("navigationFlag")
            private String navigationFlag;
            @SerializedName("query")
            private String query;
            @SerializedName("isSortFilter")
            private String isSortFilter;
            /**
             * name, status and the mobile redirect fields exist on this slide type but not on the
             * plain banner's BannerList.
             */
            @SerializedName("name")
            private String name;
            @SerializedName("mobileRedirectType")
            private String mobileRedirectType;
            @SerializedName("mobileRedirectTypeId")
            private String mobileRedirectTypeId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getImage() {
                return image;
            }

            public String getIsSortFilter() {
                return isSortFilter;
            }

            public String getMobileRedirectType() {
                return mobileRedirectType;
            }

            public String getMobileRedirectTypeId() {
                return mobileRedirectTypeId;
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
}
