/*
 * Keeps a zoom level and an image matrix in step. fitImage sets both to the fitted, centred state
 * whenever the drawable or the view size changes, and the two detectors fed by onTouchEvent change
 * them after that. Pinch and double tap go through zoom, which clamps the level and scales the
 * matrix about the touch point, while drags translate the matrix only when zoomed. Each change
 * ends in applyMatrix, which corrects the translation before handing the matrix to the view, so a
 * refit throws away any zoom and pan.
 */
package com.normeria.ecommerceapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image and zooms it by pinch (up to MAX_SCALE) or double tap, and pans it
 * while zoomed. While zoomed it keeps the touches from a parent pager.
 */
public class TouchImageView extends ImageView {
    /**
     * DOUBLE_TAP_SCALE is the level a double tap jumps to from the fitted size.
     */
    private static final float MAX_SCALE = 4f, DOUBLE_TAP_SCALE = 2.5f;
    private Matrix matrix;
    /**
     * Zoom relative to the fitted image, not to the drawable's own size: 1 means exactly the fit
     * made by fitImage. zoom derives every matrix step from it, so it must always match the
     * matrix.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        // Only the MATRIX scale type makes the view draw with the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between the two levels. Any zoom above 1 goes back to 1, and otherwise
                // the level goes to 2.5. Passing target / scale as the factor lands zoom exactly
                // on the target: at scale 2 the factor is 0.5, and 2 × 0.5 = 1.
                zoom((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size the image must stay centred, so drags are ignored. The
                // distances are the old position minus the new one, so they are negated to move
                // the image with the finger.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout getWidth() is 0 and fitImage returns early, so for a drawable set before
        // layout the first real fit happens here.
        fitImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The parent is kept from intercepting while zoomed, so drags pan the image. It is also
        // kept out while more than one finger is down, so a pinch that starts at 1x is not taken
        // as a swipe. At 1x with one finger the parent may take the gesture.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        return true;
    }

    private void fitImage() {
        // Runs from the super constructor too, before matrix exists.
        Drawable drawable = getDrawable();
        // A drawable with no intrinsic size, such as a plain colour, reports -1 and would give an
        // empty source rectangle.
        if (matrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;
        scale = 1f;
        // CENTER scales uniformly so the whole image fits, then centres it. For example, a
        // 1000×500 image in a 500×500 view is scaled by 0.5 to 500×250 and shifted 125 px down.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        // The level is clamped to [1, MAX_SCALE] first, and the matrix is scaled by the ratio
        // actually reached, so a pinch stops at the limit. For example, scale 3.5 with factor 1.5
        // gives target 4, and the matrix scales by 4 / 3.5 ≈ 1.143 about the focus.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        applyMatrix();
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and otherwise keeps its
     * edges from moving inside the view.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's bounds through the current matrix to get where the image sits in
            // view pixels. The correction is then added with postTranslate on top of the existing
            // transform.
            matrix.mapRect(rect);
            matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    /**
     * Shift needed on one axis. An image no larger than the view is centred: start 10, end 310,
     * size 500 gives 100 - 10 = 90. A larger image is pulled back only when an edge has come
     * inside the view: start 30 gives -30, and end 470 of size 500 gives +30.
     */
    private static float offset(float start, float end, float size) {
        if (end - start <= size)
            return (size - (end - start)) / 2 - start;
        if (start > 0)
            return -start;
        if (end < size)
            return size - end;
        return 0;
    }
}
