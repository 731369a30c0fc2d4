/*
 * Caches the views of one file-upload row (background, title, upload button, remove icon, status
 * text) for a RecyclerView. The constructor looks each one up once by id, so binding can reuse the
 * references instead of searching the tree again.
 */
package com.normeria.ecommerceapp.components.component_file;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;

public class ComponentViewHolderFile extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public MaterialButton btn_tap_to_upload;
    public TextView txt_title;
    public ImageView iv_remove;
    public TextView txt_status;

    public ComponentViewHolderFile(@NonNull View view) {
        super(view);


        // Each lookup returns null when the inflated layout has no view with that id, and later
        // use of that field would then fail.
        fl_main = view.findViewById(R.id.fl_main);
        iv_bg = view.findViewById(R.id.iv_bg);
        btn_tap_to_upload = view.findViewById(R.id.btn_tap_to_upload);
        txt_title = view.findViewById(R.id.txt_title);
        iv_remove = view.findViewById(R.id.iv_remove);
        txt_status = view.findViewById(R.id.txt_status);

    }
}
