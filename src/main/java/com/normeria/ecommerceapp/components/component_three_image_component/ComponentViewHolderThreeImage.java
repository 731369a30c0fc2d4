/*
 * Caches the views for one three-image component row: a frame, a background image and a nested
 * RecyclerView for the images, with a slot for its ComponentThreeImageAdapter.
 */
package com.normeria.ecommerceapp.components.component_three_image_component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_three_image_component.adapters.ComponentThreeImageAdapter;

public class ComponentViewHolderThreeImage extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_image_list;
    /**
     * Left null by the constructor; the code that binds this holder must create and assign it.
     */
    public ComponentThreeImageAdapter threeImageAdapter;

    public ComponentViewHolderThreeImage(View itemView) {
        super(itemView);
        fl_main=itemView.findViewById(R.id.fl_main);
        iv_bg=itemView.findViewById(R.id.iv_bg);
        recycler_image_list=itemView.findViewById(R.id.recycler_image_list);
    }

}
