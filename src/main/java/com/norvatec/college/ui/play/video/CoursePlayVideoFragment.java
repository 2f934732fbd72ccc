/*
 * Hosts a course playback screen. On view creation it builds a CoursePlayVideoPresenter from the
 * fragment's extras and a WeChat API handle, starts loading, and gets the result back through
 * setData. setData swaps in a player fragment chosen for that data. For non-members it then shows
 * the purchase bar and the course detail tab; for members it hides the bar and opens the
 * discussion tab. Tags on views carry state between callbacks: the buy bar's tag holds the
 * visibility to restore after rotation, and the live tab's tag holds the member that gates
 * discussion. Back presses and configuration changes switch between a full-screen landscape player
 * and the portrait 16:9 layout.
 */
package com.norvatec.college.ui.play.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.ConfirmDialog;
import com.norvatec.college.ui.courses.CourseContentFragment;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.ui.courses.topic.CourseTopicFragment;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.AppCompat;
import app.file.LogUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.Locale;

/**
 * 直播间
 */
public class CoursePlayVideoFragment extends BaseFragment implements ICoursePlayVideoView{
  /**
   * 课程ID
   */
  public final static String KEY_COURSE_ID = "id";
  /**
   * These keys name both Intent extras and Bundle arguments, and onCreateView reads them back
   * through getExtras.
   */
  private static final String KEY_COURSE = "COURSE";
  private static final String KEY_COURSE_LIVE = "COURSE_LIVE";
  private static final String KEY_COURSE_MEMBER = "COURSE_MEMBER";

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.tab_indicator)
  View mTabIndicator;

  @BindView(R.id.tab_layout)
  ViewGroup mTabLayout;

  @BindView(R.id.tab_course_detail)
  TextView mTabCourseDetail;

  @BindView(R.id.tab_course_live)
  TextView mTabCourseLive;

  @BindView(R.id.main_fragment)
  View mMainFragmentView;

  @BindView(R.id.ppt_fragment)
  View mVideoFragmentView;

  @BindView(R.id.price_text_view)
  TextView mPriceTextView;

  @BindView(R.id.old_price_text_view)
  TextView mOldPriceTextView;

  @BindView(R.id.buy_layout)
  ConstraintLayout mBuyLayout;

  /**
   * Kept so that onActivityResult can forward results to the current player child fragment.
   */
  private Fragment videoPlayFragment;

  private ShareBoard mShareBoard;
  private Unbinder unbinder;
  private CoursePlayVideoPresenter mLiveRoomVideoPresenter;
  private ConfirmDialog confirmDialog;

  public static void preview(Context context, Course course,CourseLive courseLive) {
    Intent intent = new Intent(context, CoursePlayActivity.class);
    intent.putExtra(KEY_COURSE, course);
    // The cast selects the Serializable overload of putExtra.
    intent.putExtra(KEY_COURSE_LIVE, (Serializable) courseLive);
    context.startActivity(intent);
  }

  public static void start(Context context, Long id) {
    Intent intent = new Intent(context, CoursePlayActivity.class);
    intent.putExtra(KEY_COURSE_ID, id);
    context.startActivity(intent);
  }

  /**
   * Returns only the argument Bundle, not a fragment. Which keys are present depends on the
   * overload used, so live or member may be absent.
   */
  public static Bundle newInstance(Course course, CourseMember member) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_COURSE, course);
    bundle.putSerializable(KEY_COURSE_MEMBER, member);
    return bundle;
  }

  public static Bundle newInstance(Course course, CourseLive live) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_COURSE, course);
    bundle.putSerializable(KEY_COURSE_LIVE, live);
    return bundle;
  }

  public static Bundle newInstance(Course course) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_COURSE, course);
    return bundle;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_course_play_ppt, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The WeChat API handle is registered before it is passed to the presenter.
    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
    api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    Extras extras = getExtras();
    mLiveRoomVideoPresenter = new CoursePlayVideoPresenter(this, api,extras.<Course>get(KEY_COURSE),extras.<CourseLive>get(KEY_COURSE_LIVE),extras.<CourseMember>get(KEY_COURSE_MEMBER));
    bindPresenter(mLiveRoomVideoPresenter);
    // The refresh indicator is shown before loadData, so it is already up while loading runs.
    AppCompat.showRefreshing(this,true);
    mLiveRoomVideoPresenter.loadData();


    mToolbar.onMenuClickListener(menu -> showShare());
    return view;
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
  public void showError(String error) {
    Toast.show(getContext(), error);
  }

  @Override
  public void setData(VideoPlayData pptPlayData) {
    mToolbar.setTitle(pptPlayData.course.getName());

    Class<? extends VideoPlayFragment> cls = VideoPlayFragment.getVideoPlayVideoFragmentClass(pptPlayData);

    videoPlayFragment = AppCompat.turnToFragment(getChildFragmentManager(), R.id.ppt_fragment, cls, VideoPlayFragment.buildArgs(pptPlayData));

    // Non-member branch. Tag 0 equals View.VISIBLE, which onConfigurationChanged re-applies when
    // the screen returns to portrait.
    if (CourseMember.isNull(pptPlayData.courseMember)) {
      mBuyLayout.setTag(0);
      mBuyLayout.setVisibility(View.VISIBLE);
      mPriceTextView.setText(String.format("￥%s", pptPlayData.course.getPrice()));
      // The struck-through original price appears only when it is set and differs from the price
      // by equals. For example, origin 99 and price 49 show both prices; null or equal values hide
      // the old price.
      if (pptPlayData.course.getOriginPrice() != null && !pptPlayData.course.getOriginPrice().equals(pptPlayData.course.getPrice())) {
        mOldPriceTextView.setVisibility(View.VISIBLE);
        mOldPriceTextView.setPaintFlags(mOldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mOldPriceTextView.setText(String.format("￥%s", pptPlayData.course.getOriginPrice()));
      } else {
        mOldPriceTextView.setVisibility(View.GONE);
      }

      AppCompat.turnToFragment(getChildFragmentManager(), R.id.main_fragment, CourseContentFragment.class, CourseContentFragment.buildArgs(pptPlayData.course));

    } else {
      // Tag GONE keeps the buy bar hidden after rotating back to portrait.
      mBuyLayout.setTag(View.GONE);
      mBuyLayout.setVisibility(View.GONE);
      // The member on this tab's tag is what onTabClick checks. For non-members the tag is never
      // set here, so onTabClick finds no member.
      mTabCourseLive.setTag(pptPlayData.courseMember);
      switchTab(false);
    }
  }

  /**
   * Does nothing until the presenter has a course. The board is built once, so its content is
   * fixed at the first call. For course id 42 the link is the mobile base URL plus
   * "/squirrel/course/42".
   */
  private void showShare() {
    Course course = mLiveRoomVideoPresenter.getCourse();
    if (course == null) {
      return;
    }
    if (mShareBoard == null) {
      mShareBoard = new ShareBoard(getActivity());
      String url = String.format(Locale.getDefault(), "%s/squirrel/course/%d", Constant.MOBILE_BASE_URL, course.getId());
      mShareBoard.setContent(url, course.getName(), course.getDesc(), course.getImage());
    }
    mShareBoard.show();
  }

  @OnClick(R.id.get_the_course_btn)
  public void onClick(View view) {
    if (view.getId() == R.id.get_the_course_btn) {
      showConfirmDialog();
    }
  }

  /**
   * The dialog is created once and reused, but its price and title are refreshed from the
   * presenter's course on every show. Confirming starts payment through the presenter.
   */
  public void showConfirmDialog() {
    if (confirmDialog == null) {
      confirmDialog = new ConfirmDialog(getContext()) {
        @Override
        public void onConfirm(Object tag) {
          mLiveRoomVideoPresenter.pay();
        }
      };
    }
    Course course = mLiveRoomVideoPresenter.getCourse();
    confirmDialog.setPrice(course.getPrice());
    confirmDialog.setTitle(course.getName());
    confirmDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The player was added with the child fragment manager, so results are passed to it
    // explicitly.
    if (videoPlayFragment != null) {
      videoPlayFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @OnClick({R.id.tab_course_detail, R.id.tab_course_live})
  void onTabClick(View view) {
    if (view.getId() == R.id.tab_course_live) {
      // The discussion tab opens only when a member is stored on its tag; otherwise a toast
      // explains that only buyers can view the discussion.
      if (CourseMember.isNull((CourseMember) view.getTag())) {
        Toast.show(getContext(), "只有购买过课程的学员才能查看课程讨论");
        return;
      }
      switchTab(false);
    } else {
      switchTab(true);
    }
  }

  /**
   * Slides the indicator by half the tab layout's measured width. For example, a width of 720
   * gives 360, so the discussion tab animates 0→360 and the detail tab animates 360→0. Before
   * layout the measured width is 0, and the indicator does not move.
   */
  private void switchTab(final boolean isCourseDetail) {
    float size = mTabLayout.getMeasuredWidth() / 2f;
    TranslateAnimation animation;
    if (isCourseDetail) {
      animation = new TranslateAnimation(size, 0, 0, 0);
    } else {
      animation = new TranslateAnimation(0, size, 0, 0);
    }
    animation.setDuration(300);
    // fillAfter keeps the indicator at its end position once the animation stops.
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      // Text colours and the content fragment change only when the 300 ms slide finishes, not on
      // click.
      @Override
      public void onAnimationEnd(Animation animation) {
        int accentColor = getResources().getColor(R.color.colorAccent);
        mTabCourseDetail.setTextColor(isCourseDetail ? accentColor : 0xff666666);
        mTabCourseLive.setTextColor(isCourseDetail ? 0xff666666 : accentColor);
        Course course = mLiveRoomVideoPresenter.getCourse();
        if (isCourseDetail) {
          AppCompat.turnToFragment(getChildFragmentManager(), R.id.main_fragment, CourseContentFragment.class, CourseContentFragment.buildArgs(course));
        } else {
          AppCompat.turnToFragment(getChildFragmentManager(), R.id.main_fragment, CourseTopicFragment.class, CourseTopicFragment.newArgs(course));
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    // Resetting any direct translation makes the animation's from and to offsets start from the
    // view's base position.
    mTabIndicator.setTranslationX(0);
    mTabIndicator.startAnimation(animation);
  }

  /**
   * In landscape, back returns the screen to portrait and consumes the event. Otherwise false
   * leaves back handling to the caller.
   */
  @Override
  public boolean onBackPressed() {
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      return true;
    }

    return false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LogUtils.d("onConfigurationChanged");
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoFragmentView.getLayoutParams();
    // Any non-portrait orientation hides the toolbar, content and buy bar. The player then drops
    // its aspect ratio and is pinned to the parent's bottom so it fills the screen.
    if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
      mToolbar.setVisibility(View.GONE);
      mMainFragmentView.setVisibility(View.GONE);
      mBuyLayout.setVisibility(View.GONE);
      layoutParams.dimensionRatio = null;
      layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
      mVideoFragmentView.setLayoutParams(layoutParams);
    } else {
      mToolbar.setVisibility(View.VISIBLE);
      mMainFragmentView.setVisibility(View.VISIBLE);
      // Before setData runs the tag is null, so the buy bar keeps its current visibility.
      // Afterwards the stored VISIBLE or GONE value is unboxed and re-applied.
      if (mBuyLayout.getTag() != null) {
        mBuyLayout.setVisibility((int) mBuyLayout.getTag());
      }
      // Unpinning the bottom and restoring the 16:9 ratio brings the player back to its portrait
      // size.
      layoutParams.bottomToBottom = ConstraintSet.UNSET;
      layoutParams.dimensionRatio = "16:9";
      mVideoFragmentView.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void onPaySuccess() {
    // The activity finishes when the tip dialog is dismissed, so the user re-enters the course
    // after paying.
    TipDialog.Builder.newInstance(getContext())
        .setMessage("支付成功，请重新进入")
        .setPositiveButton("知道了")
        .setOnDismissListener(dialog -> getActivity().finish()).show();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings made in onCreateView. A second call would throw from the binding.
    unbinder.unbind();
  }
}
