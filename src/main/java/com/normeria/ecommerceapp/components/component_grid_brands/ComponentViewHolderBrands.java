/*
 * Holds the views of one brands-grid row in an outer RecyclerView: a frame, a background image, a
 * title and an inner RecyclerView for the brand tiles. The constructor only looks views up by id,
 * so adapter_brands stays null until other code assigns it.
 */
package com.normeria.ecommerceapp.components.component_grid_brands;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_grid_brands.adapters.BrandsAdapter;

public class ComponentViewHolderBrands extends RecyclerView.ViewHolder{

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_title;
    public RecyclerView recycler_brands;
    public BrandsAdapter adapter_brands;

    public ComponentViewHolderBrands(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        tv_title = itemView.findViewById(R.id.tv_title);
        recycler_brands = itemView.findViewById(R.id.recycler_brands);
    }

}
