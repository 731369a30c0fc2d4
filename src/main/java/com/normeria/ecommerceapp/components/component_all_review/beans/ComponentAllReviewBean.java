/*
 * Gson target classes for the all-reviews component. One inner class holds the review entries, and
 * the other holds the colours, shadow flag and label styles that the adapter applies to each row.
 * All values are private with getters only, and any key missing from the JSON leaves its field
 * null.
 */
package com.normeria.ecommerceapp.components.component_all_review.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentAllReviewBean {

    public class AllReviewData{
        /**
         * The annotation, not the field name, decides which key is read. Renaming the field
         * changes nothing in parsing, but editing the annotation changes the key.
         */
        @SerializedName("list") private ArrayList<AllReviewList> allReviewLists;

        public ArrayList<AllReviewList> getAllReviewLists() {
            return allReviewLists;
        }

        public class AllReviewList{
            /**
             * Every field is text, including rating and reviewDate. The adapter parses rating as a
             * float, so it must hold a number such as 4.5, and it shows the date string unchanged.
             */
            @SerializedName("rating") private String rating;
            @SerializedName("reviewTitle") private String reviewTitle;
            @SerializedName("reviewContent") private String reviewContent;
            @SerializedName("reviewFromText") private String reviewFromText;
            @SerializedName("reviewDate") private String reviewDate;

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

    public class AllReviewUISettings{
        @SerializedName("backgroundColor") private String backgroundColor;
        @SerializedName("isShadow") private String isShadow;
        /**
         * Each Label supplies the font size, text colour and font that the adapter applies to one
         * text view of a review row.
         */
        @SerializedName("reviewTitle") private UiSettingsBean.Label reviewTitle;
        @SerializedName("reviewContent") private UiSettingsBean.Label reviewContent;
        @SerializedName("reviewFromText") private UiSettingsBean.Label reviewFromText;
        @SerializedName("reviewDate") private UiSettingsBean.Label reviewDate;
        /**
         * Both rating colours and dividerColor go through Color.parseColor in the adapter, so they
         * must be strings it accepts, for example #FFC107.
         */
        @SerializedName("selectedRating") private String selectedRating;
        @SerializedName("unselectedRating") private String unselectedRating;
        @SerializedName("dividerColor") private String dividerColor;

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
    }
}
