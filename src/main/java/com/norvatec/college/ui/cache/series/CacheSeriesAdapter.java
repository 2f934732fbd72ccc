/*
 * Binds PackageCache items into item_cache_package rows and shows a checkbox on each row only in
 * edit mode. Selection is kept as a set of pids that the activity reads and changes directly.
 * selectAll and clearAll rebuild that set without notifying, so callers must refresh the list
 * afterwards.
 */
package com.norvatec.college.ui.cache.series;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 系列课程缓存管理适配器
 */
public class CacheSeriesAdapter extends RecycleViewAdapter<PackageCache> {

    /**
     * Read only while binding, so a change shows up only after the rows are rebound.
     */
    private boolean isEdit = false;
    /**
     * Keyed by pid, not by position: rows that share a pid check and uncheck together, and a
     * selection keeps its meaning when positions shift.
     */
    private Set<String> selected = new HashSet<>();

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public Set<String> getSelected() {
        return selected;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_cache_package;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        PackageCache packageCache = getItem(position);

        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.selected_check_box);
        ImageView coverImageView = (ImageView) holder.findViewById(R.id.cover_image_view);
        TextView titleTextView = (TextView) holder.findViewById(R.id.title_text_view);
        SuTextView tagView = (SuTextView) holder.findViewById(R.id.package_tag_view);
        TextView countTextView = (TextView) holder.findViewById(R.id.count_text_view);

        if (isEdit) {
            // 多选模式
            checkBox.setVisibility(View.VISIBLE);
            // The checkbox mirrors membership in the set on every bind, so recycled rows never
            // keep a stale check.
            checkBox.setChecked(selected.contains(packageCache.getPid()));
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Default color for non-package types, which are tagged 专题课程. Package types take a color
        // chosen by position from Constant and show their own tag.
        int color = 0xFFFEAF1E;
        if (packageCache.getType() == PackageCache.TYPE_PACKAGE) {
            color = Constant.getSeriesPackageColor(position);
            tagView.setText(packageCache.getTag());
        } else {
            tagView.setText("专题课程");
        }
        tagView.setStrokeColor(color);
        tagView.setTextColor(color);
        tagView.notifyChanged();

        titleTextView.setText(packageCache.getTitle());
        ImageHelper.load(packageCache.getCover())
                .roundedCorners(DeviceUtils.dip2px(holder.getContext(), 4))
                .into(coverImageView);

        // Uses the default locale. For example, 3 downloaded out of 10 gives 已下载3节（共10节）.
        countTextView.setText(String.format(Locale.getDefault(), "已下载%d节（共%d节）", packageCache.getDownloaded(), packageCache.getAllCount()));
        return true;
    }

    /**
     * Clears first and then adds each row's pid, so the set ends up holding exactly the current
     * rows' pids, with duplicates collapsed.
     */
    public void selectAll() {
        selected.clear();
        for (PackageCache packageCache : getData()) {
            selected.add(packageCache.getPid());
        }
    }

    public void clearAll() {
        selected.clear();
    }
}
