/*
 * Holds the category component's container, background image and inner RecyclerView, each looked
 * up by id once per row.
 */
package com.normeria.ecommerceapp.components.component_category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_category.adapters.CategoryAdapter;

public class ComponentViewHolderCategory extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_category;
    /**
     * The constructor does not set this, so it stays null until a caller assigns the adapter that
     * fills recycler_category.
     */
    public CategoryAdapter adapter_category;

    public ComponentViewHolderCategory(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_category = itemView.findViewById(R.id.recycler_category);
    }
}
