/*
 * Fills a nested RecyclerView with extended-warranty options, one row per list entry, showing each
 * entry's title, price and checked state with colours and fonts from the shared UI settings. Row
 * taps are forwarded to the listener with the enclosing row's position and the row index, so the
 * owner decides what a tap changes. The checkbox is drawn from the entry's isChecked value each
 * time a row is bound.
 */
package com.normeria.ecommerceapp.components.component_extended_warranty.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_extended_warranty.beans.ComponentExtendedWarrantyBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ExtendedWarrantyAdapter extends RecyclerView.Adapter<ExtendedWarrantyAdapter.ViewHolder> {

    private Context mContext;
    private OnRecyclerClickListener onClick;
    /**
     * Position of the enclosing row in the outer list. It is set once at construction and sent
     * with every click.
     */
    private int parentPosition;


    /**
     * The caller's list, held by reference. Changes to it appear only after the adapter is
     * notified.
     */
    private ArrayList<ComponentExtendedWarrantyBean.ExtendedWarrantyData.ExtendedWarrantyList> list;
    private ComponentExtendedWarrantyBean.ExtendedWarrantyUISettings uiSettings;

    public ExtendedWarrantyAdapter(Context context, ComponentExtendedWarrantyBean.ExtendedWarrantyUISettings uiSettings, ArrayList<ComponentExtendedWarrantyBean.ExtendedWarrantyData.ExtendedWarrantyList> list, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = context;
        this.uiSettings = uiSettings;
        this.list = list;
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ExtendedWarrantyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent lets the
        // row's layout params resolve.
        view = LayoutInflater.from(mContext).inflate(R.layout.component_row_extended_warranty, parent, false);
        return new ExtendedWarrantyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtendedWarrantyAdapter.ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
        holder.txt_price.setText(list.get(position).getPrice());

        // Both states are set explicitly because a recycled holder may still show the previous
        // row's tick.
        if (list.get(position).isChecked())
            holder.cb_extended_warranty.setChecked(true);
        else
            holder.cb_extended_warranty.setChecked(false);


        // The lambda captures position when the row is bound, so rows need rebinding after inserts
        // or removals for clicks to carry the current index.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_EXTENDED_WARRANTY, v, parentPosition, position));
        // The first state set matches unchecked and the second checked, and each gets the colour
        // at the same index. For example, "#00FF00" tints a checked box green, while a malformed
        // string makes Color.parseColor throw.
        holder.cb_extended_warranty.setButtonTintList(new ColorStateList(
                new int[][]
                        {
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                new int[]
                        {
                                Color.parseColor(uiSettings.getCheckboxUnselectedColor()),
                                Color.parseColor(uiSettings.getCheckboxselectedColor())
                        }));

        // Row titles take the subTitleText label style, and prices take the price style.
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getSubTitleText().getFontSize(), uiSettings.getSubTitleText().getTextColor(), uiSettings.getSubTitleText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_price, uiSettings.getPrice().getFontSize(), uiSettings.getPrice().getTextColor(), uiSettings.getPrice().getFont());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_main;
        private CheckBox cb_extended_warranty;
        private TextView txt_title;
        private TextView txt_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_main = itemView.findViewById(R.id.ll_main);
            cb_extended_warranty = itemView.findViewById(R.id.cb_extended_warranty);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_price = itemView.findViewById(R.id.txt_price);
        }

    }

}
