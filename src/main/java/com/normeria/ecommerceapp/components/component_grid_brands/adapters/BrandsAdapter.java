/*
 * Shows one brand tile for each entry in a component's brand list, inside an inner RecyclerView.
 * The constructor reads the list and the brands UI settings from the Component once. Each bind
 * sets the tile image and title, then applies the label font and the card border and shadow
 * styling. The shadow color comes from the app-wide general settings, not from the component. Taps
 * go to a single listener tagged COMPONENT_BRANDS, with the outer row position and the tile
 * position.
 */
package com.normeria.ecommerceapp.components.component_grid_brands.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_grid_brands.bean.ComponentBrandsBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentBrandsBean.BrandsData.BrandsList> list;
    private ComponentBrandsBean.BrandsUISettings brandsUISetting;
    private OnRecyclerClickListener onClick;
    private int parentPosition;

    /**
     * The component must supply brands data and UI settings, because every later bind and count
     * reads them without null checks. parentPosition identifies the outer row that owns this grid,
     * so the listener can tell grids apart.
     */
    public BrandsAdapter(Context context, Component component, int parentPosition, OnRecyclerClickListener listener) {
        this.mContext = context;
        this.brandsUISetting = component.getBrandsUISettings();
        this.list = component.getBrandsData().getBrandsLists();
        this.parentPosition = parentPosition;
        this.onClick = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_grid_brands, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Both the image and the title come from the same list entry, so list order decides tile
        // order.
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        holder.tv_img_title.setText(list.get(position).getTitle());
        Utility.getInstance().setTextViewUI(holder.tv_img_title, brandsUISetting.getBrandName().getFontSize(), brandsUISetting.getBrandName().getTextColor(), brandsUISetting.getBrandName().getFont());
        // Line width, border flag and border color come straight from the component settings as
        // strings. The shadow color is global, so every component shares it.
        Utility.getInstance().setCardView(mContext, holder.mcv_bg, brandsUISetting.getScratchLineWidth(),
                brandsUISetting.getIsBorder(), brandsUISetting.getBorderColor(),
                brandsUISetting.getIsShadow(), Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor());

        // The position is captured at bind time. A tap therefore reports the index the tile had
        // when it was last bound, together with the fixed parentPosition.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_BRANDS, v, parentPosition, position));
    }

    @Override
    public int getItemCount() {
        // A null brand list from the JSON makes this throw, because the count is taken directly
        // from the stored list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_main;
        private MaterialCardView mcv_bg;
        private ImageView iv_img;
        TextView tv_img_title;

        public ViewHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            mcv_bg = view.findViewById(R.id.mcv_bg);
            iv_img = view.findViewById(R.id.iv_img);
            tv_img_title = view.findViewById(R.id.tv_img_title);
        }
    }

}
