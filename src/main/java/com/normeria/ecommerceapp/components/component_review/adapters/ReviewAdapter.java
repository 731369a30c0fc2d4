/*
 * RecyclerView adapter that lists individual reviews, drawing both the entries and their styling
 * from a single Component. The constructor captures the review list and UI settings;
 * onCreateViewHolder inflates one row layout and onBindViewHolder fills text, sets the star
 * rating, tints the star layers and applies fonts and colors on every bind. Because the styling
 * comes from strings parsed at bind time, malformed color or rating values surface as exceptions
 * during scrolling rather than at construction.
 */
package com.normeria.ecommerceapp.components.component_review.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_review.beans.ComponentReviewBean;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ComponentReviewBean.ReviewData.ReviewList> list;
    private ComponentReviewBean.ReviewUISettings uiSettings;
    private OnRecyclerClickListener onClick;
    private int parentPosition;

    /**
     * Reads settings and list from component once; later changes to the component's list object
     * are seen only if getReviewLists returns that same object.
     */
    public ReviewAdapter(Context mContext, Component component, int position, OnRecyclerClickListener mListener) {
        this.mContext = mContext;
        this.uiSettings = component.getReviewUISettings();
        this.list = component.getReviewData().getReviewLists();
        this.parentPosition = position;
        this.onClick = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_review, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rating text is parsed on each bind, e.g. "3.5" becomes 3.5f; non-numeric text throws
        // NumberFormatException and null throws NullPointerException.
        holder.rb_rating.setRating(Float.parseFloat(list.get(position).getRating()));
        holder.txt_title.setText(list.get(position).getReviewTitle());
        holder.txt_sub_title.setText(list.get(position).getReviewContent());
        // Prefixes the author with an em dash, so a reviewFromText of "Guest" shows as "— Guest".
        holder.txt_author.setText("— " + list.get(position).getReviewFromText());
        holder.txt_date.setText(list.get(position).getReviewDate());

        // Both branches set visibility because holders are recycled; a holder that was the last
        // item and is then reused for a middle item must get its divider back. With 4 reviews,
        // only position 3 hides it.
        if(position == list.size() - 1) {
            holder.view_divider.setVisibility(View.GONE);
        } else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }

        // The cast assumes the rating bar's progress drawable is a LayerDrawable with at least
        // three layers; otherwise the cast or getDrawable throws.
        LayerDrawable stars = (LayerDrawable) holder.rb_rating.getProgressDrawable();

        // Layers 0 and 1 (background and secondary progress in the standard rating-bar layout) get
        // the unselected color, and layer 2, the filled progress, gets the selected color below.
        // SRC_ATOP keeps each star's shape and alpha while replacing its color.
        Drawable progress = stars.getDrawable(0);
        progress.setColorFilter(Color.parseColor(uiSettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);

        progress = stars.getDrawable(1);
        progress.setColorFilter(Color.parseColor(uiSettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);

        progress = stars.getDrawable(2);
        progress.setColorFilter(Color.parseColor(uiSettings.getSelectedRating()), PorterDuff.Mode.SRC_ATOP);

        // Styling is reapplied on every bind from the shared uiSettings, so recycled rows never
        // keep another row's look.
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getReviewTitle().getFontSize(),
                uiSettings.getReviewTitle().getTextColor(), uiSettings.getReviewTitle().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_sub_title, uiSettings.getReviewContent().getFontSize(),
                uiSettings.getReviewContent().getTextColor(), uiSettings.getReviewContent().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_author, uiSettings.getReviewFromText().getFontSize(),
                uiSettings.getReviewFromText().getTextColor(), uiSettings.getReviewFromText().getFont());

        Utility.getInstance().setTextViewUI(holder.txt_date, uiSettings.getReviewDate().getFontSize(),
                uiSettings.getReviewDate().getTextColor(), uiSettings.getReviewDate().getFont());

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // missing leading '#'.
        holder.view_divider.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the captured list; a null list throws here.
        return list.size();
    }

    /**
     * Row holder for one review; fields are private, so only this adapter can reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private TextView txt_title;
        private TextView txt_sub_title;
        private View view_divider;
        private TextView txt_author;
        private TextView txt_date;
        private MaterialRatingBar rb_rating;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ll_main = itemView.findViewById(R.id.ll_main);
            this.rb_rating = itemView.findViewById(R.id.rb_rating);
            this.txt_title = itemView.findViewById(R.id.txt_title);
            this.txt_sub_title = itemView.findViewById(R.id.txt_sub_title);
            this.txt_author = itemView.findViewById(R.id.txt_author);
            this.txt_date = itemView.findViewById(R.id.txt_date);
            this.view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
