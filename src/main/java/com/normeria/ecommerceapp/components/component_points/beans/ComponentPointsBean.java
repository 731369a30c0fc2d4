/*
 * Gson-mapped holders for a points component. PointsComponentData carries the name and points text
 * to show. PointsComponentUISettings carries the styling: the shadow flag, media type and
 * background media as raw strings, and the two captions as shared Label styles. Both are read-only
 * after parsing and expose getters only.
 */
package com.normeria.ecommerceapp.components.component_points.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentPointsBean {
    public class PointsComponentData {
        /**
         * Each JSON key matches its field name one to one; points stays a String, so no numeric
         * parsing happens here.
         */
        @SerializedName("name")
        private String name;

        @SerializedName("points")
        private String points;

        public String getName() {
            return name;
        }

        public String getPoints() {
            return points;
        }
    }

    public class PointsComponentUISettings {
        @SerializedName("isShadow")
        private String isShadow;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("nameTitle")
        private UiSettingsBean.Label nameTitle;

        @SerializedName("pointTitle")
        private UiSettingsBean.Label pointTitle;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public UiSettingsBean.Label getNameTitle() {
            return nameTitle;
        }

        public UiSettingsBean.Label getPointTitle() {
            return pointTitle;
        }
    }
}
