/*
 * Lists notifications in a nested RecyclerView, one row per NotificationItem, styled from a single
 * NotificationUISettings object shared by all rows. The item list comes through the constructor,
 * but the settings arrive through setGeneralUISettings. That call must come before the first bind,
 * because onBindViewHolder reads the settings for every row. Binding fills in the texts, shows or
 * hides an optional sized image, applies background, shadow and fonts, and forwards row taps to
 * the OnRecyclerClickListener with the parent and row positions.
 */
package com.normeria.ecommerceapp.components.component_notification.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_notification.beans.ComponentNotificationBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentNotificationBean.NotificationData.NotificationItem> list;
    private ComponentNotificationBean.NotificationUISettings generalUISettings;
    private OnRecyclerClickListener onClick;

    /**
     * Precondition for binding: onBindViewHolder dereferences these settings on every row, so they
     * have to be set first.
     */
    public void setGeneralUISettings(ComponentNotificationBean.NotificationUISettings generalUISettings) {
        this.generalUISettings = generalUISettings;
    }

    /**
     * Index of the enclosing component in the outer list, passed unchanged with each click.
     */
    private int parentPosition;

    public NotificationAdapter(Context context, ArrayList<ComponentNotificationBean.NotificationData.NotificationItem> list, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = context;
        this.list = list;
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_notification, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ComponentNotificationBean.NotificationData.NotificationItem item = list.get(position);

        // The icon comes from the shared settings, so every row shows the same one; only the texts
        // and the optional image vary per item.
        Utility.getInstance().setImageResource(holder.iv_notification_icon, generalUISettings.getNotificationIcon());
        holder.txt_notification_title.setText(item.getTitleText());
        holder.txt_notification_desc.setText(item.getSubTitleText());
        holder.txt_notification_time.setText(item.getTime());

        // The image view is sized and shown only when the item has a non-blank image. Otherwise it
        // is set to GONE, which also hides an image a recycled holder still shows from its
        // previous item.
        if (!Utility.getInstance().isBlankString(item.getImage())) {
            // The height is derived from the item's image height and width. requestLayout makes
            // the changed layout params take effect.
            holder.iv_single_image.getLayoutParams().height = Utility.getInstance().calculateImageViewHeight(mContext, item.getImageHeight(), item.getImageWidth());
            holder.iv_single_image.requestLayout();
            Utility.getInstance().setImageResource(holder.iv_single_image, item.getImage());
            holder.iv_single_image.setVisibility(View.VISIBLE);
        } else
            holder.iv_single_image.setVisibility(View.GONE);

        holder.fl_main.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.COMPONENT_NOTIFICATION, view, this.parentPosition, position));
        // backgroundMediaData is used here as a colour string, so it must be parseable by
        // Color.parseColor.
        holder.fl_main.setBackgroundColor(Color.parseColor(generalUISettings.getBackgroundMediaData()));

        // isShadow is compared as a string, ignoring case. "1" gives an elevation of the _4sdp
        // dimension. Anything else, such as "0", resets it to 0, so a recycled row does not keep
        // an earlier shadow.
        if (generalUISettings.getIsShadow().equalsIgnoreCase("1"))
            holder.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        else holder.fl_main.setElevation(0);

        Utility.getInstance().setTextViewUI(holder.txt_notification_title,
                generalUISettings.getTitle().getFontSize(),
                generalUISettings.getTitle().getTextColor(),
                generalUISettings.getTitle().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_notification_desc,
                generalUISettings.getDescription().getFontSize(),
                generalUISettings.getDescription().getTextColor(),
                generalUISettings.getDescription().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_notification_time,
                generalUISettings.getTime().getFontSize(),
                generalUISettings.getTime().getTextColor(),
                generalUISettings.getTime().getFont());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are private, but the enclosing adapter can still read them directly, as Java
     * allows for members of a nested class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout fl_main;
        private ImageView iv_notification_icon;
        private TextView txt_notification_title;
        private TextView txt_notification_desc;
        private TextView txt_notification_time;
        private ImageView iv_single_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            fl_main = itemView.findViewById(R.id.fl_main);
            iv_notification_icon = itemView.findViewById(R.id.iv_notification_icon);
            txt_notification_title = itemView.findViewById(R.id.txt_notification_title);
            txt_notification_desc = itemView.findViewById(R.id.txt_notification_desc);
            txt_notification_time = itemView.findViewById(R.id.txt_notification_time);
            iv_single_image = itemView.findViewById(R.id.iv_single_image);
        }
    }
}
