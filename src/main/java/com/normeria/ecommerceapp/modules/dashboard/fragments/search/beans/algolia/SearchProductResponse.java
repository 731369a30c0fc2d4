package com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.algolia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One Algolia product hit, also kept as JSON in the "LocalSearchAlgolia" preference.
 */
public class SearchProductResponse {

    /**
     * These keys also read back the stored hits; renaming one empties that field in saved entries.
     */
    @SerializedName("objectID")
    private String objectID;

    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("categoriesWithoutPath")
    private List<String> categoriesWithoutPath;

    /**
     * The shown price is priceWithTax.bhd.defaultFormatted; each step is null when its key is
     * absent.
     */
    @SerializedName("priceWithTax")
    private PriceWithTax priceWithTax;

    public String getObjectID() {
        return objectID;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getCategoriesWithoutPath() {
        return categoriesWithoutPath;
    }

    public PriceWithTax getPriceWithTax() {
        return priceWithTax;
    }

    public class PriceWithTax {

        /**
         * Only the bhd key is mapped; Gson ignores any other key in this object.
         */
        @SerializedName("bhd")
        private Bhd bhd;

        public Bhd getBhd() {
            return bhd;
        }
    }

    public class Bhd {

        @SerializedName("defaultFormatted")
        private String defaultFormatted;

        public String getDefaultFormatted() {
            return defaultFormatted;
        }
    }
}
