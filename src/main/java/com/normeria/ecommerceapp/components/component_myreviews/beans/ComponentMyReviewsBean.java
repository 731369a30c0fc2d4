/*
 * Holds the Gson-mapped data for the my-reviews component: one MyReviewsUISettings block of
 * styling values and one MyReviewsData block that carries the review list. Each field is filled
 * from the JSON key named in its SerializedName annotation and is exposed only through a getter,
 * so values are read-only after parsing. Colours, flags and the rating all arrive as strings and
 * are converted by the code that reads them, such as MyReviewsAdapter.
 */
package com.normeria.ecommerceapp.components.component_myreviews.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentMyReviewsBean {

    /**
     * Styling applied to every review row alike; the adapter passes these colour strings to
     * Color.parseColor, so they must be in a format it accepts, such as "#RRGGBB".
     */
    public class MyReviewsUISettings {

        /**
         * The SerializedName value must match the incoming key exactly as spelled, "deviderColor";
         * the Java field name itself plays no part in the mapping.
         */
        @SerializedName("deviderColor")
        private String deviderColor;

        public String getDeviderColor() {
            return deviderColor;
        }

        @SerializedName("isShadow")
        private String isShadow;

        public String getIsShadow() {
            return isShadow;
        }

        @SerializedName("shadowColor")
        private String shadowColor;

        public String getShadowColor() {
            return shadowColor;
        }


        @SerializedName("mediaType")
        private String mediaType;

        public String getMediaType() {
            return mediaType;
        }

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        @SerializedName("deleteIconColor")
        private String deleteIconColor;

        public String getDeleteIconColor() {
            return deleteIconColor;
        }

        @SerializedName("editIconColor")
        private String editIconColor;

        public String getEditIconColor() {
            return editIconColor;
        }

        @SerializedName("selectedRating")
        private String selectedRating;

        public String getSelectedRating() {
            return selectedRating;
        }

        @SerializedName("unselectedRating")
        private String unselectedRating;

        public String getUnselectedRating() {
            return unselectedRating;
        }

        /**
         * Each text part uses a UiSettingsBean.Label, from which the adapter reads font size, text
         * colour and font for the matching TextView.
         */
        @SerializedName("productName")
        private UiSettingsBean.Label productName;

        public UiSettingsBean.Label getProductName() {
            return productName;
        }

        @SerializedName("reviewTitle")
        private UiSettingsBean.Label reviewTitle;

        public UiSettingsBean.Label getReviewTitle() {
            return reviewTitle;
        }

        @SerializedName("reviewDescription")
        private UiSettingsBean.Label reviewDescription;

        public UiSettingsBean.Label getReviewDescription() {
            return reviewDescription;
        }

        @SerializedName("reviewDate")
        private UiSettingsBean.Label reviewDate;

        public UiSettingsBean.Label getReviewDate() {
            return reviewDate;
        }
    }

    public class MyReviewsData {
        /**
         * Maps the JSON key "list"; the adapter keeps this ArrayList itself as its backing data.
         */
        @SerializedName("list")
        private ArrayList<MyReviewsItem> myReviewsItemArrayList;

        public ArrayList<MyReviewsItem> getMyReviewsItemArrayList() {
            return myReviewsItemArrayList;
        }

        /**
         * One review shown as one row. Every field is a string, including myRating, which the
         * adapter parses with Float.parseFloat.
         */
        public class MyReviewsItem {

            @SerializedName("reviewID")
            private String reviewID;

            public String getReviewID() {
                return reviewID;
            }

            @SerializedName("productName")
            private String productName;

            public String getProductName() {
                return productName;
            }

            @SerializedName("image")
            private String image;

            public String getImage() {
                return image;
            }

            @SerializedName("myRating")
            private String myRating;

            public String getMyRating() {
                return myRating;
            }

            @SerializedName("reviewTitle")
            private String reviewTitle;

            public String getReviewTitle() {
                return reviewTitle;
            }

            @SerializedName("reviewDescription")
            private String reviewDescription;

            public String getReviewDescription() {
                return reviewDescription;
            }

            @SerializedName("reviewDate")
            private String reviewDate;

            public String getReviewDate() {
                return reviewDate;
            }

        }
    }
}
