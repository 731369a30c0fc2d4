package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the sign-in call.
 */
public class SignInBean {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("customerId")
    private String customerId;

    /**
     * Lower-case keys firstname and lastname, unlike firstName in the other beans; they must match
     * this response exactly.
     */
    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    /**
     * An int: a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("redirectFlag")
    private int redirectFlag;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getRedirectFlag() {
        return redirectFlag;
    }
}
