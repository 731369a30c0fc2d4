/*
 * Caches the views of one vertical big-banner-slider row. The constructor looks up the container,
 * the background image and the nested RecyclerView in the inflated item view.
 */
package com.normeria.ecommerceapp.components.component_big_banner_slider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_big_banner_slider.adapter.VerticalBigBannerSliderAdapter;

public class ComponentViewHolderVerticalBigBannerSlider extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    /**
     * Left null by the constructor. Code that binds this row can store the nested list's adapter
     * here.
     */
    public VerticalBigBannerSliderAdapter adapter_slider;
    public ImageView iv_bg;
    public RecyclerView recycler_image_list;

    public ComponentViewHolderVerticalBigBannerSlider(View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_image_list = itemView.findViewById(R.id.recycler_image_list);
    }
}
