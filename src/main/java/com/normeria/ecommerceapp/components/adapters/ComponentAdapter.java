/*
 * Adapts a list of Component items to a RecyclerView by handing view creation, binding and
 * view-type choice to the shared ComponentController singleton. RecyclerView first asks
 * getItemViewType for each position, then passes that type to onCreateViewHolder. onBindViewHolder
 * gives the controller the whole list, the position and the click listener.
 */
package com.normeria.ecommerceapp.components.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.components.ComponentController;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;

import java.util.ArrayList;

public class ComponentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Component> list;
    private OnRecyclerClickListener onClick;

    public ComponentAdapter(Context mContext, ArrayList<Component> mlist, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        // Keeps the caller's list itself, not a copy; if it is null, getItemCount throws
        // NullPointerException.
        this.list = mlist;
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ComponentController.getInstance().getComponentViewHolder(mContext, parent, viewType);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ComponentController.getInstance().bindComponentView(mContext, holder, position, list, onClick);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Component component = list.get(position);
        return ComponentController.getInstance().getItemViewType(component);
    }
}
