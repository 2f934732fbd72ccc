/*
 * Backs the cache list. When a package is set, row 0 is a package header and each later row is one
 * course, shifted down by one. It also holds the edit flag and a set of selected course ids. The
 * activity changes both directly, and the bind methods read them to show or check each row's
 * checkbox.
 */
package com.norvatec.college.ui.cache.theme;

import com.norvatec.college.common.Constant;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.widget.SuTextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheThemeAdapter extends RecycleViewAdapter<CourseCache> {

    private static final int TYPE_PACKAGE_CACHE = 1;
    private static final int TYPE_COURSE_CACHE = 2;
    private PackageCache packageCache;
    private boolean isEdit;
    /**
     * Keys are course ids, not positions, so a selection does not depend on where a row sits.
     * getSelected returns this same set to callers.
     */
    private Set<Long> selected;

    public CacheThemeAdapter() {
        isEdit = false;
        selected = new HashSet<>();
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
     * 全选
     */
    public void selectAll() {
        // Clears first and then adds each course's id. Duplicate ids collapse in the set, so its
        // size can be smaller than the course count.
        selected.clear();
        for (CourseCache cache : getData()) {
            selected.add(cache.getCourseId());
        }
    }

    /**
     * 清空选择
     */
    public void clearAll() {
        selected.clear();
    }

    @Override
    public int getItemCount() {
        int count = getData().size();
        // With a package set, the header adds one row. For example, 3 courses give a count of 4.
        return packageCache == null ? count : count + 1;
    }

    @Override
    public int getItemViewType(int index) {
        if (packageCache == null) {
            return TYPE_COURSE_CACHE;
        }
        if (index == 0) {
            return TYPE_PACKAGE_CACHE;
        } else {
            return TYPE_COURSE_CACHE;
        }
    }

    @Override
    public CourseCache getItem(int position) {
        if (packageCache == null) {
            return getData().get(position);
        }
        // Position 0 is the header and returns null. Position 2 maps to data index 1.
        return position == 0 ? null : getData().get(position - 1);
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int index) {
        switch (getItemViewType(index)) {
            case TYPE_PACKAGE_CACHE:
                bindPackageCache(holder, index);
                break;
            case TYPE_COURSE_CACHE:
                bindCourseCache(holder, index);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 绑定当前专题下载信息
     */
    private void bindPackageCache(ItemViewHolder holder, int index) {
        TextView titleView = holder.findViewById(R.id.title_text_view);
        titleView.setText(packageCache.getTitle());

        int color;
        SuTextView tagView = holder.findViewById(R.id.package_tag_view);
        // Series packages take a color derived from their id, and every other type uses one fixed
        // color with the "专题课程" label.
        if (packageCache.getType() == PackageCache.TYPE_PACKAGE) {
            color = Constant.getSeriesPackageColor(packageCache.getId());
            tagView.setText(packageCache.getTag());
        } else {
            color = 0xFFFEAF1E;
            tagView.setText("专题课程");
        }
        tagView.setStrokeColor(color);
        tagView.setTextColor(color);
        tagView.notifyChanged();

        TextView countTextView = holder.findViewById(R.id.count_text_view);
        countTextView.setText(String.format(Locale.getDefault(), "共%d节", packageCache.getAllCount()));

        TextView downloadedView = holder.findViewById(R.id.cache_count_text_view);  //已缓存文本
        downloadedView.setText(String.format(Locale.getDefault(), "已下载%d节", packageCache.getDownloaded()));
    }

    /**
     * 绑定已缓存课程
     */
    private void bindCourseCache(ItemViewHolder holder, int index) {
        TextView titleView = holder.findViewById(R.id.title_text_view);   //标题
        CheckBox checkBox = holder.findViewById(R.id.selected_check_box);  //选中框
        TextView cacheSizeView = holder.findViewById(R.id.cache_file_size);   //文件大小
        CourseCache item = getItem(index);
        if (isEdit) {    //编辑模式
            checkBox.setVisibility(View.VISIBLE);
            // The checked state comes from the selected set, so the activity's notifyItemChanged
            // after a toggle redraws the box.
            checkBox.setChecked(selected.contains(item.getCourseId()));
        } else {
            checkBox.setVisibility(View.GONE);
        }
        titleView.setText(item.getTitle());
        // The raw size is formatted for display by FileUtil.
        cacheSizeView.setText(FileUtil.getFormatSize(item.getSize()));
    }

    /**
     * Item count, view types and getItem all depend on this value, so set it before notifying the
     * list.
     */
    public void setPackageCache(PackageCache packageCache) {
        this.packageCache = packageCache;
    }

    @Override
    protected int getItemLayout(int itemViewType) {
        // Every type other than the header uses the course row layout.
        switch (itemViewType) {
            case TYPE_PACKAGE_CACHE:
                return R.layout.item_cache_package_head;
            default:
                return R.layout.item_cache_course;
        }
    }
}
