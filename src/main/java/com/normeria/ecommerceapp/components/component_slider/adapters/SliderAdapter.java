/*
 * Adapter that renders one slider component's products as rows inflated from component_row_slider.
 * The constructor takes the slider's UI settings and product list from a Component, and every bind
 * uses both. onBindViewHolder fills each row from its product, then styles the row from those
 * settings. Taps on the row, the cart button and the favourite button are forwarded to the
 * OnRecyclerClickListener. Each tap carries an EnumClicks tag, parentPosition and the item
 * position, so the listener can find both the slider and the product.
 */
package com.normeria.ecommerceapp.components.component_slider.adapters;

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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_slider.beans.ComponentSliderBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The slider's index in the outer list. It is sent with every click so the listener knows
     * which slider the product belongs to.
     */
    private int parentPosition;
    private ComponentSliderBean.ComponentSliderUISetting sliderUISettings;
    private ArrayList<ComponentSliderBean.ComponentSliderData.SliderList> list;
    private OnRecyclerClickListener onClick;

    /**
     * The constructor reads the settings and the list once. Every later bind and getItemCount use
     * these captured references.
     */
    public SliderAdapter(Context mContext, Component products, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.sliderUISettings = products.getComponentSliderUISetting();
        this.list = products.getComponentSliderData().getSliderLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_product_image, list.get(position).getImage());
        holder.txt_product_title.setText(list.get(position).getTitle());
        holder.txt_product_price.setText(list.get(position).getPrice());

        // A non-blank discounted price strikes through the regular price and shows the discount.
        // For example, price "100" with discount "80" shows a struck "100" next to "80".
        if (list.get(position).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(list.get(position).getDiscountedPrice())) {
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txt_product_discount_price.setText(list.get(position).getDiscountedPrice());
            holder.txt_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            // Clearing the flag with AND NOT is required because holders are recycled. Without it,
            // a row that earlier showed a discount would keep its struck-through price.
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() &
                    (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.txt_product_discount_price.setVisibility(View.GONE);
        }



        // Utility decides from the product id and its cart flag. Both branches pass the same
        // colours and differ only in the boolean.
        if (Utility.getInstance().isAddedToCart(list.get(position).getId(), list.get(position).getCartFlag())) {
            Utility.getInstance().setCartIcon(holder.iv_add_to_cart, true, sliderUISettings.getAddToCartIconColor(), sliderUISettings.getDisLikeColor());
        } else {
            Utility.getInstance().setCartIcon(holder.iv_add_to_cart, false, sliderUISettings.getAddToCartIconColor(), sliderUISettings.getDisLikeColor());

        }
        if (Utility.getInstance().isFavourite(list.get(position).getId(), list.get(position).getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(holder.iv_favourite_icon, true, sliderUISettings.getLikeColor(), sliderUISettings.getDisLikeColor());
        } else {
            Utility.getInstance().setFavouriteIcon(holder.iv_favourite_icon, false, sliderUISettings.getLikeColor(), sliderUISettings.getDisLikeColor());
        }
        // Any rating other than "0" is parsed as a float. The bar is hidden for "0" and for a
        // missing or non-numeric rating.
        Float rating = parseRating(list.get(position).getRating());
        // The null check comes first, and it also guarantees that getRating() is non-null before
        // equalsIgnoreCase runs. For example, "4.5" shows 4.5 stars, while "0.0" is not equal to
        // "0" and so shows an empty bar.
        if (rating != null && !list.get(position).getRating().equalsIgnoreCase("0")) {
            holder.rb_product_rating.setRating(rating);
            holder.rb_product_rating.setVisibility(View.VISIBLE);
        } else {
            holder.rb_product_rating.setVisibility(View.GONE);
        }
        // Each lambda captures position at bind time. The cart and like handlers pass the icon
        // view rather than the clicked container v.
        holder.ll_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_SLIDER, v, parentPosition, position));
        holder.rl_add_to_cart.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_SLIDER_CART, holder.iv_add_to_cart, parentPosition, position));
        holder.rl_favourite.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_SLIDER_LIKE, holder.iv_favourite_icon, parentPosition, position));

        // Only "1" applies the _2sdp elevation, the background colour and a stroke colour from the
        // global settings. Any other value only sets elevation to 0. Color.parseColor throws on a
        // malformed colour string, so these settings must hold valid colours such as "#RRGGBB".
        if (sliderUISettings.getIsShadow().equalsIgnoreCase("1")) {
            holder.cv_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            holder.cv_image_container.setCardBackgroundColor(Color.parseColor(sliderUISettings.getImageViewBackgroundColor()));
            holder.cv_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
        } else {
            holder.cv_image_container.setCardElevation(0);

        }
        // Font size, text colour and font for the title, the price and the discount price each
        // come from their own entry in the settings.
        Utility.getInstance().setTextViewUI(holder.txt_product_title, sliderUISettings.getProductName().getFontSize(), sliderUISettings.getProductName().getTextColor(), sliderUISettings.getProductName().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_price, sliderUISettings.getPrice().getFontSize(), sliderUISettings.getPrice().getTextColor(), sliderUISettings.getPrice().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_discount_price, sliderUISettings.getDiscountPrice().getFontSize(), sliderUISettings.getDiscountPrice().getTextColor(), sliderUISettings.getDiscountPrice().getFont());

        // Rating layers: background, secondary progress, progress
        LayerDrawable stars = (LayerDrawable) holder.rb_product_rating.getProgressDrawable();
        // SRC_ATOP paints the colour only where the layer is already drawn, so the star shapes
        // stay intact. Layers 0 and 1 get the unselected colour and layer 2 gets the selected
        // colour.
        stars.getDrawable(0).setColorFilter(Color.parseColor(sliderUISettings.getUnselectedRating()),PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(sliderUISettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.parseColor(sliderUISettings.getSelectedRating()), PorterDuff.Mode.SRC_ATOP);

        // The colours tint the existing circle backgrounds of the favourite and cart buttons. The
        // drawables themselves are not replaced.
        holder.rl_favourite.getBackground().setTint(Color.parseColor(sliderUISettings.getLikeCircleImageColor()));
        holder.rl_add_to_cart.getBackground().setTint(Color.parseColor(sliderUISettings.getAddToCartCircleColor()));
        // INVISIBLE, not GONE, keeps the cart button's space, so the row layout stays the same
        // whether or not the button is shown.
        if (sliderUISettings.getAddToCartFlag().equalsIgnoreCase("1")) {
            holder.rl_add_to_cart.setVisibility(View.VISIBLE);
        } else {
            holder.rl_add_to_cart.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Returns null for a null string or one that Float.parseFloat rejects. parseFloat ignores
     * surrounding whitespace, so " 3.5 " gives 3.5.
     */
    private Float parseRating(String rating) {
        if (rating == null) {
            return null;
        }
        try {
            return Float.parseFloat(rating);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list captured in the constructor.
        return list.size();
    }

    /**
     * ll_main is looked up on the row itself. Every other view is looked up under
     * view_product_list, so the layout must place those ids inside that sub-view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view_product_list;
        private LinearLayout ll_main;
        private MaterialCardView cv_image_container;
        private ImageView iv_product_image, iv_add_to_cart, iv_favourite_icon;
        private TextView txt_product_title, txt_product_price, txt_product_discount_price;
        private RelativeLayout rl_add_to_cart, rl_favourite;
        private RatingBar rb_product_rating;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_main = itemView.findViewById(R.id.ll_main);
            view_product_list = itemView.findViewById(R.id.view_product_list);
            cv_image_container = view_product_list.findViewById(R.id.cv_image_container);
            iv_product_image = view_product_list.findViewById(R.id.iv_product_image);
            rl_add_to_cart = view_product_list.findViewById(R.id.rl_add_to_cart);
            iv_add_to_cart = view_product_list.findViewById(R.id.iv_add_to_cart);
            rl_favourite = view_product_list.findViewById(R.id.rl_favourite);
            iv_favourite_icon = view_product_list.findViewById(R.id.iv_favourite_icon);
            txt_product_title = view_product_list.findViewById(R.id.txt_product_title);
            txt_product_price = view_product_list.findViewById(R.id.txt_product_price);
            txt_product_discount_price = view_product_list.findViewById(R.id.txt_product_discount_price);
            rb_product_rating = view_product_list.findViewById(R.id.rb_product_rating);
        }
    }
}
