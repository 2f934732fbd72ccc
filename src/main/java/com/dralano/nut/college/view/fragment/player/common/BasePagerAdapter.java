/*
 * Base ViewPager adapter that holds page data in a list and caches one inflated view per position.
 * instantiateItem inflates the subclass's layout for a position, tags the view with a ViewHolder,
 * adds it to the container and then lets the subclass bind data. destroyItem takes the view out of
 * both the container and the cache. The data-changing methods only edit the list and do not notify
 * the ViewPager, so callers must trigger a refresh themselves.
 */
package com.dralano.nut.college.view.fragment.player.common;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    /**
     * 页面数据
     */
    public List<T> items;

    /**
     * Page views keyed by position; an entry exists from instantiateItem until destroyItem for
     * that position.
     */
    public SparseArray<View> views;

    public BasePagerAdapter() {
        this.items = new ArrayList<T>();
        this.views = new SparseArray<>();
    }

    /**
     * 添加数据
     *
     * @param item 页面数据
     */
    public void addItem(T item) {
        this.items.add(item);
    }

    /**
     * 设置数据
     *
     * @param index 位置下标
     * @param item  页面数据
     */
    public void setItem(int index, T item) {
        this.items.set(index, item);
    }

    /**
     * 清空数据
     */
    public void clear() {
        this.items.clear();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = views.get(position);
        container.removeView(view);
        views.remove(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes a data-set change rebuild all pages instead of
        // keeping views bound to old data.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public List<T> getData() {
        return items;
    }

    /**
     * 获取对应位置的item内容
     *
     * @param position 需要获取的页面位置
     * @return 页面内容数据
     */
    public T getItem(int position) {
        // Out-of-range positions return null rather than throwing, and on an empty list that means
        // every position.
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 如果已经有View了，就不用重新添加了
        View view = views.get(position);
        ViewHolder holder;
        if (view == null) {
            int layout = getLayoutId(position);
            // 这里添加了界面内容
            view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            views.put(position, view);
        } else {
            // A cached view already carries its holder in its tag, set when the view was inflated.
            holder = (ViewHolder) view.getTag();
        }

        container.addView(view);
        // Binding runs on every instantiation, after the view is in the container, so a reused
        // view is refreshed with current data.
        bindItem(holder, position);
        return view;
    }

    /**
     * 子类实现该方法并绑定dataItem数据到itemView视图容器上
     *
     * @param position 获取item 数据
     */
    public abstract void bindItem(final ViewHolder holder, int position);

    /**
     * 获取Item页对应的布局Id
     *
     * @param position 页面位置信息
     */
    public abstract int getLayoutId(int position);


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }


    public void remove(int index) {
        items.remove(index);
    }

    public void insertItem(int index, T item) {
        items.add(index, item);
    }

    /**
     * Clears first, so passing null leaves the adapter empty.
     */
    public void setData(Collection c) {
        this.items.clear();
        if (c == null) {
            return;
        }
        this.items.addAll(c);
    }

    public void addAll(Collection<T> c) {
        if (c == null) {
            return;
        }
        this.items.addAll(c);
    }

    public void addAllAt(int index, Collection c) {
        this.items.addAll(index, c);
    }

    public void removeItem(T item) {
        this.items.remove(item);
    }

    public static class ViewHolder {

        public final SparseArray<View> views;

        public View itemView;

        public ViewHolder(View view) {
            this.views = new SparseArray<>();
            this.itemView = view;
        }

        /**
         * Each id is looked up in the item view once and then kept, so later binds of the same
         * page skip the tree search; the cast to the caller's type is unchecked.
         */
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = this.itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
