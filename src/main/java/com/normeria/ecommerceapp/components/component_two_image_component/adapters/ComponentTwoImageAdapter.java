/*
 * Binds each entry of the two-image component's list into a card sized so that two fit across the
 * screen. Each bind works out the image height from half the display width and the height-to-width
 * ratio in the settings. It then loads the image and styles the card from the settings. Taps go to
 * the shared listener with the parent component's position and the row's position. The context
 * must be an Activity, because the display metrics are read through its WindowManager.
 */
package com.normeria.ecommerceapp.components.component_two_image_component.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_two_image_component.bean.ComponentTwoImageComponentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ComponentTwoImageAdapter  extends RecyclerView.Adapter<ComponentTwoImageAdapter.ViewHolder> {

    private Context mContext;
    private ComponentTwoImageComponentBean.TwoImageComponentUISettings twoImageUISettings;
    private ArrayList<ComponentTwoImageComponentBean.TwoImageComponentData.TwoImageComponentList> list;
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    /**
     * The bean must carry two-image settings and data, since both getters are dereferenced here;
     * parentPosition is only passed on with clicks.
     */
    public ComponentTwoImageAdapter(Context mContext, Component bean, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.twoImageUISettings = bean.getTwoImageComponentUISettings();
        this.list = bean.getTwoImageComponentData().getTwoImageComponentLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ComponentTwoImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_two_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ComponentTwoImageAdapter.ViewHolder holder, int position) {
        // The cast throws ClassCastException if the adapter was built with a non-Activity context
        // such as the application context.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Each item gets half the screen width, so two items fill one screen width.
        int width = displaymetrics.widthPixels / 2;
        // The height comes from that column width and the settings ratio: a 1080px screen gives
        // 540, and imageHeight "3" with imageWidth "4" gives 540 * 3 / 4 = 405. Non-numeric
        // strings throw NumberFormatException. An imageWidth of "0" makes the float result
        // infinite, which the int cast clamps to Integer.MAX_VALUE.
        int newWidth = (int) (width * Float.parseFloat(twoImageUISettings.getImageHeight()) / (Float.parseFloat(twoImageUISettings.getImageWidth())));
        // The _24sdp dimension, in pixels, is taken off: with 48px the 405 above becomes 357.
        newWidth = (int) (newWidth - mContext.getResources().getDimension(R.dimen._24sdp));
        // Despite its name, newWidth becomes the image's height. requestLayout is needed so the
        // changed layout params take effect on a recycled view.
        holder.iv_image.getLayoutParams().height = newWidth;
        holder.iv_image.requestLayout();
        Utility.getInstance().setImageResource(holder.iv_image, list.get(position).getImage());
        // Loads the same image again as a Bitmap through the application context. The callback
        // only reads the bitmap's size and logs its width; it does not change the view.
        Glide.with(mContext.getApplicationContext())
                .asBitmap()
                .load(list.get(position).getImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        Log.e("Width","Image width"+imageWidth);
                    }
                });
        Log.e("Width","Screen width"+(displaymetrics.widthPixels /2));
        int originalImageWidth = holder.iv_image.getWidth();
        // Color.parseColor throws IllegalArgumentException on an unreadable colour string, which
        // fails the bind.
        holder.cv_image_container.setCardBackgroundColor(Color.parseColor(twoImageUISettings.getImageViewBackgroundColor()));
        // The shadow colour comes from the app-wide general settings, while border and shadow
        // flags and line width come from this component's settings.
        Utility.getInstance().setCardView(mContext,holder.cv_image_container,twoImageUISettings.getScratchLineWidth() ,
                twoImageUISettings.getIsBorder(),
                twoImageUISettings.getBorderColor(),
                twoImageUISettings.getIsShadow(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor());

        // The position captured here is the one given at bind time.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_TWO_IMAGE_COMPONENT,holder.ll_main, parentPosition, position));
    }
    @Override
    public int getItemCount() {
        // Throws if the JSON lacked the list, since Gson then leaves it null.
        return list.size();
    }

    /**
     * Caches the row's click target, card and image so each bind avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private View layout_two_image;
        private MaterialCardView cv_image_container;
        private ImageView iv_image;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            layout_two_image = itemView.findViewById(R.id.layout_two_image);
            cv_image_container = itemView.findViewById(R.id.cv_image_container);
            iv_image =  itemView.findViewById(R.id.iv_image);
        }
    }
}
