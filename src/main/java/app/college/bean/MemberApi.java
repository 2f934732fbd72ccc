/*
 * Membership model for the member contract. It reads user info, subscription goods info and the
 * subscribed course list, creates a membership order, and fetches playback lists. Every method
 * wraps one ApiRequest in HttpManager.execute, enqueues it, and forwards the typed bean, or the
 * failure code and message, to the caller's callback unchanged. The three reads take no caller
 * parameters and send a null map instead.
 */
package app.college.bean;

import app.college.contract.MemberContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.nut.college.bean.MemberAddOrderBean;
import com.dralano.nut.college.bean.MemberGoodsInfoBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackBean;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.bean.UserInfoBean;

import java.util.Map;

/**
 *@Desc mvp model层数据请求回调，用来请求服务器数据
 */
public class MemberApi extends DisposePresenter implements MemberContract.MemberModel {
    /**
     * Uses the same s/user/info path as UserApi.getUserInfo. Here the null map is set on the
     * ApiRequest before execute rather than after.
     */
    public void getUserInfo(HttpCallback<UserInfoBean> callback) {
        HttpManager.execute(new ApiRequest("s/user/info")
                .params((Map<String, String>) null))
                .enqueue(new HttpCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    /**
     * Returns the subscription goods info bean. The null map is cast so the call binds to the Map
     * overload of params, and it is applied after execute wraps the request.
     */
    @Override
    public void goodsInfo(HttpCallback<MemberGoodsInfoBean> callback) {
        HttpManager.execute(new ApiRequest("s/subscribe/goodsInfo"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<MemberGoodsInfoBean>() {
                    @Override
                    public void onSuccess(MemberGoodsInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    /**
     * Subscribed course list with no caller parameters. The result bean is forwarded without
     * inspection.
     */
    public void subscribeCourseList(HttpCallback<MemberSubscribeCourseListBean> callback) {
        HttpManager.execute(new ApiRequest("s/subscribe/memberSubscribeCourse")
                .params((Map<String, String>) null))
                .enqueue(new HttpCallback<MemberSubscribeCourseListBean>() {
                    @Override
                    public void onSuccess(MemberSubscribeCourseListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    /**
     * Creates a membership order at s/subscribe/addOrder; OrderApi.addMemberOrder hits the same
     * path but also passes a flag to enqueue. Nothing here guards against duplicates, so calling
     * this twice sends two separate requests.
     */
    public void addMemberOrder(Map<String, String> params, HttpCallback<MemberAddOrderBean> callback) {
        HttpManager.execute(new ApiRequest("s/subscribe/addOrder"))
                .params(params)
                .enqueue(new HttpCallback<MemberAddOrderBean>() {
                    @Override
                    public void onSuccess(MemberAddOrderBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    /**
     * Playback list for members. The params go on the ApiRequest before execute, and failures come
     * back with the code and message the request layer reported.
     */
    public void playbackList(Map<String, String> params, HttpCallback<MemberOpenCoursePlaybackBean> callback) {
        HttpManager.execute(new ApiRequest("s/subscribe/playbacklist")
                .params(params))
                .enqueue(new HttpCallback<MemberOpenCoursePlaybackBean>() {
                    @Override
                    public void onSuccess(MemberOpenCoursePlaybackBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }
}
