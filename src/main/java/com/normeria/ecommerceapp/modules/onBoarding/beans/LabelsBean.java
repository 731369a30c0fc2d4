/*
 * Holds the Gson-mapped response that carries the app's display labels, grouped by screen or
 * feature. Each group is a map from label key to text, read through its getter. The popup entry is
 * a list of ComponentPopup objects, the same type PopupBean reads under the same "popup" key. Gson
 * fills fields by their SerializedName, so the order of fields and getters in the class has no
 * effect on mapping.
 */
package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class LabelsBean {
    /**
     * errorCode maps an error key to its text, in the same key-to-text form as the other sections.
     */
    @SerializedName("errorCode")
    private HashMap<String, String> errorCode;
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Placed among the fields, but it simply returns the algoliaDetail map declared further down.
     */
    public HashMap<String, String> getAlgoliaDetail() {
        return algoliaDetail;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("general")
    private HashMap<String, String> general;

    @SerializedName("userManagement")
    private HashMap<String, String> userManagement;

    @SerializedName("languageScreen")
    private HashMap<String, String> languageScreen;

    /**
     * Uses the JSON key "popup", the same key and element type as PopupBean.popupComponent, so
     * either bean can read the dialog definitions.
     */
    @SerializedName("popup")
    private ArrayList<PopupBean.ComponentPopup> popupList;

    @SerializedName("algoliaDetail")
    private HashMap<String, String> algoliaDetail;

    public ArrayList<PopupBean.ComponentPopup> getPopupList() {
        return popupList;
    }

    @SerializedName("productListing")
    private HashMap<String, String> productListing;

    @SerializedName("productDetails")
    private HashMap<String, String> productDetails;

    @SerializedName("myProfile")
    private HashMap<String, String> myProfile;
    @SerializedName("myLoyalty")
    private HashMap<String, String> myLoyalty;

    @SerializedName("changePassword")
    private HashMap<String, String> changePassword;

    /**
     * The getters return the stored map itself, not a copy, so a caller that changes a map changes
     * the bean. A section missing from the JSON comes back as null, so callers must check before
     * looking up a key.
     */
    public HashMap<String, String> getErrorCode() {
        return errorCode;
    }

    public HashMap<String, String> getMyProfile() {
        return myProfile;
    }

    public HashMap<String, String> getChangePassword() {
        return changePassword;
    }

    @SerializedName("address")
    private HashMap<String, String> address;

    @SerializedName("account")
    private HashMap<String, String> account;

    @SerializedName("review")
    private HashMap<String, String> review;


    @SerializedName("coupons")
    private HashMap<String, String> coupons;

    @SerializedName("checkout")
    private HashMap<String, String> checkout;


    @SerializedName("searchTab")
    private HashMap<String, String> searchTab;
    @SerializedName("myorders")
    private HashMap<String, String> myorders;

    @SerializedName("createOrder")
    private HashMap<String, String> createOrder;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, String> getLanguageScreen() {
        return languageScreen;
    }

    public HashMap<String, String> getUserManagement() {
        return userManagement;
    }

    public HashMap<String, String> getGeneral() {
        return general;
    }

    public HashMap<String, String> getProductListing() {
        return productListing;
    }


    public HashMap<String, String> getProductDetails() {
        return productDetails;
    }


    public HashMap<String, String> getAddress() {
        return address;
    }

    public HashMap<String, String> getAccount() {
        return account;
    }

    public HashMap<String, String> getReview() {
        return review;
    }

    public HashMap<String, String> getCoupons() {
        return coupons;
    }

    public HashMap<String, String> getCheckout() {
        return checkout;
    }

    public HashMap<String, String> getSearchTab() {
        return searchTab;
    }

    public HashMap<String, String> getMyorders() {
        return myorders;
    }

    public HashMap<String, String> getCreateOrder() {
        return createOrder;
    }

    public HashMap<String, String> getMyLoyalty() {
        return myLoyalty;
    }


}
