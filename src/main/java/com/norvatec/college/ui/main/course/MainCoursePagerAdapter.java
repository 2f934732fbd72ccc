/*
 * Supplies the course tab's two pages, each a CourseSeriesRecyclerFragment over all series.
 */
package com.norvatec.college.ui.main.course;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvatec.college.ui.base.serieslist.CourseSeriesRecyclerFragment;

/**
 * 课程标签页的两页:第 0 页体系课程(package),第 1 页专题课程(theme),均为全部课程。
 */
public class MainCoursePagerAdapter extends FragmentStatePagerAdapter {

    public MainCoursePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 passes true (the package courses) and position 1 passes false (the theme
        // courses). A count other than 2 would make every page beyond 0 a theme page.
        return CourseSeriesRecyclerFragment.newAllSeries(position == 0);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
