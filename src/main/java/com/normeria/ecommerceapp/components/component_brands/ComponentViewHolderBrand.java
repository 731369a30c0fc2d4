/*
 * Caches the views of one brand component row. The constructor looks up the container, the
 * background image, the title text and the nested brand RecyclerView in the inflated item view.
 */
package com.normeria.ecommerceapp.components.component_brands;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_brands.adapters.BrandAdapter;

public class ComponentViewHolderBrand extends RecyclerView.ViewHolder {
    /**
     * Not assigned by the constructor. Code that binds this row can hold the BrandAdapter for
     * recycler_brand here.
     */
    public BrandAdapter adapter_brand;
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_title;
    public RecyclerView recycler_brand;

    public ComponentViewHolderBrand(View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        tv_title = itemView.findViewById(R.id.tv_title);
        recycler_brand = itemView.findViewById(R.id.recycler_brand);
    }
}
