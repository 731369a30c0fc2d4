/*
 * Maps the "popup" JSON array into a list of ComponentPopup entries. Each entry can hold several
 * dialog kinds: logout, delete user, clear history, confirmation, order placed, order cancel,
 * force update and cart delete. Every kind is a pair of a PopupUISettings for its look and a
 * PopupData for its content. componentId tells entries apart. Any pair missing from the JSON is
 * left null, so callers find the entry they need and check the pair before use.
 */
package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PopupBean {
    /**
     * Returns the list Gson built, or null when the response has no "popup" key.
     */
    public ArrayList<ComponentPopup> getPopupComponent() {
        return popupComponent;
    }

    /**
     * Same key as LabelsBean.popupList, so a labels response and a popup response give the same
     * structure.
     */
    @SerializedName("popup")
    private ArrayList<ComponentPopup> popupComponent;

    /**
     * A non-static inner class, so each instance belongs to a PopupBean. It implements
     * Serializable, and its fields are all either String, PopupUISettings or PopupData.
     */
    public class ComponentPopup implements Serializable {


        /**
         * Used by callers to tell one popup entry from another in the list.
         */
        @SerializedName("componentId")
        private String componentId;

        @SerializedName("logoutUISettings")
        private PopupUISettings logoutUISettings;

        /**
         * For each dialog kind, the field ending in Data holds its content and the field ending in
         * UISettings holds its styling, and callers read the two together.
         */
        @SerializedName("logoutData")
        private PopupData logoutData;

        @SerializedName("deleteUserUISettings")
        private PopupUISettings deleteUserUISettings;

        @SerializedName("deleteUserData")
        private PopupData deleteUserData;

        @SerializedName("clearHistoryUISettings")
        private PopupUISettings clearHistoryUISettings;

        @SerializedName("clearHistoryData")
        private PopupData clearHistoryData;


        @SerializedName("confirmationDialogUISettings")
        private PopupUISettings confirmationDialogUISettings;

        @SerializedName("confirmationDialogData")
        private PopupData confirmationDialogData;

        @SerializedName("orderPlacedDialogUISettings")
        private PopupUISettings orderPlacedDialogUISettings;

        @SerializedName("orderPlacedDialogData")
        private PopupData orderPlacedDialogData;


        @SerializedName("orderCancelDialogUISettings")
        private PopupUISettings orderCancelDialogUISettings;

        @SerializedName("orderCancelDialogData")
        private PopupData orderCancelDialogData;


        /**
         * The force-update pair follows the same UISettings and Data pattern as the other dialogs.
         */
        @SerializedName("forceUpdateDialogUISettings")
        private PopupUISettings forceUpdateDialogUISettings;

        @SerializedName("forceUpdateDialogData")
        private PopupData forceUpdateDialogData;


        /**
         * The cart-delete pair is the last dialog kind in the entry.
         */
        @SerializedName("confirmCartDeleteUISettings")
        private PopupUISettings confirmCartDeleteUISettings;

        @SerializedName("confirmCartDeleteData")
        private PopupData confirmCartDeleteData;

        /**
         * Each getter returns the raw field, which is null when the JSON left it out.
         */
        public String getComponentId() {
            return componentId;
        }

        public PopupUISettings getLogoutUISettings() {
            return logoutUISettings;
        }

        public PopupData getLogoutData() {
            return logoutData;
        }

        public PopupUISettings getDeleteUserUISettings() {
            return deleteUserUISettings;
        }

        public PopupData getDeleteUserData() {
            return deleteUserData;
        }

        public PopupUISettings getClearHistoryUISettings() {
            return clearHistoryUISettings;
        }

        public PopupData getClearHistoryData() {
            return clearHistoryData;
        }


        public PopupUISettings getConfirmationDialogUISettings() {
            return confirmationDialogUISettings;
        }

        public PopupData getConfirmationDialogData() {
            return confirmationDialogData;
        }

        public PopupUISettings getOrderPlacedDialogUISettings() {
            return orderPlacedDialogUISettings;
        }

        public PopupData getOrderPlacedDialogData() {
            return orderPlacedDialogData;
        }

        public PopupUISettings getOrderCancelDialogUISettings() {
            return orderCancelDialogUISettings;
        }

        public PopupData getOrderCancelDialogData() {
            return orderCancelDialogData;
        }


        public PopupUISettings getForceUpdateDialogUISettings() {
            return forceUpdateDialogUISettings;
        }

        public PopupData getForceUpdateDialogData() {
            return forceUpdateDialogData;
        }

        public PopupUISettings getConfirmCartDeleteUISettings() {
            return confirmCartDeleteUISettings;
        }

        /**
         * Returns null when the entry has no cart-delete content, like every other Data getter
         * here.
         */
        public PopupData getConfirmCartDeleteData() {
            return confirmCartDeleteData;
        }

    }

    }
