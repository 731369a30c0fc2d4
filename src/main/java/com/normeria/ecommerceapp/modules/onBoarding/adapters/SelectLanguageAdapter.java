/*
 * Shows the language choices in a RecyclerView, using the same row layout, bean type and styling
 * as the currency list. Each row gets its image and text from one LanguageCurrencyData entry. A
 * tick marks the entry whose selected flag matches IS_ACTIVE, and the text and tick are styled
 * from the languageAndCurrency settings in Constants. Taps go to the OnRecyclerClickListener as
 * CELL_CLICK_LANGUAGE with the row position, and the listener owns the selection logic.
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

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<UiSettingsBean.UISettings.LanguageAndCurrency.LanguageCurrencyData> list;
    private OnRecyclerClickListener click;


    public SelectLanguageAdapter(Context mContext, ArrayList<UiSettingsBean.UISettings.LanguageAndCurrency.LanguageCurrencyData> list, OnRecyclerClickListener click) {
        this.mContext = mContext;
        // Stored by reference, so the caller's later edits show once it calls a notify method.
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_select_language, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Utility.getInstance().setImageResource(holder.iv_img, list.get(position).getImage());
        holder.txt_language.setText(list.get(position).getText());

        // Calls equalsIgnoreCase on getIsSelected(), so that value must be non-null. It is
        // compared with IS_ACTIVE converted to text.
        if (list.get(position).getIsSelected().equalsIgnoreCase(Constants.getInstance().IS_ACTIVE + "")) {
            holder.iv_tick.setVisibility(View.VISIBLE);
        } else {
            // Hiding the tick here undoes a tick left by a recycled holder. INVISIBLE rather than
            // GONE keeps the row layout steady.
            holder.iv_tick.setVisibility(View.INVISIBLE);
        }
        // The position captured here is the one from bind time, and it stays accurate only if the
        // rows are rebound after list changes.
        holder.rl_main.setOnClickListener(v -> click.onRecyclerClick(EnumClicks.CELL_CLICK_LANGUAGE, v, position));
        Utility.getInstance().setTextViewUI(holder.txt_language, Constants.getInstance().getUiSettings().getLanguageAndCurrency().getLanguageListTitle().getFontSize(), Constants.getInstance().getUiSettings().getLanguageAndCurrency().getLanguageListTitle().getTextColor(), Constants.getInstance().getUiSettings().getLanguageAndCurrency().getLanguageListTitle().getFont());
        // Throws IllegalArgumentException if selectionImageColor cannot be parsed as a colour.
        holder.iv_tick.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getLanguageAndCurrency().getSelectionImageColor()));
    }

    @Override
    public int getItemCount() {
        // Calls size() on list, so the list must be non-null. An empty list shows no rows.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_main;
        private ImageView iv_img;
        private TextView txt_language;
        private ImageView iv_tick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in row_select_language; a missing id leaves its field null, and
            // onBindViewHolder would then fail.
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_img = itemView.findViewById(R.id.iv_img);
            txt_language = itemView.findViewById(R.id.txt_language);
            iv_tick = itemView.findViewById(R.id.iv_tick);

        }
    }
}
