/*
 * Holds the views of one wishlist block inside an outer RecyclerView: a nested list, a frame and a
 * background image, each looked up once when the holder is built. The adapter field is not set
 * here and stays null until other code assigns it.
 */
package com.normeria.ecommerceapp.components.component_wishlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_wishlist.adapters.WishlistAdapter;

public class ComponentViewHolderWishlist extends RecyclerView.ViewHolder {

    public RecyclerView recycler_wishlist;
    public WishlistAdapter adapter_wishlist;
    public ImageView iv_bg;
    public FrameLayout fl_main;

    public ComponentViewHolderWishlist(View itemView) {
        super(itemView);

        recycler_wishlist = itemView.findViewById(R.id.recycler_wishlist);
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
    }

}
