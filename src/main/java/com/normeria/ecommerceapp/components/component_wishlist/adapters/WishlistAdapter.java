/*
 * Binds each wishlist entry of a component into one row: image, stock notice, title, price with an
 * optional discount, extra text, star rating and variant lines. The constructor takes the item
 * list and the display settings from the same Component, so every row is styled from one settings
 * object. Taps on a row or on its delete icon go to the shared click listener, together with the
 * outer component's position and the row index. That listener does the navigation or removal.
 * Styles and colours are set again on every bind, so a recycled row takes the current settings.
 */
package com.normeria.ecommerceapp.components.component_wishlist.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_wishlist.beans.ComponentWishlistBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentWishlistBean.WishlistData.WishlistItem> list;
    private OnRecyclerClickListener onClick;
    /**
     * Position of the enclosing component in the outer list. It is passed back on each click so
     * the listener can tell which wishlist block the row belongs to.
     */
    private int parentPosition;
    private ComponentWishlistBean.WishlistUISettings wishlistUISettings;

    public WishlistAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.wishlistUISettings = component.getWishlistUISettings();
        // The adapter keeps the list reference it gets from the component. A change to that list
        // needs a matching notify call on this adapter so the row count stays in step.
        this.list = component.getWishlistData().getWishlistItemArrayList();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public WishlistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.component_row_wishlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishlistAdapter.ViewHolder holder, int position) {

        final ComponentWishlistBean.WishlistData.WishlistItem model = list.get(position);

        Utility.getInstance().setImageResource(holder.iv_img, model.getImage());

        // Only "1", compared case-insensitively, shows the out-of-stock label, and any other value
        // hides it. The flag must be non-null for this comparison.
        if (model.getOutOfStockFlag().equalsIgnoreCase("1")) {
            holder.txt_out_of_stock.setText(Constants.getInstance().getLabel(1, mContext.getString(R.string.OUTOFSTOCK)));
            holder.txt_out_of_stock.setVisibility(View.VISIBLE);
        } else {
            holder.txt_out_of_stock.setText("");
            // INVISIBLE instead of GONE keeps the label's space, so the row layout stays the same
            // for stocked and out-of-stock items.
            holder.txt_out_of_stock.setVisibility(View.INVISIBLE);
        }

        holder.txt_product_title.setText(model.getTitle());

        holder.txt_product_price.setText(model.getPrice());

        // When a discounted price is present, the original price is struck through and the
        // discount price is shown beside it.
        if (model.getDiscountedPrice() != null && !Utility.getInstance().isBlankString(model.getDiscountedPrice())) {
            // The OR sets only the strike-through bit and leaves the other paint flags as they
            // are.
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txt_product_discount_price.setText(model.getDiscountedPrice());
            holder.txt_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            // The bit must be cleared because holders are recycled. Without this, a row that once
            // showed a discount would keep a struck-through price.
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.txt_product_discount_price.setVisibility(View.GONE);
        }

        if (model.getAdditionalText() != null && !Utility.getInstance().isBlankString(model.getAdditionalText())) {
            holder.txt_additional.setText(model.getAdditionalText());
            holder.txt_additional.setVisibility(View.VISIBLE);
        } else {
            holder.txt_additional.setVisibility(View.GONE);
        }

        // A rating of "0" hides the stars. Any other value must be non-null and parse as a float:
        // for example, "3.5" sets the bar to 3.5.
        if (!model.getRating().equalsIgnoreCase("0")) {
            holder.rb_product_rating.setRating(Float.parseFloat(model.getRating()));
            holder.rb_product_rating.setVisibility(View.VISIBLE);
        } else {
            holder.rb_product_rating.setVisibility(View.GONE);
        }

        // Variant pairs are joined as "title : value", one per line. For example, Size/M and
        // Colour/Red give "Size : M\nColour : Red".
        String variant = "";
        if (list.get(position).getVariant() != null && list.get(position).getVariant().size() > 0) {
            for (ComponentWishlistBean.WishlistData.WishlistItem.Variant temp : list.get(position).getVariant()) {

                // The first pair starts the string, and each later pair is appended after a
                // newline.
                if (Utility.getInstance().isBlankString(variant)) {
                    variant = temp.getTitle() + " : " + temp.getValue();
                } else {
                    variant = variant + "\n" + temp.getTitle() + " : " + temp.getValue();
                }
            }

            holder.txt_variant.setText(variant);
            holder.txt_variant.setVisibility(View.VISIBLE);
        } else {
            holder.txt_variant.setVisibility(View.GONE);
        }


        // A tap on the row reports COMPONENT_WISH_LIST with the outer and inner positions, and the
        // listener looks up the item from these.
        holder.itemView.setOnClickListener(view ->
                onClick.onRecyclerClick(EnumClicks.COMPONENT_WISH_LIST, view, parentPosition, position)
        );
        // The delete icon has its own listener, so a tap on it reports COMPONENT_WISH_LIST_DELETE
        // instead of the row tap.
        holder.iv_delete.setOnClickListener(view -> {
            onClick.onRecyclerClick(EnumClicks.COMPONENT_WISH_LIST_DELETE, view, parentPosition, position);
        });

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // colour in the settings must be a valid colour string such as "#RRGGBB".
        holder.view_divider.setBackgroundColor(Color.parseColor(wishlistUISettings.getDividerColor()));

        holder.iv_bg.setBackgroundColor(Color.parseColor(wishlistUISettings.getBackgroundColor()));
        holder.iv_delete.setColorFilter(Color.parseColor(wishlistUISettings.getDeleteButtonColor()));

        // Each text view gets its size, colour and font from the matching label in the settings.
        // The out-of-stock style is applied even while that label is hidden.
        Utility.getInstance().setTextViewUI(holder.txt_out_of_stock, wishlistUISettings.getOutOfStock().getFontSize(), wishlistUISettings.getOutOfStock().getTextColor(), wishlistUISettings.getOutOfStock().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_title, wishlistUISettings.getProductName().getFontSize(), wishlistUISettings.getProductName().getTextColor(), wishlistUISettings.getProductName().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_variant, wishlistUISettings.getVariantText().getFontSize(), wishlistUISettings.getVariantText().getTextColor(), wishlistUISettings.getVariantText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_price, wishlistUISettings.getPrice().getFontSize(), wishlistUISettings.getPrice().getTextColor(), wishlistUISettings.getPrice().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_discount_price, wishlistUISettings.getDiscountPrice().getFontSize(), wishlistUISettings.getDiscountPrice().getTextColor(), wishlistUISettings.getDiscountPrice().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_additional, wishlistUISettings.getAdditionalText().getFontSize(), wishlistUISettings.getAdditionalText().getTextColor(), wishlistUISettings.getAdditionalText().getFont());


        // Layer 2 holds the filled stars, layer 0 the empty background stars
        LayerDrawable progress = (LayerDrawable) holder.rb_product_rating.getProgressDrawable();

        // The cast above needs the progress drawable to be a LayerDrawable with at least three
        // layers. SRC_ATOP tints only the pixels the stars already draw, so their shapes stay the
        // same.
        Drawable drawable = progress.getDrawable(2);
        drawable.setColorFilter(Color.parseColor(wishlistUISettings.getSelectedRating()), PorterDuff.Mode.SRC_ATOP);

        Drawable drawable1 = progress.getDrawable(0);
        drawable1.setColorFilter(Color.parseColor(wishlistUISettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the component's list, so an empty list shows no rows.
        return list.size();
    }

    /**
     * Looks up every row view once when the holder is created, so each bind only sets values and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_main;
        private MaterialCardView mcv_bg;

        private ImageView iv_img;

        private TextView txt_out_of_stock;

        private RelativeLayout fl_main;
        private ImageView iv_bg;

        private TextView txt_product_title;

        private MaterialRatingBar rb_product_rating;

        private TextView txt_variant;

        private TextView txt_product_price;

        private TextView txt_product_discount_price;

        private TextView txt_additional;

        private ImageView iv_delete;

        public View view_divider;



        public ViewHolder(View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            mcv_bg = itemView.findViewById(R.id.mcv_bg);

            iv_img = itemView.findViewById(R.id.iv_img);

            txt_out_of_stock = itemView.findViewById(R.id.txt_out_of_stock);

            fl_main = itemView.findViewById(R.id.fl_main);
            iv_bg = itemView.findViewById(R.id.iv_bg);

            txt_product_title = itemView.findViewById(R.id.txt_product_title);

            rb_product_rating = itemView.findViewById(R.id.rb_product_rating);

            txt_variant = itemView.findViewById(R.id.txt_variant);

            txt_product_price = itemView.findViewById(R.id.txt_product_price);

            txt_product_discount_price = itemView.findViewById(R.id.txt_product_discount_price);

            txt_additional = itemView.findViewById(R.id.txt_additional);

            iv_delete = itemView.findViewById(R.id.iv_delete);

            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
