/*
 * Shows the currency choices in a RecyclerView, one row_select_language row for each
 * LanguageCurrencyData entry. onCreateViewHolder inflates a row, and the ViewHolder finds its four
 * views once. onBindViewHolder then fills in the image and text, shows a tick on the selected
 * entry, and styles both from the shared UI settings in Constants. A tap on a row is passed to the
 * OnRecyclerClickListener with CELL_CLICK_CURRENCY and the row's position, so the caller decides
 * what selecting means.
 */
package com.normeria.ecommerceapp.modules.onBoarding.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class SelectCurrencyAdapter extends RecyclerView.Adapter<SelectCurrencyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's list by reference and does not copy it, so edits to the list
     * appear only after the caller notifies the adapter.
     */
    private ArrayList<UiSettingsBean.UISettings.LanguageAndCurrency.LanguageCurrencyData> list;
    private OnRecyclerClickListener click;


    public SelectCurrencyAdapter(Context mContext, ArrayList<UiSettingsBean.UISettings.LanguageAndCurrency.LanguageCurrencyData> list, OnRecyclerClickListener click) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_select_language, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        holder.txt_language.setText(list.get(position).getText());


        // getIsSelected() must not be null. The comparison ignores case and uses IS_ACTIVE as
        // text, so if IS_ACTIVE held 1, the value "1" shows the tick and any other text hides it.
        if (list.get(position).getIsSelected().equalsIgnoreCase(Constants.getInstance().IS_ACTIVE + "")) {
            holder.iv_tick.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so both branches must set visibility; otherwise a tick from an
            // earlier selected row would stay. INVISIBLE keeps the tick's space, so the text does
            // not shift.
            holder.iv_tick.setVisibility(View.INVISIBLE);
        }

        // The position is captured when the row is bound, so rows must be rebound after list
        // changes for taps to report the right index.
        holder.rl_main.setOnClickListener(v -> click.onRecyclerClick(EnumClicks.CELL_CLICK_CURRENCY, v, position));
        Utility.getInstance().setTextViewUI(holder.txt_language, Constants.getInstance().getUiSettings().getLanguageAndCurrency().getLanguageListTitle().getFontSize(), Constants.getInstance().getUiSettings().getLanguageAndCurrency().getLanguageListTitle().getTextColor(), Constants.getInstance().getUiSettings().getLanguageAndCurrency().getLanguageListTitle().getFont());
        // Color.parseColor throws IllegalArgumentException if selectionImageColor is not a colour
        // string it accepts, such as "#RRGGBB".
        holder.iv_tick.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getLanguageAndCurrency().getSelectionImageColor()));


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_main;
        private ImageView iv_img;
        private TextView txt_language;
        private ImageView iv_tick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            iv_img = itemView.findViewById(R.id.iv_img);
            txt_language = itemView.findViewById(R.id.txt_language);
            iv_tick = itemView.findViewById(R.id.iv_tick);

        }
    }
}
