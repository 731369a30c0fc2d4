package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response shared by the calls that only report a result; each call fills the fields it needs.
 */
public class SuccessBean {

    /**
     * A field the call does not send stays null, or 0 for statusCode.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    @SerializedName("sharedUrl")
    private String sharedUrl;

    /**
     * Counts arrive as strings; parse them before doing arithmetic, and expect null from calls
     * that omit them.
     */
    @SerializedName("cartCount")
    private String cartCount;

    @SerializedName("wishlistCount")
    private String wishlistCount;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("number")
    private String number;

    @SerializedName("emailId")
    private String emailId;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getWishlistCount() {
        return wishlistCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNumber() {
        return number;
    }

    public String getEmailId() {
        return emailId;
    }
}
