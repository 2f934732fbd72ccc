/*
 * Course discussion screen: it shows the course's topics, lets the user start a discussion or
 * reply, and switches to an empty-state prompt when there are none. The course arrives in the
 * arguments from newArgs and goes to CourseTopicPresenter, whose queryTopics result comes back
 * through setData. One CourseReplyDialog is reused for all input. The add buttons open it with no
 * reply target, the row reply button opens it with that row's topic, and its commit callback
 * builds the new topic for the presenter. A successful save clears and closes the dialog, and the
 * presenter then reloads the list.
 */
package com.norvatec.college.ui.courses.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;

import java.util.List;

public class CourseTopicFragment extends BaseFragment implements ICourseTopicView, CourseReplyDialog.OnItemClickListener {

    private static final String KEY_COURSE = "course";

    private CourseTopicAdapter mCourseTopicAdapter;
    private CourseTopicPresenter mPresenter;
    private CourseReplyDialog dialog;

    @BindView(R.id.all_topic_tip)
    TextView mAllTopicTip;

    @BindView(R.id.topic_recycler_view)
    RecyclerView mTopicRecyclerView;

    @BindView(R.id.tmp_add_topic_btn)
    SuTextView mTmpAddTopicBtn;

    @BindView(R.id.tmp_tip_view)
    TextView mTmpTipView;

    @BindView(R.id.data_layout)
    ConstraintLayout mDataLayout;

    Unbinder unbinder;

    /**
     * Builds the arguments bundle; onCreateView reads the course back under the same key.
     */
    public static Bundle newArgs(Course course) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_COURSE, course);

        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_topic, container, false);
        unbinder = ButterKnife.bind(this, v);

        Course course = (Course) getExtras().get(KEY_COURSE);

        mPresenter = new CourseTopicPresenter(this, course);
        bindPresenter(mPresenter);

        mCourseTopicAdapter = new CourseTopicAdapter();

        mTopicRecyclerView.setAdapter(mCourseTopicAdapter);

        // The lambda reads dialog only when tapped, by which time the assignment below has run.
        mCourseTopicAdapter.setOnReplyListener(courseTopic -> {
            dialog.setReplyTopic(courseTopic);
            dialog.show();
        });

        long uid = AccountHelper.getInstance().getUid();
        // Compares the course's instructor id with the signed-in uid; the result decides the
        // dialog's counter and input ems.
        boolean isTeacher = course.getInstructorId().equals(uid);

        dialog = new CourseReplyDialog(getContext(), isTeacher);
        dialog.setOnCommitListener(this);

        mPresenter.queryTopics();

        return v;
    }

    @Override
    public void onDestroyView() {
        dialog.dismiss();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setData(List<CourseTopic> courseTopics, boolean isTeacher) {
        // On an empty list the adapter keeps its previous rows, which stay hidden along with the
        // data layout.
        if (courseTopics.size() > 0) {
            mDataLayout.setVisibility(View.VISIBLE);
            mTmpTipView.setVisibility(View.GONE);
            mTmpAddTopicBtn.setVisibility(View.GONE);

            mCourseTopicAdapter.setIsTeacher(isTeacher);
            mCourseTopicAdapter.setDataCollection(courseTopics);
            mCourseTopicAdapter.notifyDataSetChanged();
        } else {
            mDataLayout.setVisibility(View.GONE);
            mTmpTipView.setVisibility(View.VISIBLE);
            mTmpAddTopicBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void commitSuccess() {
        dialog.clear();
        dialog.dismiss();
    }

    @Override
    public void showError(String message) {
        Toast.show(getContext(), message);
    }

    @Override
    public void onItemClick(View view, CourseTopic courseTopic, String content) {
        CourseTopic add = new CourseTopic();
        long mainTopicId = 0;
        long parentTopicId = 0;
        // Both ids stay 0 for a new top-level discussion. A reply to root topic 7 (main 0) gives
        // main 7 and parent 7; a reply to its child 12 (main 7) gives main 7 and parent 12.
        if (courseTopic != null) {
            // Replies hang under the root topic of the thread being replied to
            mainTopicId = courseTopic.getMainTopicId() == 0 ? courseTopic.getId() : courseTopic.getMainTopicId();
            parentTopicId = courseTopic.getId();
        }

        add.setMainTopicId(mainTopicId);
        add.setParentTopicId(parentTopicId);
        add.setContent(content);

        mPresenter.addTopic(add);
    }

    @OnClick({R.id.add_topic_btn, R.id.tmp_add_topic_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tmp_add_topic_btn:
            case R.id.add_topic_btn:
                // Clearing the reply target before show makes onStart render new-discussion mode,
                // even if a reply was opened and cancelled earlier.
                dialog.setReplyTopic(null);
                dialog.show();
                break;
            default:
                break;
        }
    }
}
