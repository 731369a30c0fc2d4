/*
 * Caches the views of one royalty-points row so binding code can set the background image, title,
 * subtitle and icon without calling findViewById again; each lookup runs once, in the constructor,
 * and yields null if the inflated layout lacks that id.
 */
package com.normeria.ecommerceapp.components.component_royalty_points;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderRoyaltyPoints extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_title;
    public TextView txt_sub_title;
    public ImageView iv_img;
    public ComponentViewHolderRoyaltyPoints(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        txt_title = itemView.findViewById(R.id.txt_title);
        iv_img = itemView.findViewById(R.id.iv_img);
        txt_sub_title = itemView.findViewById(R.id.txt_sub_title);
    }
}
