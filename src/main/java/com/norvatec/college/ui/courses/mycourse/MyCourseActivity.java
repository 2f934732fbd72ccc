/*
 * Shows the purchased courses as two tabs. A ViewPager is filled by MyCoursePagerAdapter and a
 * TabLayout is linked to it, and the toolbar's navigation button closes the screen.
 */
package com.norvatec.college.ui.courses.mycourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatec.college.R;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.widget.Toolbar;

/**
 * 已购课程:体系课程与专题课程两页(MyCoursePagerAdapter)。
 */
public class MyCourseActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ((Toolbar) findViewById(R.id.toolbar)).onNavClickToFinish().setTitle("已购课程");
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Setting the adapter before setupWithViewPager lets the TabLayout build its tabs from the
        // adapter's pages right away.
        viewPager.setAdapter(new MyCoursePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
