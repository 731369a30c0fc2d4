/*
 * Holds one row that contains a nested RecyclerView of products. The constructor only finds that
 * list view and leaves adapter_product_list null until the binding code sets it.
 */
package com.normeria.ecommerceapp.components.component_product_list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_list.adapters.ProductListAdapter;

public class ComponentViewHolderProductList extends RecyclerView.ViewHolder {

    public RecyclerView recycler_product_list;
    public ProductListAdapter adapter_product_list;

    public ComponentViewHolderProductList(@NonNull View itemView) {
        super(itemView);
        this.recycler_product_list = itemView.findViewById(R.id.recycler_product_list);

    }
}
