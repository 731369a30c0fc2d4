/*
 * Holds the views of a two-image component row: a frame container, a background image, a title and
 * a nested RecyclerView for the images. Each view is looked up once, when the holder is built.
 * twoImageAdapter is a public field this constructor never assigns, so it stays null until other
 * code sets it.
 */
package com.normeria.ecommerceapp.components.component_two_image_component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_two_image_component.adapters.ComponentTwoImageAdapter;

public class ComponentViewHolderTwoImage extends RecyclerView.ViewHolder {
    public RecyclerView recycler_image_list;
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_title;
    public ComponentTwoImageAdapter twoImageAdapter;

    public ComponentViewHolderTwoImage(@NonNull View itemView) {
        super(itemView);
        fl_main=itemView.findViewById(R.id.fl_main);
        iv_bg=itemView.findViewById(R.id.iv_bg);
        tv_title=itemView.findViewById(R.id.tv_title);
        recycler_image_list= itemView.findViewById(R.id.recycler_image_list);
    }
}
