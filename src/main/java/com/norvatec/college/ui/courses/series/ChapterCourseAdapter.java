/*
 * Binds each Course of a chapter list to a row that shows its name and instructor, plus either a
 * buy label or, for bought courses, a status label or a circular download progress bar. Tapping a
 * row's buy label sends that Course to OnBuyButtonListener. A visible progress bar sends its
 * start, resume and pause taps to OnCourseButtonListener as the course id. The bar is also updated
 * by a CourseCacheHelper listener on progress, completion, pause and error events. statusMap and
 * buyIds come in through setters; when either is null, every row takes the fallback branch.
 */
package com.norvatec.college.ui.courses.series;

import android.view.View;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.cache.OnCourseCacheListener;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.widget.progress.CircleProgressBar;

import java.util.Map;
import java.util.Set;

public class ChapterCourseAdapter extends RecycleViewAdapter<Course> {



    /**
     * Receives the id of the row's course when the user starts, resumes or pauses its download on
     * the progress bar.
     */
    public interface OnCourseButtonListener {
        void toStart(long id);

        void toResume(long id);

        void toPause(long id);


    }

    /**
     * Receives the Course whose buy label was tapped.
     */
    public interface OnBuyButtonListener {
        void onBuy(Course course);
    }


    private OnBuyButtonListener onBuyButtonListener;

    /**
     * Maps a course id to a code that sets the progress bar's starting look in bindDownload: 0
     * shows zero progress, 2 paused and 1 completed.
     */
    private Map<Long, Integer> statusMap;

    private OnCourseButtonListener onCourseButtonListener;

    /**
     * Ids of bought courses; a row whose id is not in the set, or every row while the set is null,
     * shows the buy label.
     */
    private Set<Long> buyIds;

    public void setStatusMap(Map<Long, Integer> statusMap) {
        this.statusMap = statusMap;
    }

    @Override
    protected int getItemLayout(int viewtype) {
        return R.layout.item_course_package_chapter_course;
    }

    @Override
    protected boolean onBindData(RecycleViewAdapter<Course>.ItemViewHolder hold, int position) {

        final Course item = getItem(position);

        final long id = item.getId();

        hold.setTag(id);

        TextView title = (TextView) hold.findViewById(R.id.chapter_course_name_text_view);
        TextView teacherView = (TextView) hold.findViewById(R.id.teacher_name_text_view);
        TextView hasBuyView = (TextView) hold.findViewById(R.id.has_buy_view);
        CircleProgressBar circleProgressBar = (CircleProgressBar) hold.findViewById(R.id.progress_bar);
        // The bar is tagged with the bound id under its own key, so cache callbacks from an
        // earlier binding can tell the bar has since been reused for another course.
        circleProgressBar.setTag(R.id.progress_bar, id);

        if(buyIds != null && buyIds.contains(id)) {
            // Status 2 clears the label, and the bar is shown and wired for download only when
            // getPolyvVid is empty; status 1 and every other value show a fixed grey label and
            // hide the bar.
            if(item.getStatus() == 2) {
                hasBuyView.setText("");

                // Read back from the holder tag set above, so it equals id; each cache callback
                // compares it with the id its event carries.
                final long oldId = (long)hold.getTag();

                if(!StringUtil.isEmpty(item.getPolyvVid())) {
                    circleProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    circleProgressBar.setVisibility(View.VISIBLE);
                    //设置监听
                    bindDownload(circleProgressBar,id,oldId);
                }
            } else if (item.getStatus() == 1) {
                circleProgressBar.setVisibility(View.INVISIBLE);
                hasBuyView.setText("进行中");
                hasBuyView.setTextColor(0xffaaaaaa);
            } else {
                circleProgressBar.setVisibility(View.INVISIBLE);
                hasBuyView.setText("未开始");
                hasBuyView.setTextColor(0xffaaaaaa);
            }
            // The click handler is removed because a recycled holder may still carry the buy
            // handler from an unbought row.
            hasBuyView.setOnClickListener(null);
        } else {
            circleProgressBar.setVisibility(View.INVISIBLE);
            hasBuyView.setText("购买");
            // The lambda captures this row's item, so a tap buys the course bound at that moment;
            // the listener field is read at tap time and may be null.
            hasBuyView.setOnClickListener(v -> {
                if(onBuyButtonListener != null)
                    onBuyButtonListener.onBuy(item);
            });
            hasBuyView.setTextColor(0xffff8347);
        }


        title.setText(item.getName());

        // Uses the fixed instructor label when the real name is null; getInstructor itself must
        // return non-null.
        teacherView.setText(Optional.fromNullable(item.getInstructor().getRealName()).or("讲师"));

        return true;
    }



    private void bindDownload(CircleProgressBar circleProgressBar, final long courseId, final long oldId) {


        // A missing entry resets the bar; a code other than 0, 1 or 2 makes no call on the bar at
        // all.
        if(statusMap != null && statusMap.get(courseId) != null) {
            if (statusMap.get(courseId) == 0)
                circleProgressBar.progress(0);
            else if (2 == statusMap.get(courseId))
                circleProgressBar.pause();
            else if (1 == statusMap.get(courseId))
                circleProgressBar.completed();
        } else {
            circleProgressBar.reset();
        }

        circleProgressBar.setOnDownloadProgressListener(new CircleProgressBar.OnDownloadProgressListener() {
            @Override
            public void onStart() {
                if (onCourseButtonListener != null)
                    onCourseButtonListener.toStart(courseId);
            }


            @Override
            public void onResume() {
                if (onCourseButtonListener != null)
                    onCourseButtonListener.toResume(courseId);
            }

            @Override
            public void onPause() {
                if (onCourseButtonListener != null)
                    onCourseButtonListener.toPause(courseId);
            }
        });

        // Every bind adds another cache listener for courseId; CourseSeriesActivity.onDestroy
        // calls clearListener on the same singleton.
        CourseCacheHelper.getInstance().addOnCourseCacheListener(courseId, new OnCourseCacheListener() {
            @Override
            public void onProgress(long id, float progress) {
                // The event is applied only if it is for this binding's course and the bar is
                // still tagged with that course; without this, a recycled bar would show another
                // course's progress.
                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag(R.id.progress_bar)))
                    return;

                circleProgressBar.progress(progress);
            }

            @Override
            public void onCompleted(long id) {

                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag(R.id.progress_bar)))
                    return;

                circleProgressBar.toCompleted();
            }
            @Override
            public void onPause(long id) {

                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag(R.id.progress_bar)))
                    return;

                circleProgressBar.pause();

            }

            @Override
            public void onError(long id, RxException e) {

                if (oldId != id || !Long.valueOf(id).equals(circleProgressBar.getTag(R.id.progress_bar)))
                    return;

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

    public void setBuyIds(Set<Long> buyIds) {
        this.buyIds = buyIds;
    }
}
