/*
 * Holds direct references to the views of one loyalty-card row. They are looked up once by id when
 * the holder is built, so binding code can set the name, loyalty number, points, barcode image and
 * last-update text without repeated lookups.
 */
package com.normeria.ecommerceapp.components.component_my_loyalty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderMyLoyalty extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_name;
    public TextView tv_loyalty_number;
    public TextView tv_points_available;
    public ImageView iv_barcode;
    public TextView tv_last_update;
    public LinearLayout ll_card_layout;

    /**
     * Each findViewById returns null if the inflated layout lacks that id, so itemView must come
     * from a layout that defines all eight ids.
     */
    public ComponentViewHolderMyLoyalty(@NonNull final View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_loyalty_number = itemView.findViewById(R.id.tv_loyalty_number);
        tv_points_available = itemView.findViewById(R.id.tv_points_available);
        iv_barcode = itemView.findViewById(R.id.iv_barcode);
        tv_last_update = itemView.findViewById(R.id.tv_last_update);
        ll_card_layout = itemView.findViewById(R.id.ll_card_layout);
    }
}
