/*
 * Binds the purchased products held by a Component into RecyclerView rows. Each row gets text
 * fields, a price that is struck through when a discounted price exists, and a quantity spinner
 * backed by SpinnerAdapter, all styled from the component's UI settings. The product list and the
 * settings are read once in the constructor. Every tap on a row, a button or a quantity option
 * goes to the OnRecyclerClickListener together with parentPosition and the row position. The
 * isFromMyOrders flag in the settings picks one of three layouts: order history with a status,
 * read-only without buttons, or an editable cart row.
 */
package com.normeria.ecommerceapp.components.component_purchased_product.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_purchased_product.beans.ComponentPurchasedProductBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class PurchasedProductAdapter extends RecyclerView.Adapter<PurchasedProductAdapter.ViewHolder> {
    private Context mContext;
    private ComponentPurchasedProductBean.PurchasedProductUISettings uiSettings;
    /**
     * Products shown one per row; getItemCount returns its size, so this must be non-null once the
     * adapter is attached.
     */
    private ArrayList<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList> list;
    /**
     * Position of the owning component in the outer list, passed unchanged with every click so the
     * listener can tell which component the row came from.
     */
    private int parentPosition;

    protected OnRecyclerClickListener onClick;

    /**
     * Both getters are called on the component immediately, and their results are used without
     * null checks on every bind, so the component must carry UI settings and product data before
     * the adapter is built.
     */
    public PurchasedProductAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        uiSettings = component.getPurchasedProductUISettings();
        list = component.getPurchasedProductData().getPurchasedProductLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public PurchasedProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the inflated root take layout params suited to it.
        return new PurchasedProductAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_purchased_product, parent, false));
    }

    /**
     * Holders are recycled, so every view whose text, visibility, paint flags or enabled state
     * depends on the row is set in both branches; a missing branch would leave the previous row's
     * state showing.
     */
    @Override
    public void onBindViewHolder(@NonNull PurchasedProductAdapter.ViewHolder holder, int position) {
        /** product image */
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());

        /** out of stock */
        if (list.get(position).getOutOfStockFlag() != null) {
            // Only the string "1", ignoring case, marks the product out of stock; null or any
            // other value hides the label.
            if (list.get(position).getOutOfStockFlag().equalsIgnoreCase("1")) {
                holder.txt_out_of_stock.setText(Constants.getInstance().getLabel(1, mContext.getString(R.string.OUTOFSTOCK)));
                holder.txt_out_of_stock.setVisibility(View.VISIBLE);
            } else {
                holder.txt_out_of_stock.setVisibility(View.GONE);
            }
        } else {
            holder.txt_out_of_stock.setVisibility(View.GONE);
        }

        /** title */
        holder.txt_product_title.setText(list.get(position).getTitle());

        /** sub title */
        holder.txt_product_sub_title.setText(list.get(position).getSubTitle());

        /** warranty */
        if (list.get(position).getWarranty() != null && !Utility.getInstance().isBlankString(list.get(position).getWarranty())) {
            holder.txt_warranty.setText(list.get(position).getWarranty());
            holder.txt_warranty.setVisibility(View.VISIBLE);
        } else {
            holder.txt_warranty.setVisibility(View.GONE);
        }

        /** installation */
        if (list.get(position).getInstallation() != null && !Utility.getInstance().isBlankString(list.get(position).getInstallation())) {
            holder.txt_installation.setText(list.get(position).getInstallation());
            holder.txt_installation.setVisibility(View.VISIBLE);
        } else {
            holder.txt_installation.setVisibility(View.GONE);
        }

        /** variant */
        String desc = "";
        // Variant lines are joined with newlines, and only the first one is assigned without a
        // separator. Example: variants (Color, Red) and (Size, M) give "Color : Red\nSize : M". A
        // null or empty variant list hides the view.
        if (list.get(position).getVariant() != null && list.get(position).getVariant().size() > 0) {
            for (ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Variant variant : list.get(position).getVariant()) {
                if (Utility.getInstance().isBlankString(desc)) {
                    desc = variant.getTitle() + " : " + variant.getValue();
                } else {
                    desc += "\n" + variant.getTitle() + " : " + variant.getValue();
                }
            }
            holder.txt_variant.setText(desc);
            holder.txt_variant.setVisibility(View.VISIBLE);
        } else {
            holder.txt_variant.setVisibility(View.GONE);
        }

        /** price */
        holder.txt_product_price.setText(list.get(position).getPrice());
        // A non-blank discounted price turns on the strike-through bit by OR-ing it into the
        // existing paint flags, so other flags are kept. The else branch clears only that bit with
        // AND NOT, which matters when this holder last showed a discounted product.
        if (list.get(position).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(list.get(position).getDiscountedPrice())) {
            /** strike */
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            /** discount price */
            holder.txt_product_discount_price.setText(list.get(position).getDiscountedPrice());
            holder.txt_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            /** cancel strike */
            holder.txt_product_price.setPaintFlags(holder.txt_product_price.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            /** discount price */
            holder.txt_product_discount_price.setVisibility(View.GONE);
        }

        /** additional */
        if (list.get(position).getAdditionalText() != null && !Utility.getInstance().isBlankString(list.get(position).getAdditionalText())) {
            holder.txt_additional.setText(list.get(position).getAdditionalText());
            holder.txt_additional.setVisibility(View.VISIBLE);
        } else {
            holder.txt_additional.setVisibility(View.GONE);
        }

        /** buttons */
        holder.btn_remove.setText(Constants.getInstance().getLabel(9, mContext.getString(R.string.REMOVE)));
        holder.btn_add_to_wishlist.setText(Constants.getInstance().getLabel(10, mContext.getString(R.string.MOVETOWISHLIST)));

        /** spinner */
        SpinnerAdapter adapter = new SpinnerAdapter(mContext, 0, list.get(position).getQty(), uiSettings, list.get(position).getSelectedQuantity());
        // The listener is detached before the adapter is swapped and attached again 50 ms later,
        // so the selection the spinner reports after getting a new adapter does not reach onClick
        // as a user's pick.
        holder.spinner.setOnItemSelectedListener(null);
        holder.spinner.setAdapter(adapter);

        // On a pick, the selected view's text is replaced by the QTY label, and the index p into
        // the quantity list is sent as the extra argument. The row position used here is the one
        // captured at bind time.
        holder.spinner.postDelayed(() -> holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int p, long id) {
                ((TextView) view).setText(Constants.getInstance().getLabel(1, mContext.getString(R.string.QTY)));
                onClick.onRecyclerClick(EnumClicks.COMPONENT_PURCHASED_PRODUCT_QTY, view, parentPosition, position, p);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }), 50);

        // Row, remove and move clicks report the parent and row positions captured when this row
        // was bound.
        holder.fl_main.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_PURCHASED_PRODUCT, v, parentPosition, position));
        holder.btn_remove.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_PURCHASED_PRODUCT_REMOVE, v, parentPosition, position));
        holder.btn_add_to_wishlist.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_PURCHASED_PRODUCT_MOVE, v, parentPosition, position));

        /** UI Settings */
        Utility.getInstance().setMediaData(holder.iv_bg, uiSettings.getMediaType(), uiSettings.getBackgroundMediaData());
        // The shadow flag is compared without a null check, so the settings must supply it; "1"
        // gives the _4sdp elevation and anything else gives none.
        if (uiSettings.getIsShadow().equalsIgnoreCase("1")) {
            holder.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            holder.fl_main.setElevation(0f);
        }

        Utility.getInstance().setTextViewUI(holder.txt_out_of_stock, uiSettings.getOutOfStock().getFontSize(), uiSettings.getOutOfStock().getTextColor(), uiSettings.getOutOfStock().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_title, uiSettings.getProductName().getFontSize(), uiSettings.getProductName().getTextColor(), uiSettings.getProductName().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_sub_title, uiSettings.getSubTitle().getFontSize(), uiSettings.getSubTitle().getTextColor(), uiSettings.getSubTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_warranty, uiSettings.getWarranty().getFontSize(), uiSettings.getWarranty().getTextColor(), uiSettings.getWarranty().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_installation, uiSettings.getInstallation().getFontSize(), uiSettings.getInstallation().getTextColor(), uiSettings.getInstallation().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_variant, uiSettings.getVariantText().getFontSize(), uiSettings.getVariantText().getTextColor(), uiSettings.getVariantText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_price, uiSettings.getPrice().getFontSize(), uiSettings.getPrice().getTextColor(), uiSettings.getPrice().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_product_discount_price, uiSettings.getDiscountPrice().getFontSize(), uiSettings.getDiscountPrice().getTextColor(), uiSettings.getDiscountPrice().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_additional, uiSettings.getAdditionalText().getFontSize(), uiSettings.getAdditionalText().getTextColor(), uiSettings.getAdditionalText().getFont());

        // Color.parseColor throws IllegalArgumentException on an unparsable string, so the divider
        // color and every other color below must be valid color strings.
        holder.view_divider_horizontal.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));
        holder.view_divider_vertical.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));

        // The font size arrives as a string; Float.parseFloat throws on a non-numeric value before
        // calculateTextSize converts it. Clearing the background leaves both buttons looking like
        // plain text.
        holder.btn_remove.setTextSize(Utility.getInstance().calculateTextSize(Float.parseFloat(uiSettings.getButtonRemove().getFontSize())));
        holder.btn_remove.setTextColor(Color.parseColor(uiSettings.getButtonRemove().getTextColor()));
        Utility.getInstance().setFont(holder.btn_remove, uiSettings.getButtonRemove().getFont());
        holder.btn_remove.setBackground(null);

        holder.btn_add_to_wishlist.setTextSize(Utility.getInstance().calculateTextSize(Float.parseFloat(uiSettings.getButtonAddToWishList().getFontSize())));
        holder.btn_add_to_wishlist.setTextColor(Color.parseColor(uiSettings.getButtonAddToWishList().getTextColor()));
        Utility.getInstance().setFont(holder.btn_add_to_wishlist, uiSettings.getButtonAddToWishList().getFont());
        holder.btn_add_to_wishlist.setBackground(null);

        holder.mcv_img_bg.setCardBackgroundColor(Color.parseColor(uiSettings.getProductImage().getBackgroundColor()));
        // The stroke color comes from the app-wide general settings, not from this component's
        // settings.
        holder.mcv_img_bg.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));

        if (uiSettings.getProductImage().getIsShadow().equalsIgnoreCase("1")) {
            holder.mcv_img_bg.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
        } else {
            holder.mcv_img_bg.setElevation(0f);
        }

        // The quantity card is styled from the same button-qty settings that SpinnerAdapter uses
        // for its text.
        holder.mcv_qty_bg.setCardBackgroundColor(Color.parseColor(uiSettings.getButtonQty().getBackgroundColor()));
        holder.mcv_qty_bg.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));

        if (uiSettings.getButtonQty().getIsShadow().equalsIgnoreCase("1")) {
            holder.mcv_qty_bg.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
        } else {
            holder.mcv_qty_bg.setElevation(0f);
        }

        holder.iv_arrow.setColorFilter(Color.parseColor(uiSettings.getButtonQty().getArrowColor()));

        // When isFromMyOrders is "1", the bottom buttons, spinner and arrow are disabled or
        // hidden, and the status row shows the product's status text with its icon tinted by
        // statusColor, which must parse as a color. "5" hides the same controls and the status row
        // too. Null or any other value gives the editable cart row.
        if (uiSettings.getIsFromMyOrders() != null && uiSettings.getIsFromMyOrders().equalsIgnoreCase("1")) {
            holder.ll_bottom.setVisibility(View.GONE);
            holder.spinner.setEnabled(false);
            holder.iv_arrow.setVisibility(View.GONE);

            holder.rl_status.setVisibility(View.VISIBLE);
            holder.iv_status.setColorFilter(Color.parseColor(list.get(position).getStatusColor()));
            holder.txt_status.setText(list.get(position).getStatus());
            Utility.getInstance().setTextViewUI(holder.txt_status, uiSettings.getProductDeliveryStatus().getFontSize(), uiSettings.getProductDeliveryStatus().getTextColor(), uiSettings.getProductDeliveryStatus().getFont());

        } else if (uiSettings.getIsFromMyOrders() != null && uiSettings.getIsFromMyOrders().equalsIgnoreCase("5")) {

            holder.ll_bottom.setVisibility(View.GONE);
            holder.spinner.setEnabled(false);
            holder.iv_arrow.setVisibility(View.GONE);

            holder.rl_status.setVisibility(View.GONE);

        } else {

            // The spinner is locked and its arrow hidden when there is exactly one quantity option
            // and the selected quantity is at most 1. Example: options [1] with selected "1" gives
            // 1 <= 1, so the spinner is locked. Integer.parseInt throws NumberFormatException on a
            // non-numeric selected quantity, but thanks to short-circuiting it only runs when the
            // list is non-null with one entry.
            if (list.get(position).getQty() != null && list.get(position).getQty().size() == 1 && Integer.parseInt(list.get(position).getSelectedQuantity()) <= list.get(position).getQty().size()) {
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.spinner.setEnabled(false);
                holder.iv_arrow.setVisibility(View.GONE);
                holder.rl_status.setVisibility(View.GONE);
            } else {
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.spinner.setEnabled(true);
                holder.iv_arrow.setVisibility(View.VISIBLE);
                holder.rl_status.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row, so that binding only reads the cached
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_main;
        private ImageView iv_bg;
        private RelativeLayout rl_top;
        private LinearLayout ll_right;
        private MaterialCardView mcv_img_bg;
        private ImageView iv_img;
        private MaterialCardView mcv_qty_bg;
        private Spinner spinner;
        private ImageView iv_arrow;
        private TextView txt_out_of_stock;
        private LinearLayout ll_left;
        private TextView txt_product_title;
        private TextView txt_product_sub_title;
        private TextView txt_warranty;
        private TextView txt_installation;
        private TextView txt_variant;
        private TextView txt_product_price;
        private TextView txt_product_discount_price;
        private TextView txt_additional;
        private RelativeLayout rl_status;
        private ImageView iv_status;
        private TextView txt_status;
        private LinearLayout ll_bottom;
        private View view_divider_horizontal;
        private Button btn_remove;
        private View view_divider_vertical;
        private Button btn_add_to_wishlist;

        public ViewHolder(View v) {
            super(v);
            fl_main = v.findViewById(R.id.fl_main);
            iv_bg = v.findViewById(R.id.iv_bg);
            rl_top = v.findViewById(R.id.rl_top);
            ll_right = v.findViewById(R.id.ll_right);
            mcv_img_bg = v.findViewById(R.id.mcv_img_bg);
            iv_img = v.findViewById(R.id.iv_img);
            mcv_qty_bg = v.findViewById(R.id.mcv_qty_bg);
            spinner = v.findViewById(R.id.spinner);
            iv_arrow = v.findViewById(R.id.iv_arrow);
            txt_out_of_stock = v.findViewById(R.id.txt_out_of_stock);
            ll_left = v.findViewById(R.id.ll_left);
            txt_product_title = v.findViewById(R.id.txt_product_title);
            txt_product_sub_title = v.findViewById(R.id.txt_product_sub_title);
            txt_warranty = v.findViewById(R.id.txt_warranty);
            txt_installation = v.findViewById(R.id.txt_installation);
            txt_variant = v.findViewById(R.id.txt_variant);
            txt_product_price = v.findViewById(R.id.txt_product_price);
            txt_product_discount_price = v.findViewById(R.id.txt_product_discount_price);
            txt_additional = v.findViewById(R.id.txt_additional);
            rl_status = v.findViewById(R.id.rl_status);
            iv_status = v.findViewById(R.id.iv_status);
            txt_status = v.findViewById(R.id.txt_status);
            ll_bottom = v.findViewById(R.id.ll_bottom);
            view_divider_horizontal = v.findViewById(R.id.view_divider_horizontal);
            btn_remove = v.findViewById(R.id.btn_remove);
            view_divider_vertical = v.findViewById(R.id.view_divider_vertical);
            btn_add_to_wishlist = v.findViewById(R.id.btn_add_to_wishlist);
        }
    }
}
