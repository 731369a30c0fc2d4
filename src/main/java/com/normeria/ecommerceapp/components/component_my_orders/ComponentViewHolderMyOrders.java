/*
 * View holder for the orders component that finds the frame, the background image and the nested
 * orders list by id. adapter_my_orders is not set in the constructor, so it stays null until other
 * code assigns an adapter.
 */
package com.normeria.ecommerceapp.components.component_my_orders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_my_orders.adapters.MyOrdersAdapter;

public class ComponentViewHolderMyOrders extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_my_orders;
    public MyOrdersAdapter adapter_my_orders;

    public ComponentViewHolderMyOrders(@NonNull final View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_my_orders = itemView.findViewById(R.id.recycler_my_orders);
    }
}
