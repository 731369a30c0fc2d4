/*
 * Caches the views of the points component row, which shows the user's name and point total, so
 * that an adapter can bind them without repeated lookups. Each field is public and is found once
 * in the constructor.
 */
package com.normeria.ecommerceapp.components.component_points;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

public class ComponentViewHolderPoints extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_user_name, tv_user_points;

    public ComponentViewHolderPoints(View itemView) {
        super(itemView);

        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        tv_user_name = itemView.findViewById(R.id.tv_user_name);
        tv_user_points = itemView.findViewById(R.id.tv_user_points);

    }
}
