package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One popup button; type "buttonTrue" or "buttonFalse" picks its style, any other value the
 * common style.
 */
public class ButtonsBean implements Serializable {

    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private String type;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
