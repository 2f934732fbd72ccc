package com.dralano.nut.college.view.fragment.singlecourse;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.widget.web.nestedx5webview.NestedX5WebView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.InstructorInfoBean;
import com.dralano.nut.college.bean.RelatedCourseBean;
import com.dralano.nut.college.databinding.FragmentSingleCourseDetailsLayoutBinding;
import com.ruffian.library.widget.RTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.glide.ImageLoader;
import app.core.common.util.ListUtil;
import app.college.tag.TagAdapter;
import app.navigation.PageNavigator;

public class SingleCourseDetailsFragment extends BaseLazyFragment<FragmentSingleCourseDetailsLayoutBinding, LoadView, ViewPresenter<LoadView>> {
    /**
     * Holds the last name set by bindCourseDetails or updateCourseName, even when no view exists
     * yet to show it.
     */
    public String courseName;
    public int textColorGray;
    /**
     * Resolved in initView and applied to every text and border on the related-course card.
     */
    public int accentColor;
    public int highlightColor;
    /**
     * Created once in initView and reused by each bind, then destroyed and cleared in onDestroy.
     */
    public NestedX5WebView webView;
    public int pageIndex;
    public final String sampleHtml =
            "<style> p.no-space {display:inline-block; margin: 0; padding: 0;background-color: rgb(255, 255, 0);}   li.line {text-indent:2em;line-height:1.5; color:#00a870; font-size:18px;background-color: rgb(0, 255, 255);} </style>    <h1>h1</h1><p>正文</p><p><u>下划线</u></p><p style=\"line-height: 2;background-color: rgb(255, 0, 0);\"><u><strong>粗体</strong></u></p><h3 style=\"background-color: rgb(255, 0, 255);\">无需标题</h3><ul style=\"background-color:#00a870 \"><li style=\"text-indent:50px;line-height: 40px;background-color: rgb(0, 255, 0);\">无需列表</li><li style=\"text-indent:10px;line-height: 2;background-color: rgb(255, 0, 0);\">无效</li></ul><h2 style=\"background-color:#00a870 \"><strong>有序标题</strong></h2><ol style=\"background-color:#08ea5f \"><li class=\"line\">有序列表</li><li class=\"line\">有序</li></ol><p class=\"no-space\" >阿斯顿法师打发斯蒂芬是打发打发斯蒂芬阿斯顿法师打发斯蒂芬是打发打发斯蒂芬阿斯顿法师打发斯蒂芬是打发打发斯蒂芬阿斯顿法师打发斯蒂芬是打发打发斯蒂芬阿斯顿法师打发斯蒂芬是打发打发斯蒂芬</p>";

    public static SingleCourseDetailsFragment newInstance() {
        return new SingleCourseDetailsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_course_details_layout;
    }

    /**
     * Each section is shown only when its data is non-empty and hidden otherwise, so calling this
     * again with different data switches sections on and off rather than leaving stale ones
     * visible. Needs initView to have run, since the outline section uses webView directly.
     */
    public void bindCourseDetails(CourseDetailsBean courseDetailsBean, boolean isCompositeCourse) {
        courseName = courseDetailsBean.getName();
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.titleTv.setText(courseDetailsBean.getName());
        if (ListUtil.isEmpty(courseDetailsBean.getDesc()))
            binding.courseDesc.setVisibility(View.GONE);
        else {
            binding.courseDesc.setVisibility(View.VISIBLE);
            binding.courseDesc.setText(courseDetailsBean.getDesc());
        }
        binding.learnedTv.setVisibility(View.VISIBLE);
        // If the count is a number, MessageFormat applies locale grouping, so 12345 learners would
        // show as "12,345人已学过".
        binding.learnedTv.setText(MessageFormat.format("{0}人已学过", courseDetailsBean.getTotal_paycnt()));
        // throttleFirst drops any further clicks within one second of the first, so a double tap
        // opens the instructor page once; the subscription is handed to addDisposable.
        addDisposable(RxView.clicks(binding.teacherCl).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> PageNavigator.openInstructor(context, courseDetailsBean.getInstructor_id())));
        InstructorInfoBean instructorInfoBean = courseDetailsBean.getInstructor_Info();
        if (instructorInfoBean == null)
            binding.teacherCl.setVisibility(View.GONE);
        else {
            binding.teacherCl.setVisibility(View.VISIBLE);
            // A missing instructor title becomes an empty string.
            binding.courseTeacherFlag.setText(ListUtil.isEmpty(courseDetailsBean.getInstructor_title()) ? "" : courseDetailsBean.getInstructor_title());
            ImageLoader.loadImage(instructorInfoBean.getImage_url(), binding.teacherImg);
            binding.teacherName.setText(instructorInfoBean.getName());
            if (ListUtil.isEmpty(instructorInfoBean.getOccupation())) {
                binding.teacherPosition.setVisibility(View.GONE);
            } else {
                binding.teacherPosition.setVisibility(View.VISIBLE);
                binding.teacherPosition.setLineCount(1);
                // Full-width commas are turned into ASCII ones so both kinds separate tags, e.g.
                // "讲师，作者" becomes "讲师,作者" and splits into ["讲师", "作者"].
                String tempString = instructorInfoBean.getOccupation().replace("，", ",");
                List<String> tempStringList = new ArrayList<>(Arrays.asList(tempString.split(",")));
                // Only the first tag is shown, matching the single-line limit set above. split
                // returns an empty array when the string holds only separators, so the end index
                // is capped at the list size.
                TagAdapter tagAdapter = new TagAdapter(context, tempStringList.subList(0, Math.min(1, tempStringList.size())), TagAdapter.STYLE_PLAIN_GREY);
                binding.teacherPosition.setAdapter(tagAdapter);
            }
            binding.teacherDesc.setText(instructorInfoBean.getInfo());
        }
        if (ListUtil.isEmpty(courseDetailsBean.getCourse_outline())) {
            binding.outlineGroup.setVisibility(View.GONE);
        } else {
            // The shared web view can have only one parent, so the container is emptied before the
            // same view is added again on a later bind; adding a view that already has a parent
            // throws.
            binding.outlineContent.removeAllViews();
            binding.outlineGroup.setVisibility(View.VISIBLE);
            binding.outline.setText(ListUtil.isEmpty(courseDetailsBean.getCourse_outline_title()) ? "" : courseDetailsBean.getCourse_outline_title());
            ViewGroup.LayoutParams sharedLlp =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(sharedLlp);
            binding.outlineContent.addView(webView);
            // The outline is loaded as inline HTML wrapped by wrapHtmlBody, with about:blank as
            // base URL and no history URL.
            webView.loadDataWithBaseURL("about:blank", wrapHtmlBody(courseDetailsBean.getCourse_outline()), "text/html;charset=utf-8", "utf-8", null);
            // Returning true consumes long presses, so the web view's own long-press handling does
            // not run.
            webView.setOnLongClickListener(v -> true);
            // Turned off so the web view does not join nested scrolling with the enclosing scroll
            // view.
            webView.setNestedScrollingEnabled(false);
        }
        // The related-course card is filled only for composite courses, and only from the first
        // entry of the related list; in every other case its three views are hidden.
        if (isCompositeCourse) {
            AppCompatImageView rvBg = (ImageFilterView) binding.relevantCourse.findViewById(R.id.item_rv_course_vp_bg);
            RTextView rvAreaLabel = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_area_label);
            ImageView rvNewLabel = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_new_label);
            ImageView rvHotLabel = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_hot_label);
            TextView rvTitle = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_title);
            TextView rvLearnedCnt = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_course_learned);
            TextView rvPrice = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_price);
            TextView rvOriginPrice = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_origin_price);
            ImageView rvInstructorPhoto = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_instructor_photo);
            TextView rvInstructorName = binding.relevantCourse.findViewById(R.id.item_rv_course_vp_instructor_name);

            List<RelatedCourseBean> tempList = courseDetailsBean.getRelated_course();
            if (ListUtil.isEmpty(tempList)) {
                binding.relevantCourseBg.setVisibility(View.GONE);
                binding.relevantCourseTitle.setVisibility(View.GONE);
                binding.relevantCourse.setVisibility(View.GONE);
            } else {
                RelatedCourseBean item = tempList.get(0);
                binding.relevantCourseBg.setVisibility(View.VISIBLE);
                binding.relevantCourseTitle.setVisibility(View.VISIBLE);
                binding.relevantCourse.setVisibility(View.VISIBLE);
                binding.relevantCourseTitle.setText(ListUtil.isEmpty(courseDetailsBean.getCorrelation_title()) ? "" : courseDetailsBean.getCorrelation_title());
                rvBg.setBackgroundResource(R.drawable.item_course_blue_bg);
                rvAreaLabel.setTextColor(accentColor);
                rvAreaLabel.getHelper().setBorderColorNormal(accentColor);
                // Joins tag name and course type name followed by 课, e.g. tag "A" and type "B"
                // give "AB课".
                rvAreaLabel.setText(MessageFormat.format("{0}{1}课", item.getTag_name(), item.getSquirrel_course_type_name()));
                rvNewLabel.setVisibility(View.GONE);
                // Only an is_hot value of exactly 1 shows the hot label; any other value hides it.
                rvHotLabel.setVisibility(item.getIs_hot() == 1 ? View.VISIBLE : View.GONE);

                rvTitle.setTextColor(accentColor);
                rvTitle.setText(item.getName());

                rvLearnedCnt.setTextColor(accentColor);
                rvLearnedCnt.setText(MessageFormat.format("{0}人学过", item.getPay_cnt()));

                rvPrice.setTextColor(accentColor);
                DecimalFormat df = new DecimalFormat(
                        "0.00");// 格式化小数
                // FLOOR truncates rather than rounds for positive prices, so 12.349 shows as
                // "12.34", not "12.35".
                df.setRoundingMode(RoundingMode.FLOOR);
                rvPrice.setText(MessageFormat.format("差价：¥{0}", df.format(item.getDiscount_sourse_price_detail().getCal_price())));

                rvOriginPrice.setTextColor(accentColor);
                rvOriginPrice.setText(item.getOrigin_price());

                rvInstructorName.setTextColor(accentColor);
                rvInstructorName.setText(ListUtil.isEmpty(item.getInstructor_list()) ? "" : item.getInstructor_list().get(0).getName());

                // setFlags replaces all existing paint flags with strike-through alone, which
                // clears anti-aliasing, so the next line turns it back on.
                rvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                rvOriginPrice.getPaint().setAntiAlias(true);
                // With no instructors an empty string is passed to the image loader, and the name
                // above is likewise left empty.
                ImageLoader.loadImage(ListUtil.isEmpty(item.getInstructor_list()) ? "" : item.getInstructor_list().get(0).getPhoto_v2(), rvInstructorPhoto);

                // Opens the related course by its id and course type; the remaining arguments are
                // fixed.
                binding.relevantCourse.setOnClickListener(v -> PageNavigator.openCourse(context, item.getId(), item.getSquirrel_course_type(), false, 0, false));
            }
        } else {
            binding.relevantCourseBg.setVisibility(View.GONE);
            binding.relevantCourseTitle.setVisibility(View.GONE);
            binding.relevantCourse.setVisibility(View.GONE);
        }
        if (ListUtil.isEmpty(courseDetailsBean.getPurchase_summary()))
            binding.purchaseNoticeGroup.setVisibility(View.GONE);
        else {
            binding.purchaseNoticeGroup.setVisibility(View.VISIBLE);
            binding.purchaseNoticeFlag.setText(ListUtil.isEmpty(courseDetailsBean.getPurchase_title()) ? "" : courseDetailsBean.getPurchase_title());
            // The summary is rendered as HTML in gray at size 14.0F.
            binding.purchaseNotice.setHtmlText(courseDetailsBean.getPurchase_summary(),
                    false, textColorGray, 14.0F);
        }
        // Bound on every call, whether or not the purchase notice group is visible.
        addDisposable(RxView.clicks(binding.purchaseNoticeDetails).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> PageNavigator.openPage(context, "purchage")));

        if (ListUtil.isEmpty(courseDetailsBean.getCopyright()))
            binding.copyrightNoticeGroup.setVisibility(View.GONE);
        else {
            binding.copyrightNoticeGroup.setVisibility(View.VISIBLE);
            binding.copyrightNoticeFlag.setText(ListUtil.isEmpty(courseDetailsBean.getCopyright_title()) ? "" : courseDetailsBean.getCopyright_title());
            binding.copyrightNotice.setHtmlText(courseDetailsBean.getCopyright(),
                    false, textColorGray, 14.0F);
        }
    }

    /**
     * Puts the fragment inside a body with no margin or padding, 14px gray text and a viewport
     * that fits device width and blocks zooming. A null fragment is concatenated as the text
     * "null".
     */
    public String wrapHtmlBody(String fragment) {
        String bodyOpening = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> </head><body style='margin:0; padding:0; font-size: 14px; color: #666666;'>";
        String bodyClosing = "</body>\n";

        return bodyOpening + fragment + "\n" + bodyClosing;
    }

    /**
     * Stores the name even when binding is null; when the view exists, an empty name hides the
     * title bar, and description and learner count are always hidden.
     */
    public void updateCourseName(String courseName) {
        this.courseName = courseName;
        if (binding != null) {
            if (ListUtil.isEmpty(courseName)) {
                binding.titleLayout.setVisibility(View.GONE);
            } else {
                binding.titleLayout.setVisibility(View.VISIBLE);
                binding.titleTv.setText(courseName);
            }
            binding.courseDesc.setVisibility(View.GONE);
            binding.learnedTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Colours are resolved here because they need the context, and bindCourseDetails reads
        // them afterwards.
        textColorGray = ContextCompat.getColor(context, R.color.color_FF666666);
        accentColor = ContextCompat.getColor(context, R.color.color_41539B);
        webView = new NestedX5WebView(context);
        // Runs setupListeners, which has an empty body.
        setupListeners();
    }

    /**
     * Returns true when the scroll offset equals its maximum, or when the bottom of the visible
     * area reaches the bottom of the last child. Example: height 1000 with no padding and a first
     * child 3000 tall gives a maximum of 2000; at scrollY 2000 the result is true, while at 1500
     * the visible bottom is 2500, below a child bottom of 3000, so it is false.
     */
    public boolean isAtBottom() {
        // 可视区高度
        int targetHeight = binding.scrollView.getHeight() - binding.scrollView.getPaddingTop() - binding.scrollView.getPaddingBottom();
        // 最后一个子view
        View child = binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1);
        int scrollHeight = binding.scrollView.getChildAt(0).getHeight() - binding.scrollView.getHeight();
        int currY = binding.scrollView.getScrollY();
        int bottomMargin = child.getBottom();
        int currBottom = currY + targetHeight;
        if (currY == scrollHeight) {
            return true;
        } else {
            return currBottom >= bottomMargin;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is destroyed after the superclass has run and the field is cleared, so
            // any bind after this point fails on the null webView.
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and needs the binding to exist.
     */
    public void setSectionVisibility(int sectionVisibility) {
        binding.placeholderView.setVisibility(sectionVisibility);
    }

    private void setupListeners() {
    }
}
