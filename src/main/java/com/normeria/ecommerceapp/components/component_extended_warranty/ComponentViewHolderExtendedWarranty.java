/*
 * Holds the views of one extended-warranty block in a parent RecyclerView row: a frame, a
 * background image, a title and a nested RecyclerView for the warranty options. The constructor
 * only resolves these views by id.
 */
package com.normeria.ecommerceapp.components.component_extended_warranty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_extended_warranty.adapters.ExtendedWarrantyAdapter;

public class ComponentViewHolderExtendedWarranty extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_title;
    public RecyclerView recycler_extended_warranty;
    /**
     * Not set in the constructor, so it stays null until some other code assigns it.
     */
    public ExtendedWarrantyAdapter adapter_extended_warranty;

    public ComponentViewHolderExtendedWarranty(@NonNull View v) {
        super(v);
        fl_main = v.findViewById(R.id.fl_main);
        iv_bg = v.findViewById(R.id.iv_bg);
        txt_title = v.findViewById(R.id.txt_title);
        recycler_extended_warranty = v.findViewById(R.id.recycler_extended_warranty);
    }
}
