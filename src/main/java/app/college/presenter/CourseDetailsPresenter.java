/*
 * Loads course detail data: theme and package details and their course lists through CourseApi,
 * coupon availability through CouponApi, and a new-status clear. Each result or error reaches the
 * view only while one is attached. Failures of the two list loads go to onCourseError and
 * onPackageError, and the other failures go to onFail. Two helpers reshape lists for display. One
 * splits lessons into an owned block and an unpaid block, each led by a header row. The other
 * flattens chapters into one list with a header row before each named chapter.
 */
package app.college.presenter;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.ChapterCourseListBean;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.CourseListDataBean;
import com.dralano.nut.college.bean.HasCouponBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.bean.CourseApi;
import app.college.bean.CouponApi;
import app.college.contract.CourseDetailsContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.core.common.util.ListUtil;

public class CourseDetailsPresenter extends ViewPresenter<CourseDetailsContract.CourseView>
        implements CourseDetailsContract.CoursePresenter {
    public final CourseApi courseModel = new CourseApi();
    public final CouponApi couponModel = new CouponApi();

    /**
     * Builds a two-entry map with page_id as a decimal string and page_type as given, and passes
     * tag straight to hasCoupon.
     */
    public void checkCoupon(String tag, int pageId, String type) {
        Map<String,String> params = new HashMap<>(2);
        params.put("page_id", String.valueOf(pageId));
        params.put("page_type", type);
        couponModel.hasCoupon(tag, params, new HttpCallback<HasCouponBean>() {
            @Override
            public void onSuccess(HasCouponBean bean) {
                if (getView() != null) {
                    getView().showCoupon(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadThemeCourseList(Map<String,String> params) {
        // A failure here goes to onCourseError, not onFail.
        courseModel.themeCourseList(params, new HttpCallback<CourseListDataBean>() {
            @Override
            public void onSuccess(CourseListDataBean data) {
                if (getView() != null) {
                    getView().showThemeCourseList(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onCourseError(code, msg);
                }
            }
        });
    }

    @Override
    public void loadPackageDetails(Map<String,String> params) {
        courseModel.coursePackageInfo(params, new HttpCallback<CourseDetailsBean>() {
            @Override
            public void onSuccess(CourseDetailsBean data) {
                if (getView() != null) {
                    getView().showSystemDetails(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }
        });
    }

    /**
     * Sends the new-status update and passes the returned DataBean on to onNewStatusCleared.
     */
    @Override
    public void clearNewStatus(Map<String,String> params) {
        courseModel.updateNewStatus(params, new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean data) {
                if (getView() != null) {
                    getView().onNewStatusCleared(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadPackageCourseList(Map<String,String> params) {
        // A failure here goes to onPackageError, not onFail.
        courseModel.packageCourseList(params, new HttpCallback<CourseListDataBean>() {
            @Override
            public void onSuccess(CourseListDataBean data) {
                if (getView() != null) {
                    getView().showSystemCourseList(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onPackageError(code, msg);
                }
            }
        });
    }

    @Override
    public void loadThemeDetails(Map<String, String> params) {
        courseModel.courseThemeInfo(params, new HttpCallback<CourseDetailsBean>() {
            @Override
            public void onSuccess(CourseDetailsBean data) {
                if (getView() != null) {
                    getView().showThemeDetails(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }
        });
    }

    /**
     * Builds a new list and only reads the input. Items with has_pay == 0 go under the header with
     * chapter id 2, and every other value goes under the header with chapter id 1, each group
     * keeping input order. Both headers are always present, so an empty input gives just the two
     * header rows. For example, A(has_pay 1), B(0) and C(1) give [header 1, A, C, header 2, B].
     */
    public List<CourseListBean> sortByPurchase(final List<CourseListBean> list) {
        List<CourseListBean> temp = new ArrayList<>();

        //先已购后未购
        List<CourseListBean> chapterBuy = new ArrayList<>();
        // A header row with only a chapter id and a name set, placed first in the result.
        CourseListBean chapterBean = new CourseListBean();
        chapterBean.setChapterId(1);
        chapterBean.setChapter_name("已拥有章节");
        chapterBuy.add(chapterBean);

        List<CourseListBean> chapterNoBuy = new ArrayList<>();
        CourseListBean courseListBean = new CourseListBean();
        courseListBean.setChapterId(2);
        courseListBean.setChapter_name("待支付章节");
        chapterNoBuy.add(courseListBean);

        // list must be non-null, since size() is called on it directly.
        for (int i = 0; i < list.size(); i++) {
            CourseListBean bean = list.get(i);
            if (bean.getHas_pay() == 0) {
                chapterNoBuy.add(bean);
            } else {
                chapterBuy.add(bean);
            }
        }
        temp.addAll(chapterBuy);
        temp.addAll(chapterNoBuy);
        return temp;
    }

    /**
     * A null input gives an empty list, and null chapters are skipped. Each chapter adds a header
     * row with its id, number and name only when its name is non-empty, then all of its courses.
     * For example, chapter X named "A" with 2 courses and chapter Y with an empty name and 1
     * course give [header A, c1, c2, c3].
     */
    public List<CourseListBean> flattenChapters(List<ChapterCourseListBean> chapterCourseListBeans) {
        List<CourseListBean> temp = new ArrayList<>();
        if (chapterCourseListBeans == null) return temp;
        for (int i = 0; i < chapterCourseListBeans.size(); i++) {
            ChapterCourseListBean item = chapterCourseListBeans.get(i);
            if (item == null) continue;
            if (!ListUtil.isEmpty(item.getChapter_name())) {
                CourseListBean courseListBean = new CourseListBean();
                courseListBean.setChapterId(item.getId());
                courseListBean.setChapter_no(item.getChapter_no());
                courseListBean.setChapter_name(item.getChapter_name());
                temp.add(courseListBean);
            }
            // getCourse_list() must be non-null, because addAll throws on null. A chapter without
            // a name still adds its courses, just with no header before them.
            temp.addAll(item.getCourse_list());
        }
        return temp;
    }
}
