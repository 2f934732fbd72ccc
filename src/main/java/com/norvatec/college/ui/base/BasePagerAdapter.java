/*
 * Pager adapter that keeps its own list of items and builds each page's view on demand from a
 * subclass-supplied layout and binding. instantiateItem inflates the layout, binds it through a
 * fresh ViewHolder and attaches it, and the view itself then serves as the page key; destroyItem
 * detaches it again. Subclasses may pick a different layout per position.
 */
package com.norvatec.college.ui.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ViewPager 的视图适配器(与 RecycleViewAdapter 同样的写法):子类给出每页的布局(getItemLayout)
 * 并绑定数据(onBindData)。
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private final List<T> mData = new ArrayList<>();

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterwards so the pager
     * updates. A null collection makes addAll throw after clear, leaving the list empty.
     */
    public void setDataCollection(Collection<T> data) {
        mData.clear();
        mData.addAll(data);
    }

    /**
     * Appends without notifying, like setDataCollection.
     */
    public void addDataCollection(Collection<T> data) {
        mData.addAll(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Called once per page build, so it can return a different layout for each position.
     */
    protected abstract int getItemLayout(int position);

    protected abstract void onBindData(ViewHolder viewHolder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so layout params come from the container while the view is added
        // explicitly below.
        View view = LayoutInflater.from(container.getContext()).inflate(getItemLayout(position), container, false);
        onBindData(new ViewHolder(view), position);
        container.addView(view);
        // Returning the view itself makes isViewFromObject a plain identity check and lets
        // destroyItem cast the key back to a View.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据变化(notifyDataSetChanged)后重新生成各页
        return POSITION_NONE;
    }

    public static class ViewHolder {
        /**
         * Caches lookups by id so repeated findViewById calls while binding search the view tree
         * once per id.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public <V extends View> V findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                // A missing id stores null, which reads back as absent, so the next call searches
                // the tree again; asking for the wrong view type throws ClassCastException at the
                // caller.
                views.put(viewId, view);
            }
            //noinspection unchecked
            return (V) view;
        }
    }
}
