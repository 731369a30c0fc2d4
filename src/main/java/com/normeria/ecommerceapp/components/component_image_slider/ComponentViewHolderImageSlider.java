/*
 * Holds the views of one image-slider row in an outer RecyclerView: a frame, a background image, a
 * header layout with a title, and an inner RecyclerView for the slider images. The constructor
 * only binds views by id, so adapter_slider stays null until other code assigns it.
 */
package com.normeria.ecommerceapp.components.component_image_slider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_image_slider.adapters.ImageSliderAdapter;

public class ComponentViewHolderImageSlider extends RecyclerView.ViewHolder{

    public FrameLayout fl_main;
    public ImageView iv_bg;
    /**
     * The header is held separately from the title, so callers can style or hide the whole header
     * area rather than only its text.
     */
    public RelativeLayout rl_header;
    public TextView tv_title;
    public RecyclerView recycler_image_list;
    public ImageSliderAdapter adapter_slider;

    public ComponentViewHolderImageSlider(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        rl_header = itemView.findViewById(R.id.rl_header);
        tv_title = itemView.findViewById(R.id.tv_title);
        recycler_image_list = itemView.findViewById(R.id.recycler_image_list);
    }

}
