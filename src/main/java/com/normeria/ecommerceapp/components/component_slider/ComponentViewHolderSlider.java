/*
 * Holds the views of one slider component row: the frame, the background image, a header with a
 * title and a call-to-action button, and a nested RecyclerView for the product list. The
 * constructor looks up every view except adapter_slider.
 */
package com.normeria.ecommerceapp.components.component_slider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_slider.adapters.SliderAdapter;

public class ComponentViewHolderSlider extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RelativeLayout rl_header;
    public TextView tv_title;
    public MaterialButton btn_cta;
    public RecyclerView recycler_product_list;
    /**
     * The constructor does not set this field, so it stays null until something outside this class
     * assigns it.
     */
    public SliderAdapter adapter_slider;

    public ComponentViewHolderSlider(View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        rl_header = itemView.findViewById(R.id.rl_header);
        tv_title = itemView.findViewById(R.id.tv_title);
        btn_cta = itemView.findViewById(R.id.btn_cta);
        recycler_product_list = itemView.findViewById(R.id.recycler_product_list);

    }


}
