/*
 * Row holder for a review component: it looks up every child view of the inflated layout once by
 * id and exposes them as public fields, so binding code can style and fill them without repeated
 * lookups.
 */
package com.normeria.ecommerceapp.components.component_review;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_review.adapters.ReviewAdapter;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Fields are public so the binding code outside this class can write to them directly.
 */
public class ComponentViewHolderReview extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_title;
    public RelativeLayout rl_top;
    public MaterialRatingBar rb_rating;
    public TextView txt_rating;
    public MaterialButton btn_add_review;
    public View view_divider_top;
    public RecyclerView recycler_review;
    public View view_divider_bottom;
    public RelativeLayout rl_bottom;
    public TextView txt_cta;
    public ImageView iv_arrow;
    /**
     * Not set in the constructor; it stays null until code outside the constructor attaches an
     * adapter for recycler_review.
     */
    public ReviewAdapter adapter_review;

    public ComponentViewHolderReview(View itemView) {
        // The super call registers itemView with RecyclerView before child lookups run.
        super(itemView);
        // Each lookup returns null if the layout lacks that id, so the fields depend on the
        // inflated layout matching these ids.
        this.fl_main = itemView.findViewById(R.id.fl_main);
        this.iv_bg = itemView.findViewById(R.id.iv_bg);
        this.txt_title = itemView.findViewById(R.id.txt_title);
        this.rl_top = itemView.findViewById(R.id.rl_top);
        this.rb_rating = itemView.findViewById(R.id.rb_rating);
        this.txt_rating = itemView.findViewById(R.id.txt_rating);
        this.btn_add_review = itemView.findViewById(R.id.btn_add_review);
        this.view_divider_top = itemView.findViewById(R.id.view_divider_top);
        this.recycler_review = itemView.findViewById(R.id.recycler_review);
        this.view_divider_bottom = itemView.findViewById(R.id.view_divider_bottom);
        this.rl_bottom = itemView.findViewById(R.id.rl_bottom);
        this.txt_cta = itemView.findViewById(R.id.txt_cta);
        this.iv_arrow = itemView.findViewById(R.id.iv_arrow);
    }
}
