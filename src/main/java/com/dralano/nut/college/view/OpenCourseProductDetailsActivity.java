/*
 * Shows the details page of an open-course product and drives its purchase button from server
 * data. initView reads the ids from the launching Intent and calls loadDetail, whose result comes
 * back through onCourseInfoLoaded into bindCourseDetail. That method fills either a poster WebView
 * or the native sections, then calls bindCourseInfo, which copies the discount fields into this
 * activity's fields. refreshActivityStatus turns those fields into a status button or an active
 * price button, and updateCountdown starts the presenter countdown whose finish advances
 * activityStatus and reloads the detail. Taps on the button go through onBuyClick to payment, a
 * membership prompt or the course page; payment results from the result launcher or the event bus
 * reload the detail, and DiscountStats receives page-view, duration and order reports along the
 * way.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.BarHide;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.lib_common.widget.web.X5WebView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.ProductDetailsBannerAdapter;
import com.dralano.nut.college.bean.CourseGoodInfoBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.event.MemberPaySuccessEventBean;
import com.dralano.nut.college.bean.event.SignupSuccessEvent;
import com.dralano.nut.college.databinding.ActivityOpenCourseProductDetailsLayoutBinding;
import com.dralano.nut.college.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.dralano.nut.college.widget.CountdownView;
import com.dralano.nut.college.widget.popup.MemberTipsPopup;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.stats.DiscountStats;
import app.stats.UmengStats;
import app.startup.ActivityStack;
import app.glide.ImageLoader;
import app.core.common.util.ListUtil;
import app.util.DateUtils;
import app.file.LogUtils;
import app.util.DensityUtil;
import app.college.tag.TagAdapter;
import app.college.contract.CourseContract;
import app.college.presenter.CoursePresenter;
import app.navigation.PriceUtil;
import app.navigation.PageNavigator;
import app.core.college.feature.helper.SpanBuilder;
import app.user.info.AccountUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Acts as the CourseContract.View for its CoursePresenter, so results come back through the
 * overridden onCourseInfoLoaded, onCouponLoaded, onCountdownTick and onCountdownStop rather than
 * as return values.
 */
public class OpenCourseProductDetailsActivity extends BaseActivity<ActivityOpenCourseProductDetailsLayoutBinding, CourseContract.View, CoursePresenter>
        implements CourseContract.View {
    /**
     * Created empty in initView so initBanner's adapter has a list, replaced by the server's
     * banner list in bindCourseDetail, and cleared and nulled in onDestroy.
     */
    public List<String> bannerList;
    /**
     * Start and end times are parsed from the discount info's time strings; serverTime is
     * refreshed from DateUtils.now() in each refreshActivityStatus, and updateCountdown works only
     * with the differences between them.
     */
    public long pageStartTime, pageEndTime, serverTime;
    /**
     * activityStatus takes the values 1 to 4 handled in refreshActivityStatus, and courseType is
     * compared against the PRODUCT_* constants below.
     */
    public int goodsId, openCourseId, productId, courseType, activityStatus;
    /**
     * priceDisplayType is 0 (no member strip), 1 (prompt to open membership) or 2 (member price
     * shown); it is set by updatePurchaseQualification and reset to 0 by showStatusButton.
     * otherStatus matters only for sign-up courses.
     */
    public int subscriberStatus, priceDisplayType, otherStatus;
    /**
     * A subscriberPrice of exactly -1.0 makes updatePurchaseQualification pick display type 0 and
     * makes onBuyClick go straight to payment.
     */
    public double subscriberPrice, discountAmount;
    public String originPriceText, priceText, calPriceText, memberRateText;
    /**
     * Recomputed from the discount detail's pay_status on each refreshActivityStatus call;
     * onBuyClick tests ended first, then member, then purchased.
     */
    public boolean isEnded, isMember, isPurchased;
    /**
     * Resolved once in initColors, which runs before any binding code reads them.
     */
    public int whiteColor, strikeColor, redColor, grayBackgroundColor, disabledColor,
            lightBlueColor, blueColor, darkTextColor, midTextColor, lightGrayColor, hintTextColor;
    public Drawable buttonBackground;
    public CourseGoodInfoBean.DiscountPriceDetailBean discountPriceDetail;
    public CourseGoodInfoBean.DiscountPriceDetailBean.DiscountInfoBean discountInfo;
    /**
     * Rebuilt by buildCourseIds on every bind as a comma-separated string of course ids.
     */
    public StringBuilder courseIdsBuilder;
    public CourseGoodInfoBean courseInfo;
    /**
     * discountDetailType is matched against PAY_ORDER_TYPE_SECKILL and PAY_ORDER_TYPE_GROUP to
     * choose countdown style and price labels.
     */
    public String teacherPhoto, teacherName, discountDetailType, purchaseSummary;
    public int isFirstOrder = 0;
    public String subscribeEndDate = "";
    /**
     * Set in onResume and subtracted in onStop to get the visible duration.
     */
    public long resumeTime = 0L;
    /**
     * Filled asynchronously by the reportPageView callback in initView, so any report sent before
     * that callback runs carries 0.
     */
    public int productBeanId = 0;
    /**
     * True only for the first load from initView, so bindCourseInfo reports reportPageViewUpdate
     * once; every reload path sets it to false before calling loadDetail.
     */
    public boolean needRefresh = false;
    public ActivityResultLauncher<Intent> resultLauncher;
    public static final int STATUS_SIGNUP = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int PRODUCT_STATUS_NONE = 1;
    public static final int PRODUCT_STATUS_FULL = 4;
    public static final int STATUS_CLOSED = 5;
    public static final int COURSE_TYPE_LIVE = 1;
    public static final int COURSE_TYPE_NONE = 0;
    /**
     * Text sizes passed to setTextSize, which reads them as sp, and to the countdown style.
     */
    public static final int SIZE_24 = 24;
    public static final int SIZE_16 = 16;
    public static final int SIZE_12 = 12;
    /**
     * Course type values compared with courseType to pick the sign-up button rules, the membership
     * event on payment and the course page to open.
     */
    public static final int PRODUCT_THEME = 1;
    public static final int PRODUCT_PACKAGE = 2;
    public static final int PRODUCT_SINGLE_CLASS = 3;
    public static final int PRODUCT_SIGNUP = 4;
    public static final int PRODUCT_MEMBERSHIP = 5;
    public int pendingState = 0;
    /**
     * Set to the activityStatus value 1 to 4 in refreshActivityStatus, or to 5 for a purchased
     * course, and sent with the duration and page-view reports.
     */
    public int statisticsStatus = 0;
    /**
     * Discount detail type strings that select seckill styling ("2") or group-buy styling ("3").
     */
    public static final String PAY_ORDER_TYPE_SECKILL = "2";
    public static final String PAY_ORDER_TYPE_GROUP = "3";
    /**
     * Height of detailWebView saved when a video goes full screen and written back when it leaves
     * full screen.
     */
    public int customViewHeight;
    /**
     * Each WebView is created on demand, released through releaseWebView before a replacement is
     * made, and released again in onDestroy.
     */
    public WebView detailWebView;
    private WebView mediaWebView, posterWebView;

    // ==================================================
    // Activity Lifecycle
    // ==================================================

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_course_product_details_layout;
    }

    /**
     * Order matters: the ids must be read before loadDetail sends goods_id, the colors must exist
     * before any bind code uses them, and bannerList must be non-null before initBanner hands it
     * to the adapter. With a null Intent all ids stay 0 and the request carries goods_id 0.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getIntExtra("goods_id", 0);
            openCourseId = intent.getIntExtra("opencourse_id", 0);
            productId = intent.getIntExtra("productId", 0);

            // The stats call returns product data through this callback; its id is kept for every
            // later DiscountStats report.
            DiscountStats.reportPageView(mContext, openCourseId, productId, goodsId, productData -> {
                productBeanId = productData.getId();
            });
        }

        initColors();
        bannerList = new ArrayList<>();

        // Marks this as the first load so the bind after it reports a page-view update.
        needRefresh = true;
        loadDetail();
        showProgress();

        bindClickListeners();
        initBanner();
    }

    /**
     * Only logs the new orientation; FullScreenVideoChromeClient is what requests landscape and
     * portrait.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.debug(TAG, "onConfigurationChanged 横屏");
        } else {
            LogUtils.debug(TAG, "onConfigurationChanged 竖屏");
        }
    }

    /**
     * registerForActivityResult must run before the activity is started, which doing it in
     * onCreate satisfies. Only result code 100001 with non-null data counts as a paid order: the
     * order id, first-order flag and subscription end date are taken from the extras and
     * onPaySuccess runs; every other result is ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result == null) return;
                    if (100001 == result.getResultCode()) {
                        Intent data = result.getData();
                        if (data != null) {
                            String orderId = data.getStringExtra("order_id");
                            isFirstOrder = data.getIntExtra("isFirst", 0);
                            subscribeEndDate = data.getStringExtra("subscribeEndDate");
                            LogUtils.debug(TAG, "公开课商品支付成功 orderId = " + orderId);
                            onPaySuccess(orderId);
                        }
                    }
                }
        );
    }

    /**
     * Drops the data references and tears down the three dynamically added WebViews so they are
     * detached and destroyed with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerList != null) {
            bannerList.clear();
            bannerList = null;
        }
        discountPriceDetail = null;
        discountInfo = null;
        courseIdsBuilder = null;
        releaseWebView(mediaWebView);
        releaseWebView(detailWebView);
        releaseWebView(posterWebView);
        mediaWebView = null;
        detailWebView = null;
        posterWebView = null;
    }

    /**
     * Detaches the WebView from its parent before destroying it so the layout no longer holds a
     * destroyed view; a null argument is a no-op, which lets callers pass fields that were never
     * created.
     */
    private void releaseWebView(WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Reports whole seconds since the last onResume using integer division, e.g. resumed at 10,000
     * ms and stopped at 73,500 ms gives 63 seconds.
     */
    @Override
    public void onStop() {
        super.onStop();
        DiscountStats.reportPageDuration(mContext, openCourseId, goodsId, statisticsStatus, productBeanId, (System.currentTimeMillis() - resumeTime) / 1000L);
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Uses the layout's status-bar placeholder view instead of system window fitting and
        // requests dark status-bar icons.
        ImmersionBar.with(this).statusBarView(R.id.immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    // ==================================================
    // View Binding & Initialization
    // ==================================================

    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        addSubscription(RxView.clicks(mBinding.coverImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finishActivity()));

        addSubscription(RxView.clicks(mBinding.tagLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (courseInfo != null) {
                        onBuyClick();
                    }
                }));

        addSubscription(RxView.clicks(mBinding.detailsButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> PageNavigator.openWebPageWithTitle(mContext, "purchage")));
    }

    /**
     * The adapter starts with the empty bannerList; bindCourseDetail later pushes real data
     * through setDatas.
     */
    private void initBanner() {
        mBinding.bannerView.setAdapter(new ProductDetailsBannerAdapter(bannerList))
                .addBannerLifecycleObserver(this)
                .setUserInputEnabled(true);
    }

    private void initColors() {
        whiteColor = getColorRes(R.color.white);
        strikeColor = getColorRes(R.color.color_FFCCC7);
        redColor = getColorRes(R.color.color_FF2E00);
        grayBackgroundColor = getColorRes(R.color.color_FFF5F5F5);
        disabledColor = getColorRes(R.color.color_BBBBBB);
        lightBlueColor = getColorRes(R.color.color_A0DEFD);
        blueColor = getColorRes(R.color.color_0E85F2);
        darkTextColor = getColorRes(R.color.color_262626);
        midTextColor = getColorRes(R.color.color_595959);
        lightGrayColor = getColorRes(R.color.color_EEEEEE);
        hintTextColor = getColorRes(R.color.color_FF999999);
        buttonBackground = ContextCompat.getDrawable(mContext, R.drawable.product_details_btn_bg_shape);
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    // ==================================================
    // Status Update
    // ==================================================

    private void updateMemberDiscountView() {
        if (priceDisplayType == 0) {
            mBinding.extraDividerBottom.setVisibility(View.GONE);
            mBinding.extraBackground.setVisibility(View.GONE);
        } else {
            mBinding.extraDividerBottom.setVisibility(View.VISIBLE);
            mBinding.extraBackground.setVisibility(View.VISIBLE);

            TextView memberDiscount = mBinding.extraDividerBottom.findViewById(R.id.product_details_member_discount);
            TextView memberSalePrice = mBinding.extraDividerBottom.findViewById(R.id.product_details_member_discount_rate);
            TextView memberExclusivePrice = mBinding.extraDividerBottom.findViewById(R.id.product_details_member_discount_effect_rate);
            TextView activeStatusText = mBinding.extraDividerBottom.findViewById(R.id.product_details_member_buy);

            memberDiscount.setVisibility(priceDisplayType == 1 ? View.VISIBLE : View.GONE);
            memberSalePrice.setVisibility(priceDisplayType == 1 ? View.VISIBLE : View.GONE);
            memberExclusivePrice.setVisibility(priceDisplayType != 1 ? View.VISIBLE : View.GONE);
            activeStatusText.setVisibility(View.VISIBLE);

            if (priceDisplayType == 1) {
                memberSalePrice.setText(formatMessage("{0}折", memberRateText));
            } else if (priceDisplayType == 2) {
                memberExclusivePrice.setText(String.format(getString(R.string.product_member_exclusive_effect_discount_rate_format), memberRateText));
            }

            activeStatusText.setText(priceDisplayType == 1 ? "立即开通>" : ">");

            mBinding.extraDividerBottom.setOnClickListener(v -> {
                if (priceDisplayType == 1) {
                    PageNavigator.openMemberBuy(mContext, 0);
                } else if (priceDisplayType == 2) {
                    PageNavigator.openMemberBuy(mContext, 1);
                }
            });
        }
    }

    /**
     * PRODUCT_SIGNUP is a sign-up course. otherStatus 1 means the places are full, and 0 means
     * sign-up is open. Other courses check ended, then member, then purchased, in that order, so an ended
     * flag takes priority.
     */
    private void updateMemberButtonState() {
        if (courseType == PRODUCT_SIGNUP) {
            if (otherStatus == 1) {
                showStatusButton("名额已满", whiteColor, lightBlueColor);
                mBinding.titleText.setVisibility(View.GONE);
            } else if (otherStatus == 0) {
                if (isMember) {
                    showActiveButton("立即报名", SIZE_24, View.GONE);
                    // The coupon check answers through onCouponLoaded, which shows or hides
                    // titleText with the coupon tip.
                    mPresenter.checkCoupon(TAG, productId, "11");
                } else if (isPurchased) {
                    showStatusButton("已报名", whiteColor, lightBlueColor);
                    mBinding.titleText.setVisibility(View.GONE);
                }
            }
        } else {
            if (isEnded) {
                // For an ended-status user the button shows the difference price, e.g.
                // calPriceText "99.00" gives "差价抢购 99.00", and the original price stays visible.
                showActiveButton(formatMessage("差价抢购 {0}", calPriceText), SIZE_16, View.VISIBLE);
                mPresenter.checkCoupon(TAG, productId, "11");
            } else if (isMember) {
                showActiveButton("立即抢购", SIZE_24, View.GONE);
                mPresenter.checkCoupon(TAG, productId, "11");
            } else if (isPurchased) {
                // Overrides the 3 that refreshActivityStatus stored, so purchased users are
                // reported as status 5.
                statisticsStatus = 5;
                mBinding.originalPriceText.setVisibility(View.GONE);
                showStatusButton("您已购买本课程", whiteColor, blueColor);
                // Re-enables the button that showStatusButton just disabled, so a tap reaches
                // onBuyClick's purchased branch and opens the course page.
                setButtonEnabled(true);
                mBinding.titleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logged in: purchased or subscriberPrice -1.0 gives 0, subscriberStatus 1 gives 2, anything
     * else gives 1. Logged out: -1.0 gives 0, otherwise 1. So type 2 is reachable only when logged
     * in.
     */
    private void updatePurchaseQualification() {
        if (AccountUtils.isLogin()) {
            if (isPurchased) {
                priceDisplayType = 0;
            } else if (subscriberPrice == -1.0) {
                priceDisplayType = 0;
            } else if (subscriberStatus == 1) {
                priceDisplayType = 2;
            } else {
                priceDisplayType = 1;
            }
        } else {
            if (subscriberPrice == -1.0) {
                priceDisplayType = 0;
            } else {
                priceDisplayType = 1;
            }
        }
    }

    // ==================================================
    // Activity Status Display
    // ==================================================

    private void showActivityNotStarted() {
        showStatusButton("活动未开始", whiteColor, lightBlueColor);
        mBinding.countdownView.setVisibility(View.VISIBLE);
        mBinding.countdownGroup.setVisibility(View.VISIBLE);
        mBinding.countdownView.setCountdownStyle(CountdownView.STYLE_TIME, darkTextColor, SIZE_12, whiteColor, SIZE_16, blueColor);
        mBinding.firstSeparator.setBackgroundColor(lightGrayColor);
        mBinding.secondSeparator.setBackgroundColor(lightGrayColor);
        updateCountdown(pageStartTime);
    }

    /**
     * Needs discountPriceDetail, so it can run only after bindCourseInfo. It first resets the
     * button to 0 width, 44dp height and no shadow, with the countdown hidden, then picks a layout
     * from activityStatus; a value outside 1 to 4 leaves only that reset state.
     */
    private void refreshActivityStatus() {
        serverTime = DateUtils.now();
        isEnded = AccountUtils.isEndedStatus(discountPriceDetail.getPay_status());
        isMember = AccountUtils.isMemberStatus(discountPriceDetail.getPay_status());
        isPurchased = AccountUtils.isPurchasedStatus(discountPriceDetail.getPay_status());

        mBinding.priceLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = mBinding.tagLayout.getLayoutParams();
        params.width = 0;
        params.height = DensityUtil.dp2px(44);
        mBinding.tagLayout.getHelper().setShadowRadius(0);

        mBinding.priceLayout.getHelper().setBackgroundColorNormal(whiteColor);
        mBinding.countdownView.setVisibility(View.GONE);
        mBinding.countdownGroup.setVisibility(View.GONE);

        if (activityStatus == 1) {
            statisticsStatus = 1;
            showStatusButton("活动筹备中", whiteColor, lightBlueColor);
        } else if (activityStatus == 2) {
            statisticsStatus = 2;
            showActivityNotStarted();
        } else if (activityStatus == 3) {
            statisticsStatus = 3;
            updateMemberButtonState();
        } else if (activityStatus == 4) {
            statisticsStatus = 4;
            showStatusButton("活动已结束", disabledColor, grayBackgroundColor);
        }
    }

    /**
     * Turns the bottom bar into the large red price button (170 by 52 dp) with the countdown
     * visible, then fills the price texts according to priceDisplayType and restarts the countdown
     * toward pageEndTime.
     */
    private void showActiveButton(String priceContent, float tagTextSize, int originalPriceVisibility) {
        ViewGroup.LayoutParams params = mBinding.tagLayout.getLayoutParams();
        params.width = DensityUtil.dp2px(170);
        params.height = DensityUtil.dp2px(52);

        setButtonEnabled(true);
        mBinding.priceText.setTextColor(redColor);
        mBinding.priceText.setText(priceContent);
        mBinding.priceText.setTextSize(tagTextSize);
        mBinding.originalPriceText.setVisibility(originalPriceVisibility);

        mBinding.tagLayout.getHelper().setShadowRadius(3);
        mBinding.tagLayout.getHelper().setBackgroundDrawableNormal(buttonBackground);
        mBinding.priceLayout.getHelper().setBackgroundDrawableNormal(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_red));

        mBinding.detailsTitleText.setVisibility(View.VISIBLE);
        mBinding.detailsSubtitleText.setVisibility(View.VISIBLE);
        mBinding.detailsTitleText.setTextColor(strikeColor);
        mBinding.detailsSubtitleText.setTextColor(whiteColor);

        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // the strike-through is set.
        mBinding.detailsTitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.detailsTitleText.getPaint().setAntiAlias(true);

        mBinding.countdownView.setVisibility(View.VISIBLE);
        mBinding.countdownGroup.setVisibility(View.VISIBLE);
        mBinding.firstSeparator.setBackgroundColor(whiteColor);
        mBinding.secondSeparator.setBackgroundColor(whiteColor);

        if (PAY_ORDER_TYPE_SECKILL.equals(discountDetailType)) {
            mBinding.countdownView.setCountdownStyle(CountdownView.STYLE_TIME, whiteColor, SIZE_12, whiteColor, SIZE_16, 0);
        } else if (PAY_ORDER_TYPE_GROUP.equals(discountDetailType)) {
            mBinding.countdownView.setCountdownStyle(CountdownView.STYLE_TEXT, 0, 0, whiteColor, 12, 0);
            // Shows the remaining group places, e.g. required 10 and purchased 7 gives "仅剩 3 个名额"
            // with the 3 bold at 1.33 times size.
            mBinding.countdownView.setNormalText(SpanBuilder.text("仅剩 ")
                    .append(Integer.toString(discountInfo.getRequired_number() - discountInfo.getPurchased_number())).bold().size(1.33f)
                    .append(" 个名额")
                    .build());
        }

        // Must run before the branch below, which reads priceDisplayType.
        updatePurchaseQualification();

        String pricePrefix = PAY_ORDER_TYPE_SECKILL.equals(discountDetailType) ? "秒杀价: " : "团购价: ";

        int originalVisibility;
        String innerPriceText, detailsTitleText;
        SpannableStringBuilder detailsSubtitleText;

        // Types 0 and 1 strike through the original price and show the activity price below it;
        // type 2 strikes through the activity price, e.g. "秒杀价: ¥49" for priceText "49", shows the
        // member price below it and fills the discount-amount row.
        if (priceDisplayType == 0 || priceDisplayType == 1) {
            originalVisibility = View.GONE;
            innerPriceText = "";
            detailsTitleText = originPriceText;
            detailsSubtitleText = SpanBuilder.text(pricePrefix)
                    .size(0.7f).append("￥").size(0.6f).append(priceText)
                    .build();
        } else if (priceDisplayType == 2) {
            originalVisibility = View.VISIBLE;
            innerPriceText = PAY_ORDER_TYPE_SECKILL.equals(discountDetailType) ? "秒杀价: ¥{0}" : "团购价: ¥{0}";
            detailsTitleText = formatMessage(innerPriceText, priceText);
            detailsSubtitleText = SpanBuilder.text("￥").size(0.6f)
                    .append(PriceUtil.formatTwoDecimals(subscriberPrice))
                    .build();

            mBinding.extraButton.setText(String.format(getString(R.string.course_discount_amount_format), PriceUtil.formatTwoDecimals(discountAmount)));
        } else {
            detailsTitleText = "";
            detailsSubtitleText = null;
            originalVisibility = View.GONE;
        }

        mBinding.detailsTitleText.setText(detailsTitleText);
        mBinding.detailsSubtitleText.setText(detailsSubtitleText);

        setPriceVisibility(originalVisibility);
        updateMemberDiscountView();
        updateCountdown(pageEndTime);
    }

    /**
     * Disables the button, hides every price detail and sets priceDisplayType to 0 so the
     * following updateMemberDiscountView hides the member strip.
     */
    private void showStatusButton(String statusText, int textColor, int backgroundColor) {
        setButtonEnabled(false);
        mBinding.originalPriceText.setVisibility(View.GONE);
        mBinding.detailsTitleText.setVisibility(View.GONE);
        mBinding.detailsSubtitleText.setVisibility(View.GONE);
        mBinding.priceText.setText(statusText);
        mBinding.priceText.setTextColor(textColor);
        mBinding.tagLayout.getHelper().setBackgroundColorNormal(backgroundColor);
        mBinding.priceText.setTextSize(SIZE_16);

        priceDisplayType = 0;
        setPriceVisibility(View.GONE);
        updateMemberDiscountView();
    }

    // ==================================================
    // Countdown Logic
    // ==================================================

    private void updateCountdown(long endTimestamp) {
        if (mPresenter.countDownTimer != null) {
            mPresenter.cancelCountdown();
        }
        if (endTimestamp > 0 && (endTimestamp - serverTime) > 0) {
            mPresenter.startCountdown(endTimestamp - serverTime);
        } else if (endTimestamp > 0 && (endTimestamp - serverTime) <= 0) {
            // Finishing at once can chain: status 2 moves to 3, and if the active button then
            // finds pageEndTime already past it moves on to 4.
            onCountdownFinished();
        } else if (endTimestamp < 0) {
            mBinding.countdownView.setVisibility(View.GONE);
            mBinding.countdownGroup.setVisibility(View.GONE);
            setButtonEnabled(false);
        }
    }

    /**
     * Seckill always shows the ticking time; group-buy shows it only before the start (status 2),
     * because while running the group view shows the places text instead.
     */
    @Override
    public void onCountdownTick(String day, String hour, String min, String sec) {
        if (PAY_ORDER_TYPE_SECKILL.equals(discountDetailType)) {
            mBinding.countdownView.setTime(day, hour, min, sec);
        } else if (PAY_ORDER_TYPE_GROUP.equals(discountDetailType) && activityStatus == 2) {
            mBinding.countdownView.setTime(day, hour, min, sec);
        }
    }

    /**
     * Advances activityStatus locally (2 to 3, or 3 to 4) so the screen changes at once, then
     * reloads without a page-view report; the server's status from the reload overwrites the local
     * one.
     */
    private void onCountdownFinished() {
        if (activityStatus == 2) {
            LogUtils.debug(TAG, "开始倒计时结束");
            activityStatus = 3;
        } else if (activityStatus == 3) {
            LogUtils.debug(TAG, "秒杀倒计时结束");
            activityStatus = 4;
        }
        refreshActivityStatus();
        needRefresh = false;
        loadDetail();
    }

    /**
     * Stops the presenter timer before handling the finish so no further ticks arrive.
     */
    @Override
    public void onCountdownStop() {
        mPresenter.cancelCountdown();
        onCountdownFinished();
    }

    // ==================================================
    // User Interaction
    // ==================================================

    private void onBuyClick() {
        if (isEnded || isMember) {
            DiscountStats.reportPlaceOrder(mContext, productId, productBeanId, isEnded);
            if (courseInfo.getDiscount_price_detail().getSubscriber_price() == -1.0 || 1 == courseInfo.getDiscount_price_detail().getSubscriber_status()) {
                launchPayment();
            } else {
                showMemberTipsPopup();
            }
        } else if (isPurchased) {
            DiscountStats.reportListenClick(mContext, productId, productBeanId);
            if (discountPriceDetail != null) {
                // The course id comes from the server as a string and is parsed here. The course
                // type decides which detail page opens. PRODUCT_THEME and PRODUCT_PACKAGE pass 3 and 2
                // to the same page.
                int courseId = Integer.parseInt(discountPriceDetail.getCourse_info().getId());
                if (courseType == PRODUCT_THEME) {
                    PageNavigator.openCourseDetails(mContext, courseId, 3, false, 0, false);
                } else if (courseType == PRODUCT_PACKAGE) {
                    PageNavigator.openCourseDetails(mContext, courseId, 2, false, 0, false);
                } else if (courseType == PRODUCT_SINGLE_CLASS) {
                    PageNavigator.openSingleClassDetails(mContext, courseId, false, 0, 0, "", "", "", 0, false);
                }
            }
        }
    }

    /**
     * Sign-up courses open the order page without a result callback; every other type uses
     * resultLauncher so result code 100001 returns to the handler registered in onCreate.
     */
    private void launchPayment() {
        if (courseType == PRODUCT_SIGNUP) { // 报名课
            PageNavigator.openOfflineCourseDetails(mContext, discountInfo.getId(), "11");
        } else {
            PageNavigator.openOfflineCourseDetailsForResult(mContext, discountInfo.getId(), "11", resultLauncher);
        }
    }

    // ==================================================
    // Data Loading & Binding
    // ==================================================

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("goods_id", String.valueOf(goodsId));
        mPresenter.loadCourseDetail(params);
    }

    /**
     * postermode 1 shows only a poster WebView in tagContainer; any other value fills the native
     * sections. Both paths end in bindCourseInfo, so the price button is set either way.
     */
    private void bindCourseDetail(CourseGoodInfoBean courseInfo) {
        this.courseInfo = courseInfo;

        boolean isH5Mode = courseInfo.getPostermode() == 1;
        mBinding.detailsGroup.setVisibility(isH5Mode ? View.GONE : View.VISIBLE);
        mBinding.tagContainer.setVisibility(isH5Mode ? View.VISIBLE : View.GONE);

        if (isH5Mode) {
            // Releases the poster from an earlier load so repeated reloads keep a single WebView
            // in the container.
            releaseWebView(posterWebView);
            WebView webView = new X5WebView(mContext);
            posterWebView = webView;
            mBinding.tagContainer.addView(webView);
            webView.loadUrl(courseInfo.getPoster_image());
        } else {
            // Keeps the server's list as the banner data, replacing the empty list made in
            // initView.
            bannerList = courseInfo.getBanner_list();
            if (ListUtil.isEmpty(bannerList)) {
                mBinding.bannerView.setVisibility(View.GONE);
            } else {
                mBinding.bannerView.setVisibility(View.VISIBLE);
                mBinding.bannerView.setDatas(bannerList);
            }

            String extraTitle = courseInfo.getCourse_name();
            String extraSubtitle = courseInfo.getCourse_desc();

            if (ListUtil.isEmpty(extraTitle) && ListUtil.isEmpty(extraSubtitle)) {
                mBinding.extraContainer.setVisibility(View.GONE);
                mBinding.extraText.setVisibility(View.GONE);
                mBinding.noticeHtmlText.setVisibility(View.GONE);
            } else {
                mBinding.extraContainer.setVisibility(View.VISIBLE);

                if (ListUtil.isEmpty(extraTitle)) {
                    mBinding.extraText.setVisibility(View.GONE);
                } else {
                    mBinding.extraText.setVisibility(View.VISIBLE);
                    mBinding.extraText.setText(extraTitle);
                }

                if (ListUtil.isEmpty(extraSubtitle)) {
                    mBinding.noticeHtmlText.setVisibility(View.GONE);
                } else {
                    mBinding.noticeHtmlText.setVisibility(View.VISIBLE);
                    mBinding.noticeHtmlText.setHtmlText(extraSubtitle, false, midTextColor, 15);
                }

            }

            teacherPhoto = courseInfo.getTeacher_photo();
            teacherName = courseInfo.getTeacher_name();
            String teacherDesc = courseInfo.getTeacher_title();
            String teacherIntro = courseInfo.getTeacher_introduce();

            // When all four teacher fields are empty the block is hidden and goneTopMargin is
            // zeroed so the footer background leaves no gap for it.
            if (ListUtil.isEmpty(teacherPhoto) && ListUtil.isEmpty(teacherName)
                    && ListUtil.isEmpty(teacherDesc) && ListUtil.isEmpty(teacherIntro)) {
                mBinding.footerGroupInner.setVisibility(View.GONE);
                ((ConstraintLayout.LayoutParams) mBinding.footerBackground.getLayoutParams()).goneTopMargin = 0;
            } else {
                mBinding.footerGroupInner.setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholderAndError(teacherPhoto, mBinding.footerImage, R.drawable.default_avatar_image, R.drawable.default_avatar_image);

                if (ListUtil.isEmpty(teacherName)) {
                    mBinding.tagTitleText.setVisibility(View.GONE);
                } else {
                    mBinding.tagTitleText.setVisibility(View.VISIBLE);
                    mBinding.tagTitleText.setText(teacherName);
                }

                if (ListUtil.isEmpty(teacherDesc)) {
                    mBinding.tagFlowLayout.setVisibility(View.GONE);
                } else {
                    mBinding.tagFlowLayout.setVisibility(View.VISIBLE);
                    // Full-width commas are turned into ASCII commas before splitting, so "A，B,C"
                    // gives the tags A, B and C; String.split drops trailing empty entries, so
                    // "A,B," gives A and B.
                    ArrayList<String> tags = new ArrayList<>(Arrays.asList(teacherDesc.replace("，", ",").split(",")));
                    TagAdapter adapter = new TagAdapter(mContext, tags, TagAdapter.STYLE_BLUE_ON_GREY);
                    mBinding.tagFlowLayout.setAdapter(adapter);
                }

                if (ListUtil.isEmpty(teacherIntro)) {
                    mBinding.footerHtmlText.setVisibility(View.GONE);
                } else {
                    mBinding.footerHtmlText.setVisibility(View.VISIBLE);
                    mBinding.footerHtmlText.setHtmlText(teacherIntro, false, darkTextColor, 14);
                }
            }

            applyVideoLayout(courseInfo);
            bindTextSection(courseInfo.getFeature_desc(), mBinding.teacherGroup, mBinding.teacherHtmlText, null, darkTextColor);
            bindTextSection(courseInfo.getEffect_desc(), mBinding.outlineGroup, mBinding.outlineHtmlText, null, darkTextColor);
            // The outline background is hidden only when both the feature and effect texts are
            // empty.
            setViewGoneOrShown(ListUtil.isEmpty(courseInfo.getFeature_desc()) && ListUtil.isEmpty(courseInfo.getEffect_desc()), mBinding.outlineBackground);
            bindTextSection(courseInfo.getTarget_desc(), mBinding.reviewGroup, mBinding.reviewHtmlText, mBinding.teacherImage, whiteColor);
            bindTextSection(courseInfo.getDiscount_desc(), mBinding.introGroup, mBinding.introHtmlText, mBinding.mediaBackground, darkTextColor);
            bindTextSection(courseInfo.getPurchase_benefits(), mBinding.noticeGroup, mBinding.catalogHtmlText, mBinding.catalogBackground, darkTextColor);

            purchaseSummary = courseInfo.getPurchase_summary();
            bindTextSection(purchaseSummary, mBinding.footerGroup, mBinding.detailsHtmlText, null, hintTextColor);
        }

        bindCourseInfo(courseInfo);
    }

    /**
     * Dereferences discount_price_detail and discount_info without checks, so both must be present
     * in the response. Time strings that are empty or "0" are skipped, leaving the earlier value,
     * 0 on the first load.
     */
    private void bindCourseInfo(CourseGoodInfoBean bean) {
        discountPriceDetail = bean.getDiscount_price_detail();
        discountInfo = discountPriceDetail.getDiscount_info();
        mBinding.tagCountText.setText(discountInfo.getDiscount_detail_type_text());

        subscriberPrice = discountPriceDetail.getSubscriber_price();
        discountAmount = discountPriceDetail.getDiscount_amount();
        memberRateText = discountPriceDetail.getSubscriber_discount_rate_show();
        subscriberStatus = discountPriceDetail.getSubscriber_status();
        originPriceText = PriceUtil.formatPrice(discountPriceDetail.getOrigin_price());
        priceText = discountInfo.getPrice();
        calPriceText = PriceUtil.formatPrice(discountPriceDetail.getCal_price());

        if (!ListUtil.isEmpty(discountInfo.getStart_time()) && !"0".equals(discountInfo.getStart_time())) {
            pageStartTime = DateUtils.parseDateTime(discountInfo.getStart_time(), "yyyy-MM-dd HH:mm:ss");
        }

        if (!ListUtil.isEmpty(discountInfo.getEnd_time()) && !"0".equals(discountInfo.getEnd_time())) {
            pageEndTime = DateUtils.parseDateTime(discountInfo.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
        }

        // These values must be set before refreshActivityStatus below, which reads all of them.
        courseType = discountPriceDetail.getCourse_info().getCourse_type();
        activityStatus = bean.getDiscount_price_detail().getDiscount_info().getStatus();
        otherStatus = bean.getDiscount_price_detail().getDiscount_info().getOther_status();
        discountDetailType = discountInfo.getDiscount_detail_type();

        buildCourseIds();
        refreshActivityStatus();

        // refreshActivityStatus has already set statisticsStatus, so the first-load report carries
        // the current status.
        if (needRefresh) {
            DiscountStats.reportPageViewUpdate(mContext, productBeanId, statisticsStatus);
        }
    }

    /**
     * Shows or hides the discount-amount row that showActiveButton fills for display type 2.
     */
    private void setPriceVisibility(int visibility) {
        mBinding.extraDividerTop.setVisibility(visibility);
        mBinding.extraButton.setVisibility(visibility);
    }

    /**
     * Keeps only courses with a non-zero id and has_pay 0, e.g. ids 5 unpaid, 0, 7 paid, 9 unpaid
     * give "5,9"; a comma follows each kept id unless it is at the list's last index.
     */
    private void buildCourseIds() {
        courseIdsBuilder = new StringBuilder();
        List<CourseListBean> courseList = discountPriceDetail.getCourse_list();
        if (!ListUtil.isEmpty(courseList)) {
            for (int i = 0; i < courseList.size(); i++) {
                CourseListBean item = courseList.get(i);
                if (item.getId() != 0 && item.getHas_pay() == 0) {
                    courseIdsBuilder.append(item.getId());
                    if (i != courseList.size() - 1) {
                        courseIdsBuilder.append(",");
                    }
                }
            }
        }
    }

    // ==================================================
    // Helper Methods
    // ==================================================

    private int getColorRes(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * A disabled tagLayout does not receive clicks, so the RxView buy subscription never fires
     * while a status button is shown.
     */
    private void setButtonEnabled(boolean enabled) {
        mBinding.tagLayout.setEnabled(enabled);
    }

    /**
     * Casts to ConstraintLayout.LayoutParams, so the view must sit inside a ConstraintLayout; when
     * hidden, its goneTopMargin is set to 0.
     */
    private void setViewGoneOrShown(boolean flag, View view) {
        if (flag) {
            view.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) view.getLayoutParams()).goneTopMargin = 0;
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MessageFormat inserts the string as given, so "{0}折" with "8.5" yields "8.5折"; single quotes
     * in a pattern would be read as quoting.
     */
    private String formatMessage(String pattern, String arg) {
        return MessageFormat.format(pattern, arg);
    }

    /**
     * Handles full-screen video for the X5 video WebView by moving the player view into
     * footerLayout in landscape and restoring the inline layout in portrait; it reads the
     * activity's binding and detailWebView directly.
     */
    public class FullScreenVideoChromeClient extends WebChromeClient {
        public View customView;
        public IX5WebChromeClient.CustomViewCallback customViewCallback;
        public final X5WebView videoWebView;

        public FullScreenVideoChromeClient(X5WebView webView) {
            this.videoWebView = webView;
        }

        /**
         * The inline WebView is made visible again even when no full-screen view exists, and the
         * rest of the teardown is skipped in that case.
         */
        @Override
        public void onHideCustomView() {
            videoWebView.setVisibility(View.VISIBLE);
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mBinding.footerLayout.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();

            // Brings the system bars back with a white status bar after the full-screen mode hid
            // them.
            ImmersionBar.with(mActivity).hideBar(BarHide.FLAG_SHOW_BAR).statusBarColor(R.color.white).init();

            if (detailWebView != null) {
                detailWebView.getLayoutParams().height = customViewHeight;
            }
        }

        /**
         * The detail WebView's height is measured before going full screen so onHideCustomView can
         * restore it. While one full-screen view is active, a second request is told at once that
         * it was hidden.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (detailWebView != null) {
                customViewHeight = detailWebView.getMeasuredHeight();
            }
            super.onShowCustomView(view, callback);

            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                customView = view;
                // The player view fills footerLayout while the inline WebView is hidden and the
                // screen is forced to landscape with the system bars hidden.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                customView.setLayoutParams(params);
                mBinding.footerLayout.addView(customView);
                customViewCallback = callback;
                videoWebView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ImmersionBar.with(mActivity).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        }
    }

    /**
     * Shows the catalog group and adds a full-width, wrap-content WebView so its height follows
     * the HTML it renders.
     */
    private void showDetailHtml(String html) {
        mBinding.catalogGroup.setVisibility(View.VISIBLE);
        releaseWebView(detailWebView);
        detailWebView = new WebView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailWebView.setLayoutParams(params);
        mBinding.reviewContainer.addView(detailWebView);
        // The "about:blank" base URL lets the HTML load without an origin. Each call replaces the
        // previous WebView in reviewContainer.
        detailWebView.loadDataWithBaseURL("about:blank", html, "text/html;charset=utf-8", "utf-8", null);
    }

    /**
     * Rebuilds the vertical order of the title and review backgrounds from the constraints of
     * countdownLayout: video_position 1 puts the title first, 2 puts the review first, and other
     * values leave both without a top constraint after the clear.
     */
    private void applyVideoLayout(CourseGoodInfoBean bean) {
        ConstraintSet set = new ConstraintSet();
        set.clone(mBinding.countdownLayout);

        int footerBgId = mBinding.footerBackground.getId();
        int titleBgId = mBinding.titleBackground.getId();
        int mediaContainerId = mBinding.mediaContainer.getId();
        int reviewBgId = mBinding.reviewBackground.getId();
        int reviewContainerId = mBinding.reviewContainer.getId();

        set.clear(titleBgId);
        set.clear(reviewBgId);

        if (bean.getVideo_position() == 1) {
            set.connect(titleBgId, ConstraintSet.TOP, footerBgId, ConstraintSet.BOTTOM);
            set.connect(reviewBgId, ConstraintSet.TOP, titleBgId, ConstraintSet.BOTTOM);
        } else if (bean.getVideo_position() == 2) {
            set.connect(reviewBgId, ConstraintSet.TOP, footerBgId, ConstraintSet.BOTTOM);
            set.connect(titleBgId, ConstraintSet.TOP, reviewBgId, ConstraintSet.BOTTOM);
        }

        set.connect(titleBgId, ConstraintSet.START, footerBgId, ConstraintSet.START);
        set.connect(titleBgId, ConstraintSet.END, footerBgId, ConstraintSet.END);
        set.connect(titleBgId, ConstraintSet.BOTTOM, mediaContainerId, ConstraintSet.BOTTOM);
        set.connect(reviewBgId, ConstraintSet.START, footerBgId, ConstraintSet.START);
        set.connect(reviewBgId, ConstraintSet.END, footerBgId, ConstraintSet.END);
        set.connect(reviewBgId, ConstraintSet.BOTTOM, reviewContainerId, ConstraintSet.BOTTOM);

        // The 20dp top margins are written after applyTo, since applying the cleared ConstraintSet
        // replaces these layout params.
        set.applyTo(mBinding.countdownLayout);
        ((ConstraintLayout.LayoutParams) mBinding.titleBackground.getLayoutParams()).topMargin = DensityUtil.dp2px(20);
        ((ConstraintLayout.LayoutParams) mBinding.reviewBackground.getLayoutParams()).topMargin = DensityUtil.dp2px(20);

        if (ListUtil.isEmpty(bean.getVideo_url())) {
            mBinding.mediaGroup.setVisibility(View.GONE);
        } else {
            mBinding.mediaGroup.setVisibility(View.VISIBLE);
            releaseWebView(mediaWebView);
            // The video WebView gets the full-screen chrome client before loading, and the gesture
            // requirement is set right after loadUrl.
            X5WebView videoWebView = new X5WebView(mContext);
            mediaWebView = videoWebView;
            videoWebView.setWebChromeClient(new FullScreenVideoChromeClient(videoWebView));
            mBinding.mediaContainer.addView(videoWebView);
            videoWebView.loadUrl(bean.getVideo_url());
            disableVideoGesture(videoWebView);
        }

        // Type 1 turns newlines into breaks before the presenter wraps the text, e.g. "a\nb"
        // becomes "a<br>b"; type 2 builds an image page; other types leave the catalog group as it
        // was.
        if (bean.getCourse_detail_type() == 1) { // HTML模式
            if (ListUtil.isEmpty(bean.getCourse_detail())) {
                mBinding.catalogGroup.setVisibility(View.GONE);
            } else {
                String htmlText = mPresenter.buildDetailHtml(bean.getCourse_detail().replaceAll("\n", "<br>"));
                showDetailHtml(htmlText);
            }
        } else if (bean.getCourse_detail_type() == 2) { // 图文模式
            if (ListUtil.isEmpty(bean.getCourse_detail_img())) {
                mBinding.catalogGroup.setVisibility(View.GONE);
            } else {
                String htmlText = mPresenter.buildImageHtml(bean.getCourse_detail_img());
                showDetailHtml(htmlText);
            }
        }
    }

    /**
     * Asks the X5 extension, through invokeMiscMethod, to require a user gesture before video
     * playback; when the extension is unavailable the call is skipped.
     */
    private void disableVideoGesture(X5WebView videoWebView) {
        Bundle data = new Bundle();
        data.putBoolean("require", true);
        IX5WebViewExtension extension = videoWebView.getX5WebViewExtension();
        if (extension != null) {
            extension.invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);
        }
    }

    // ==================================================
    // Text Section Binding
    // ==================================================

    /**
     * 通用文本段落绑定
     *
     * @param content       文本内容
     * @param container     容器分组
     * @param textView      文本控件
     * @param imageView     内容为空时一并隐藏的控件
     * @param defaultColor  文本颜色
     */
    private void bindTextSection(String content, Group container, View textView, View imageView, int defaultColor) {
        // For empty content the companion view is hidden with a zero gone margin; for non-empty
        // content the companion view's visibility is left as it was. HtmlTextView is checked
        // before the plain TextView case so it gets HTML rendering at size 14 with the given
        // color.
        if (ListUtil.isEmpty(content)) {
            container.setVisibility(View.GONE);
            if (imageView != null) setViewGoneOrShown(ListUtil.isEmpty(content), imageView);
        } else {
            container.setVisibility(View.VISIBLE);
            if (textView instanceof HtmlTextView) {
                ((HtmlTextView) textView).setHtmlText(content, false, defaultColor, 14);
            } else if (textView instanceof TextView) {
                ((TextView) textView).setText(content);
            }
        }
    }

    // ==================================================
    // Payment Callbacks
    // ==================================================

    private void onPaySuccess(String orderId) {

        reportOrderResult(orderId, "1");

        if (isMember) {
            UmengStats.trackPay(String.valueOf(discountInfo.getPrice()));
        }

        if (isEnded) {
            UmengStats.trackPay(String.valueOf(discountPriceDetail.getCal_price()));
        }

        needRefresh = false;

        // A PRODUCT_MEMBERSHIP purchase posts a membership event. This activity's onMemberPaySuccess
        // handles it by reloading, without reporting a page view.
        if (courseType == PRODUCT_MEMBERSHIP) {
            BusManager.getBus().post(new MemberPaySuccessEventBean());
        } else {
            // Setting pay_status before refreshActivityStatus recomputes the flags from it, so the
            // button changes before the reload answers.
            discountPriceDetail.setPay_status(4);
            refreshActivityStatus();
            showProgress();
            loadDetail();
        }
    }

    /**
     * Callers pass "1" for a successful payment and "2" or "3" copied from the sign-up event
     * status.
     */
    private void reportOrderResult(String orderId, String paymentMethodType) {
        DiscountStats.reportOrderResult(mContext, productId, productBeanId, orderId, paymentMethodType);
    }

    // ==================================================
    // View Callbacks & Event Subscribers
    // ==================================================

    @Override
    public void onCourseInfoLoaded(CourseGoodInfoBean info) {
        LogUtils.debug(TAG, "公开课商品详情成功");
        if (info != null) {
            bindCourseDetail(info);
        }
    }

    /**
     * Shows the coupon tip in titleText only when the response says a coupon exists, otherwise
     * clears and hides it.
     */
    @Override
    public void onCouponLoaded(HasCouponBean result) {
        boolean hasCoupon = HasCouponBean.hasCoupon(result.getHas_coupon());
        mBinding.titleText.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        mBinding.titleText.setText(hasCoupon ? result.getCoupon_tip() : "");
    }

    /**
     * Calls finishExcept with the cloud-class activity class and this activity, then
     * finishActivitiesOf for that class, then finishes this activity last.
     */
    @Subscribe
    public void onLogout(LogoutEventBean eventBean) {
        ActivityStack.getInstance().finishExcept(PLVLCCloudClassActivity.class, this);
        ActivityStack.getInstance().finishActivitiesOf(PLVLCCloudClassActivity.class);
        finishActivity();
    }

    /**
     * Also receives the event this activity posts itself in onPaySuccess, which is how a
     * membership purchase here gets its reload.
     */
    @Subscribe
    public void onMemberPaySuccess(MemberPaySuccessEventBean memberPaySuccessEventBean) {
        needRefresh = false;
        loadDetail();
    }

    /**
     * Status 1 runs the full success path; 2 and 3 only report the order with that code; any other
     * status or a null event does nothing.
     */
    @Subscribe
    public void onSignupSuccess(SignupSuccessEvent eventBean) {
        if (eventBean != null) {
            int status = eventBean.getPayStatus();
            String orderId = eventBean.getOrderId();
            if (status == 1) {
                onPaySuccess(orderId);
            } else if (status == 2) {
                reportOrderResult(orderId, "2");
            } else if (status == 3) {
                reportOrderResult(orderId, "3");
            }
        }
    }

    // ==================================================
    // Member Tips Popup
    // ==================================================

    private void showMemberTipsPopup() {
        CourseGoodInfoBean.DiscountPriceDetailBean discountPriceDetailBean = courseInfo.getDiscount_price_detail();
        new com.lxj.xpopup.XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new MemberTipsPopup(mContext,
                        discountPriceDetailBean.getSubscriber_discount_rate_show(),
                        String.valueOf(discountPriceDetailBean.getDiscount_info().getPrice()),
                        discountPriceDetailBean.getSubscriber_price(),
                        discountPriceDetailBean.getDiscount_amount(), true, discountDetailType)
                        .setListener(new MemberTipsPopup.Listener() {
                            @Override
                            public void onConfirm() {
                                PageNavigator.openMemberBuy(mContext, 0);
                            }

                            @Override
                            public void onCancel() {
                                launchPayment();
                            }
                        })).show();
    }
}
