/*
 * Pages over a list of prebuilt views, and each page object is the view itself.
 */
package com.ixlavia.geesen.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
    private List<View> pageViews;
    public ViewPagerAdapter(List<View> pageViews){
        this.pageViews=pageViews;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pageViews != null) {
            container.removeView(pageViews.get(position%pageViews.size()));
        }
    }

    @Override
    public int getCount() {
        // A null list still reports one page, and an empty list reports none.
        return pageViews==null?1:pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Views are indexed modulo the list size, so position 4 over 3 views is view 1. With a
            // null list the size call throws, the exception is caught and null is returned.
            container.addView(pageViews.get(position%pageViews.size()),0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return pageViews==null?null:pageViews.get(position%pageViews.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view==object;
    }

}
