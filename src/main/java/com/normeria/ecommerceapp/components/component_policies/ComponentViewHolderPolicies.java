/*
 * Caches the views of a policies component row so binding code can reach the outer frame,
 * background image and nested policies list without repeated lookups.
 */
package com.normeria.ecommerceapp.components.component_policies;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_policies.adapters.PoliciesAdapter;

public class ComponentViewHolderPolicies extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_policies;

    /**
     * The constructor does not set this, so it stays null until binding code assigns one.
     */
    public PoliciesAdapter adapter;

    public ComponentViewHolderPolicies(View view) {
        super(view);
        fl_main = view.findViewById(R.id.fl_main);
        iv_bg = view.findViewById(R.id.iv_bg);
        recycler_policies = view.findViewById(R.id.recycler_policies);
    }
}
