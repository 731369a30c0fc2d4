/*
 * Feeds a ViewPager with full-screen pages, one per image entry, each inflating a layout that
 * holds a TouchImageView and loading that entry's image through Utility. Each page is added to the
 * container when it is instantiated and removed when it is destroyed. The inflated page view is
 * itself the key object returned to the pager, which is why isViewFromObject compares by identity.
 */
package com.normeria.ecommerceapp.modules.product.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.component_product_image.beans.ComponentProductImageBean;
import com.normeria.ecommerceapp.utils.TouchImageView;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class ViewPagerProductImageFullScreenAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * getCount reads this list's size, so the list must not be null.
     */
    private ArrayList<ComponentProductImageBean.ProductImageData.ProductImageList> list;

    public ViewPagerProductImageFullScreenAdapter(Context mContext, ArrayList<ComponentProductImageBean.ProductImageData.ProductImageList> lists) {
        this.mContext = mContext;
        this.list = lists;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflating with attachToRoot false and then calling addView lets the method return the
        // same view it added, which the pager later hands back to destroyItem.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_pager_product_image_fullscreen, container, false);
        TouchImageView imageView = itemView.findViewById(R.id.iv_img);

        // The image is set here once per page instantiation; a page the pager destroys and
        // recreates loads its image again.
        Utility.getInstance().setImageResource(imageView, list.get(position).getImage());

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page layout's root to be a RelativeLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

    // Checking view is matching with the object or not
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
