package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Signed-in user's details, kept as JSON in the "UserData" preference. The keys must not change,
 * or data stored by an older version no longer reads back.
 */
public class UserDataBean {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    /**
     * Gson does not call this constructor when reading stored data back, so keep it to plain
     * assignment; logic added here would not run for saved users.
     */
    public UserDataBean(String firstName, String lastName, String countryCode, String mobile, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.email = email;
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

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
