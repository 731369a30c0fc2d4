/*
 * Holds the views of one four-image row in an outer RecyclerView, looking each up once by id in
 * the constructor so binding code can reach them without repeated findViewById calls.
 */
package com.normeria.ecommerceapp.components.component_four_image_component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_four_image_component.adapters.ComponentFourImageAdapter;

public class ComponentViewHolderFourImageComponent extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_title;
    public RecyclerView recycler_image_list;
    /**
     * Not set by the constructor, so it is null until assigned; it is public so binding code can
     * keep an adapter with the holder.
     */
    public ComponentFourImageAdapter fourImageAdapter;

    public ComponentViewHolderFourImageComponent(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        tv_title = itemView.findViewById(R.id.tv_title);
        recycler_image_list = itemView.findViewById(R.id.recycler_image_list);
    }
}
