/*
 * Shows a list of description entries as rows inflated from component_row_product_description.
 * Each entry's text is parsed as HTML and styled from the bulletPointText label of the UI
 * settings. The adapter keeps the caller's list by reference and reports its size as the item
 * count. Any change to that list therefore needs a notify call before the rows reflect it.
 */
package com.normeria.ecommerceapp.components.component_product_description.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_description.beans.ComponentProductDescriptionBean;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

/**
 * Takes the settings and the list at construction, and binding reads both for every row. Neither
 * can be null once binding starts.
 */
public class ProductDescriptionAdapter extends RecyclerView.Adapter<ProductDescriptionAdapter.ViewHolder> {

    private Context mContext;
    private ComponentProductDescriptionBean.ProductDescriptionUISettings uiSettings;
    private ArrayList<ComponentProductDescriptionBean.ProductDescriptionData.ProductDescriptionList> list;
    private OnRecyclerClickListener onClick;

    public ProductDescriptionAdapter(Context mContext, ComponentProductDescriptionBean.ProductDescriptionUISettings uiSettings, ArrayList<ComponentProductDescriptionBean.ProductDescriptionData.ProductDescriptionList> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = uiSettings;
        this.list = list;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false. The row gets layout params from the parent, but
        // RecyclerView itself attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_product_description, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Hides the bullet on every row. The tint applied further down only shows if other code
        // makes the bullet visible again.
        holder.iv_bullet.setVisibility(View.GONE);

        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines, so paragraph
        // tags in the text add blank lines.
        holder.txt_title.setText(HtmlCompat.fromHtml(list.get(position).getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Font size, text color and font all come from the bulletPointText label. If that label is
        // missing, binding fails on the first row.
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getBulletPointText().getFontSize(), uiSettings.getBulletPointText().getTextColor(), uiSettings.getBulletPointText().getFont());

        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color, and throws
        // IllegalArgumentException on anything else.
        holder.iv_bullet.setColorFilter(Color.parseColor(uiSettings.getBulletPointText().getBulletPointColor()));
    }

    @Override
    public int getItemCount() {
        // Reads the current size of the shared list each time, so the list must be non-null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private ImageView iv_bullet;
        private TextView txt_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_bullet = itemView.findViewById(R.id.iv_bullet);
            txt_title = itemView.findViewById(R.id.txt_title);
        }
    }


}
