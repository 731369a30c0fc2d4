/*
 * Caches the views of one product-image row so the RecyclerView adapter can bind it without
 * looking them up again. The views are a background image, an image pager with its circle
 * indicator, and two tappable areas with icons for similar products and favourite. The constructor
 * only finds views and leaves the pager adapter field for the binding code to fill.
 */
package com.normeria.ecommerceapp.components.component_product_image;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_image.adapters.ViewPagerProductImageAdapter;

import me.relex.circleindicator.CircleIndicator;

public class ComponentViewHolderProductImage extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public ViewPager vp_product_image;
    /**
     * The constructor never sets this field, so it stays null until the code that binds the row
     * assigns it.
     */
    public ViewPagerProductImageAdapter viewPagerProductImageAdapter;
    public RelativeLayout rl_similar_product;
    public RelativeLayout rl_favourite;
    public ImageView iv_similar_product_icon;
    public ImageView iv_favourite_icon;
    public CircleIndicator vp_indicator;

    public ComponentViewHolderProductImage(@NonNull View itemView) {
        super(itemView);
        // findViewById gives null when the inflated row layout lacks that id.
        this.fl_main = itemView.findViewById(R.id.fl_main);
        this.iv_bg = itemView.findViewById(R.id.iv_bg);
        this.vp_product_image = itemView.findViewById(R.id.vp_product_image);
        this.rl_similar_product = itemView.findViewById(R.id.rl_similar_product);
        this.iv_similar_product_icon = itemView.findViewById(R.id.iv_similar_product_icon);
        this.rl_favourite = itemView.findViewById(R.id.rl_favourite);
        this.iv_favourite_icon = itemView.findViewById(R.id.iv_favourite_icon);
        this.vp_indicator = itemView.findViewById(R.id.vp_indicator);

    }
}
