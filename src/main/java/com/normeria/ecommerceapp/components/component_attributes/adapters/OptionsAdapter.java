/*
 * Shows the options of one attribute as horizontal tiles. Each tile shows an image if the option
 * has one, otherwise a swatch filled with its colour code, otherwise its value as text. Its text
 * style and card border come from the selected or the unselected settings, depending on whether
 * defaultSelected is "1". Taps go to the shared OnRecyclerClickListener tagged
 * COMPONENT_ATTRIBUTES, with the component position, the attribute position and the option
 * position. The adapter changes no selection itself, so the listener's owner must update the data
 * and rebind for a new choice to show.
 */
package com.normeria.ecommerceapp.components.component_attributes.adapters;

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
import com.normeria.ecommerceapp.components.component_attributes.beans.ComponentAttributesBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions> list;
    private ComponentAttributesBean.AttributesUISettings uiSettings;
    private OnRecyclerClickListener onClick;
    /**
     * Component and attribute positions, echoed back in every click callback.
     */
    private int parentPosition, childPosition;

    /**
     * Constructor without positions; parentPosition and childPosition keep their default of 0, so
     * clicks from an adapter built this way report 0 for both.
     */
    public OptionsAdapter(Context mContext, ComponentAttributesBean.AttributesUISettings uiSettings, ArrayList<ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions> list, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = uiSettings;
        this.list = list;
        this.onClick = onClick;
    }

    public OptionsAdapter(Context mContext, ComponentAttributesBean.AttributesUISettings uiSettings, ArrayList<ComponentAttributesBean.AttributesData.AttributesList.AttributesOptions> list, int parentPosition, int positionChild, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = uiSettings;
        this.list = list;
        this.parentPosition = parentPosition;
        this.childPosition = positionChild;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //show image, color swatch or text
        if (!Utility.getInstance().isBlankString(list.get(position).getImage())) {
            // An image takes precedence over a colour code, and a colour code over text; in both
            // graphic cases the text view is hidden.
            holder.txt_option_top.setVisibility(View.GONE);
            holder.iv_img.setVisibility(View.VISIBLE);
            Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        } else if (!Utility.getInstance().isBlankString(list.get(position).getColorCode())) {
            holder.txt_option_top.setVisibility(View.GONE);
            holder.iv_img.setVisibility(View.VISIBLE);
            // The colour code must be a string Color.parseColor accepts, such as #RRGGBB, or the
            // call throws IllegalArgumentException.
            holder.iv_img.setBackgroundColor(Color.parseColor(list.get(position).getColorCode()));
        } else {
            holder.txt_option_top.setVisibility(View.VISIBLE);
            holder.iv_img.setVisibility(View.GONE);
            holder.txt_option_top.setText(list.get(position).getValue());
        }

        //set UI data
        if (list.get(position).getDefaultSelected().equalsIgnoreCase("1")) {
            // Both branches restyle the text on every bind, even when it is hidden, so a recycled
            // tile never keeps the previous option's selected or unselected look.
            Utility.getInstance().setTextViewUI(holder.txt_option_top, uiSettings.getSelectedOption().getFontSize(), uiSettings.getSelectedOption().getTextColor(), uiSettings.getSelectedOption().getFont());
            // The border colour strings are parsed the same way as the swatch colour and must be
            // in a form Color.parseColor accepts.
            holder.mcv_bg.setStrokeColor(Color.parseColor(uiSettings.getSelectedOption().getBorderColor()));
        } else {
            Utility.getInstance().setTextViewUI(holder.txt_option_top, uiSettings.getUnselectedOption().getFontSize(), uiSettings.getUnselectedOption().getTextColor(), uiSettings.getUnselectedOption().getFont());
            holder.mcv_bg.setStrokeColor(Color.parseColor(uiSettings.getUnselectedOption().getBorderColor()));
        }

        // The lambda keeps the position given at bind time, so the list must be rebound after any
        // change for the reported option index to match.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_ATTRIBUTES, v, parentPosition, childPosition, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches a tile's views; mcv_bg is the card whose stroke marks selection, and ll_main receives
     * the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private MaterialCardView mcv_bg;
        private ImageView iv_img;
        private TextView txt_option_top;

        public ViewHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            mcv_bg = view.findViewById(R.id.mcv_bg);
            iv_img = view.findViewById(R.id.iv_img);
            txt_option_top = view.findViewById(R.id.txt_option_top);
        }
    }
}
