/*
 * Everything is built when Builder.show runs: a root FrameLayout filling the container, and inside
 * it a vertical bubble made of a rounded body holding the content and a triangular tip view placed
 * before or after it. The anchor's position is only known after layout, so a one-time pre-draw
 * listener measures the anchor and the container in window coordinates and then places the bubble
 * and the tip. The constructor reads the builder's anchor, content, container and tip directly, so
 * each must be set before show. dismiss detaches the root and notifies the listener.
 */
package com.normeria.ecommerceapp.utils.tooltip;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A bubble holding a content view, drawn in a container above or below an anchor, with a tip
 * pointing at the anchor's centre. Gravity TOP (1) puts it above the anchor, any other value
 * below. A cancelable tooltip is dismissed by a tap outside the bubble; otherwise such taps reach
 * the views underneath.
 */
public class Tooltip {
    /**
     * Compared with the gravity given to Builder.anchor. The default 0, and any value other than
     * 1, means below.
     */
    private static final int TOP = 1;
    private ViewGroup container;
    private FrameLayout root;
    private Listener listener;

    private Tooltip(Builder builder) {
        Context context = builder.context;
        Tip tip = builder.tip;
        boolean above = builder.gravity == TOP;
        container = builder.container;
        listener = builder.listener;

        root = new FrameLayout(context);
        // Sets root's translationZ to one more than the highest z among the container's current
        // children, so it draws above elevated siblings. For example, children at z 0 and 4 give
        // 5. Views added later are not considered.
        for (int i = 0; i < container.getChildCount(); i++)
            root.setTranslationZ(Math.max(root.getTranslationZ(), container.getChildAt(i).getZ() + 1));
        if (builder.cancelable)
            root.setOnClickListener(v -> dismiss());

        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        // A clickable bubble consumes its own taps, so taps on the bubble never reach the root's
        // dismiss listener.
        bubble.setClickable(true);

        FrameLayout body = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tip.color);
        background.setCornerRadius(tip.radius);
        body.setBackground(background);
        // Clips the content to the rounded outline of the background, so square content does not
        // poke out of the corners.
        body.setClipToOutline(true);
        body.addView(builder.content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Triangle in the tip's own width × height box. When the bubble is above the anchor, the
        // base runs along the top and the point is at the bottom, facing down at the anchor. When
        // it is below, the base is at the bottom and the point at the top.
        Path path = new Path();
        if (above) {
            path.moveTo(0, 0);
            path.lineTo(tip.width, 0);
            path.lineTo(tip.width / 2f, tip.height);
        } else {
            path.moveTo(0, tip.height);
            path.lineTo(tip.width, tip.height);
            path.lineTo(tip.width / 2f, 0);
        }
        path.close();
        // The PathShape uses the same width and height as the tip view, so the path draws at 1:1
        // scale.
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, tip.width, tip.height));
        arrow.getPaint().setColor(tip.color);
        View tipView = new View(context);
        tipView.setBackground(arrow);

        // Tip first when below the anchor and last when above, so the point always sits on the
        // side facing the anchor.
        if (!above)
            bubble.addView(tipView, tip.width, tip.height);
        bubble.addView(body, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (above)
            bubble.addView(tipView, tip.width, tip.height);
        root.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // MATCH_PARENT lets the root, and with it the tap-outside area, cover the whole container.
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View anchor = builder.anchor;
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the placement runs on the first draw only. Returning true
                // lets that frame draw.
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] anchorLocation = new int[2], containerLocation = new int[2];
                anchor.getLocationInWindow(anchorLocation);
                container.getLocationInWindow(containerLocation);
                // The anchor's offset inside the container, taken as the difference of the two
                // window positions.
                float anchorX = anchorLocation[0] - containerLocation[0];
                float anchorY = anchorLocation[1] - containerLocation[1];
                float anchorCentre = anchorX + anchor.getWidth() / 2f;
                // Centres the bubble on the anchor, kept inside the container. For example, with
                // container 720, bubble 300 and anchor centre 650, 650 - 150 = 500 exceeds 720 -
                // 300 = 420, so x = 420. A bubble wider than the container gives a negative
                // minimum, and max turns it into 0.
                float x = Math.max(0, Math.min(anchorCentre - bubble.getWidth() / 2f, container.getWidth() - bubble.getWidth()));
                bubble.setX(x);
                // Above: the bubble's bottom touches the anchor's top. Below: its top touches the
                // anchor's bottom.
                bubble.setY(above ? anchorY - bubble.getHeight() : anchorY + anchor.getHeight());
                // Moves the tip inside the bubble so that its centre stays on the anchor's centre.
                // Continuing the example with a tip 40 wide: 650 - 420 - 20 = 210, so the tip's
                // centre is at 420 + 210 + 20 = 650.
                tipView.setX(anchorCentre - x - tip.width / 2f);
                return true;
            }
        });
    }

    public void dismiss() {
        // A second dismiss, including a tap after dismissal, returns here without calling the
        // listener again.
        if (root.getParent() == null)
            return;
        container.removeView(root);
        if (listener != null)
            listener.onDismissed();
    }

    public interface Listener {
        void onDismissed();
    }

    /**
     * Size and colour of the tip, in pixels; the colour and corner radius also fill the bubble.
     */
    public static class Tip {
        /**
         * width and height size both the tip view and its triangle; color and radius also style
         * the body.
         */
        private final int width, height, color, radius;

        public Tip(int width, int height, int color, int radius) {
            this.width = width;
            this.height = height;
            this.color = color;
            this.radius = radius;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor, content;
        private int gravity;
        private boolean cancelable;
        private ViewGroup container;
        private Tip tip;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor, int gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder into(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new Tooltip and adds it to the container immediately.
         */
        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
