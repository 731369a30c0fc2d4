/*
 * Shows a component's products as RecyclerView rows and reports taps on them. The constructor
 * takes the style settings and product data from one Component and keeps them for the adapter's
 * lifetime. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the product at
 * that position: prices, favourite icon, image and rating. It then wires the two tap targets and
 * calls setUiSettings to apply fonts, colours, shadow and star tints. Every tap goes to the shared
 * OnRecyclerClickListener with both this component's position in its parent and the row's
 * position.
 */
package com.normeria.ecommerceapp.components.component_product_list.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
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
import com.normeria.ecommerceapp.components.component_product_list.beans.ComponentProductListBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private Context mContext;
    private ComponentProductListBean.ProductListUISettings productListUISettings;
    private ComponentProductListBean.ProductListData listData;
    /**
     * Position of the enclosing component in its parent list, sent back with every click so the
     * listener can tell which product list was tapped.
     */
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    /**
     * Settings and data are read from the component once here, so component must already hold
     * both; each bind and count dereferences them without null checks.
     */
    public ProductListAdapter(Context context, Component component,int parentPosition, OnRecyclerClickListener onClick) {
        mContext = context;
        productListUISettings=component.getProductListUISetting();
        listData=component.getProductListData();
        this.parentPosition=parentPosition;
        this.onClick=onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

           // The row at position comes from the same list getItemCount measures, so position is
           // always a valid index while that list is unchanged.
           ComponentProductListBean.ProductListData.ProductList productList= listData.getProductList().get(position);

           holder.txt_product_title.setText(productList.getTitle());
           holder.txt_product_price.setText(productList.getPrice());

            // Both branches set the strike-through flag and the discount visibility explicitly
            // because holders are recycled. For example, a row whose discountedPrice is "80"
            // strikes out its price; if that holder is later reused for a row with a null or blank
            // discount, the flag is cleared and the discount view hidden.
            if(productList.getDiscountedPrice() == null || Utility.getInstance().isBlankString(productList.getDiscountedPrice())){
                holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() &  ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txt_product_discount_price.setVisibility(View.GONE);
            }else{
                holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txt_product_discount_price.setText(productList.getDiscountedPrice());
                holder.txt_product_discount_price.setVisibility(View.VISIBLE);
            }

            // Favourite state comes from Utility.isFavourite using both the product id and its
            // likeFlag; either way the icon is drawn with the configured like and dislike colours.
            if (Utility.getInstance().isFavourite(productList.getId(), productList.getLikeFlag())) {
                   Utility.getInstance().setFavouriteIcon(holder.iv_favourite_icon,true,productListUISettings.getLikeColor(),productListUISettings.getDisLikeColor());
            }else{
                Utility.getInstance().setFavouriteIcon(holder.iv_favourite_icon,false,productListUISettings.getLikeColor(),productListUISettings.getDisLikeColor());
            }

            Utility.getInstance().setImageResource(holder.iv_product_image,productList.getImage());

            // The rating must be a numeric string: exactly "0" (any case) hides the bar, while a
            // value such as "3.5" is parsed and set as 3.5.
            if(!productList.getRating().equalsIgnoreCase("0")) {
                holder.rb_product_rating.setRating(Float.parseFloat(productList.getRating()));
                holder.rb_product_rating.setVisibility(View.VISIBLE);
            }else{
                holder.rb_product_rating.setVisibility(View.GONE);
            }


            // Row taps send the tapped view, but like taps send the favourite icon instead, so the
            // listener can redraw that icon directly.
            holder.rl_productlist_main.setOnClickListener(view ->
                    onClick.onRecyclerClick(EnumClicks.COMPONENT_PRODUCT_LIST, view, parentPosition, position));

            holder.rl_favourite.setOnClickListener(view ->
                    onClick.onRecyclerClick(EnumClicks.COMPONENT_PRODUCT_LIST_LIKE, holder.iv_favourite_icon, parentPosition, position));

            // Styling is reapplied on every bind rather than once per holder, so a recycled row
            // always matches the current settings.
            setUiSettings(holder);
    }

    /**
     * Applies the configured font size, colour and font to the three text views, then sets the
     * card shadow and the rating star colours.
     */
    private void setUiSettings(ViewHolder holder) {

        //ProductName
        Utility.getInstance().setTextViewUI(holder.txt_product_title,productListUISettings.getProductName().getFontSize(),productListUISettings.getProductName().getTextColor(),productListUISettings.getProductName().getFont());

        //Price
        Utility.getInstance().setTextViewUI(holder.txt_product_price,productListUISettings.getPrice().getFontSize(),productListUISettings.getPrice().getTextColor(),productListUISettings.getPrice().getFont());

        //DiscountPrice
        Utility.getInstance().setTextViewUI(holder.txt_product_discount_price,productListUISettings.getDiscountPrice().getFontSize(),productListUISettings.getDiscountPrice().getTextColor(),productListUISettings.getDiscountPrice().getFont());

        //Shadow
        if (productListUISettings.getIsShadow().equalsIgnoreCase("1")) {
            // With a shadow the card gets a small elevation, the configured image background and
            // the app-wide shadow colour as its stroke. Without one, only the elevation is reset
            // to zero; background and stroke keep whatever they had.
            holder.cv_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            holder.cv_image_container.setCardBackgroundColor(Color.parseColor(productListUISettings.getImageViewBackgroundColor()));
            holder.cv_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
        }else{
            holder.cv_image_container.setCardElevation(0);
        }

         //SetRating
        LayerDrawable stars = (LayerDrawable) holder.rb_product_rating.getProgressDrawable();
        // Layer 2 of the rating bar's progress drawable takes the selected colour and layer 0 the
        // unselected colour; layer 1 is left untinted.
        stars.getDrawable(2).setColorFilter(Color.parseColor(productListUISettings.getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.parseColor(productListUISettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public int getItemCount() {
        // Count is read from the live product list each time, so it follows whatever list the data
        // object currently holds.
        return listData.getProductList().size();
    }


    /**
     * Looks up each row's child views once when the row is inflated, so binds reuse them instead
     * of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_productlist_main;

        private MaterialCardView cv_image_container;
        private ImageView iv_product_image;

        private RelativeLayout rl_favourite;
        private ImageView iv_favourite_icon;

        private TextView txt_product_title;
        private TextView txt_product_price;
        private TextView txt_product_discount_price;

        private MaterialRatingBar rb_product_rating;


        public ViewHolder(View itemView) {
            super(itemView);

            rl_productlist_main=itemView.findViewById(R.id.rl_productlist_main);

            cv_image_container=itemView.findViewById(R.id.cv_image_container);
            iv_product_image=itemView.findViewById(R.id.iv_product_image);

            rl_favourite=itemView.findViewById(R.id.rl_favourite);
            iv_favourite_icon=itemView.findViewById(R.id.iv_favourite_icon);

            txt_product_title=itemView.findViewById(R.id.txt_product_title);
            txt_product_price=itemView.findViewById(R.id.txt_product_price);
            txt_product_discount_price=itemView.findViewById(R.id.txt_product_discount_price);

            rb_product_rating=itemView.findViewById(R.id.rb_product_rating);
        }
    }
}
