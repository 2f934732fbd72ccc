/*
 * Fills a course package detail page from a CourseDetailsBean that the caller hands to
 * bindCourseDetails; the fragment loads nothing itself and uses a plain presenter. initView must
 * run first, because it resolves the grey text colour used by every HTML block and binds the
 * purchase-notice link. bindCourseDetails sets the title, the description and an area-plus-type
 * tag. It then picks one of three instructor layouts by list size, and finally shows or hides five
 * titled HTML sections, each hidden when its body is empty.
 */
package com.dralano.nut.college.view.fragment.coursepackage;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.bean.InstructorListBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseDetailsTeacherAdapter;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.databinding.FragmentCoursePackageDetailsLayoutBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.navigation.PageNavigator;
import app.college.tag.TagAdapter;
import app.glide.ImageLoader;
import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.core.common.util.ListUtil;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 课程包 详情 页面
 */
public class CoursePackageDetailsFragment extends BaseLazyFragment<FragmentCoursePackageDetailsLayoutBinding, LoadView, ViewPresenter<LoadView>> {

  /**
   * 课程包 详情 页面数据 key
   */
  public static final String COURSE_PACKAGE_DETAILS_DATA_KEY = "coursePackageDetailsData";

  public CourseDetailsBean courseDetails;
  /**
   * Resolved once in initView and passed, with size 14, to every setHtmlText call, so all HTML
   * blocks share one colour.
   */
  public int textColor;

  @Override public int getLayoutId() {
    return R.layout.fragment_course_package_details_layout;
  }

  @Override public void initView() {
    textColor = ContextCompat.getColor(context, R.color.color_FF666666);
    bindPurchaseClicks();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * 绑定 购买须知 点击事件
   */
  private void bindPurchaseClicks() {
    // throttleFirst lets the first tap through and drops further taps for one second, so a quick
    // double tap opens the web page only once. The subscription is handed to the base fragment
    // through addDisposable.
    addDisposable(RxView.clicks(binding.purchaseNoticeDetails)
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribe(aVoid -> PageNavigator.openWebPageWithTitle(context, "purchage"))
    );
  }

  /**
   * 绑定界面 数据
   *
   * @param courseDetails 课程详情实体类
   * @param type          详情界面的类型:
   *                      2 = 专题课详情
   *                      3 = 体系课详情
   */
  public void bindCourseDetails(CourseDetailsBean courseDetails, int type) {
    // Expects initView to have run and needs non-null details with a non-null instructor list,
    // since the list's size is read directly below.
    binding.titleLayout.setVisibility(View.VISIBLE);
    binding.titleView.setText(ListUtil.isEmpty(courseDetails.getName()) ? "" : courseDetails.getName());
    binding.descView.setVisibility(ListUtil.isEmpty(courseDetails.getDesc()) ? View.GONE : View.VISIBLE);
    // The HTML is set even when the view is hidden, so the view always holds the latest
    // description.
    binding.descView.setHtmlText(courseDetails.getDesc(), false, textColor, 14);

    // Type 2 gives "专题课", type 3 gives "体系课", and any other value gives no label.
    String label = type == 2 ? "专题课" : type == 3 ? "体系课" : "";
    Object[] labels = new Object[] { ListUtil.isEmpty(courseDetails.getArea()) ? "" : courseDetails.getArea(), label };
    // A missing area is passed as "", since MessageFormat would write a null argument as "null".
    String areaTage = MessageFormat.format("{0}{1}", labels);
    // With area "" and type 3 the tag reads "体系课" and is shown. With area "" and type 5 it is "",
    // so the tag is hidden.
    binding.tagView.setVisibility(ListUtil.isEmpty(areaTage) ? View.GONE : View.VISIBLE);
    binding.tagView.setText(areaTage);
    binding.learnedView.setText(MessageFormat.format("{0}人已学过", courseDetails.getTotal_paycnt()));
    List<InstructorListBean> instructorList = courseDetails.getInstructor_list();
    // With no instructors, the title flag, the single card and the list are all hidden.
    if (instructorList.size() < 1) {
      binding.teacherFlag.setVisibility(View.GONE);
      binding.teacherRecycler.setVisibility(View.GONE);
      binding.teacherGroup.setVisibility(View.GONE);
    } else if (instructorList.size() < 2) {
      // Exactly one instructor shows the single card group with avatar, name, occupation and
      // intro, and hides the list.
      binding.teacherFlag.setVisibility(View.VISIBLE);
      binding.teacherGroup.setVisibility(View.VISIBLE);
      binding.teacherRecycler.setVisibility(View.GONE);
      binding.teacherFlag.setText(ListUtil.isEmpty(courseDetails.getInstructor_title()) ? "" : courseDetails.getInstructor_title());
      // Declared final so the click listeners below can capture it.
      final InstructorListBean instructor = instructorList.get(0);
      ImageLoader.loadDefault(instructor.getImage_url(), binding.teacherImage);
      binding.teacherName.setText(instructor.getName());
      if (ListUtil.isEmpty(instructor.getOccupation())) {
        binding.teacherPosition.setVisibility(View.GONE);
      } else {
        binding.teacherPosition.setVisibility(View.VISIBLE);
        // Full-width commas become ASCII ones before splitting, e.g. "讲师，作家" becomes ["讲师","作家"].
        // Only the first entry is shown on a single line; an occupation of separators only splits
        // into an empty list, so the end index is capped at the list size.
        ArrayList<String> occupationList = new ArrayList<>(Arrays.asList(instructor.getOccupation().replace("，", ",").split(",")));
        // Kept to one line of tags, matching the single entry handed to the adapter.
        binding.teacherPosition.setLineCount(1);
        TagAdapter positionTagAdapter = new TagAdapter(context, occupationList.subList(0, Math.min(1, occupationList.size())),
          TagAdapter.STYLE_PLAIN_GREY);
        binding.teacherPosition.setAdapter(positionTagAdapter);
      }
      binding.teacherDesc.setText(instructor.getInfo());
      // Every view the card group references gets the same listener, so a tap on any part of the
      // card opens this instructor's details.
      for (int referencedId : binding.teacherGroup.getReferencedIds()) {
        binding.getRoot().findViewById(referencedId).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            PageNavigator.openTeacherDetails(context, instructor.getId());
          }
        });
      }
    } else {
      // With two or more instructors, the card group is hidden and the list shows one row per
      // instructor under the title flag.
      binding.teacherFlag.setText(ListUtil.isEmpty(courseDetails.getInstructor_title()) ? "" : courseDetails.getInstructor_title());
      binding.teacherFlag.setVisibility(View.VISIBLE);
      binding.teacherGroup.setVisibility(View.GONE);
      binding.teacherRecycler.setVisibility(View.VISIBLE);
      CourseDetailsTeacherAdapter teacherAdapter = new CourseDetailsTeacherAdapter();
      // The position indexes instructorList, the same list added to the adapter below, so each row
      // opens the matching instructor's page.
      teacherAdapter.setOnItemClickListener((adapter, view, position) ->
        PageNavigator.openTeacherDetails(context, instructorList.get(position).getId())
      );
      binding.teacherRecycler.setAdapter(teacherAdapter);
      // A new adapter is built on each bind, so binding again does not add rows onto the old ones.
      teacherAdapter.addData(instructorList);
    }

    // 课程特色
    if (ListUtil.isEmpty(courseDetails.getFeature_desc())) {
      // This section and the four below follow one rule: hidden when the body is empty; otherwise
      // the title (or "" when missing) is set and the body is rendered as HTML.
      binding.featuresGroup.setVisibility(View.GONE);
    } else {
      binding.featuresGroup.setVisibility(View.VISIBLE);
      binding.featuresFlag.setText(ListUtil.isEmpty(courseDetails.getFeature_title()) ? "" : courseDetails.getFeature_title());
      binding.featuresView.setHtmlText(courseDetails.getFeature_desc(), false, textColor, 14);
    }
    // 课程效果
    if (ListUtil.isEmpty(courseDetails.getEffect_desc())) {
      binding.effectGroup.setVisibility(View.GONE);
    } else {
      binding.effectGroup.setVisibility(View.VISIBLE);
      binding.effectFlag.setText(ListUtil.isEmpty(courseDetails.getEffect_title()) ? "" : courseDetails.getEffect_title());
      binding.effectView.setHtmlText(courseDetails.getEffect_desc(), false, textColor, 14);
    }
    // 适合人群
    if (ListUtil.isEmpty(courseDetails.getTarget_desc())) {
      binding.prelectGroup.setVisibility(View.GONE);
    } else {
      binding.prelectGroup.setVisibility(View.VISIBLE);
      binding.prelectFlag.setText(ListUtil.isEmpty(courseDetails.getTarget_title()) ? "" : courseDetails.getTarget_title());
      binding.prelectView.setHtmlText(courseDetails.getTarget_desc(), false, textColor, 14);
    }
    // 购买须知
    if (ListUtil.isEmpty(courseDetails.getPurchase_summary())) {
      binding.purchaseNoticeGroup.setVisibility(View.GONE);
    } else {
      binding.purchaseNoticeGroup.setVisibility(View.VISIBLE);
      binding.purchaseNoticeFlag.setText(ListUtil.isEmpty(courseDetails.getPurchase_title()) ? "" : courseDetails.getPurchase_title());
      binding.purchaseNoticeView.setHtmlText(courseDetails.getPurchase_summary(), false, textColor, 14);
    }
    // 版权说明
    if (ListUtil.isEmpty(courseDetails.getCopyright())) {
      binding.copyrightNoticeGroup.setVisibility(View.GONE);
    } else {
      binding.copyrightNoticeGroup.setVisibility(View.VISIBLE);
      binding.copyrightNoticeFlag.setText(ListUtil.isEmpty(courseDetails.getCopyright_title()) ? "" : courseDetails.getCopyright_title());
      binding.copyrightNoticeView.setHtmlText(courseDetails.getCopyright(), false, textColor, 14);
    }
  }

  /**
   * Needs no arguments; the data arrives later through bindCourseDetails.
   */
  public static CoursePackageDetailsFragment newInstance() {
    return new CoursePackageDetailsFragment();
  }
}
