/*
 * Draws a text view on top of a filled circle with a ring around it. Each draw takes the larger of
 * height and width as the diameter and resizes the view to that square. It paints the stroke
 * circle at full radius, then the fill circle at the radius minus strokeWidth, which leaves a ring
 * strokeWidth wide, and then the normal text. Colors stay 0, which is transparent, until their
 * setters are called.
 */
package com.normeria.ecommerceapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {

    /**
     * Ring width in pixels, converted from dp by setStrokeWidth.
     */
    private float strokeWidth;
    int solidColor, strokeColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint bgPaint = new Paint();
        bgPaint.setColor(solidColor);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // With h=40 and w=60, diameter is 60 and radius is 30; a 3px stroke leaves a fill radius
        // of 27.
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        this.setHeight(diameter);
        this.setWidth(diameter);

        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, bgPaint);
        // Called last so the text is painted over both circles.
        super.draw(canvas);
    }

    public void setStrokeWidth(int dp) {
        // Example: 2 dp at density 3.0 gives a 6px ring.
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp * scale;
    }

    public void setStrokeColor(String color) {
        // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException for
        // text it can't parse.
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }
}
