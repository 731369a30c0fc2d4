/*
 * Holds a response listing saved addresses, filled by Gson from JSON keyed by each
 * @SerializedName. The outer fields report the call's statusCode, status and message, and
 * component carries the addresses as SelectAddress entries. Every field has a getter. The only
 * setter is for isSelected, so a screen can change which address is marked selected after parsing
 * without another request.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectAddressBean {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the JSON has no component key, since Gson leaves absent fields at their default,
     * so check it before iterating.
     */
    @SerializedName("component")
    private ArrayList<SelectAddress> component;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SelectAddress> getComponent() {
        return component;
    }

    /**
     * One address as sent by the server, with every part kept as a String. Implementing
     * Serializable lets an instance be passed as a Serializable extra in an Intent or Bundle.
     */
    public class SelectAddress implements Serializable {

        @SerializedName("firstname")
        private String firstname;

        @SerializedName("isSelected")
        private String isSelected;

        @SerializedName("region")
        private String region;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("postCode")
        private String postCode;

        @SerializedName("city")
        private String city;

        @SerializedName("building")
        private String building;

        @SerializedName("block")
        private String block;

        @SerializedName("street")
        private String street;

        @SerializedName("country")
        private String country;

        @SerializedName("addressId")
        private String addressId;

        @SerializedName("flat")
        private String flat;

        @SerializedName("id")
        private String id;

        public String getAddressId() {
            return addressId;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getId() {
            return id;
        }

        public String getLastName() {
            return lastName;
        }

        public String getStreet() {
            return street;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getRegion() {
            return region;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public String getFlat() {
            return flat;
        }

        public String getBuilding() {
            return building;
        }

        public String getBlock() {
            return block;
        }

        /**
         * Changes only this local copy. The value is stored as given, with no check against the
         * form the server sends.
         */
        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

    }
}
