/*
 * Shows a list of sort options in a RecyclerView, one row per entry, with a bullet marking the
 * selected entry and a divider between rows, all styled from the shared SortText settings. Tapping
 * a row marks every entry with the tapped id as selected and every other entry unselected, reports
 * the tap to the listener with CELL_CLICK_SORT_OPTION and the row position, and then rebinds all
 * rows so that only the chosen bullets show. The selection flags are written into the entry
 * objects the caller passed in, so the caller's list reflects the new choice.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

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
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private Context mContext;
    private ComponentBean.GeneralUISettings.SortText uiSettings;
    /**
     * Entries are read by position for each row and changed in place on click; getItemCount calls
     * size() on it, so it must not be null.
     */
    private ArrayList<ComponentBean.GeneralUISettings.SortText.SortDataList> list;
    /**
     * Called on every row tap after the selection flags have been updated, so the listener already
     * sees the new state.
     */
    private OnRecyclerClickListener onClick;

    public SortAdapter(Context mContext, ComponentBean.GeneralUISettings.SortText uiSettings, ArrayList<ComponentBean.GeneralUISettings.SortText.SortDataList> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = uiSettings;
        this.list = list;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txt_title.setText(list.get(position).getSort());

        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getTitle().getFontSize(),
                uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());

        // Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
        // both the dot and divider colour settings must be valid colour strings.
        holder.iv_bullet.setColorFilter(Color.parseColor(uiSettings.getSortSelectionDotColor()));
        holder.view_divider.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));

        // INVISIBLE keeps the bullet's space in the layout, unlike GONE; both branches set
        // visibility because a recycled holder may still carry the other state.
        if (list.get(position).isSelected()) {
            holder.iv_bullet.setVisibility(View.VISIBLE);
        } else {
            holder.iv_bullet.setVisibility(View.INVISIBLE);
        }

        // Only the last row hides its divider; with 3 entries, position 2 is the last one and
        // positions 0 and 1 show a divider.
        if (list.size() - 1 == position) {
            holder.view_divider.setVisibility(View.INVISIBLE);
        } else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }

        // View click
        holder.itemView.setOnClickListener(v -> {

            // The loop variable shadows the field, so this.list is needed to read the tapped
            // entry; ids are compared ignoring case, and all entries sharing that id become
            // selected.
            for (ComponentBean.GeneralUISettings.SortText.SortDataList list : list) {
                if (list.getId().equalsIgnoreCase(this.list.get(position).getId())) {
                    list.setSelected(true);
                } else {
                    list.setSelected(false);
                }
            }

            // The position passed is the one captured when this row was bound.
            onClick.onRecyclerClick(EnumClicks.CELL_CLICK_SORT_OPTION, v, position);
            // A full refresh is needed because the previously selected row can be anywhere in the
            // list and must rebind to hide its bullet.
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_main;
        private ImageView iv_bullet;
        private TextView txt_title;
        private View view_divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            iv_bullet = itemView.findViewById(R.id.iv_bullet);
            txt_title = itemView.findViewById(R.id.txt_title);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
