/*
 * Serves one fragment per page from the list given to the constructor; both the page count and
 * each page come straight from that stored list.
 */
package com.ixlavia.study.adapter.questionnaire;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class QuestionnairePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public QuestionnairePagerAdapter(FragmentManager fm, List<Fragment> fragments) {

        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
