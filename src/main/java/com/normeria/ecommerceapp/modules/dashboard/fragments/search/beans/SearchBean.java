package com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the search call: where the typed text leads.
 */
public class SearchBean {

    /**
     * A missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("type")
    private String type;

    @SerializedName("navigationFlag")
    private String navigationFlag;

    @SerializedName("query")
    private String query;

    public int getStatusCode() {
        return statusCode;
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

    /**
     * One recent search, kept as JSON in the "LocalSearch" preference.
     */
    public class ComponentData {

        /**
         * These keys are how stored recent searches are read back; renaming one empties that field
         * in every saved entry.
         */
        @SerializedName("title")
        private String title;

        @SerializedName("type")
        private String type;

        @SerializedName("navigationFlag")
        private String navigationFlag;

        @SerializedName("query")
        private String query;

        /**
         * Non-static inner class: a new entry needs a SearchBean, as in bean.new
         * ComponentData(...).
         */
        public ComponentData(String title, String type, String navigationFlag, String query) {
            this.title = title;
            this.type = type;
            this.navigationFlag = navigationFlag;
            this.query = query;
        }

        public String getTitle() {
            return title;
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
    }
}
