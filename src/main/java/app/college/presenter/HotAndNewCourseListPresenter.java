/*
 * Loads course lists for a course view through a CourseListRequest and reshapes the results before
 * handing them over. Each request method passes its own callback. If the view is still attached,
 * the callback hides the progress indicator and then either shows the data or forwards the error
 * code and message. groupCourses regroups open and offline course responses in place into an upper
 * and a lower section, each with a title item from createSectionHeader. convertWeekCourses
 * flattens the weekly list from refresh into the same bean shape. Type numbers 3, 4 or 5 are
 * stamped on every item, headers included.
 */
package app.college.presenter;

import androidx.annotation.Nullable;

import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.bean.OpenAndOfflineCourseBean;
import com.dralano.nut.college.bean.ThisWeekCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.bean.CourseListRequest;
import app.college.contract.CourseContract;
import app.core.http.callback.HttpCallback;
import app.core.common.util.ListUtil;
import app.mvp.ViewPresenter;

public class HotAndNewCourseListPresenter extends ViewPresenter<CourseContract.CourseView> implements CourseContract.CoursePresenter {
    /**
     * Created once with the presenter and used by all four request methods; each call builds its
     * own anonymous callback rather than sharing one.
     */
    public final CourseListRequest model = new CourseListRequest();

    @Override
    public void refresh() {
        // Weekly courses arrive as per-week groups and are flattened before display. They go to
        // showOpenCourses, the same view method used by requestOpenCourses, so the view receives
        // one bean shape from both.
        model.fetchThisWeekCourses(new HttpCallback<List<ThisWeekCourseBean>>() {
            @Override
            public void onSuccess(List<ThisWeekCourseBean> json) {
                // The view can be gone by the time the response arrives, so every callback in this
                // class checks getView first and drops the result when it is null.
                if (null != getView()) {
                    // Progress is dismissed before the data or error is delivered, on the success
                    // and failure paths alike.
                    getView().dismissProgress();
                    getView().showOpenCourses(convertWeekCourses(json));
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void requestRecommendCourses(int type,@Nullable HashMap<String, String> params) {
        // The list type is passed through unchanged; params may be null.
        model.fetchRecommendCourses(type, params, new HttpCallback<HomeRecommendCourseListBean>() {
            @Override
            public void onSuccess(HomeRecommendCourseListBean json) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().showRecommendCourses(json);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void requestOpenCourses(@Nullable Map<String, String> params) {
        model.fetchOpenCourses(params, new HttpCallback<OpenAndOfflineCourseBean>() {
            @Override
            public void onSuccess(OpenAndOfflineCourseBean json) {
                if (null != getView()) {
                    getView().dismissProgress();
                    // Open courses are grouped with type 3: items with status 4 go to the lower
                    // section, all others to the upper one.
                    getView().showOpenCourses(groupCourses(json, 3));
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void requestCourseList(@Nullable HashMap<String, String> params) {
        model.fetchOfflineCourses(params, new HttpCallback<OpenAndOfflineCourseBean>() {
            @Override
            public void onSuccess(OpenAndOfflineCourseBean json) {
                if (null != getView()) {
                    getView().dismissProgress();
                    // Offline courses use type 4, where status 2 marks the lower section, and are
                    // shown through showOfflineCourses rather than showOpenCourses.
                    getView().showOfflineCourses(groupCourses(json, 4));
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    // Splits the courses into a current and a finished section, each headed by a title item
    private OpenAndOfflineCourseBean groupCourses (OpenAndOfflineCourseBean courseBean, int type) {
        // A null response is returned as null, and a response whose data list is null is returned
        // untouched.
        if (null != courseBean) {
            List<OpenAndOfflineCourseBean.DataBean> topList = new ArrayList<>();
            List<OpenAndOfflineCourseBean.DataBean> bottomList = new ArrayList<>();
            List<OpenAndOfflineCourseBean.DataBean> data = courseBean.getData();
            if (null != data) {
                for (int i = 0; i < data.size(); i++) {
                    OpenAndOfflineCourseBean.DataBean bean = data.get(i);
                    // Every course is stamped with the list type, whatever its status.
                    bean.setType(type);
                    boolean isPast;
                    if (type == 3) {
                        isPast = bean.getStatus() == 4;
                    } else {
                        // For a type other than 3 or 4 nothing counts as past, so every item stays
                        // in the upper list and no headers are added below.
                        isPast = type == 4 && bean.getStatus() == 2;
                    }
                    if (isPast) {
                        bottomList.add(bean);
                    } else {
                        topList.add(bean);
                    }
                }
                // A header is inserted only for a section that has at least one course, so an
                // empty section produces no title item.
                if (type == 3) {
                    if (topList.size() > 0) {
                        // The status passed to createSectionHeader only selects the header's
                        // title; for type 3, 2 gives the first title and 4 the second.
                        topList.add(0, createSectionHeader(2, type));
                    }
                    if (bottomList.size() > 0) {
                        bottomList.add(0, createSectionHeader(4, type));
                    }
                } else if (type == 4) {
                    if (topList.size() > 0) {
                        // For type 4, 1 selects the first title and 2 the second.
                        topList.add(0, createSectionHeader(1, type));
                    }
                    if (bottomList.size() > 0) {
                        bottomList.add(0, createSectionHeader(2, type));
                    }
                }
                // The bean's own list is rebuilt in place, so the caller gets the same object back
                // with reordered contents. Example for type 4 with statuses [2, 1, 2]: upper
                // [course1], lower [course0, course2], giving [header, course1, header, course0,
                // course2]; order within each section is kept.
                data.clear();
                data.addAll(topList);
                data.addAll(bottomList);
            }
        }
        return courseBean;
    }

    /**
     * Builds a title-only item for groupCourses; its status argument is not stored on the header.
     * For a type other than 3 or 4 the header keeps the defaults of a new DataBean, with no type
     * or title set.
     */
    private OpenAndOfflineCourseBean.DataBean createSectionHeader(int status, int type) {
        OpenAndOfflineCourseBean.DataBean header = new OpenAndOfflineCourseBean.DataBean();
        if (type == 3) {
            header.setType(3);
            // Any status below 4 gets the first title, so 2 from groupCourses does, and so would 1
            // or 3.
            if (status < 4) {
                header.setTitleName("进行中");
            } else {
                header.setTitleName("已结束");
            }
        } else if (type == 4) {
            header.setType(4);
            // Every status except 2 gets the first title.
            if (status != 2) {
                header.setTitleName("报名中");
            } else {
                header.setTitleName("往期线下课");
            }
        }
        return header;
    }

    // Flattens the weekly courses into one list, a title item before each week; backgrounds cycle through three positions
    private OpenAndOfflineCourseBean convertWeekCourses(List<ThisWeekCourseBean> courseBeans) {
        // A fresh bean and list are always returned, so when ListUtil.isEmpty reports the input
        // empty the result holds an empty data list, never null.
        OpenAndOfflineCourseBean courseBean = new OpenAndOfflineCourseBean();
        ArrayList<OpenAndOfflineCourseBean.DataBean> data = new ArrayList<>();
        courseBean.setData(data);
        if (!ListUtil.isEmpty(courseBeans)) {
            // Declared outside the week loop, so the background cycle carries on across weeks
            // instead of restarting: two weeks of two courses each get positions 0, 1 and then 2,
            // 0.
            int bgPosition = 0;
            for (int i = 0; i < courseBeans.size(); i++) {
                ThisWeekCourseBean thisWeekCourseBean = courseBeans.get(i);
                OpenAndOfflineCourseBean.DataBean header = new OpenAndOfflineCourseBean.DataBean();
                header.setType(5);
                // Each week's getWeek() and getData() results are dereferenced without checks, so
                // both must be non-null.
                header.setTitleName(thisWeekCourseBean.getWeek().getWeek_str());
                data.add(header);
                List<OpenAndOfflineCourseBean.DataBean> temp = thisWeekCourseBean.getData();
                for (int j = 0; j < temp.size(); j++) {
                    OpenAndOfflineCourseBean.DataBean currentBean = temp.get(j);
                    // The week's own course objects are modified and then added to the result
                    // list, not copied.
                    currentBean.setType(5);
                    currentBean.setBgPosition(bgPosition);
                    // Incrementing before the comparison wraps 3 back to 0, keeping every assigned
                    // position in the range 0 to 2.
                    if (++bgPosition > 2) {
                        bgPosition = 0;
                    }
                }
                data.addAll(temp);
            }
        }
        return courseBean;
    }
}
