/*
 * Gson-mapped model for a policies component, split into PoliciesData with the entries to list and
 * PoliciesUISettings with the styling applied the same way to every entry. Values stay as raw
 * strings or Label objects with no validation or conversion at parse time. Consumers such as
 * PoliciesAdapter interpret the colors and media themselves.
 */
package com.normeria.ecommerceapp.components.component_policies.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentPoliciesBean {
    public class PoliciesData {
        /**
         * The JSON key is "list". If the key is absent this stays null, and PoliciesAdapter calls
         * size() on it.
         */
        @SerializedName("list")
        private ArrayList<PoliciesList> policiesLists;

        public ArrayList<PoliciesList> getPoliciesLists() {
            return policiesLists;
        }

        public class PoliciesList {
            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            /**
             * type, navigation and data are exposed as raw strings; this class does not interpret
             * them.
             */
            @SerializedName("navigation")
            private String navigation;

            @SerializedName("data")
            private String data;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getNavigation() {
                return navigation;
            }

            public String getData() {
                return data;
            }
        }
    }


    public class PoliciesUISettings {
        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;

        @SerializedName("arrowColor")
        private String arrowColor;

        @SerializedName("dividerColor")
        private String dividerColor;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * The Label whose font size, text color and font style PoliciesAdapter applies to each
         * policy row's title text.
         */
        @SerializedName("title")
        private UiSettingsBean.Label title;

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getArrowColor() {
            return arrowColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }
    }
}
