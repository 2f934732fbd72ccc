/*
 * Shows a looping banner of stations with one indicator dot per real station. setData pads the
 * list with a copy of the last station in front and the first at the end; for A,B,C the pager
 * holds C,A,B,C,A and starts at index 1. When scrolling comes to rest on a padding page, the pager
 * jumps without animation to the matching real page, and onPageSelected maps pager indices to dot
 * indices. Auto-play reposts a per-instance Runnable on a static Handler every 5 seconds.
 * isAutoPlay is cleared while the user drags or the pager settles, and set again once it is idle.
 */
package com.norvatec.college.widget.carouse;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends FrameLayout {

    /**
     * The Handler is static and shared by all instances, but each instance removes only its own
     * task, so banners do not cancel each other.
     */
    private static final Handler handler = new Handler();
    private static final int DEFAULT_DELAY_MILLIS = 5000;

    private ViewPager viewPager;
    private CarousePagerAdapter adapter;
    private LinearLayout dotLayout;
    /**
     * One dot per real station; its size is the real station count used by the task, startPlay and
     * onPageSelected.
     */
    private List<ImageView> dotImages;
    private boolean isAutoPlay;
    /**
     * Moves one page forward and reschedules itself through startPlay. While isAutoPlay is false
     * it neither moves nor reposts, so only a later startPlay call starts the cycle again.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay) {
                if (dotImages.size() == 0) {
                    return;
                }

                int currentItem = viewPager.getCurrentItem() + 1;
                // Skips the trailing padding page. For A,B,C the count is 5: from index 3 the next
                // index 4 equals count-1, so the target becomes 1.
                if (currentItem == adapter.getCount() - 1) {
                    currentItem = 1;
                }
                viewPager.setCurrentItem(currentItem, true);
                startPlay();
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new CarousePagerAdapter(context);
        dotImages = new ArrayList<>();
        View root = LayoutInflater.from(context).inflate(R.layout.view_carouse_layout, this, true);
        dotLayout = root.findViewById(R.id.view_carouse_dot);
        viewPager = root.findViewById(R.id.view_carouse_viewpager);
        // Pages are 10dp apart, and up to five pages on each side of the current one stay
        // attached.
        viewPager.setPageMargin(DeviceUtils.dip2px(context, 10));
        viewPager.setOffscreenPageLimit(5);
        viewPager.setFocusable(true);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CarousePageChangeListener());
    }

    /**
     * Decides whether the adapter already holds the same padded list. A null list or a size
     * mismatch is unequal, and List.equals settles the common case quickly. Otherwise elements are
     * compared pairwise with CourseStation.isEquals, and a null element counts as unequal.
     */
    private boolean isEquals(List<CourseStation> oldStations, List<CourseStation> newStations) {
        if (oldStations == null || newStations == null) {
            return false;
        }

        if (oldStations.size() != newStations.size()) {
            return false;
        }

        if (oldStations.equals(newStations)) {
            return true;
        }

        for (int i = 0; i < oldStations.size(); i++) {
            CourseStation oldStation = oldStations.get(i);
            CourseStation newStation = newStations.get(i);
            //如果出现空，就认为不相等
            if (oldStation == null || newStation == null) {
                return false;
            }

            if (!oldStation.isEquals(newStation)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops auto-play and removes the dots but leaves the adapter's pages in place. A task still
     * pending returns early because isAutoPlay is false.
     */
    private void clearView() {
        this.isAutoPlay = false;
        dotImages.clear();
        dotLayout.removeAllViews();
    }

    public void setData(List<CourseStation> stations) {

        // stations must not be null. An empty list removes the dots but keeps the pages already in
        // the adapter.
        if (stations.isEmpty()) {
            clearView();
            return;
        }

        //新建一个在循环使用的list
        List<CourseStation> backList = new ArrayList<>(stations);
        // With a single station X the padded list becomes X,X,X. Only one dot is made, so
        // startPlay returns without scheduling.
        CourseStation startStation = CollectionUtils.getFirstOrNull(backList);
        CourseStation endStation = CollectionUtils.getLastOrNull(backList);
        //吧最后一个在头部添加
        backList.add(0, endStation);
        //把第一个在尾部添加
        backList.add(backList.size(), startStation);

        // The adapter holds the padded form, so the padded list is what gets compared. Unchanged
        // data only restarts the timer, without rebuilding the pages or moving the current page.
        if (!dotImages.isEmpty() && isEquals(adapter.getData(), backList)) {
            startPlay(); return;
        }
        clearView();
        for (int i = 0; i < stations.size(); i++) {
                ImageView dotImage = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp.
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                dotImage.setImageResource(R.drawable.img_dot_unselected);
                dotLayout.addView(dotImage, layoutParams);
                dotImages.add(dotImage);
        }
        // The data must be set before notifyDataSetChanged; together with POSITION_NONE, all pages
        // are rebuilt from the new list.
        adapter.setData(backList);
        adapter.notifyDataSetChanged();

        // Dot 0 stands for the first real station, which sits at pager index 1.
        dotImages.get(0).setImageResource(R.drawable.img_dot_selected);
        // Index 0 is the leading copy of the last station, so the banner starts on index 1.
        viewPager.setCurrentItem(1);
        //使用handler开始轮播
        startPlay();
    }

    public void startPlay() {
        // With fewer than two real stations there is nothing to rotate, so no task is posted.
        if (dotImages.size() < 2) {
            return;
        }
        isAutoPlay = true;
        // Removing before posting keeps at most one pending task and restarts the 5-second delay
        // on every call.
        handler.removeCallbacks(task);
        handler.postDelayed(task, DEFAULT_DELAY_MILLIS);
    }

    /**
     * Clears the flag and cancels the pending task; only startPlay or setData resumes rotation.
     */
    public void stop() {
        isAutoPlay = false;
        handler.removeCallbacks(task);
    }

    public void setOnViewItemClickListener(CarousePagerAdapter.OnStationClick onViewItemClickListener) {
        this.adapter.setOnViewItemClickListener(onViewItemClickListener);
    }

    private class CarousePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int count = dotImages.size();
            int newPosition;
            // Padding page 0 copies the last station, so it lights the last dot; page count-1
            // copies the first, so it lights dot 0. Any other page lights the dot one below it:
            // for A,B,C, pager index 2 (B) lights dot 1.
            if (position == 0) {
                newPosition = dotImages.size() - 1;
            } else if (position == adapter.getCount() - 1) {
                newPosition = 0;
            } else {
                newPosition = position - 1;
            }
            for (int i = 0; i < count; i++) {
                dotImages.get(i).setImageResource(newPosition == i ? R.drawable.img_dot_selected : R.drawable.img_dot_unselected);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Index 0 jumps to count-2 and index count-1 jumps to 1; with 5 pages that is
                    // 0→3 and 4→1. Because there is no animation, the swap onto the identical page
                    // is not visible.
                    int index = viewPager.getCurrentItem();
                    if (index == 0) {
                        viewPager.setCurrentItem(adapter.getCount() - 2, false);
                    }
                    if (index == adapter.getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    startPlay();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                case ViewPager.SCROLL_STATE_SETTLING:
                    // Dragging or settling pauses auto-play, so a pending task does not move the
                    // page while the user is in control.
                    isAutoPlay = false;
                    break;
                default:
                    break;
            }
        }
    }

}
