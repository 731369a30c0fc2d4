/*
 * Callback for a recycler cell click, carrying the click kind, view and optional span sizes.
 */
package com.normeria.ecommerceapp.interfaces;

import android.view.View;

public interface OnRecyclerClickListener {
    void onRecyclerClick(EnumClicks cellClick, View view, int...spanSize);
}
