/*
 * Shows the similar products of one outer row as product cards. Each card has an image, a title, a
 * price, an optional discounted price, a favourite icon and a star rating. The list and the UI
 * settings both come from one SimilarProducts bean passed to the constructor, so no setter call is
 * needed before binding. Taps on a card or on its favourite circle reach the listener with
 * parentPosition and the item position, so it can find both the outer row and the product. The
 * card border color comes from the app-wide general settings in Constants.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_image.beans.ComponentProductImageBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class SimilarProductsAdapter extends RecyclerView.Adapter<SimilarProductsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentProductImageBean.SimilarProducts.SimilarProductsData.SimilarProductList> list;
    /**
     * The index of the enclosing row in the outer list, fixed at construction and sent with every
     * click.
     */
    private int parentPosition;

    private OnRecyclerClickListener onClick;
    private ComponentProductImageBean.SimilarProducts.SimilarProductsUISettings uiSettings;

    /**
     * The settings and the product list are taken from the bean once, so a later change to the
     * bean's list object does not reach this adapter.
     */
    public SimilarProductsAdapter(Context mContext, ComponentProductImageBean.SimilarProducts similarProductList, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = similarProductList.getSimilarProductsUISettings();
        this.list = similarProductList.getSimilarProductsData().getSimilarProductLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_slider, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_product_image, list.get(position).getImage());
        holder.txt_product_title.setText(list.get(position).getTitle());
        holder.txt_product_price.setText(list.get(position).getPrice());
        // A discount counts only when the string is non-null and not blank by
        // Utility.isBlankString. With price "40" and discounted price "30", "40" is shown struck
        // through and "30" appears beside it.
        if (list.get(position).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(list.get(position).getDiscountedPrice())) {
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txt_product_discount_price.setText(list.get(position).getDiscountedPrice());
            holder.txt_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            // The strike-through flag is cleared with a bitwise AND of its complement because a
            // reused holder may still carry it from an earlier discounted item.
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.txt_product_discount_price.setVisibility(View.GONE);
        }
        // The favourite state comes from Utility.isFavourite, given the product id and its like
        // flag. The icon then gets the like or dislike color.
        if (Utility.getInstance().isFavourite(list.get(position).getId(), list.get(position).getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(holder.iv_favourite_icon, true, uiSettings.getLikeColor(), uiSettings.getDisLikeColor());
        } else {
            Utility.getInstance().setFavouriteIcon(holder.iv_favourite_icon, false, uiSettings.getLikeColor(), uiSettings.getDisLikeColor());
        }
        // Only the exact string "0" hides the rating bar. "3.5" shows 3.5 stars, "0.0" shows the
        // bar with no stars filled, and a non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        if (!list.get(position).getRating().equalsIgnoreCase("0")) {
            holder.rb_product_rating.setVisibility(View.VISIBLE);
            holder.rb_product_rating.setRating(Float.parseFloat(list.get(position).getRating()));
        } else {
            holder.rb_product_rating.setVisibility(View.GONE);
        }
        //Click
        holder.ll_main.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.SIMILAR_PRODUCT, view, parentPosition, position));
        // The favourite icon is passed as the view instead of the tapped circle, so the listener
        // can redraw the icon directly. A card tap sends SIMILAR_PRODUCT with the same two
        // positions.
        holder.rl_favourite.setOnClickListener(view -> onClick.onRecyclerClick(EnumClicks.SIMILAR_PRODUCT_LIKE, holder.iv_favourite_icon, parentPosition, position));
        // With shadow "1", the image card gets a 2sdp elevation, its background color and a stroke
        // color from the general settings. In the other case only the elevation is reset to zero.
        if (uiSettings.getIsShadow().equalsIgnoreCase("1")) {
            holder.cv_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            holder.cv_image_container.setCardBackgroundColor(Color.parseColor(uiSettings.getImageViewBackgroundColor()));
            holder.cv_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
        } else {
            holder.cv_image_container.setCardElevation(0);
        }
        Utility.getInstance().setTextViewUI(holder.txt_product_title, uiSettings.getProductName().getFontSize(), uiSettings.getProductName().getTextColor(), uiSettings.getProductName().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_price, uiSettings.getPrice().getFontSize(), uiSettings.getPrice().getTextColor(), uiSettings.getPrice().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_discount_price, uiSettings.getDiscountPrice().getFontSize(), uiSettings.getDiscountPrice().getTextColor(), uiSettings.getDiscountPrice().getFont());

        // The cast assumes the rating bar's progress drawable is a LayerDrawable with at least
        // three layers.
        LayerDrawable progressDrawable = (LayerDrawable) holder.rb_product_rating.getProgressDrawable();
        // Layers 0 and 1 are the background and secondary progress, and both take the unselected
        // color. Only layer 2, the filled stars, shows the selected color.
        progressDrawable.getDrawable(0).setColorFilter(Color.parseColor(uiSettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        progressDrawable.getDrawable(1).setColorFilter(Color.parseColor(uiSettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        progressDrawable.getDrawable(2).setColorFilter(Color.parseColor(uiSettings.getSelectedRating()), PorterDuff.Mode.SRC_ATOP);

        // The favourite circle's background is tinted, so the drawable's shape stays and only its
        // color changes.
        holder.rl_favourite.getBackground().setTint(Color.parseColor(uiSettings.getLikeCircleImageColor()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card root that takes the main product click.
         */
        private LinearLayout ll_main;
        private View view_product_list;
        private MaterialCardView cv_image_container;
        private ImageView iv_product_image;
        private RelativeLayout rl_favourite;
        private ImageView iv_favourite_icon;
        private TextView txt_product_title;
        private TextView txt_product_price, txt_product_discount_price;
        private RatingBar rb_product_rating;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            view_product_list = itemView.findViewById(R.id.view_product_list);
            // The card's inner views are looked up under view_product_list, not directly under
            // itemView.
            cv_image_container = view_product_list.findViewById(R.id.cv_image_container);
            iv_product_image = view_product_list.findViewById(R.id.iv_product_image);
            rl_favourite = view_product_list.findViewById(R.id.rl_favourite);
            iv_favourite_icon = view_product_list.findViewById(R.id.iv_favourite_icon);
            txt_product_title = view_product_list.findViewById(R.id.txt_product_title);
            txt_product_price = view_product_list.findViewById(R.id.txt_product_price);
            txt_product_discount_price = view_product_list.findViewById(R.id.txt_product_discount_price);
            rb_product_rating = view_product_list.findViewById(R.id.rb_product_rating);
        }
    }
}
