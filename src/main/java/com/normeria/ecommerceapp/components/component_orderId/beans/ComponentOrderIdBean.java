/*
 * Gson-mapped shapes for an order summary component. OrderIdData holds the values of one order,
 * and OrderIdUISettings holds how they are styled. Fields are filled by key through
 * @SerializedName and exposed only through getters.
 */
package com.normeria.ecommerceapp.components.component_orderId.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentOrderIdBean {

    public class OrderIdData {

        @SerializedName("orderId")
        private String orderId;

        @SerializedName("createdAt")
        private String createdAt;


        @SerializedName("status")
        private String status;


        /**
         * Kept as the raw string that was sent; nothing here checks that it is a valid color.
         */
        @SerializedName("statusColor")
        private String statusColor;

        public String getOrderId() {
            return orderId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusColor() {
            return statusColor;
        }
    }

    public class OrderIdUISettings {

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("shadowColor")
        private String shadowColor;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * Each Label styles one text part of the row: the order id, the creation time and the
         * delivery status.
         */
        @SerializedName("orderIdText")
        private UiSettingsBean.Label orderIdText;

        @SerializedName("createdAtText")
        private UiSettingsBean.Label createdAtText;

        /**
         * The JSON key is spelled "orderdDeliveryStatus". Renaming the Java field is harmless, but
         * the annotation value must keep matching the key in the payload.
         */
        @SerializedName("orderdDeliveryStatus")
        private UiSettingsBean.Label orderdDeliveryStatus;


        public String getIsShadow() {
            return isShadow;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public UiSettingsBean.Label getOrderIdText() {
            return orderIdText;
        }

        public UiSettingsBean.Label getCreatedAtText() {
            return createdAtText;
        }

        public UiSettingsBean.Label getOrderdDeliveryStatus() {
            return orderdDeliveryStatus;
        }
    }

}
