/*
 * Caches the views of a four-product grid card for a RecyclerView: a background, a title, a
 * call-to-action button, and four quadrants (top-left, top-right, bottom-left, bottom-right). Each
 * quadrant is an included product tile with the same child ids: image card, product image,
 * add-to-cart and favourite buttons with their icons, title, price, discount price and rating. The
 * constructor finds each quadrant container in the root view first. It then looks up that tile's
 * children inside the container, so that each set of fields points at its own quadrant. Binding
 * code can then fill all four products without further lookups.
 */
package com.normeria.ecommerceapp.components.component_four_component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;

public class ComponentViewHolderFourComponent extends RecyclerView.ViewHolder {

    /**
     * Card-level views that are shared by the whole grid rather than belonging to one quadrant.
     */
    public FrameLayout fl_main;
    public ImageView iv_bg;
    public TextView tv_title;
    public MaterialButton btn_cta;
    /**
     * Root of the top-left tile. The nine fields after it are that tile's children, and the other
     * three quadrants repeat the same pattern.
     */
    public View layout_top_left;
    public MaterialCardView cv_top_left_image_container;
    public ImageView iv_top_left_product_image;
    /**
     * The add-to-cart and favourite buttons each pair a RelativeLayout, which acts as the touch
     * target or background, with an ImageView for the icon.
     */
    public RelativeLayout rl_top_left_add_to_cart;
    public ImageView iv_top_left_add_to_cart;
    public RelativeLayout rl_top_left_favourite;
    public ImageView iv_top_left_favourite_icon;
    public TextView txt_top_left_product_title;
    public TextView txt_top_left_product_price;
    /**
     * Each tile has two price views, one for the regular price and one for the discount price, so
     * both can be shown.
     */
    public TextView txt_top_left_product_discount_price;
    public RatingBar rb_top_left_product_rating;
    public View layout_top_right;
    public MaterialCardView cv_top_right_image_container;
    public ImageView iv_top_right_product_image;
    public RelativeLayout rl_top_right_add_to_cart;
    public ImageView iv_top_right_add_to_cart;
    public RelativeLayout rl_top_right_favourite;
    public ImageView iv_top_right_favourite_icon;
    public TextView txt_top_right_product_title;
    public TextView txt_top_right_product_price;
    public TextView txt_top_right_product_discount_price;
    public RatingBar rb_top_right_product_rating;
    public View layout_bottom_left;
    public MaterialCardView cv_bottom_left_image_container;
    public ImageView iv_bottom_left_product_image;
    public RelativeLayout rl_bottom_left_add_to_cart;
    public ImageView iv_bottom_left_add_to_cart;
    public RelativeLayout rl_bottom_left_favourite;
    public ImageView iv_bottom_left_favourite_icon;
    public TextView txt_bottom_left_product_title;
    public TextView txt_bottom_left_product_price;
    public TextView txt_bottom_left_product_discount_price;
    public RatingBar rb_bottom_left_product_rating;
    public View layout_bottom_right;
    public MaterialCardView cv_bottom_right_image_container;
    public ImageView iv_bottom_right_product_image;
    public RelativeLayout rl_bottom_right_add_to_cart;
    public ImageView iv_bottom_right_add_to_cart;
    public RelativeLayout rl_bottom_right_favourite;
    public ImageView iv_bottom_right_favourite_icon;
    public TextView txt_bottom_right_product_title;
    public TextView txt_bottom_right_product_price;
    public TextView txt_bottom_right_product_discount_price;
    public RatingBar rb_bottom_right_product_rating;

    /**
     * All lookups run once here; the quadrant fields hold direct references afterwards.
     */
    public ComponentViewHolderFourComponent(@NonNull View view) {
        super(view);


        fl_main = view.findViewById(R.id.fl_main);
        iv_bg = view.findViewById(R.id.iv_bg);
        tv_title = view.findViewById(R.id.tv_title);
        btn_cta = view.findViewById(R.id.btn_cta);
        // Each quadrant container must be assigned before its children are looked up. If the
        // layout lacks this id, the field is null and the next line throws a NullPointerException.
        layout_top_left = view.findViewById(R.id.layout_top_left);
        // The search is scoped to the quadrant because all four tiles share ids such as
        // cv_image_container. Calling view.findViewById would return the first match in the tree,
        // so every quadrant field would point at the same tile.
        cv_top_left_image_container = layout_top_left.findViewById(R.id.cv_image_container);
        iv_top_left_product_image = layout_top_left.findViewById(R.id.iv_product_image);
        rl_top_left_add_to_cart = layout_top_left.findViewById(R.id.rl_add_to_cart);
        iv_top_left_add_to_cart = layout_top_left.findViewById(R.id.iv_add_to_cart);
        rl_top_left_favourite = layout_top_left.findViewById(R.id.rl_favourite);
        iv_top_left_favourite_icon = layout_top_left.findViewById(R.id.iv_favourite_icon);
        txt_top_left_product_title = layout_top_left.findViewById(R.id.txt_product_title);
        txt_top_left_product_price = layout_top_left.findViewById(R.id.txt_product_price);
        txt_top_left_product_discount_price = layout_top_left.findViewById(R.id.txt_product_discount_price);
        rb_top_left_product_rating = layout_top_left.findViewById(R.id.rb_product_rating);
        // The same scoped lookup applied to the top-right tile.
        layout_top_right = view.findViewById(R.id.layout_top_right);
        cv_top_right_image_container = layout_top_right.findViewById(R.id.cv_image_container);
        iv_top_right_product_image = layout_top_right.findViewById(R.id.iv_product_image);
        rl_top_right_add_to_cart = layout_top_right.findViewById(R.id.rl_add_to_cart);
        iv_top_right_add_to_cart = layout_top_right.findViewById(R.id.iv_add_to_cart);
        rl_top_right_favourite = layout_top_right.findViewById(R.id.rl_favourite);
        iv_top_right_favourite_icon = layout_top_right.findViewById(R.id.iv_favourite_icon);
        txt_top_right_product_title = layout_top_right.findViewById(R.id.txt_product_title);
        txt_top_right_product_price = layout_top_right.findViewById(R.id.txt_product_price);
        txt_top_right_product_discount_price = layout_top_right.findViewById(R.id.txt_product_discount_price);
        rb_top_right_product_rating = layout_top_right.findViewById(R.id.rb_product_rating);
        // The same scoped lookup applied to the bottom-left tile.
        layout_bottom_left = view.findViewById(R.id.layout_bottom_left);
        cv_bottom_left_image_container = layout_bottom_left.findViewById(R.id.cv_image_container);
        iv_bottom_left_product_image = layout_bottom_left.findViewById(R.id.iv_product_image);
        rl_bottom_left_add_to_cart = layout_bottom_left.findViewById(R.id.rl_add_to_cart);
        iv_bottom_left_add_to_cart = layout_bottom_left.findViewById(R.id.iv_add_to_cart);
        rl_bottom_left_favourite = layout_bottom_left.findViewById(R.id.rl_favourite);
        iv_bottom_left_favourite_icon = layout_bottom_left.findViewById(R.id.iv_favourite_icon);
        txt_bottom_left_product_title = layout_bottom_left.findViewById(R.id.txt_product_title);
        txt_bottom_left_product_price = layout_bottom_left.findViewById(R.id.txt_product_price);
        txt_bottom_left_product_discount_price = layout_bottom_left.findViewById(R.id.txt_product_discount_price);
        rb_bottom_left_product_rating = layout_bottom_left.findViewById(R.id.rb_product_rating);
        // The same scoped lookup applied to the bottom-right tile.
        layout_bottom_right = view.findViewById(R.id.layout_bottom_right);
        cv_bottom_right_image_container = layout_bottom_right.findViewById(R.id.cv_image_container);
        iv_bottom_right_product_image = layout_bottom_right.findViewById(R.id.iv_product_image);
        rl_bottom_right_add_to_cart = layout_bottom_right.findViewById(R.id.rl_add_to_cart);
        iv_bottom_right_add_to_cart = layout_bottom_right.findViewById(R.id.iv_add_to_cart);
        rl_bottom_right_favourite = layout_bottom_right.findViewById(R.id.rl_favourite);
        iv_bottom_right_favourite_icon = layout_bottom_right.findViewById(R.id.iv_favourite_icon);
        txt_bottom_right_product_title = layout_bottom_right.findViewById(R.id.txt_product_title);
        txt_bottom_right_product_price = layout_bottom_right.findViewById(R.id.txt_product_price);
        txt_bottom_right_product_discount_price = layout_bottom_right.findViewById(R.id.txt_product_discount_price);
        rb_bottom_right_product_rating = layout_bottom_right.findViewById(R.id.rb_product_rating);



    }
}
