/*
 * Shows one course's detail page. It hands either a passed Course or a course id to
 * CourseDetailPresenter, starts the load, and renders the result in setData through the
 * ICourseDetailView callbacks. The buy button either opens playback or, after a confirm dialog,
 * asks the presenter to pay through WeChat; a successful payment makes the presenter re-query
 * membership, which calls setData again. The click handlers, dialog and share board all read the
 * presenter's cached Course.
 */
package com.norvatec.college.ui.courses.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.courses.ConfirmDialog;
import com.norvatec.college.ui.courses.CourseContentFragment;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

public class CourseDetailActivity extends BaseActivity implements ICourseDetailView, Toolbar.OnMenuClickListener {
  public static final String KEY_COURSE_ID = "id";
  /**
   * Extra holding a whole Course object; when present it is used instead of KEY_COURSE_ID, and the
   * presenter emits it without fetching the course again.
   */
  private static final String KEY_COURSE = "COURSE";

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.course_cover_image_view)
  ImageView mHeadImageView;
  @BindView(R.id.price_text_view)
  TextView mPriceTextView;
  @BindView(R.id.old_price_text_view)
  TextView mOldPriceTextView;
  @BindView(R.id.buy_layout)
  ConstraintLayout mBuyLayout;

  private CourseDetailPresenter mCourseDetailPresenter;
  private ConfirmDialog confirmDialog;
  private ShareBoard mShareBoard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_detail);
    ButterKnife.bind(this);
    mToolbar.onMenuClickListener(this);

    // The WeChat API handle is registered here and passed to the presenter, which uses it only
    // when pay() submits an order.
    IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
    wxapi.registerApp("YOUR_WECHAT_APP_ID");

    mCourseDetailPresenter = new CourseDetailPresenter(this, wxapi);
    bindPresenter(mCourseDetailPresenter);
    Course course = (Course) getExtras().get(KEY_COURSE);
    if (course == null) {
      // With neither extra present the id falls back to 0, and the presenter then uses that id for
      // both the course and membership lookups.
      Long courseId = getIntent().getLongExtra(KEY_COURSE_ID, 0);
      mCourseDetailPresenter.setCourseId(courseId);
    } else {
      mCourseDetailPresenter.setData(course);
    }

    AppCompat.showRefreshing(this, true);
    mCourseDetailPresenter.loadData();
  }

  @Override
  public void showLoading(String title) {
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
   * Membership is re-queried only when the success dialog is dismissed, so the page re-renders
   * through setData after the user closes it.
   */
  @Override
  public void onPaySuccess() {
    TipDialog.Builder.newInstance(this)
      .setMessage("支付成功")
      .setPositiveButton("知道了")
      .setOnDismissListener(dialog -> {
    mCourseDetailPresenter.refreshMember();
      })
      .show();
  }

  @Override
  public void onPayCancel() {
    Toast.show(this, "支付已取消");
  }


  /**
   * Runs after the first load and again after each membership refresh; courseMember is not read
   * here, so both calls render the same course fields.
   */
  @Override
  public void setData(Course course, CourseMember courseMember) {
    ImageHelper.load(course.getImage())
      .noPlaceholder()
      .into(mHeadImageView);

    mToolbar.setTitle(course.getName());

    mBuyLayout.setTag(0);
    mBuyLayout.setVisibility(View.VISIBLE);
    mPriceTextView.setText(String.format("￥%s", course.getPrice()));
    // The old price is hidden when absent or equal to the current price: price 99 with origin 199
    // shows "￥99" beside a struck-through "￥199", while origin 99 hides it.
    if (course.getOriginPrice() == null || course.getOriginPrice().equals(course.getPrice())) {
      mOldPriceTextView.setVisibility(View.GONE);
    } else {
      mOldPriceTextView.setVisibility(View.VISIBLE);
      mOldPriceTextView.setPaintFlags(mOldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      mOldPriceTextView.setText(String.format("￥%s", course.getOriginPrice()));
    }

    AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment,
      CourseContentFragment.class, CourseContentFragment.buildArgs(course));
  }

  public static void start(Context context, Long courseId) {
    Intent intent = new Intent(context, CourseDetailActivity.class);
    intent.putExtra(KEY_COURSE_ID, courseId);
    context.startActivity(intent);
  }

  public static void start(Context context, Course course) {
    Intent intent = new Intent(context, CourseDetailActivity.class);
    intent.putExtra(KEY_COURSE, course);
    context.startActivity(intent);
  }

  /**
   * The dialog is created once and reused, so the course is read again at each show to keep its
   * price and title in step with the presenter's latest copy.
   */
  private void showConfirmDialog() {
    if (confirmDialog == null) {
      confirmDialog = new ConfirmDialog(this) {
        @Override
        public void onConfirm(Object tag) {
          mCourseDetailPresenter.pay();
        }
      };
    }
    Course course = mCourseDetailPresenter.getCourse();
    confirmDialog.setPrice(course.getPrice());
    confirmDialog.setTitle(course.getName());
    confirmDialog.show();
  }

  @OnClick(value = {R.id.get_the_course_btn, R.id.tab_course_live})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tab_course_live:
        // The live tab never opens anything here; it only shows a notice that course discussion is
        // limited to students who bought the course.
        Toast.show(this, "只有购买过课程的学员才能查看课程讨论");
        break;
      case R.id.get_the_course_btn:
        Course course = mCourseDetailPresenter.getCourse();
        // Status 2 sends the user straight to playback; any other status goes through the purchase
        // confirmation first.
        if (course.getStatus() == 2) {
          CoursePlayActivity.start(this, mCourseDetailPresenter.getCourse());
        } else {
          showConfirmDialog();
        }
        break;
    }
  }

  @Override
  public void onMenuClick(Toolbar.Menu menu) {
    // Returns early until the course has loaded, since the share URL and text come from it.
    Course course = mCourseDetailPresenter.getCourse();
    if (course == null) {
      return;
    }

    // Built once, so the share content reflects the course as it was on the first menu click;
    // later clicks only show the board again.
    if (mShareBoard == null) {
      mShareBoard = new ShareBoard(this);
      String url = String.format(Locale.getDefault(), "%s/squirrel/course/%d",
        Constant.MOBILE_BASE_URL, course.getId());
      mShareBoard.setContent(url, course.getName(), course.getDesc(), course.getImage());
    }
    mShareBoard.show();
  }

}
