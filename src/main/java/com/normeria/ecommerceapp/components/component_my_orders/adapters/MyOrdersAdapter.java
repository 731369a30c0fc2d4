/*
 * Binds the orders of an orders component, one row per order, and gives each row its own nested
 * list of that order's items. The constructor takes both the order list and the shared UI settings
 * from the Component. Each bind styles the row from those settings and builds a SubOrdersAdapter
 * for the order's items. Clicks from the order header, and through the nested adapter from each
 * item, go to one OnRecyclerClickListener tagged with the component's position.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_my_orders.beans.ComponentMyOrdersBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {

    private Context mContext;
    private ComponentMyOrdersBean.myOrdersUISettings uiSettings;
    private ArrayList<ComponentMyOrdersBean.myOrdersData> list;
    /**
     * Position of the owning component in the outer list. It is passed with every click so the
     * listener knows which component's orders were tapped.
     */
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    /**
     * component.getMyOrdersData() must not be null, because getItemCount calls size() on it. The
     * list reference is stored as given.
     */
    public MyOrdersAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = component.getMyOrdersUISettings();
        this.list = component.getMyOrdersData();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_my_orders, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_order_id.setText(list.get(position).getOrderIdText());
        holder.txt_order_amount.setText(list.get(position).getSubText());
        // The view-details text is fetched from Constants with label key 14, and the VIEWDETAILS
        // string resource is passed alongside it. The key is the same for every row.
        holder.txt_view_details.setText(Constants.getInstance().getLabel(14, mContext.getString(R.string.VIEWDETAILS)));
        holder.txt_date.setText(list.get(position).getOrderDate());
        // getStatusColor must return a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws and the bind fails. The same holds for every color read from
        // uiSettings below.
        holder.iv_status.setColorFilter(Color.parseColor(list.get(position).getStatusColor()));
        holder.txt_status.setText(list.get(position).getStatus());

        // A new nested adapter and layout manager are made on every bind, so a recycled holder
        // never keeps the previous order's items. position is passed as childPosition, so item
        // clicks carry both the order index and the item index.
        holder.adapter_sub_orders = new SubOrdersAdapter(mContext, uiSettings, list.get(position).getMyOrdersLists(), parentPosition, position, onClick);
        holder.recycler_sub_orders.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recycler_sub_orders.setAdapter(holder.adapter_sub_orders);

        // The lambda captures position at bind time. For example, tapping the header of the third
        // order in the component at outer position 4 reports COMPONENT_MY_ORDERS_DETAILS with 4
        // and 2.
        holder.ll_top.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.COMPONENT_MY_ORDERS_DETAILS, view, parentPosition, position));

        // Every style value is read from the one uiSettings object, so all rows of a component
        // look alike. Only the status icon tint differs per order.
        holder.ll_top.setBackgroundColor(Color.parseColor(uiSettings.getBackgroundForOrderId()));
        Utility.getInstance().setTextViewUI(holder.txt_order_id, uiSettings.getOrderIdText().getFontSize(), uiSettings.getOrderIdText().getTextColor(), uiSettings.getOrderIdText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_order_amount, uiSettings.getOrderIdSubText().getFontSize(), uiSettings.getOrderIdSubText().getTextColor(), uiSettings.getOrderIdSubText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_view_details, uiSettings.getLbelViewDetailsText().getFontSize(), uiSettings.getLbelViewDetailsText().getTextColor(), uiSettings.getLbelViewDetailsText().getFont());
        holder.iv_arrow.setColorFilter(Color.parseColor(uiSettings.getLbelViewDetailsText().getArrowColor()));
        Utility.getInstance().setTextViewUI(holder.txt_date, uiSettings.getOrderDate().getFontSize(), uiSettings.getOrderDate().getTextColor(), uiSettings.getOrderDate().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_status, uiSettings.getOrderdDeliveryStatus().getFontSize(), uiSettings.getOrderdDeliveryStatus().getTextColor(), uiSettings.getOrderdDeliveryStatus().getFont());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row views for one order. adapter_sub_orders is replaced on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout fl_main;
        private LinearLayout ll_top;
        private TextView txt_order_id;
        private TextView txt_order_amount;
        private RelativeLayout rl_view_details;
        private TextView txt_view_details;
        private ImageView iv_arrow;
        private TextView txt_date;
        private ImageView iv_status;
        private TextView txt_status;
        private RecyclerView recycler_sub_orders;
        private SubOrdersAdapter adapter_sub_orders;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_main = itemView.findViewById(R.id.fl_main);
            ll_top = itemView.findViewById(R.id.ll_top);
            txt_order_id = itemView.findViewById(R.id.txt_order_id);
            txt_order_amount = itemView.findViewById(R.id.txt_order_amount);
            rl_view_details = itemView.findViewById(R.id.rl_view_details);
            txt_view_details = itemView.findViewById(R.id.txt_view_details);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            txt_date = itemView.findViewById(R.id.txt_date);
            iv_status = itemView.findViewById(R.id.iv_status);
            txt_status = itemView.findViewById(R.id.txt_status);
            recycler_sub_orders = itemView.findViewById(R.id.recycler_sub_orders);
        }
    }
}
