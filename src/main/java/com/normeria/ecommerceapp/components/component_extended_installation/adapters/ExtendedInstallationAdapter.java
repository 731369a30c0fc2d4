/*
 * Fills a nested RecyclerView with installation options, one row per entry in the bean list,
 * showing each entry's title, price and checked state and styling them from shared UI settings. A
 * tap on a row is not handled here. It is passed to the listener along with the enclosing row's
 * position and the row's own index, so the owner can toggle the entry and rebind it. The checkbox
 * only mirrors the entry's isChecked value at bind time.
 */
package com.normeria.ecommerceapp.components.component_extended_installation.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_extended_installation.beans.ComponentExtendedInstallationBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ExtendedInstallationAdapter extends RecyclerView.Adapter<ExtendedInstallationAdapter.ViewHolder> {

    private Context mContext;
    private OnRecyclerClickListener onClick;
    /**
     * Index of the enclosing row in the outer list. It is fixed when the adapter is built, and
     * every click reports this value.
     */
    private int parentPosition;


    /**
     * Held by reference, not copied, so the caller's later changes show only after this adapter is
     * notified.
     */
    private ArrayList<ComponentExtendedInstallationBean.ExtendedInstallationData.ExtendedInstallationList> list;
    private ComponentExtendedInstallationBean.ExtendedInstallationUISettings uiSettings;

    public ExtendedInstallationAdapter(Context context, ComponentExtendedInstallationBean.ExtendedInstallationUISettings uiSettings, ArrayList<ComponentExtendedInstallationBean.ExtendedInstallationData.ExtendedInstallationList> list, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = context;
        this.uiSettings = uiSettings;
        this.list = list;
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ExtendedInstallationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The parent is passed so the row root's layout params are resolved, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.component_row_installation, parent, false);
        return new ExtendedInstallationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtendedInstallationAdapter.ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
        holder.txt_price.setText(list.get(position).getPrice());

        // Both branches set the state because holders are recycled: setting only the true case
        // would leave a tick from an earlier row.
        if (list.get(position).isChecked())
            holder.cb_installation.setChecked(true);
        else
            holder.cb_installation.setChecked(false);

        //check if installFlag is 1 then hide the checkbox else show it

        if (list.get(position).getInstallFlag().equalsIgnoreCase(Constants.getInstance().INSTALL_FLAG_NOT_REQUIRED)) {
            holder.cb_installation.setVisibility(View.GONE);
            holder.cb_dummy.setVisibility(View.GONE);
        } else {
            holder.cb_installation.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the dummy's space in the layout without drawing it, while GONE in
            // the other branch collapses that space.
            holder.cb_dummy.setVisibility(View.INVISIBLE);

        }


        // position is captured at bind time, so rows must be rebound after items shift for clicks
        // to report the current index.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_EXTENDED_INSTALLATION, v, parentPosition, position));
        // State set {-state_checked} matches an unchecked box and {state_checked} a checked one,
        // each paired with the colour at the same index. Color.parseColor accepts strings such as
        // "#FF0000" and throws IllegalArgumentException on an unparseable one.
        holder.cb_installation.setButtonTintList(new ColorStateList(
                new int[][]
                        {
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                new int[]
                        {
                                Color.parseColor(uiSettings.getCheckboxUnselectedColor()),
                                Color.parseColor(uiSettings.getCheckboxselectedColor())
                        }));

        // The row title uses the subTitleText label style, not titleText.
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getSubTitleText().getFontSize(), uiSettings.getSubTitleText().getTextColor(), uiSettings.getSubTitleText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_price, uiSettings.getPrice().getFontSize(), uiSettings.getPrice().getTextColor(), uiSettings.getPrice().getFont());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list throws here.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_main;
        private CheckBox cb_installation;
        private TextView txt_title;
        private TextView txt_price;
        private CheckBox cb_dummy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_main = itemView.findViewById(R.id.ll_main);
            cb_installation = itemView.findViewById(R.id.cb_installation);
            txt_title = itemView.findViewById(R.id.txt_title);
            cb_dummy=itemView.findViewById(R.id.cb_dummy);
            txt_price = itemView.findViewById(R.id.txt_price);
        }

    }

}
