/*
 * Turns a push or banner target (a type code string plus id, url and title) into navigation:
 * jumpToTargetIfLoggedIn sends guests to the login page, and jumpToTarget switches on the type to
 * open one page through PageNavigator, then clears PageRouter. Two targets need more than one
 * step. The public course first fetches its details over HTTP and opens the signup page from the
 * reply. The member page returns to MainActivity and selects a tab after a 100 ms delay, held in
 * the static delayDisposable. reportPushRead separately posts the message and push ids to mark a
 * push as read, and only logs the outcome.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.user.info.AccountUtils;
import app.startup.ActivityStack;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.OpenCourseDetailsBean;
import com.dralano.nut.college.view.MainActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.umlink.PageRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 可跳转的目标页
 * 类型：1单节课3体系4专题5线下课6公开课7会员页8讲师详情9自定义链接10我的优惠券
 */
public class MessageReporter {
    /**
     * Holds the pending delayed tab switch started by openMemberPage; the delayed task disposes it
     * and resets it to null once it has run.
     */
    public static Disposable delayDisposable; //跳转延迟任务
    public static Disposable getDelayDisposable() {
        return delayDisposable;
    }
    /**
     * Returns the value it was given, so a caller can store and use the Disposable in one
     * expression.
     */
    public static Disposable setDelayDisposable(Disposable delayDisposable) {
        MessageReporter.delayDisposable = delayDisposable;
        return delayDisposable;
    }

    public static final String TAG = "JumpTargetPageUtils";

    /**
     * 跳转到指定目标页-需判断是否登录
     * @param type    目标页参数
     * @param id      目标页id
     * @param title   目标标题
     * @param url     目标链接
     */
    public static void jumpToTargetIfLoggedIn(Context context, String type, String id, String url, String title){
        // An empty type means there is no target, so this returns before the login check and a
        // guest is not sent to login for it.
        if(ListUtil.isEmpty(type)){
            LogUtils.log(TAG, "》》》》》》打开指定页的参数为空，停止拉起指定页");
            return;
        }
        if(AccountUtils.isLoggedIn()){
            jumpToTarget(context, type, id, url, title);
        }else{
            // Guests get the login page instead; the requested target is dropped here, not queued.
            PageNavigator.openLogin(context,1);
        }
    }

    /**
     * 跳转到指定目标页
     * @param type    目标页参数
     * @param id      目标页id
     * @param title   目标标题
     * @param url     目标链接
     */
    public static void jumpToTarget(Context context, String type, String id, String url, String title) {
        // Returns early on an empty type, leaving PageRouter untouched.
        if(ListUtil.isEmpty(type)){
            LogUtils.log(TAG, "》》》》》》目标页参数为空，不打开");
            return;
        }
        // Each opened page is followed by PageRouter.clear(). PageRouter is left as it was by the
        // default branch, a web target without a url and a public course for a guest. The default
        // branch includes type "2", for which the class notes list no page.
        switch (type) {
            case "1": //单节课
                LogUtils.log(TAG, "》》》》》》打开目标页-单节课");
                // For types 1, 3, 4, 5 and 8, id must hold a decimal integer, because
                // Integer.parseInt throws NumberFormatException otherwise; types 6, 7, 9 and 10
                // never parse it.
                PageNavigator.openSingleClassDetails(context, Integer.parseInt(id), false, 0, 0, "", "", "", 0, true);
                PageRouter.clear();
                break;
            case "3": //系列课，体系
                LogUtils.log(TAG, "》》》》》》打开目标页-体系");
                // Series (3) and topic (4) open the same course details page and differ only in
                // the third argument, 3 versus 2.
                PageNavigator.openCourseDetails(context, Integer.parseInt(id), 3, false, 0, true);
                PageRouter.clear();
                break;
            case "4": //专题
                LogUtils.log(TAG, "》》》》》》打开目标页-专题");
                PageNavigator.openCourseDetails(context, Integer.parseInt(id), 2, false, 0, true);
                PageRouter.clear();
                break;
            case "5": //线下课
                LogUtils.log(TAG, "》》》》》》打开目标页-线下课");
                PageNavigator.openOfflineCourseDetails(context, Integer.parseInt(id),"");
                PageRouter.clear();
                break;
            case "6": //公开课
                // Checked here too because jumpToTarget can be called without going through
                // jumpToTargetIfLoggedIn; a guest gets only a log line, not the login page.
                if(AccountUtils.isLoggedIn()) {
                    LogUtils.log(TAG, "》》》》》》已登录，打开目标页-公开课");
                    openPublicCourse(context, id);
                    // Runs as soon as the request is queued, before the course details arrive.
                    PageRouter.clear();
                }else{
                    LogUtils.log(TAG, "》》》》》》未登录，停止打开目标页-公开课");
                }
                break;
            case "7": //会员页
                LogUtils.log(TAG, "》》》》》》打开目标页-会员页");
                // openMemberPage returns at once, so the tab switch happens about 100 ms after
                // this PageRouter.clear() has already run.
                openMemberPage(context);
                PageRouter.clear();
                break;
            case "8": //讲师详情页
                LogUtils.log(TAG, "》》》》》》打开目标页-讲师详情页");
                PageNavigator.openTeacherDetails(context,Integer.parseInt(id));
                PageRouter.clear();
                break;
            case "9": //web页
                LogUtils.log(TAG, "》》》》》》打开目标页-web页");
                if(ListUtil.isEmpty(url)){
                    break;
                }
                PageNavigator.openWebPageInNewTask(context,title,url);
                PageRouter.clear();
                break;
            case "10": //我的优惠券
                LogUtils.log(TAG, "》》》》》》打开目标页-我的优惠券列表");
                PageNavigator.openCoupons(context);
                PageRouter.clear();
                break;
            default://默认不处理
                break;
        }
    }

    /**
     * 打开会员页，需延迟执行
     */
    public static void openMemberPage(Context context) {
        //返回主页
        if(!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
            // Only navigates back when MainActivity is not on top; the tab switch below is delayed
            // so the lookup happens after this navigation has started.
            PageNavigator.backToMain(context);
        }
        //跳转到VIP会员页
        delayDisposable = Observable.just(100L)
                .delay(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        // findActivity may find no MainActivity; instanceof is false for null, so
                        // then no tab is selected, but the disposal below still runs.
                        Activity activity = ActivityStack.getInstance().findActivity(MainActivity.class);
                        if(activity instanceof MainActivity) {
                            ((MainActivity) activity).selectTab(1,-1);
                        }
                        // Reads the static field because subscribe only returns the Disposable
                        // after the chain is built; this relies on the 100 ms delay for the field
                        // to be set by the time the task runs.
                        if(getDelayDisposable() != null && !getDelayDisposable().isDisposed()) {
                            getDelayDisposable().dispose();
                            setDelayDisposable(null);
                        }
                    }
                });
    }

    /**
     * 打开公开课
     */
    public static void openPublicCourse(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiRequest request = new ApiRequest("s/opencourse/courseinfo");
        // Looks up the course by the given id and opens signup only after the reply arrives;
        // nothing is opened if the request fails.
        HttpManager.execute(request.params(map)).enqueue(new HttpCallback<OpenCourseDetailsBean>() {
            @Override
            public void onSuccess(OpenCourseDetailsBean bean) {
                LogUtils.log(TAG, "》》》》》》成功获取公开课信息-打开公开课");
                // Passes on the channel id from the reply as a string, not the requested id,
                // together with the course status.
                PageNavigator.openSignup(context, String.valueOf(bean.getChannelid()), bean.getStatus());
            }

            // context must be a BaseActivity here, since any other Context makes the cast below
            // throw ClassCastException.
            @Override
            public void onFailure(int code, String desc) {
                LogUtils.log(TAG, "》》》》》》获取公开课信息失败-停止打开公开课");
                ((BaseActivity) context).showFailToast(code, desc);
            }
        });
    }

    /**
     * 上报推送信息为已读
     * @param msgId     消息id
     * @param pushId    推送id
     */
    public static void reportPushRead(String msgId, String pushId) {
        HashMap<String, String> map = new HashMap<>(2);
        // String.valueOf turns a null msgId into the text "null"; pushId is put as given.
        map.put("msgid", String.valueOf(msgId));
        map.put("pushid", pushId);
        // Only logs the outcome; no caller learns whether the report succeeded.
        HttpManager.execute(new ApiRequest("s/push/msgread")).params(map).enqueue(TAG, new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean bean) {
                LogUtils.log(TAG, msgId + " 推送信息已上报成功 " + bean.getMessage());
            }

            @Override
            public void onFailure(int code, String desc) {
                LogUtils.log(TAG, msgId + " 推送信息上报失败 " + desc);
            }
        });
    }
}
