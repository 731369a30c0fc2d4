/*
 * Shows one row per attribute of a component: a title, a text of the options selected by default,
 * and a horizontal list of those options drawn by OptionsAdapter. The rows, the shared styling and
 * the component's position all come from the constructor arguments. The click listener and both
 * positions are passed down to each nested OptionsAdapter, so an option tap reports which
 * component, which attribute and which option it was.
 */
package com.normeria.ecommerceapp.components.component_attributes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_attributes.beans.ComponentAttributesBean;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class AttributesAdapter extends RecyclerView.Adapter<AttributesAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ComponentAttributesBean.AttributesData.AttributesList> list;
    private ComponentAttributesBean.AttributesUISettings uiSettings;
    private OnRecyclerClickListener onClick;
    /**
     * Position of the owning component in the outer list; passed unchanged to every nested
     * OptionsAdapter so callbacks can tell components apart.
     */
    private int parentPosition;

    public AttributesAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        // One settings object styles every row here and every option tile in the nested adapters.
        this.uiSettings = component.getAttributesUISettings();
        this.list = component.getAttributesData().getAttributesLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_row_attributes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());

        //collect the options that are selected by default
        String selectedOption = "";
        // Only options whose defaultSelected equals "1", ignoring case, add text. Example: options
        // S (1), M (0), L (1) give "S" for type "SS" and "S, L" for any other type. If none is
        // selected the value text stays empty.
        for (int i = 0; i < list.get(position).getList().size(); i++) {
            if (!list.get(position).getList().get(i).getDefaultSelected().equalsIgnoreCase("1")) {
                continue;
            }

            //"SS" type shows only the first selected option
            if (list.get(position).getType().equalsIgnoreCase("SS")) {
                // The first selected option ends the loop, so later selected options are ignored
                // for "SS".
                selectedOption = list.get(position).getList().get(i).getValue();
                break;
            }

            //other types list all selected options
            if (Utility.getInstance().isBlankString(selectedOption)) {
                // The blank check decides between the first value and an appended one; if the
                // first selected value is itself blank, the next selected value replaces it
                // without a separator.
                selectedOption = list.get(position).getList().get(i).getValue();
            } else {
                selectedOption += ", " + list.get(position).getList().get(i).getValue();
            }
        }
        holder.txt_value.setText(selectedOption);

        // A fresh OptionsAdapter and layout manager are built on each bind, so a recycled row
        // never keeps another attribute's options; this row's position becomes the child position
        // in click callbacks.
        holder.adapter_options = new OptionsAdapter(mContext, uiSettings, list.get(position).getList(), parentPosition, position, onClick);
        holder.recycler_options.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        holder.recycler_options.setAdapter(holder.adapter_options);

        //set UI data
        Utility.getInstance().setTextViewUI(holder.txt_title, uiSettings.getTitle().getFontSize(), uiSettings.getTitle().getTextColor(), uiSettings.getTitle().getFont());
        // Both texts take their font size, colour and font from the component-wide settings, so
        // every row looks alike.
        Utility.getInstance().setTextViewUI(holder.txt_value, uiSettings.getSelectedOptionText().getFontSize(), uiSettings.getSelectedOptionText().getTextColor(), uiSettings.getSelectedOptionText().getFont());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private TextView txt_title, txt_value;
        private RecyclerView recycler_options;
        private OptionsAdapter adapter_options;

        public ViewHolder(View view) {
            super(view);
            rl_main = view.findViewById(R.id.rl_main);
            txt_title = view.findViewById(R.id.txt_title);
            txt_value = view.findViewById(R.id.txt_value);
            recycler_options = view.findViewById(R.id.recycler_options);
        }
    }
}
