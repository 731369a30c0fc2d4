/*
 * Shows search suggestions as RecyclerView rows inflated from component_search, one per
 * SearchBean.ComponentData title. Each bind builds the title with Utility.spannableTextView, using
 * the term from setSearch_text and the typed-text color. It then applies font size, untyped-text
 * color and font, and sets background and divider colors from the search section of the Constants
 * UI settings. Taps go to the OnRecyclerClickListener as CELL_CLICK_SEARCH with the row position.
 * The adapter keeps the caller's list reference, so changes to it appear only after a notify call.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.search.adapters;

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
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.SearchBean;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class OldSearchAdapter extends RecyclerView.Adapter<OldSearchAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SearchBean.ComponentData> list;
    private OnRecyclerClickListener onClick;
    /**
     * Term passed to spannableTextView; it is null until setSearch_text is called.
     */
    private String search_text;

    public OldSearchAdapter(Context context, ArrayList<SearchBean.ComponentData> list, OnRecyclerClickListener onClick) {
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
     * The colors read here go through Color.parseColor, which throws IllegalArgumentException
     * unless the configured string is a form it accepts, such as "#RRGGBB".
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        String title = list.get(i).getTitle();
        // With a null title the text is not set, so a recycled holder keeps the text of the row it
        // last showed.
        if (title != null) {

            viewHolder.txt_search_text.setText(Utility.getInstance().spannableTextView(title,
                    search_text, Constants.getInstance().getUiSettings().getSearch().getTitle().getTypedtextColor()));
        }
        // The listener reports the position captured at bind time. After items are added or
        // removed, rows must be rebound for this to match the list.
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
     * Rows already on screen keep the old highlight until they are rebound, so notify the adapter
     * after changing the term.
     */
    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }
}
