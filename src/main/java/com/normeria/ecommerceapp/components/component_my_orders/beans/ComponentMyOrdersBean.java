/*
 * Gson-mapped model for a "my orders" component, with order data and styling held side by side.
 * myOrdersData describes one order: its id, id text, date, status with colour, sub text and
 * details string, plus the items read from the JSON key "items". Each item is a MyOrdersList
 * carrying its own status, colour, image and three strings (navigationFlag, query, type) that are
 * passed through unchanged. myOrdersUISettings holds the styling, mostly as UiSettingsBean.Label
 * values. No class has setters, so the values come only from deserialization. All are non-static
 * inner classes, so building one by hand needs an enclosing instance.
 */
package com.normeria.ecommerceapp.components.component_my_orders.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentMyOrdersBean {
    /**
     * One order. Its status and statusColor are separate from the per-item ones in MyOrdersList.
     */
    public class myOrdersData {

        /**
         * One item inside an order. Gson fills it from an element of the "items" array.
         */
        public class MyOrdersList {
            /**
             * The status code is kept as text, so callers compare strings rather than numbers.
             */
            @SerializedName("statusCode")
            private String statusCode;

            @SerializedName("image")
            private String image;

            @SerializedName("itemId")
            private String itemId;
            @SerializedName("itemName")
            private String itemName;

            @SerializedName("status")
            private String status;
            @SerializedName("statusColor")
            private String statusColor;

            /**
             * navigationFlag, query and type are only stored and returned here. Whatever acts on
             * an item reads them through the getters.
             */
            @SerializedName("navigationFlag")
            private String navigationFlag;

            @SerializedName("query")
            private String query;

            @SerializedName("type")
            private String type;

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }


            public String getStatus() {
                return status;
            }

            public String getStatusColor() {
                return statusColor;
            }

            public String getStatusCode() {
                return statusCode;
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

        }

        /**
         * The JSON key is "Orderdetails" with a capital O, and its getter is getOrderdetails. The
         * payload must use exactly this spelling or the field stays null.
         */
        @SerializedName("Orderdetails")
        private String Orderdetails;

        @SerializedName("orderId")
        private String orderId;

        @SerializedName("status")
        private String status;
        @SerializedName("statusColor")
        private String statusColor;

        /**
         * Gson maps the key "items" to this field. If the key is absent the list is null rather
         * than empty, so callers must check before iterating.
         */
        @SerializedName("items")
        private ArrayList<ComponentMyOrdersBean.myOrdersData.MyOrdersList> myOrdersLists;

        @SerializedName("orderDate")
        private String orderDate;

        @SerializedName("orderIdText")
        private String orderIdText;

        @SerializedName("subText")
        private String subText;

        public String getOrderId() {
            return orderId;
        }
        public String getOrderIdText() {
            return orderIdText;
        }

        public  String getSubText() {
            return subText;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderdetails() {
            return Orderdetails;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusColor() {
            return statusColor;
        }

        public ArrayList<ComponentMyOrdersBean.myOrdersData.MyOrdersList> getMyOrdersLists() {
            return myOrdersLists;
        }
    }

    /**
     * Styling for the orders component. Each Label entry styles one piece of text shown for an
     * order or item.
     */
    public class myOrdersUISettings {
        /**
         * The shadow flag is a String, not a boolean, so callers must compare its text.
         */
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("backgroundForProductDetails")
        private String backgroundForProductDetails;

        @SerializedName("backgroundForOrderId")
        private String backgroundForOrderId;
        @SerializedName("orderIdText")
        private UiSettingsBean.Label orderIdText;
        @SerializedName("orderIdSubText")
        private UiSettingsBean.Label orderIdSubText;
        /**
         * The key "lbelViewDetailsText" must appear in the payload spelled exactly as written.
         */
        @SerializedName("lbelViewDetailsText")
        private UiSettingsBean.Label lbelViewDetailsText;
        @SerializedName("orderDate")
        private UiSettingsBean.Label orderDate;
        @SerializedName("productName")
        private UiSettingsBean.Label productName;
        /**
         * Unlike the other entries, the product image is styled through a UiSettingsBean.Button.
         */
        @SerializedName("productImage")
        private UiSettingsBean.Button productImage;
        /**
         * The key "orderdDeliveryStatus" must match the payload spelling exactly. It is a separate
         * entry from "productDeliveryStatus" below.
         */
        @SerializedName("orderdDeliveryStatus")
        private UiSettingsBean.Label orderdDeliveryStatus;
        @SerializedName("productDeliveryStatus")
        private UiSettingsBean.Label productDeliveryStatus;

        public String getIsShadow() {
            return isShadow;
        }

        public String getBackgroundForProductDetails() {
            return backgroundForProductDetails;
        }

        public String getBackgroundForOrderId() {
            return backgroundForOrderId;
        }

        public UiSettingsBean.Label getOrderIdText() {
            return orderIdText;
        }

        public UiSettingsBean.Label getOrderIdSubText() {
            return orderIdSubText;
        }

        public UiSettingsBean.Label getLbelViewDetailsText() {
            return lbelViewDetailsText;
        }

        public UiSettingsBean.Label getOrderDate() {
            return orderDate;
        }

        public UiSettingsBean.Label getProductName() {
            return productName;
        }

        public UiSettingsBean.Button getProductImage() {
            return productImage;
        }

        public UiSettingsBean.Label getOrderdDeliveryStatus() {
            return orderdDeliveryStatus;
        }

        public UiSettingsBean.Label getProductDeliveryStatus() {
            return productDeliveryStatus;
        }
    }
}
