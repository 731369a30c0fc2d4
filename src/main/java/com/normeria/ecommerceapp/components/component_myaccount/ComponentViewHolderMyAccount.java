/*
 * Holds the views of one "my account" component row: a frame, a background image and a nested
 * RecyclerView that lists the account entries.
 */
package com.normeria.ecommerceapp.components.component_myaccount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_myaccount.adapters.MyAccountAdapter;

public class ComponentViewHolderMyAccount extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_myaccount;

    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public MyAccountAdapter adapter;

    public ComponentViewHolderMyAccount(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_myaccount = itemView.findViewById(R.id.recycler_myaccount);
    }
}
