/*
 * Shows the details page for a course theme or course package, chosen by the "type" intent extra,
 * with a pager holding an intro fragment and a course list fragment. refreshCourseData clears
 * cached data and asks the presenter for details; each details callback requests the matching
 * course list, and the list callback derives pay flags from pay_status, recomputes memberState and
 * redraws the price bar, member banner and list fragment. Two activity-result launchers bring back
 * whole-course and single-lesson payments, and each success ends in another refresh, as do bus
 * events for member payment, login and logout. The fields courseDetails, courseListData,
 * memberState and the three pay flags are state shared by all these paths, and each refresh clears
 * the data before new responses arrive.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.bean.H5ShareJsonBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.ViewStatePageAdapter;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.CourseListDataBean;
import com.dralano.nut.college.bean.DiscountCoursePriceDetailBean;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.event.MemberPaySuccessEventBean;
import com.dralano.nut.college.bean.event.UpdateNewStatusEvent;
import com.dralano.nut.college.databinding.ActivityCourseDetailsLayoutBinding;
import com.dralano.nut.college.view.fragment.coursepackage.CoursePackageDetailsFragment;
import com.dralano.nut.college.view.fragment.coursepackage.CoursePackageListFragment;
import com.dralano.nut.college.widget.popup.MemberTipsPopup;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.glide.ImageLoader;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.core.common.util.OrientationUtils;
import app.startup.UserPrefs;
import app.college.contract.CourseDetailsContract;
import app.college.presenter.CourseDetailsPresenter;
import app.share.WeChatShare;
import app.stats.UmengStats;
import app.navigation.PriceUtil;
import app.navigation.PageNavigator;
import app.core.college.feature.helper.SpanBuilder;
import app.user.info.AccountUtils;
import app.account.AccountManager;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * Serves as the view of CourseDetailsPresenter: createPresenter supplies mPresenter, and the
 * presenter answers through the show*, on*Error and onNewStatusCleared callbacks below.
 */
public class CourseDetailsActivity extends BaseActivity<ActivityCourseDetailsLayoutBinding, CourseDetailsContract.CourseView, CourseDetailsPresenter> implements CourseDetailsContract.CourseView {

    /**
     * Read from the "id" extra, with -1 when it is missing, and sent as a theme id or a package id
     * depending on courseType.
     */
    public int courseId;
    public CoursePackageDetailsFragment packageDetailsFragment;
    public CoursePackageListFragment packageListFragment;
    /**
     * Must keep the same order as fragments: index 0 is the details fragment and index 1 the
     * course list, which bookButton and the page listener rely on.
     */
    public final String[] tabTitles = {"简介", "目录"};
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Only TYPE_COURSE_THEME and TYPE_COURSE_PACKAGE start a details request; any other value
     * leaves only the coupon request running.
     */
    public int courseType;
    /**
     * Handed to the list fragment in applyCourseList; a result code of 100 from a single-lesson
     * purchase reloads the page.
     */
    public ActivityResultLauncher<Intent> singlePayLauncher;
    /**
     * Not read here; passed through unchanged to the list fragment.
     */
    public boolean isPayCourse;
    /**
     * Set from pay_status in applyCourseList, and forced to false after a whole-course payment.
     */
    public boolean showDiscountPrice;
    public boolean canBuyNow;
    /**
     * When true, updatePriceViews hides the bottom buy bar and updateMemberState reports
     * memberState 0.
     */
    public boolean isMember;
    /**
     * Receives results from the confirm-order page, which is opened from actionButton or from the
     * popup's cancel path.
     */
    public ActivityResultLauncher<Intent> coursePayLauncher;
    // 是否为新课
    public double isNewCourse;
    /**
     * Filled by bindCourseDetails and set to null by every refresh, so click handlers and
     * updateMemberState check it before use.
     */
    public CourseDetailsBean courseDetails;
    /**
     * Filled by applyCourseList and set to null by every refresh; actionButton ignores taps while
     * it is null.
     */
    public CourseListDataBean courseListData;
    /**
     * Emptied at each refresh and replaced by the purchase-sorted list when a discount price is
     * shown.
     */
    public List<CourseListBean> courseListItems = new ArrayList<>();
    public static final int TYPE_COURSE_THEME = 2;
    public static final int TYPE_COURSE_PACKAGE = 3;

    // 0 无会员价 1 非会员 2 会员
    public int memberState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_details_layout;
    }

    /**
     * When the user is not logged in, opens the login page with argument 1 and returns false so
     * the caller stops; a later LoginEventBean reloads the page.
     */
    private boolean checkLoggedIn() {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            PageNavigator.openLogin(mContext, 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewGroup.LayoutParams params = mBinding.shareImage.getLayoutParams();
        // The cover height comes from OrientationUtils and is set again in onConfigurationChanged
        // after rotation.
        params.height = OrientationUtils.getImageHeight(mActivity);

        // Missing extras fall back to -1. isNewCourse is read as an int and widened to double, so
        // only an extra of 1 passes the 1.0 check in loadCouponStatus.
        courseId = getIntent().getIntExtra("id", -1);
        courseType = getIntent().getIntExtra("type", -1);
        isPayCourse = getIntent().getBooleanExtra("isPayCourse", false);
        isNewCourse = getIntent().getIntExtra("isNewCourse", -1);
        // Registered before any data request, so singlePayLauncher is non-null by the time
        // applyCourseList hands it to the list fragment.
        registerSinglePayLauncher();

        // The fragments must exist before refreshCourseData, because its callbacks call
        // bindCourseDetails on packageDetailsFragment and showCourseList on packageListFragment.
        initViewPager();

        refreshCourseData();

        bindClickActions();

    }




    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mBinding.shareImage.getLayoutParams();
        params.height = OrientationUtils.getImageHeight(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launcher for whole-course purchases; a successful result resets the local pay flags and
        // then reloads everything.
        coursePayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result == null) {
                            return;
                        }

                        int resultCode = result.getResultCode();
                        // Only result code 100001 counts as a paid course; any other code, such as
                        // a cancel, leaves the page as it was.
                        if (100001 == resultCode) {
                            LogUtils.info(TAG, "课程支付成功 ");
                            onCoursePaid();
                        }
                    }
                });
    }


    /**
     * 课程支付成功后刷新页面状态
     */
    private void onCoursePaid() {
        // The flags are read before they are reset below. canBuyNow reports the full price from
        // the details, and showDiscountPrice reports the remaining cal_price.
        if (canBuyNow) {
            UmengStats.trackPay(courseDetails.getPrice());
        }

        if (showDiscountPrice) {
            UmengStats.trackPay(String.valueOf(courseListData.getDiscount_course_price_detail().getCal_price()));
        }

        // Forces the bought state at once: with isMember true, updateMemberState gives 0 and
        // updatePriceViews hides the buy bar and shows bookButton. refreshCourseData then replaces
        // this with server data.
        isMember = true;
        canBuyNow = false;
        showDiscountPrice = false;
        updateMemberState();
        updatePriceViews();

        refreshCourseData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only singlePayLauncher is unregistered here; the rest of the method drops references to
        // the data lists and fragments.
        singlePayLauncher.unregister();
        if (courseListItems != null) {
            courseListItems.clear();
            courseListItems = null;
        }
        courseDetails = null;
        courseListData = null;
        singlePayLauncher = null;
        if (fragments != null) {
            fragments.clear();
            fragments = null;
            packageDetailsFragment = null;
            packageListFragment = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Ties the status bar to the package_details_immersion_bar view without fitting system
        // windows, and switches to dark status bar text.
        ImmersionBar.with(this)
                .statusBarView(R.id.package_details_immersion_bar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showCoupon(HasCouponBean hasCouponBean) {
        // titleText shows the coupon tip only when has_coupon counts as having a coupon, and is
        // otherwise hidden and cleared; updatePriceViews also hides it for members, so whichever
        // runs last wins.
        boolean hasCoupon = HasCouponBean.hasCoupon(hasCouponBean.getHas_coupon());
        mBinding.titleText.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        mBinding.titleText.setText(hasCoupon ? hasCouponBean.getCoupon_tip() : "");
    }

    @Override
    public void onPackageError(int code, String msg) {
        // code and msg are not used; the spinner is dismissed and the list tab shows its empty
        // view.
        dismissProgress();
        packageListFragment.showEmptyView();
    }

    @Override
    public void onCourseError(int code, String msg) {
        // Handles a failed course request the same way as a failed package request.
        dismissProgress();
        packageListFragment.showEmptyView();
    }

    /**
     * 注册单节课支付的结果
     */
    private void registerSinglePayLauncher() {
        singlePayLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Result code 100 from a single-lesson purchase reloads the whole course
                        // so that lesson states and prices update.
                        if (result.getResultCode() == 100) {
                            LogUtils.info(TAG, "单节课支付成功，回调刷新课包");
                            refreshCourseData();
                        }
                    }
                }
        );
    }

    private void bindClickActions() {
        // Clicks on backImage open the WeChat share popup with the loaded details' H5 share data
        // and poster, and do nothing until details arrive. throttleFirst drops repeat taps within
        // one second.
        addSubscription(RxView.clicks(mBinding.backImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (courseDetails != null) {
                        H5ShareJsonBean h5ShareJson = courseDetails.getH5_share_json();
                        WeChatShare.showSharePopup(mContext,
                                h5ShareJson.getTitle(),
                                h5ShareJson.getDesc(),
                                h5ShareJson.getImageUrl(),
                                h5ShareJson.getLink(),
                                courseDetails.getShare_poster_image());
                    }
                }));

        // headerImage closes the activity.
        addSubscription(RxView.clicks(mBinding.headerImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> finish()));

        // Switches the pager to the course list page (index 1).
        addSubscription(RxView.clicks(mBinding.bookButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    mBinding.viewPager.setCurrentItem(1);
                }));

        addSubscription(RxView.clicks(mBinding.actionButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Login, details and list must all be present, so taps made before both
                    // requests finish do nothing.
                    if (!checkLoggedIn()) return;
                    if (courseDetails == null) return;
                    if (courseListData == null) return;

                    //有会员价且未开通会员时弹窗
                    if (courseDetails.getSubscriber_price() != -1 && 1 != courseListData.getDiscount_course_price_detail().getSubscriber_status()) {
                        // Cancelling the popup still opens the same confirm-order page as the else
                        // branch, so the user can buy at the regular price.
                        showMemberTipsPopup();
                    } else {
                        // The order type is "4" for a theme and "3" for anything else. The
                        // result comes back through coursePayLauncher.
                        PageNavigator.openConfirmOrderForResult(mContext,
                                String.valueOf(courseId),
                                courseType == TYPE_COURSE_THEME ? "4" : "3",
                                coursePayLauncher);
                    }
                }));
    }

    private void initViewPager() {
        // Rebuilds the pair of fragments from scratch and assigns the fields that the data
        // callbacks later call into.
        fragments.clear();
        packageDetailsFragment = CoursePackageDetailsFragment.newInstance();
        fragments.add(packageDetailsFragment);
        packageListFragment = CoursePackageListFragment.newInstance();
        fragments.add(packageListFragment);
        ViewStatePageAdapter pagerAdapter = new ViewStatePageAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the fragment count (2), so both pages stay alive while the
        // user swipes between them.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles);
        // Highlights the first tab at start, matching the pager's initial item.
        mBinding.tabLayout.onPageSelected(0);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the list tab is what triggers clearing the new-course flag.
                if (position == 1) {
                    loadCouponStatus();
                }

                // bookButton appears only on the intro page and only for members; updatePriceViews
                // also toggles it after data loads.
                mBinding.bookButton.setVisibility(position == 0 && isMember ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 仅在新课时请求
     */
    private void loadCouponStatus() {
        // Runs only while isNewCourse is exactly 1.0; onNewStatusCleared sets it to 0, so later
        // tab switches send nothing. The type maps 2 to "4" and 3 to "3", and any other type to an
        // empty string.
        if (isNewCourse == 1.0) {
            Map<String, String> params = new HashMap<>(2);
            params.put("course_id", String.valueOf(courseId));
            String courseType = this.courseType == TYPE_COURSE_THEME ? "4" : (this.courseType == TYPE_COURSE_PACKAGE ? "3" : "");
            params.put("course_type", courseType);
            mPresenter.clearNewStatus(params);
        }
    }

    private void refreshCourseData() {
        // The emptied shared list is handed to the old courseListData before that object is
        // dropped. Details are then set to null, so clicks are ignored until the reload finishes.
        if (courseListItems != null) {
            courseListItems.clear();
        }
        if (courseListData != null) {
            courseListData.setRealPayCourseList(courseListItems);
            courseListData = null;
        }
        courseDetails = null;
        showProgress();
        // A theme (type 2) starts with loadThemeDetails and a package (type 3) with
        // loadPackageDetails; each detail callback then issues the matching list request, so the
        // list always arrives after its details have been requested.
        if (TYPE_COURSE_THEME == courseType) {
            loadThemeDetails(courseId);
        } else if (TYPE_COURSE_PACKAGE == courseType) {
            loadPackageDetails(courseId);
        }
        // The coupon check sends "4" for a theme and "3" for every other type, including unknown
        // ones.
        mPresenter.checkCoupon(TAG, courseId, courseType == TYPE_COURSE_THEME ? "4" : "3");
    }

    /**
     * The three blocks are checked one after another and are not exclusive. If canBuyNow and
     * isMember are both true, the buy bar is first shown and then hidden again.
     */
    private void updatePriceViews() {
        if (showDiscountPrice) {
            mBinding.rootLayout.setVisibility(View.VISIBLE);
            mBinding.bookButton.setVisibility(View.GONE);
            mBinding.infoText.setVisibility(View.VISIBLE);
            mBinding.infoText.setText(courseListData.getTips());

            // FLOOR rounding to two decimals never rounds the remaining amount up: a cal_price of
            // 12.349 becomes "12.34".
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            String price = df.format(courseListData.getDiscount_course_price_detail().getCal_price());
            mBinding.actionButton.setText(MessageFormat.format("剩余支付 ¥{0}", price));
            // Replaces courseListItems with the list returned by sortByPurchase for the discount
            // course list; the next refresh empties it.
            courseListItems = mPresenter.sortByPurchase(courseListData.getDiscount_course_price_detail().getCourse_list());
            updateMemberViews();
        }

        if (canBuyNow) {
            mBinding.rootLayout.setVisibility(View.VISIBLE);
            mBinding.bookButton.setVisibility(View.GONE);
            mBinding.infoText.setVisibility(View.GONE);
            mBinding.actionButton.setText("立即购买");
            updateMemberViews();
        }

        if (isMember) {
            mBinding.rootLayout.setVisibility(View.GONE);
            mBinding.bookButton.setVisibility(View.VISIBLE);
            mBinding.titleText.setVisibility(View.GONE);
        }
    }


    /**
     * 按会员状态刷新价格与购买按钮样式
     */
    private void updateMemberViews() {

        //仅会员展示
        mBinding.enrollButton.setVisibility(memberState == 2 ? View.VISIBLE : View.GONE);
        // Uses the same memberState == 2 condition as enrollButton, so the divider appears only
        // together with it.
        mBinding.divider.setVisibility(memberState == 2 ? View.VISIBLE : View.GONE);

        // For state 2 the discount_amount is put into course_discount_amount_format; otherwise the
        // text is cleared. This method reads courseDetails, so it depends on the details being
        // bound first.
        mBinding.enrollButton.setText(memberState == 2 ? String.format(getString(R.string.course_discount_amount_format), PriceUtil.formatPrice(courseDetails.getDiscount_amount())) : "");


        //原价为空时不展示划线价
        if (ListUtil.isEmptyPrice(courseDetails.getOrigin_price())) {
            // An empty origin price hides the struck-through price.
            mBinding.priceText.setVisibility(View.GONE);
        } else {
            mBinding.priceText.setVisibility(View.VISIBLE);
            // 添加删除线
            mBinding.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 抗锯齿
            mBinding.priceText.getPaint().setAntiAlias(true);
            // State 2 shows the regular price with the member benefit label; states 0 and 1 show
            // origin_price.
            mBinding.priceText.setText(memberState == 2 ? MessageFormat.format(getString(R.string.member_benefits_price) + "¥{0}", courseDetails.getPrice()) : MessageFormat.format("¥{0}", courseDetails.getOrigin_price()));
        }

        mBinding.subtitleText.setTextColor(ContextCompat.getColor(mContext, memberState == 2 ? R.color.color_FF55340C : R.color.color_EA6A59));
        // State 2 shows the formatted subscriber price in the member color; other states show the
        // regular price in the red tone.
        mBinding.subtitleText.setText(MessageFormat.format("¥{0}", memberState == 2 ? PriceUtil.formatPrice(courseDetails.getSubscriber_price()) : courseDetails.getPrice()));

        // State 2 uses light gold text on the dark gradient set below; other states use white text
        // on the blue background.
        mBinding.actionButton.setTextColor(ContextCompat.getColor(mContext, memberState == 2 ? R.color.color_FCE6C7 : R.color.white));

        if (memberState == 2) {
            int[] colors = new int[]{ContextCompat.getColor(mContext, R.color.color_565656),
                    ContextCompat.getColor(mContext, R.color.color_231F27)};
            RBaseHelper helper = mBinding.actionButton.getHelper();
            // Gradient type 0 is GradientDrawable's linear gradient, running left to right through
            // the two dark colors.
            helper.setGradientType(0);
            helper.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            helper.setBackgroundColorNormalArray(colors);
        } else {
            //恢复成原来的颜色
            mBinding.actionButton.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,R.color.color_0E85F2));
        }

    }


    @Override
    public CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenter();
    }

    /**
     * The popup cannot be dismissed with back or an outside tap, so the user must choose: confirm
     * opens member purchase with argument 0, and cancel opens the course order page.
     */
    private void showMemberTipsPopup() {
        DiscountCoursePriceDetailBean discountCoursePriceDetail = courseListData.getDiscount_course_price_detail();

        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new MemberTipsPopup(mContext, discountCoursePriceDetail.getSubscriber_discount_rate_show(), courseDetails.getPrice(), discountCoursePriceDetail.getSubscriber_price(), discountCoursePriceDetail.getDiscount_amount(), false, "")
                        .setListener(new MemberTipsPopup.Listener() {
                            @Override
                            public void onConfirm() {
                                PageNavigator.openMemberBuy(mContext, 0);
                            }

                            @Override
                            public void onCancel() {
                                PageNavigator.openConfirmOrderForResult(mContext, String.valueOf(courseId), courseType == TYPE_COURSE_THEME ? "4" : "3", coursePayLauncher);
                            }
                        })).show();
    }


    /**
     * Package requests are keyed by course_package_id.
     */
    private void loadPackageCourses(int courseId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("course_package_id", String.valueOf(courseId));
        mPresenter.loadPackageCourseList(params);
    }

    private void loadPackageDetails(int courseId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("course_package_id", String.valueOf(courseId));
        mPresenter.loadPackageDetails(params);
    }

    /**
     * Theme requests are keyed by course_theme_id.
     */
    private void loadThemeCourses(int courseId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("course_theme_id", String.valueOf(courseId));
        mPresenter.loadThemeCourseList(params);
    }

    private void loadThemeDetails(int courseId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("course_theme_id", String.valueOf(courseId));
        mPresenter.loadThemeDetails(params);
    }

    /**
     * The list request goes out before binding, even when bean is null, so the list callback still
     * arrives and dismisses the spinner.
     */
    @Override
    public void showThemeDetails(CourseDetailsBean bean) {
        LogUtils.info(TAG, "专题课程基础信息");
        loadThemeCourses(courseId);
        if (bean != null) {
            bindCourseDetails(bean);
        }
    }



    /**
     * Zero stops loadCouponStatus from sending again, and the bus event lets listening screens
     * refresh their new-course markers.
     */
    @Override
    public void onNewStatusCleared(DataBean bean) {
//        清除新课状态
        isNewCourse = 0;
//        更新列表新课状态
        BusManager.getBus().post(new UpdateNewStatusEvent());
    }


    /**
     * Dismisses the spinner shown by refreshCourseData; a null bean leaves the page in the cleared
     * state.
     */
    @Override
    public void showThemeCourseList(CourseListDataBean bean) {
        LogUtils.info(TAG, "专题课程列表");
        dismissProgress();
        if (bean != null) {
            applyCourseList(bean);
        }
    }

    /**
     * 根据登录状态计算会员展示状态
     */
    private void updateMemberState() {
        double subscriberPrice;
        // Logged-in path, usable only once the list has loaded. Example: not a member,
        // subscriber_price 19.9 and subscriber_status 0 gives state 1; status 1 gives 2; a price
        // of -1 gives 0.
        if (AccountUtils.isLoggedIn() && courseListData != null) {
            DiscountCoursePriceDetailBean discountBean = courseListData.getDiscount_course_price_detail();
            subscriberPrice = discountBean.getSubscriber_price();
            int status = discountBean.getSubscriber_status();
            String rate = discountBean.getSubscriber_discount_rate_show();
            double discount = discountBean.getDiscount_amount();

            // An owned course hides member pricing whatever the subscription state.
            if (isMember) {
                memberState = 0;
            } else if (subscriberPrice == -1) {
//                无会员价
                memberState = 0;
            } else if (status == 1) {
                memberState = 2;
            } else {
                memberState = 1;
            }

            updateMemberBanner(rate,subscriberPrice,discount);

        } else if (!AccountUtils.isLoggedIn() && courseDetails != null) {
            // Logged-out path, based on the details alone: state 1 when a member price exists,
            // otherwise 0. If neither branch matches, memberState keeps its old value and the
            // banner is left untouched.
            subscriberPrice = courseDetails.getSubscriber_price();
            String rate = courseDetails.getSubscriber_discount_rate_show();
            double discount = courseDetails.getDiscount_amount();

            if (subscriberPrice == -1) {
                memberState = 0;
            } else {
                memberState = 1;
            }

            updateMemberBanner(rate,subscriberPrice,discount);

        }




    }

    /**
     * Package counterpart of showThemeDetails: it requests the package course list before binding.
     */
    @Override
    public void showSystemDetails(CourseDetailsBean bean) {
        LogUtils.info(TAG, "体系课程基础信息");
        loadPackageCourses(courseId);
        if (bean != null) {
            bindCourseDetails(bean);
        }
    }

    @Override
    public void showSystemCourseList(CourseListDataBean bean) {
        LogUtils.info(TAG, "体系课程列表");
        dismissProgress();
        if (bean != null) {
            applyCourseList(bean);
        }
    }

    private void bindCourseDetails(CourseDetailsBean bean) {
        if (bean == null) return;
        // The content becomes visible only after the first details arrive.
        mBinding.coordinatorLayout.setVisibility(View.VISIBLE);
        LogUtils.info(TAG, "更新详情页基础信息");
        this.courseDetails = bean;
        // Logged-out users get their member state from the details, so it is computed here before
        // the list arrives.
        updateMemberState();

        mBinding.countText.setText(bean.getName());
        ImageLoader.loadWithPlaceholderAndError(bean.getImage(), mBinding.shareImage, R.drawable.course_cover_bg, R.drawable.course_cover_bg);
        // The intro fragment receives the type as well so it can lay out theme and package
        // details.
        packageDetailsFragment.bindCourseDetails(bean, courseType);
    }

    private void applyCourseList(CourseListDataBean bean) {
        this.courseListData = bean;
        // The flags come first, then memberState, then the price views: updatePriceViews calls
        // updateMemberViews, which reads memberState.
        showDiscountPrice = AccountUtils.isDiscountShown(courseListData.getPay_status());
        canBuyNow = AccountUtils.canBuyNow(courseListData.getPay_status());
        isMember = AccountUtils.isMemberStatus(courseListData.getPay_status());
        updateMemberState();
        updatePriceViews();
        // Starts empty, so any type other than theme or package gives the list fragment an empty
        // list.
        List<CourseListBean> courseListBeans = new ArrayList<>();
        // A theme hands over its flat course list; a package's chapter list is flattened first.
        // Any other type passes an empty list.
        if (courseType == TYPE_COURSE_THEME) {
            courseListBeans = bean.getCourse_list();
        } else if (courseType == TYPE_COURSE_PACKAGE) {
            courseListBeans = mPresenter.flattenChapters(bean.getChapter_course_list());
        }
        // The fragment receives the payment launcher and the current pay flags, so its lesson
        // items can start single purchases.
        packageListFragment.showCourseList(courseListBeans, courseType, courseId, isPayCourse, courseDetails, singlePayLauncher, showDiscountPrice, canBuyNow,courseListData);
    }


    /**
     * 更新会员展示
     *
     */
    private void updateMemberBanner(String rate, double subscriberPrice,double discount) {
        // State 0 hides the whole banner and skips the rest; states 1 and 2 show it with different
        // parts.
        if (memberState == 0) {
            mBinding.bottomBgView.setVisibility(View.GONE);
            return;
        } else {
            mBinding.bottomBgView.setVisibility(View.VISIBLE);
        }

        Group noMemberGroup = mBinding.bottomBgView.findViewById(R.id.course_details_no_member_group);
        TextView memberNameTv = mBinding.bottomBgView.findViewById(R.id.course_details_member_name);
        TextView memberBuyTv = mBinding.bottomBgView.findViewById(R.id.course_details_member_buy);
        // State 1 shows the non-member group with rate, price and savings; state 2 shows the
        // member name line instead.
        noMemberGroup.setVisibility(memberState == 1 ? View.VISIBLE : View.GONE);
        memberNameTv.setVisibility(memberState == 1 ? View.GONE : View.VISIBLE);

        memberBuyTv.setText(memberState == 1 ? getString(R.string.now_open_member) : String.format(getString(R.string.member_discount_format), rate));
        // The listener reads memberState when tapped and is replaced on each call. It opens member
        // purchase with 0 for non-members and 1 for members.
        memberBuyTv.setOnClickListener(v -> {
            if (memberState == 1) {
                PageNavigator.openMemberBuy(mContext, 0);
            } else if (memberState == 2) {
                PageNavigator.openMemberBuy(mContext, 1);

            }
        });

        if (memberState == 1) {
            //          会员折扣
            TextView memberRateTv = mBinding.bottomBgView.findViewById(R.id.course_details_member_discount_rate);
//          会员价格
            TextView memberPriceTv = mBinding.bottomBgView.findViewById(R.id.course_details_member_price);
//          为您节省
            TextView memberDiscountTv = mBinding.bottomBgView.findViewById(R.id.course_details_member_discount_amount);
            memberRateTv.setText(String.format(getString(R.string.member_discount_rate_format), rate));
            // The member price is bolded and enlarged 1.5 times after the label.
            memberPriceTv.setText(SpanBuilder.with("会员价")
                    .append("￥" + PriceUtil.formatPrice(subscriberPrice))
                    .setProportion(1.5f)
                    .bold()
                    .build());
            memberDiscountTv.setText(String.format(getString(R.string.member_discount_amount_format), PriceUtil.formatPrice(discount)));

        }

    }

    @Subscribe
    public void onMemberPaySuccess(MemberPaySuccessEventBean bean) {
        // A member purchase changes pricing, so the whole page reloads.
        refreshCourseData();
    }

    @Subscribe
    public void onLoginSuccess(LoginEventBean bean) {
        // After login the logged-in branch of updateMemberState applies, so prices are fetched
        // again.
        refreshCourseData();
    }

    @Subscribe
    public void onLogout(LogoutEventBean bean) {
        // The stored session is cleared before the reload, which then runs as a logged-out user.
        AccountManager.clearSession();
        refreshCourseData();

    }


}
