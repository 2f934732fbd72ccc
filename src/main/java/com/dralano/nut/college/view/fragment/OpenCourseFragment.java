/*
 * Lists one instructor's open courses in a pull-to-refresh list, through the home-page presenter
 * contract. Only showOpenCourses and onLoadError do work here; the other callbacks are empty.
 * initView reads the instructor id from the arguments, starts a refresh and wires each pull to
 * loadOpenCourses, whose result arrives in showOpenCourses. That callback either replaces the rows
 * or shows an empty view with a retry button. A row tap logs a page-view with the time since
 * onResume and opens the range page for the course's channel id and status. Create it with
 * newInstance so the id is set.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.OpenCourseListAdapter;
import com.dralano.nut.college.bean.BeginsCourseBean;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.HomeListBean;
import com.dralano.nut.college.bean.HomeOfflineCourseListBean;
import com.dralano.nut.college.bean.HomeOpenCourseListBean;
import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.databinding.FragmentCourseVpLayoutBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.contract.HomeContract;
import app.college.presenter.HomePresenter;
import app.navigation.PageNavigator;
import app.stats.UmengStats;
import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 公开课 讲师主页
 */
public class OpenCourseFragment extends BaseLazyFragment<FragmentCourseVpLayoutBinding, HomeContract.View, HomePresenter>
    implements HomeContract.View {

  public static final String INSTRUCTOR_ID_KEY = "instructor_id";
  public int instructorId;
  public OpenCourseListAdapter adapter;
  public long resumeTime;

  @Override public int getLayoutId() {
    return R.layout.fragment_course_vp_layout;
  }

  @Override public void initView() {
    if (getArguments() != null) {
      instructorId = getArguments().getInt(INSTRUCTOR_ID_KEY, 0);
      binding.refreshLayout.autoRefresh();
    }
    binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
      loadOpenCourses();
    });
    adapter = new OpenCourseListAdapter();
    binding.courseList.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads from the fragment's typed adapter field rather than the listener's wildcard
        // parameter, so no cast is needed; both refer to the adapter the listener was set on.
        HomeOpenCourseListBean.DataBean item = OpenCourseFragment.this.adapter.getData().get(position);
        // The event name is the fixed "公开课" label plus the course id, and the source page is the
        // instructor id; the duration is measured from the last onResume.
        UmengStats.trackPageView("公开课_{" + item.getId() + "}",
          "讲师详情_{" + instructorId + "}",
          DateUtils.formatDuration(System.currentTimeMillis() - resumeTime));
        PageNavigator.openAvailableRange(context, item.getChannelid(), item.getStatus());
      }
    });
  }

  @Override public HomePresenter createPresenter() {
    return new HomePresenter();
  }

  /**
   * Stops the refresh spinner before showing the error, so the user can retry by pulling again.
   */
  @Override public void onLoadError(int code, String msg) {
    binding.refreshLayout.finishRefresh();
    showError(code, msg);
  }

  /**
   * Releases the adapter reference along with the fragment.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    adapter = null;
  }

  @Override public void onResume() {
    super.onResume();
    resumeTime = System.currentTimeMillis();
  }

  /**
   * This and the other empty callbacks below belong to the shared contract and have no effect on
   * this page.
   */
  @Override public void showAreas(List<DataListBean> data) {
  }

  @Override public void showBanners(List<HomeListBean> data) {
  }

  @Override public void showOpenCourses(HomeOpenCourseListBean data) {
    LogUtils.d(tag, "公开课列表的数据success");
    binding.refreshLayout.finishRefresh();
    // A null result only ends the refresh; the rows already shown stay.
    if (data == null) return;
    List<HomeOpenCourseListBean.DataBean> dataBeans = data.getData();
    // Both a null and a zero-length list lead to the empty view. Rows are cleared first so that
    // view can appear.
    if (ListUtil.isEmpty(dataBeans) || dataBeans.size() == 0) {
      adapter.setList(null);
      adapter.setEmptyView(R.layout.layout_no_data_view);
      // Retry goes through autoRefresh, which fires the refresh listener set in initView and so
      // calls loadOpenCourses again.
      adapter.getEmptyLayout().findViewById(R.id.click_refresh).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          binding.refreshLayout.autoRefresh();
        }
      });
    } else {
      // Removes the empty view left by an earlier empty result, so it is not shown together with
      // the new rows.
      if (adapter.hasEmptyView()) {
        adapter.removeEmptyView();
      }
      // Replaces the rows, so repeated refreshes show only the latest result.
      adapter.setList(data.getData());
    }
  }

  @Override public void showOfflineCourses(HomeOfflineCourseListBean data) {
  }

  @Override public void showRecommendCourses(HomeRecommendCourseListBean data) {
  }

  @Override public void showBeginsCourses(List<BeginsCourseBean> data) {
  }

  @Override public void showSubscribeText(CommonAgreementTextBean data) {
  }

  @Override public void showTip(boolean flag, String type) {
  }

  @Override public void onOpenError(int code, String msg) {
  }

  @Override public void onOfflineError(int code, String msg) {
  }

  @Override public void onSubscribeError(int code, String msg) {
  }

  /**
   * Stores the id under INSTRUCTOR_ID_KEY, which initView reads back; an instance built any other
   * way loads nothing on start.
   */
  public static OpenCourseFragment newInstance(int instructorId) {
    Bundle bundle = new Bundle();
    OpenCourseFragment fragment = new OpenCourseFragment();
    bundle.putInt(INSTRUCTOR_ID_KEY, instructorId);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadOpenCourses() {
    // Sized for the three fixed entries. type and page_size are always sent as "0", and the
    // instructor id is sent as text.
    Map<String, String> params = new HashMap<>(3);
    params.put("type", "0");
    params.put("instructor_id", String.valueOf(instructorId));
    params.put("page_size", "0");
    presenter.loadOpenCourses(params);
  }
}
