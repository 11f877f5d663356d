/*
 * Serves pager pages from a list of fragments. Pages can be appended after construction, and
 * getItemPosition makes every page rebuild whenever the data set changes.
 */
package com.ixlavia.openuniversity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    public TabPagerAdapter(FragmentManager fm){
        this(fm, null);
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list becomes a new empty ArrayList, so the other methods never see null. A list
        // that is passed in is kept as the same object, so the caller's later edits show through.
        this.fragments = fragments == null? new ArrayList<Fragment>() : fragments;
    }

    /**
     * The pager counts the new page only after notifyDataSetChanged is called on this adapter.
     */
    public void addFragment(Fragment fragment){
        this.fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be between 0 and size minus 1, or List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged. It then drops the pages and asks getItem for them again from the
        // current list.
        return POSITION_NONE;
    }
}
