/*
 * A RecyclerView adapter for cached courses with an optional package header row. When packageCache
 * is set, the header takes position 0 and every course shifts down by one. getItemCount,
 * getItemViewType and getItem all apply that same offset. The adapter also holds the edit flag and
 * a set of selected course ids, which the activity changes directly through getSelected and which
 * bindCourseCache reads to check each row's box.
 */
package com.norvatec.college.ui.cache.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.widget.SuTextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheSeriesDetailAdapter extends RecycleViewAdapter<CourseCache> {
    private static final int TYPE_PACKAGE_CACHE = 1;
    private static final int TYPE_COURSE_CACHE = 2;
    private boolean isEdit = false;
    private PackageCache packageCache;
    /**
     * This set holds course ids rather than positions, so a selection survives the header offset.
     * It is handed out by reference.
     */
    private Set<Long> selected = new HashSet<>();

    public CacheSeriesDetailAdapter() {
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public Set<Long> getSelected() {
        return selected;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * The set is cleared first and then filled with every course id in the data. The header has no
     * id and is never added.
     */
    public void selectAll() {
        selected.clear();
        for (CourseCache cache : getData()) {
            selected.add(cache.getCourseId());
        }
    }

    public void clearAll() {
        selected.clear();
    }

    @Override
    protected int getItemLayout(int viewType) {
        switch (viewType) {
            case TYPE_PACKAGE_CACHE:
                return R.layout.item_cache_package_head;
            case TYPE_COURSE_CACHE:
                return R.layout.item_cache_course;
        }
        // Any unrecognised view type falls back to the course row layout.
        return R.layout.item_cache_course;
    }

    @Override
    public int getItemCount() {
        int count = getData().size();
        if (this.packageCache != null) {
            // The header adds one row: 3 cached courses with a package give 4 items.
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.packageCache == null) {
            return TYPE_COURSE_CACHE;
        }
        if (position == 0) {
            return TYPE_PACKAGE_CACHE;
        }
        return TYPE_COURSE_CACHE;
    }

    @Override
    public CourseCache getItem(int position) {
        if (this.packageCache == null) {
            return getData().get(position);
        } else {
            if (position == 0) {
                // The header position returns null, and callers take null to mean the header row.
                return null;
            }
            // Removing the header offset maps position 1 to the first course and position 3 to the
            // third.
            return getData().get(position - 1);
        }
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_PACKAGE_CACHE:
                bindPackageCache(holder, position);
                break;
            case TYPE_COURSE_CACHE:
                bindCourseCache(holder, position);
                break;

        }
        return true;
    }

    private void bindPackageCache(ItemViewHolder holder, int position) {
        TextView mTitleTextView = (TextView) holder.findViewById(R.id.title_text_view);
        SuTextView mPackageTagView = (SuTextView) holder.findViewById(R.id.package_tag_view);
        TextView mCountTextView = (TextView) holder.findViewById(R.id.count_text_view);
        TextView mCacheCountTextView = (TextView) holder.findViewById(R.id.cache_count_text_view);
        mTitleTextView.setText(packageCache.getTitle());
        int color;
        if (packageCache.getType() == PackageCache.TYPE_PACKAGE) {
            // The header is only bound at position 0, so the package color comes from
            // getSeriesPackageColor(0), and the label comes from the package's tag.
            color = Constant.getSeriesPackageColor(position);
            mPackageTagView.setText(packageCache.getTag());
        } else {
            // A non-package cache gets a fixed color and a fixed label instead of a tag.
            color = 0xFFFEAF1E;
            mPackageTagView.setText("专题课程");
        }
        mPackageTagView.setStrokeColor(color);
        mPackageTagView.setTextColor(color);

        mPackageTagView.notifyChanged();
        mCountTextView.setText(String.format(Locale.getDefault(), "共%d节", packageCache.getAllCount()));
        mCacheCountTextView.setText(String.format(Locale.getDefault(), "已下载%d节", packageCache.getDownloaded()));
    }

    private void bindCourseCache(ItemViewHolder holder, int position) {
        TextView mTitleTextView = (TextView) holder.findViewById(R.id.title_text_view);
        CheckBox mSelectedBox = (CheckBox) holder.findViewById(R.id.selected_check_box);
        TextView mCacheFileSizeView = (TextView) holder.findViewById(R.id.cache_file_size);

        CourseCache item = getItem(position);
        if (isEdit) {
            mSelectedBox.setVisibility(View.VISIBLE);
            // Each bind recomputes the checkbox from the selected set. This is why the activity
            // calls notifyItemChanged or notifyDataSetChanged after changing the set.
            mSelectedBox.setChecked(selected.contains(item.getCourseId()));
        } else {
            mSelectedBox.setVisibility(View.GONE);
        }
        mTitleTextView.setText(item.getTitle());
        mCacheFileSizeView.setText(FileUtil.getFormatSize(item.getSize()));
    }

    /**
     * Setting or clearing the package shifts every position by one, so the caller must refresh the
     * list afterwards.
     */
    public void setPackageCache(PackageCache packageCache) {
        this.packageCache = packageCache;
    }
}
