/*
 * Pages a fixed list of fragments in a ViewPager, so that position i maps straight to
 * fragments.get(i).
 */
package com.dralano.nut.college.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewStatePageAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public ViewStatePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is resumed and off-screen pages stay at most started, so work
        // placed in onResume runs only for the current page.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
