/*
 * Holds the views of the notification component row: its frame, its background image and the
 * nested RecyclerView that lists the notifications.
 */
package com.normeria.ecommerceapp.components.component_notification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_notification.adapters.NotificationAdapter;

public class ComponentViewHolderNotification extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public RecyclerView recycler_notification;
    /**
     * Not set by the constructor, so it stays null until other code assigns an adapter to it.
     */
    public NotificationAdapter notificationAdapter;


    public ComponentViewHolderNotification(@NonNull View itemView) {
        super(itemView);


        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        recycler_notification = itemView.findViewById(R.id.recycler_notification);


    }


}
