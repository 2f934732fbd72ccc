/*
 * Serves an offline course screen: loads its details and coupon status through two models and
 * passes each result or failure to the view. launchMiniProgram builds a WeChat mini-program launch
 * request with the WeChat open SDK and sends it. The page path is built from a pattern and the
 * course id.
 */
package app.college.presenter;

import android.content.Context;

import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.OfflineCourseDetailsBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import app.college.bean.CouponApi;
import app.college.bean.OfflineCourseRequest;
import app.college.contract.OfflineCourseContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class OfflineCoursePresenter extends ViewPresenter<OfflineCourseContract.OfflineCourseView> implements OfflineCourseContract.OfflineCoursePresenter {

    public OfflineCourseRequest model = new OfflineCourseRequest();
    public CouponApi couponModel = new CouponApi();

    public void launchMiniProgram(Context context, int id, String path) {
        String appId = "YOUR_WECHAT_APP_ID";
        // The API object is created from the given context and appId on every call.
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";   // 小程序原始id
        // The path is a MessageFormat pattern, so "{0}" is replaced by id. The id is passed as plain
        // digits, without locale grouping. A single quote in the path starts a quoted section and
        // is not copied through.
        req.path = MessageFormat.format(path, String.valueOf(id));   //小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
        wxAPI.sendReq(req);
    }

    @Override
    public void loadOfflineCourse(HashMap<String, String> map) {
        model.loadOfflineCourseDetails(map, new HttpCallback<OfflineCourseDetailsBean>() {
            @Override
            public void onSuccess(OfflineCourseDetailsBean data) {

                if (getView() != null) {
                    // The progress indicator is dismissed on both paths before delivery.
                    getView().dismissProgress();
                    getView().showOfflineCourseDetails(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(status, msg);
                }
            }
        });
    }

    /**
     * Builds the same page_id and page_type parameters as the course presenter, but delivers the
     * result through showHasCoupon.
     */
    public void checkCoupon(String sku, int id, String type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("page_id", String.valueOf(id));
        params.put("page_type", type);

        couponModel.hasCoupon(sku, params, new HttpCallback<HasCouponBean>() {
            @Override
            public void onSuccess(HasCouponBean data) {
                if (getView() != null) {
                    getView().showHasCoupon(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().onFail(status, msg);
                }
            }
        });
    }
}
