/*
 * Pages CourseStation images for a ViewPager and reports taps to an optional OnStationClick
 * listener. Inflated pages are cached by position in views and dropped when the pager destroys
 * them. setData clears that cache and copies the new list. getItemPosition returns POSITION_NONE,
 * so after notifyDataSetChanged the pager rebuilds every page. ViewHolder caches child-view
 * lookups per page.
 */
package com.norvatec.college.ui.courses.all;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.utils.image.ImageHelper;

import java.util.LinkedList;
import java.util.List;

public class StationsPagerAdapter extends PagerAdapter {

  private List<CourseStation> stations = new LinkedList<>();

  /**
   * Maps a position to its page, and holds an entry only while the pager keeps that page.
   */
  private SparseArray<View> views = new SparseArray<>();

  private LayoutInflater mInflater;

  private OnStationClick onItemClick;

  public StationsPagerAdapter(Context context) {
    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Copies into the adapter's own list so that later edits to the caller's list don't leak in. The
   * pager sees the new data only after notifyDataSetChanged, which this method does not call.
   */
  public void setData(List<CourseStation> stations) {
    views.clear();
    this.stations.clear();
    this.stations.addAll(stations);
  }

  public List<CourseStation> getData() {
    return this.stations;
  }

  @Override
  public int getCount() {
    return stations.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View convertView = this.views.get(position);
    ViewHolder holder;
    if (convertView == null) {
      // Inflating with a null root leaves the view unattached, so container.addView below can
      // attach it without conflict.
      convertView = mInflater.inflate(R.layout.item_carouse_viewpager, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
      views.put(position, convertView);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    ImageView imageView = holder.findViewById(R.id.station_ima);
    // The image is loaded again on every instantiate, including for a cached page.
    ImageHelper.load(stations.get(position).getImg())
        .into(imageView);
    // The listener looks up the station by its captured position at click time, so after setData
    // it reports whatever station now sits at that index.
    convertView.setOnClickListener(v -> {
      if (onItemClick != null) {
        onItemClick.onStationClick(stations.get(position));
      }
    });
    container.addView(convertView);
    return convertView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    // Removing the cache entry means a page that returns later is inflated from scratch.
    this.views.remove(position);
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  static class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public ViewHolder(View convertView) {
      this.convertView = convertView;
    }

    /**
     * The cast is unchecked, so the caller's T must match the real view type. A lookup that finds
     * nothing is tried again on the next call.
     */
    public <T extends View> T findViewById(int id) {
      View view = views.get(id);
      if (view == null) {
        view = convertView.findViewById(id);
        views.put(id, view);
      }
      return (T) view;
    }
  }

  public void setOnViewItemClickListener(OnStationClick onItemClick) {
    this.onItemClick = onItemClick;
  }

  public interface OnStationClick {

    void onStationClick(CourseStation station);
  }
}
