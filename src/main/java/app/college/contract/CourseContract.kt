/*
 * Declares two contracts for course screens. In the first, a presenter asks a model for
 * recommended, open, offline and this-week courses through HttpCallbacks and passes results to a
 * list view. In the second, a detail view gets course info, a coupon result and countdown ticks
 * from its presenter.
 */
package app.college.contract

import app.core.http.callback.HttpCallback
import app.mvp.LoadView
import app.mvp.Marker
import app.mvp.Releasable
import com.dralano.nut.college.bean.CourseGoodInfoBean
import com.dralano.nut.college.bean.HasCouponBean
import com.dralano.nut.college.bean.HomeRecommendCourseListBean
import com.dralano.nut.college.bean.OpenAndOfflineCourseBean
import com.dralano.nut.college.bean.ThisWeekCourseBean

class CourseContract {
    interface CourseModel : Releasable {
        /**
         * Only the recommended-course fetch takes a type argument; it goes to the model next to
         * the request map.
         */
        fun fetchRecommendCourses(type: Int, map: HashMap<String, String>?, callback: HttpCallback<HomeRecommendCourseListBean>?)
        /**
         * Open and offline fetches take a MutableMap, while the recommended fetch and the
         * presenter's course-list request take a HashMap.
         */
        fun fetchOpenCourses(map: MutableMap<String, String>?, callback: HttpCallback<OpenAndOfflineCourseBean>?)
        fun fetchOfflineCourses(map: MutableMap<String, String>?, callback: HttpCallback<OpenAndOfflineCourseBean>?)
        /**
         * This-week courses take no parameters and return a plain list rather than a wrapper bean.
         */
        fun fetchThisWeekCourses(callback: HttpCallback<List<ThisWeekCourseBean>>?)
    }

    interface CourseView : LoadView {
        fun showRecommendCourses(recommendCourseListBean: HomeRecommendCourseListBean?)
        fun showOpenCourses(openCourseBean: OpenAndOfflineCourseBean?)
        fun showOfflineCourses(openCourseBean: OpenAndOfflineCourseBean?)
        /**
         * Live courses reuse the open and offline bean type, and CourseModel declares no fetch of
         * their own for them.
         */
        fun showLiveCourses(liveCourseBean: OpenAndOfflineCourseBean?)
    }

    interface CoursePresenter : Marker {
        fun refresh()
        fun requestRecommendCourses(type: Int, param: HashMap<String, String>?)
        fun requestOpenCourses(param: MutableMap<String, String>?)
        fun requestCourseList(param: HashMap<String, String>?)
    }

    /**
     * 公开课商品详情页(OpenCourseProductDetailsActivity)与其 CoursePresenter:详情、优惠券提示与活动倒计时
     */
    interface View : LoadView {
        fun onCourseInfoLoaded(info: CourseGoodInfoBean?)
        fun onCouponLoaded(result: HasCouponBean)
        /**
         * Each countdown part arrives as a string, one each for days, hours, minutes and seconds.
         */
        fun onCountdownTick(day: String, hour: String, min: String, sec: String)
        fun onCountdownStop()
    }

    interface Presenter : Marker {
        fun loadCourseDetail(map: HashMap<String, String>)
        fun startCountdown(time: Long)
    }
}
