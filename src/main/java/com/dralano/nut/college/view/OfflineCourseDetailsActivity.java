/*
 * Shows the details of one offline course, named by the course_id intent extra and loaded through
 * OfflineCoursePresenter. The presenter's showOfflineCourseDetails callback stores the bean, works
 * out memberState and then redraws the member banner, the prices and the signup button, which all
 * read that state. Clicks are throttled and lead to sharing, closing the page, launching a mini
 * program, or the login, signup or membership flow. Login, member payment and successful signup
 * events reload the details, and the reply to checkCoupon shows or hides the coupon tip.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.H5ShareJsonBean;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.OfflineCourseDetailsBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.MemberPaySuccessEventBean;
import com.dralano.nut.college.bean.event.SignupSuccessEvent;
import com.dralano.nut.college.databinding.ActivityOfflineCourseDetailsLyoutBinding;
import com.dralano.nut.college.widget.popup.MemberTipsPopup;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.college.contract.OfflineCourseContract;
import app.college.presenter.OfflineCoursePresenter;
import app.share.WeChatShare;
import app.navigation.PageNavigator;
import app.navigation.PriceUtil;
import app.core.college.feature.helper.SpanBuilder;
import app.user.info.AccountUtils;

/**
 * 线下课课程详情页面
 */
public class OfflineCourseDetailsActivity
        extends BaseActivity<ActivityOfflineCourseDetailsLyoutBinding, OfflineCourseContract.OfflineCourseView, OfflineCoursePresenter> implements OfflineCourseContract.OfflineCourseView {


    /**
     * Member states: NONE when subscriber_price is -1, MEMBER when subscriber_status is 1,
     * NOT_MEMBER in every other case.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_MEMBER = 1;
    public static final int STATE_NOT_MEMBER = 2;

    /**
     * Resolved once in initView; updateBuyButton and updatePriceViews choose among these colors.
     */
    public int textColor;
    public int defaultPriceColor;
    public int memberPriceColor;
    public int tipColor;
    public int finishedColor;
    public int disabledTextColor;
    public int enabledBackgroundColor;
    public int primaryColor;


    /**
     * -1 when the extra is missing; the enroll click requires a value above 0.
     */
    public int courseId;
    /**
     * Recomputed on every details load; starts as STATE_NONE.
     */
    public int memberState = 0;
    /**
     * Null until the first details arrive; click handlers and update methods check it before use.
     */
    public OfflineCourseDetailsBean courseDetails;

    @Override
    public int getLayoutId() {

        return R.layout.activity_offline_course_details_lyout;
    }


    @Override
    public OfflineCoursePresenter createPresenter() {
        return new OfflineCoursePresenter();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        textColor = ContextCompat.getColor(mContext, R.color.white);
        defaultPriceColor = ContextCompat.getColor(mContext, R.color.color_EA6A59);
        memberPriceColor = ContextCompat.getColor(mContext, R.color.color_FF55340C);
        tipColor = ContextCompat.getColor(mContext, R.color.color_FCE6C7);
        finishedColor = ContextCompat.getColor(mContext, R.color.color_BBBBBB);
        disabledTextColor = ContextCompat.getColor(mContext, R.color.color_FFF5F5F5);
        enabledBackgroundColor = ContextCompat.getColor(mContext, R.color.color_A0DEFD);
        primaryColor = ContextCompat.getColor(mContext, R.color.color_0E85F2);


        Intent intent = getIntent();
        courseId = intent.getIntExtra("course_id", -1);
        String title = intent.getStringExtra("title");
        // The title from the intent shows until the loaded course name replaces it.
        mBinding.noteText.setText(title);
        bindClickListeners();
        reloadDetails();
    }

    private void bindClickListeners() {

        // throttleFirst passes the first click and drops further clicks for one second after it.
        addSubscription(RxView.clicks(mBinding.teacherImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Clicks before the details load are ignored; sharing uses the H5 share fields
                    // plus the poster image.
                    if (null != courseDetails) {
                        //分享
                        H5ShareJsonBean h5_share_json = courseDetails.getH5_share_json();
                        WeChatShare.showSharePopup(mContext,
                                h5_share_json.getTitle(),
                                h5_share_json.getDesc(),
                                h5_share_json.getImageUrl(),
                                h5_share_json.getLink(), courseDetails.getShare_poster_image());
                    }
                }));


        addSubscription(RxView.clicks(mBinding.coverImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    finish();


                }));

        addSubscription(RxView.clicks(mBinding.enrollButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The mini program opens only once details are loaded, the path is not empty
                    // and courseId is positive.
                    if (null != courseDetails && !ListUtil.isEmpty(courseDetails.getPath()) && courseId > 0) {
                        mPresenter.launchMiniProgram(mContext, courseId,
                                courseDetails.getPath());
                    }

                }));
        // The buy/signup button whose colors, enabled state and text updateBuyButton sets.
        addSubscription(RxView.clicks(mBinding.tagButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    onBuyClick();
                }));


    }

    private void loadCourseDetails() {
        showProgress();
        // Sends a single course_id parameter as a decimal string, e.g. 42 becomes "42"; progress
        // is shown before the presenter is called.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("course_id", Integer.toString(this.courseId));
        mPresenter.loadOfflineCourse(params);
    }

    private void reloadDetails() {
        loadCourseDetails();
    }

    private void updateMemberState() {
        // Example: subscriber_price -1 gives STATE_NONE whatever the status; price 99 with status
        // 1 gives STATE_MEMBER; price 99 with status 2 gives STATE_NOT_MEMBER.
        double subscriber_price = courseDetails.getSubscriber_price();
        int subscriber_status = courseDetails.getSubscriber_status();
        //-1：免开会员状态
        //1: 开过未过期
        //2：未开或已过期
        if (-1 == subscriber_price) {
            memberState = STATE_NONE;
        } else {
            if (subscriber_status == 1) {
                memberState = STATE_MEMBER;
            } else {
                memberState = STATE_NOT_MEMBER;
            }
        }
    }

    /**
     * The popup ignores outside taps and the back key, so the user must choose; confirm opens the
     * member purchase page and cancel goes on to signup with type "5", as onBuyClick does for
     * members. The discount rate is formatted with "{0}折", e.g. "8.5" becomes "8.5折".
     */
    private void showMemberTipsPopup() {
        new com.lxj.xpopup.XPopup.Builder(mContext
        ).dismissOnTouchOutside(false
        ).dismissOnBackPressed(false
        ).asCustom(new MemberTipsPopup(mContext, this.formatPrice("{0}折", courseDetails.getSubscriber_discount_rate_show()),
                courseDetails.getPrice(),
                courseDetails.getSubscriber_price(),
                courseDetails.getDiscount_amount(),

                false,"2").setListener(new MemberTipsPopup.Listener() {
            @Override
            public void onConfirm() {

                PageNavigator.openMemberBuy(mContext, 0);

            }

            @Override
            public void onCancel() {
                PageNavigator.openSignup(mContext,
                        String.valueOf(courseDetails.getId()), "5");
            }
        })).show();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // The status bar is backed by a placeholder view in the layout and uses dark icons.
        ImmersionBar.with(this)
                .statusBarView(R.id.immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /**
     * Status 0 leaves the button disabled on the light blue background; status 1 enables it only
     * when signup_status is 0; statuses 2 and 3 and any other value disable it.
     */
    private void updateBuyButton() {
        if(null==courseDetails){
            return;
        }
        int color = textColor;
        // Only statuses 1 and 2 show the signup count, the section view and the footer; every
        // other status hides them.
        int visible = View.GONE;
        boolean enabled;
        int btnBackground = enabledBackgroundColor;
        if (0 != courseDetails.getStatus()) {
            if (1 == courseDetails.getStatus()) {
                visible = View.VISIBLE;
                if (0 == courseDetails.getSignup_status()) {
                    // The coupon check runs only for an open course the user has not signed up
                    // for; its reply arrives in showHasCoupon.
                    mPresenter.checkCoupon(TAG, courseId, "5");
                    enabled = true;
                    if (STATE_MEMBER == memberState) {
                        color = tipColor;
                        // TRANSPARENT is only a marker that picks the gradient branch below; the
                        // button is not drawn transparent.
                        btnBackground = Color.TRANSPARENT;
                    } else {
                        color = textColor;
                        btnBackground = primaryColor;
                    }
                } else {
                    color = textColor;
                    btnBackground = enabledBackgroundColor;
                    enabled = false;
                }
            } else if (2 == courseDetails.getStatus()) {
                color = textColor;
                btnBackground = enabledBackgroundColor;
                enabled = false;
                visible = View.VISIBLE;
            } else if (3 == courseDetails.getStatus()) {
                color = finishedColor;
                btnBackground = disabledTextColor;
                enabled = false;
            } else {
                enabled = false;
            }
        } else {
            color = textColor;
            enabled = false;
            btnBackground = enabledBackgroundColor;
        }
        mBinding.countText.setVisibility(visible);
        mBinding.sectionView.setVisibility(visible);
        mBinding.footerView.setVisibility(visible);


        // Members get a left-to-right gradient between two dark colors; every other case gets a
        // solid background color.
        if (Color.TRANSPARENT == btnBackground) {
            int colors[] = {
                    ContextCompat.getColor(mContext, R.color.color_565656),
                    ContextCompat.getColor(mContext, R.color.color_231F27),
            };
            final com.ruffian.library.widget.helper.RBaseHelper helper = mBinding.tagButton.getHelper();
            helper.setGradientType(0);
            helper.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            helper.setBackgroundColorNormalArray(colors);
        } else {
            final com.ruffian.library.widget.helper.RBaseHelper helper = mBinding.tagButton.getHelper();
            helper.setBackgroundColorNormal(btnBackground);
        }

        mBinding.tagButton.setTextColor(color);
        mBinding.tagButton.setEnabled(enabled);

        // The label always comes from the server's status_desc, whichever branch set the colors.
        mBinding.tagButton.setText(courseDetails.getStatus_desc());


    }

    /**
     * Logged-out users go to login; when there is no member price or the user is a member, signup
     * opens directly; non-members see the membership popup first. Clicks before the details load
     * do nothing.
     */
    private void onBuyClick() {
        if (AccountUtils.isLoggedIn()) {
            if (null != courseDetails) {
                if (-1 == courseDetails.getSubscriber_price()||
                        1 == courseDetails.getSubscriber_status()) {
                    PageNavigator.openSignup(mContext,
                            String.valueOf(courseDetails.getId()), "5");
                } else {
                    showMemberTipsPopup();
                }
            }
        } else {
            PageNavigator.openLogin(mContext, 1);
        }
    }

    /**
     * The banner appears only for STATE_NOT_MEMBER and shows the discount rate with a link to
     * member purchase.
     */
    private void updateMemberBanner() {
        if (STATE_MEMBER == memberState || STATE_NONE == memberState) {
            mBinding.headerDivider.setVisibility(View.GONE);
            mBinding.ratingView.setVisibility(View.GONE);

        } else {
            mBinding.headerDivider.setVisibility(View.VISIBLE);
            mBinding.ratingView.setVisibility(View.VISIBLE);


            // These views are looked up inside the header view itself, not the activity layout.
            TextView discountView = mBinding.headerDivider.findViewById(R.id.product_details_member_discount);
            TextView smallDiscountView = mBinding.headerDivider.findViewById(R.id.product_details_member_discount_rate);
            TextView buyView = mBinding.headerDivider.findViewById(R.id.product_details_member_buy);


            discountView.setVisibility(View.VISIBLE);
            smallDiscountView.setVisibility(View.VISIBLE);
            buyView.setVisibility(View.VISIBLE);

            smallDiscountView.setText(this.formatPrice("{0}折", courseDetails.getSubscriber_discount_rate_show()));
            buyView.setText("立即开通>");
            mBinding.headerDivider.setOnClickListener(view -> PageNavigator.openMemberBuy(mContext, 0));
        }
    }

    private void updatePriceViews() {
        if (null == this.courseDetails) {
            return;
        }

        int priceColor;
        String price;
        // Members see the struck-through original price, the amount saved and the member price in
        // the member color; everyone else sees only the sale price in the default color.
        if (STATE_MEMBER == memberState) {
            mBinding.titleText.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to
            // be switched back on just after.
            mBinding.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mBinding.titleText.getPaint().setAntiAlias(true);
            // The price is passed as a string, so MessageFormat inserts it as-is, e.g. "199" gives
            // the label followed by "¥199".
            String originalPriceText = this.formatPrice(getString(R.string.member_benefits_price) + "¥{0}",
                    this.courseDetails.getPrice());

            mBinding.titleText.setText(originalPriceText);
            mBinding.shareButton.setVisibility(View.VISIBLE);
            mBinding.divider.setVisibility(View.VISIBLE);
            mBinding.shareButton.setText(String.format(getString(R.string.course_discount_amount_format),
                    PriceUtil.format(this.courseDetails.getDiscount_amount())));
            String memberPrice = this.formatPrice("¥{0}",
                    PriceUtil.format(this.courseDetails.getSubscriber_price()));
            price = memberPrice;
            priceColor = memberPriceColor;
        } else {
            mBinding.titleText.setVisibility(View.GONE);
            mBinding.shareButton.setVisibility(View.GONE);
            mBinding.divider.setVisibility(View.GONE);
            String salePrice = this.formatPrice("¥{0}", this.courseDetails.getPrice());
            price = salePrice;
            priceColor = defaultPriceColor;
        }

        mBinding.teacherText.setText(price);
        mBinding.teacherText.setTextColor(priceColor);

    }


    @Subscribe
    public void onMemberPaySuccess(MemberPaySuccessEventBean memberPaySuccessEventBean) {
    // Reloads so that memberState, the prices and the button reflect the new membership.
    reloadDetails();
    }

    @Subscribe
    public void onLoginEvent(LoginEventBean loginEventBean) {
    reloadDetails();
    }

    @Subscribe
    public void onSignupSuccess(SignupSuccessEvent event) {
        // Only payStatus 1 reloads the details and hides the coupon tip; 2 and 3 are only logged,
        // and any other value is ignored.
        if (event != null) {
            int payStatus = event.getPayStatus();
            if (payStatus == 1) {
                // 支付成功
                LogUtils.info(TAG, "线下课报名支付成功，刷新线下课详情");
                reloadDetails();
                mBinding.priceText.setVisibility(View.GONE);
            } else if (payStatus == 2) {
                // 支付失败
                LogUtils.info(TAG, "线下课报名支付失败");

            } else if (payStatus == 3) {
                // 支付取消
                LogUtils.info(TAG, "线下课报名支付取消");

            }

        }
    }

    @Override
    public void showHasCoupon(HasCouponBean bean) {
        // The tip text is set only when a coupon exists; otherwise it is cleared and hidden.
        boolean hasCoupon = HasCouponBean.hasCoupon(bean.getHas_coupon());
        mBinding.priceText.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        mBinding.priceText.setText(hasCoupon ? bean.getCoupon_tip() : "");

    }

    @Override
    public void showOfflineCourseDetails(final OfflineCourseDetailsBean details) {
        LogUtils.info(TAG, "线下课详情数据");
        // A null result is ignored, so the previous details and views stay in place.
        if (null == details) {
            return;
        }
        this.courseDetails = details;
        mBinding.enrollButton.setVisibility(View.VISIBLE);
        mBinding.noteText.setText(ListUtil.isEmpty((Object) details.getName()) ? "" : details.getName());
        // Loads the poster image URL, or an empty string when there is none.
        mBinding.webView.loadUrl(
                !ListUtil.isEmpty((Object) details.getExtend().getPoster_image()) ? details.getExtend().getPoster_image() : "");

        // Example: a count of 12 gives "已有 12 人报名", with the number drawn at 1.14 times the text
        // size.
        mBinding.countText.setText(SpanBuilder.with("已有 ")
        .append((CharSequence) String.valueOf(details.getSingup_cnt())).setProportion(1.14f)
        .append((CharSequence) " 人报名").build());

        // Must come first, since the banner, price and button updates all read memberState.
        updateMemberState();
        updateMemberBanner();
        updatePriceViews();
        updateBuyButton();

    }

    /**
     * Puts price in place of {0}; a single quote in the pattern would be treated by MessageFormat
     * as quoting, and the patterns used here contain none.
     */
    private String formatPrice(String format, String price) {
        return MessageFormat.format(format, price);
    }

}
