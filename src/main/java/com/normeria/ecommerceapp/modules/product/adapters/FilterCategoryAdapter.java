/*
 * Shows filter categories as rows. Each row gets the category name and a background color chosen
 * by whether its selected flag is "1". Every color and text style comes from filterUISettings, so
 * setAdapterUISetting must be called before the first row is bound. A tap is passed to the
 * listener as CELL_CLICK_FILTER_CATEGORY with the row position, and the adapter leaves the
 * selection alone.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_filter.beans.ComponentFilterBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, and getItemCount reads its size on each
     * call.
     */
    private ArrayList<ComponentFilterBean.FilterData.FilterCategoryItem> list;
    private OnRecyclerClickListener onClick;
    /**
     * Null until setAdapterUISetting runs, and every bind reads it.
     */
    private ComponentFilterBean.FilterUISettings filterUISettings;

    public FilterCategoryAdapter(Context mContext, ArrayList<ComponentFilterBean.FilterData.FilterCategoryItem> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.list = list;
        this.onClick = onClick;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_filter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        ComponentFilterBean.FilterData.FilterCategoryItem model = list.get(position);
        holder.txt_fc_title.setText(model.getFilterTypeName());
        // Only the exact string "1" counts as selected, and "0" or "" gives the unselected color.
        // Both branches set a color, so a reused row never keeps the highlight of the row it
        // showed before.
        if (model.getSelectedFlag().equalsIgnoreCase("1")) {
            holder.ll_main.setBackgroundColor(Color.parseColor(filterUISettings.getLeftPart().getBackgroundSelected()));
        } else {
            holder.ll_main.setBackgroundColor(Color.parseColor(filterUISettings.getLeftPart().getBackgroundUnselected()));
        }
        // The lambda keeps the position from this bind, and that is the index the listener gets.
        holder.itemView.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.CELL_CLICK_FILTER_CATEGORY, view, position));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // color setting must be a valid color string such as "#RRGGBB".
        holder.view_divider.setBackgroundColor(Color.parseColor(filterUISettings.getLeftPart().getDividerColor()));
        // Font size, color and font for the category name come from the left part's filter-type
        // text style, whatever the selection state.
        Utility.getInstance().setTextViewUI(holder.txt_fc_title, filterUISettings.getLeftPart().getTextFilterType().getFontSize(), filterUISettings.getLeftPart().getTextFilterType().getTextColor(), filterUISettings.getLeftPart().getTextFilterType().getFont());
    }

    public void setAdapterUISetting(ComponentFilterBean.FilterUISettings filterUISettings) {
        this.filterUISettings = filterUISettings;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_main;
        private TextView txt_fc_title;
        private View view_divider;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_main = itemView.findViewById(R.id.ll_main);
            txt_fc_title = itemView.findViewById(R.id.txt_fc_title);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
