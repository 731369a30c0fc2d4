/*
 * Caches the views of the shipping-method component: a header text, a background image, a divider
 * and a nested RecyclerView that lists the individual methods. The constructor only looks the
 * views up; it creates no adapter or layout manager for rv_shipping_method.
 */
package com.normeria.ecommerceapp.components.component_shipping_method;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_shipping_method.adapters.ShippingAdapter;

public class ComponentViewHolderShippingMethod extends RecyclerView.ViewHolder {
  public  FrameLayout fl_main;
  public   ImageView iv_bg;
  public   TextView txt_shippin_method;
  public   View view_pd_divider;
  public   RecyclerView rv_shipping_method;
  /**
   * Not assigned by the constructor, so it is null until code outside this holder sets it.
   */
  public ShippingAdapter adapter_shipping;
    public ComponentViewHolderShippingMethod(@NonNull View itemView) {
        super(itemView);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        txt_shippin_method = itemView.findViewById(R.id.txt_shipping_method);
        view_pd_divider = itemView.findViewById(R.id.view_pd_divider);
        rv_shipping_method = itemView.findViewById(R.id.rv_shipping_method);
    }
}
