/*
 * Renders a course package as a list of chapters when any are set, each with a collapsible nested
 * course list, or otherwise as a flat list of courses. The count is the sum of both list sizes,
 * while layout choice and item lookup use chapters whenever that list is non-empty. Course rows
 * show one of three things: a buy label, a status label, or a download ring driven by the
 * courseCache status map and by CourseCacheHelper callbacks. Each nested ChapterCourseAdapter gets
 * the same buy-id set, cache map and listeners. Binding reads the fields directly, so data and
 * listeners must be set before rows bind.
 */
package com.norvatec.college.ui.courses.series;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.cache.OnCourseCacheListener;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.voice.OnChangeListener;
import com.norvatec.college.widget.progress.CircleProgressBar;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseSeriesAdapter extends RecycleViewAdapter<Object> {

    private final Context context;
    /**
     * Adapter positions of chapter rows that are currently expanded. The bind step reads this set
     * to restore the open or closed state after views are recycled.
     */
    private Set<Integer> expands;
    /**
     * Positions that have already been opened once by default, so defaultCourseExpend opens each
     * chapter only on its first bind and a later collapse by the user stays collapsed.
     */
    private Set<Integer> isFirst;

    private List<Course> courses;
    private List<CourseChapter> chapters;
    private OnChangeListener<Course> onCourseActionListener;
    private ChapterCourseAdapter.OnCourseButtonListener onCourseButtonListener;
    private boolean defaultCourseExpend;
    private ChapterCourseAdapter.OnBuyButtonListener onBuyButtonListener;
    /**
     * Ids of bought courses. When this is null, every course is shown as not bought.
     */
    private Set<Long> buyCourseIds;
    /**
     * Download status per course id, as read by bindDownload: 0 resets the ring to zero progress,
     * 2 pauses it and 1 completes it. An id that is absent resets the ring.
     */
    private Map<Long, Integer> courseCache;

    public CourseSeriesAdapter(Context context, boolean defaultCourseExpend) {
        this.context = context;
        this.expands = new HashSet<>();
        this.isFirst = new HashSet<>();
        this.defaultCourseExpend = defaultCourseExpend;
    }

    @Override
    public int getItemCount() {
        // A null or empty list adds zero, so with neither list set the adapter shows no rows.
        int count = 0;
        if (!CollectionUtils.isEmpty(chapters)) {
            count += chapters.size();
        }
        if (!CollectionUtils.isEmpty(courses)) {
            count += courses.size();
        }
        return count;
    }

    @Override
    protected int getItemLayout(int position) {
        // The same check decides the layout for every row, so chapters and courses never mix in
        // one list.
        if (!CollectionUtils.isEmpty(chapters)) {
            return R.layout.item_course_package_chapter;
        } else {
            return R.layout.item_course_package_chapter_course;
        }
    }

    @Override
    protected boolean onBindData(RecycleViewAdapter<Object>.ItemViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(chapters)) {
            bindChapterLayout(holder, position);
        } else {
            bindCourseLayout(holder, position);
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        // The position indexes chapters when any exist and courses otherwise, with no offset
        // between the two lists.
        if (!CollectionUtils.isEmpty(chapters)) {
            return chapters.get(position);
        } else {
            return courses.get(position);
        }
    }

    private void bindCourseLayout(RecycleViewAdapter<Object>.ItemViewHolder holder, int position) {
        Course item = (Course) getItem(position);
        holder.findViewById(R.id.root_view).setOnClickListener(
                (v) -> {
                    if (null != onCourseActionListener) {
                        onCourseActionListener.onChange(item);
                    }
                }
        );
        long courseId = item.getId();
        // The holder tag keeps the course id, which is read back as mCourseId below, so oldId
        // equals courseId for this bind.
        holder.setTag(courseId);
        TextView nameView = (TextView) holder.findViewById(R.id.chapter_course_name_text_view);
        TextView buyView = (TextView) holder.findViewById(R.id.has_buy_view);
        CircleProgressBar circleProgressBar = (CircleProgressBar) holder.findViewById(R.id.progress_bar);
        // The ring is tagged with the course it currently shows, so cache callbacks left from an
        // earlier bind of this recycled view can detect that it now shows another course.
        circleProgressBar.setTag(R.id.progress_bar, courseId);
        // A squirrelCourseType of 0 marks a text course, which gets the text icons and never shows
        // a download ring.
        boolean isText = LangUtils.isEquals(item.getSquirrelCourseType(), 0);
        // For a bought course, status 2 shows the ring (except for text courses), while status 1
        // and every other status show a gray label. The click listener is cleared because a
        // recycled view may still carry a buy listener from an earlier bind.
        if (buyCourseIds != null && buyCourseIds.contains(courseId)) {
            if (item.getStatus() == 2) {
                buyView.setText("");
                if (isText) {
                    circleProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    long mCourseId = (Long) holder.getTag();
                    circleProgressBar.setVisibility(View.VISIBLE);
                    bindDownload(circleProgressBar, courseId, mCourseId);
                }
            } else if (item.getStatus() == 1) {
                circleProgressBar.setVisibility(View.INVISIBLE);
                buyView.setText("进行中");
                buyView.setTextColor(0xffaaaaaa);
            } else {
                circleProgressBar.setVisibility(View.INVISIBLE);
                buyView.setText("未开始");
                buyView.setTextColor(0xffaaaaaa);
            }
            buyView.setOnClickListener(null);
        } else {
            // For a course that is not bought, an orange label forwards taps to
            // onBuyButtonListener; the ring is hidden.
            buyView.setOnClickListener((v) -> {
                if (null != onBuyButtonListener) {
                    onBuyButtonListener.onBuy(item);
                }
            });
            circleProgressBar.setVisibility(View.INVISIBLE);
            buyView.setText("购买");
            buyView.setTextColor(0xffff8347);
        }

        nameView.setText(item.getName());
        // status 0 means the course has not started yet
        boolean locked = item.getStatus() == 0;
        int drawableId;
        // The icon is picked by type and lock state. For example, an audio course with status 0
        // gets the disabled audio icon.
        if (isText) {
            drawableId = locked ? R.drawable.icon_theme_course_type_text_unenable : R.drawable.icon_theme_course_type_text_enable;
        } else {
            drawableId = locked ? R.drawable.icon_theme_course_type_audio_unenable : R.drawable.icon_theme_course_type_audio_enable;
        }
        nameView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        // Courses that AccountConfig reports as read are drawn in a muted color.
        nameView.setTextColor(AccountConfig.isReadCourse(courseId) ? 0xff9ba9b4 : 0xff222222);
    }

    /**
     * Sets the ring's initial state from courseCache, routes taps on the ring to
     * onCourseButtonListener, and subscribes to CourseCacheHelper for live updates. Each cache
     * callback acts only if remoteId equals oldId and the ring's current tag. For example, if a
     * ring bound to course 5 is rebound to course 9, its tag becomes 9, so a late progress event
     * for 5 is dropped.
     */
    private void bindDownload(CircleProgressBar circleProgressBar,long courseId, long oldId){
        if (courseCache != null && courseCache.containsKey(courseId)) {
            // Status values other than 0, 1 and 2 leave the ring as it was.
            if(courseCache.get(courseId) == 0 ) {
                circleProgressBar.progress(0);
            }else if (2 == courseCache.get(courseId)) {
                circleProgressBar.pause();
            } else if (1 == courseCache.get(courseId)){
                circleProgressBar.completed();
            }
        } else {
            circleProgressBar.reset();
        }

        // The listener is replaced on every bind, so taps always report the course the ring
        // currently shows.
        circleProgressBar.setOnDownloadProgressListener(new CircleProgressBar.OnDownloadProgressListener() {

            @Override
            public void onStart() {
                if (onCourseButtonListener != null){
                    onCourseButtonListener.toStart(courseId);
                }
            }

            @Override
            public void onResume() {
                if (onCourseButtonListener != null){
                    onCourseButtonListener.toResume(courseId);
                }
            }

            @Override
            public void onPause() {
                if (onCourseButtonListener  != null){
                    onCourseButtonListener.toPause(courseId);
                }
            }
        });
        // A listener is registered for this course id on every bind of a downloadable row.
        CourseCacheHelper.getInstance().addOnCourseCacheListener(courseId, new OnCourseCacheListener() {
            @Override
            public void onProgress(long remoteId, float progress) {
                if (oldId != remoteId || !Long.valueOf(remoteId).equals(circleProgressBar.getTag(R.id.progress_bar))) return;
                circleProgressBar.progress(progress);
            }

            @Override
            public void onCompleted(long remoteId) {
                if (oldId != remoteId || !Long.valueOf(remoteId).equals(circleProgressBar.getTag(R.id.progress_bar))) return;
                circleProgressBar.toCompleted();
            }

            @Override
            public void onPause(long remoteId) {
                if (oldId != remoteId || !Long.valueOf(remoteId).equals(circleProgressBar.getTag(R.id.progress_bar))) return;
                circleProgressBar.pause();
            }

            @Override
            public void onError(long remoteId, RxException e) {
                if (oldId != remoteId || !Long.valueOf(remoteId).equals(circleProgressBar.getTag(R.id.progress_bar))) return;
                circleProgressBar.reset();
            }
        });
    }

    protected class Notice {
        String key;
        String value;

        Notice(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Expansion state is keyed by adapter position. With default expansion on, the first bind of a
     * position opens it and records it in both sets. Later binds restore the state from expands,
     * and a tap on the header toggles it. The arrow points up when the chapter is open and down
     * when it is closed.
     */
    private void bindChapterLayout(RecycleViewAdapter<Object>.ItemViewHolder holder, int position) {
        CourseChapter item = (CourseChapter) getItem(position);
        TextView nameView = (TextView) holder.findViewById(R.id.chapter_name_text_view);
        RecyclerView courseRecyclerView = (RecyclerView) holder.findViewById(R.id.course_recycler_view);
        nameView.setText(item.getChapterName());
        if (defaultCourseExpend && !isFirst.contains(position)) {
            expendCourses(holder.getContext(), courseRecyclerView, item.getSquirrelCourses());
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_up, 0);
            isFirst.add(position);
            expands.add(position);
        } else if (expands.contains(position)) {
            expendCourses(holder.getContext(), courseRecyclerView, item.getSquirrelCourses());
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_up, 0);
        } else {
            courseRecyclerView.setVisibility(View.GONE);
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_down, 0);
        }
        // The lambda captures this bind's position and views; rebinding the row replaces it.
        nameView.setOnClickListener((view) -> {
            if (expands.contains(position)) {
                expands.remove(position);
                courseRecyclerView.setVisibility(View.GONE);
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_down, 0);
            } else {
                expands.add(position);
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_up, 0);
                expendCourses(holder.getContext(), courseRecyclerView, item.getSquirrelCourses());
            }
        });
    }

    /**
     * Reuses the nested adapter already attached to the RecyclerView; only the first call creates
     * one and sets its buy ids, cache map, click handler and layout manager. Every call then
     * refreshes the listeners, tag, data and visibility.
     */
    private void expendCourses(Context context, RecyclerView recyclerView, List<Course> list) {
        ChapterCourseAdapter chapterCourseAdapter = (ChapterCourseAdapter) recyclerView.getAdapter();
        if (chapterCourseAdapter == null) {
            chapterCourseAdapter = new ChapterCourseAdapter();
            chapterCourseAdapter.setBuyIds(buyCourseIds);
            chapterCourseAdapter.setStatusMap(courseCache);
            recyclerView.setAdapter(chapterCourseAdapter);
            // The click handler reads the list from the view tag instead of capturing it, because
            // the adapter is created once but the view is later rebound to other chapters' lists.
            chapterCourseAdapter.setOnItemClickListener((view, courseIndex) -> {
                if (onCourseActionListener != null) {
                    @SuppressWarnings("unchecked")
                    List<Course> current = (List<Course>) recyclerView.getTag(R.id.course_recycler_view);
                    onCourseActionListener.onChange(current.get(courseIndex));
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
        }
        // Listeners are set on every call so that changed listeners reach nested adapters that
        // already exist. Buy ids and the cache map are passed only when the adapter is created.
        chapterCourseAdapter.setOnCourseButtonListener(onCourseButtonListener);
        chapterCourseAdapter.setOnBuyButtonListener(onBuyButtonListener);
        // The tag is set along with the data so that the click handler indexes the same list that
        // is shown.
        recyclerView.setTag(R.id.course_recycler_view, list);
        chapterCourseAdapter.setDataCollection(list);
        chapterCourseAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The setters only store references; the change shows on the next bind or notify call.
     */
    public void setChapters(List<CourseChapter> chapters) {
        this.chapters = chapters;
    }

    public void setBuyCourseIds(Set<Long> buyCourseIds) {
        this.buyCourseIds = buyCourseIds;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setOnCourseButtonListener(ChapterCourseAdapter.OnCourseButtonListener onCourseButtonListener) {
        this.onCourseButtonListener = onCourseButtonListener;
    }

    public void setOnBuyButtonListener(ChapterCourseAdapter.OnBuyButtonListener onBuyButtonListener) {
        this.onBuyButtonListener = onBuyButtonListener;
    }

    public void setOnCourseClickListener(OnChangeListener<Course> onCourseClickListener) {
        this.onCourseActionListener = onCourseClickListener;
    }

    public void setCourseCache(Map<Long, Integer> courseCache) {
        this.courseCache = courseCache;
    }
}
