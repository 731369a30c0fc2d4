/*
 * Builds the banner's views once per instance, and the chained setters change those views or the
 * flags that show reads. show attaches the layout at the top of the activity's decor view after
 * first removing any view carrying TAG, which is how a newer banner replaces an older one;
 * clearCurrent does the same removal for other callers. hide detaches only this instance's own
 * layout, whether it runs from a tap or from the delayed timer.
 */
package com.normeria.ecommerceapp.utils.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeria.ecommerceapp.utils.Utility;

/**
 * Banner across the top of the activity, built in code on the window's decor view. It hides
 * after DURATION unless the duration is infinite, or when tapped (the click listener then runs).
 * Only one shows at a time.
 */
public class Alerter {
    /**
     * Milliseconds, as postDelayed in show takes them.
     */
    private static final int DURATION = 3000;
    /**
     * Set as the layout's tag so clearCurrent, and any code that knows the class name, can find
     * the banner with findViewWithTag.
     */
    private static final String TAG = Alerter.class.getName();

    private Activity activity;
    private LinearLayout layout;
    private ImageView icon;
    private TextView title, text;
    private boolean infiniteDuration, vibration;
    private View.OnClickListener onClickListener;

    private Alerter(Activity activity) {
        this.activity = activity;
        // 16 dp in pixels, for example 32 px on a density-2 (xhdpi) screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        // Identifier 0 means the platform has no such resource, and then no status-bar height is
        // added to the top padding.
        int statusBar = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

        layout = new LinearLayout(activity);
        layout.setTag(TAG);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The banner is laid out from the very top of the decor view, so the status-bar height is
        // added to its top padding to keep the text below the bar.
        layout.setPadding(padding, padding + (statusBar > 0 ? activity.getResources().getDimensionPixelSize(statusBar) : 0), padding, padding);
        layout.setBackgroundColor(Color.DKGRAY);
        // The banner is removed before the listener runs, and the listener receives the banner's
        // own layout as its view.
        layout.setOnClickListener(v -> {
            hide();
            if (onClickListener != null)
                onClickListener.onClick(v);
        });

        icon = new ImageView(activity);
        icon.setImageResource(android.R.drawable.ic_dialog_info);
        icon.setPadding(0, 0, padding, 0);
        layout.addView(icon);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        texts.addView(title);
        texts.addView(text);
        layout.addView(texts);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public static void clearCurrent(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Searches the whole decor view tree; only the first tagged view found is removed.
        View current = decorView.findViewWithTag(TAG);
        if (current != null)
            ((ViewGroup) current.getParent()).removeView(current);
    }

    public Alerter setTitle(String title) {
        this.title.setText(title);
        // Empty or null text makes the TextView GONE, so a banner with only a message shows no
        // blank title line.
        this.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alerter setText(String text) {
        this.text.setText(text);
        this.text.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alerter setTitleUiSettings(String fontSize, String textColor, String font) {
        Utility.getInstance().setTextViewUI(title, fontSize, textColor, font);
        return this;
    }

    public Alerter setTextUiSettings(String fontSize, String textColor, String font) {
        Utility.getInstance().setTextViewUI(text, fontSize, textColor, font);
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public Alerter enableInfiniteDuration(boolean infiniteDuration) {
        this.infiniteDuration = infiniteDuration;
        return this;
    }

    public Alerter enableVibration(boolean vibration) {
        this.vibration = vibration;
        return this;
    }

    public Alerter hideIcon() {
        icon.setVisibility(View.GONE);
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public Alerter show() {
        // For a finishing activity nothing is attached, and no timer or vibration starts.
        if (activity.isFinishing())
            return this;
        // This also removes this same layout if it is already attached. Without that, addView
        // would throw, because a view may have only one parent.
        clearCurrent(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The timer is posted on the layout itself. If the banner was already tapped away or
        // replaced, hide finds no parent and does nothing.
        if (!infiniteDuration)
            layout.postDelayed(this::hide, DURATION);
        if (vibration)
            Utility.getInstance().vibrate(activity);
        return this;
    }

    private void hide() {
        // Lets hide be called from both the tap and the timer without failing when the layout is
        // already detached.
        if (layout.getParent() != null)
            ((ViewGroup) layout.getParent()).removeView(layout);
    }
}
