/*
 * Shows Algolia product hits as plain suggestion rows, with the same component_search layout,
 * styling and CELL_CLICK_SEARCH click type as OldSearchAdapter, but takes each row's text from
 * SearchProductResponse.getName. Each bind highlights the term from setSearch_text in the
 * typed-text color via Utility.spannableTextView. It then applies font size, untyped-text color
 * and font, and sets background and divider colors from the search UI settings. A tap reports the
 * row position to the OnRecyclerClickListener.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.search.adapters.algolia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.algolia.SearchProductResponse;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class NewAlgoliaSearchAdapter extends RecyclerView.Adapter<NewAlgoliaSearchAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SearchProductResponse> list;
    private OnRecyclerClickListener onClick;
    /**
     * Term highlighted in each title; it is null until setSearch_text is called.
     */
    private String search_text;

    public NewAlgoliaSearchAdapter(Context context, ArrayList<SearchProductResponse> list, OnRecyclerClickListener onClick) {

        this.mContext = context;
        this.list = list;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.component_search, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * The configured colors go through Color.parseColor, which throws IllegalArgumentException
     * unless the string is a form it accepts, such as "#RRGGBB".
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Unlike OldSearchAdapter, there is no null check here, so the name goes to
        // spannableTextView as it is.
        String title = list.get(i).getName();
        viewHolder.txt_search_text.setText(Utility.getInstance()
                .spannableTextView(title, search_text,
                        Constants.getInstance().getUiSettings().getSearch().getTitle().getTypedtextColor()));
        // Reports the position captured at bind time. Rows must be rebound after inserts or
        // removals so it matches the list.
        viewHolder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.CELL_CLICK_SEARCH, v, i));

        //Set Background Color.
        viewHolder.ll_main.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getSearch().getBackgroundColor()));

        //Set Search Text style.
        Utility.getInstance().setTextViewUI(viewHolder.txt_search_text,
                (Constants.getInstance().getUiSettings().getSearch().getTitle().getFontSize()),
                Constants.getInstance().getUiSettings().getSearch().getTitle().getUnTypedtextColor(),
                Constants.getInstance().getUiSettings().getSearch().getTitle().getFont());

        //Set Divider Color.
        viewHolder.view_search_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getSearch().getDividerColor()));
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_main;
        private TextView txt_search_text;
        private View view_search_divider;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_main = itemView.findViewById(R.id.ll_main);
            txt_search_text = itemView.findViewById(R.id.txt_search_text);
            view_search_divider = itemView.findViewById(R.id.view_search_divider);
        }
    }

    /**
     * Affects only rows bound afterwards, so notify the adapter to make visible rows pick up the
     * new term.
     */
    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }
}
