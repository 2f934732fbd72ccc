/*
 * Hosts one list fragment that shows all course series, either packages or themes as chosen by a
 * boolean extra. start puts the flag into the intent; onCreate reads it back, defaulting to false,
 * and installs CourseSeriesListFragment.newAllSeries in the main_fragment container.
 */
package com.norvatec.college.ui.courses.serieslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatec.college.R;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.widget.Toolbar;

public class CourseSeriesListActivity extends BaseActivity {

    private static final String KEY_IS_PACKAGE = "IS_PACKAGE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_series_list);
        ButterKnife.bind(this);
        // The toolbar's navigation button finishes the activity.
        mToolbar.onNavClickToFinish();
        boolean isPackage = getExtras().get(KEY_IS_PACKAGE, false);
        CourseSeriesListFragment courseSeriesListFragment = CourseSeriesListFragment.newAllSeries(isPackage);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace, rather than add, leaves a single list fragment in the container.
        fragmentTransaction.replace(R.id.main_fragment, courseSeriesListFragment);
        fragmentTransaction.commit();
    }

    public static void start(Context context, boolean isPackage) {
        Intent intent = new Intent(context, CourseSeriesListActivity.class);
        intent.putExtra(KEY_IS_PACKAGE, isPackage);
        context.startActivity(intent);
    }
}
