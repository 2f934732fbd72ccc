/*
 * Builds the open-course discount statistics and posts them to the server. Each public report
 * method clears the one static params map, adds its own keys, then takes one of two paths.
 * reportDiscount adds the common fields and sendReport posts them to the reportinfo endpoint.
 * reportEvent adds the event fields and sendUpdateReport posts them to the updatereport endpoint.
 * The id returned through ReportCallback from a page-view report is what later update calls pass,
 * since reportEvent sends nothing for an id of zero or less.
 */
package app.stats;

import android.content.Context;

import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.bean.DiscountActivityStatisticsBean;

import java.util.HashMap;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.main.common.log.Logger;

/**
 * @description 优惠活动相关统计
 */
public class DiscountStats {
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final String STATUS_3 = "3";
    public static final String STATUS_4 = "4";
    public static final String STATUS_5 = "5";

    public static final String KEY_NEED_RECHARGE = "need_recharge";
    public static final String NEED_RECHARGE_FALSE = "0";

    public static final String KEY_PURCHASE_TYPE = "purchase_type";
    public static final String PURCHASE_TYPE_FREE = "1";
    public static final String PURCHASE_TYPE_TRIAL = "2";
    public static final String PURCHASE_TYPE_PAID = "1";

    public static final String KEY_ORDER_ID = "order_id";

    public static final String KEY_ORDER_STATUS = "order_status";
    public static final String ORDER_RESULT_1 = "1";
    public static final String ORDER_RESULT_2 = "2";
    public static final String ORDER_RESULT_3 = "3";

    public static final String TAG = "DiscountActivityStatisticsHelper";

    public static final String EVENT_OPEN_COURSE = "open_course";
    public static final String PLATFORM_ANDROID = "android";
    public static final int DEFAULT_ENTRY_ID = 0;
    public static final String EVENT_PAGE_VIEW = "pv";
    public static final String EVENT_UNLOGIN_BUY_CLICK = "unlogin_click_buy_btn";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_PLACE_ORDER = "place_order";
    public static final String EVENT_ORDER_RESULT = "order_result";
    public static final String EVENT_LISTEN_CLICK = "click_success_listen_btn";
    public static final String KEY_DISCOUNT_ID = "discount_id";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_ENTRY_TYPE = "entry_type";
    public static final String KEY_PLATFORM_TYPE = "platform_type";
    public static final String KEY_IP = "ip";
    public static final String KEY_ISP = "isp";
    public static final String KEY_PARENT_ID = "parent_id";
    public static final String KEY_MEMBER_ID = "member_id";
    public static final String KEY_EVENT_TYPE = "event_type";
    public static final String KEY_ID = "id";
    public static final String KEY_TIME_ON_PAGE = "time_on_page";
    public static final String KEY_OPENCOURSE_ID = "opencourse_id";
    public static final String KEY_GOODS_ID = "goods_id";
    public static final String KEY_DISCOUNT_STATUS = "discount_status";

    /**
     * One map reused by every report. It holds the keys the current caller put plus those added by
     * reportDiscount or reportEvent, and they stay in it after sending until the next method
     * clears it.
     */
    public static final HashMap<String, String> params = new HashMap<>(18);

    /**
     * 公开课 页面进入记录
     *
     * @param openCourseId 公开课 id
     * @param activityId   活动 id
     * @param goodsId      商品 id
     * @param callback     接口返回内容
     */
    public static void reportPageView(Context context, int openCourseId, int activityId, int goodsId,
                                      ReportCallback callback) {
        // Clearing first drops keys left from an earlier report, such as order_id or time_on_page,
        // so they are not sent with this page view.
        params.clear();
        params.put(KEY_OPENCOURSE_ID, String.valueOf(openCourseId));
        params.put(KEY_GOODS_ID, String.valueOf(goodsId));
        // Entry reports use DEFAULT_ENTRY_ID as the parent, so parent_id goes out as "0". The
        // callback is the only way the caller learns the new record's id for later update reports.
        reportDiscount(context, activityId, DEFAULT_ENTRY_ID, EVENT_PAGE_VIEW, callback);
    }

    /**
     * 公开课 页面事件记录，id 不大于 0 时不上报
     *
     * @param eventType      事件名称
     * @param id             通过页面进入记录接口，从返回值中获取到的 id
     * @param timeOnPage     页面停留时长，大于 0 时才上报
     * @param discountStatus 优惠状态
     */
    public static void reportEvent(Context context, String eventType, int id, long timeOnPage,
                                   int discountStatus) {
        // reportEvent never clears the map itself, so a direct caller must clear it first, as
        // reportPageViewUpdate and reportPageDuration do. An id of zero or less returns without
        // sending, and whatever the caller already put stays in the map.
        if (id > 0) {
            params.put(KEY_EVENT_TYPE, eventType);
            params.put(KEY_ID, String.valueOf(id));
            // A zero or negative duration leaves time_on_page out. For example,
            // reportPageViewUpdate passes 0L, so its update carries only event_type, id and
            // discount_status.
            if (timeOnPage > 0) {
                params.put(KEY_TIME_ON_PAGE, String.valueOf(timeOnPage));
            }
            params.put(KEY_DISCOUNT_STATUS, String.valueOf(discountStatus));
            sendUpdateReport(context, params);
        }
    }

    /**
     * 公开课 页面记录更新，不带停留时长
     *
     * @param id             通过页面进入记录接口，从返回值中获取到的 id
     * @param discountStatus 优惠状态
     */
    public static void reportPageViewUpdate(Context context, int id, int discountStatus) {
        // Unlike reportPageDuration, this update sends no open-course or goods id, because the map
        // is cleared and only reportEvent's fields are added.
        params.clear();
        reportEvent(context, EVENT_PAGE_VIEW, id, 0L, discountStatus);
    }

    /**
     * 公开课 页面记录更新，带停留时长
     *
     * @param openCourseId   公开课 id
     * @param goodsId        商品 id
     * @param discountStatus 优惠状态
     * @param id             通过页面进入记录接口，从返回值中获取到的 id
     * @param timeOnPage     页面停留时长
     */
    public static void reportPageDuration(Context context, int openCourseId, int goodsId, int discountStatus,
                                          int id, long timeOnPage) {
        params.clear();
        params.put(KEY_OPENCOURSE_ID, String.valueOf(openCourseId));
        params.put(KEY_GOODS_ID, String.valueOf(goodsId));
        reportEvent(context, EVENT_PAGE_VIEW, id, timeOnPage, discountStatus);
    }

    /**
     * 优惠活动 下单上报
     *
     * @param discountId   优惠活动 id
     * @param parentId     上级记录 id
     * @param purchaseType 选课类型
     */
    public static void reportPlaceOrder(Context context, int discountId, int parentId, boolean purchaseType) {
        params.clear();
        params.put(KEY_NEED_RECHARGE, NEED_RECHARGE_FALSE);
        // true sends PURCHASE_TYPE_PAID, "1"; false sends PURCHASE_TYPE_TRIAL, "2".
        params.put(KEY_PURCHASE_TYPE, purchaseType ? PURCHASE_TYPE_PAID : PURCHASE_TYPE_TRIAL);
        // With a null callback, the server reply is only logged.
        reportDiscount(context, discountId, parentId, EVENT_PLACE_ORDER, null);
    }

    /**
     * 优惠活动 下单结果上报
     *
     * @param discountId  优惠活动 id
     * @param parentId    上级记录 id
     * @param orderId     订单 id
     * @param orderStatus 订单状态
     */
    public static void reportOrderResult(Context context, int discountId, int parentId, String orderId,
                                         String orderStatus) {
        params.clear();
        params.put(KEY_ORDER_ID, orderId);
        params.put(KEY_ORDER_STATUS, orderStatus);
        reportDiscount(context, discountId, parentId, EVENT_ORDER_RESULT, null);
    }

    /**
     * 优惠活动 点击听课按钮上报
     *
     * @param discountId 优惠活动 id
     * @param parentId   上级记录 id
     */
    public static void reportListenClick(Context context, int discountId, int parentId) {
        params.clear();
        reportDiscount(context, discountId, parentId, EVENT_LISTEN_CLICK, null);
    }

    /**
     * These are the common fields of every reportinfo request. They are put after the caller's own
     * keys, so a caller key with the same name, such as event_type, is overwritten here.
     */
    public static void reportDiscount(Context context, int activityId,
                                      int parentId, String eventType,
                                      ReportCallback discountActivity) {
        params.put(KEY_DISCOUNT_ID, String.valueOf(activityId));
        params.put(KEY_ENTRY_TYPE, EVENT_OPEN_COURSE);
        params.put(KEY_PLATFORM_TYPE, PLATFORM_ANDROID);
        // ip and isp are read from the device on each call, so every report carries the network
        // state at the moment it is built.
        params.put(KEY_IP, NetworkUtils.getIpAddress(true));
        params.put(KEY_ISP, NetworkUtils.getNetworkOperatorName());
        params.put(KEY_PARENT_ID, String.valueOf(parentId));
        params.put(KEY_EVENT_TYPE, eventType);
        sendReport(context, params, discountActivity);
    }

    public static void sendReport(Context context, HashMap<String, String> params,
                                  ReportCallback callback) {
        // The shared map itself is handed to the request, and the reply is parsed as
        // DiscountActivityStatisticsBean.
        HttpManager.request(new ApiRequest("s/discount/reportinfo")
                .params(params)).execute(new HttpCallback<DiscountActivityStatisticsBean>() {
            @Override
            public void onSuccess(DiscountActivityStatisticsBean data) {
                // The callback runs only when one was given, and before the log line.
                if (callback != null) {
                    callback.onReported(data);
                }
                Logger.d(TAG, "Report Info Event_Type：" + data.getEvent_type()
                        + "，id：" + data.getId() + "，Create_at：" + data.getCreate_at());
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures are only logged: there is no retry and the callback is not called, so a
                // caller waiting for an id receives nothing.
                Logger.d(TAG, message + " Code:" + code);
            }
        });
    }

    public static void sendUpdateReport(Context context, HashMap<String, String> params) {
        // Update reports go to a separate endpoint and take no callback; success and failure are
        // only logged.
        HttpManager.request(new ApiRequest("s/discount/updatereport")
                .params(params)).execute(new HttpCallback<DiscountActivityStatisticsBean>() {
            @Override
            public void onSuccess(DiscountActivityStatisticsBean data) {
                Logger.d(TAG, "Update Report Event_Type：" + data.getEvent_type()
                        + "，id：" + data.getId() + "，Create_at：" + data.getCreate_at());
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.d(TAG, message + " Code:" + code);
            }
        });
    }

    /**
     * Receives the bean from a successful reportinfo reply. reportPageView uses it to hand back
     * the id that reportEvent later needs.
     */
    public interface ReportCallback {
        void onReported(DiscountActivityStatisticsBean discountActivity);
    }
}
