/*
 * Shows the attributes of one product description section as rows of a title and a value. Each
 * value is parsed as HTML before display. The title and the value are styled separately from the
 * uiSetting given through setUiSettings, which must be set before binding because each bind reads
 * it with no null check.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.product.beans.ProductDescriptionBean;
import com.normeria.ecommerceapp.utils.Utility;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ProductDescriptionContentAdapter extends RecyclerView.Adapter<ProductDescriptionContentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, and its size is read on each getItemCount call.
     */
    private ArrayList<ProductDescriptionBean.Component.Data.Attributes> list;
    private OnRecyclerClickListener onClick;
    /**
     * Null until setUiSettings runs.
     */
    private ProductDescriptionBean.Component.UiSetting uiSetting;

    public ProductDescriptionContentAdapter(Context mContext, ArrayList<ProductDescriptionBean.Component.Data.Attributes> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.list = list;
        this.onClick = onClick;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_product_description_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
        // The value is read as HTML markup. For example, "<b>Cotton</b> blend" shows "Cotton" in
        // bold, followed by plain " blend".
        holder.txt_description.setText(Html.fromHtml(list.get(position).getValue()));
        // The title and the description take font size, color and font from two separate style
        // entries, so they can look different.
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSetting.getAttributeTitle().getFontSize(), uiSetting.getAttributeTitle().getTextColor(), uiSetting.getAttributeTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_description, uiSetting.getAttributeDescription().getFontSize(), uiSetting.getAttributeDescription().getTextColor(), uiSetting.getAttributeDescription().getFont());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_main;
        private TextView txt_title;
        private TextView txt_description;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_description = itemView.findViewById(R.id.txt_description);
        }
    }

    /**
     * Must be called before the first bind, because onBindViewHolder reads uiSetting for both text
     * views.
     */
    public void setUiSettings(ProductDescriptionBean.Component.UiSetting uiSetting) {
        this.uiSetting = uiSetting;
    }
}
