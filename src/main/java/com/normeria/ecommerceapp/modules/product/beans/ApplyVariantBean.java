package com.normeria.ecommerceapp.modules.product.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.components.beans.Component;

import java.util.ArrayList;

/**
 * Gson response of the apply-variant call; productDetails holds the components that replace the
 * ones with the same componentId on screen.
 */
public class ApplyVariantBean {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    /**
     * Kept as the string the server sends, not parsed to a boolean.
     */
    @SerializedName("outOfStockFlag")
    private String outOfStockFlag;

    /**
     * Null when the key is absent; check before looping.
     */
    @SerializedName("productDetails")
    private ArrayList<Component> productDetails;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOutOfStockFlag() {
        return outOfStockFlag;
    }

    public ArrayList<Component> getProductDetails() {
        return productDetails;
    }
}
