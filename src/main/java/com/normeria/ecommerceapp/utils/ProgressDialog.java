package com.normeria.ecommerceapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal loader: a spinner the user cannot dismiss. One shows at a time.
 */
public class ProgressDialog {
    private static Dialog dialog;

    public static void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing())
            return;
        // Closes any earlier loader first, so the static field only ever holds the newest one.
        dismissDialog(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    public static void dismissDialog(Activity activity) {
        if (dialog == null)
            return;
        // Dismiss is skipped once the owner is destroyed, but the reference is still dropped so
        // the next show starts fresh.
        if (dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed())
            dialog.dismiss();
        dialog = null;
    }
}
