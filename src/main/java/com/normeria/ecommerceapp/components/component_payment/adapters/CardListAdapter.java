/*
 * Lists the saved payment cards of one payment component inside its nested RecyclerView. The
 * constructor takes the items and the styling from the Component once. onBindViewHolder fills each
 * row and tints its tick by the item's isSelected flag, and a tap is passed out through
 * OnRecyclerClickListener with both the component's position and the card's position. Selection is
 * not changed here: the listener's owner must set the flags and refresh the adapter before the
 * tick colors update.
 */
package com.normeria.ecommerceapp.components.component_payment.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_payment.beans.ComponentPaymentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ComponentPaymentBean.PaymentData.PaymentItem> list;
    private ComponentPaymentBean.PaymentUISettings paymentUISettings;
    private OnRecyclerClickListener onClick;
    private int parentPosition;

    /**
     * The Component must already hold payment settings and payment data with a non-null list,
     * because the list is read here and getItemCount calls size() on it.
     */
    public CardListAdapter(Context mContext, Component list, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.paymentUISettings = list.getPaymentUISettings();
        this.list = list.getPaymentData().getPaymentItemArrayList();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView can add the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_payment, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
        Utility.getInstance().setImageResource(holder.iv_card_image, list.get(position).getCardImage());

        // parentPosition tells which component row in the outer list was tapped, and position
        // tells which card within it. For example, the third card of component 5 arrives as (5,
        // 2).
        holder.itemView.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.COMPONENT_PAYMENT, view, parentPosition, position));

        if (list.get(position).isSelected()) {
            // Color.parseColor throws on a malformed string, so the select color, the unselect
            // color and the divider color must all be valid color strings.
            holder.iv_tick.setColorFilter(Color.parseColor(paymentUISettings.getSelectCardColor()));
        } else {
            holder.iv_tick.setColorFilter(Color.parseColor(paymentUISettings.getUnSelectCardColor()));
        }

        holder.view_divider.setBackgroundColor(Color.parseColor(paymentUISettings.getDividerColor()));

        Utility.getInstance().setTextViewUI(holder.txt_title, paymentUISettings.getTitle().getFontSize(),
                paymentUISettings.getTitle().getTextColor(), paymentUISettings.getTitle().getFont());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_card_image, iv_tick;
        private View view_divider;
        private TextView txt_title;
        private RelativeLayout rl_main;

        public ViewHolder(View view) {
            super(view);

            rl_main = view.findViewById(R.id.rl_main);
            iv_card_image = view.findViewById(R.id.iv_card_image);
            iv_tick = view.findViewById(R.id.iv_tick);
            txt_title = view.findViewById(R.id.txt_title);
            view_divider = view.findViewById(R.id.view_divider);
        }
    }
}
