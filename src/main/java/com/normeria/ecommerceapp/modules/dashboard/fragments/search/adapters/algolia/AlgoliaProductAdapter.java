/*
 * Lists Algolia product hits as RecyclerView rows inflated from component_row_algolia_product.
 * onBindViewHolder hands each SearchProductResponse and its position to the holder's bindData.
 * bindData fills in the name, category names, formatted price and image, and sets the divider
 * color from the search UI settings. It also sends a tap to the OnRecyclerClickListener as
 * CELL_CLICK_SEARCH_ADAPTER. The list is the caller's own reference, so the caller must notify the
 * adapter after changing it.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.search.adapters.algolia;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.algolia.SearchProductResponse;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class AlgoliaProductAdapter extends RecyclerView.Adapter<AlgoliaProductAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchProductResponse> searchProductResponseArrayList;
    private OnRecyclerClickListener onRecyclerClickListener;

    public AlgoliaProductAdapter(Context context, ArrayList<SearchProductResponse> searchProductResponseArrayList,
                                 OnRecyclerClickListener onRecyclerClickListener) {

        this.context = context;
        this.searchProductResponseArrayList = searchProductResponseArrayList;
        this.onRecyclerClickListener = onRecyclerClickListener;
    }

    @NonNull
    @Override
    public AlgoliaProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlgoliaProductAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.component_row_algolia_product,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlgoliaProductAdapter.ViewHolder holder, int i) {
        holder.bindData(searchProductResponseArrayList.get(i), i);
    }

    @Override
    public int getItemCount() {
        return searchProductResponseArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so bindData can reuse them each time the holder is recycled.
         */
        TextView itemTitle, itemSubtitle, tvPrice;
        View view_algolia_search_divider;
        ImageView imageView;

        public ViewHolder(View itemView) {

            super(itemView);

            itemTitle = itemView.findViewById(R.id.itemTitle);
            imageView = itemView.findViewById(R.id.itemImage);
            itemSubtitle = itemView.findViewById(R.id.itemSubtitle);
            tvPrice = itemView.findViewById(R.id.item_price);
            view_algolia_search_divider = itemView.findViewById(R.id.view_algolia_search_divider);
        }

        /**
         * Runs on every bind and replaces each text and the click listener. The divider color goes
         * through Color.parseColor, which throws IllegalArgumentException unless the configured
         * string is a form it accepts, such as "#RRGGBB".
         */
        void bindData(SearchProductResponse data, int i) {

            // Passes itemView and the bind-time position i. Rows must be rebound after inserts or
            // removals so that i matches the list.
            itemView.setOnClickListener(
                    v -> onRecyclerClickListener.onRecyclerClick(EnumClicks.CELL_CLICK_SEARCH_ADAPTER, itemView, i));
            itemTitle.setText(data.getName());
            // Joins category names with a comma and a space, so ["Shoes", "Men"] shows as "Shoes,
            // Men".
            itemSubtitle.setText(TextUtils.join(", ", data.getCategoriesWithoutPath()));
            // Shows the preformatted price string from the Bhd entry of getPriceWithTax. Every
            // object on that chain must be present, or binding throws a NullPointerException.
            tvPrice.setText(String.valueOf(data.getPriceWithTax().getBhd().getDefaultFormatted()));
            Utility.getInstance().setImageResource(imageView, data.getImageUrl());

            //Set Divider Color.
            view_algolia_search_divider.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getSearch().getDividerColor()));
        }
    }
}
