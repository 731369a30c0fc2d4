package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the guest-account call.
 */
public class GuestAccountBean {

    /**
     * An int: a missing statusCode key reads as 0, since Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("id")
    private String id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Kept as a string apart from countryCode, so leading zeros survive.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("email")
    private String email;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }
}
