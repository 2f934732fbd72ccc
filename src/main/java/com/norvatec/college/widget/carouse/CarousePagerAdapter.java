/*
 * Builds the ViewPager pages for a list of CourseStation items. Each page shows the station image
 * with rounded corners and a marker that is visible only when getLatest() is true. instantiateItem
 * inflates each page once per position and caches it in a SparseArray, and destroyItem removes it
 * again. setData clears that cache and the station list together. getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page, and a click on a page passes the
 * station at that page's position to the registered OnStationClick.
 */
package com.norvatec.college.widget.carouse;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;

import java.util.LinkedList;
import java.util.List;

public class CarousePagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private List<CourseStation> stations;
    private OnStationClick onItemClick;
    /**
     * Pages by adapter position. An entry lives from instantiateItem until destroyItem for that
     * position, or until setData clears the whole cache.
     */
    private SparseArray<View> views;

    public CarousePagerAdapter(Context context) {
        this.stations = new LinkedList<>();
        this.views = new SparseArray<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not seen. Callers still need notifyDataSetChanged for the pager to redraw.
     */
    public void setData(List<CourseStation> stations) {
        this.views.clear();
        this.stations.clear();
        this.stations.addAll(stations);
    }

    /**
     * Returns the live internal list rather than a copy; CarouselView compares it with incoming
     * data to decide whether to rebuild.
     */
    public List<CourseStation> getData() {
        return this.stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View childView = views.get(position);
        ViewHolder viewHolder;

        if (childView == null) {
            // Inflating with a null parent ignores the layout params of the XML root;
            // container.addView below supplies the pager's own params.
            childView = mInflater.inflate(R.layout.item_carouse_viewpager, null);

            viewHolder = new ViewHolder(childView);
            childView.setTag(viewHolder);
            views.put(position, childView);
        } else {
            // A cached page already carries its ViewHolder in its tag, so the child views are not
            // looked up again.
            viewHolder = (ViewHolder) childView.getTag();
        }
        ImageView imageView = viewHolder.findViewById(R.id.station_ima);
        View newVisible = viewHolder.findViewById(R.id.new_tag_view);
        CourseStation station = stations.get(position);
        // A null getLatest() counts as false, so the marker is hidden.
        boolean isNew = Optional.fromNullable(station.getLatest())
                .or(false);
        newVisible.setVisibility(isNew ? View.VISIBLE : View.GONE);
        ImageHelper.load(station.getImg())
                .roundedCorners(8)
                .into(imageView);

        // The listener field is read at click time, so a listener set after the pages were built
        // still receives clicks.
        childView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onStationClick(stations.get(position));
            }
        });
        container.addView(childView);
        return childView;
    }

    public void setOnViewItemClickListener(OnStationClick onViewItemListener) {
        this.onItemClick = onViewItemListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.remove(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that every existing page is stale, so notifyDataSetChanged
        // destroys and re-creates them all.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The item object returned by instantiateItem is the page View itself.
        return view == o;
    }

    public interface OnStationClick {
        void onStationClick(CourseStation station);
    }

    /**
     * Caches findViewById results per id for one page, so repeated binds of a cached page skip the
     * view-tree search.
     */
    static class ViewHolder {

        private View convertView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * 通过id获得控件
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }
}
