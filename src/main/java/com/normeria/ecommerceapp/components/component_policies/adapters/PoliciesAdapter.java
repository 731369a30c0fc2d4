/*
 * Feeds a nested RecyclerView with one row per policy entry of a Component. The constructor reads
 * the policy list and the shared UI settings once from the component. onBindViewHolder fills each
 * row's title and applies the same background, font, divider and arrow styling to every row. A row
 * tap goes to the supplied listener, tagged with the parent component's position.
 */
package com.normeria.ecommerceapp.components.component_policies.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_policies.beans.ComponentPoliciesBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class PoliciesAdapter extends RecyclerView.Adapter<PoliciesAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ComponentPoliciesBean.PoliciesData.PoliciesList> list;
    private ComponentPoliciesBean.PoliciesUISettings uiSettings;
    /**
     * Index of the owning component in the outer list, passed back with every click so the
     * listener knows which component the tapped policy belongs to.
     */
    private int parentPosition;
    private OnRecyclerClickListener onClick;

    public PoliciesAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        this.uiSettings = component.getPoliciesUISettings();
        // The list reference is stored, not copied. The component and this list must be non-null,
        // because getItemCount calls size() on it directly.
        this.list = component.getPoliciesData().getPoliciesLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public PoliciesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_row_policies, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoliciesAdapter.ViewHolder holder, int position) {
        holder.txt_policies.setText(list.get(position).getTitle());

        // The lambda captures the bind-time position, so tapping the second row of the component
        // at outer index 3 calls onRecyclerClick(COMPONENT_POLICY, v, 3, 1).
        holder.fl_main.setOnClickListener(v -> {
            onClick.onRecyclerClick(EnumClicks.COMPONENT_POLICY, v, parentPosition, position);
        });

        //Styling
        Utility.getInstance().setMediaData(holder.iv_bg, uiSettings.getMediaType(), uiSettings.getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(holder.txt_policies, uiSettings.getTitle().getFontSize(), uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
        // dividerColor and arrowColor must be valid color strings such as "#RRGGBB".
        holder.view_divider.setBackgroundColor(Color.parseColor(uiSettings.getDividerColor()));
        holder.iv_next.setColorFilter(Color.parseColor(uiSettings.getArrowColor()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_main;
        private ImageView iv_bg;
        private TextView txt_policies;
        private ImageView iv_next;
        private View view_divider;

        public ViewHolder(View view) {
            super(view);
            fl_main = view.findViewById(R.id.fl_main);
            iv_bg = view.findViewById(R.id.iv_bg);
            txt_policies = view.findViewById(R.id.txt_policies);
            iv_next = view.findViewById(R.id.iv_next);
            view_divider = view.findViewById(R.id.view_divider);

        }
    }
}
