/*
 * Gson-mapped shapes for the payment component. PaymentData holds the card list under "list", and
 * PaymentUISettings holds the colors and title style that CardListAdapter applies to each row.
 * Fields are filled by key through @SerializedName and read through getters.
 */
package com.normeria.ecommerceapp.components.component_payment.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentPaymentBean {


    public class PaymentData {
        @SerializedName("list")
        private ArrayList<PaymentItem> paymentItemArrayList;

        public PaymentData() {
        }

        public ArrayList<PaymentItem> getPaymentItemArrayList() {
            return paymentItemArrayList;
        }

        /**
         * One saved card: paymentId identifies it, while title and cardImage are what its row
         * shows.
         */
        public class PaymentItem {

            @SerializedName("paymentId")
            private String paymentId;

            @SerializedName("title")
            private String title;

            @SerializedName("cardImage")
            private String cardImage;

            private boolean isSelected;

            public PaymentItem() {
            }

            public String getPaymentId() {
                return paymentId;
            }

            public String getTitle() {
                return title;
            }

            public String getCardImage() {
                return cardImage;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }


    public class PaymentUISettings {

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("backgroundColor")
        private String backgroundColor;


        @SerializedName("shadowColor")
        private String shadowColor;

        /**
         * selectCardColor and unSelectCardColor tint the tick of the chosen card and of the other
         * cards, and dividerColor colors the row divider; the adapter passes all three to
         * Color.parseColor.
         */
        @SerializedName("selectCardColor")
        private String selectCardColor;

        @SerializedName("unSelectCardColor")
        private String unSelectCardColor;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        public String getIsShadow() {
            return isShadow;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getUnSelectCardColor() {
            return unSelectCardColor;
        }

        public String getSelectCardColor() {
            return selectCardColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }
    }
}
