/*
 * Gson-mapped model for a single-image component. SingleImageData wraps the JSON "list" array of
 * SingleImageDataItem entries. Each entry carries its own fields and may point to a shared
 * SingleImageUISettings object that describes background media, size, media type and shadow. All
 * values are kept as strings, including sizes and flags, so any code that reads them has to parse
 * them. The nested classes are non-static inner classes, so creating one with new needs an
 * instance of the enclosing class.
 */
package com.normeria.ecommerceapp.components.component_single_image.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable.Node;

import java.util.ArrayList;

public class ComponentSingleImageBean {


    public class SingleImageData {
        /**
         * The JSON key "list" fills this field. If the key is absent, Gson leaves it null, so
         * check it before iterating.
         */
        @SerializedName("list")
        private ArrayList<SingleImageDataItem> singleImageDataArrayList;

        public ArrayList<SingleImageDataItem> getSingleImageDataArrayList() {
            return singleImageDataArrayList;
        }

        public void setSingleImageDataArrayList(ArrayList<SingleImageDataItem> singleImageDataArrayList) {
            this.singleImageDataArrayList = singleImageDataArrayList;
        }

        /**
         * One image entry. Because it extends Node, it can be passed wherever a Node is expected.
         */
        public class SingleImageDataItem extends Node {
            @SerializedName("id")
            private String id;
            @SerializedName("image")
            private String image;
            @SerializedName("type")
            private String type;
            /**
             * The Java field name is capitalised, but the annotation binds it to the lowercase
             * JSON key "navigationFlag". The same holds for Query and "query" below.
             */
            @SerializedName("navigationFlag")
            private String NavigationFlag;
            @SerializedName("query")
            private String Query;
            private String componentId;
            private String sequenceId;
            private String isActive;
            private ComponentSingleImageBean.SingleImageUISettings singleImageUISettings;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getNavigationFlag() {
                return NavigationFlag;
            }

            public void setNavigationFlag(String NavigationFlag) {
                this.NavigationFlag = NavigationFlag;
            }

            public String getQuery() {
                return Query;
            }

            /**
             * The parameter is lowercase and the field is capitalised, so no this qualifier is
             * needed here.
             */
            public void setQuery(String query) {
                Query = query;
            }

            public String getComponentId() {
                return componentId;
            }

            public void setComponentId(String componentId) {
                this.componentId = componentId;
            }

            public String getSequenceId() {
                return sequenceId;
            }

            public void setSequenceId(String sequenceId) {
                this.sequenceId = sequenceId;
            }

            public String getIsActive() {
                return isActive;
            }

            public void setIsActive(String isActive) {
                this.isActive = isActive;
            }

            public ComponentSingleImageBean.SingleImageUISettings getSingleImageUISettings() {
                return singleImageUISettings;
            }

            public void setSingleImageUISettings(ComponentSingleImageBean.SingleImageUISettings singleImageUISettings) {
                this.singleImageUISettings = singleImageUISettings;
            }
        }
    }


    /**
     * This class has getters only. Its values come solely from deserialization and cannot be
     * changed afterwards through this class. Height, width and the shadow flag are strings and
     * must be parsed before numeric use.
     */
    public class SingleImageUISettings {
        @SerializedName("backgroundMediaData")
        private String backgroundMediaData;
        @SerializedName("imageHeight")
        private String imageHeight;
        @SerializedName("imageWidth")
        private String imageWidth;
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("isShadow")
        private String isShadow;

        public String getIsShadow() {
            return isShadow;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getBackgroundMediaData() {
            return backgroundMediaData;
        }

        public String getImageHeight() {
            return imageHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }
    }
}
