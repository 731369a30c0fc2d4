/*
 * Holds the views of a banner row in a component list: a frame, a background image and a ViewPager
 * for banner pages. The fields are public so binding code can fill them directly, and
 * viewPagerBannerAdapter stays null until it is assigned, since the constructor only looks up
 * views.
 */
package com.normeria.ecommerceapp.components.component_banner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_banner.adapters.ViewPagerBannerAdapter;

public class ComponentViewHolderBanner extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public ViewPager vp_banner;
    public ViewPagerBannerAdapter viewPagerBannerAdapter;

    public ComponentViewHolderBanner(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        vp_banner = itemView.findViewById(R.id.vp_banner);
    }
}
