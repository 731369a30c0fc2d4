/*
 * Gson-mapped beans for a loyalty component: MyLoyaltyData carries the customer's card values and
 * MyLoyaltyUISettings carries how they are drawn. Fields are filled from the JSON keys named in
 * @SerializedName and stay null when a key is missing. The getters only return them.
 */
package com.normeria.ecommerceapp.components.component_my_loyalty.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentMyLoyaltyBean {

    /**
     * All values, including availablePoints and lastUpdate, are raw strings with no number or date
     * parsing. barcodeData is also plain text, and nothing in this class turns it into an image.
     */
    public class MyLoyaltyData{
        @SerializedName("customerName") private String customerName;
        @SerializedName("loyaltyNumber") private String loyaltyNumber;
        @SerializedName("availablePoints") private String availablePoints;
        @SerializedName("lastUpdate") private String lastUpdate;
        @SerializedName("barcodeData") private String barcodeData;

        public String getCustomerName() {
            return customerName;
        }

        public String getLoyaltyNumber() {
            return loyaltyNumber;
        }

        public String getAvailablePoints() {
            return availablePoints;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public String getBarcodeData() {
            return barcodeData;
        }
    }

    /**
     * The keys customerName, loyaltyNumber, availablePoints and lastUpdate repeat those of
     * MyLoyaltyData, but here they map to Label styling objects. The same key therefore means a
     * value in one class and that value's text style in the other.
     */
    public class MyLoyaltyUISettings{
        @SerializedName("isShadow") private String isShadow;
        @SerializedName("mediaType") private String mediaType;
        @SerializedName("backgroundMediaData") private String backgroundMediaData;
        @SerializedName("customerName") private UiSettingsBean.Label customerName;
        @SerializedName("loyaltyNumber") private UiSettingsBean.Label loyaltyNumber;
        @SerializedName("availablePoints") private UiSettingsBean.Label availablePoints;
        @SerializedName("lastUpdate") private UiSettingsBean.Label lastUpdate;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public UiSettingsBean.Label getCustomerName() {
            return customerName;
        }

        public UiSettingsBean.Label getLoyaltyNumber() {
            return loyaltyNumber;
        }

        public UiSettingsBean.Label getAvailablePoints() {
            return availablePoints;
        }

        public UiSettingsBean.Label getLastUpdate() {
            return lastUpdate;
        }
    }

}
