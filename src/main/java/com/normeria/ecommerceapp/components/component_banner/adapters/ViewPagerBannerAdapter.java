/*
 * Supplies banner pages to a ViewPager as an endless loop. getCount reports Integer.MAX_VALUE
 * whenever the banner list has entries, and instantiateItem maps each virtual position back onto
 * the list with position modulo list size. getRealCount, from LoopingPager, exposes the true
 * number of banners. Each page inflates a row and loads its banner image through Utility. Taps go
 * to the shared OnRecyclerClickListener, tagged with the parent position and the wrapped index.
 */
package com.normeria.ecommerceapp.components.component_banner.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_banner.beans.ComponentBannerBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.LoopingPager;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ViewPagerBannerAdapter extends PagerAdapter implements LoopingPager {

    private ArrayList<ComponentBannerBean.BannerData.BannerList> list;
    private Context mContext;
    private OnRecyclerClickListener onClick;
    private int parentPosition;

    public ViewPagerBannerAdapter(Context mContext, Component component, int parentPosition, OnRecyclerClickListener onClick) {
        this.mContext = mContext;
        // The list is read once here and kept by reference, and getCount calls isEmpty on it, so
        // getBannerLists must not return null.
        this.list = component.getBannerData().getBannerLists();
        this.parentPosition = parentPosition;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem is never asked for a page and never
        // computes a modulo by zero.
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getRealCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View row_view = LayoutInflater.from(mContext).inflate(R.layout.component_row_view_pager_banner, container, false);
        ImageView iv_img = row_view.findViewById(R.id.iv_img);
        // Example: with 3 banners, virtual position 7 maps to index 1 (7 % 3 = 1).
        Utility.getInstance().setImageResource(iv_img, list.get(position % list.size()).getImage());

        iv_img.setOnClickListener(view -> {
            // The wrapped index is passed instead of the virtual position, so the listener can
            // index the banner list directly.
            onClick.onRecyclerClick(EnumClicks.COMPONENT_BANNER, iv_img, parentPosition, position % list.size());
        });

        container.addView(row_view);
        return row_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the row returned by instantiateItem, so the cast requires the root of that
        // layout to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
