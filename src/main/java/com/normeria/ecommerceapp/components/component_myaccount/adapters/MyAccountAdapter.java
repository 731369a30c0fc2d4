/*
 * Fills one row per account entry from a Component. The constructor takes the UI settings and
 * entry list from the component. Each bind sets the title, routes clicks to the listener together
 * with the parent and row positions, and applies colours and background media. A row whose title
 * matches the logout label gets the logout text style and no arrow.
 */
package com.normeria.ecommerceapp.components.component_myaccount.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_myaccount.beans.ComponentMyAccountBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.ViewHolder> {

    private Context mContext;
    private OnRecyclerClickListener onClick;
    private ArrayList<ComponentMyAccountBean.MyAccountData.MyAccountList> list;

    private ComponentMyAccountBean.MyAccountUISettings uiSettings;

    /**
     * The position of the enclosing component in the outer list. It is sent with every click, so
     * the listener can tell which component was tapped as well as which row.
     */
    private int parentPosition;

    public MyAccountAdapter(Context context, Component item,int position, OnRecyclerClickListener clickListener) {
        this.mContext = context;
        this.uiSettings = item.getMyAccountUISettings();
        // Holds the list returned by the bean's getter, which returns its own field, so the
        // adapter and the bean share one list. getItemCount throws if this list is null.
        this.list = item.getMyAccountData().getMyAccountLists();
        this.parentPosition = position;
        this.onClick = clickListener;
    }

    @NonNull
    @Override
    public MyAccountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyAccountAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyAccountAdapter.ViewHolder holder, int position) {
        ComponentMyAccountBean.MyAccountData.MyAccountList item = list.get(position);

        holder.txt_account_list_label.setText(item.getTitle());

        // The lambda captures the position at bind time and forwards it as the row index.
        holder.fl_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_MY_ACCOUNT,v,parentPosition,position));

        // Only the first row hides its divider, so dividers appear only between rows: three
        // entries show two dividers.
        if(position == 0 ) {
            holder.view_divider.setVisibility(View.GONE);
        }else {
            // Holders are recycled, so a reused first-row holder would keep GONE unless the
            // divider is set back to VISIBLE here.
            holder.view_divider.setVisibility(View.VISIBLE);
        }
        // The same background media from the component settings is applied to every row.
        Utility.getInstance().setMediaData(holder.iv_bg, uiSettings.getMediaType(), uiSettings.getBackgroundMediaData());

        // Color.parseColor throws if the colour string is not a valid colour such as "#RRGGBB", so
        // both colour settings must be present and well formed.
        holder.view_divider.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));
        holder.iv_next.setColorFilter(Color.parseColor(uiSettings.getArrowColor()));


        // The title is compared, ignoring case, with the label from Constants, which falls back to
        // the LOGOUT string resource. A null title throws here.
        if (item.getTitle().equalsIgnoreCase(Constants.getInstance().getLabel(7,mContext.getString(R.string.LOGOUT)))) {
            Utility.getInstance().setTextViewUI(holder.txt_account_list_label, uiSettings.getLogout().getFontSize(), uiSettings.getLogout().getTextColor(), uiSettings.getLogout().getFont());
            // INVISIBLE rather than GONE keeps the arrow's space, so the logout row lines up with
            // the others.
            holder.iv_next.setVisibility(View.INVISIBLE);
        }else {
            Utility.getInstance().setTextViewUI(holder.txt_account_list_label, uiSettings.getTitle().getFontSize(), uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());
            // Reset for recycled holders, so a row that reuses a former logout holder gets its
            // arrow and normal title style back.
            holder.iv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding avoids repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_main;
        private ImageView iv_bg;
        private TextView txt_account_list_label;
        private ImageView iv_next;
        private View view_divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_main = itemView.findViewById(R.id.fl_main);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            txt_account_list_label = itemView.findViewById(R.id.txt_account_list_label);
            iv_next = itemView.findViewById(R.id.iv_next);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }


}
