/*
 * Lists the categories of one Component as rows of an image plus a title, and styles each title
 * from the component's category UI settings. The constructor pulls the settings and the list from
 * the Component once, and getItemCount and onBindViewHolder share that list. A tap on a row goes
 * to the shared OnRecyclerClickListener with parentPosition and the row position. It is tagged
 * COMPONENT_CATEGORY when the item's type is "5" and COMPONENT_CATEGORY_OTHER otherwise.
 */
package com.normeria.ecommerceapp.components.component_category.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_category.beans.ComponentCategoryBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentCategoryBean.CategoryData.CategoryList> list;
    private ComponentCategoryBean.CategoryUISettings categoryUISettings;
    private OnRecyclerClickListener onClick;
    private int parentPosition;
    /**
     * The full component list handed in by the caller, stored as given.
     */
    private ArrayList<Component> mlist;

    public CategoryAdapter(Context mContext, Component component, ArrayList<Component> mlist, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        categoryUISettings = component.getCategoryUISettings();
        list = component.getCategoryData().getCategoryLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
        this.mlist = mlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        holder.txt_category.setText(list.get(position).getTitle());

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's type decides the click tag: "5" gives COMPONENT_CATEGORY, while "3"
                // or any other value gives COMPONENT_CATEGORY_OTHER. The position used is the one
                // captured when this listener was bound.
                if (list.get(position).getType().equalsIgnoreCase("5")) {
                    // Passes holder.ll_main, which is the view this listener is set on, so it is
                    // the same view as v.
                    onClick.onRecyclerClick(EnumClicks.COMPONENT_CATEGORY, holder.ll_main, parentPosition, position);
                } else {
                    onClick.onRecyclerClick(EnumClicks.COMPONENT_CATEGORY_OTHER, holder.ll_main, parentPosition, position);
                }
            }
        });
        // Font size, text color and font all come from the settings' title label. They are applied
        // on every bind, so a recycled row is restyled.
        Utility.getInstance().setTextViewUI(holder.txt_category, categoryUISettings.getTitle().getFontSize(), categoryUISettings.getTitle().getTextColor(), categoryUISettings.getTitle().getFont());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private ImageView iv_img;
        private TextView txt_category;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            iv_img = itemView.findViewById(R.id.iv_img);
            txt_category = itemView.findViewById(R.id.txt_category);
        }
    }
}
