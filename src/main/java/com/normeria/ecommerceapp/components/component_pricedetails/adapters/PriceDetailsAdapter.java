/*
 * Feeds a nested RecyclerView of two-column rows, a left label and a right value, for a
 * price-details component. The constructor picks one of two item lists from the component's price
 * data by the paymentMode flag and keeps the shared UI settings. onBindViewHolder then writes each
 * row's texts, forwards taps to the listener with the parent position, and styles every row
 * identically.
 */
package com.normeria.ecommerceapp.components.component_pricedetails.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_pricedetails.beans.ComponentPriceDetailBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class PriceDetailsAdapter extends RecyclerView.Adapter<PriceDetailsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ComponentPriceDetailBean.PriceDetailData.PriceDetailItem> list;
    /**
     * Shared by all rows: it holds the background color plus separate Label styles for the left
     * and right texts.
     */
    private ComponentPriceDetailBean.PriceDetailUISettings priceDetailUISettings;
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    public PriceDetailsAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick, boolean paymentMode) {
        this.mContext = mContext;
        priceDetailUISettings=component.getPriceDetailUISettings();
        ComponentPriceDetailBean.PriceDetailData data=component.getPriceDetailData();
        // true selects getPaymentItemArrayList and false selects getOtherOptionData. Both hold
        // PriceDetailItem, so rows render the same way either way. The chosen list must be
        // non-null because getItemCount calls size() on it.
        this.list =paymentMode?data.getPaymentItemArrayList():data.getOtherOptionData();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public PriceDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_row_pricedetails, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceDetailsAdapter.ViewHolder holder, int position) {
        holder.tv_left_text.setText(list.get(position).getLeftText());
        holder.txt_right_text.setText(list.get(position).getRightText());

        // The listener is set on the whole row, so a tap on row 2 of the component at outer index
        // 5 calls onRecyclerClick(COMPONENT_PRICE_DETAILS, v, 5, 2).
        holder.itemView.setOnClickListener(v -> {
            onClick.onRecyclerClick(EnumClicks.COMPONENT_PRICE_DETAILS, v, parentPosition, position);
        });

        //Styling
        holder.rl_main.setBackgroundColor(Color.parseColor(priceDetailUISettings.getBackgroundColor()));
        // The background set just above goes through Color.parseColor, which throws
        // IllegalArgumentException on an unparseable string, so backgroundColor must hold a valid
        // color. All styling is reapplied on every bind, so recycled rows are always restyled.
        Utility.getInstance().setTextViewUI(holder.tv_left_text, priceDetailUISettings.getLeftTextDetails().getFontSize(), priceDetailUISettings.getLeftTextDetails().getTextColor(), priceDetailUISettings.getLeftTextDetails().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_right_text, priceDetailUISettings.getRightTextDetails().getFontSize(), priceDetailUISettings.getRightTextDetails().getTextColor(), priceDetailUISettings.getRightTextDetails().getFont());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       private RelativeLayout rl_main;
        private TextView tv_left_text;
        private TextView txt_right_text;

        public ViewHolder(View view) {
            super(view);
            rl_main = view.findViewById(R.id.rl_main);
            tv_left_text=view.findViewById(R.id.tv_left_text);
            txt_right_text=view.findViewById(R.id.txt_right_text);
        }
    }
}
