/*
 * Holds the parsed JSON of a banner component. Gson fills the private fields by their
 * SerializedName keys, and the nested classes expose the values only through getters.
 * BannerUISetting carries display options, and BannerData wraps the "list" array of BannerList
 * entries, each with an image and navigation fields.
 */
package com.normeria.ecommerceapp.components.component_banner.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ComponentBannerBean {

    /**
     * Every value, including the height and width, is kept as a string, so a caller needing
     * numbers must parse them itself.
     */
    public class BannerUISetting {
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

    public class BannerData {
        /**
         * Maps the JSON key "list". ViewPagerBannerAdapter reads this through getBannerLists and
         * calls isEmpty on it, so a payload without the key would fail there.
         */
        @SerializedName("list")
        private ArrayList<BannerList> bannerLists;

        public ArrayList<BannerList> getBannerLists() {
            return bannerLists;
        }

        /**
         * One banner slide. ViewPagerBannerAdapter loads getImage for each page, while the id,
         * type, navigation, query and sort-filter values are only carried as strings.
         */
        public class BannerList {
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
            @SerializedName("isSortFilter")
            private String isSortFilter;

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

            public String getIsSortFilter() {
                return isSortFilter;
            }
        }

    }
}
