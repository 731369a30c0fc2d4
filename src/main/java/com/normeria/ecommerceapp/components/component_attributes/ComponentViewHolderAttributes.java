/*
 * Holds the views of one attributes row so an adapter can bind them without repeated lookups: a
 * frame, a background image, a nested RecyclerView for the attributes, and a RelativeLayout looked
 * up under the id dummy. The constructor only finds views, so adapter_attributes stays null until
 * it is assigned elsewhere.
 */
package com.normeria.ecommerceapp.components.component_attributes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_attributes.adapters.AttributesAdapter;

public class ComponentViewHolderAttributes extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_attributes;
    public RelativeLayout dummy;
    public AttributesAdapter adapter_attributes;

    public ComponentViewHolderAttributes(View itemView) {
        super(itemView);

        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_attributes = itemView.findViewById(R.id.recycler_attributes);
        dummy = itemView.findViewById(R.id.dummy);
    }
}
