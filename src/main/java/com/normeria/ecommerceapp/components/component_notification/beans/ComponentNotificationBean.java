/*
 * Holds the JSON-mapped data for a notification list component. NotificationData carries the items
 * under the "list" key, and NotificationUISettings carries the styling for the whole component.
 * Gson fills the private fields by their @SerializedName keys, and the getters only read them
 * back, so nothing here checks or converts any value.
 */
package com.normeria.ecommerceapp.components.component_notification.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

/**
 * Only groups the two nested shapes; it has no state of its own.
 */
public class ComponentNotificationBean {


    /**
     * The "list" array maps to notificationItemArrayList. If the key is absent, the getter returns
     * null rather than an empty list.
     */
    public class NotificationData {

        @SerializedName("list")
        private ArrayList<NotificationItem> notificationItemArrayList;

        public ArrayList<NotificationItem> getNotificationItemArrayList() {
            return notificationItemArrayList;
        }


        /**
         * One entry of the list. Every field is kept as the String that was sent, including
         * imageWidth, imageHeight and time, so any numeric or date use must be parsed by the
         * reader.
         */
        public class NotificationItem {


            @SerializedName("id")
            private String id;

            @SerializedName("image")
            private String image;

            @SerializedName("imageWidth")
            private String imageWidth;

            @SerializedName("imageHeight")
            private String imageHeight;

            @SerializedName("titleText")
            private String titleText;

            @SerializedName("subTitleText")
            private String subTitleText;

            @SerializedName("time")
            private String time;

            @SerializedName("type")
            private String type;

            @SerializedName("navigationFlag")
            private String navigationFlag;

            @SerializedName("query")
            private String query;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitleText() {
                return titleText;
            }

            public String getSubTitleText() {
                return subTitleText;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public String getNavigationFlag() {
                return navigationFlag;
            }

            public String getQuery() {
                return query;
            }

            public String getImageHeight() {
                return imageHeight;
            }

            public String getImageWidth() {
                return imageWidth;
            }
        }

    }

    /**
     * Styling for the whole component rather than for each item. isShadow is a String, not a
     * boolean. The three text parts reuse UiSettingsBean.Label, so each one carries a font size,
     * text color and font, as the payment adapter reads them.
     */
    public class NotificationUISettings {

        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("notificationIcon")
        private String notificationIcon;

        @SerializedName("title")
        private UiSettingsBean.Label title;

        @SerializedName("description")
        private UiSettingsBean.Label description;

        @SerializedName("time")
        private UiSettingsBean.Label time;



        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getNotificationIcon() {
            return notificationIcon;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getDescription() {
            return description;
        }

        public UiSettingsBean.Label getTime() {
            return time;
        }
    }
}
