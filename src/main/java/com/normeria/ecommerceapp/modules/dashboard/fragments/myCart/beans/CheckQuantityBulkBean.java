/*
 * Holds the result of a bulk stock check. Gson fills it from JSON whose keys match each
 * @SerializedName. statusCode, status and message describe the call, and productQty holds one
 * ProductQty entry per item. There are getters only, so values are set only by deserialization.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckQuantityBulkBean {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("productQty")
    private ArrayList<ProductQty> productQty;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ProductQty> getProductQty() {
        return productQty;
    }

    /**
     * One item's result: its itemId, its id, and outOfStockFlag kept as the raw string from the
     * JSON.
     */
    public class ProductQty {

        @SerializedName("itemId")
        private String itemId;

        @SerializedName("outOfStockFlag")
        private String outOfStockFlag;

        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getOutOfStockFlag() {
            return outOfStockFlag;
        }

    }

}
