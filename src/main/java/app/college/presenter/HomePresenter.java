/*
 * Drives the home screen. It requests banners, area entries, course lists, unread counts and
 * agreement text through HomeRequest, CouponApi and HttpManager, and passes each result or failure
 * to the view when one is attached. It also runs a one-at-a-time popup queue.
 * Notification-permission, member-rights, in-app message and new-user coupon items are added to
 * popupQueue and shown by showNextPopup. Each popup's close or confirm calls resetAndShowNext,
 * which clears popupShowing and shows the next item. The queue is drained by checkAndShowPopups,
 * which VersionCheckCallback and VersionDismissListener call only once the version-update check
 * has failed, shown no dialog, or had its dialog dismissed.
 */
package app.college.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.dralano.lib_common.R;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.bean.BeginsCourseBean;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.HomeListBean;
import com.dralano.nut.college.bean.HomeOfflineCourseListBean;
import com.dralano.nut.college.bean.HomeOpenCourseListBean;
import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.bean.InAppMsgListBean;
import com.dralano.nut.college.bean.InAppNotificationBean;
import com.dralano.nut.college.bean.MsgUnreadBean;
import com.dralano.nut.college.bean.RegCouponBean;
import com.dralano.nut.college.bean.ReportDeviceTokenBean;
import com.dralano.nut.college.view.MainActivity;
import com.dralano.nut.college.view.fragment.HomeFragment;
import com.dralano.nut.college.widget.popup.ConfirmPopup;
import com.dralano.nut.college.widget.popup.ImageCenterPopup;
import com.dralano.nut.college.widget.popup.NewUserRegisterCouponsPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.ViewPresenter;
import app.startup.UserPrefs;
import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.college.bean.CouponApi;
import app.college.bean.HomeRequest;
import app.college.contract.HomeContract;
import app.navigation.MessageReporter;
import app.navigation.NotificationPermission;
import app.navigation.PageNavigator;
import app.user.info.AccountUtils;
import app.umlink.PageRouter;

public class HomePresenter extends ViewPresenter<HomeContract.View> implements HomeContract.HomeContractPresenter {
    public final HomeRequest homeModel = new HomeRequest();
    public final CouponApi userModel = new CouponApi();
    /**
     * True while one queued popup is on screen. showNextPopup does nothing while it is set and
     * resetAndShowNext clears it, so at most one popup from the queue is open at a time.
     */
    public boolean popupShowing = false;
    /**
     * Pending popups in display order; the head is removed before it is shown. Types queued here
     * are -1 notification permission, 1 member rights, 2 in-app message and 3 new-user coupon.
     */
    public List<InAppNotificationBean> popupQueue = new ArrayList<>();
    /**
     * Set after a successful token upload. While it is false, reportDeviceToken also uploads for a
     * logged-out user; after that it uploads only when isLogin is true.
     */
    public boolean tokenReported = false;
    /**
     * Holds the update helper's result. Once it is true, checkVersionUpdate sends no further
     * request.
     */
    public boolean versionDialogShown = false;
    /**
     * Cleared before the coupon request so repeated calls do not queue the same coupon popup
     * twice. It is set again on failure, on an empty coupon list, and when the coupon popup is
     * closed or confirmed.
     */
    public boolean needCouponFetch = true;

    /**
     * Takes the queue head and shows it only if no popup is open. Every path here that leaves no
     * popup open calls resetAndShowNext so the next item gets its turn.
     */
    private void showNextPopup(Context context) {
        LogUtils.log("准备显示弹窗 show=" + popupShowing + " size=" + popupQueue.size());
        if (!popupShowing && !ListUtil.isEmpty(popupQueue)) {
            // Set before any popup is built, so a showNextPopup from a network callback while this
            // item is open only leaves its item queued.
            popupShowing = true;
            InAppNotificationBean notification = popupQueue.get(0);
            LogUtils.log("移除现在显示的弹窗");
            popupQueue.remove(0);

            // An item queued with its show flag false, such as the member popup once it has been
            // seen, is dropped and the next one is tried.
            if (!notification.isShow()) {
                this.resetAndShowNext(context);
                LogUtils.log("当前应用内弹窗不需要显示 resetFlagRemoveItemShowNext");
            } else {
                switch (notification.getType()) {
                    // Notification-permission prompt, put at the head by checkAndShowPopups.
                    case -1:
                        this.showNotificationPermissionPopup(context);
                        break;
                    default:
                        // Member (type 1) and in-app message (type 2) popups. When
                        // showMessagePopupOnce declines, for example for an already shown
                        // unexpired message, no popup exists to call back, so the queue is
                        // advanced here.
                        if (!this.showMessagePopupOnce(context, notification, new ImageCenterPopup.ImageCenterListener() {
                            @Override
                            public void onConfirm() {
                                // The member popup switches MainActivity to tab 1, so context must
                                // be a MainActivity in that case. Other messages route to their
                                // target page and report the push as read.
                                if (notification.getType() == 1) {
                                    ((MainActivity) context).selectTab(1, -1);
                                } else {
                                    PageRouter.route(
                                            notification.getPageType(),
                                            notification.getPageId(),
                                            notification.getPageUrl(),
                                            notification.getMsgTitle()
                                    );
                                    PageRouter.openDirectly(context);
                                    MessageReporter.reportPushRead("0", notification.getPushId());
                                }
                                // Runs after either confirm branch so the next queued popup
                                // follows.
                                resetAndShowNext(context);
                                LogUtils.log("当前应用内弹窗 confirm resetFlagRemoveItemShowNext");
                            }

                            @Override
                            public void onClose() {
                                resetAndShowNext(context);
                                LogUtils.log("当前应用内弹窗 close resetFlagRemoveItemShowNext");
                            }
                        })) {
                            this.resetAndShowNext(context);
                            LogUtils.log("当前应用内弹窗不满足显示条件 resetFlagRemoveItemShowNext");
                        }
                        break;
                    // Coupon popup queued by checkRegisterCoupon; it advances the queue from its
                    // own listener.
                    case 3:
                        this.showNewUserCouponPopup(context, notification);
                }
            }
        }

    }

    /**
     * Back-press and outside-touch dismissal are turned off so the popup is not closed without
     * passing through the listener that advances the queue.
     */
    private void showImagePopup(Context context, InAppNotificationBean notification, ImageCenterPopup.ImageCenterListener imageCenterListener) {
        (new XPopup.Builder(context)).dismissOnBackPressed(false).dismissOnTouchOutside(false).
                asCustom(new ImageCenterPopup(context, notification.getUrl())
                        .setListener(imageCenterListener)
                ).show();
    }

    /**
     * Requests the update config only while no update dialog has been shown. VersionCheckCallback
     * decides whether the dialog appears and starts the popup queue when none is shown or the
     * request fails.
     */
    public void checkVersionUpdate(Activity activity) {
        if (!versionDialogShown) {
            LogUtils.log("请求版本更新");
            Map<String, String> map = new HashMap<>(1);
            map.put("config_type", "android_squirrel_version");
            HttpManager.send(new ApiRequest("s/config/get").params(map)).execute(new VersionCheckCallback(this, activity));
        }
    }



    /**
     * Keeps at most the first four areas and appends a "更多" entry whose icon is an
     * android.resource URI for the more_icon drawable. For example, six areas give four plus the
     * extra entry, five in total. getView() must be a HomeFragment, because its resources build
     * the URI.
     */
    private List<DataListBean> addMoreEntry(List<DataListBean> areas) {
        if (areas.size() > 4) {
            areas = areas.subList(0, 4);
        }

        Uri uri = Uri.parse("android.resource" +
                "://" + ((HomeFragment) getView()).getResources().getResourcePackageName(com.dralano.nut.college.R.drawable.more_icon)
                + '/' + ((HomeFragment) getView()).getResources().getResourceTypeName(com.dralano.nut.college.R.drawable.more_icon)
                + '/' + ((HomeFragment) getView()).getResources().getResourceEntryName(com.dralano.nut.college.R.drawable.more_icon) );

        DataListBean moreEntry = new DataListBean();
        moreEntry.setName("更多");
        moreEntry.setIcon(uri.toString());

        // When the list was trimmed, subList is a view of the incoming list, so this add also
        // inserts into that list right after its fourth element.
        areas.add(moreEntry);
        return areas;
    }

    /**
     * For a logged-in user, fetches the registration coupons. When the list is not empty, it
     * queues a type-3 popup and tries to show it at once.
     */
    public void checkRegisterCoupon(Context context) {
        if (AccountUtils.isLogin()) {
            if (this.needCouponFetch) {
                this.needCouponFetch = false;
                userModel.regCoupon(new HttpCallback<RegCouponBean>() {
                    @Override
                    public void onSuccess(RegCouponBean data) {
                        if (!ListUtil.isEmpty(data.getData().getCoupon_list())) {
                            popupQueue.add(new InAppNotificationBean(true, data, 3));
                            showNextPopup(context);
                        } else {
                            needCouponFetch = true;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        needCouponFetch = true;
                        if (getView() != null) {
                            getView().onFail(code, msg);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void loadHomeList() {
        homeModel.fetchSlideShowList(new HttpCallback<List<HomeListBean>>() {
            @Override
            public void onSuccess(List<HomeListBean> data) {
                if (getView() != null) {
                    getView().showBanners(data);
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
    public void loadCategories() {
        homeModel.fetchAreaList(new HttpCallback<List<DataListBean>>() {
            @Override
            public void onSuccess(List<DataListBean> data) {
                if (getView() != null) {
                    getView().showAreas(addMoreEntry(data));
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
     * Turns each in-app message from the server into a type-2 notification, with its end time
     * formatted as yyyy-MM-dd HH:mm:ss, and appends it to the queue. The queue is shown at once
     * only when isAddMsg is true; otherwise the items wait for a later showNextPopup, such as the
     * one in checkAndShowPopups.
     */
    public void loadInAppMessages(Context context, boolean isAddMsg) {
        HttpManager.send(new ApiRequest("s/push/applicationlist")).params(null).execute(new HttpCallback<InAppMsgListBean>() {
            @Override
            public void onSuccess(InAppMsgListBean data) {
                LogUtils.log("获取应用内消息成功 " + data.getData().size());

                for (InAppMsgListBean.DataBean datum : data.getData()) {
                    popupQueue.add(new InAppNotificationBean(true, datum.getPic_url(), String.valueOf(datum.getPage_type()), String.valueOf(datum.getPage_id()), datum.getPage_url(), 2, datum.getId(), datum.getTitle(), String.valueOf(datum.getId()), DateUtils.formatDate(datum.getEnd_time(), "yyyy-MM-dd HH:mm:ss")));
                }
                if (isAddMsg) {
                    showNextPopup(context);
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
     * Both outcomes dismiss the progress indicator before reporting, so a failed load does not
     * leave it showing. Failures go to onLoadError instead of the generic onFail.
     */
    @Override
    public void loadRecommendCourses(HashMap<String, String> map) {
        homeModel.fetchRecommendCourses(map, new HttpCallback<HomeRecommendCourseListBean>() {
            @Override
            public void onSuccess(HomeRecommendCourseListBean data) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showRecommendCourses(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onLoadError(code, msg);
                }
            }
        });
    }

    @Override
    public void loadBeginsCourses(HashMap<String, String> map) {
        homeModel.fetchBeginsCourses(map, new HttpCallback<List<BeginsCourseBean>>() {
            @Override
            public void onSuccess(List<BeginsCourseBean> data) {
                if (getView() != null) {
                    getView().showBeginsCourses(data);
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
     * Failures go to onOpenError instead of the generic onFail.
     */
    @Override
    public void loadOpenCourses(Map<String, String> map) {
        homeModel.fetchOpenCourses(map, new HttpCallback<HomeOpenCourseListBean>() {
            @Override
            public void onSuccess(HomeOpenCourseListBean data) {
                if (getView() != null) {
                    getView().showOpenCourses(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onOpenError(code, msg);
                }
            }
        });
    }

    /**
     * Failures go to onOfflineError instead of the generic onFail.
     */
    @Override
    public void loadOfflineCourses(HashMap<String, String> map) {
        homeModel.fetchOfflineCourses(map, new HttpCallback<HomeOfflineCourseListBean>() {
            @Override
            public void onSuccess(HomeOfflineCourseListBean data) {
                if (getView() != null) {
                    getView().showOfflineCourses(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onOfflineError(code, msg);
                }
            }
        });
    }

    public void loadUnreadCount() {
        HttpManager.send(new ApiRequest("s/push/msgunread")).params(null).execute(new HttpCallback<MsgUnreadBean>() {
            @Override
            public void onSuccess(MsgUnreadBean data) {
                LogUtils.log("获取未读消息数成功 " + data.getUnread_cnt());
                if (getView() != null) {
                    getView().showTip(AccountUtils.isLogin(), data.getUnread_cnt_show());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                    // An empty count text with the current login state resets the unread badge
                    // after a failed request.
                    getView().showTip(AccountUtils.isLogin(), "");
                }
            }
        });
    }

    /**
     * Requests the subscribe agreement text, shows it, and queues a type-1 member popup without
     * showing it. The item's show flag is false when the server turns the rights popup off or it
     * was already shown once, so showNextPopup will skip it. Nothing is queued when no view is
     * attached.
     */
    public void loadSubscribeRights() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("t", "subscribe");
        homeModel.getCommonText(map, new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onSuccess(CommonAgreementTextBean data) {
                if (getView() != null) {
                    getView().showSubscribeText(data);
                    InAppNotificationBean inAppNotificationBean = new InAppNotificationBean(data.isShowSubscribeRights() && !UserPrefs.getInstance().isMemberFirstShow(), data.getSubscribe_rights_url(), "7", "", "", 1);
                    popupQueue.add(inAppNotificationBean);
                    LogUtils.log("会员弹窗show = " + data.isShowSubscribeRights() + " sp=" + !UserPrefs.getInstance().isMemberFirstShow() + " size=" + popupQueue.size());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onSubscribeError(code, msg);
                }
            }
        });
    }

    // Shown message ids are kept as a comma-separated record; an expired id is dropped and the message shown again.
    private boolean showMessagePopupOnce(Context context, InAppNotificationBean notification, ImageCenterPopup.ImageCenterListener imageCenterListener) {
        // Returns true only when it opened a popup. It returns false for a null or hidden item, an
        // empty url, or a message already shown and not yet expired; the caller then advances the
        // queue itself.
        boolean result = false;
        if (notification != null && notification.isShow() && !ListUtil.isEmpty(notification.getUrl())) {
            if (notification.getType() == 1) {
                LogUtils.log("显示会员弹窗");
                // Recorded before showing, so loadSubscribeRights queues any later member popup
                // with its show flag false.
                UserPrefs.getInstance().setMemberFirstShow(true);
                this.showImagePopup(context, notification, imageCenterListener);
                result = true;
            } else {
                LogUtils.log("显示应用消息弹窗");
                boolean existent = false;
                boolean editSttorage = false;

                String ids = UserPrefs.getInstance().getInAppNotifyShowRecord();
                // With no record yet, this message id alone becomes the record.
                if (ListUtil.isEmpty(ids)) {
                    UserPrefs.getInstance().setInAppNotifyShowRecord(String.valueOf(notification.getMsgId()));
                    this.showImagePopup(context, notification, imageCenterListener);
                    result = true;
                } else {
                    LogUtils.log("存储的消息id：" + ids);
                    String newId = String.valueOf(notification.getMsgId());
                    long msgEndTime = notification.getMsgEndTime();
                    String[] initIds = ids.split(",");
                    List<String> idsList = new ArrayList<>();
                    Collections.addAll(idsList, initIds);
                    long now = DateUtils.now();
                    // The loop scans the original array while idsList is edited, so removing an
                    // entry cannot disturb the iteration.
                    String[] storedIds = initIds;
                    int count = initIds.length;

                    for (int index = 0; index < count; ++index) {
                        String idStorage = storedIds[index];
                        if (newId.equals(idStorage)) {
                            LogUtils.log("消息显示过不再显示 id：" + notification.getMsgId());
                            existent = true;
                            // Example: the record is "5,8" and message 8's end time has passed. 8
                            // is removed and, no longer existent, appended again below, so the
                            // record stays "5,8" and the popup is shown again. If message 8 has
                            // not yet expired, nothing is shown and false is returned.
                            if (now >= msgEndTime) {
                                LogUtils.log("消息过期，移除");
                                idsList.remove(idStorage);
                                existent = false;
                                editSttorage = true;
                            } else {
                                LogUtils.log("消息未过期，不移除");
                            }
                            break;
                        }
                    }

                    // A new id such as 9 against "5,8" is appended, so the record becomes "5,8,9".
                    if (!existent) {
                        LogUtils.log("消息没显示过 添加id" + notification.getMsgId() + "并显示弹窗");
                        idsList.add(newId);
                        this.showImagePopup(context, notification, imageCenterListener);
                        result = true;
                        editSttorage = true;
                    }

                    // Rebuilds the record as the comma-joined idsList. Every entry after the first
                    // gets a leading comma, whichever branch it takes.
                    if (editSttorage) {
                        LogUtils.log("更新前 存储的消息id：" + ids);
                        StringBuilder sb = new StringBuilder();

                        for (int j = 0; j < idsList.size(); ++j) {
                            String id = idsList.get(j);
                            if (j == 0) {
                                sb = new StringBuilder(id);
                            } else if (j < idsList.size() - 1) {
                                sb.append(",").append(id);
                            } else if (j == idsList.size() - 1) {
                                sb.append(",").append(id);
                            }
                        }

                        LogUtils.log("更新后 存储的消息id：" + sb);
                        UserPrefs.getInstance().setInAppNotifyShowRecord(sb.toString());
                    }
                }
            }
        } else {
            LogUtils.log("url为空，不显示弹窗");
        }

        return result;
    }

    /**
     * Shows the registration coupon list. Either button reports the message as read, allows a
     * later coupon fetch and advances the queue; confirm also opens the coupon page.
     */
    private void showNewUserCouponPopup(Context context, InAppNotificationBean notification) {
        (new XPopup.Builder(context)).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new NewUserRegisterCouponsPopup(context, notification.getRegCouponBean().getData().getCoupon_list(), new NewUserRegisterCouponsPopup.OnCouponsActionListener() {
                    @Override
                    public void onClose() {
                        HomePresenter.this.needCouponFetch = true;
                        MessageReporter.reportPushRead(notification.getRegCouponBean().getData().getMsgid(), "0");
                        HomePresenter.this.resetAndShowNext(context);
                    }
                    @Override
                    public void onConfirm() {
                        HomePresenter.this.needCouponFetch = true;
                        MessageReporter.reportPushRead(notification.getRegCouponBean().getData().getMsgid(), "0");
                        PageNavigator.openCoupons(context);
                        HomePresenter.this.resetAndShowNext(context);
                    }
                })).show();
    }

    /**
     * Clears the busy flag and shows the next queued popup, if any. The close, confirm and skip
     * paths above all end here.
     */
    private void resetAndShowNext(Context context) {
        this.popupShowing = false;
        LogUtils.log("重置弹窗为可以显示");
        if (!ListUtil.isEmpty(this.popupQueue)) {
            this.showNextPopup(context);
        }

    }

    /**
     * Clears the show-open-notify preference before showing, so checkAndShowPopups will not queue
     * this prompt again. Only the dismiss listener advances the queue; the confirm listener opens
     * the system notification settings.
     */
    private void showNotificationPermissionPopup(Context context) {
        UserPrefs.getInstance().setShowOpenNotify(false);
        (new XPopup.Builder(context)).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new ConfirmPopup(context, "开启推送通知", "允许“示例课堂”向您发送通知吗？ “通知”可能包含优惠活动、课程上新等。", "不开启", "开启", ContextCompat.getColor(context, R.color.color_0E85F2), () -> {
            NotificationPermission.openNotificationSettings(context);
            LogUtils.log("通知弹窗 confirm listener resetFlagRemoveItemShowNext");
        }, "", () -> {
            this.resetAndShowNext(context);
            LogUtils.log("通知弹窗 dismiss listener resetFlagRemoveItemShowNext");
        }, 16, 14, 14, ContextCompat.getColor(context, R.color.color_FF666666), ContextCompat.getColor(context, R.color.color_FF666666), 0, 0)).show();
    }

    /**
     * Starts draining the queue. When the prompt preference is still set and notifications are
     * off, the permission prompt goes to the head, ahead of member, message and coupon items
     * already queued.
     */
    public void checkAndShowPopups(Context context) {
        if (UserPrefs.getInstance().isShowOpenNotify()) {
            boolean enabled = NotificationPermission.isEnabled(context);
            if (!enabled) {
                LogUtils.log("通知权限关闭，显示打开通知弹窗");
                this.popupQueue.add(0, new InAppNotificationBean(UserPrefs.getInstance().isShowOpenNotify(), "", "", "", "", -1));
            } else {
                LogUtils.log("已开启通知权限，不显示通知弹窗");
            }
        }

        this.showNextPopup(context);
    }


    /**
     * Uploads the stored device token when one exists. A login always triggers an upload;
     * otherwise the token is sent only until one upload has succeeded. Failures are only logged
     * and leave tokenReported unchanged, so the next call retries.
     */
    public void reportDeviceToken(boolean isLogin) {
        String deviceToken = UserPrefs.getInstance().getDeviceToken();
        if (!ListUtil.isEmpty(deviceToken) && (isLogin || !this.tokenReported)) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("ym_device_token", deviceToken);
            HttpManager.send(new ApiRequest("s/push/deviceadd")).params(map).execute(new HttpCallback<ReportDeviceTokenBean>() {
                @Override
                public void onSuccess(ReportDeviceTokenBean data) {
                    HomePresenter.this.tokenReported = true;
                    LogUtils.log("deviceToken上报成功");
                }

                @Override
                public void onFail(int code, String msg) {
                    LogUtils.log("deviceToken上报失败");
                }
            });
        }

    }

    /**
     * Drops pending popups but leaves popupShowing unchanged. A popup that is open still calls
     * resetAndShowNext when closed and then finds the queue empty.
     */
    public void clearPopupQueue() {
        LogUtils.log("清空弹窗list");
        this.popupQueue.clear();
    }
}
