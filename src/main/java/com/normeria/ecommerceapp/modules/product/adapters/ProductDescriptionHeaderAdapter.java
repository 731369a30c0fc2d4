/*
 * Shows product description sections as a row of tabs, each titled from its component's data. The
 * selected tab shows its indicator view and the selected title style, and the other tabs hide the
 * indicator and use the unselected style. Colors and text styles come from the general UI settings
 * given by setGeneralUiSettings, which must run before binding. A tap sends CELL_CLICK and the
 * position to the listener, and the adapter changes no selection state of its own.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.product.beans.ProductDescriptionBean;
import com.normeria.ecommerceapp.utils.Utility;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ProductDescriptionHeaderAdapter extends RecyclerView.Adapter<ProductDescriptionHeaderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Each entry is a whole description component, and only its data's title and selected state
     * are read here.
     */
    private ArrayList<ProductDescriptionBean.Component> list;
    private OnRecyclerClickListener onClick;
    /**
     * Null until setGeneralUiSettings runs, and every bind reads it.
     */
    private ProductDescriptionBean.GeneralUiSettings uiSettings;

    public ProductDescriptionHeaderAdapter(Context mContext, ArrayList<ProductDescriptionBean.Component> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.list = list;
        this.onClick = onClick;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_product_description_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getData().getTitle());
        // INVISIBLE keeps the indicator's space in the layout, so the tab keeps the same size when
        // selection moves to or from it.
        if (list.get(position).getData().isSelected()) {
            holder.iv_selection.setVisibility(View.VISIBLE);
            Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getTabSelectedTitle().getFontSize(), uiSettings.getTabSelectedTitle().getTextColor(), uiSettings.getTabSelectedTitle().getFont());
        } else {
            holder.iv_selection.setVisibility(View.INVISIBLE);
            Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getTabUnSelectedTitle().getFontSize(), uiSettings.getTabUnSelectedTitle().getTextColor(), uiSettings.getTabUnSelectedTitle().getFont());
        }
        // The listener is set on the FrameLayout, not on itemView, and passes the position
        // captured at this bind.
        holder.fl_main.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.CELL_CLICK, view, position));
        // Tab background and indicator colors go through Color.parseColor, which throws
        // IllegalArgumentException on an unreadable color string.
        holder.fl_main.setBackgroundColor(Color.parseColor(uiSettings.getTabBackgroundColor()));
        // The indicator color is set on every bind, even when the indicator is hidden, so it is
        // already right when the tab becomes selected.
        holder.iv_selection.setBackgroundColor(Color.parseColor(uiSettings.getTabSelectedLineColor()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout fl_main;
        private TextView txt_title;
        private View iv_selection;

        public ViewHolder(View itemView) {
            super(itemView);

            fl_main = itemView.findViewById(R.id.fl_main);
            txt_title = itemView.findViewById(R.id.txt_title);
            iv_selection = itemView.findViewById(R.id.iv_selection);
        }
    }

    /**
     * Must be called before binding, because onBindViewHolder reads these settings on every row.
     */
    public void setGeneralUiSettings(ProductDescriptionBean.GeneralUiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }
}
