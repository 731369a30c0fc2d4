/*
 * Caches the views of one product-description card so binding code can reach them without repeated
 * lookups. The constructor resolves each view by id from the inflated item layout.
 */
package com.normeria.ecommerceapp.components.component_product_description;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_description.adapters.ProductDescriptionAdapter;

public class ComponentViewHolderProductDescription extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_title;
    public RecyclerView recycler_product_description;
    public View view_divider;
    public RelativeLayout rl_bottom;
    public TextView txt_cta;
    public ImageView iv_arrow;
    /**
     * Not assigned in the constructor, so it stays null until binding code creates an adapter and
     * stores it here.
     */
    public ProductDescriptionAdapter adapter_product_description;


    public ComponentViewHolderProductDescription(View itemView) {
        super(itemView);

        // findViewById returns null for any id absent from the inflated layout, and the matching
        // field is then null.
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        txt_title = itemView.findViewById(R.id.txt_title);
        recycler_product_description = itemView.findViewById(R.id.recycler_product_description);
        view_divider = itemView.findViewById(R.id.view_divider);
        rl_bottom = itemView.findViewById(R.id.rl_bottom);
        txt_cta = itemView.findViewById(R.id.txt_cta);
        iv_arrow = itemView.findViewById(R.id.iv_arrow);

    }

}
