/*
 * Drives a single class's detail screen. Through StudyRequest it loads course details, saves a
 * study record and updates the play position, and through CouponApi it checks for coupons, each
 * result going to the view only while one is attached. jumpToPlayer copies a few display fields
 * into a new CourseDetailsBean and passes it with the given statuses to
 * DownloadManager.saveCourse. hasPlayableRecord decides from the download state and the course
 * fields whether a recording can be played.
 */
package app.college.presenter;

import com.dralano.lib_common.bean.InstructorListBean;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.SaveRecordBean;
import com.dralano.nut.college.bean.SquirrelCourseLiveBean;
import com.dralano.nut.college.view.SingleClassDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.college.bean.CouponApi;
import app.college.bean.StudyRequest;
import app.college.contract.CourseRecordContract;
import app.core.http.callback.HttpCallback;
import app.main.feature.core.download.DownloadManager;
import app.mvp.ViewPresenter;
import app.core.common.util.ListUtil;

public class SingleClassPresenter extends ViewPresenter<CourseRecordContract.CourseRecordView>
        implements CourseRecordContract.CourseRecordPresenter {
    public final StudyRequest courseModel = new StudyRequest();
    public final CouponApi couponModel = new CouponApi();

    /**
     * Builds page_id as a decimal string and page_type as given, and passes tag straight to
     * hasCoupon.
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
    public void getCourseDetails(Map<String, String> params) {
        courseModel.getCourseInfo(params, new HttpCallback<CourseDetailsBean>() {
            @Override
            public void onSuccess(CourseDetailsBean bean) {
                if (getView() != null) {
                    getView().onCourseLoaded(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed detail load goes to showError, not onFail.
                if (getView() != null) {
                    getView().showError(code, msg);
                }
            }
        });
    }

    @Override
    public void saveRecord(Map<String, String> params) {
        courseModel.saveRecord(params, new HttpCallback<SaveRecordBean>() {
            @Override
            public void onSuccess(SaveRecordBean bean) {
                if (getView() != null) {
                    getView().onRecordSaved(bean);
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
     * Calls updatePosition and passes its Integer result to onRecordUpdated.
     */
    @Override
    public void queryCount(Map<String, String> params) {
        courseModel.updatePosition(params, new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (getView() != null) {
                    getView().onRecordUpdated(data);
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
     * data supplies only the image, the name and the first instructor's name. detailsBean supplies
     * the id and is passed on whole, so detailsBean must be non-null while data may be null.
     */
    public void jumpToPlayer(SingleClassDetailsActivity act, int courseStatus, int courseType,
                      CourseDetailsBean detailsBean, int plVideoStatus, CourseDetailsBean data) {
        CourseDetailsBean bean = new CourseDetailsBean();
        // When data is null the bean stays empty, with no image, name or instructor list.
        if (data != null) {
            bean.setImage(data.getImage());
            bean.setName(data.getName());
            ArrayList<InstructorListBean> instructors = new ArrayList<>(1);
            InstructorListBean instructor = new InstructorListBean();
            // Only the first instructor is carried over; with none, the entry is left without a name.
            if (data.getInstructor_list() != null && !data.getInstructor_list().isEmpty()) {
                instructor.setName(data.getInstructor_list().get(0).getName());
            }
            instructors.add(instructor);
            bean.setInstructor_list(instructors);
        }

        // detailsBean.getId() dereferences detailsBean, so a null detailsBean throws here.
        DownloadManager.getInstance().saveCourse(bean, courseType, courseStatus, detailsBean,
                detailsBean.getId(), plVideoStatus);
    }

    /**
     * A downloaded course is playable when localPath is non-empty. Otherwise, a null bean or
     * status 0 means not playable. Type 1 needs a non-empty live record_url. Type 3 uses a
     * non-empty polyv_vid and falls back to the live record_url when the vid is empty. Any other
     * type is not playable. For example, type 3 with an empty vid and record_url "x" gives true,
     * while type 2 always gives false.
     */
    public boolean hasPlayableRecord(boolean hasDownloaded, String localPath, CourseDetailsBean bean) {
        if (hasDownloaded) {
            return !ListUtil.isEmpty(localPath);
        } else {
            if (bean == null) {
                return false;
            }
            if (bean.getStatus() == 0) {
                return false;
            }
            if (bean.getSquirrel_course_type() == 1) {
                SquirrelCourseLiveBean liveBean = bean.getSquirrel_course_live();
                if (liveBean == null) {
                    return false;
                }
                return !ListUtil.isEmpty(liveBean.getRecord_url());
            } else if (bean.getSquirrel_course_type() == 3) {
                if (ListUtil.isEmpty(bean.getPolyv_vid())) {
                    SquirrelCourseLiveBean liveBean = bean.getSquirrel_course_live();
                    if (liveBean != null) {
                        return !ListUtil.isEmpty(liveBean.getRecord_url());
                    } else {
                        return false;
                    }
                } else {
                    // Always true here, because this branch is reached only when polyv_vid is
                    // non-empty.
                    return !ListUtil.isEmpty(bean.getPolyv_vid());
                }
            } else {
                return false;
            }
        }
    }
}
