/*
 * Gson-mapped holders for a filter screen split into two panes. FilterUISettings holds the
 * screen's background media, the clear-all, close and apply buttons, and one styling object per
 * pane: LeftPart for the list of filter types and RightPart for the options of the chosen type.
 * FilterData holds the content as a two-level list: categories (FilterCategoryItem), each with its
 * options (FilterSubCategoryItem). Selection state is held as strings in selectedFlag and
 * itemSelectedFlag, which have setters so the screen can change them in place. Every inner class
 * is non-static.
 */
package com.normeria.ecommerceapp.components.component_filter.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentFilterBean {

    public class FilterUISettings {

        /**
         * mediaType and backgroundMediaData are kept as plain strings; how they are read together
         * is left to the caller.
         */
        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        /**
         * The JSON key is spelled "dividorColorForButtons", and the payload must use that exact
         * spelling or the field stays null.
         */
        @SerializedName("dividorColorForButtons")
        private String dividorColorForButtons;

        @SerializedName("buttonClearAll")
        private UiSettingsBean.Button buttonClearAll;

        @SerializedName("buttonClose")
        private UiSettingsBean.Button buttonClose;

        @SerializedName("buttonApply")
        private UiSettingsBean.Button buttonApply;

        /**
         * The two pane objects are nested JSON objects; each stays null if its key is absent.
         */
        @SerializedName("leftPart")
        private LeftPart leftPart;

        @SerializedName("rightPart")
        private RightPart rightPart;


        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getDividorColorForButtons() {
            return dividorColorForButtons;
        }

        public UiSettingsBean.Button getButtonClearAll() {
            return buttonClearAll;
        }

        public UiSettingsBean.Button getButtonClose() {
            return buttonClose;
        }

        public UiSettingsBean.Button getButtonApply() {
            return buttonApply;
        }

        public LeftPart getLeftPart() {
            return leftPart;
        }

        public RightPart getRightPart() {
            return rightPart;
        }
    }


    /**
     * Styles the left pane: the label for each filter-type row, a divider colour, and separate
     * backgrounds for selected and unselected rows.
     */
    public class LeftPart {

        @SerializedName("textFilterType")
        private UiSettingsBean.Label textFilterType;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("backgroundUnselected")
        private String backgroundUnselected;

        @SerializedName("backgroundSelected")
        private String backgroundSelected;

        public String getBackgroundUnselected() {
            return backgroundUnselected;
        }

        public String getBackgroundSelected() {
            return backgroundSelected;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public UiSettingsBean.Label getTextFilterType() {
            return textFilterType;
        }
    }


    /**
     * Styles the right pane: labels for unselected and selected options and for the item count, a
     * divider colour, and check-mark colours for both states. Only a selected background is
     * defined.
     */
    public class RightPart {

        @SerializedName("textFilterUnselected")
        private UiSettingsBean.Label textFilterUnselected;

        /**
         * The key really is "textFilterSselected" with a double s; renaming it here without
         * changing the JSON leaves the field null.
         */
        @SerializedName("textFilterSselected")
        private UiSettingsBean.Label textFilterSselected;

        @SerializedName("textItemCount")
        private UiSettingsBean.Label textItemCount;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("selectedCheckMarkColor")
        private String selectedCheckMarkColor;

        @SerializedName("unselectedCheckMarkColor")
        private String unselectedCheckMarkColor;

        @SerializedName("backgroundSelected")
        private String backgroundSelected;

        public String getBackgroundSelected() {
            return backgroundSelected;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public String getSelectedCheckMarkColor() {
            return selectedCheckMarkColor;
        }

        public String getUnselectedCheckMarkColor() {
            return unselectedCheckMarkColor;
        }

        public UiSettingsBean.Label getTextFilterSselected() {
            return textFilterSselected;
        }

        public UiSettingsBean.Label getTextFilterUnselected() {
            return textFilterUnselected;
        }

        public UiSettingsBean.Label getTextItemCount() {
            return textItemCount;
        }
    }


    /**
     * Root of the filter content, read from the JSON key "list".
     */
    public class FilterData {

        @SerializedName("list")
        private ArrayList<FilterCategoryItem> filterCategoryItemArrayList;

        public ArrayList<FilterCategoryItem> getFilterCategoryItemArrayList() {
            return filterCategoryItemArrayList;
        }


        /**
         * One filter category shown in the left pane, with its options nested under the JSON key
         * "data".
         */
        public class FilterCategoryItem {

            @SerializedName("filterId")
            private String filterId;

            @SerializedName("filterTypeName")
            private String filterTypeName;

            /**
             * Selection is a string, not a boolean, and the setter changes it in place, so the
             * changed state lives in the same object that was parsed.
             */
            @SerializedName("selectedFlag")
            private String selectedFlag;

            /**
             * The key is the all-lowercase "filtertype", unlike the camel-case keys around it.
             */
            @SerializedName("filtertype")
            private String filtertype;

            @SerializedName("data")
            private ArrayList<FilterSubCategoryItem> filterSubCategoryItemArrayList;

            public String getFilterId() {
                return filterId;
            }

            public String getFilterTypeName() {
                return filterTypeName;
            }

            public String getSelectedFlag() {
                return selectedFlag;
            }

            public void setSelectedFlag(String selectedFlag) {
                this.selectedFlag = selectedFlag;
            }

            public String getFiltertype() {
                return filtertype;
            }

            public ArrayList<FilterSubCategoryItem> getFilterSubCategoryItemArrayList() {
                return filterSubCategoryItemArrayList;
            }
        }



        /**
         * One option inside a category, shown in the right pane.
         */
        public class FilterSubCategoryItem {

            @SerializedName("id")
            private String id;

            @SerializedName("title")
            private String title;

            /**
             * The count arrives as a string and is not parsed into a number here.
             */
            @SerializedName("count")
            private String count;

            @SerializedName("type")
            private String type;

            /**
             * Per-option selection string, changeable in place through the setter just like the
             * category's selectedFlag.
             */
            @SerializedName("itemSelectedFlag")
            private String itemSelectedFlag;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCount() {
                return count;
            }

            public String getType() {
                return type;
            }

            public String getItemSelectedFlag() {
                return itemSelectedFlag;
            }

            public void setItemSelectedFlag(String itemSelectedFlag) {
                this.itemSelectedFlag = itemSelectedFlag;
            }
        }
    }

}
