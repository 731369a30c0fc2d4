/*
 * Holds the views of one "my reviews" component row: a frame, a background image and a nested
 * RecyclerView for the review entries.
 */
package com.normeria.ecommerceapp.components.component_myreviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_myreviews.adapters.MyReviewsAdapter;

public class ComponentViewHolderMyReviews extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_myreviews;

    /**
     * The constructor leaves this unset, so it stays null until something assigns it.
     */
    public MyReviewsAdapter adapter_myreview;

    public ComponentViewHolderMyReviews(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_myreviews = itemView.findViewById(R.id.recycler_myreviews);
    }
}
