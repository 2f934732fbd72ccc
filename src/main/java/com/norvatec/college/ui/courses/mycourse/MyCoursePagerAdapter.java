/*
 * Supplies a fixed two-page pager of course series lists for the signed-in user. Page 0 builds a
 * series fragment with isSystemCourse true and page 1 one with false, both for the uid read once
 * at construction.
 */
package com.norvatec.college.ui.courses.mycourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.ui.base.serieslist.CourseSeriesRecyclerFragment;

public class MyCoursePagerAdapter extends FragmentStatePagerAdapter {
    private final int mUid;

    public MyCoursePagerAdapter(FragmentManager fm) {
        super(fm);
        // The uid is read once here and stored as an int, so every page this adapter creates uses
        // the account signed in when it was built.
        mUid = (int) AccountHelper.getInstance().getUid();
    }

    @Override
    public Fragment getItem(int position) {
        boolean isSystemCourse = position == 0;
        return CourseSeriesRecyclerFragment.newMySeries(mUid, isSystemCourse);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "体系课程" : "专题课程";
    }
}
