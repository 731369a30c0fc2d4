/*
 * Holds the views of the payment component row, whose nested RecyclerView lists the cards.
 * adapter_cardlist is declared but not set here, so the binder must create a CardListAdapter and
 * attach it to rv_payment itself.
 */
package com.normeria.ecommerceapp.components.component_payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_payment.adapters.CardListAdapter;

public class ComponentViewHolderPayment extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;

    public RecyclerView rv_payment;
    public CardListAdapter adapter_cardlist;


    public ComponentViewHolderPayment(View itemView) {
        super(itemView);

        rv_payment = itemView.findViewById(R.id.rv_payment);

        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
    }
}
