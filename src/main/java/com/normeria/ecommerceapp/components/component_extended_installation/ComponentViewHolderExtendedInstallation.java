/*
 * Holds the views of one extended-installation block inside a parent RecyclerView row: a frame, a
 * background image, a title and a nested RecyclerView for the installation options. The
 * constructor only looks the views up by id and binds no data.
 */
package com.normeria.ecommerceapp.components.component_extended_installation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_extended_installation.adapters.ExtendedInstallationAdapter;

public class ComponentViewHolderExtendedInstallation extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_title;
    public RecyclerView recycler_installation;
    /**
     * Not set in the constructor, so it stays null until some other code assigns an adapter for
     * the nested list.
     */
    public ExtendedInstallationAdapter adapter_installation;

    public ComponentViewHolderExtendedInstallation(@NonNull View v) {
        super(v);
        fl_main = v.findViewById(R.id.fl_main);
        iv_bg = v.findViewById(R.id.iv_bg);
        txt_title = v.findViewById(R.id.txt_title);
        recycler_installation = v.findViewById(R.id.recycler_installation);
    }
}
