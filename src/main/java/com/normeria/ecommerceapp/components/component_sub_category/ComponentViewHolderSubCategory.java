/*
 * Caches the views of one sub-category row in the outer list: a frame, a background image and a
 * nested RecyclerView, with a slot for that list's adapter.
 */
package com.normeria.ecommerceapp.components.component_sub_category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_sub_category.adapters.SubCategoryAdapter;

public class ComponentViewHolderSubCategory extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_sub_category;
    /**
     * The constructor leaves this null, so the code that binds the holder has to create and assign
     * the adapter.
     */
    public SubCategoryAdapter adapter_sub_category;

    public ComponentViewHolderSubCategory(View itemView) {
        super(itemView);
        fl_main=itemView.findViewById(R.id.fl_main);
        iv_bg=itemView.findViewById(R.id.iv_bg);
        recycler_sub_category=itemView.findViewById(R.id.recycler_sub_category);
    }
}
