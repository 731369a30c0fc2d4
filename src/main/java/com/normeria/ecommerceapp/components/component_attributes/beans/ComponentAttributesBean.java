/*
 * Gson model for an attributes component, split into styling (AttributesUISettings) and content
 * (AttributesData, holding attribute rows that each hold options). JSON keys map to fields through
 * @SerializedName, and nested arrays become ArrayLists of the inner types. Flags are plain
 * strings: the adapters treat a defaultSelected of "1" as selected. Apart from the option's
 * defaultSelected setter, every member is read-only.
 */
package com.normeria.ecommerceapp.components.component_attributes.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

public class ComponentAttributesBean {
    /**
     * Styling shared by a whole component: title and selectedOptionText are label styles for an
     * attribute row's two texts, and selectedOption and unselectedOption are button styles for an
     * option tile's text and border colour.
     */
    public class AttributesUISettings {
        @SerializedName("backgroundColor")
        private String backgroundColor;
        @SerializedName("isShadow")
        private String isShadow;
        @SerializedName("multiAttributeFlag")
        private String multiAttributeFlag;
        @SerializedName("title")
        private UiSettingsBean.Label title;
        @SerializedName("selectedOptionText")
        private UiSettingsBean.Label selectedOptionText;
        @SerializedName("selectedOption")
        private UiSettingsBean.Button selectedOption;
        @SerializedName("unselectedOption")
        private UiSettingsBean.Button unselectedOption;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIsShadow() {
            return isShadow;
        }

        public String getMultiAttributeFlag() {
            return multiAttributeFlag;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Label getSelectedOptionText() {
            return selectedOptionText;
        }

        public UiSettingsBean.Button getSelectedOption() {
            return selectedOption;
        }

        public UiSettingsBean.Button getUnselectedOption() {
            return unselectedOption;
        }
    }

    public class AttributesData {
        @SerializedName("list")
        private ArrayList<AttributesList> attributesLists;

        public ArrayList<AttributesList> getAttributesLists() {
            return attributesLists;
        }

        public class AttributesList {
            @SerializedName("attributeId")
            private String attributeId;
            @SerializedName("title")
            private String title;
            /**
             * A type of "SS", in any case, makes the row summary show only the first
             * default-selected option; any other value lists all of them, comma-separated.
             */
            @SerializedName("type")
            private String type;
            /**
             * Filled from the JSON key "options" although the field is named list.
             */
            @SerializedName("options")
            private ArrayList<AttributesOptions> list;

            public String getAttributeId() {
                return attributeId;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public ArrayList<AttributesOptions> getList() {
                return list;
            }

            public class AttributesOptions {
                @SerializedName("optionId")
                private String optionId;
                @SerializedName("value")
                private String value;
                /**
                 * Both adapters call equalsIgnoreCase("1") on this value, so it must be non-null;
                 * "1" means selected and any other string means unselected.
                 */
                @SerializedName("defaultSelected")
                private String defaultSelected;
                /**
                 * A non-blank image makes the tile show a picture; otherwise a non-blank colorCode
                 * makes it show a colour swatch.
                 */
                @SerializedName("image")
                private String image;
                @SerializedName("colorCode")
                private String colorCode;

                public String getOptionId() {
                    return optionId;
                }

                public String getValue() {
                    return value;
                }

                public String getDefaultSelected() {
                    return defaultSelected;
                }

                /**
                 * The only mutator in the model; changing it and rebinding changes both the
                 * highlighted tile and the row's summary text.
                 */
                public void setDefaultSelected(String defaultSelected) {
                    this.defaultSelected = defaultSelected;
                }

                public String getImage() {
                    return image;
                }

                public String getColorCode() {
                    return colorCode;
                }
            }
        }
    }
}
