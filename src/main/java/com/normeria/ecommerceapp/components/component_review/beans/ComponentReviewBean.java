/*
 * Holds the review component's payload, mapped by Gson through @SerializedName. ReviewData carries
 * the aggregate rating, the review count and the individual reviews. ReviewUISettings carries the
 * colours, flags and label or button styles used to draw them. Both are non-static inner classes
 * with private fields and getters only, so their values come only from deserialization, and a key
 * missing from the JSON leaves its getter returning null. Counts, ratings and flags arrive as
 * strings and are left for callers to parse.
 */
package com.normeria.ecommerceapp.components.component_review.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentReviewBean {
    /**
     * Data half of the component; the "list" key fills reviewLists, one ReviewList per review.
     */
    public class ReviewData {
        @SerializedName("rating")
        private String rating;

        @SerializedName("reviewCount")
        private String reviewCount;

        /**
         * getReviewLists returns this same list object, so a caller that adds or removes entries
         * changes this bean's list.
         */
        @SerializedName("list")
        private ArrayList<ReviewList> reviewLists;

        public String getRating() {
            return rating;
        }

        public String getReviewCount() {
            return reviewCount;
        }

        public ArrayList<ReviewList> getReviewLists() {
            return reviewLists;
        }

        /**
         * One review entry; its rating string is separate from the aggregate rating of the
         * enclosing ReviewData, and the date and from-text are kept exactly as delivered, with no
         * parsing here.
         */
        public class ReviewList {
            @SerializedName("rating")
            private String rating;

            @SerializedName("reviewTitle")
            private String reviewTitle;

            @SerializedName("reviewContent")
            private String reviewContent;

            @SerializedName("reviewFromText")
            private String reviewFromText;

            @SerializedName("reviewDate")
            private String reviewDate;

            public String getRating() {
                return rating;
            }

            public String getReviewTitle() {
                return reviewTitle;
            }

            public String getReviewContent() {
                return reviewContent;
            }

            public String getReviewFromText() {
                return reviewFromText;
            }

            public String getReviewDate() {
                return reviewDate;
            }
        }
    }


    /**
     * Styling for the review component; colour values such as backgroundColor and dividerColor are
     * kept as raw strings, text blocks use UiSettingsBean.Label, and the add-review button uses
     * UiSettingsBean.Button.
     */
    public class ReviewUISettings {
        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * isShadow, addReviewFlag and showAllReviewFlag are strings rather than booleans, so
         * callers must compare their text to decide what to show.
         */
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        @SerializedName("starRatingText")
        private UiSettingsBean.Label starRatingText;

        @SerializedName("addReviewFlag")
        private String addReviewFlag;

        @SerializedName("showAllReviewFlag")
        private String showAllReviewFlag;

        @SerializedName("buttonAddReview")
        private UiSettingsBean.Button buttonAddReview;

        @SerializedName("reviewTitle")
        private UiSettingsBean.Label reviewTitle;

        @SerializedName("reviewContent")
        private UiSettingsBean.Label reviewContent;

        @SerializedName("reviewFromText")
        private UiSettingsBean.Label reviewFromText;

        @SerializedName("reviewDate")
        private UiSettingsBean.Label reviewDate;

        /**
         * Typed as a Label, not a Button like buttonAddReview, so only label styling is available
         * for the all-reviews control.
         */
        @SerializedName("buttonAllReviews")
        private UiSettingsBean.Label buttonAllReviews;

        @SerializedName("selectedRating")
        private String selectedRating;

        @SerializedName("unselectedRating")
        private String unselectedRating;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public String getSelectedRating() {
            return selectedRating;
        }

        public String getUnselectedRating() {
            return unselectedRating;
        }

        public String getAddReviewFlag() {
            return addReviewFlag;
        }

        public String getShowAllReviewFlag() {
            return showAllReviewFlag;
        }

        public UiSettingsBean.Label getStarRatingText() {
            return starRatingText;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Button getButtonAddReview() {
            return buttonAddReview;
        }

        public UiSettingsBean.Label getReviewTitle() {
            return reviewTitle;
        }

        public UiSettingsBean.Label getReviewContent() {
            return reviewContent;
        }

        public UiSettingsBean.Label getReviewFromText() {
            return reviewFromText;
        }

        public UiSettingsBean.Label getReviewDate() {
            return reviewDate;
        }

        public UiSettingsBean.Label getButtonAllReviews() {
            return buttonAllReviews;
        }
    }
}
