/*
 * RecyclerView adapter that shows a name and a code on each row and narrows the rows to names that
 * contain the search text, ignoring case. It keeps two list references. list holds the full set
 * given to the constructor, and filteredList holds the set that rows are bound from and counted.
 * Both start as the same object. A filter from getFilter builds a new result from list, and
 * publishResults swaps it into filteredList and refreshes every row. getFilteredList lets the
 * activity map a tapped position back to its entry.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/**
 * This Class use to implement search country(phone code) code in RecyclerView Adapter
 */

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * list is assigned only in the constructor, while publishResults replaces filteredList after
     * each search.
     */
    private ArrayList<UiSettingsBean.Country.CountryData> list, filteredList;
    private OnRecyclerClickListener onClick;
    private UiSettingsBean.Country.CountryUISettings uiSettings;
    /**
     * When true, rows show getCode; when false, they show getCountryCode.
     */
    private boolean showAddressData;

    /**
     * Main Constructor
     *
     * @param mContext        use for get instance
     * @param list            use for get list
     * @param uiSettings      use for get UiSettings
     * @param onClick         use for click listener
     * @param showAddressData show the code instead of the country code
     */
    public CountryAdapter(Context mContext, ArrayList<UiSettingsBean.Country.CountryData> list, UiSettingsBean.Country.CountryUISettings uiSettings, OnRecyclerClickListener onClick, boolean showAddressData) {
        this.mContext = mContext;
        // filteredList shares the list reference until the first search result is published.
        this.filteredList = list;
        this.list = list;
        this.uiSettings = uiSettings;
        this.onClick = onClick;
        this.showAddressData = showAddressData;
    }

    @NonNull
    @Override
    public CountryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CountryAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_country, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.tv_name.setText(filteredList.get(i).getName());
        viewHolder.tv_code.setText(showAddressData ? filteredList.get(i).getCode() : filteredList.get(i).getCountryCode());

        // The listener reports the position the row was bound at. Because each search refreshes
        // every row, positions stay in step with filteredList.
        viewHolder.rl_main.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.CELL_CLICK, view, i));

        // The divider is hidden under the last row only. With three rows, only position 2 hides
        // it, and after a search the new last row hides it instead.
        if (i == filteredList.size() - 1) {
            viewHolder.view_divider.setVisibility(View.GONE);
        } else {
            viewHolder.view_divider.setVisibility(View.VISIBLE);
        }

        // The name and the code both use the title font, size and colour.
        Utility.getInstance().setTextViewUI(viewHolder.tv_name, uiSettings.getTitle().getFontSize(), uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());
        Utility.getInstance().setTextViewUI(viewHolder.tv_code, uiSettings.getTitle().getFontSize(), uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());
        viewHolder.view_divider.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Use for search within search value
     *
     * @return return search result
     */
    @Override
    public Filter getFilter() {
        // Each call builds a new Filter object. The matching reads only list, never filteredList,
        // so each query starts from the full set.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<UiSettingsBean.Country.CountryData> resultList;
                // An empty query returns list itself rather than a copy, so filteredList becomes
                // the original reference again.
                if (charString.isEmpty()) {
                    resultList = list;
                } else {
                    ArrayList<UiSettingsBean.Country.CountryData> filteredLists = new ArrayList<>();
                    for (UiSettingsBean.Country.CountryData s : list) {
                        // Both sides are lowercased, so the query "an" matches both "Japan" and
                        // "Andorra".
                        if (s.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredLists.add(s);
                        }
                    }

                    // filteredList is only set in publishResults, on the UI thread, together
                    // with notifyDataSetChanged.
                    resultList = filteredLists;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever puts an ArrayList of
                // CountryData into values.
                filteredList = (ArrayList<UiSettingsBean.Country.CountryData>) filterResults.values;
                // A full refresh is needed because row count, positions in click listeners and the
                // last-row divider all depend on the new list.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the live reference, so the result reflects the most recently published search.
     */
    public ArrayList<UiSettingsBean.Country.CountryData> getFilteredList() {
        return filteredList;
    }

    /**
     * Inner Class for ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private TextView tv_name, tv_code;
        private View view_divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
