/*
 * Describes the look of one popup dialog: its background, corner radius, close icon colour, title
 * and description labels, and up to three buttons. Gson fills the fields from JSON, and
 * ComponentPopup holds one instance for each dialog kind.
 */
package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupUISettings implements Serializable {

    /**
     * The colour is stored as raw text, so the caller must parse it before using it.
     */
    @SerializedName("backgroundColor")
    private String backgroundColor;
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The radius is also a String, so the caller must convert it to a number.
     */
    @SerializedName("roundCornerRadious")
    private String roundCornerRadious;
    public String getRoundCornerRadious() {
        return roundCornerRadious;
    }

    @SerializedName("closeIconColor")
    private String closeIconColor;
    public String getCloseIconColor() {
        return closeIconColor;
    }

    @SerializedName("title")
    private UiSettingsBean.Label title;
    public UiSettingsBean.Label getTitle() {
        return title;
    }


    @SerializedName("description")
    private UiSettingsBean.Label description;
    public UiSettingsBean.Label getDescription() {
        return description;
    }


    /**
     * buttonTrue and buttonFalse hold the two choices of a two-button dialog, and buttonCommon
     * holds a single shared button. Any of them may be null if the JSON leaves it out.
     */
    @SerializedName("buttonTrue")
    private UiSettingsBean.Button buttonTrue;
    public UiSettingsBean.Button getButtonTrue() {
        return buttonTrue;
    }


    @SerializedName("buttonFalse")
    private UiSettingsBean.Button buttonFalse;
    public UiSettingsBean.Button getButtonFalse() {
        return buttonFalse;
    }


    @SerializedName("buttonCommon")
    private UiSettingsBean.Button buttonCommon;
    public UiSettingsBean.Button getButtonCommon() {
        return buttonCommon;
    }
}
