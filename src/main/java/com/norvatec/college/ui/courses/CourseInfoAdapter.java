/*
 * Holds key/value Notice rows, each shown as a heading and a body in item_course_package_info.
 * setNotice and setNotices each clear and rebuild the list, and neither notifies, so callers must
 * refresh the adapter afterwards.
 */
package com.norvatec.college.ui.courses;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.ui.RecycleViewAdapter;

/**
 * 显示课程信息
 */
public class CourseInfoAdapter extends RecycleViewAdapter<CourseInfoAdapter.Notice> {

    private final Context context;

    public CourseInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty description gives one row, the course note; a non-empty one gives two rows, with
     * the description first.
     */
    public void setNotice(String info) {
        clear();
        if (!TextUtils.isEmpty(info)) {
            addData(new Notice("课程介绍", info));
        }
        addData(new Notice("坚果课程须知", context.getString(R.string.course_note_tip)));
    }

    /**
     * Each of the three sections is added only when it is non-empty, in a fixed order. If all are
     * empty the list is left empty, and no course-note row is added here.
     */
    public void setNotices(String effect, String feature, String target) {
        clear();
        if (!TextUtils.isEmpty(effect)) {
            addData(new Notice("学习效果", effect));
        }
        if (!TextUtils.isEmpty(feature)) {
            addData(new Notice("课程特色", feature));
        }
        if (!TextUtils.isEmpty(target)) {
            addData(new Notice("授课对象", target));
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_course_package_info;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        TextView tipTextView = (TextView) holder.findViewById(R.id.info_tip_text_view);
        TextView contentTextView = (TextView) holder.findViewById(R.id.info_content_text_view);

        Notice notice = getItem(position);
        tipTextView.setText(notice.key);
        contentTextView.setText(notice.value);

        return false;
    }

    /**
     * Plain key/value pair; key fills the heading view and value fills the content view.
     */
    protected class Notice {
        String key;
        String value;

        Notice(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
