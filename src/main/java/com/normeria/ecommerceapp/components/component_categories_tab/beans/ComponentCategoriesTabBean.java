package com.normeria.ecommerceapp.components.component_categories_tab.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable.Node;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

import java.util.ArrayList;

/**
 * Gson model for the categoryTab component: a level-1 category with its level-2 and level-3
 * lists. The data classes are tree nodes, so the categories list can show them expanded.
 */
public class ComponentCategoriesTabBean {

    /**
     * Styling for the three tree levels. Any level missing from the JSON reads as null, so check
     * each getter before use.
     */
    public class CategoryTabUISettings {
        @SerializedName("level1")
        private Level1 level1;
        @SerializedName("level2")
        private Level2 level2;
        @SerializedName("level3")
        private Level3 level3;

        public Level1 getLevel1() {
            return level1;
        }

        public Level2 getLevel2() {
            return level2;
        }

        public Level3 getLevel3() {
            return level3;
        }

        /**
         * Top-row style: title and subtitle labels, a background given as a media type plus its
         * data, and colours for the down and up arrows.
         */
        public class Level1 {
            @SerializedName("title")
            private UiSettingsBean.Label title;
            @SerializedName("subTitle")
            private UiSettingsBean.Label subTitle;
            @SerializedName("levelOneMediaType")
            private String levelOneMediaType;
            @SerializedName("levelOneBackgroundMediaData")
            private String levelOneBackgroundMediaData;
            @SerializedName("downArrowColor")
            private String downArrowColor;
            @SerializedName("upArrowColor")
            private String upArrowColor;

            public UiSettingsBean.Label getTitle() {
                return title;
            }

            public UiSettingsBean.Label getSubTitle() {
                return subTitle;
            }

            public String getLevelOneMediaType() {
                return levelOneMediaType;
            }

            public String getLevelOneBackgroundMediaData() {
                return levelOneBackgroundMediaData;
            }

            public String getDownArrowColor() {
                return downArrowColor;
            }

            public String getUpArrowColor() {
                return upArrowColor;
            }
        }

        /**
         * Second-level style: a plain background colour in place of media, with its own arrow
         * colours.
         */
        public class Level2 {
            @SerializedName("title")
            private UiSettingsBean.Label title;
            @SerializedName("levelTwoBackgroundColor")
            private String levelTwoBackgroundColor;
            @SerializedName("downArrowColor")
            private String downArrowColor;
            @SerializedName("upArrowColor")
            private String upArrowColor;

            public UiSettingsBean.Label getTitle() {
                return title;
            }

            public String getLevelTwoBackgroundColor() {
                return levelTwoBackgroundColor;
            }

            public String getDownArrowColor() {
                return downArrowColor;
            }

            public String getUpArrowColor() {
                return upArrowColor;
            }
        }

        /**
         * Leaf style: no arrow colours, since Level3List has no list of its own to open.
         */
        public class Level3 {
            @SerializedName("title")
            private UiSettingsBean.Label title;
            @SerializedName("levelThreeBackgroundColor")
            private String levelThreeBackgroundColor;

            public UiSettingsBean.Label getTitle() {
                return title;
            }

            public String getLevelThreeBackgroundColor() {
                return levelThreeBackgroundColor;
            }
        }
    }

    /**
     * The UI settings are not under a JSON key here: CategoriesFragment copies them in from the
     * component.
     */
    public class CategoryTabData extends Node {
        @SerializedName("title")
        private String title;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("backgroundImage")
        private String backgroundImage;
        /**
         * query, type and navigationFlag are the same trio as on the lower levels and in
         * SearchBean, all kept as raw strings.
         */
        @SerializedName("query")
        private String query;
        @SerializedName("type")
        private String type;
        @SerializedName("navigationFlag")
        private String navigationFlag;
        /**
         * Children as parsed from JSON. This is not the list of Node children the expandable list
         * shows; these rows appear there only once inserted with Node.insert.
         */
        @SerializedName("level2List")
        private ArrayList<Level2List> level2List;
        private CategoryTabUISettings categoryTabUISettings;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNavigationFlag() {
            return navigationFlag;
        }

        public void setNavigationFlag(String navigationFlag) {
            this.navigationFlag = navigationFlag;
        }

        public ArrayList<Level2List> getLevel2List() {
            return level2List;
        }

        public void setLevel2List(ArrayList<Level2List> level2List) {
            this.level2List = level2List;
        }

        /**
         * Null until set, unless the JSON carried that key.
         */
        public CategoryTabUISettings getCategoryTabUISettings() {
            return categoryTabUISettings;
        }

        public void setCategoryTabUISettings(CategoryTabUISettings categoryTabUISettings) {
            this.categoryTabUISettings = categoryTabUISettings;
        }

        /**
         * Non-static inner class: creating one in code needs an enclosing CategoryTabData, as in
         * data.new Level2List().
         */
        public class Level2List extends Node {
            @SerializedName("title")
            private String title;
            @SerializedName("query")
            private String query;
            @SerializedName("type")
            private String type;
            @SerializedName("navigationFlag")
            private String navigationFlag;
            /**
             * Same split as level2List: the parsed grandchildren show only after they are inserted
             * as Node children.
             */
            @SerializedName("level3List")
            private ArrayList<Level3List> level3List;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getQuery() {
                return query;
            }

            public void setQuery(String query) {
                this.query = query;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getNavigationFlag() {
                return navigationFlag;
            }

            public void setNavigationFlag(String navigationFlag) {
                this.navigationFlag = navigationFlag;
            }

            public ArrayList<Level3List> getLevel3List() {
                return level3List;
            }

            public void setLevel3List(ArrayList<Level3List> level3List) {
                this.level3List = level3List;
            }

            /**
             * Bottom of the JSON tree. Any Node children it has come only from Node.insert, never
             * from parsing.
             */
            public class Level3List extends Node {
                @SerializedName("title")
                private String title;
                @SerializedName("query")
                private String query;
                @SerializedName("type")
                private String type;
                @SerializedName("navigationFlag")
                private String navigationFlag;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getQuery() {
                    return query;
                }

                public void setQuery(String query) {
                    this.query = query;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getNavigationFlag() {
                    return navigationFlag;
                }

                public void setNavigationFlag(String navigationFlag) {
                    this.navigationFlag = navigationFlag;
                }
            }
        }
    }
}
