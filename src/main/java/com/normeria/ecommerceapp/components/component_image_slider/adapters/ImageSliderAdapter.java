/*
 * Shows one image card for each entry in a component's slider list, inside an inner RecyclerView.
 * Each bind first sizes the image from the configured width and height in dp, then sets the image
 * and title. After that it styles the title label and the card, including a background color and a
 * border and shadow that use the global shadow color. Taps go to a single listener tagged
 * COMPONENT_IMAGE_SLIDER, with the outer row position and the item position.
 */
package com.normeria.ecommerceapp.components.component_image_slider.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.normeria.ecommerceapp.components.component_image_slider.beans.ComponentImageSliderBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentImageSliderBean.ImageSliderComponentData.ImageSliderList> list;
    private ComponentImageSliderBean.ImageSliderComponentUISettings imageSliderUISettings;
    private OnRecyclerClickListener onClick;
    private int parentPosition;

    /**
     * The slider list and UI settings are read once here. Every bind depends on them being
     * non-null, and getItemCount depends on the list.
     */
    public ImageSliderAdapter(Context context, Component component, int parentPos, OnRecyclerClickListener listener) {
        this.mContext = context;
        this.imageSliderUISettings = component.getComponentImageSliderUISetting();
        this.list = component.getComponentImageSliderData().getSliderLists();
        this.parentPosition = parentPos;
        this.onClick = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_image_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //Set Image Width & Height
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The configured size is in dp and is converted to pixels with the screen density, then
        // truncated by the int cast. For example, a width of "120" on a density-2.0 screen gives
        // 240 px. A non-numeric string throws NumberFormatException, and a null string throws as
        // well.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(imageSliderUISettings.getImageWidth()), metrics);
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(imageSliderUISettings.getImageHeight()), metrics);
        // The existing layout params are changed in place. requestLayout is needed so the new size
        // takes effect on a recycled view that has already been laid out.
        holder.iv_image.getLayoutParams().width = w;
        holder.iv_image.getLayoutParams().height = h;
        holder.iv_image.requestLayout();

        /*
         * Set Components Data
         * */
        Utility.getInstance().setImageResource(holder.iv_image, list.get(position).getImage());
        holder.txt_image_title.setText(list.get(position).getTitle());

        /*
         * Set Component UI Settings
         * */
        Utility.getInstance().setTextViewUI(holder.txt_image_title, imageSliderUISettings.getProductName().getFontSize(),
                imageSliderUISettings.getProductName().getTextColor(), imageSliderUISettings.getProductName().getFont());
        // Gravity is forced to center after setTextViewUI, so the centering stays in place
        // whatever that call sets.
        holder.txt_image_title.setGravity(Gravity.CENTER);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A malformed or null
        // value throws, and the bind fails.
        holder.cv_image_container.setCardBackgroundColor(Color.parseColor(imageSliderUISettings.getImageViewBackgroundColor()));
        // This call runs after the card background is set, so the border and shadow are applied on
        // top of the configured color.
        Utility.getInstance().setCardView(mContext, holder.cv_image_container,
                imageSliderUISettings.getScratchLineWidth(),
                imageSliderUISettings.getIsBorder(),
                imageSliderUISettings.getBorderColor(),
                imageSliderUISettings.getIsShadow(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor());

        /*
         * Set Click Event
         * */
        holder.ll_main.setOnClickListener(v -> {
            // holder.ll_main is the view the listener is attached to, so it is the same view as v.
            // The captured position is the index at bind time.
            onClick.onRecyclerClick(EnumClicks.COMPONENT_IMAGE_SLIDER, holder.ll_main, parentPosition, position);
        });

        // The same product-name styling as above is applied again as the last step of the bind.
        Utility.getInstance().setTextViewUI(holder.txt_image_title, imageSliderUISettings.getProductName().getFontSize(),
                imageSliderUISettings.getProductName().getTextColor(), imageSliderUISettings.getProductName().getFont());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored slider list, so a null list from the data
        // throws here.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_main;
        private View view_image_list;
        private MaterialCardView cv_image_container;
        private ImageView iv_image;
        private TextView txt_image_title;

        public ViewHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            view_image_list = view.findViewById(R.id.view_image_list);
            cv_image_container = view.findViewById(R.id.cv_image_container);
            iv_image = view.findViewById(R.id.iv_image);
            txt_image_title = view.findViewById(R.id.txt_image_title);
        }
    }

}
