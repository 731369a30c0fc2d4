/*
 * Feeds the product image pager. For each page it inflates a row layout and loads that entry's
 * image string through the Utility singleton. It sends taps to the listener with the outer row
 * position and the page index. Each page is keyed by its own root view, which is added to the
 * container when created and removed when the pager drops it.
 */
package com.normeria.ecommerceapp.components.component_product_image.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_product_image.beans.ComponentProductImageBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ViewPagerProductImageAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ComponentProductImageBean.ProductImageData.ProductImageList> list;
    private int parentPosition;
    private OnRecyclerClickListener onClick;


    public ViewPagerProductImageAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        // Keeps the bean's list itself, not a copy. The component must carry product image data
        // with a non-null list, or this line or getCount throws NullPointerException.
        this.list = component.getProductImageData().getProductImageLists();
        this.parentPosition = parentPosition;
        this.onClick=onClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_row_view_pager_product_image, container, false);

        ImageView iv_img = view.findViewById(R.id.iv_img);

        Utility.getInstance().setImageResource(iv_img, list.get(position).getImage());

        iv_img.setOnClickListener(v -> onClick.onRecyclerClick(EnumClicks.COMPONENT_PRODUCT_IMAGE, iv_img, parentPosition, position));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Expects the row layout's root to be a RelativeLayout; any other root type makes this
        // cast throw ClassCastException.
        RelativeLayout relativeLayout= (RelativeLayout) object;
        container.removeView(relativeLayout);
    }


}
