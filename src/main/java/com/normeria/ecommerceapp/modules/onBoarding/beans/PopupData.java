/*
 * Gson fills the four fields from the keys named in @SerializedName, and the getters return them
 * as read. Serializable, together with ArrayList and ButtonsBean, lets a whole popup with its
 * buttons be written through ObjectOutputStream.
 */
package com.normeria.ecommerceapp.modules.onBoarding.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Content of one popup dialog from the labels response.
 */
public class PopupData implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("img")
    private String img;

    @SerializedName("buttons")
    private ArrayList<ButtonsBean> buttons;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<ButtonsBean> getButtons() {
        return buttons;
    }
}
