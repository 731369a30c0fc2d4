/*
 * Shows the options of one filter category as rows, each with a title, a count and a tick mark.
 * The tick color and the title style depend on whether the item's flag is "1". The count style and
 * the divider color are the same for every row. All styling is read from filterUISettings, which
 * setAdapterUISetting must supply before any row is bound. A tap goes to the listener as
 * CELL_CLICK_FILTER_SUBCATEGORY with the row position.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class FilterSubcategoryAdapter extends RecyclerView.Adapter<FilterSubcategoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so the caller's changes show once the adapter is
     * notified.
     */
    private ArrayList<ComponentFilterBean.FilterData.FilterSubCategoryItem> list;
    private OnRecyclerClickListener onClick;
    /**
     * Null until setAdapterUISetting runs, and onBindViewHolder reads it with no null check.
     */
    private ComponentFilterBean.FilterUISettings filterUISettings;

    public FilterSubcategoryAdapter(Context mContext, ArrayList<ComponentFilterBean.FilterData.FilterSubCategoryItem> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.list = list;
        this.onClick = onClick;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_filter_subcategory, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        ComponentFilterBean.FilterData.FilterSubCategoryItem model = list.get(position);
        holder.txt_title.setText(model.getTitle());
        holder.txt_count.setText(model.getCount());
        // Only "1" marks an item selected, and "0" or any other value takes the unselected branch.
        // Each branch sets both the tick tint and the title style, because a reused holder would
        // otherwise keep the look of an earlier item.
        if (model.getItemSelectedFlag().equalsIgnoreCase("1")) {
            holder.iv_tick.setColorFilter(Color.parseColor(filterUISettings.getRightPart().getSelectedCheckMarkColor()));
            // Selected items use the right part's getTextFilterSselected style for font size,
            // color and font.
            Utility.getInstance().setTextViewUI(holder.txt_title, filterUISettings.getRightPart().getTextFilterSselected().getFontSize(), filterUISettings.getRightPart().getTextFilterSselected().getTextColor(), filterUISettings.getRightPart().getTextFilterSselected().getFont());
        } else {
            holder.iv_tick.setColorFilter(Color.parseColor(filterUISettings.getRightPart().getUnselectedCheckMarkColor()));
            Utility.getInstance().setTextViewUI(holder.txt_title, filterUISettings.getRightPart().getTextFilterUnselected().getFontSize(), filterUISettings.getRightPart().getTextFilterUnselected().getTextColor(), filterUISettings.getRightPart().getTextFilterUnselected().getFont());
        }
        // The position is captured when the row is bound, and the listener gets it with
        // CELL_CLICK_FILTER_SUBCATEGORY.
        holder.itemView.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.CELL_CLICK_FILTER_SUBCATEGORY, view, position));
        // The divider color goes through Color.parseColor, which throws IllegalArgumentException
        // on a string it cannot read.
        holder.view_divider.setBackgroundColor(Color.parseColor(filterUISettings.getRightPart().getDividerColor()));
        // The count text uses its own style, applied after the selection branch and the same for
        // every row.
        Utility.getInstance().setTextViewUI(holder.txt_count, filterUISettings.getRightPart().getTextItemCount().getFontSize(), filterUISettings.getRightPart().getTextItemCount().getTextColor(), filterUISettings.getRightPart().getTextItemCount().getFont());
    }

    /**
     * Call this before the RecyclerView binds rows, since every bind reads these settings.
     */
    public void setAdapterUISetting(ComponentFilterBean.FilterUISettings filterUISettings) {
        this.filterUISettings = filterUISettings;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_title;
        private TextView txt_count;
        private ImageView iv_tick;
        private RelativeLayout rl_main;
        private View view_divider;

        public ViewHolder(View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_count = itemView.findViewById(R.id.txt_count);
            iv_tick = itemView.findViewById(R.id.iv_tick);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
