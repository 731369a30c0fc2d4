/*
 * Holds references to the views of a product-details card: title, subtitle, rating bar, regular
 * and discounted price, and the additional, tax and loyalty texts. Each is looked up once by id in
 * the constructor so binding code can set them directly.
 */
package com.normeria.ecommerceapp.components.component_product_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ComponentViewHolderProductDetails extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView txt_product_title, txt_product_sub_title,txt_product_price, txt_product_discount_price;
    /**
     * MaterialRatingBar comes from the materialratingbar library and extends the platform
     * RatingBar.
     */
    public MaterialRatingBar rb_product_rating;
    public TextView txt_additional, txt_tax, txt_loyalty;

    public ComponentViewHolderProductDetails(View itemView) {
        super(itemView);

        // An id missing from the inflated layout leaves its field null, and the view holder does
        // not check for this.
        fl_main = itemView.findViewById(R.id.fl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        txt_product_title = itemView.findViewById(R.id.txt_product_title);
        txt_product_sub_title = itemView.findViewById(R.id.txt_product_sub_title);
        rb_product_rating = itemView.findViewById(R.id.rb_product_rating);
        txt_product_price = itemView.findViewById(R.id.txt_product_price);
        txt_product_discount_price = itemView.findViewById(R.id.txt_product_discount_price);
        txt_additional = itemView.findViewById(R.id.txt_additional);
        txt_tax = itemView.findViewById(R.id.txt_tax);
        txt_loyalty = itemView.findViewById(R.id.txt_loyalty);

    }

}
