/*
 * Binds the items of one order inside an orders row. Each item row loads the product image with
 * Glide, shows the item's name and status, and is styled from the orders UI settings it shares
 * with its parent adapter. A tap on an item reports three indices to the listener (component,
 * order and item) so the listener can reach the exact product.
 */
package com.normeria.ecommerceapp.components.component_my_orders.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_my_orders.beans.ComponentMyOrdersBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class SubOrdersAdapter extends RecyclerView.Adapter<SubOrdersAdapter.ViewHolder> {

    private Context mContext;
    private ComponentMyOrdersBean.myOrdersUISettings uiSettings;
    private ArrayList<ComponentMyOrdersBean.myOrdersData.MyOrdersList> list;
    private int parentPosition;
    /**
     * Index of this order in the parent MyOrdersAdapter list. It is fixed for this adapter's life,
     * because the parent builds a new adapter on each bind.
     */
    private int childPosition;
    private OnRecyclerClickListener onClick;

    public SubOrdersAdapter(Context mContext, ComponentMyOrdersBean.myOrdersUISettings uiSettings, ArrayList<ComponentMyOrdersBean.myOrdersData.MyOrdersList> list, int parentPosition, int childPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = uiSettings;
        this.list = list;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_sub_orders, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The options center-crop the image. Placeholder and error each call
        // Utility.getRandomColors separately, so the two may differ, and a new options object is
        // built on every bind.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(Utility.getInstance().getRandomColors())
                .error(Utility.getInstance().getRandomColors());

        // Glide ties the load to mContext and cancels the earlier request into iv_img when a
        // recycled holder is loaded again, so an old image does not land in a new row.
        Glide.with(mContext)
                .load(list.get(position).getImage())
                .apply(options)
                .into(holder.iv_img);

        holder.txt_product_title.setText(list.get(position).getItemName());
        holder.iv_status.setColorFilter(Color.parseColor(list.get(position).getStatusColor()));
        holder.txt_status.setText(list.get(position).getStatus());

        // Example: tapping the second item of the first order in the component at outer position 3
        // reports COMPONENT_MY_ORDERS_PRODUCT_DETAILS with 3, 0 and 1.
        holder.fl_main.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.COMPONENT_MY_ORDERS_PRODUCT_DETAILS, view, parentPosition, childPosition, position));

        Utility.getInstance().setMediaData(holder.iv_bg, "1", uiSettings.getBackgroundForProductDetails());
        // Elevation is set in both branches because holders are recycled; without the else, a row
        // bound earlier with a shadow would keep it. isShadow must be non-null because
        // equalsIgnoreCase is called on it, and only "1" turns the shadow on.
        if (uiSettings.getIsShadow().equalsIgnoreCase("1")) {
            holder.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            holder.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(holder.txt_product_title, uiSettings.getProductName().getFontSize(), uiSettings.getProductName().getTextColor(), uiSettings.getProductName().getFont());
        holder.mcv_img_bg.setCardBackgroundColor(Color.parseColor(uiSettings.getProductImage().getBackgroundColor()));
        // The image card's stroke uses the app-wide shadow color from the general settings in
        // Constants, not a value from this component's settings.
        holder.mcv_img_bg.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
        // The image card's shadow follows its own isShadow flag in the productImage settings,
        // separate from the row flag above. A value of "1" gives a _2sdp card elevation.
        if (uiSettings.getProductImage().getIsShadow().equalsIgnoreCase("1")) {
            holder.mcv_img_bg.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
        } else {
            holder.mcv_img_bg.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(holder.txt_status, uiSettings.getProductDeliveryStatus().getFontSize(), uiSettings.getProductDeliveryStatus().getTextColor(), uiSettings.getProductDeliveryStatus().getFont());
        // The arrow tint uses the arrowColor of the delivery status style, so the arrow and the
        // status text are styled from the same settings entry.
        holder.iv_arrow.setColorFilter(Color.parseColor(uiSettings.getProductDeliveryStatus().getArrowColor()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row views for one order item, found once by id when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout fl_main;
        private ImageView iv_bg;
        private RelativeLayout rl_top;
        private LinearLayout ll_right;
        private MaterialCardView mcv_img_bg;
        private AppCompatImageView iv_img;
        private LinearLayout ll_left;
        private TextView txt_product_title;
        private RelativeLayout rl_bottom;
        private ImageView iv_status;
        private TextView txt_status;
        private ImageView iv_arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_main = itemView.findViewById(R.id.fl_main);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            rl_top = itemView.findViewById(R.id.rl_top);
            ll_right = itemView.findViewById(R.id.ll_right);
            mcv_img_bg = itemView.findViewById(R.id.mcv_img_bg);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_left = itemView.findViewById(R.id.ll_left);
            txt_product_title = itemView.findViewById(R.id.txt_product_title);
            rl_bottom = itemView.findViewById(R.id.rl_bottom);
            iv_status = itemView.findViewById(R.id.iv_status);
            txt_status = itemView.findViewById(R.id.txt_status);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
