/*
 * Holds the views of one promo-code-list row in an outer RecyclerView: an inner RecyclerView for
 * the codes, a root frame and a background image, all looked up once when the holder is created.
 */
package com.normeria.ecommerceapp.components.component_promocodelist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_promocodelist.adapters.PromoCodeListAdapter;

public class ComponentViewHolderPromocodeList extends RecyclerView.ViewHolder {

    public RecyclerView recycler_promocodelist;
    /**
     * Not set by the constructor, so it stays null until code binding this holder assigns an
     * adapter for the inner list.
     */
    public PromoCodeListAdapter adapter_promocodelist;
    public FrameLayout fl_main;
    public ImageView iv_bg;

    public ComponentViewHolderPromocodeList(@NonNull View itemView) {
        super(itemView);
        recycler_promocodelist = itemView.findViewById(R.id.recycler_promocodelist);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
    }
}
