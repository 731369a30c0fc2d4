/*
 * Shows a user's own product reviews as rows of a RecyclerView nested inside a larger component
 * list. The constructor takes both the review items and one shared UI-settings object from the
 * given Component, so every row is styled from the same settings. onCreateViewHolder inflates the
 * row layout, ViewHolder caches its views, and onBindViewHolder fills in the text, image and
 * rating, then applies colours, fonts and the background. Taps on the whole row, the delete icon
 * and the edit icon all go to one OnRecyclerClickListener, each tagged with its own EnumClicks
 * value.
 */
package com.normeria.ecommerceapp.components.component_myreviews.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_myreviews.beans.ComponentMyReviewsBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyReviewsAdapter extends RecyclerView.Adapter<MyReviewsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ComponentMyReviewsBean.MyReviewsData.MyReviewsItem> list;
    /**
     * Styling shared by all rows; its colour strings go through Color.parseColor, which throws
     * IllegalArgumentException for a value it cannot parse.
     */
    private ComponentMyReviewsBean.MyReviewsUISettings myReviewsUISettings;
    private OnRecyclerClickListener onClick;
    /**
     * Position of the enclosing component in the outer list, passed unchanged with every click
     * along with the row index.
     */
    private int parentPosition;

    /**
     * Reads the settings and the item list from the component once. The adapter keeps that list
     * reference, so later changes to the list show up only after the adapter is notified.
     */
    public MyReviewsAdapter(Context context, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = context;
        this.myReviewsUISettings = component.getMyReviewsUISettings();
        this.list = component.getMyReviewsData().getMyReviewsItemArrayList();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.component_row_myreviews, parent, false));
    }

    /**
     * Runs for every bind, including rebinds of recycled holders, so each view property set here
     * overwrites what the holder showed for its previous item.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ComponentMyReviewsBean.MyReviewsData.MyReviewsItem item = list.get(position);

        Utility.getInstance().setImageResource(holder.iv_img, item.getImage());
        holder.txt_product_title.setText(item.getProductName());
        // myRating arrives as a string and is parsed here; for example "4.5" fills four and a half
        // stars, while a non-numeric value throws NumberFormatException and stops the bind.
        holder.rb_product_rating.setRating(Float.parseFloat(item.getMyRating()));
        holder.txt_myreviews_title.setText(item.getReviewTitle());
        holder.txt_myreviews_desc.setText(item.getReviewDescription());
        holder.txt_date.setText(item.getReviewDate());

        // Each listener captures the position this row was bound at, plus parentPosition, and
        // reports one of three click kinds: whole row, delete icon or edit icon.
        holder.itemView.setOnClickListener(view ->
                onClick.onRecyclerClick(EnumClicks.COMPONENT_MY_REVIEWS, view, this.parentPosition, position));
        holder.iv_delete.setOnClickListener(view ->
                onClick.onRecyclerClick(EnumClicks.COMPONENT_MY_REVIEWS_DELETE, view, this.parentPosition, position));
        holder.iv_edit.setOnClickListener(view ->
                onClick.onRecyclerClick(EnumClicks.COMPONENT_MY_REVIEWS_EDIT, view, this.parentPosition, position));

        // The divider colour and both icon tints are parsed from the shared settings on each bind,
        // so every row gets the same values.
        holder.view_divider.setBackgroundColor(Color.parseColor(myReviewsUISettings.getDeviderColor()));
        Utility.getInstance().setMediaData(holder.iv_bg, myReviewsUISettings.getMediaType(), myReviewsUISettings.getBackgroundMediaData());
        holder.iv_delete.setColorFilter(Color.parseColor(myReviewsUISettings.getDeleteIconColor()));
        holder.iv_edit.setColorFilter(Color.parseColor(myReviewsUISettings.getEditIconColor()));

        // Each text view gets its size, colour and font from its own Label in the settings; the
        // four blocks below differ only in which Label and view they pair.
        Utility.getInstance().setTextViewUI(holder.txt_product_title,
                myReviewsUISettings.getProductName().getFontSize(),
                myReviewsUISettings.getProductName().getTextColor(),
                myReviewsUISettings.getProductName().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_myreviews_title,
                myReviewsUISettings.getReviewTitle().getFontSize(),
                myReviewsUISettings.getReviewTitle().getTextColor(),
                myReviewsUISettings.getReviewTitle().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_myreviews_desc,
                myReviewsUISettings.getReviewDescription().getFontSize(),
                myReviewsUISettings.getReviewDescription().getTextColor(),
                myReviewsUISettings.getReviewDescription().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_date,
                myReviewsUISettings.getReviewDate().getFontSize(),
                myReviewsUISettings.getReviewDate().getTextColor(),
                myReviewsUISettings.getReviewDate().getFont());

        // The rating bar's progress drawable is cast to LayerDrawable. Layer 2, the filled
        // progress, gets the selected colour and layer 0, the background stars, the unselected
        // one. SRC_ATOP tints only the drawn star shapes, and layer 1 is left unchanged.
        LayerDrawable layerDrawable = (LayerDrawable) holder.rb_product_rating.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(Color.parseColor(myReviewsUISettings.getSelectedRating()),
                PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0).setColorFilter(Color.parseColor(myReviewsUISettings.getUnselectedRating()),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        // Counts the items of the list held since construction.
        return list.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so repeated binds reuse the same
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_main;
        public ImageView iv_bg;
        public MaterialCardView mcv_bg;
        public ImageView iv_img;
        public FrameLayout fl_main;
        public TextView txt_product_title;
        public MaterialRatingBar rb_product_rating;
        public TextView txt_myreviews_title;
        public TextView txt_myreviews_desc;
        public TextView txt_date;
        public ImageView iv_delete;
        public ImageView iv_edit;
        public View view_divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            mcv_bg = itemView.findViewById(R.id.mcv_bg);
            iv_img = itemView.findViewById(R.id.iv_img);
            fl_main = itemView.findViewById(R.id.fl_main);
            txt_product_title = itemView.findViewById(R.id.txt_product_title);
            rb_product_rating = itemView.findViewById(R.id.rb_product_rating);
            txt_myreviews_title = itemView.findViewById(R.id.txt_myreviews_title);
            txt_myreviews_desc = itemView.findViewById(R.id.txt_myreviews_desc);
            txt_date = itemView.findViewById(R.id.txt_date);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
