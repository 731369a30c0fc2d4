/*
 * Holds the views of a price-details component. These are a titled section backed by a nested
 * price list, an amount-payable line, a payment-mode row, and an other-options block with its own
 * nested list. Every lookup happens once in the constructor, and the two nested RecyclerViews are
 * paired with the two adapter fields.
 */
package com.normeria.ecommerceapp.components.component_pricedetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_pricedetails.adapters.PriceDetailsAdapter;

public class ComponentViewHolderPriceDetails extends RecyclerView.ViewHolder {
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_price_details;
    public View view_pd_divider;
    public RecyclerView rv_price_details;
    public View view_ap_divider;
    public TextView tv_amount_payable;
    public TextView txt_amount_payable;
    public RelativeLayout rl_payment_mode;
    public View view_pm_divider;
    public TextView tv_payment_mode;
    public TextView txt_payment_mode;
    public LinearLayout ll_other_options;
    public View view_lp_divider;
    public RecyclerView rv_other_options;

    /**
     * Both fields start null. PriceDetailsAdapter picks its item list by its paymentMode flag at
     * construction, so two instances are kept to fill two nested lists with different data.
     */
    public PriceDetailsAdapter adapter_price_details, adapter_other_details;

    /**
     * findViewById returns null for any id the inflated layout lacks, so every field here depends
     * on the row layout declaring these ids.
     */
    public ComponentViewHolderPriceDetails(View view)  {
        super(view);
        fl_main = view.findViewById(R.id.fl_main);
        iv_bg = view.findViewById(R.id.iv_bg);
        txt_price_details = view.findViewById(R.id.txt_price_details);
        view_pd_divider = view.findViewById(R.id.view_pd_divider);
        rv_price_details = view.findViewById(R.id.rv_price_details);
        view_ap_divider = view.findViewById(R.id.view_ap_divider);
        tv_amount_payable = view.findViewById(R.id.tv_amount_payable);
        txt_amount_payable = view.findViewById(R.id.txt_amount_payable);
        rl_payment_mode = view.findViewById(R.id.rl_payment_mode);
        view_pm_divider = view.findViewById(R.id.view_pm_divider);
        tv_payment_mode = view.findViewById(R.id.tv_payment_mode);
        txt_payment_mode = view.findViewById(R.id.txt_payment_mode);
        ll_other_options = view.findViewById(R.id.ll_other_options);
        view_lp_divider = view.findViewById(R.id.view_lp_divider);
        rv_other_options = view.findViewById(R.id.rv_other_options);

    }
}
