package com.normeria.ecommerceapp.modules.dashboard.fragments.categories.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.components.ComponentController;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable.ExpandableList;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable.INode;

/**
 * Shows the visible rows of the categories tree. Tapping a row with children expands or
 * collapses it; tapping any other row reports its level's click with the row's index in the list.
 */
public class ExpandableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ExpandableList list;
    private OnRecyclerClickListener onClick;

    public ExpandableListAdapter(Context mContext, ExpandableList list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.list = list;
        this.onClick = onClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions index the visible rows recomputed from the tree, so they shift whenever a node
        // above is expanded or collapsed.
        return ComponentController.getInstance().getItemViewType(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ComponentController.getInstance().getComponentViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ComponentController.getInstance().bindComponentView(mContext, holder, position, list.get(position), onClick);
        // This replaces any click listener that bindComponentView set on the item view.
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time: the bound position is stale once rows above were inserted or
            // removed.
            int row = holder.getAdapterPosition();
            if (row == RecyclerView.NO_POSITION)
                return;
            INode node = list.get(row);
            if (node.getChildren().size() > 0) {
                // The change in visible rows is how many rows the toggle showed or hid. E.g. 10
                // rows, expanding a node with 3 visible child rows gives 13: insert 3 at row + 1.
                int before = list.size();
                node.setExpanded(!node.isExpanded());
                int after = list.size();
                notifyItemChanged(row);
                if (after > before)
                    notifyItemRangeInserted(row + 1, after - before);
                else
                    notifyItemRangeRemoved(row + 1, before - after);
            } else {
                onClick.onRecyclerClick(clickOf(getItemViewType(row)), v, row);
            }
        });
    }

    /**
     * Any view type not listed here, not only level 3, reports COMPONENT_CATEGORIES_LVL_3.
     */
    private EnumClicks clickOf(int viewType) {
        switch (viewType) {
            case 6:
                return EnumClicks.COMPONENT_CATEGORIES_LVL_1;
            case 7:
                return EnumClicks.COMPONENT_CATEGORIES_LVL_2;
            case 9:
                return EnumClicks.COMPONENT_SINGLE_IMAGE;
            default:
                return EnumClicks.COMPONENT_CATEGORIES_LVL_3;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
