/*
 * Keeps the subcategory row's title text and its outer container as public fields, found by id
 * once at creation, for the adapter that binds subcategory rows.
 */
package com.normeria.ecommerceapp.components.component_categories_tab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderSubcategory extends RecyclerView.ViewHolder{
    public TextView txt_sub_title;
    public RelativeLayout rl_subcategory_main;
    public ComponentViewHolderSubcategory(@NonNull View itemView) {
        super(itemView);

        txt_sub_title = itemView.findViewById(R.id.txt_sub_title);
        rl_subcategory_main = itemView.findViewById(R.id.rl_subcategory_main);
    }
}
