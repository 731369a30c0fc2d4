/*
 * Caches the views of one order-id row so that a RecyclerView adapter can bind an order's id, date
 * and status without repeated lookups. Each field is public and is found once in the constructor.
 * The inflated layout must contain each of these ids, or the matching field is null.
 */
package com.normeria.ecommerceapp.components.component_orderId;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderOrderId  extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_order_id, txt_date, txt_status;
    public ImageView iv_status;


    public ComponentViewHolderOrderId(View itemView) {
        super(itemView);

        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        txt_order_id = itemView.findViewById(R.id.txt_order_id);
        txt_date = itemView.findViewById(R.id.txt_date);
        iv_status = itemView.findViewById(R.id.iv_status);
        txt_status = itemView.findViewById(R.id.txt_status);

    }
}
