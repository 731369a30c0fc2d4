/*
 * Binds each entry of the three-image component's list into a row with an image card and a styled
 * title, all looks taken from the component's UI settings. The constructor reads both the settings
 * and the entry list from the Component bean. getItemCount reports the size of that list. Each
 * bind sets the image, the title text and font, and the card colour, border and shadow. A tap on a
 * row goes to the shared click listener with the enclosing component's position and the row's
 * position, so the listener can find both.
 */
package com.normeria.ecommerceapp.components.component_three_image_component.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.normeria.ecommerceapp.components.component_three_image_component.bean.ComponentThreeImageComponentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ComponentThreeImageAdapter extends RecyclerView.Adapter<ComponentThreeImageAdapter.ViewHolder> {

    private Context mContext;
    private ComponentThreeImageComponentBean.ThreeImageComponentUISettings threeImageUISettings;
    private ArrayList<ComponentThreeImageComponentBean.ThreeImageComponentData.ThreeImageComponentList> list;
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    /**
     * The bean must carry three-image settings and data, because getThreeImageComponentData() is
     * dereferenced here. parentPosition is the index of the enclosing component and is passed on
     * unchanged with every click.
     */
    public ComponentThreeImageAdapter(Context mContext, Component bean, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.threeImageUISettings = bean.getThreeImageComponentUISettings();
        this.list = bean.getThreeImageComponentData().getThreeImageComponentLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ComponentThreeImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        return new ComponentThreeImageAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_three_image_row_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final ComponentThreeImageAdapter.ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_image, list.get(position).getImage());
        holder.txt_image_title.setText(list.get(position).getTitle());

        // Font size, text colour and font all come from the productName label in the settings, so
        // every title in this component looks the same.
        Utility.getInstance().setTextViewUI(holder.txt_image_title,threeImageUISettings.getProductName().getFontSize(),
                threeImageUISettings.getProductName().getTextColor(),
                threeImageUISettings.getProductName().getFont());

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so a
        // malformed background colour makes the bind fail.
        holder.cv_image_container.setCardBackgroundColor(Color.parseColor(threeImageUISettings.getImageViewBackgroundColor()));

        // Border and shadow flags and widths stay as raw strings for Utility to interpret. The
        // shadow colour comes from the app-wide general settings, not from this component.
        Utility.getInstance().setCardView(mContext,holder.cv_image_container,threeImageUISettings.getScratchLineWidth() ,
                threeImageUISettings.getIsBorder(),
                threeImageUISettings.getBorderColor(),
                threeImageUISettings.getIsShadow(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor());

        // The lambda captures the position given at bind time, and that value is what the listener
        // receives.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_THREE_IMAGE_COMPONENT,holder.ll_main, parentPosition, position));
    }
    @Override
    public int getItemCount() {
        // If the JSON had no "list" key, Gson leaves the field null and this call throws.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private View layout_two_image;
        private MaterialCardView cv_image_container;
        private ImageView iv_image;
        private TextView txt_image_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            layout_two_image = itemView.findViewById(R.id.layout_two_image);
            cv_image_container = itemView.findViewById(R.id.cv_image_container);
            iv_image =  itemView.findViewById(R.id.iv_image);
            txt_image_title = itemView.findViewById(R.id.txt_image_title);
        }
    }
}
