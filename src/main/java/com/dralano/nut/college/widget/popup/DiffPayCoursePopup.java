/*
 * Bottom sheet that confirms a course purchase in one of two modes, picked in onCreate: a
 * difference-price list when courseListData holds courses still to pay for, or a single-course
 * card otherwise. Callers must call setData before the sheet is created, because onCreate reads
 * courseDetails without a null check. showPaidState, setPayEnabled and bindCourseView use views
 * found in onCreate, so they only work after it. When both topView and bottomView are given,
 * getPopupHeight sizes the sheet to the span between them and the inline purchase notice stays
 * hidden. Buy clicks and dismissal reach the caller through PayListener.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.DiffPayMultiItemAdapter;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.CourseListDataBean;
import com.dralano.nut.college.bean.DiscountCoursePriceDetailBean;
import com.ruffian.library.widget.RTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.MessageFormat;

import app.glide.ImageLoader;
import app.util.DensityUtil;
import app.core.common.util.ListUtil;
import app.navigation.PageNavigator;
import app.navigation.PriceUtil;
import com.lxj.xpopup.animator.PopupAnimator;

public class DiffPayCoursePopup extends BottomPopupView {
    public final Context context;
    /**
     * Course kind read by bindCourseView: 2 and 3 show the area label with a course-kind suffix,
     * and any other value hides it.
     */
    public final int type;
    public PayListener payListener;
    public CourseDetailsBean courseDetails;
    public CourseListDataBean courseListData;
    /**
     * When 2, prices are shown as member prices built from the subscriber price; any other value
     * shows the regular price against the origin price.
     */
    public int payType;
    /**
     * Only chooses between product and course wording for the discount label in difference-price
     * mode.
     */
    public boolean isProduct;
    /**
     * topView and bottomView anchor the sheet's height; showPaidState sets them to null, so later
     * height queries return 0.
     */
    public View payInfoView, topView, bottomView;
    public ConstraintLayout rootLayout,
            noticeLayout;
    public TextView descText, // 描述
            buyButton /*购买*/, originPriceText, priceText,
            instructorNameText,// 讲师名称
            titleText, // 标题
            learnedText; // 学习人数
    public RTextView areaLabel; // 体系课标签
    public ImageView coverImage, // 封面
            newLabel,//最新
            hotLabel, // 热门
            instructorPhoto; // 讲师
    public Group noPayGroup,diffPayGroup, // 差价Group
            paySuccessGroup; // 已支付Group
    /**
     * Loaded in onCreate and read by bindCourseView and setFooterViewData, so those must run after
     * onCreate.
     */
    public int noticeColor,
            textColor,
            textColor2;

    public DiffPayCoursePopup(@NonNull Context context, int type, View topView, View bottomView) {
        super(context);
        this.context = context;
        this.type = type;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.single_class_pay_dialog;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getPopupHeight() {
        // Measures from the bottom edge of topView to the bottom edge of bottomView in window
        // coordinates, e.g. topView at y 200 with height 100 and bottomView at y 1500 with height
        // 150 gives 1500 - 200 + 150 - 100 = 1350.
        int topHeight, bottomTop;
         if (topView != null && bottomView != null) {
             int[] location0 = new int[2];
             topHeight = topView.getHeight();
             topView.getLocationInWindow(location0);
             int topTop = location0[1];
             int bottomHeight = bottomView.getHeight();
             int[] location1 = new int[2];
             bottomView.getLocationInWindow(location1);
             bottomTop = location1[1];
             return bottomTop - topTop + bottomHeight - topHeight;
         }
        // Without both anchors the height is 0.
        return 0;
    }

    /**
     * Only stores the values; nothing is drawn until onCreate, so this must be called before the
     * popup is shown.
     */
    public void setData(CourseDetailsBean courseDetails, CourseListDataBean courseListData,
                        int payType, boolean isProduct) {
        this.courseDetails = courseDetails;
        this.courseListData = courseListData;
        this.payType = payType;
        this.isProduct = isProduct;
    }

    /**
     * Switches an already created sheet to the purchased state and rebinds the single-course card
     * from the stored courseDetails.
     */
    public void showPaidState() {
        if (topView != null && bottomView != null) {
            // Height is forced to wrap content only when the sheet was anchored, because the
            // anchored height no longer fits the paid-state content.
            rootLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // With the anchors cleared, getPopupHeight returns 0 and the sheet no longer tracks the
        // two views.
        topView = null;
        bottomView = null;
        //购买成功
        paySuccessGroup.setVisibility(VISIBLE);
        //购买前
        noPayGroup.setVisibility(GONE);
        descText.setVisibility(GONE); // 差价提示
        noticeLayout.setVisibility(GONE); // 底部购买提示
        // bindCourseView also shows the course card and hides the difference-price group, so the
        // paid state always ends on the single-course card.
        bindCourseView();
    }

    public void setDiffPayCoursePopupListener(PayListener listener) {
        this.payListener = listener;
    }

    /**
     * Uses buyButton, so it only works after onCreate has found the views.
     */
    public void setPayEnabled(boolean enabled) {
        buyButton.setEnabled(enabled);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rootLayout = findViewById(R.id.pay_dialog_root);
        // 按钮部分
        buyButton = findViewById(R.id.pay_buy); // 购买
        ImageView closeIcon = findViewById(R.id.pay_close_icon); // 关闭
        TextView closeTv = findViewById(R.id.pay_success_close); // 关闭
        // 标题描述
        TextView title = findViewById(R.id.pay_title); // 标题
        descText = findViewById(R.id.pay_des); // 差价描述
        // 购买前 （付款和单课支付）
        noPayGroup = findViewById(R.id.pay_no_group);
        // 购买成功
        paySuccessGroup = findViewById(R.id.pay_success_group);
        // 单课课程信息
        payInfoView = findViewById(R.id.pay_info); // 课程信息
        // 课程信息
        coverImage = payInfoView.findViewById(R.id.item_rv_course_vp_bg); // 课程背景
        areaLabel = payInfoView.findViewById(R.id.item_rv_course_vp_area_label); // 体系课
        newLabel = payInfoView.findViewById(R.id.item_rv_course_vp_new_label);//最新
        hotLabel = payInfoView.findViewById(R.id.item_rv_course_vp_hot_label); // 热门
        titleText = payInfoView.findViewById(R.id.item_rv_course_vp_title); // 课程标题
        learnedText = payInfoView.findViewById(R.id.item_rv_course_vp_course_learned); // 学习人数

        priceText = payInfoView.findViewById(R.id.item_rv_course_vp_price); // 价格
        originPriceText = payInfoView.findViewById(R.id.item_rv_course_vp_origin_price); // 原价
        instructorPhoto = payInfoView.findViewById(R.id.item_rv_course_vp_instructor_photo); // 讲师头像
        instructorNameText = payInfoView.findViewById(R.id.item_rv_course_vp_instructor_name); // 讲师名称
        // 付款
        diffPayGroup = findViewById(R.id.diff_pay_group);
        RecyclerView diffPayRecycler = findViewById(R.id.diff_pay_rv); // 差价课程列表
        TextView diffPayInfoText = findViewById(R.id.course_discount_price); // 课程优惠
        TextView discountPriceText = findViewById(R.id.course_discount_price_value); // 优惠价格
        TextView alreadyOwnedPrice = findViewById(R.id.chapter_deduction_already_owned_price_value); // 已购课程
        TextView payPriceValue = findViewById(R.id.diff_pay_price_value); // 支付价格
        // 底部提示
        noticeLayout = findViewById(R.id.course_purchase_notice_layout);
        HtmlTextView noticeText = noticeLayout.findViewById(R.id.footer_course_purchase_notice);
        TextView noticeDetails = noticeLayout.findViewById(R.id.footer_course_purchase_notice_details);
        noticeColor = ContextCompat.getColor(context, R.color.color_FF666666);
        textColor = ContextCompat.getColor(context, R.color.color_3D504E);
        textColor2 = ContextCompat.getColor(context, R.color.white);
        // The listener may still be unset, so clicks without one do nothing.
        buyButton.setOnClickListener(view -> {
            if (payListener != null) {
                payListener.onBuyClick();
            }
        });
        closeIcon.setOnClickListener(view -> dismiss());
        closeTv.setOnClickListener(view -> dismiss());
        // 没有描述
        if (ListUtil.isEmpty(courseDetails.getPurchase_summary())) {
            noticeLayout.setVisibility(GONE);
        } else {
            if (topView != null && bottomView != null) {
                noticeLayout.setVisibility(GONE);
            } else {
                noticeLayout.setVisibility(VISIBLE);
                noticeText.setHtmlText(courseDetails.getPurchase_summary(), false,
                        noticeColor, 14);
            }
        }
        // The detail link is wired even when the notice is hidden, so it works once the layout
        // becomes visible.
        noticeDetails.setOnClickListener(view -> PageNavigator.openPage(context, "purchage"));
        // A non-empty real-pay course list selects difference-price mode; a null courseListData or
        // an empty list falls through to the single-course card.
        if (courseListData != null && !ListUtil.isEmpty(courseListData.getRealPayCourseList())) {
            title.setText("已为您自动计算差价");
            descText.setVisibility(GONE);
            payInfoView.setVisibility(GONE); // 单课课程信息
            diffPayGroup.setVisibility(VISIBLE);
            // 更新item数据
            DiscountCoursePriceDetailBean discountCourseData = courseListData.getDiscount_course_price_detail();
            // FLOOR truncates instead of rounding, e.g. a paid amount of 12.349 shows as 12.34 and
            // 12.999 as 12.99.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String paidMoney = decimalFormat.format(discountCourseData.getPaid_money());
            String calPrice = decimalFormat.format(discountCourseData.getCal_price());
            // payType 为 2 时按会员价显示
            diffPayInfoText.setText(payType == 2 ? (isProduct
                            ? R.string.product_member_price : R.string.course_member_price) :
                    (isProduct ? R.string.product_discount_price :
                            R.string.course_discount_price));
            // The member price goes through PriceUtil.formatPrice, while the regular price string
            // from courseDetails is shown as it is.
            discountPriceText.setText(MessageFormat.format("¥ {0}", payType == 2 ?
                    PriceUtil.formatPrice(courseDetails.getSubscriber_price())
                    : courseDetails.getPrice()));
            // The already-paid amount is shown as a deduction with a leading minus, and the amount
            // left to pay comes from the calculated price.
            alreadyOwnedPrice.setText(MessageFormat.format("- ¥ {0}", paidMoney));
            payPriceValue.setText(MessageFormat.format("￥{0}", calPrice));
            // item
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(context,
                    R.drawable.divider_8dp_transparent));
            // The decoration is added on each bind. A second call to onCreate() on the same views would
            // stack the spacing.
            diffPayRecycler.addItemDecoration(decoration);
            // An empty course type name is replaced by "" before it reaches the adapter.
            BaseQuickAdapter<CourseListBean, BaseViewHolder> adapter = new DiffPayMultiItemAdapter(
                    ListUtil.isEmpty(courseListData.getSquirrel_course_type_name())
                            ? "" : courseListData.getSquirrel_course_type_name());
            // The purchase summary is also turned into a list footer, filled by setFooterViewData,
            // and handed to the adapter before the adapter is attached.
            if (!ListUtil.isEmpty(courseDetails.getPurchase_summary())) {
                View footerView = FrameLayout.inflate(getContext(), R.layout.footer_purchase_notice_layout, null);
                // 底部提示数据
                setFooterViewData(footerView);
                adapter.a(footerView);
            }
            diffPayRecycler.setAdapter(adapter);
            adapter.c(courseListData.getRealPayCourseList());
        } else {
            // Single-course mode keeps the difference description visible and fills the card.
            title.setText("确认订单");
            descText.setVisibility(VISIBLE);
            bindCourseView();
        }
    }

    /**
     * Fills the single-course card and hides the difference-price group; textColor and textColor2
     * must already be loaded by onCreate().
     */
    private void bindCourseView() {
        payInfoView.setVisibility(VISIBLE); // 单课课程信息
        diffPayGroup.setVisibility(GONE);
        // The cover gets a fixed green background here; no cover image URL is loaded.
        coverImage.setBackgroundResource(R.drawable.item_course_green_bg);
        // 更新item数据
        // 体系课
        if (ListUtil.isEmpty(courseDetails.getArea())
                && ListUtil.isEmpty(courseDetails.getArea_name())) {
            areaLabel.setVisibility(View.INVISIBLE);
        } else {
            // type 为 2 是专题课，为 3 是体系课
            if (type != 2 && type != 3) {
                areaLabel.setVisibility(View.INVISIBLE);
            } else {
                areaLabel.setVisibility(VISIBLE);
                areaLabel.setTextColor(textColor);
                areaLabel.getHelper().c(textColor2);
                areaLabel.getHelper().h(textColor);
                areaLabel.getHelper().m(DensityUtil.dp(1));
                StringBuilder areaName = new StringBuilder();
                // area wins over area_name, and the suffix depends on type, e.g. area "Java" with
                // type 3 gives "Java体系课".
                if (!ListUtil.isEmpty(courseDetails.getArea())) {
                    areaName.append(courseDetails.getArea());
                } else if (!ListUtil.isEmpty(courseDetails.getArea_name())){
                    areaName.append(courseDetails.getArea_name());
                }
                if (type == 2) {
                    areaName.append("专题课");
                } else if (type == 3) {
                    areaName.append("体系课");
                }
                areaLabel.setText(areaName.toString());
            }
        }
        // 课程上新
        if (courseDetails.getIs_latest() == 0) {
            newLabel.setVisibility(View.GONE);
        } else {
            newLabel.setVisibility(View.VISIBLE);
        }
        // 热门
        if (courseDetails.getIs_hot() == 0) {
            hotLabel.setVisibility(View.GONE);
        } else {
            hotLabel.setVisibility(View.VISIBLE);
        }
        titleText.setTextColor(textColor);
        titleText.setText(courseDetails.getName()); // 标题
        // The learner count shows only when it is non-empty and parses to zero or more, e.g. "120"
        // gives "120人学过".
        if (!ListUtil.isEmpty(courseDetails.getPayed_cnt())
                && Integer.parseInt(courseDetails.getPayed_cnt()) >= 0) {
            learnedText.setVisibility(VISIBLE); // 学习人数
            learnedText.setTextColor(textColor);
            learnedText.setText(MessageFormat.format("{0}人学过", courseDetails.getPayed_cnt()));
        } else {
            learnedText.setVisibility(View.INVISIBLE);
        }
        originPriceText.setTextColor(textColor);
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        originPriceText.getPaint().setAntiAlias(true);// 抗锯齿
        // In member mode the regular price is struck through and the member price sits below it;
        // otherwise the origin price is struck through and the current price is labelled as a
        // limited-time offer.
        originPriceText
                .setText(payType == 2 ? courseDetails.getPrice()
                        : courseDetails.getOrigin_price());
        priceText.setTextColor(textColor);
        priceText.setText(payType == 2 ? MessageFormat
                .format("会员价：￥{0}", PriceUtil.formatPrice(courseDetails.getSubscriber_price())) : MessageFormat
                .format("限时特价：￥{0}", courseDetails.getPrice()));
        // 讲师
        String photo = "";
        String name = "";
        // The first entry of the instructor list is used; only an empty list falls back to the
        // single instructor info, and a null info gives empty photo and name.
        if (ListUtil.isEmpty(courseDetails.getInstructor_list())) {
            photo = ((courseDetails.getInstructor_Info() == null) ? "" : courseDetails.getInstructor_Info().getPhoto_v2());
            name = courseDetails.getInstructor_Info() == null ? "" : courseDetails.getInstructor_Info().getName();
        } else {
            photo = courseDetails.getInstructor_list().get(0).getPhoto_v2();
            name = courseDetails.getInstructor_list().get(0).getName();
        }
        ImageLoader.loadImage(photo, instructorPhoto);
        instructorNameText.setTextColor(textColor);
        instructorNameText.setText(name);
    }

    /**
     * Fills the footer inflated for the difference-price list with the same summary text, color
     * and size as the inline notice, and links it to the same purchase page.
     */
    private void setFooterViewData(View footerView) {
        HtmlTextView noticeText = footerView.findViewById(R.id.footer_course_purchase_notice);
        TextView noticeDetails = footerView.findViewById(R.id.footer_course_purchase_notice_details);
        noticeText.setHtmlText(courseDetails.getPurchase_summary(), false,
                noticeColor, 14);
        noticeDetails.setOnClickListener(view -> PageNavigator.openPage(context, "purchage"));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (payListener != null) {
            payListener.onPopupDismiss();
        }
    }

    public interface PayListener {
        void onPopupDismiss();

        void onBuyClick();
    }
}
