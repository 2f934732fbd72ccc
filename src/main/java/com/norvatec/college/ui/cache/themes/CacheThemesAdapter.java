/*
 * Binds each cached package to a list row with a checkbox, cover, tag, title and download count.
 * It keeps an edit flag and a set of selected pids. The activity reads and changes that set
 * directly, and binding reads it to set the checkboxes, so any change shows up only after a
 * refresh.
 */
package com.norvatec.college.ui.cache.themes;

import com.norvatec.college.common.Constant;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheThemesAdapter extends RecycleViewAdapter<PackageCache> {

    /**
     * Read only during binding; callers must refresh the rows after changing it.
     */
    private boolean isEdit = false;
    /**
     * Holds pids rather than positions; getSelected hands out this same instance.
     */
    private Set<String> selected = new HashSet<>();

    public CacheThemesAdapter() {
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_cache_package;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public Set<String> getSelected() {
        return selected;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        PackageCache item = getItem(position);
        CheckBox itemView = (CheckBox) holder.findViewById(R.id.selected_check_box);
        ImageView coverImageView = (ImageView) holder.findViewById(R.id.cover_image_view);
        TextView titleTextView = (TextView) holder.findViewById(R.id.title_text_view);
        SuTextView packageTagView = (SuTextView) holder.findViewById(R.id.package_tag_view);
        TextView countTextView = (TextView) holder.findViewById(R.id.count_text_view);

        // Outside edit mode the checkbox is hidden and its checked state is left unchanged.
        if (isEdit) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setChecked(selected.contains(item.getPid()));
        } else {
            itemView.setVisibility(View.GONE);
        }

        // Default tag color for items that are not packages. Package items take a color chosen
        // from their id and show their own tag text; other items show a fixed label.
        int color = 0xFFFEAF1E;
        if (item.getType() == PackageCache.TYPE_PACKAGE) {
            color = Constant.getSeriesPackageColor(item.getId());
            packageTagView.setText(item.getTag());
        } else {
            packageTagView.setText("专题课程");
        }
        packageTagView.setStrokeColor(color);
        packageTagView.setTextColor(color);
        packageTagView.notifyChanged();

        titleTextView.setText(item.getTitle());

        ImageHelper.load(item.getCover()).roundedCorners(DeviceUtils.dip2px(holder.getContext(), 4)).into(coverImageView);

        // The default locale decides how the downloaded and total counts are written.
        countTextView.setText(String.format(Locale.getDefault(), "已下载%d节（共%d节）", item.getDownloaded(), item.getAllCount()));
        return true;
    }

    /**
     * Clears first, then adds each item's pid, so the set ends up equal to the current data's
     * pids.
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
