package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One popup button; type "buttonTrue" or "buttonFalse" picks its style, any other value the
 * common style.
 */
public class ButtonsBean {

    @SerializedName("text")
    private String text;

    /**
     * A plain string, not an enum, so a value this app does not know still parses.
     */
    @SerializedName("type")
    private String type;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
