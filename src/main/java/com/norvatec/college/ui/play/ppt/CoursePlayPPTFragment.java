/*
 * Hosts PPT course playback. It places a player child fragment chosen from the loaded play data,
 * then shows either a buy bar with course details for non-members or a details/topic tab pair for
 * members. It also offers sharing and purchase. The presenter is built from the bundle's course,
 * live, courseware and member extras, and it reports back through setData, onPaySuccess and the
 * loading methods. In landscape only the player stays visible, and returning to portrait restores
 * the rest, using the buy bar's tag to remember whether the bar should show.
 */
package com.norvatec.college.ui.play.ppt;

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
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.ConfirmDialog;
import com.norvatec.college.ui.courses.CourseContentFragment;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.ui.courses.topic.CourseTopicFragment;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.ui.play.ppt.audio.PPTPlayData;
import com.norvatec.college.ui.play.ppt.audio.PPTPlayFragment;
import com.norvatec.college.utils.AppCompat;
import app.file.LogUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class CoursePlayPPTFragment extends BaseFragment implements ICoursePlayPPTView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.old_price_text_view)
    TextView mOldPriceTextView;

    @BindView(R.id.tab_indicator)
    View mTabIndicator;
    @BindView(R.id.tab_course_detail)
    TextView mTabCourseDetail;
    @BindView(R.id.tab_course_live)
    TextView mTabCourseLive;
    @BindView(R.id.tab_layout)
    ViewGroup mTabLayout;

    @BindView(R.id.main_fragment)
    View mMainFragmentView;
    @BindView(R.id.ppt_fragment)
    View mPPTFragmentView;


    private static final String KEY_COURSE_WARES = "COURSE_WARES";
    private static final String KEY_COURSE_LIVE = "COURSE_LIVE";
    private static final String KEY_COURSE = "COURSE";
    private static final String KEY_COURSE_MEMBER = "COURSE_MEMBER";
    /**
     * start passes only the course id, under this key.
     */
    public static final String KEY_COURSE_ID = "id";
    /**
     * Created on the first share and reused afterwards, so its link and text stay those of the
     * first course shown.
     */
    private ShareBoard mShareBoard;
    /**
     * The current player child fragment; onActivityResult forwards results to it.
     */
    private Fragment pptPlayFragment;
    private Unbinder unbinder;
    private CoursePlayPPTPresenter mLiveRoomPPTPresenter;
    @BindView(R.id.buy_layout)
    ConstraintLayout mBuyLayout;
    @BindView(R.id.price_text_view)
    TextView mPriceTextView;
    /**
     * Built once, on the first purchase tap.
     */
    private ConfirmDialog confirmDialog;

    /**
     * onCreateView reads all four keys, whichever overload built the bundle.
     */
    public static Bundle newInstance(Course detailModel, CourseLive courseLive, List<CourseWare> courseWares) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE, detailModel);
        bundle.putSerializable(KEY_COURSE_LIVE, courseLive);
        bundle.putSerializable(KEY_COURSE_WARES, (Serializable) courseWares);
        return bundle;
    }

    public static Bundle newInstance(Course detailModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE, detailModel);
        return bundle;
    }

    public static Bundle newInstance(Course course, CourseMember courseMember) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE, course);
        bundle.putSerializable(KEY_COURSE_MEMBER, courseMember);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_play_ppt, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The WeChat API object is created and registered here, then handed to the presenter along
        // with the bundle data.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp("YOUR_WX_APP_ID");
        Extras extras = getExtras();
        bindPresenter(mLiveRoomPPTPresenter = new CoursePlayPPTPresenter(this,
                api,
                (Course) extras.get(KEY_COURSE),
                (CourseLive) extras.get(KEY_COURSE_LIVE),
                (List<CourseWare>) extras.get(KEY_COURSE_WARES),
                (CourseMember) extras.get(KEY_COURSE_MEMBER)));
        // Shows the spinner before the load starts; hideLoading clears it.
        AppCompat.showRefreshing(this, true);
        mLiveRoomPPTPresenter.loadData();
        // The toolbar menu button opens the share board.
        mToolbar.onMenuClickListener(v -> showShare());
        return view;
    }

    @Override
    public void showLoading(String s) {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showError(String message) {
        Toast.show(getContext(), message);
    }

    @Override
    public void setData(PPTPlayData data) {
        // The title comes from the loaded play data's course, not from the bundle.
        mToolbar.setTitle(data.course.getName());

        // 真正的 PPT 播放业务
        Class pptPlayVideoFragmentClass = PPTPlayFragment.getPPTPlayVideoFragmentClass(data);
        // The returned fragment is kept so that activity results can be forwarded to it.
        pptPlayFragment = AppCompat.turnToFragment(getChildFragmentManager(),
                R.id.ppt_fragment,
                pptPlayVideoFragmentClass,
                PPTPlayFragment.buildArgs(data));

        // CourseMember.isNull picks the layout: the buy bar and course details for non-members, or
        // the tabs with the topic list for members.
        if (CourseMember.isNull(data.courseMember)) {
            // The tag records the intended visibility so that onConfigurationChanged can restore
            // it when the device returns to portrait.
            mBuyLayout.setTag(View.VISIBLE);
            mBuyLayout.setVisibility(View.VISIBLE);
            // 课程详情
            mPriceTextView.setText(String.format("￥%s", data.course.getPrice()));
            // The original price is struck through only when it exists and differs from the price.
            // For example, a price of 99 with an original of 199 shows both, while equal values
            // hide the original.
            if (data.course.getOriginPrice() != null && !data.course.getOriginPrice().equals(data.course.getPrice())) {
                mOldPriceTextView.setVisibility(View.VISIBLE);
                mOldPriceTextView.setPaintFlags(mOldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mOldPriceTextView.setText(String.format("￥%s", data.course.getOriginPrice()));
            } else {
                mOldPriceTextView.setVisibility(View.GONE);
            }
            // Non-members get the details fragment directly, without the indicator animation.
            AppCompat.turnToFragment(getChildFragmentManager(),
                    R.id.main_fragment,
                    CourseContentFragment.class,
                    CourseContentFragment.buildArgs(data.course));
        } else {
            mBuyLayout.setTag(View.GONE);
            mBuyLayout.setVisibility(View.GONE);
            // Stores the member on the topic tab for the check in onTabClick.
            mTabCourseLive.setTag(data.courseMember);
            // Members start on the topic tab, which shows CourseTopicFragment.
            switchTab(false);
        }
    }


    private void showShare() {
        Course detailModel = mLiveRoomPPTPresenter.getCourse();
        // There is nothing to share until the presenter has a course.
        if (detailModel == null) {
            return;
        }
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(getActivity());
            // The link is the mobile base URL followed by /squirrel/course/ and the id, so id 42
            // gives <base>/squirrel/course/42.
            String urlLink = String.format(Locale.getDefault(), "%s/squirrel/course/%d", Constant.MOBILE_BASE_URL, detailModel.getId());
            mShareBoard.setContent(urlLink, detailModel.getName(), detailModel.getDesc(), detailModel.getImage());
        }
        mShareBoard.show();
    }

    @OnClick({R.id.get_the_course_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.get_the_course_btn) {
            showConfirmDialog();
        }
    }

    /**
     * 显示购买课程弹框
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext()) {
                @Override
                public void onConfirm(Object tag) {
                    // Confirming starts the presenter's payment. The dialog instance keeps this
                    // callback for later shows.
                    mLiveRoomPPTPresenter.pay();
                }
            };
        }
        // Price and title are set again on each show, so the reused dialog reflects the
        // presenter's current course.
        Course detailModel = mLiveRoomPPTPresenter.getCourse();
        confirmDialog.setPrice(detailModel.getPrice());
        confirmDialog.setTitle(detailModel.getName());
        confirmDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This stays null until setData has placed a player fragment.
        if (pptPlayFragment != null) {
            //将activity回传到 ppt fragment中
            pptPlayFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tab_course_detail, R.id.tab_course_live})
    void onTabClick(View v) {
        if (v.getId() == R.id.tab_course_live) {
            // The tag is set only in setData and only for members, so before that, or for a
            // non-member, this reads null.
            CourseMember courseMember = (CourseMember) v.getTag();
            if (CourseMember.isNull(courseMember)) {
                Toast.show(getContext(), "只有购买过课程的学员才能查看课程讨论");
                return;
            }
            switchTab(false);
        } else {
            switchTab(true);
        }
    }

    private void switchTab(final boolean isCourseDetail) {
        // The indicator slides by half the tab layout width, which is one tab. With a width of 720
        // px, switching to details moves it from 360 to 0, and switching to the other tab moves it
        // from 0 to 360. If the layout has not been measured yet, the width is 0 and the indicator
        // does not move.
        float toXDelta = mTabLayout.getMeasuredWidth() / 2.0f;
        float fromXDelta;
        Animation animation;
        if (isCourseDetail) {
            fromXDelta = toXDelta;
            toXDelta = 0;
            animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        } else {
            fromXDelta = 0;
            animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        }

        animation.setDuration(300);
        // fillAfter keeps the indicator at its end offset after the 300 ms run.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 切换字体颜色
                final int selectedColor = getResources().getColor(R.color.colorAccent);
                // Tab colors and the main content fragment change only after the slide finishes.
                // Unselected text uses a fixed opaque grey.
                final int unSelectedColor = 0xFF666666;

                mTabCourseDetail.setTextColor(isCourseDetail ? selectedColor : unSelectedColor);
                mTabCourseLive.setTextColor(isCourseDetail ? unSelectedColor : selectedColor);

                Course detailModel = mLiveRoomPPTPresenter.getCourse();
                if (isCourseDetail) {
                    AppCompat.turnToFragment(getChildFragmentManager(), R.id.main_fragment, CourseContentFragment.class, CourseContentFragment.buildArgs(detailModel));
                } else {
                    AppCompat.turnToFragment(getChildFragmentManager(), R.id.main_fragment, CourseTopicFragment.class, CourseTopicFragment.newArgs(detailModel));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //当某一个View或ViewGroup设置了Animation后,即使动画结束后,View还是会停留在开始位置,
        //要让View保持动画结束时的状态,要开启View的fillEnabled属性,否则View会跳动
        //视图“控件”要记住改变fillAfter位移就是0
        mTabIndicator.setTranslationX(0);
        // Each run starts from the layout position because the translation was just cleared, and
        // only fillAfter holds the end offset.
        mTabIndicator.startAnimation(animation);
    }

    @Override
    public boolean onBackPressed() {
        // In landscape, back first returns the screen to portrait and reports the press as handled
        // by returning true; otherwise it returns false.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("onConfigurationChanged");
        ConstraintLayout.LayoutParams pptLayoutParams = (ConstraintLayout.LayoutParams) mPPTFragmentView.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.VISIBLE);
            mMainFragmentView.setVisibility(View.VISIBLE);
            // The tag is null before setData, so in that case the buy bar keeps its current
            // visibility.
            if (mBuyLayout.getTag() != null) {
                mBuyLayout.setVisibility((Integer) mBuyLayout.getTag());
            }
            // Portrait: the bottom constraint is dropped and a 16:9 ratio sets the player's
            // height.
            pptLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            pptLayoutParams.dimensionRatio = "16:9";
            mPPTFragmentView.setLayoutParams(pptLayoutParams);
        } else {
            mToolbar.setVisibility(View.GONE);
            mMainFragmentView.setVisibility(View.GONE);
            mBuyLayout.setVisibility(View.GONE);
            // Landscape: the ratio is cleared and the bottom is pinned to id 0, which is
            // ConstraintLayout's PARENT_ID, so the player stretches to the parent's bottom.
            pptLayoutParams.dimensionRatio = null;
            pptLayoutParams.bottomToBottom = 0;
            mPPTFragmentView.setLayoutParams(pptLayoutParams);
        }

    }

    @Override
    public void onPaySuccess() {
        TipDialog.Builder.newInstance(getContext())
                .setMessage("支付成功，请重新进入")
                .setPositiveButton("知道了")
                .setOnDismissListener(dialog -> {
                    // Dismissing the tip, whether by the button or otherwise, finishes the
                    // activity.
                    getActivity().finish();
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Opens CoursePlayActivity in PPT preview mode, with the course, live and courseware extras
     * under the same keys the first newInstance uses.
     */
    public static void preview(Context context, Course course, CourseLive item, List<CourseWare> courseWares) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra(CoursePlayActivity.KEY_IS_PPT_PREVIEW, true);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_COURSE_LIVE, (Serializable) item);
        intent.putExtra(KEY_COURSE_WARES, (Serializable) courseWares);
        context.startActivity(intent);
    }

    /**
     * Opens the play activity with only the course id, leaving the preview flag unset.
     */
    public static void start(Context context, Long courseId) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra(KEY_COURSE_ID, courseId);
        context.startActivity(intent);
    }
}
