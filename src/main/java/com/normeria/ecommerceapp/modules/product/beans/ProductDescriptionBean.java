/*
 * Models a product description response as read by Gson: a status, a numeric status code, a
 * message, general UI settings for the screen and its tabs, and a list of components. Each
 * component pairs UI styling, made up of a background plus label styles for the description,
 * attribute title and attribute description, with data holding a title, description, link and rows
 * of title and value attributes. The SerializedName annotations tie each annotated field to its
 * JSON key, so the Java name can change without changing what is read, but the annotation string
 * must match the key. Data also carries a selected flag that callers change through setSelected.
 */
package com.normeria.ecommerceapp.modules.product.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ProductDescriptionBean {

    @SerializedName("status")
    private String status;

    /**
     * A primitive int, so it stays 0 when the key is absent from the response.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no generalUISettings object, so callers reading tab settings get
     * null from this getter.
     */
    @SerializedName("generalUISettings")
    private GeneralUiSettings generalUISettings;

    /**
     * Components keep their JSON order; when the key is absent this is null rather than an empty
     * list.
     */
    @SerializedName("component")
    private ArrayList<Component> component;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public GeneralUiSettings getGeneralUISettings() {
        return generalUISettings;
    }

    public ArrayList<Component> getComponent() {
        return component;
    }

    public class GeneralUiSettings {

        /**
         * The media type and background media data are kept as raw strings; this class does no
         * parsing of either.
         */
        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        @SerializedName("tabBackgroundColor")
        private String tabBackgroundColor;

        /**
         * Selected and unselected tab titles reuse the UiSettingsBean.Label type, so the JSON
         * under these keys must match that type's fields.
         */
        @SerializedName("tabSelectedTitle")
        private UiSettingsBean.Label tabSelectedTitle;

        @SerializedName("tabUnSelectedTitle")
        private UiSettingsBean.Label tabUnSelectedTitle;

        /**
         * Colour values here are plain strings; this class never parses them, so an invalid colour
         * only fails where it is applied.
         */
        @SerializedName("tabSelectedLineColor")
        private String tabSelectedLineColor;


        @SerializedName("tabDividerColor")
        private String tabDividerColor;

        @SerializedName("navDividerColor")
        private String navDividerColor;

        public String getNavDividerColor() {
            return navDividerColor;
        }

        public UiSettingsBean.Label getTabSelectedTitle() {
            return tabSelectedTitle;
        }

        public UiSettingsBean.Label getTabUnSelectedTitle() {
            return tabUnSelectedTitle;
        }

        public String getTabSelectedLineColor() {
            return tabSelectedLineColor;
        }

        public String getTabDividerColor() {
            return tabDividerColor;
        }

        public String getTabBackgroundColor() {
            return tabBackgroundColor;
        }
    }

    /**
     * Gson builds one of these for each element of the component array, each with its own styling
     * and data.
     */
    public class Component {
        @SerializedName("uiSetting")
        private UiSetting uiSetting;

        @SerializedName("data")
        private Data data;

        public UiSetting getUiSetting() {
            return uiSetting;
        }

        public Data getData() {
            return data;
        }

        public class UiSetting {

            @SerializedName("background")
            private String background;

            /**
             * Here desc is a label style, while the same key inside Data holds the description
             * text itself.
             */
            @SerializedName("desc")
            private UiSettingsBean.Label desc;

            @SerializedName("attributeTitle")
            private UiSettingsBean.Label attributeTitle;

            @SerializedName("attributeDescription")
            private UiSettingsBean.Label attributeDescription;

            public String getBackground() {
                return background;
            }

            public UiSettingsBean.Label  getDesc() {
                return desc;
            }

            public UiSettingsBean.Label  getAttributeTitle() {
                return attributeTitle;
            }

            public UiSettingsBean.Label  getAttributeDescription() {
                return attributeDescription;
            }
        }

        public class Data {
            @SerializedName("title")
            private String title;

            @SerializedName("desc")
            private String desc;

            /**
             * Each entry is one title and value row; null when the key is absent from the
             * component.
             */
            @SerializedName("attributes")
            private ArrayList<Attributes> attributes;

            @SerializedName("link")
            private String link;

            /**
             * Starts false and is flipped through setSelected after parsing, so callers can mark
             * which component is chosen.
             */
            private boolean isSelected;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public ArrayList<Attributes> getAttributes() {
                return attributes;
            }

            public String getLink() {
                return link;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Unlike most fields in this response, an attribute's title and value can both be
             * replaced after parsing through its setters.
             */
            public class Attributes {

                @SerializedName("title")
                private String title;

                @SerializedName("value")
                private String value;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
