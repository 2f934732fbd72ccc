/*
 * Shows a course's PPT playback above either a course content page or a chat, switched by two
 * tabs. The user can also share, filter chat and buy the course. onCreate builds a presenter from
 * objects passed by preview or from an id passed by start, then calls loadData. The presenter
 * answers with setData, which chooses content or chat by membership, sets the toolbar status and
 * adds the PPT fragment. mChatFragment is shared by the filter window, back handling and result
 * forwarding, and stays null until a chat is shown.
 */
package com.norvatec.college.ui.chat.ppt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.chat.ChatFragment;
import com.norvatec.college.ui.chat.PPTPlayData;
import com.norvatec.college.ui.chat.mixed.FilterWindow;
import com.norvatec.college.ui.courses.ConfirmDialog;
import com.norvatec.college.ui.courses.CourseContentFragment;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.ui.courses.pptplay.PPTPlayFragment;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class LiveRoomPPTActivity extends BaseActivity implements ILiveRoomPPTView {
  private static final String KEY_COURSE = "COURSE";
  private static final String KEY_COURSE_LIVE = "COURSE_LIVE";
  private static final String KEY_COURSE_WARES = "COURSE_WARES";
  /**
   * Public so callers can use the same key; start writes a long course id under it and onCreate
   * reads it back.
   */
  public static final String KEY_COURSE_ID = "id";

  @BindView(R.id.root_view)
  View mRootView;
  @BindView(R.id.toolbar_title_text_view)
  TextView mToolbarTitleTextView;
  @BindView(R.id.toolbar_live_status_text_view)
  TextView mToolbarLiveStatusTextView;
  @BindView(R.id.toolbar)
  RelativeLayout mToolbar;
  @BindView(R.id.get_the_course_btn)
  SuTextView mGetTheCourseBtn;
  @BindView(R.id.ppt_fragment)
  View mPPTFragmentView;
  @BindView(R.id.tab_course_detail)
  RadioButton mTabCourseDetail;
  @BindView(R.id.tab_course_live)
  RadioButton mTabCourseLive;
  @BindView(R.id.tab_layout)
  RadioGroup mTabLayout;
  @BindView(R.id.tab_indicator)
  View mTabIndicator;
  @BindView(R.id.main_fragment)
  View mMainFragmentView;

  private LiveRoomPPTPresenter mLiveRoomPPTPresenter;
  private FragmentManager mFragmentManager;
  private Fragment pptPlayFragment;
  private ChatFragment mChatFragment;
  private ShareBoard mShareBoard;
  private FilterWindow mFilterWindow;
  /**
   * The root size is measured once after the first layout and later used for the landscape ratio.
   */
  private int mRootViewHeight;
  private int mRootViewWidth;
  private ConfirmDialog confirmDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_room_ppt);
    ButterKnife.bind(this);
    // The WeChat API is created and registered before the presenter, which uses it for payment.
    IWXAPI api = WXAPIFactory.createWXAPI(this, null);
    api.registerApp("YOUR_WECHAT_APP_ID");
    Extras extras = getExtras();
    Course course = extras.get(KEY_COURSE);
    // A course extra means the caller came through preview with full objects; otherwise only an id
    // is expected.
    if (course != null) {
      CourseLive courseLive = extras.get(KEY_COURSE_LIVE);
      List<CourseWare> courseWares = extras.get(KEY_COURSE_WARES);
      mLiveRoomPPTPresenter = new LiveRoomPPTPresenter(this, api, course, courseLive, courseWares);
    } else {
      long courseId = extras.get(KEY_COURSE_ID, 0L);
      // A missing id comes back as the default 0L. The activity then closes and returns before any
      // presenter is bound or data loaded.
      if (courseId == 0) {
        showToast("参数错误");
        finish();
        return;
      }
      mLiveRoomPPTPresenter = new LiveRoomPPTPresenter(this, api, courseId);
    }
    bindPresenter(mLiveRoomPPTPresenter);
    mFragmentManager = getSupportFragmentManager();
    // The refresh indicator is shown before loading; hideLoading clears it when the presenter
    // reports back.
    AppCompat.showRefreshing(this, true);
    mLiveRoomPPTPresenter.loadData();
    // Posting waits until the root has been laid out, because its measured sizes are still zero
    // right after setContentView.
    mRootView.post(() -> {
      mRootViewHeight = mRootView.getMeasuredHeight();
      mRootViewWidth = mRootView.getMeasuredWidth();
    });
  }

  @Override
  public void showLoading(String message) {
    AppCompat.showRefreshing(this);
  }

  @Override
  public void hideLoading() {
    AppCompat.hideRefreshing(this);
  }

  @Override
  public void showError(String message) {
    Toast.show(this, message);
  }

  @Override
  public void setData(PPTPlayData data) {
    // Without a membership, both tabs are disabled and the buy button is shown. The content page
    // is forced, with the indicator moved left by half the device width, e.g. -540 on a 1080-pixel
    // screen.
    if(CourseMember.isNull(data.courseMember)) {
      mGetTheCourseBtn.setVisibility(View.VISIBLE);
      mTabCourseLive.setEnabled(false);
      mTabCourseDetail.setEnabled(false);
      mTabLayout.check(R.id.tab_course_detail);
      mTabIndicator.setTranslationX(-DeviceUtils.deviceWidth(this) / 2);
      AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CourseContentFragment.class, CourseContentFragment.buildArgs(data.course));
    } else {
      mTabCourseDetail.setEnabled(true);
      mTabCourseLive.setEnabled(true);
      mGetTheCourseBtn.setVisibility(View.GONE);
      // Members get the chat, and the chat fragment is kept for the filter window, back handling
      // and results.
      Bundle arguments = ChatFragment.buildArgs(data.course, data.courseMember, data.courseQuestions, false);
      mChatFragment = (ChatFragment) AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, ChatFragment.class, arguments);
    }
    mToolbarTitleTextView.setText(data.course.getName());
    // Status 2 shows ended, 0 shows not started, and any other value shows in progress. Every
    // status except 0 records the course id as read.
    if (data.course.getStatus() == 2) {
      mToolbarLiveStatusTextView.setText(String.format(Locale.getDefault(), "已结束（%d人已参与）", data.course.getPayedCnt()));
      AccountConfig.addReadCourseId(data.course.getId());
    } else if (data.course.getStatus() == 0) {
      mToolbarLiveStatusTextView.setText(String.format(Locale.getDefault(), "未开始（%d人已参与）", data.course.getPayedCnt()));
    } else {
      mToolbarLiveStatusTextView.setText(String.format(Locale.getDefault(), "进行中（%d人已参与）", data.course.getPayedCnt()));
      AccountConfig.addReadCourseId(data.course.getId());
    }
    // The PPT fragment is built from the same data and placed in its own container after the main
    // fragment is chosen.
    FragmentTransaction transaction = mFragmentManager.beginTransaction();
    pptPlayFragment = PPTPlayFragment.newInstance(data);
    transaction.add(R.id.ppt_fragment, pptPlayFragment);
    transaction.commit();
  }

  private void showShare() {
    // Nothing is shared until the presenter holds a course.
    Course course = mLiveRoomPPTPresenter.getCourse();
    if (course == null) {
      return;
    }
    // The board is built once, so its URL and text come from the course seen on the first share.
    if (mShareBoard == null) {
      mShareBoard = new ShareBoard(this);
      String shareUrl = String.format(Locale.getDefault(),
          "%s/squirrel/course/%d", Constant.MOBILE_BASE_URL, course.getId());
      mShareBoard.setContent(shareUrl, course.getName(), course.getDesc(), course.getImage());
    }
    mShareBoard.show();
  }

  private void showFilterWindow() {
    if (mFilterWindow == null) {
      // The callbacks read mChatFragment when they fire, so a chat shown after the window was
      // built still receives them. With no chat they do nothing.
      mFilterWindow = new FilterWindow(this) {
        @Override
        public void onToTop() {
          if (mChatFragment != null) {
            mChatFragment.move2Top();
          }
        }

        @Override
        public void onToBottom() {
          if (mChatFragment != null) {
            mChatFragment.move2Bottom();
          }
        }

        @Override
        public void onTeachFilter(boolean status) {
          if (mChatFragment != null) {
            mChatFragment.teachFilter(status);
          }
        }
      };

      // The teacher filter state is copied only when the window is first built.
      if (mChatFragment != null) {
        mFilterWindow.setFilterTeacher(mChatFragment.isOnlyTeacher());
      }
    }

    mFilterWindow.show(mToolbar);
  }

  @OnClick({R.id.toolbar_title_text_view, R.id.toolbar_nav, R.id.toolbar_share_btn,
      R.id.get_the_course_btn})
  public void onClick(View view) {
    // Each bound id maps to one action; other ids do nothing.
    switch (view.getId()) {
      default:
        break;
      case R.id.toolbar_share_btn:
        showShare();
        break;
      case R.id.toolbar_nav:
        finish();
        break;
      case R.id.toolbar_title_text_view:
        showFilterWindow();
        break;
      case R.id.get_the_course_btn:
        showConfirmDialog();
        break;
    }
  }

  public void showConfirmDialog() {
    // The dialog is built once, but price and title are reset from the current course on each
    // show. Confirming starts payment through the presenter.
    if(confirmDialog == null) {
      confirmDialog = new ConfirmDialog(this) {
        @Override
        public void onConfirm(Object parent) {
          mLiveRoomPPTPresenter.pay();
        }
      };
    }
    Course course = mLiveRoomPPTPresenter.getCourse();
    confirmDialog.setPrice(course.getPrice());
    confirmDialog.setTitle(course.getName());
    confirmDialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result is forwarded to each fragment that is present.
    if (mChatFragment != null) {
      mChatFragment.onActivityResult(requestCode, resultCode, data);
    }
    if (pptPlayFragment != null) {
      pptPlayFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @OnClick({R.id.tab_course_live, R.id.tab_course_detail})
  void onTabClick(View view) {
    // offset is minus half the tab bar width. With a 720-pixel bar, the detail tab slides the
    // indicator from 0 to -360 and the live tab slides it from -360 back to 0.
    boolean isCourseDetail = view.getId() == R.id.tab_course_detail;
    float offset = -mTabLayout.getMeasuredWidth() / 2f;
    TranslateAnimation animation;
    if (isCourseDetail) {
      animation = new TranslateAnimation(0, offset, 0, 0);
    } else {
      animation = new TranslateAnimation(offset, 0, 0, 0);
    }

    animation.setDuration(300);
    // fillAfter keeps the indicator at its end position once the animation is over.
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The main fragment is swapped only after the slide ends, using the presenter's current
        // data.
        if (isCourseDetail) {
          Course course = mLiveRoomPPTPresenter.getCourse();
          AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CourseContentFragment.class, CourseContentFragment.buildArgs(course));
        } else {
          Bundle chatArgs = ChatFragment.buildArgs(
              mLiveRoomPPTPresenter.getCourse(),
              mLiveRoomPPTPresenter.getCourseMember(),
              mLiveRoomPPTPresenter.getCourseQuestion(),
              false);
          mChatFragment = (ChatFragment) AppCompat.turnToFragment(getSupportFragmentManager(),
              R.id.main_fragment, ChatFragment.class, chatArgs);
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
    // Clears any translation set by setData so that the animation's own start point is the only
    // offset.
    mTabIndicator.setTranslationX(0);
    mTabIndicator.startAnimation(animation);
  }

  @Override public void onBackPressed() {
    // In landscape, back first returns to portrait instead of leaving; after that the chat may
    // consume it.
    Configuration configuration = getResources().getConfiguration();
    if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      return;
    }
    if (mChatFragment != null && mChatFragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mPPTFragmentView.getLayoutParams();
    // Portrait restores the bars, tabs and main area, and sets the PPT view to 16:9.
    if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      mToolbar.setVisibility(View.VISIBLE);
      mTabLayout.setVisibility(View.VISIBLE);
      mTabIndicator.setVisibility(View.VISIBLE);
      mMainFragmentView.setVisibility(View.VISIBLE);
      params.dimensionRatio = "16:9";
      mPPTFragmentView.setLayoutParams(params);
    } else {
      mToolbar.setVisibility(View.GONE);
      mTabLayout.setVisibility(View.GONE);
      mTabIndicator.setVisibility(View.GONE);
      mMainFragmentView.setVisibility(View.GONE);
      // Landscape hides everything else and sizes the PPT view from the root size measured at
      // start, with height and width swapped. When that measurement was taken in portrait, this
      // ratio matches the rotated screen.
      params.dimensionRatio = mRootViewHeight + ":" + mRootViewWidth;
      mPPTFragmentView.setLayoutParams(params);
    }
  }

  @Override public void onPaySuccess() {
    // Dismissing the dialog closes the activity, so the user must open the course again to load
    // the new membership.
    TipDialog.Builder.newInstance(this).setMessage("支付成功请，重新进入")
        .setPositiveButton("知道了！")
        .setOnDismissListener(dialog -> finish())
        .show();
  }

  /**
   * Passes full objects, which onCreate detects through the course extra and uses without needing
   * an id.
   */
  public static void preview(Context context, Course course, CourseLive courseLive,
      List<CourseWare> courseWares) {
    Intent intent = new Intent(context, LiveRoomPPTActivity.class);
    intent.putExtra(KEY_COURSE, (Parcelable) course);
    intent.putExtra(KEY_COURSE_LIVE, (Parcelable) courseLive);
    intent.putExtra(KEY_COURSE_WARES, (Serializable) courseWares);
    context.startActivity(intent);
  }

  /**
   * Passes only the id, and onCreate closes the activity if it reads as 0.
   */
  public static void start(Context context, Long courseId) {
    Intent intent = new Intent(context, LiveRoomPPTActivity.class);
    intent.putExtra(KEY_COURSE_ID, courseId);
    context.startActivity(intent);
  }
}
