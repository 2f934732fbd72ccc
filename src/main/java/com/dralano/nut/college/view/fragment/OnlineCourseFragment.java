/*
 * Shows one instructor's course list in a pull-to-refresh list. Each refresh asks the presenter,
 * through sendCode, for the courses of the instructor id taken from the fragment arguments. The
 * presenter answers through onSendCodeSuccess or onSendCodeFail. A successful answer replaces the
 * rows; an empty one shows an empty view whose retry button starts another refresh. Tapping a row
 * logs a page-view event with the time since the last onResume, then opens that course's details.
 * Create instances with newInstance so the id argument is present.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseVpAdapter;
import com.dralano.nut.college.databinding.FragmentCourseVpLayoutBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.contract.PhoneBindContract;
import app.college.presenter.PhoneBindPresenter;
import app.navigation.PageNavigator;
import app.stats.UmengStats;
import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 线下课 列表 fragment
 */
public class OnlineCourseFragment extends BaseLazyFragment<FragmentCourseVpLayoutBinding, PhoneBindContract.View, PhoneBindPresenter>
    implements PhoneBindContract.View {

  public static final String INSTRUCTOR_ID_KEY = "instructor_id";
  /**
   * Read from the arguments in initView; stays 0 when the key is absent.
   */
  public int instructorId;
  public CourseVpAdapter adapter;
  /**
   * Set in onResume and read on item click to measure how long the page has been visible: a tap
   * 90000 ms after resume reports DateUtils' formatting of 90000 ms.
   */
  public long resumeTime;

  @Override public int getLayoutId() {
    return R.layout.fragment_course_vp_layout;
  }

  @Override public void initView() {
    // Without arguments no automatic refresh starts, so the list stays blank until the user pulls
    // down.
    if (getArguments() != null) {
      instructorId = getArguments().getInt(INSTRUCTOR_ID_KEY, 0);
      binding.refreshLayout.autoRefresh();
    }
    binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
      loadOnlineCourses();
    });
    adapter = new CourseVpAdapter();
    binding.courseList.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes the adapter's own data, so it matches the list last passed to
        // setList.
        DataListBean item = (DataListBean) adapter.getData().get(position);
        // Course type 2 is labelled "专题课" and any other value "体系课". The label and course id form
        // the event name, and the instructor id forms the source page.
        UmengStats.trackPageView((item.getSquirrel_course_type() == 2 ? "专题课" : "体系课") + "_{" + item.getId() + "}",
          "讲师详情_{" + instructorId + "}",
          DateUtils.formatDuration(System.currentTimeMillis() - resumeTime));
        PageNavigator.openCourseDetails(context,
          item.getId(), item.getSquirrel_course_type(), false, 0, false);
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    adapter = null;
  }

  @Override public void onResume() {
    super.onResume();
    resumeTime = System.currentTimeMillis();
  }

  @Override public void onSendCodeFail(int code, String msg) {
    showError(code, msg);
    binding.refreshLayout.finishRefresh();
  }

  @Override public void onSendCodeSuccess(DataBean dataBean) {
    LogUtils.d(tag, "线下课列表的数据success");
    binding.refreshLayout.finishRefresh();
    // The refresh is finished before this check, so a null response still stops the spinner while
    // the rows already shown stay as they were.
    if (dataBean == null) return;
    List<DataListBean> data = dataBean.getDatas();
    if (ListUtil.isEmpty(data) || data.size() == 0) {
      // Rows are cleared first because the adapter shows its empty view only when it holds no
      // data.
      adapter.setList(null);
      adapter.setEmptyView(R.layout.layout_no_data_view);
      // The retry listener is bound again on each empty result, to whichever empty layout the
      // adapter holds at that moment.
      adapter.getEmptyLayout().findViewById(R.id.click_refresh).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          binding.refreshLayout.autoRefresh();
        }
      });
    } else {
      // Removes the empty view left by an earlier empty result before the rows are filled.
      if (adapter.hasEmptyView()) {
        adapter.removeEmptyView();
      }
      // setList replaces the shown rows with the loaded page on each refresh.
      adapter.setList(dataBean.getDatas());
    }
  }

  /**
   * Required by the contract; this page does nothing on it.
   */
  @Override public void onBindPhoneSuccess(DataBean dataBean) {
  }

  public static OnlineCourseFragment newInstance(int instructorId) {
    Bundle bundle = new Bundle();
    OnlineCourseFragment fragment = new OnlineCourseFragment();
    bundle.putInt(INSTRUCTOR_ID_KEY, instructorId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public PhoneBindPresenter createPresenter() {
    return new PhoneBindPresenter();
  }

  private void loadOnlineCourses() {
    Map<String, String> params = new HashMap<>(1);
    // The only parameter sent on each refresh, which is why the map is sized for one entry.
    params.put("instructor_id", String.valueOf(instructorId));
    presenter.sendCode(params);
  }
}
