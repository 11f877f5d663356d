package com.ixlavia.openuniversity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.h;
import android.support.v4.app.l;

import java.util.ArrayList;
import java.util.List;

/**
 * A null list becomes an empty ArrayList, so addFragment always has a list to add to.
 */
public class TabPagerAdapter extends l {

    private List<Fragment> fragments;
    public TabPagerAdapter(h fm){
        this(fm, null);
    }

    public TabPagerAdapter(h fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments == null? new ArrayList<Fragment>() : fragments;
    }

    public void addFragment(Fragment fragment){
        this.fragments.add(fragment);
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object){
        // Returning POSITION_NONE for every object makes the pager rebuild all pages on
        // notifyDataSetChanged, instead of keeping pages at their old positions.
        return POSITION_NONE;
    }
}
