/*
 * Shows a list of CourseStation items as a paged banner with one dot indicator per page, and
 * advances one page every five seconds. setData rebuilds the dots and adapter only when the list
 * has changed, then startPlay posts the task on the shared handler. The task moves to the next
 * page and posts itself again for as long as isAutoPlay stays true. The page listener clears that
 * flag during user gestures and repaints the dots whenever a page is selected.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.ui.courses.all.StationsPagerAdapter;
import app.file.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselViewPager extends FrameLayout {
    private static final int DEFAULT_DELAY_MILLIS = 5 * 1000;

    /**
     * Static, so every carousel shares one Handler; each instance still posts and removes only its
     * own task.
     */
    private static final Handler handler = new Handler();

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private StationsPagerAdapter adapter;
    private List<ImageView> dotImages;

    private boolean isAutoPlay;
    private int currentItem;
    private int imageCount;

    public CarouselViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new StationsPagerAdapter(context);
        dotImages = new ArrayList<>();
        View carouselLayout = LayoutInflater.from(context).inflate(R.layout.view_carouse_layout, this, true);
        dotLayout = (LinearLayout) carouselLayout.findViewById(R.id.view_carouse_dot);
        viewPager = (ViewPager) carouselLayout.findViewById(R.id.view_carouse_viewpager);
        viewPager.setFocusable(true);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CarousePageChangeListener());
    }

    /**
     * A null list or a size mismatch counts as different; otherwise List.equals is tried first,
     * then CourseStation.isEquals pair by pair, where any null element makes the lists unequal.
     */
    private boolean isEquals(List<CourseStation> src, List<CourseStation> dst) {
        if (src == null || dst == null || src.size() != dst.size()) {
            return false;
        }

        if (src.equals(dst)) {
            return true;
        }
        for (int i = 0; i < src.size(); i++) {
            CourseStation s = src.get(i);
            CourseStation d = dst.get(i);
            if (s == null || d == null) {
                return false;
            }
            if (!s.isEquals(d)) {
                return false;
            }
        }
        return true;
    }

    public void setData(List<CourseStation> data) {
        // With unchanged data the current page and dots are kept, and only the timer is restarted.
        if (isEquals(adapter.getData(), data)) {
            startPlay();
            return;
        }

        // Cleared first so that, with fewer than two items, a tick already queued does nothing and
        // does not post itself again.
        isAutoPlay = false;
        imageCount = data.size();
        dotImages.clear();
        dotLayout.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 5 on each side of every dot.
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            imageView.setImageResource(R.drawable.img_dot_unselected);
            dotLayout.addView(imageView, lp);
            dotImages.add(imageView);
        }

        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // Marks the first dot to match the reset to page 0 below.
        if (!dotImages.isEmpty()) {
            dotImages.get(0).setImageResource(R.drawable.img_dot_selected);
        }
        viewPager.setCurrentItem(0);
        currentItem = 0;
        startPlay();
    }

    private void startPlay() {
        // An empty or single-item list never rotates, and any pending tick is left to expire on
        // its own.
        if (imageCount < 2) {
            return;
        } else if (!isAutoPlay) {
            isAutoPlay = true;
        }

        // Removing before posting keeps at most one pending tick, so repeated calls restart the
        // full five-second wait rather than stacking ticks.
        handler.removeCallbacks(task);
        handler.postDelayed(task, DEFAULT_DELAY_MILLIS);
    }

    public void setOnViewItemClickListener(StationsPagerAdapter.OnStationClick listener) {
        adapter.setOnViewItemClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private class CarousePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // 1, 2 and 0 are ViewPager's dragging, settling and idle states; a tick that fires
            // mid-gesture sees the flag cleared and neither jumps pages nor reposts.
            switch (state) {
                case 1:
                    isAutoPlay = false;
                    break;
                case 2:
                    isAutoPlay = false;
                    break;
                case 0:
                    isAutoPlay = true;
                    // Records the page the user landed on, so a later tick counts from it.
                    currentItem = viewPager.getCurrentItem();
                    startPlay();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) { //更新轮播图小圆点
            // Page positions are used directly as dot indices.
            for (int i = 0; i < dotImages.size(); i++) {
                if (i == position) {
                    dotImages.get(i).setImageResource(R.drawable.img_dot_selected);
                } else {
                    dotImages.get(i).setImageResource(R.drawable.img_dot_unselected);
                }
            }
        }
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("task_---------");
            if (isAutoPlay) { //如果处于轮播状态，则进行切换到下一页显示
                // Guards the modulo below against division by zero.
                if (imageCount == 0) {
                    return;
                }
                // Wraps to the first page: with imageCount 3, currentItem 2 gives (2+1)%3 == 0, so
                // 0; currentItem 0 gives 1.
                int nextItem = (currentItem + 1) % imageCount == 0 ? 0 : currentItem + 1;
                currentItem = nextItem;
                viewPager.setCurrentItem(nextItem, true);

                // Posts again only while auto-play holds; once the flag is cleared, the chain
                // stops until startPlay runs.
                handler.postDelayed(task, DEFAULT_DELAY_MILLIS);
            }
        }
    };
}
