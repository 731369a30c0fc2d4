/*
 * Feeds the nested sub-category list. The constructor takes the item list and UI settings from a
 * parsed Component, onBindViewHolder fills each row's image, texts and text styles, and a tap goes
 * to the shared OnRecyclerClickListener with both the outer component position and the row
 * position. The adapter holds the bean's own ArrayList, not a copy, so later changes to it appear
 * only after a notify call.
 */
package com.normeria.ecommerceapp.components.component_sub_category.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_sub_category.beans.ComponentSubCategoryBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    protected OnRecyclerClickListener onClick;
    private Context mContext;
    private ArrayList<ComponentSubCategoryBean.SubCategoryData.SubCategoryList> list;
    /**
     * Position of the owning component in the outer list, fixed at construction and sent with
     * every click so the listener can tell which component a tapped row belongs to.
     */
    private int parentPosition;
    private ComponentSubCategoryBean.SubCategoryUISettings uiSettings;

    public SubCategoryAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        // Both lookups run once, here; the component must already carry sub-category data, because
        // the result of getSubCategoryData() is dereferenced at once.
        uiSettings = component.getSubCategoryUISettings();
        this.list = component.getSubCategoryData().getSubCategoryLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row's image height is set from the item's height and width strings before the image
        // loads, so the row takes its size up front; requestLayout makes the changed LayoutParams
        // take effect.
        holder.iv_img.getLayoutParams().height = Utility.getInstance().calculateImageViewHeight(mContext, list.get(position).getImageHeight(), list.get(position).getImageWidth());
        holder.iv_img.requestLayout();
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        holder.txt_title.setText(list.get(position).getTitle());
        holder.txt_sub_title.setText(list.get(position).getSubTitle());
        // The lambda captures this row's position; for example, the first row of the fourth
        // component reports parentPosition 3 and position 0, tagged COMPONENT_SUB_CATEGORY.
        holder.rl_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_SUB_CATEGORY, v, parentPosition, position));
        // Styles are reapplied on every bind because holders are reused; getTitle() and
        // getSubTitle() must both be present, or binding fails.
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getTitle().getFontSize(),uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_sub_title, uiSettings.getSubTitle().getFontSize(),uiSettings.getSubTitle().getTextColor(), uiSettings.getSubTitle().getFont());
    }

    @Override
    public int getItemCount() {
        // Relies on the list being non-null; an empty list simply shows no rows.
        return list.size();
    }

    /**
     * Looks up each row's views once so that binds don't search the hierarchy again; rl_main is
     * the click target for the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView txt_title, txt_sub_title;
        private RelativeLayout rl_main;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_img = itemView.findViewById(R.id.iv_img);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_sub_title = itemView.findViewById(R.id.txt_sub_title);
        }
    }
}
