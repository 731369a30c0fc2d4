/*
 * Fills the nested shipping-method list with one row per ActiveMethod taken from a Component. The
 * constructor reads the list and ShippingUISettings once and stores the component's own position.
 * onBindViewHolder then writes the title, formatted price and carrier, tints the tick by selection
 * state, colours the divider and styles the texts. Row taps go to OnRecyclerClickListener with
 * both the component position and the row position.
 */
package com.normeria.ecommerceapp.components.component_shipping_method.adapters;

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
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_shipping_method.beans.ComponentShippingMethodBeans;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ShippingAdapter extends RecyclerView.Adapter<ShippingAdapter.ViewHolder> {
    private OnRecyclerClickListener onClick;
    private Context mContext;
    private ArrayList<ComponentShippingMethodBeans.ActiveMethod> list;
    private ComponentShippingMethodBeans.ShippingUISettings shippingUISettings;
    /**
     * Position of the enclosing component in the outer list, sent back on every click so the
     * listener knows which shipping component the tapped row belongs to.
     */
    private int parentPosition;

    /**
     * Stores whatever list getShippingdata returns; getItemCount calls size on it, so it must be
     * non-null.
     */
    public ShippingAdapter(Context context, Component component, int position, OnRecyclerClickListener onClick) {
        this.mContext = context;
        shippingUISettings = component.getShippingUISettings();
        list = component.getShippingdata();
        this.parentPosition = position;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.component_row_shipping_method, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txt_method_title.setText(list.get(position).getMethod_title());
        holder.txt_price.setText(list.get(position).getFormatedAmount());
        holder.txt_carrier_title.setText(list.get(position).getCarrier_title());

        // The lambda captures the bound position, so a tap reports the row index as of this bind,
        // e.g. parentPosition 3 and position 1 for the second method in the fourth component.
        holder.itemView.setOnClickListener(v ->
                onClick.onRecyclerClick(EnumClicks.COMPONENT_SHIPPING_METHOD, v, parentPosition, position)
        );

        // Selection is read from the string is_selected, not from the ActiveMethod boolean. Only
        // the exact text "1" gives the tick selectCardColor; any other value gives
        // unSelectCardColor, and the value must be non-null.
        if (list.get(position).getIs_selected().equals("1")) {
            holder.iv_tick.setColorFilter(Color.parseColor(shippingUISettings.getSelectCardColor()));
        } else {
            holder.iv_tick.setColorFilter(Color.parseColor(shippingUISettings.getUnSelectCardColor()));
        }

        // Color.parseColor accepts strings like "#RRGGBB" and throws IllegalArgumentException on
        // unparseable text, so every colour used from ShippingUISettings must be in a parseable
        // form.
        holder.view_divider.setBackgroundColor(Color.parseColor(shippingUISettings.getDividerColor()));

        // All three texts take the title label's size, colour and font, so the price and carrier
        // match the method title.
        Utility.getInstance().setTextViewUI(holder.txt_method_title, shippingUISettings.getTitle().getFontSize(), shippingUISettings.getTitle().getTextColor(), shippingUISettings.getTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_price, shippingUISettings.getTitle().getFontSize(), shippingUISettings.getTitle().getTextColor(), shippingUISettings.getTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_carrier_title, shippingUISettings.getTitle().getFontSize(), shippingUISettings.getTitle().getTextColor(), shippingUISettings.getTitle().getFont());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private ImageView iv_tick;
        private TextView txt_method_title;
        private TextView txt_carrier_title;
        private TextView txt_price;
        private View view_divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            iv_tick = itemView.findViewById(R.id.iv_tick);
            txt_method_title = itemView.findViewById(R.id.txt_method_title);
            txt_carrier_title = itemView.findViewById(R.id.txt_carrier_title);
            txt_price = itemView.findViewById(R.id.txt_price);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
