/*
 * Caches the background, container and nested review-list views of one all-reviews row for
 * RecyclerView reuse. The constructor only looks up views, so adapter_all_review stays null until
 * it is assigned elsewhere.
 */
package com.normeria.ecommerceapp.components.component_all_review;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_all_review.adapters.AllReviewAdapter;

public class ComponentViewHolderAllReview extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_all_reviews;
    public AllReviewAdapter adapter_all_review;

    public ComponentViewHolderAllReview(View itemView) {
        super(itemView);

        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_all_reviews = itemView.findViewById(R.id.recycler_all_reviews);
    }

}
