/*
 * Shows two course pages in a ViewPager, package at index 0 and theme at index 1, under a pair of
 * tab labels with a sliding indicator. Tab clicks and scheme arguments both set the pager's
 * current item, and the page listener then recolors the labels and moves the indicator through
 * switchTab.
 */
package com.norvatec.college.ui.main.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.ui.LazyFragment;
import com.norvatec.college.widget.SuTextView;

public class MainCourseFragment extends LazyFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.tab_course_package)
    SuTextView mTabCoursePackage;
    @BindView(R.id.tab_course_theme)
    SuTextView mTabCourseTheme;
    @BindView(R.id.tab_indicator)
    SuTextView mTabIndicator;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_course, container, false);
        unbinder = ButterKnife.bind(this, view);

        MainCoursePagerAdapter adapter = new MainCoursePagerAdapter(getChildFragmentManager());
        // Setting the off-screen limit to the page count keeps every page alive while the other
        // one is shown.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                switchTab(i == 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Posting to the tab layout delays applying the arguments until the view is attached and
        // laid out, so switchTab can read a measured width.
        mTabLayout.post(() -> onArgumentChange(getArguments()));
        return view;
    }

    @Override
    public void onArgumentChange(Bundle arguments) {
        super.onArgumentChange(arguments);
        if (arguments != null && arguments.containsKey("courseTab")) {
            // The index is flipped with XOR: courseTab "package" gives 1 ^ 1 = 0, the package
            // page, and any other value such as "theme" gives 0 ^ 1 = 1; without a courseTab key
            // the page is left as it is.
            int index = "package".equals(arguments.getString("courseTab")) ? 1 : 0;
            mViewPager.setCurrentItem(index ^ 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tab_course_package, R.id.tab_course_theme})
    public void onClick(View view) {
        mViewPager.setCurrentItem(view.getId() == R.id.tab_course_package ? 0 : 1);
    }

    private void switchTab(boolean isPackage) {
        // Half the tab row width is the distance the indicator moves between the two labels.
        float width = mTabLayout.getMeasuredWidth() / 2f;

        // The selected label turns opaque white and the other opaque gray.
        mTabCoursePackage.setTextColor(isPackage ? 0xffffffff : 0xff666666);
        mTabCourseTheme.setTextColor(isPackage ? 0xff666666 : 0xffffffff);

        TranslateAnimation animation;
        if (isPackage) {
            animation = new TranslateAnimation(width, 0, 0, 0);
        } else {
            animation = new TranslateAnimation(0, width, 0, 0);
        }
        animation.setDuration(100);
        animation.setFillAfter(true);
        // Translation is reset to 0 so the indicator's offset comes only from the animation, and
        // setFillAfter keeps it at the end position once the 100 ms run finishes.
        mTabIndicator.setTranslationX(0);
        mTabIndicator.startAnimation(animation);
    }

}
