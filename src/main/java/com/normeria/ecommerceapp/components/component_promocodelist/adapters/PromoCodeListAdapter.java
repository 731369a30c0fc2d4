/*
 * Binds promo-code entries from a Component into rows of an inner RecyclerView, drawing each as a
 * title, a description and a radio tick. The list and the UI settings are read once in the
 * constructor. Every bind then styles the row from those shared settings and uses the item's
 * selected flag to pick the tick icon and tint. A row tap is passed to the listener with both the
 * outer row position and the item position, so the listener can find the exact entry.
 */
package com.normeria.ecommerceapp.components.component_promocodelist.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_promocodelist.beans.ComponentPromocodeListBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class PromoCodeListAdapter extends RecyclerView.Adapter<PromoCodeListAdapter.ViewHolder> {

    private Context mContext;
    private ComponentPromocodeListBean.PromocdeListUISettings promocdeListUISettings;
    private ArrayList<ComponentPromocodeListBean.PromocodeListData.PromocodeListItem> list;
    private OnRecyclerClickListener onClick;
    /**
     * Position of the outer component row that owns this inner list; passed back with each click
     * next to the item position.
     */
    private int parentPosition = 0;

    public PromoCodeListAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.promocdeListUISettings = component.getPromocdeListUISettings();
        // Holds the bean's list itself, so setSelected calls made on its items by other code show
        // up on the next bind.
        this.list = component.getPromocodeListData().getPromocodeListItemArrayList();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_promocodelist, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Fetches the item for this adapter position; getItemCount gives the list size, so
        // position is always in range here.
        final ComponentPromocodeListBean.PromocodeListData.PromocodeListItem dataBean = list.get(position);

        holder.txt_title.setText(dataBean.getPromoTitle());
        holder.txt_decs.setText(dataBean.getPromoDescription());

        // Selection lives in the item bean, not the holder, so recycled holders show the right
        // state as long as each bind runs this branch.
        if (dataBean.isSelected()) {
            holder.iv_tick.setImageResource(R.drawable.ic_radio_button_checked);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the color settings must be valid color strings such as "#RRGGBB".
            holder.iv_tick.setColorFilter(Color.parseColor(promocdeListUISettings.getSelectedRadioColor()));
        } else {
            holder.iv_tick.setImageResource(R.drawable.ic_radio_button_unchecked);
            holder.iv_tick.setColorFilter(Color.parseColor(promocdeListUISettings.getUnSelectedRadioColor()));
        }

        // The lambda captures this bind's position; if items move without a rebind, the reported
        // position can be stale.
        holder.itemView.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_PROMO_CODE_LIST, v, parentPosition, position));


        // The background is set from the shared UI settings, so every row gets the same media.
        Utility.getInstance().setMediaData(holder.iv_bg, promocdeListUISettings.getMediaType(), promocdeListUISettings.getBackgroundMediaData());


        // Only the exact value "1" (any case) gives a shadow; any other value sets elevation to 0,
        // clearing elevation left on a recycled row.
        if (promocdeListUISettings.getIsShadow().equalsIgnoreCase("1"))
            holder.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        else
            holder.fl_main.setElevation(0);

        // Title and description fonts come from the shared settings, not the item, so all rows
        // share one text style.
        Utility.getInstance().setTextViewUI(holder.txt_title, promocdeListUISettings.getPromoTitle().getFontSize(), promocdeListUISettings.getPromoTitle().getTextColor(), promocdeListUISettings.getPromoTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_decs, promocdeListUISettings.getPromoDescription().getFontSize(), promocdeListUISettings.getPromoDescription().getTextColor(), promocdeListUISettings.getPromoDescription().getFont());
    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout fl_main;
        public ImageView iv_bg;
        public ImageView iv_tick;
        public TextView txt_title, txt_decs;
        public ImageView view_divider;

        public ViewHolder(View itemView) {
            super(itemView);

            fl_main = itemView.findViewById(R.id.fl_main);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_tick = itemView.findViewById(R.id.iv_tick);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_decs = itemView.findViewById(R.id.txt_decs);
            view_divider = itemView.findViewById(R.id.view_divider);

        }
    }
}
