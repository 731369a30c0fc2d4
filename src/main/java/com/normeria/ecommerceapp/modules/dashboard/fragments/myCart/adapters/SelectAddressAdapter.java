/*
 * RecyclerView adapter for saved addresses. Each row shows a formatted address block, a radio
 * icon, an edit icon and a delete icon, and taps are reported to the listener with one of three
 * click types plus the row position. The address text has four lines: first and last name; block,
 * street, building and flat; city and post code; and region with country. The entry's isSelected
 * string drives the row state: "1" shows a checked radio in the select colour and hides delete,
 * and any other value shows an unchecked radio in the unselect colour with delete visible. All
 * fonts and colours come from the address section of the shared UI settings in Constants.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.SelectAddressBean;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/***
 * Class of recycler Adapter
 *
 */
public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SelectAddressBean.SelectAddress> list;
    /**
     * Gets three click types: CELL_CLICK_SELECT_ADDRESS for the row,
     * CELL_CLICK_EDIT_SELECT_ADDRESS for the edit icon and CELL_CLICK_DELETE_SELECT_ADDRESS for
     * the delete icon.
     */
    private OnRecyclerClickListener click;

    /**
     * Constructor
     *
     * @param mContext use for get instance
     * @param list     use for get list
     * @param click    use for set click listener
     */
    public SelectAddressAdapter(Context mContext, ArrayList<SelectAddressBean.SelectAddress> list, OnRecyclerClickListener click) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public SelectAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_select_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectAddressAdapter.ViewHolder holder, int position) {
        String address;
        String region = "";
        // Adds the region only when it is non-null and isBlankString does not treat it as blank.
        // For example, region "North" with country "Ruritania" gives "North, Ruritania", and a
        // blank region gives just "Ruritania".
        if (list.get(position).getRegion() != null && !Utility.getInstance().isBlankString(list.get(position).getRegion())) {
            region = list.get(position).getRegion() + ", " + list.get(position).getCountry();
        } else {
            region = list.get(position).getCountry();
        }
        // The format has nine placeholders, filled in order: two for the name line, four for the
        // block, street, building and flat line, two for the city and post code line, and one for
        // the region line.
        address = String.format("%s %s\n" +
                        "%s, %s, %s, %s\n" +
                        "%s, %s" +
                        "\n%s",
                list.get(position).getFirstname(), list.get(position).getLastName(),
                list.get(position).getBlock(), list.get(position).getStreet(), list.get(position).getBuilding(), list.get(position).getFlat(),
                list.get(position).getCity(), list.get(position).getPostCode(),
                region);
        holder.txt_address.setText(address);
        // The address type label is always hidden here, but it is still styled further down.
        holder.txt_address_type.setVisibility(View.GONE);
        // Only "1", in any case, counts as the selected address.
        if (list.get(position).getIsSelected().equalsIgnoreCase("1")) {
            holder.iv_select_address.setImageResource(R.drawable.ic_radio_button_checked);
            holder.iv_select_address.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getSelectAddressColor()));
            // The selected address shows no delete icon, so it cannot be deleted from this row.
            holder.iv_delete_address.setVisibility(View.GONE);
        } else {
            holder.iv_select_address.setImageResource(R.drawable.ic_radio_button_unchecked);
            holder.iv_select_address.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getUnselectAddressColor()));
            holder.iv_delete_address.setVisibility(View.VISIBLE);
        }
        // Each listener captures the position at bind time and passes it as the single extra
        // argument to onRecyclerClick.
        holder.rl_main.setOnClickListener(v -> {
            click.onRecyclerClick(EnumClicks.CELL_CLICK_SELECT_ADDRESS, v, position);
        });
        holder.iv_edit_address.setOnClickListener(v -> {
            click.onRecyclerClick(EnumClicks.CELL_CLICK_EDIT_SELECT_ADDRESS, v, position);
        });
        holder.iv_delete_address.setOnClickListener(v -> {
            click.onRecyclerClick(EnumClicks.CELL_CLICK_DELETE_SELECT_ADDRESS, v, position);
        });
        Utility.getInstance().setTextViewUI(holder.txt_address, Constants.getInstance().getUiSettings().getAddress().getAddressTitle().getFontSize(), Constants.getInstance().getUiSettings().getAddress().getAddressTitle().getTextColor(), Constants.getInstance().getUiSettings().getAddress().getAddressTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_address_type, Constants.getInstance().getUiSettings().getAddress().getTypeTitle().getFontSize(), Constants.getInstance().getUiSettings().getAddress().getTypeTitle().getTextColor(), Constants.getInstance().getUiSettings().getAddress().getTypeTitle().getFont());
        holder.iv_edit_address.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getEditAddressColor()));
        // The delete icon uses the same edit colour as the edit icon.
        holder.iv_delete_address.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getEditAddressColor()));
        holder.txt_address_type.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getTypeTitleBackgroundColor()));
        // Every colour string must be accepted by Color.parseColor, which throws
        // IllegalArgumentException on a malformed value.
        holder.view_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getNavDividerColor()));
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor, because this
        // adapter does no filtering.
        return list.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_main;
        private TextView txt_address, txt_address_type;
        private ImageView iv_select_address, iv_edit_address, iv_delete_address;
        private View view_divider;
        private LinearLayout ll_edit_address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_address_type = itemView.findViewById(R.id.txt_address_type);
            iv_select_address = itemView.findViewById(R.id.iv_select_address);
            iv_edit_address = itemView.findViewById(R.id.iv_edit_address);
            iv_delete_address = itemView.findViewById(R.id.iv_delete_address);
            view_divider = itemView.findViewById(R.id.view_divider);
            ll_edit_address = itemView.findViewById(R.id.ll_edit_address);
        }
    }
}
