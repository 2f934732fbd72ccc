/*
 * Binds each course of a chapter to a row showing its name, type icon, read colour, and either a
 * buy label or its purchase state. Bought courses with status 2 that are not text courses get a
 * circular download control. Its first state comes from the status map, and later updates come
 * from listeners registered with the course cache helper. Taps on the control and on the buy label
 * go to listeners the host sets. The bought IDs, status map and listeners are all read at bind
 * time.
 */
package com.norvatec.college.ui.courses.system;

import android.view.View;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.cache.OnCourseCacheListener;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.widget.progress.CircleProgressBar;

import java.util.Map;
import java.util.Set;

/**
 * 课程章
 */
public class ChapterCourseAdapter extends RecycleViewAdapter<Course> {
    private OnCourseButtonListener onCourseButtonListener;
    private OnBuyButtonListener onBuyButtonListener;
    /**
     * IDs of courses the user has bought. When this is null, every row shows the buy label.
     */
    private Set<Long> buyIds;
    /**
     * Download state per course ID, read only by bindDownload; only the values 0, 1 and 2 change
     * the bar.
     */
    private Map<Long, Integer> statusMap;

    public void setStatusMap(Map<Long, Integer> statusMap) {
        this.statusMap = statusMap;
    }

    @Override
    protected int getItemLayout(int i) {
        return R.layout.item_course_package_chapter_course;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        Course item = getItem(position);
        final long courseId = item.getId();
        // The course ID is stored on the holder and read back as oldId, which the cache callbacks
        // compare against incoming IDs.
        holder.setTag(courseId);
        TextView courseNameTextView = (TextView) holder.findViewById(R.id.chapter_course_name_text_view);
        TextView hasBuyView = (TextView) holder.findViewById(R.id.has_buy_view);
        CircleProgressBar circleProgressBar = (CircleProgressBar) holder.findViewById(R.id.progress_bar);
        // A course type of 0 counts as a text course; such courses never show the download
        // control.
        boolean isTextCourse = LangUtils.isEquals(item.getSquirrelCourseType(), 0);

        if (buyIds != null && buyIds.contains(courseId)) {
            // Status 2 clears the label and, for non-text courses, shows the download control.
            // Status 1 and any other value show a grey status label instead.
            if (item.getStatus() == 2) {
                hasBuyView.setText("");
                if (isTextCourse) {
                    circleProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    long oldId = (long) holder.getTag();
                    circleProgressBar.setVisibility(View.VISIBLE);
                    bindDownload(circleProgressBar, courseId, oldId);
                }
            } else if (item.getStatus() == 1) {
                circleProgressBar.setVisibility(View.INVISIBLE);
                hasBuyView.setText("进行中");
                hasBuyView.setTextColor(0xffaaaaaa);
            }  else {
                circleProgressBar.setVisibility(View.INVISIBLE);
                hasBuyView.setText("未开始");
                hasBuyView.setTextColor(0xffaaaaaa);
            }
            // Clears any buy click handler a reused holder may still carry from an unbought
            // course.
            hasBuyView.setOnClickListener(null);
        } else {
            circleProgressBar.setVisibility(View.INVISIBLE);
            hasBuyView.setText("购买");
            hasBuyView.setOnClickListener(v -> {
                if (onBuyButtonListener != null) {
                    onBuyButtonListener.onBuy(item);
                }
            });
            hasBuyView.setTextColor(0xffff8347);
        }

        courseNameTextView.setText(item.getName());
        // Status 0 picks the disabled variant of the left-hand icon; the text or audio icon is
        // chosen by the course type.
        boolean isUnable = item.getStatus() == 0;
        courseNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                isTextCourse ?
                        isUnable ? R.drawable.icon_theme_course_type_text_unenable : R.drawable.icon_theme_course_type_text_enable
                        : isUnable ? R.drawable.icon_theme_course_type_audio_unenable : R.drawable.icon_theme_course_type_audio_enable,
                0, 0, 0);
        // Courses already read are drawn in a muted colour, the rest in near black.
        courseNameTextView.setTextColor(AccountConfig.isReadCourse(courseId) ?
                0xff9ba9b4 : 0xff222222);
        return true;
    }

    private void bindDownload(final CircleProgressBar circleProgressBar, final long courseId, final long oldId) {
        // Tagging the bar with the course ID lets the cache callbacks detect that the bar has
        // since been rebound to another course.
        circleProgressBar.setTag(courseId);
        // With no entry the bar resets. For example, an entry of 2 shows the paused state, while a
        // value other than 0, 1 or 2 leaves the bar as it was.
        if (statusMap == null || !statusMap.containsKey(courseId)) {
            circleProgressBar.reset();
        } else {
            if (statusMap.get(courseId) == 0) circleProgressBar.progress(0);
            else if (2 == statusMap.get(courseId)) circleProgressBar.pause();
            else if (1 == statusMap.get(courseId)) circleProgressBar.completed();
        }

        circleProgressBar.setOnDownloadProgressListener(new CircleProgressBar.OnDownloadProgressListener() {
            @Override
            public void onStart() {
                if (onCourseButtonListener != null) onCourseButtonListener.toStart(courseId);
            }

            @Override
            public void onResume() {
                if (onCourseButtonListener != null) onCourseButtonListener.toResume(courseId);
            }

            @Override
            public void onPause() {
                if (onCourseButtonListener != null) onCourseButtonListener.toPause(courseId);
            }
        });

        // A listener is registered on every bind. Each callback acts only when its ID matches both
        // the bound ID and the bar's current tag, so updates for a course whose bar now shows
        // another course are dropped.
        CourseCacheHelper.getInstance().addOnCourseCacheListener(courseId, new OnCourseCacheListener() {
            @Override
            public void onProgress(long id, float progress) {
                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag())) return;
                circleProgressBar.progress(progress);
            }

            @Override
            public void onCompleted(long id) {
                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag())) return;
                circleProgressBar.toCompleted();
            }

            @Override
            public void onPause(long id) {
                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag())) return;
                circleProgressBar.pause();
            }

            @Override
            public void onError(long id, RxException e) {
                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag())) return;
                circleProgressBar.reset();
            }
        });
    }

    public void setOnCourseButtonListener(OnCourseButtonListener onCourseButtonListener) {
        this.onCourseButtonListener = onCourseButtonListener;
    }

    public void setOnBuyButtonListener(OnBuyButtonListener onBuyButtonListener) {
        this.onBuyButtonListener = onBuyButtonListener;
    }

    public void setBuyIds(Set<Long> ids) {
        this.buyIds = ids;
    }

    public interface OnCourseButtonListener {
        void toStart(long id);

        void toResume(long id);

        void toPause(long id);
    }

    public interface OnBuyButtonListener {
        void onBuy(Course course);
    }
}
