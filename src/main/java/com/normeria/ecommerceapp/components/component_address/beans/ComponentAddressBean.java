/*
 * Plain data holders that Gson fills from JSON for the address component. One inner class carries
 * the list of addresses and the other the display settings for the shipping block. Fields are
 * private with getters only, so values are set by deserialization alone and are read-only to the
 * rest of the app.
 */
package com.normeria.ecommerceapp.components.component_address.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentAddressBean {

    public class AddressData{
        /**
         * If the address key is absent, the list stays null rather than empty, so callers must
         * check it before iterating.
         */
        @SerializedName("address") private ArrayList<Address> address;

        public ArrayList<Address> getAddress() {
            return address;
        }

        public class Address{
            /**
             * JSON keys are matched exactly, including case: firstname is all lower case, while
             * lastName and postCode are camel case. Changing an annotation changes which JSON
             * field is read.
             */
            @SerializedName("firstname") private String firstname;
            @SerializedName("lastName") private String lastName;
            @SerializedName("street") private String street;
            @SerializedName("city") private String city;
            @SerializedName("country") private String country;
            @SerializedName("region") private String region;
            @SerializedName("postCode") private String postCode;
            @SerializedName("flat") private String flat;
            @SerializedName("building") private String building;
            @SerializedName("block") private String block;

            public String getFirstname() {
                return firstname;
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

            public String getFlat() {
                return flat;
            }

            public String getBuilding() {
                return building;
            }

            public String getBlock() {
                return block;
            }
        }

    }

    public class AddressUISettings{
        /**
         * Kept as a String rather than a boolean, so callers compare the raw text, and a missing
         * key yields null.
         */
        @SerializedName("isFromMyorders") private String isFromMyorders;
        @SerializedName("shippingDetailsText") private UiSettingsBean.Label shippingDetailsText;
        @SerializedName("shippingDividerColor") private String shippingDividerColor;

        public String getIsFromMyorders() {
            return isFromMyorders;
        }

        public UiSettingsBean.Label getShippingDetailsText() {
            return shippingDetailsText;
        }


        public String getShippingDividerColor() {
            return shippingDividerColor;
        }
    }
}
