/*
 * Turns incoming Firebase data messages into tappable system notifications. onMessageReceived
 * picks a target screen from the payload's navigationFlag and type, wraps it in a TaskStackBuilder
 * back stack, and stores the resulting PendingIntent in a field; sendNotification then builds and
 * posts the notification with that PendingIntent. When the payload has a mediaUrl, the image is
 * loaded with Glide on the main thread first and posting happens in the load callback. Messages
 * whose data map is empty are ignored.
 */
package com.normeria.ecommerceapp.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.SubScreenActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.NotificationActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductListActivity;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.Objects;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    /**
     * Intent, stackBuilder and pendingIntent are overwritten on every message, so they hold state
     * only for the message handled most recently.
     */
    private Intent intent;
    private TaskStackBuilder stackBuilder;
    /**
     * Read by the Glide callbacks when they run rather than copied when the load starts, so the
     * value held at that moment is the one used.
     */
    private PendingIntent pendingIntent;
    /**
     * Set to the service itself at construction; every Intent and TaskStackBuilder below is
     * created with it.
     */
    private Context mContext = this;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with only a notification part and an empty data map falls through and posts
        // nothing here.
        if (remoteMessage.getData().size() > 0) {
            Utility.getInstance().showLog("Payload: " + remoteMessage.getData());
            // Only the text 1, in any case, enables type-based routing; every other navigationFlag
            // value opens the dashboard via the else branch.
            if (remoteMessage.getData().get("navigationFlag").equalsIgnoreCase("1")) {
                // A missing type key and unknown types go to the default branch.
                switch (Objects.toString(remoteMessage.getData().get("type"), "")) {
                    default:
                        // Dashboard is the fallback screen; addParentStack adds the parent
                        // activities declared for that activity, so Back from it follows that
                        // chain.
                        intent = new Intent(mContext, DashboardActivity.class);
                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(DashboardActivity.class);
                        stackBuilder.addNextIntent(intent);
                        // FLAG_IMMUTABLE keeps the receiving side from changing the intent, and
                        // apps targeting Android 12 and later must state either mutability flag on
                        // a PendingIntent.
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        break;

                    // Type 1 opens the product list, passing the query from the payload as the url
                    // extra.
                    case "1":
                        intent = new Intent(mContext, ProductListActivity.class);
                        if (remoteMessage.getData().get("customerIdEnable") != null && remoteMessage.getData().get("customerIdEnable").equals("1")) {
                            // Example: query "list?cat=5" with stored CustomerId "42" gives
                            // "list?cat=5&customerId=42"; a stored CustomerId of "0" gives
                            // "list?cat=5&customerId=", an empty value instead of 0.
                            String url = remoteMessage.getData().get("query") + "&customerId=" + (Utility.getInstance().getPreference(mContext, "CustomerId").equals("0") ? "" : Utility.getInstance().getPreference(mContext, "CustomerId"));
                            Log.i("TAGGGG", "onMessageReceived: customer ID =  " + url);
                            intent.putExtra("url", url);
                            // The product extra is set only when customerIdEnable is 1; the else
                            // branch sends the url alone.
                            intent.putExtra("product", "1");
                        } else {
                            intent.putExtra("url", remoteMessage.getData().get("query"));
                            Log.i("TAGGGG in else", "onMessageReceived: customer ID =  " + remoteMessage.getData().get("query"));

                        }

                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(ProductListActivity.class);
                        stackBuilder.addNextIntent(intent);
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        break;

                    case "2":
                        // Type 2 opens product detail; it builds the url the same way as type 1
                        // but never adds the product extra.
                        intent = new Intent(mContext, ProductDetailActivity.class);
                        if (remoteMessage.getData().get("customerIdEnable") != null && remoteMessage.getData().get("customerIdEnable").equals("1")) {
                            String url = remoteMessage.getData().get("query") + "&customerId=" + (Utility.getInstance().getPreference(mContext, "CustomerId").equals("0") ? "" : Utility.getInstance().getPreference(mContext, "CustomerId"));
                            Log.i("TAGGGG", "onMessageReceived: customer ID =  " + url);
                            intent.putExtra("url", url);
                        } else {
                            intent.putExtra("url", remoteMessage.getData().get("query"));
                            Log.i("TAGGGG in else", "onMessageReceived: customer ID =  " + remoteMessage.getData().get("query"));

                        }
                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(ProductDetailActivity.class);
                        stackBuilder.addNextIntent(intent);
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        break;

                    case "3":
                        intent = new Intent(mContext, SubScreenActivity.class);
                        // Type 3 passes both the query as url and the payload title as navTitle to
                        // the sub-screen.
                        intent.putExtra("url", remoteMessage.getData().get("query"));
                        intent.putExtra("navTitle", remoteMessage.getData().get("title"));
                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(SubScreenActivity.class);
                        stackBuilder.addNextIntent(intent);
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        break;

                    case "4":
                        // Type 4 sends the same url and navTitle extras to the web view screen.
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", remoteMessage.getData().get("query"));
                        intent.putExtra("navTitle", remoteMessage.getData().get("title"));
                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(WebViewActivity.class);
                        stackBuilder.addNextIntent(intent);
                        // Like the other branches this one uses FLAG_UPDATE_CURRENT, so a
                        // PendingIntent already matching request code 1 takes the newest extras.
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        break;

                    case "6":
                        // Type 6 opens order details; unlike type 1, the product extra is 1
                        // whether or not the customer id is appended.
                        intent = new Intent(mContext, MyOrderDetailsActivity.class);
                        if (remoteMessage.getData().get("customerIdEnable") != null && remoteMessage.getData().get("customerIdEnable").equals("1")) {
                            String url = remoteMessage.getData().get("query") + "&customerId=" + (Utility.getInstance().getPreference(mContext, "CustomerId").equals("0") ? "" : Utility.getInstance().getPreference(mContext, "CustomerId"));
                            Log.i("TAGGGG", "onMessageReceived: customer ID =  " + url);
                            intent.putExtra("url", url);
                            intent.putExtra("product", "1");
                        } else {
                            intent.putExtra("url", remoteMessage.getData().get("query"));
                            intent.putExtra("product", "1");

                            Log.i("TAGGGG in else", "onMessageReceived: customer ID =  " + remoteMessage.getData().get("query"));

                        }
                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(MyOrderDetailsActivity.class);
                        stackBuilder.addNextIntent(intent);
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        break;

                    case "0":
                        // Type 0 opens the notification list with no extras, so nothing from the
                        // payload reaches that screen.
                        intent = new Intent(mContext, NotificationActivity.class);
                        stackBuilder = TaskStackBuilder.create(mContext);
                        stackBuilder.addParentStack(NotificationActivity.class);
                        stackBuilder.addNextIntent(intent);
                        pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        break;

                }
            } else {
                // Same dashboard intent as the switch default.
                intent = new Intent(mContext, DashboardActivity.class);
                stackBuilder = TaskStackBuilder.create(mContext);
                stackBuilder.addParentStack(DashboardActivity.class);
                stackBuilder.addNextIntent(intent);
                pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            // With a mediaUrl, posting is put off until the bitmap load ends; a failed load posts
            // the notification without the image.
            if (!Utility.getInstance().isBlankString(remoteMessage.getData().get("mediaUrl"))) {

                //show notification along with image using Glide

                Handler dialogHandler = new Handler(Looper.getMainLooper());
                // onMessageReceived runs off the main thread, and Glide's into(target) must be
                // called on the main thread, hence the post to the main looper; the request uses
                // the application context from ApplicationDetails rather than the service.
                dialogHandler.post(() -> Glide.with(ApplicationDetails.getInstance().getContext()).asBitmap().load(remoteMessage.getData().get("mediaUrl")).into(new CustomTarget<Bitmap>() {
                    // Nothing keeps a reference to the bitmap, so there is nothing to release when
                    // Glide clears the load.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), null, pendingIntent);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The loaded bitmap is shown as a big picture; the title and body are read
                        // again from the message at this point.
                        sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), resource, pendingIntent);
                    }
                }));
            } else {
                // No mediaUrl (blank per isBlankString), so the notification is posted at once, on
                // the calling thread.
                sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), null, pendingIntent);
            }

        }
    }

    /**
     * Builds one notification from title, body, an optional bitmap and the tap PendingIntent, and
     * posts it through NotificationManager; a null image leaves the default text style.
     */
    private void sendNotification(String messageTitle, String messageBody, Bitmap image, PendingIntent pendingIntent) {
        // The channel id is the text of the app_name resource, so changing that string moves
        // notifications to a different channel id.
        String channelId = getString(R.string.app_name);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The launcher icon is decoded on every call and used as the large icon, also when a big
        // picture is present.
        Bitmap largeBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        int notificationImportance = Build.VERSION.SDK_INT;
        NotificationCompat.Builder notificationBuilder;

        // DEFAULT_ALL turns on default sound, vibration and lights, PRIORITY_MAX sets priority for
        // devices without channels, and setAutoCancel removes the notification once tapped.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(largeBitmap)
                .setTicker(messageTitle)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);


        // BigPictureStyle is applied only for a loaded bitmap; the expanded view then shows that
        // image.
        if (image != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }
        Notification notification = notificationBuilder.build();
        // The id comes from generateUniqueId; posting with an id already in use replaces that
        // notification instead of adding one.
        notificationManager.notify(Utility.getInstance().generateUniqueId(), notification);
    }

}
