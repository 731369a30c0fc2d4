/*
 * Supplies the quantity spinner's views from a product's list of quantity options. Open dropdown
 * rows show each option's count, while the closed spinner shows the QTY label followed by the
 * quantity passed in at construction. Both are styled from the button-qty UI settings.
 */
package com.normeria.ecommerceapp.components.component_purchased_product.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_purchased_product.beans.ComponentPurchasedProductBean;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Qty> {
    private Context mContext;
    private List<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Qty> list;
    private ComponentPurchasedProductBean.PurchasedProductUISettings uiSettings;
    /**
     * Fixed at construction; getView ignores position, so the closed spinner shows this value
     * whatever row is picked, until PurchasedProductAdapter rebinds with a new adapter.
     */
    private String selectedQuantity;

    public SpinnerAdapter(@NonNull Context context,
                          int resource,
                          List<ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList.Qty> list,
                          ComponentPurchasedProductBean.PurchasedProductUISettings uiSettings,
                          String selectedQuantity) {
        super(context, resource, list);
        this.mContext = context;
        this.list = list;
        this.uiSettings = uiSettings;
        this.selectedQuantity = selectedQuantity;
    }

    @Override
    public View getDropDownView(int position,
                                View convertView,
                                ViewGroup parent) {

        // A fresh view is inflated on each call and convertView is ignored. The layout's root must
        // be a TextView, because it is cast directly.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_spinner_item, null);
        ((TextView) convertView).setText(list.get(position).getCount());

        Utility.getInstance().setTextViewUI((TextView) convertView, uiSettings.getButtonQty().getFontSize(), uiSettings.getButtonQty().getTextColor(), uiSettings.getButtonQty().getFont());

        ((TextView) convertView).setPadding(16, 16, 16, 16);
        return convertView;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {

        // The text combines the label and selectedQuantity. Example: a label of "Qty" and a
        // quantity of "2" give "Qty 2".
        convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_spinner_item, null);
        ((TextView) convertView).setText(String.format("%s %s", Constants.getInstance().getLabel(1, mContext.getString(R.string.QTY)), selectedQuantity));

        Utility.getInstance().setTextViewUI((TextView) convertView, uiSettings.getButtonQty().getFontSize(), uiSettings.getButtonQty().getTextColor(), uiSettings.getButtonQty().getFont());

        ((TextView) convertView).setPadding(12, 0, 0, 0);
        return convertView;
    }

}
