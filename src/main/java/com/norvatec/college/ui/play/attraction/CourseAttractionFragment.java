/*
 * Shows the assist page for one course. onCreateView reads the course and attraction from the
 * extras, builds the presenter and asks it to load data. The presenter calls back setData to fill
 * the title, cover, countdown, member avatars, description images and unlocked count. A
 * SupperTimer drives onTick into refreshDeadline, which recomputes the countdown from the deadline
 * kept as the timer's tag. Clicks on the share button or tip go to the presenter to share, or to
 * unlock when the button carries the label setData gives paying users.
 */
package com.norvatec.college.ui.play.attraction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.SupperTimer;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description 助力页面
 */

public class CourseAttractionFragment extends BaseFragment implements ICourseAttractionView, SupperTimer.OnTimerListener {
    private static final String KEY_COURSE = "course";
    private static final String KEY_COURSE_ATTRACTION = "course_attraction";
    @BindView(R.id.course_cover_image_view)
    ImageView mCourseCoverImageView;
    @BindView(R.id.course_title_text_view)
    TextView mCourseTitleTextView;
    @BindView(R.id.hour_text_view)
    SuTextView mHourTextView;
    @BindView(R.id.min_text_view)
    SuTextView mMinTextView;
    @BindView(R.id.sec_text_view)
    SuTextView mSecTextView;
    @BindView(R.id.unlocked_cnt_text_view)
    TextView mUnlockedCntTextView;

    @BindView(R.id.desc_image_recycler_view)
    RecyclerView mDescImageRecyclerView;
    @BindView(R.id.join_member_recycler_view)
    RecyclerView mJoinMemberRecyclerView;
    @BindView(R.id.share_btn)
    SuTextView mShareBtn;
    @BindView(R.id.unlock_tip_view)
    SuTextView mUnlockTipView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private JoinMemberAdapter mJoinMemberAdapter;
    private AttractionImageAdapter mAttractionImageAdapter;
    private Unbinder mUnbinder;
    private SupperTimer mSupperTimer;
    private CourseAttractionPresenter mCourseAttractionPresenter;

    /**
     * Builds the argument bundle that onCreateView reads back under the same two keys; the
     * attraction may be null, in which case the presenter fetches it by course id.
     */
    public static Bundle newInstance(Course course, CourseAttraction courseAttraction) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE, course);
        bundle.putSerializable(KEY_COURSE_ATTRACTION, courseAttraction);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_attraction, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The extras are read before the presenter is built because it needs both objects;
        // ButterKnife binding comes first since the toolbar and recycler views are used right
        // after.
        Extras extras = getExtras();
        Course course = (Course) extras.get(KEY_COURSE);
        CourseAttraction courseAttraction = (CourseAttraction) extras.get(KEY_COURSE_ATTRACTION);
        mCourseAttractionPresenter = new CourseAttractionPresenter(this, course, courseAttraction);
        bindPresenter(mCourseAttractionPresenter);
        mToolbar.onMenuClickListener(menuItem -> mCourseAttractionPresenter.share(getActivity()));
        mJoinMemberAdapter = new JoinMemberAdapter();
        mJoinMemberRecyclerView.setAdapter(mJoinMemberAdapter);
        mJoinMemberRecyclerView.setNestedScrollingEnabled(false);
        mAttractionImageAdapter = new AttractionImageAdapter();
        mDescImageRecyclerView.setAdapter(mAttractionImageAdapter);
        mDescImageRecyclerView.setNestedScrollingEnabled(false);
        mSupperTimer = new SupperTimer();
        mSupperTimer.setOnTimerListener(this);
        // loadData runs last, once adapters and timer exist, because its result arrives through
        // setData, which uses all of them.
        mCourseAttractionPresenter.loadData();
        return rootView;
    }

    @Override
    public void setData(Course course, CourseAttraction courseAttraction, List<User> members,
                        Long unlockedCnt, boolean member) {
        mCourseTitleTextView.setText(course.getName());
        ImageHelper.load(course.getImage()).into(mCourseCoverImageView);
        // The deadline Date is stored as the timer's tag so refreshDeadline can read it on every
        // tick; the max time is the milliseconds left from now.
        Date endTime = courseAttraction.getDeadline();
        mSupperTimer.setTag(endTime);
        mSupperTimer.setMaxTime(endTime.getTime() - System.currentTimeMillis());
        mSupperTimer.start();
        // Called once directly so the countdown is filled in at once rather than on the first
        // tick.
        refreshDeadline();
        mJoinMemberAdapter.setDataCollection(members);
        mJoinMemberAdapter.notifyDataSetChanged();
        String image = courseAttraction.getImage();
        // The attraction image field holds several URLs joined by commas; each piece becomes one
        // item in the description image list.
        String[] images = image.split(",");
        mAttractionImageAdapter.setDataCollection(Arrays.asList(images));
        mAttractionImageAdapter.notifyDataSetChanged();
        mUnlockedCntTextView.setText("已有" + unlockedCnt + "人成功解锁课程");
        // member is the presenter's paid-user flag; for paying users the tip is hidden and the
        // button gets the free-unlock text that onViewClicked checks to choose unlock over share.
        if (member) {
            mUnlockTipView.setVisibility(View.GONE);
            mShareBtn.setText("免费解锁");
        }
    }

    @Override
    public void unLockedSuccess(Course course) {
        getActivity().finish();
        CoursePlayActivity.start(getContext(), course);
    }

    @Override
    public void showToast(String message) {
        Toast.show(getContext(), message);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showLoading(String text) {
        AppCompat.showRefreshing(this, text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Stopping the timer keeps later ticks from reaching refreshDeadline, whose text views
        // unbind has just set to null.
        mSupperTimer.stop();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        refreshDeadline();
    }

    @Override
    public void onFinish() {
    }

    public void refreshDeadline() {
        Object tag = mSupperTimer.getTag();
        // A null tag means setData has not run yet, so there is no deadline to show.
        if (tag == null) {
            return;
        }
        Date endTime = (Date) tag;
        // Example: 3,723,000 ms left gives 3,723,000 / 3,600,000 = 1 hour, 123,000 / 60,000 = 2
        // minutes and 3,000 / 1000 = 3 seconds, shown as 01, 02, 03; hours are not wrapped at 24,
        // so 90,000,000 ms shows 25.
        long duration = endTime.getTime() - System.currentTimeMillis();
        long hourL = duration / (1000 * 60 * 60);
        long minuteL = duration % (1000 * 60 * 60) / (1000 * 60);
        long secondL = duration % (1000 * 60) / 1000;
        mHourTextView.setText(String.format(Locale.getDefault(), "%02d", hourL));
        mMinTextView.setText(String.format(Locale.getDefault(), "%02d", minuteL));
        mSecTextView.setText(String.format(Locale.getDefault(), "%02d", secondL));
    }

    @OnClick({R.id.share_btn, R.id.unlock_tip_view})
    public void onViewClicked(View view) {
        // A share_btn click whose text is the free-unlock label unlocks and breaks; any other
        // share_btn text falls through into the unlock_tip_view case, so both views share by
        // default.
        switch (view.getId()) {
            case R.id.share_btn:
                TextView doWhat = (TextView) view;
                if ("免费解锁".equals(doWhat.getText().toString())) {
                    mCourseAttractionPresenter.unlock();
                    break;
                }
            case R.id.unlock_tip_view:
                mCourseAttractionPresenter.share(getActivity());
                break;
        }
    }
}
