/*
 * A screen hosting a course's live chat. It reads a course, or just its id, from the intent,
 * creates a presenter to load the data, and once setData arrives fills the toolbar and adds a
 * ChatFragment. Toolbar taps open a filter popup, a share board or a purchase confirmation. Back
 * presses, activity results and keyboard heights are passed on to the fragment, which stays null
 * until setData runs, so every forward checks it first.
 */
package com.norvatec.college.ui.chat.mixed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.chat.ChatFragment;
import com.norvatec.college.ui.courses.ConfirmDialog;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.utils.AndroidBugsSolution;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

public class LiveRoomMixedActivity extends BaseActivity implements ILiveRoomMixedView, AndroidBugsSolution.OnKeyboardListener {

    /**
     * The extra keys are shared by the start overloads, which write them, and onCreate, which
     * reads them.
     */
    private static final String KEY_COURSE_MEMBER = "COURSE_MEMBER";

    private static final String KEY_COURSE = "COURSE";

    public static final String KEY_COURSE_ID = "id";

    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mToolbarTitleTextView;
    @BindView(R.id.toolbar_live_status_text_view)
    TextView mToolbarLiveStatusTextView;

    @BindView(R.id.get_the_course_btn)
    SuTextView mGetTheCourseBtn;

    /**
     * Created in onCreate. It stays null only when the intent carries neither a course nor a
     * non-zero id, and in that case the activity finishes at once.
     */
    private LiveRoomMixedPresenter mLiveRoomMixedPresenter;

    private ChatFragment mFragment;
    private ConfirmDialog confirmDialog;
    private ShareBoard mShareBoard;
    private FilterWindow mFilterWindow;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_mixed);
        ButterKnife.bind(this);
        // Registers this activity as the keyboard listener, so onKeyboardChanged receives height
        // changes.
        AndroidBugsSolution.assistActivity(this, Build.VERSION_CODES.LOLLIPOP, this);

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        Intent intent = getIntent();
        // The member extra is set only by start(context, course, member). In the other two entry
        // paths it is null when handed to the presenter.
        CourseMember member = intent.getParcelableExtra(KEY_COURSE_MEMBER);
        Course course = intent.getParcelableExtra(KEY_COURSE);
        // A Course extra takes precedence over the id. An id of 0, which is also the default when
        // the extra is absent, is treated as missing input: the screen shows a toast and finishes.
        // It returns before bindPresenter or loadData can run.
        if (course != null) {
            mLiveRoomMixedPresenter = new LiveRoomMixedPresenter(this, iwxapi, course, member);
        } else {
            long id = intent.getLongExtra(KEY_COURSE_ID, 0);
            if (id == 0) {
                showToast("参数错误");
                finish();
                return;
            }
            mLiveRoomMixedPresenter = new LiveRoomMixedPresenter(this, iwxapi, id, member);
        }

        bindPresenter(mLiveRoomMixedPresenter);
        // The refresh indicator is shown before loadData starts.
        AppCompat.showRefreshing(this, true);
        mLiveRoomMixedPresenter.loadData();
    }

    public static void start(Context context, Course course, CourseMember member) {
        Intent intent = new Intent(context, LiveRoomMixedActivity.class);
        intent.putExtra(KEY_COURSE, (Parcelable) course);
        intent.putExtra(KEY_COURSE_MEMBER, (Parcelable) member);
        context.startActivity(intent);
    }

    public static void start(Context context, Course course) {
        Intent intent = new Intent(context, LiveRoomMixedActivity.class);
        intent.putExtra(KEY_COURSE, (Parcelable) course);
        context.startActivity(intent);
    }

    /**
     * The Long is unboxed into a long extra, which onCreate reads back with getLongExtra.
     */
    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, LiveRoomMixedActivity.class);
        intent.putExtra(KEY_COURSE_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String msg) {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showError(String msg) {
        Toast.show(this, msg);
    }

    /**
     * The get-course button shows only when CourseMember.isNull reports no membership. Every
     * status except 0 records the course id as read, so status 1 takes the last branch and is
     * recorded just like status 2. The participant count fills the %d in each label.
     */
    @Override
    public void setData(Course course, CourseMember member) {
        if (CourseMember.isNull(member)) {
            mGetTheCourseBtn.setVisibility(View.VISIBLE);
        } else {
            mGetTheCourseBtn.setVisibility(View.GONE);
        }
        mToolbarTitleTextView.setText(course.getName());
        if (course.getStatus() == 2) {
            mToolbarLiveStatusTextView.setText(String.format(Locale.getDefault(), "已结束（%d人已参与）", course.getPayedCnt()));
            AccountConfig.addReadCourseId(course.getId());
        } else if (course.getStatus() == 0) {
            mToolbarLiveStatusTextView.setText(String.format(Locale.getDefault(), "未开始（%d人已参与）", course.getPayedCnt()));
        } else {
            mToolbarLiveStatusTextView.setText(String.format(Locale.getDefault(), "进行中（%d人已参与）", course.getPayedCnt()));
            AccountConfig.addReadCourseId(course.getId());
        }
        // A fresh ChatFragment replaces whatever is in main_fragment, with this course and member,
        // each time setData runs.
        FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragment = ChatFragment.newInstance(course, member);
        supportFragmentTransaction.replace(R.id.main_fragment, mFragment);
        supportFragmentTransaction.commit();
    }

    @Override
    public void onPaySuccess() {
        // Dismissing the dialog finishes the activity, so the user has to open the room again
        // after paying.
        TipDialog.Builder.newInstance(this)
                .setMessage("支付成功请，重新进入")
                .setPositiveButton("知道了！")
                .setOnDismissListener(dialog -> {
                    finish();
                })
                .show();
    }

    /**
     * The share board is built once from the course at that moment and then reused. For course id
     * 42 the link is MOBILE_BASE_URL followed by /squirrel/course/42.
     */
    private void showShare() {
        Course course = mLiveRoomMixedPresenter.getCourse();
        if (course == null) return;
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(LiveRoomMixedActivity.this);
            String content = String.format(Locale.getDefault(), "%s/squirrel/course/%d", Constant.MOBILE_BASE_URL, course.getId());
            mShareBoard.setContent(content, course.getName(), course.getDesc(), course.getImage());
        }
        mShareBoard.show();
    }

    /**
     * The popup is created lazily and reused. Its callbacks route to the fragment and do nothing
     * while the fragment is null. The switch state is copied from mFragment.isOnlyTeacher only
     * when the popup is first created.
     */
    private void showFilterWindow() {
        if (mFilterWindow == null) {
            mFilterWindow = new FilterWindow(LiveRoomMixedActivity.this) {
                @Override
                public void onToTop() {
                    if (mFragment != null) mFragment.move2Top();
                }

                @Override
                public void onToBottom() {
                    if (mFragment != null) mFragment.move2Bottom();
                }

                @Override
                public void onTeachFilter(boolean isChecked) {
                    if (mFragment != null) mFragment.teachFilter(isChecked);
                }
            };
            if (mFragment != null) mFilterWindow.setFilterTeacher(mFragment.isOnlyTeacher());
        }
        mFilterWindow.show(mToolbar);
    }

    /**
     * ButterKnife binds these four ids to this method, and the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.toolbar_nav, R.id.toolbar_title_text_view, R.id.toolbar_share_btn, R.id.get_the_course_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_nav:
                finish();
                break;
            case R.id.toolbar_title_text_view:
                showFilterWindow();
                break;
            case R.id.toolbar_share_btn:
                showShare();
                break;
            case R.id.get_the_course_btn:
                showConfirmDialog();
                break;
        }
    }

    /**
     * The dialog is created once, but its price and title are refreshed from the presenter's
     * current course before every show. Confirming calls presenter.pay.
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this) {
                @Override
                public void onConfirm(Object data) {
                    mLiveRoomMixedPresenter.pay();
                }
            };
        }
        Course course = mLiveRoomMixedPresenter.getCourse();
        confirmDialog.setPrice(course.getPrice());
        confirmDialog.setTitle(course.getName());
        confirmDialog.show();
    }

    /**
     * Results delivered to the activity are passed on by hand so that the chat fragment sees them
     * too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If the fragment reports that it handled the back press, the activity stays open.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onKeyboardChanged(int height) {
        if (mFragment != null) {
            mFragment.onKeyboardChanged(height);
        }
    }
}
