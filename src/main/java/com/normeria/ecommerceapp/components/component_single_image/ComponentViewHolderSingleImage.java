/*
 * Holds the three views of a single-image row: the main image, a background image and the
 * enclosing frame. They are looked up once in the constructor so binding code can set them
 * directly.
 */
package com.normeria.ecommerceapp.components.component_single_image;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderSingleImage extends RecyclerView.ViewHolder {

    public ImageView iv_single_image, iv_bg;
    public FrameLayout fl_main;

    public ComponentViewHolderSingleImage(View itemView) {
        super(itemView);
        iv_single_image = itemView.findViewById(R.id.iv_single_image);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        fl_main = itemView.findViewById(R.id.fl_main);
    }
}
