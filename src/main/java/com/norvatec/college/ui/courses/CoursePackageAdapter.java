/*
 * Renders a flat list that mixes CourseChapter rows and Course rows in one RecyclerView, choosing
 * the row layout from the item's class. Each chapter row holds a nested RecyclerView driven by
 * ChapterCourseAdapter, and the expands and isFirst sets decide, per adapter position, whether it
 * is open or closed. Each course row shows a buy label or a status label. A bought course in
 * status 2 without a polyv vid also gets a CircleProgressBar that works both ways: taps on the bar
 * go out through onCourseButtonListener, and download events come back from CourseCacheHelper
 * listeners keyed by course id. The setters for bought ids, the cache map and the listeners should
 * be called before binding, because binding reads them and a nested adapter is handed the ids and
 * the map only when it is first created.
 */
package com.norvatec.college.ui.courses;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.cache.OnCourseCacheListener;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.ui.courses.series.ChapterCourseAdapter;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.voice.OnChangeListener;
import com.norvatec.college.widget.progress.CircleProgressBar;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CoursePackageAdapter extends RecycleViewAdapter<Object> {

    /**
     * View type keys. Any item that is not a CourseChapter takes the course key and is cast to
     * Course in bindCourseLayout.
     */
    private static final int KEY_CHAPTER_LAYOUT = 2, KEY_COURSE_LAYOUT = 4;

    /**
     * When true, each chapter position opens on its first bind, before the user has toggled it.
     */
    private boolean defaultCourseExpend;
    private Set<Long> buyCourseIds;
    private ChapterCourseAdapter.OnBuyButtonListener onBuyButtonListener;
    private ChapterCourseAdapter.OnCourseButtonListener onCourseButtonListener;
    private OnChangeListener<Course> onCourseActionListener;

    /**
     * Per-course download state read by bindDownload: 0 shows zero progress, 2 shows paused and 1
     * shows completed. A missing id or a null map resets the bar.
     */
    private Map<Long, Integer> courseCache;

    /**
     * Adapter positions of the chapters that are currently open. The keys are positions, not
     * chapters, so they only keep their meaning while the list order stays the same.
     */
    private Set<Integer> expands = new HashSet<>();
    /**
     * Chapter positions that have already been opened automatically once. This lets a user's
     * collapse survive rebinding when defaultCourseExpend is on.
     */
    private Set<Integer> isFirst = new HashSet<>();

    public CoursePackageAdapter(Context context, boolean courseExpend) {
        this.defaultCourseExpend = courseExpend;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CourseChapter) {
            return KEY_CHAPTER_LAYOUT;
        } else {
            return KEY_COURSE_LAYOUT;
        }
    }

    @Override
    protected boolean onBindData(ItemViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case KEY_CHAPTER_LAYOUT:
                bindChapterLayout(viewHolder, position);
                break;
            case KEY_COURSE_LAYOUT:
                bindCourseLayout(viewHolder, position);
                break;
        }
        return false;
    }

    private void bindCourseLayout(ItemViewHolder viewHolder, int position) {
        final Course item = (Course) getItem(position);

        viewHolder.findViewById(R.id.root_view).setOnClickListener(v -> {
            if (onCourseActionListener != null) {
                onCourseActionListener.onChange(item);
            }
        });

        final long courseId = item.getId();

        // The holder tag is set to the course id here and read back below as oldId, which the
        // download listeners compare against incoming ids.
        viewHolder.setTag(courseId);
        TextView nameTextView = (TextView) viewHolder.findViewById(R.id.chapter_course_name_text_view);
        TextView teacherTextView = (TextView) viewHolder.findViewById(R.id.teacher_name_text_view);
        TextView hasBuyView = (TextView) viewHolder.findViewById(R.id.has_buy_view);
        CircleProgressBar progressBar = (CircleProgressBar) viewHolder.findViewById(R.id.progress_bar);
        // Tags the bar with its course id under the bar's own view id. The cache listeners compare
        // against this tag, so a recycled bar ignores updates for the course it showed before.
        progressBar.setTag(R.id.progress_bar, courseId);

        // A null buyCourseIds counts as nothing bought. Unbought courses get the orange buy label,
        // and its click calls onBuyButtonListener.
        if (this.buyCourseIds != null && buyCourseIds.contains(courseId)) {
            //判断是第几阶段
            if (item.getStatus() == 2) {
                hasBuyView.setText("");
                long oldId = (long) viewHolder.getTag();
                // A status 2 course with a non-empty polyv vid hides the bar. Only one without a
                // vid shows the bar and wires its download events.
                if (!StringUtil.isEmpty(item.getPolyvVid())) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    bindDownload(progressBar, courseId, oldId);
                }
            } else if (item.getStatus() == 1) {
                progressBar.setVisibility(View.INVISIBLE);
                hasBuyView.setText("进行中");
                hasBuyView.setTextColor(0xffaaaaaa);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                hasBuyView.setText("未开始");
                hasBuyView.setTextColor(0xffaaaaaa);
            }
            // Holders are recycled, so the buy click listener must be cleared here. Otherwise a
            // row that once showed the buy label would keep calling onBuy for a bought course.
            hasBuyView.setOnClickListener(null);
        } else {
            hasBuyView.setOnClickListener(v -> {
                if (onBuyButtonListener != null) {
                    onBuyButtonListener.onBuy(item);
                }
            });
            progressBar.setVisibility(View.INVISIBLE);
            hasBuyView.setText("购买");
            hasBuyView.setTextColor(0xFFff8347);
        }
        nameTextView.setText(item.getName());
        // A null real name falls back to the default instructor label. getInstructor() itself must
        // return an instance.
        teacherTextView.setText(Optional.fromNullable(item.getInstructor().getRealName()).or("讲师"));
    }

    /**
     * Sets the bar's starting look from courseCache, then wires it both ways. User taps go to
     * onCourseButtonListener as start, resume or pause for this course id, and CourseCacheHelper
     * events drive the bar's progress, completion, pause and reset.
     */
    private void bindDownload(CircleProgressBar progressBar, final long courseId, final long oldId) {
        //默认第一次进入状态
        if (courseCache != null && courseCache.containsKey(courseId)) {
            // For example, courseCache {42 -> 2} shows course 42 as paused. A stored value other
            // than 0, 1 or 2 leaves the bar as the previous bind left it.
            if (courseCache.get(courseId) == 0) {
                progressBar.progress(0);
            } else if (2 == courseCache.get(courseId)) {
                progressBar.pause();
            } else if (1 == courseCache.get(courseId)) {
                progressBar.completed();
            }
        } else {
            progressBar.reset();
        }

        progressBar.setOnDownloadProgressListener(new CircleProgressBar.OnDownloadProgressListener() {
            @Override
            public void onStart() {
                if (onCourseButtonListener != null) {
                    onCourseButtonListener.toStart(courseId);
                }
            }

            @Override
            public void onResume() {
                if (onCourseButtonListener != null) {
                    onCourseButtonListener.toResume(courseId);
                }
            }

            @Override
            public void onPause() {
                if (onCourseButtonListener != null) {
                    onCourseButtonListener.toPause(courseId);
                }
            }
        });

        // A new listener is registered on every bind. Each event must match both the captured
        // oldId and the bar's current tag, so once the bar is rebound to another course, events
        // for the earlier course are dropped.
        CourseCacheHelper.getInstance().addOnCourseCacheListener(courseId, new OnCourseCacheListener() {
            @Override
            public void onProgress(long id, float progress) {
                if (oldId != id || !Long.valueOf(id).equals(progressBar.getTag(R.id.progress_bar))) return;
                progressBar.progress(progress);
            }

            @Override
            public void onCompleted(long id) {
                if (oldId != id || !Long.valueOf(id).equals(progressBar.getTag(R.id.progress_bar))) return;
                progressBar.toCompleted();
            }

            @Override
            public void onPause(long id) {
                if (oldId != id || !Long.valueOf(id).equals(progressBar.getTag(R.id.progress_bar))) return;
                progressBar.pause();
            }

            @Override
            public void onError(long id, RxException e) {
                if (oldId != id || !Long.valueOf(id).equals(progressBar.getTag(R.id.progress_bar))) return;
                progressBar.reset();
            }
        });
    }

    /**
     * Three cases set the open state. On the first bind with default expansion, the chapter opens
     * and its position is recorded in both sets. A position already in expands reopens. Anything
     * else hides the nested list and shows the down arrow.
     */
    private void bindChapterLayout(ItemViewHolder viewHolder, final int position) {
        final CourseChapter item = (CourseChapter) getItem(position);

        TextView chapterName = (TextView) viewHolder.findViewById(R.id.chapter_name_text_view);
        final RecyclerView courseRecyclerView = (RecyclerView) viewHolder.findViewById(R.id.course_recycler_view);
        chapterName.setText(item.getChapterName());

        if (defaultCourseExpend && !isFirst.contains(position)) {
            expendCourses(viewHolder.getContext(), courseRecyclerView, item.getSquirrelCourses());
            chapterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_up, 0);
            isFirst.add(position);
            expands.add(position);
        } else if (expands.contains(position)) {
            expendCourses(viewHolder.getContext(), courseRecyclerView, item.getSquirrelCourses());
            chapterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_up, 0);
        } else {
            courseRecyclerView.setVisibility(View.GONE);
            chapterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_down, 0);
        }

        // The toggle uses the position captured at bind time. For example, if position 3 is open,
        // a tap removes 3 from expands, hides the list and shows the down arrow. A second tap adds
        // 3 back and rebinds the nested list with this chapter's courses.
        chapterName.setOnClickListener(v -> {
            if (expands.contains(position)) {
                expands.remove(position);

                courseRecyclerView.setVisibility(View.GONE);
                chapterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_down, 0);
            } else {
                expands.add(position);

                chapterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_course_chapter_indicator_up, 0);
                expendCourses(viewHolder.getContext(), courseRecyclerView, item.getSquirrelCourses());
            }
        });
    }

    /**
     * Reuses the nested adapter already set on the RecyclerView, and creates and configures one
     * only on first use. On every call it refreshes the listeners, the data and the tag, then
     * makes the list visible.
     */
    private void expendCourses(Context context, RecyclerView courseRecyclerView, List<Course> courses) {
        ChapterCourseAdapter adapter = (ChapterCourseAdapter) courseRecyclerView.getAdapter();
        if (adapter == null) {
            adapter = new ChapterCourseAdapter();
            adapter.setBuyIds(buyCourseIds);
            adapter.setStatusMap(courseCache);

            courseRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> {
                if (onCourseActionListener != null) {
                    // The item click reads the course list from the RecyclerView's tag instead of
                    // a captured list. The handler is created once, but the tag is replaced on
                    // every expand with the courses currently shown.
                    onCourseActionListener.onChange(((List<Course>) courseRecyclerView.getTag(R.id.course_recycler_view)).get(position));
                }
            });

            courseRecyclerView.setLayoutManager(
                    new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            courseRecyclerView.setHasFixedSize(true);
        }

        adapter.setOnCourseButtonListener(onCourseButtonListener);
        adapter.setOnBuyButtonListener(onBuyButtonListener);
        courseRecyclerView.setTag(R.id.course_recycler_view, courses);
        adapter.setDataCollection(courses);
        adapter.notifyDataSetChanged();
        courseRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getItemLayout(int viewType) {
        // Any view type other than the chapter key maps to the course row layout.
        if (viewType == KEY_CHAPTER_LAYOUT) {
            return R.layout.item_course_package_chapter;
        } else {
            return R.layout.item_course_package_chapter_course;
        }
    }

    /**
     * Each bind reads the current set. A nested adapter created earlier keeps the set it was given
     * at creation.
     */
    public void setBuyCourseIds(Set<Long> buyCourseIds) {
        this.buyCourseIds = buyCourseIds;
    }

    public void setOnCourseButtonListener(ChapterCourseAdapter.OnCourseButtonListener listener) {
        onCourseButtonListener = listener;
    }

    public void setOnBuyButtonListener(ChapterCourseAdapter.OnBuyButtonListener onBuyButtonListener) {
        this.onBuyButtonListener = onBuyButtonListener;
    }

    public void setOnCourseClickListener(OnChangeListener<Course> listener) {
        this.onCourseActionListener = listener;
    }

    /**
     * Follows the same rule as setBuyCourseIds: a nested adapter receives the map only when it is
     * created.
     */
    public void setCourseCache(Map<Long, Integer> courseCache) {
        this.courseCache = courseCache;
    }
}
