/*
 * Holds the views of one purchased-product row in an outer RecyclerView: a root frame, a
 * background image and an inner RecyclerView, all looked up once when the holder is created.
 */
package com.normeria.ecommerceapp.components.component_purchased_product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_purchased_product.adapters.PurchasedProductAdapter;

public class ComponentViewHolderPurchasedProduct extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_purchased_product;
    /**
     * Not set by the constructor, so it stays null until code binding this holder assigns an
     * adapter for the inner list.
     */
    public PurchasedProductAdapter adapter_purchased_product;

    public ComponentViewHolderPurchasedProduct(@NonNull View itemView) {
        super(itemView);

        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);

        recycler_purchased_product = itemView.findViewById(R.id.recycler_purchased_product);
    }
}
