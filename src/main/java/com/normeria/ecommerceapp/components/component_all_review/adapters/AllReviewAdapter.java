/*
 * Binds a list of reviews into the rows of a nested RecyclerView and styles each row from settings
 * supplied by the same component. The constructor pulls the settings and the review list out of
 * the Component once. onBindViewHolder then fills the text, rating and divider and applies colours
 * and fonts, while getItemCount reports the list size. Every bind re-applies all styling because
 * RecyclerView reuses row views across positions.
 */
package com.normeria.ecommerceapp.components.component_all_review.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_all_review.beans.ComponentAllReviewBean;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AllReviewAdapter extends RecyclerView.Adapter<AllReviewAdapter.ViewHolder> {
    private Context mContext;
    private ComponentAllReviewBean.AllReviewUISettings uiSettings;
    private ArrayList<ComponentAllReviewBean.AllReviewData.AllReviewList> list;
    private int parentPosition;
    private OnRecyclerClickListener onClick;


    /**
     * Settings and list are read eagerly, so component.getAllReviewData() must be non-null here,
     * and a null list inside it makes getItemCount fail later.
     */
    public AllReviewAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;


        this.uiSettings = component.getAllReviewUISettings();
        this.list = component.getAllReviewData().getAllReviewLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_row_review, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The rating arrives as text and is parsed on every bind. A null or non-numeric value
        // throws instead of showing zero, while "3.5" shows three and a half stars.
        holder.rb_rating.setRating(Float.parseFloat(list.get(position).getRating()));
        holder.txt_title.setText(list.get(position).getReviewTitle());
        holder.txt_sub_title.setText(list.get(position).getReviewContent());
        holder.txt_author.setText(list.get(position).getReviewFromText());
        holder.txt_date.setText(list.get(position).getReviewDate());


        // The last row hides its divider so the list does not end in a line. The else branch is
        // needed because a holder that was last can be reused for a middle row and would otherwise
        // keep its hidden divider. With five reviews, position 4 hides it and positions 0 to 3
        // show it.
        if (position == list.size()-1){
            holder.view_divider.setVisibility(View.GONE);
        }else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }


        // The progress drawable is cast to a LayerDrawable and tinted by layer index: layers 0 and
        // 1 get the unselected colour and layer 2 the selected one. SRC_ATOP colours only each
        // layer's own pixels, and Color.parseColor throws if the text is not a recognised colour
        // such as #RRGGBB.
        LayerDrawable stars = (LayerDrawable) holder.rb_rating.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor(uiSettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(uiSettings.getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.parseColor(uiSettings.getSelectedRating()), PorterDuff.Mode.SRC_ATOP);


        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getReviewTitle().getFontSize(), uiSettings.getReviewTitle().getTextColor(), uiSettings.getReviewTitle().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_sub_title, uiSettings.getReviewContent().getFontSize(), uiSettings.getReviewContent().getTextColor(), uiSettings.getReviewContent().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_author, uiSettings.getReviewFromText().getFontSize(), uiSettings.getReviewFromText().getTextColor(), uiSettings.getReviewFromText().getFont());
        Utility.getInstance().setTextViewUI(holder.txt_date, uiSettings.getReviewDate().getFontSize(), uiSettings.getReviewDate().getTextColor(), uiSettings.getReviewDate().getFont());
        holder.view_divider.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout ll_main;
        private MaterialRatingBar rb_rating;
        private TextView txt_title;
        private TextView txt_sub_title;
        private TextView txt_author;
        private TextView txt_date;
        private View view_divider;


        public ViewHolder(View itemView) {
            super(itemView);

            ll_main = itemView.findViewById(R.id.ll_main);
            rb_rating = itemView.findViewById(R.id.rb_rating);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_sub_title = itemView.findViewById(R.id.txt_sub_title);
            txt_author = itemView.findViewById(R.id.txt_author);
            txt_date = itemView.findViewById(R.id.txt_date);
            view_divider = itemView.findViewById(R.id.view_divider);


        }
    }

}
