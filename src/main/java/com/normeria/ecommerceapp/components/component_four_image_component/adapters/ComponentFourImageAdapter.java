/*
 * Feeds a RecyclerView with image tiles taken from one Component's four-image data. The
 * constructor pulls the settings and entry list out of the component once. Each bind then draws
 * one entry using those shared settings plus the global shadow color from Constants. It also wires
 * a click that reports both the component's position in the outer list and the tile's own position
 * to one OnRecyclerClickListener.
 */
package com.normeria.ecommerceapp.components.component_four_image_component.adapters;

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
import com.normeria.ecommerceapp.components.component_four_image_component.bean.ComponentFourImageComponentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ComponentFourImageAdapter extends RecyclerView.Adapter<ComponentFourImageAdapter.ViewHolder> {
    private int height1;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context, and with attachToRoot false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_four_image_row_component, parent, false));
    }

    private Context mContext;
    private ArrayList<ComponentFourImageComponentBean.FourImageComponentData.FourImageComponentList> list;
    private ComponentFourImageComponentBean.FourImageComponentUISettings fourImageUISettings;
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    /**
     * component must already carry four-image settings and data with a non-null list: the getters
     * are called here, and getItemCount calls size on the list.
     */
    public ComponentFourImageAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick, int height1) {
        this.mContext = mContext;
        this.fourImageUISettings = component.getFourImageComponentUISettings();
        // The getter returns the bean's own ArrayList, so this adapter reads the same list object,
        // not a copy.
        this.list = component.getFourImageComponentData().getFourImageComponentLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
        this.height1 = height1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind resets every view because holders are recycled between entries; state left
        // over from an earlier entry would otherwise show.
        Utility.getInstance().setImageResource(holder.iv_image, list.get(position).getImage());
        holder.txt_image_title.setText(list.get(position).getTitle());
        Utility.getInstance().setTextViewUI(holder.txt_image_title, fourImageUISettings.getProductName().getFontSize(), fourImageUISettings.getProductName().getTextColor(), fourImageUISettings.getProductName().getFont());
        // Color.parseColor throws on null or on a string it cannot read, so
        // imageViewBackgroundColor must be a color such as #FFFFFF.
        holder.cv_image_container.setCardBackgroundColor(Color.parseColor(fourImageUISettings.getImageViewBackgroundColor()));
        // Width, border flag, border color and shadow flag go in as strings straight from the
        // settings; only the shadow color comes from the app-wide general settings.
        Utility.getInstance()
                .setCardView(mContext, holder.cv_image_container, fourImageUISettings.getScratchLineWidth(), fourImageUISettings.getIsBorder(), fourImageUISettings.getBorderColor(), fourImageUISettings.getIsShadow(), Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor());
        // The listener is replaced on each bind, and the lambda captures this bind's position.
        // With parentPosition 2 and position 3, the listener receives
        // COMPONENT_FOUR_IMAGE_COMPONENT, ll_main, 2, 3.
        holder.ll_main.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.COMPONENT_FOUR_IMAGE_COMPONENT, holder.ll_main, parentPosition, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private TextView txt_image_title;
        private LinearLayout ll_inner_main;
        private LinearLayout ll_main;
        private MaterialCardView cv_image_container;
        private View layout_four_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_inner_main = itemView.findViewById(R.id.ll_inner_main);
            ll_main = itemView.findViewById(R.id.ll_main);
            layout_four_image = itemView.findViewById(R.id.view_image_list);
            cv_image_container = itemView.findViewById(R.id.cv_image_container);
            iv_image = itemView.findViewById(R.id.iv_image);
            txt_image_title = itemView.findViewById(R.id.txt_image_title);
        }
    }
}
