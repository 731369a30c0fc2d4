package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the sign-up and update-account calls.
 */
public class SignUpBean {

    /**
     * Shared by sign-up and update-account, so a change here affects both calls.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
