/*
 * Holds the six views of a category tab row. They are looked up by id once, when the row is
 * created, and exposed as public fields so a binding adapter can set text, images and clicks
 * without repeating findViewById.
 */
package com.normeria.ecommerceapp.components.component_categories_tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderCategoriesTab extends RecyclerView.ViewHolder {
    public TextView txt_cat_title;
    public TextView txt_cat_subtitle;
    public RelativeLayout rl_category;
    public ImageView iv_category_tab_bg;
    public ImageView iv_cat_triangle;
    public ImageView iv_level_one_bg;
    /**
     * findViewById returns null for any id missing from the inflated layout, so the layout must
     * contain all six ids.
     */
    public ComponentViewHolderCategoriesTab(@NonNull View itemView) {
        super(itemView);

        txt_cat_title = itemView.findViewById(R.id.txt_cat_title);
        txt_cat_subtitle = itemView.findViewById(R.id.txt_cat_subtitle);
        rl_category = itemView.findViewById(R.id.rl_category);
        iv_category_tab_bg = itemView.findViewById(R.id.iv_category_tab_bg);
        iv_cat_triangle = itemView.findViewById(R.id.iv_cat_triangle);
        iv_level_one_bg = itemView.findViewById(R.id.iv_level_one_bg);
    }
}
