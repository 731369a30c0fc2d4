/*
 * Describes the data and styling of a promo-code list as Gson-mapped classes. PromocodeListData
 * holds the entries under the JSON key "list", each with a title, a description and a local
 * selected flag. PromocdeListUISettings holds the shared look: radio colors, shadow flag,
 * background media and label styles for title and description. The adapter reads both to build and
 * style each row.
 */
package com.normeria.ecommerceapp.components.component_promocodelist.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentPromocodeListBean {

    public class PromocodeListData {

        @SerializedName("list")
        private ArrayList<PromocodeListItem> promocodeListItemArrayList;


        public class PromocodeListItem {
            @SerializedName("promoTitle")
            private String promoTitle;

            /**
             * No annotation here; this flag is row state that setSelected changes and the adapter
             * reads on each bind.
             */
            private boolean isSelected;

            @SerializedName("promoDescription")
            private String promoDescription;


            public String getPromoTitle() {
                return promoTitle;
            }
            public String getPromoDescription() {
                return promoDescription;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }

        public ArrayList<PromocodeListItem> getPromocodeListItemArrayList() {
            return promocodeListItemArrayList;
        }
    }

    public class PromocdeListUISettings {

        @SerializedName("mediaType")
        private String mediaType;


        /**
         * Color strings for the checked and unchecked tick; the adapter passes them to
         * Color.parseColor.
         */
        @SerializedName("selectedRadioColor")
        private String selectedRadioColor;


        @SerializedName("unSelectedRadioColor")
        private String unSelectedRadioColor;

        /**
         * Kept as a string; the adapter gives rows an elevation only when it equals "1", ignoring
         * case.
         */
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("selectedRadio")
        private String selectedRadio;

        /**
         * Label style for the title text, read by the adapter for font size, text color and font.
         */
        @SerializedName("promoTitle")
        private UiSettingsBean.Label promoTitle;

        @SerializedName("promoDescription")
        private UiSettingsBean.Label promoDescription;


        public String getSelectedRadioColor() {
            return selectedRadioColor;
        }

        public String getUnSelectedRadioColor() {
            return unSelectedRadioColor;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getSelectedRadio() {
            return selectedRadio;
        }

        public UiSettingsBean.Label getPromoTitle() {
            return promoTitle;
        }

        public UiSettingsBean.Label getPromoDescription() {
            return promoDescription;
        }
    }
}
