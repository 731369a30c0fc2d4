/*
 * Turns the brand list of one Component into one row per brand, each showing the brand image
 * inside a card. The constructor copies the brand UI settings and the brand list out of the
 * Component once, and getItemCount and onBindViewHolder then read that same list. Binding loads
 * the image and applies the shadow setting and the image background color from the settings. A tap
 * on the row goes to the shared OnRecyclerClickListener as COMPONENT_BRAND, with the component's
 * parentPosition and the brand's position.
 */
package com.normeria.ecommerceapp.components.component_brands.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_brands.beans.ComponentBrandBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the list object held by the Component's brand data, so the row count follows that
     * list's size each time it is asked.
     */
    private ArrayList<ComponentBrandBean.BrandData.BrandList> list;
    private ComponentBrandBean.BrandUISetting brandUISetting;
    private OnRecyclerClickListener onClick;
    private int parentPosition;

    public BrandAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        brandUISetting = component.getBrandUISetting();
        list = component.getBrandData().getBrandLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        // Only the text "1", in any case, turns the shadow on; "0", an empty string or any other
        // value sets elevation to zero.
        if (brandUISetting.getIsShadow().equalsIgnoreCase("1")) {
            holder.mcv_bg.setElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            // The stroke color comes from the app-wide general settings, not from this component.
            // It must be a string that Color.parseColor accepts, such as "#RRGGBB".
            holder.mcv_bg.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
        } else {
            holder.mcv_bg.setElevation(0);
        }

        // A new listener is set on every bind and replaces the one a recycled row had before.
        holder.rl_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_BRAND, v, parentPosition, position));
        // Parsed on every bind, so the setting must hold a valid color string for each row.
        holder.iv_img.setBackgroundColor(Color.parseColor(brandUISetting.getImageViewBackgroundColor()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private MaterialCardView mcv_bg;
        private ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            mcv_bg = itemView.findViewById(R.id.mcv_bg);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
