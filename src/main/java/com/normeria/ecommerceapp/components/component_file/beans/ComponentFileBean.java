/*
 * Gson-mapped holders for a file-upload component. FileComponentUISettings carries the styling:
 * background and remove-button colours, a shadow flag, the title label and the tap-to-upload
 * button. FileComponentData carries the server's file type, print-service and extension values,
 * plus two fields the app sets itself once a file is chosen: file and isFileUploaded.
 */
package com.normeria.ecommerceapp.components.component_file.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;

public class ComponentFileBean {

    public class FileComponentUISettings {

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("removeButtonColor")
        private String removeButtonColor;

        /**
         * A string rather than a boolean, so the caller decides which values mean a shadow is
         * drawn.
         */
        @SerializedName("isShadow")
        private String isShadow;


        @SerializedName("title")
        private UiSettingsBean.Label title;

        /**
         * Uses the shared UiSettingsBean.Button type for the upload button's style.
         */
        @SerializedName("tapToUpload")
        private UiSettingsBean.Button tapToUpload;


        public String getIsShadow() {
            return isShadow;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getRemoveButtonColor() {
            return removeButtonColor;
        }

        public UiSettingsBean.Label getTitle() {
            return title;
        }

        public UiSettingsBean.Button getTapToUpload() {
            return tapToUpload;
        }
    }


    public class FileComponentData {


        @SerializedName("fileType")
        private String fileType;

        @SerializedName("printServices")
        private String printServices;

        /**
         * A single string; it is not split into separate extensions here.
         */
        @SerializedName("extensions")
        private String extensions;

        /**
         * These two fields have no annotation, so Gson only fills them if the JSON happens to use
         * these exact names. Otherwise file is null and isFileUploaded is false until the setters
         * record an upload.
         */
        private String file;
        private boolean isFileUploaded;

        public String getPrintServices() {
            return printServices;
        }

        public String getFileType() {
            return fileType;
        }

        public String getExtensions() {
            return extensions;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public boolean isFileUploaded() {
            return isFileUploaded;
        }

        public void setFileUploaded(boolean fileUploaded) {
            isFileUploaded = fileUploaded;
        }
    }



}
