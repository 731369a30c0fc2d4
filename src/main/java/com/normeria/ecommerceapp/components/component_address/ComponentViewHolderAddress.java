/*
 * Holds direct references to the child views of one address row, so a RecyclerView adapter can
 * fill and style them without searching the view tree on every bind. The fields are public and are
 * assigned once, in the constructor.
 */
package com.normeria.ecommerceapp.components.component_address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;

public class ComponentViewHolderAddress extends RecyclerView.ViewHolder{

    public FrameLayout fl_main;

    public ImageView iv_bg;
    public RelativeLayout rl_shipping;
    public TextView txt_shipping_details;
    public View shipping_divider;
    public TextView txt_address;
    public TextView txt_address_type;
    public MaterialButton btn_cta;

    public ComponentViewHolderAddress(View itemView) {
        super(itemView);

        // Each findViewById returns null if the inflated layout lacks that id, so the layout
        // passed in must contain all eight ids before any field is used.
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        rl_shipping = itemView.findViewById(R.id.rl_shipping);
        txt_shipping_details = itemView.findViewById(R.id.txt_shipping_details);
        shipping_divider = itemView.findViewById(R.id.shipping_divider);
        txt_address = itemView.findViewById(R.id.txt_address);
        txt_address_type = itemView.findViewById(R.id.txt_address_type);
        btn_cta = itemView.findViewById(R.id.btn_cta);
    }

}
