/*
 * RecyclerView adapter for the images inside a big banner slider. The constructor takes the UI
 * settings and the item list from the Component. Each bind sizes the image from the width and
 * height settings, read as dp strings, then loads the item's image. Taps are forwarded to the
 * shared click listener with the parent position and the item index.
 */
package com.normeria.ecommerceapp.components.component_big_banner_slider.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_big_banner_slider.bean.ComponentBigBannerSliderBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class VerticalBigBannerSliderAdapter extends RecyclerView.Adapter<VerticalBigBannerSliderAdapter.ViewHolder> {

    private Context mContext;
    private OnRecyclerClickListener onClick;
    private ComponentBigBannerSliderBean.BigBannerUISettings imageSliderUISettings;
    private ArrayList<ComponentBigBannerSliderBean.BigBannerData.VerticalBigBannerSliderList> list;
    /**
     * Position of the enclosing component in the outer list. It is returned with every click so
     * the listener can tell which slider was tapped.
     */
    private int parentPosition;

    public VerticalBigBannerSliderAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.imageSliderUISettings = component.getBigBannerUISettings();
        // getItemCount calls size on this list directly, so the payload must supply it.
        this.list = component.getBigBannerData().getVerticalBigBannerSliderList();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewHolder = LayoutInflater.from(mContext).
                inflate(R.layout.component_row_vertical_big_banner_slider, viewGroup, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position_parent) {
        // The metrics object is then filled from the default display of the Activity, so mContext
        // must be an Activity or the cast throws ClassCastException.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The settings strings are parsed as dp and converted to pixels, for example "150" at
        // density 2.0 gives 300 px. A null or non-numeric value makes parseFloat throw. Every row
        // gets the same size because the settings belong to the whole component.
        int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(imageSliderUISettings.getImageWidth()), displayMetrics);
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(imageSliderUISettings.getImageHeight()), displayMetrics);

        viewHolder.iv_image.getLayoutParams().width = imageWidth;
        viewHolder.iv_image.getLayoutParams().height = imageHeight;
        // requestLayout makes the changed width and height take effect on a recycled view.
        viewHolder.iv_image.requestLayout();

        // Despite its name, position_parent is the index of this item within this adapter.
        // parentPosition is the outer position.
        Utility.getInstance().setImageResource(viewHolder.iv_image, list.get(position_parent).getImage());

        // The listener sits on the whole row container, so the view passed on is ll_main, not the
        // image.
        viewHolder.ll_main.setOnClickListener(view -> {
            onClick.onRecyclerClick(EnumClicks.COMPONENT_VERTICAL_BIG_BANNER_SLIDER, view, parentPosition, position_parent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the views of one row. onBindViewHolder uses only ll_main and iv_image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private View view_image_list;
        private MaterialCardView cv_image_container;
        private ImageView iv_image;

        public ViewHolder(@NonNull View viewHolder) {
            super(viewHolder);
            this.ll_main = viewHolder.findViewById(R.id.ll_main);
            this.view_image_list = viewHolder.findViewById(R.id.view_image_list);
            this.cv_image_container = viewHolder.findViewById(R.id.cv_image_container);
            this.iv_image = viewHolder.findViewById(R.id.iv_image);
        }
    }
}
