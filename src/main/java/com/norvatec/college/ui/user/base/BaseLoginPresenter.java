/*
 * Drives the phone-and-captcha login screen. It requests an SMS captcha, signs in as an operator,
 * loads the matching user, decides whether this device may be used, and reports each outcome to
 * IBaseLoginView. Each request runs on the io scheduler and delivers to the main thread;
 * setRefreshing(true) comes before it and setRefreshing(false) in both its success and error
 * handlers. Device-binding rules for paid users are settled by chaining the view's dialog and
 * WeChat Flowables, and every refusal travels down the chain as an RxException to login's single
 * error handler. setDevice records an accepted device in the background.
 */
package com.norvatec.college.ui.user.base;

import android.text.TextUtils;

import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.UMWechat;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.data.source.repository.CashFlowRepository;
import com.norvatec.college.data.source.repository.UserDeviceRepository;
import com.norvatec.college.sal.uc.Role;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.LangUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class BaseLoginPresenter extends BasePresenter {
    /**
     * Receives every result, and also supplies the dialog and WeChat Flowables that the
     * device-binding steps in login chain onto.
     */
    private final IBaseLoginView mView;
    private final AccountRepository mAccountRepository;

    /**
     * 用户设备存储仓库
     */
    private final UserDeviceRepository mUserDeviceRepository;

    /**
     * 现金流存储仓库
     */
    private final CashFlowRepository mCashflowRepository;

    /**
     * Only the account repository is injected; the device and cash-flow repositories come from
     * their own create() factories.
     */
    public BaseLoginPresenter(IBaseLoginView view, AccountRepository accountRepository) {
        mView = view;
        mAccountRepository = accountRepository;
        mUserDeviceRepository = UserDeviceRepository.create();
        this.mCashflowRepository = CashFlowRepository.create();
    }

    /**
     * Asks the repository to send a captcha to tel for the given style; on success the view
     * prompts for the code.
     */
    public void getCaptcha(final String tel, final CaptchaStyle action) {
        mView.setRefreshing(true);
        addSubscription(mAccountRepository.getCaptcha(tel, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mView.showAskCaptcha();
                    mView.setRefreshing(false);
                }, e -> {
                    // Wrapping the Throwable exposes a numeric code, so the daily SMS limit gets
                    // its own message suggesting a voice captcha, while any other failure shows
                    // the raw exception message.
                    RxException error = RxException.create(e);
                    LogUtils.e("错误:" + e.getMessage(), e);
                    if (error.getCode() == RxException.CODE_UC_SMS_MORE_THAN_TREE) {
                        mView.showCaptchaError("短信验证码一天不允许超过3次\n请使用语音验证码");
                    } else {
                        mView.showError(e.getMessage());
                    }
                    mView.setRefreshing(false);
                }));
    }

    /**
     * Chains operator login, user lookup by operator id, paid-status lookup, device lookup and the
     * device-binding decision into one Flowable, so a failure at any step skips the rest and
     * reaches the error handler.
     */
    public void login(String tel, String captcha) {
        mView.setRefreshing(true);
        // Read once on the calling thread, so the device query and every setDevice call in this
        // chain use the same device type.
        boolean pad = DeviceUtils.isPad(App.getContext());
        addSubscription(mAccountRepository.login(Role.squirrel, tel, captcha)
                .flatMap(new Function<Operator, Flowable<User>>() {
                    @Override
                    public Flowable<User> apply(@NonNull Operator operator) throws Exception {
                        // The operator is stored before the user lookup; the error handler below
                        // reads it back to offer showNoUser.
                        AccountHelper.getInstance().optLogin(operator);
                        App.updateNetConfig(operator);
                        //拿到操作员信息后，使用操作员的 Id 去查找对应的用户。
                        return mAccountRepository.queryById(operator.getOptId());
                    }
                })
                .flatMap(((Function<User, Flowable<User>>) user -> mCashflowRepository.isPayedUser(user.getId())
                        .flatMap(isPaidUser -> {
                            // Paid status is attached to the user here because the device branches
                            // below read user.isPaid().
                            user.setPaid(isPaidUser);
                            // Only the first device returned is compared below; an empty or
                            // null-first result means no device has been bound yet.
                            return mUserDeviceRepository.queryByUid(user.getId(), pad, 1);
                        })
                        .flatMap(userDevices -> {
                            // Device checks are skipped for memberType 1 or 99 and for admins;
                            // every other user goes through the branches below, each of which ends
                            // in the user, a dialog chain that yields the user, or an RxException.
                            if (!LangUtils.isEquals(1, user.getMemberType())
                                    && !LangUtils.isEquals(99, user.getMemberType())
                                    && !AccountHelper.getInstance().isAdmin()
                                    ) {
                                //不是虚拟账号才走  设备绑定流程
                                String imeiOrUUID = DeviceUtils.getImeiOrUUID(App.getContext());
                                //登录设备
                                UserDevice firstOrNull = CollectionUtils.getFirstOrNull(userDevices);
                                //绑定过设备
                                if (firstOrNull != null) {
                                    //uid设备检测
                                    if (user.isPaid()) {
                                        //付费用户
                                        if (imeiOrUUID.equals(firstOrNull.getDeviceId())) {
                                            //原设备登录
                                            return Flowable.just(user);
                                        } else {
                                            //不是原设备登录
                                            if (firstOrNull.getWxUnionid() == null) {
                                                //从未绑定过微信
                                                String s = "检测到在新设备上登录，您需要在原设备【" + firstOrNull.getDeviceName() + "】上绑定微信（点击我的-绑定微信），才能在新设备上登录";
                                                // Device switch with no WeChat on record: button 1
                                                // aborts with code 200; button 2 opens a second
                                                // dialog where button 1 binds this device with the
                                                // WeChat identity from getWechat and any other
                                                // button aborts with code 200.
                                                return mView.showFlowableDialog(s, "好的",
                                                        "丢失")
                                                        .flatMap(btnId -> {
                                                            if (btnId == 1) {
                                                                throw RxException.create(200, "好的");
                                                            } else {
                                                                return mView.showFlowableDialog("如果您的设备已丢失，我们需要验证您的微信并绑定到您的账号，且绑定后的微信不可修改，绑定后您可以登陆本设备，是否继续？", "绑定",
                                                                        "取消")
                                                                        .flatMap(btn2Id -> {
                                                                            if (btn2Id == 1) {
                                                                                return mView.getWechat()
                                                                                        .map(umWechat -> {
                                                                                            setDevice(user.getId(), pad, imeiOrUUID, umWechat);
                                                                                            return user;
                                                                                        });
                                                                            } else {
                                                                                throw RxException.create(200, "已取消");
                                                                            }
                                                                        });
                                                            }
                                                        });
                                            } else {
                                                //有过绑定微信设备
                                                Integer bindStatus = Optional.fromNullable(firstOrNull.getBindStatus()).or(0);
                                                // A missing bind status counts as 0, so a null
                                                // status or a null bind time is treated as not yet
                                                // bound, and the user only needs to confirm and
                                                // authorise WeChat.
                                                if (bindStatus == 0
                                                        || firstOrNull.getBindTime() == null
                                                        ) {
                                                    //未绑定
                                                    //需要微信认证才能
                                                    String c2 = "您之前已绑定设备【" + firstOrNull.getDeviceName() + "】，为了保护您和讲师的合法权益，需要授权绑定微信，且半年内只能重绑一次，是否继续？";
                                                    return mView.showFlowableDialog(c2,
                                                            "绑定", "取消")
                                                            .flatMap(btnId -> {
                                                                if (btnId == 1) {
                                                                    return mView.getWechat()
                                                                            .map(umWechat -> {
                                                                                setDevice(user.getId(), pad, imeiOrUUID, umWechat);
                                                                                return user;
                                                                            });
                                                                } else {
                                                                    throw RxException.create(200, "已取消");
                                                                }
                                                            });
                                                } else {
                                                    //已绑定
                                                    //已绑定微信  具备绑定新设备条件
                                                    //微信校验通过后才更新数据
                                                    long lastPayTime = firstOrNull.getBindTime() * 1000 + 1000L * 24 * 3600 * 180;
                                                    // bindTime is stored in seconds (see setDevice), so
                                                    // it is scaled to milliseconds and 180 days
                                                    // (15,552,000,000 ms) are added; e.g. bindTime
                                                    // 1,000,000 s gives 16,552,000,000 ms, and until the
                                                    // clock passes that, login fails with code 700 and a
                                                    // message showing both dates.
                                                    if (lastPayTime > System.currentTimeMillis()) {
                                                        throw RxException.create(
                                                                700,
                                                                "您之前已绑定设备【" + firstOrNull.getDeviceName() + "】，为了保护您和讲师的合法权益，半年内只能重绑一次。\n\n上次解绑时间：" + DateUtils.date2Str(new Date(firstOrNull.getBindTime() * 1000), "yyyy-MM-dd") + "\n可以解绑时间：" + DateUtils.date2Str(new Date(lastPayTime), "yyyy-MM-dd") + "\n\n请耐心等待，或用原设备登录"
                                                        );
                                                    } else {
                                                        //可以解绑
                                                        //需要微信认证才能
                                                        String c2 = "您之前已绑定设备【" + firstOrNull.getDeviceName() + "】，为了保护您和讲师的合法权益，需要授权绑定微信，且半年内只能重绑一次，是否继续？";
                                                        return mView.showFlowableDialog(c2,
                                                                "绑定", "取消")
                                                                .flatMap(btnId -> {
                                                                    if (btnId == 1) {
                                                                        return mView.getWechat()
                                                                                .map(umWechat -> {
                                                                                    // After the wait, the authorised WeChat must match
                                                                                    // the unionid already on record; a different account
                                                                                    // throws code 999 inside map, so setDevice is never
                                                                                    // reached.
                                                                                    if (!firstOrNull.getWxUnionid().equals(umWechat.getUnionid())) {
                                                                                        String s1 = "您之前已绑定微信，请切换到【" + firstOrNull.getWxNickname() + "】微信号后再授权绑定";
                                                                                        throw new RxException(999, s1);
                                                                                    }
                                                                                    setDevice(user.getId(), pad, imeiOrUUID, umWechat);
                                                                                    return user;
                                                                                });
                                                                    } else {
                                                                        throw RxException.create(200, "已取消");
                                                                    }
                                                                });
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        //普通用户可以有多设备
                                        setDevice(user.getId(), pad, imeiOrUUID, null);
                                        // Non-paid users are not limited to one device: the
                                        // current device is recorded without WeChat data and login
                                        // proceeds.
                                        return Flowable.just(user);
                                    }
                                } else {
                                    //没有绑定过设备
                                    setDevice(user.getId(), pad, imeiOrUUID, null);
                                    // With no device on record, this one becomes the bound device
                                    // without any WeChat check.
                                    return Flowable.just(user);
                                }
                            } else {
                                //虚拟账号不走设备绑定
                                return Flowable.just(user);
                            }
                        })
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    mView.setRefreshing(false);
                    // A user without a real name goes to addMoreInfo and is neither stored through
                    // AccountHelper.login nor sent to the main screen yet.
                    if (TextUtils.isEmpty(user.getRealName())) {
                        mView.addMoreInfo(user);
                    } else {
                        AccountHelper.getInstance().login(user);
                        App.updateThirdPart(user);
                        mView.navToMain();
                    }
                }, e -> {
                    RxException error = RxException.create(e);
                    mView.setRefreshing(false);
                    // The operator is null-checked because the failure may happen before optLogin
                    // ran; CODE_NO_DATA with an operator present means the sign-in worked but no
                    // user matched that operator id.
                    Operator operator = AccountHelper.getInstance().getOperator();
                    if (error.getCode() == RxException.CODE_NO_DATA && operator != null) {
                        mView.showNoUser(operator.getOptId(), operator.getUsername());
                    } else if (error.getCode() == RxException.CODE_USER_DEVICE_MORE) {
                        mView.showContactError(error.getMessage());
                    } else if (error.getCode() == RxException.CODE_KNOWN_ERR) {
                        mView.showDialogErrorDevice(error.getMessage());
                    } else {
                        mView.showError(e.getMessage());
                    }
                })
        );
    }

    /**
     * Builds a bound device record and adds it through the repository on the io scheduler. The
     * record has status 1, a bind time in epoch seconds, and the WeChat name and unionid when
     * given. The call returns at once, and nothing waits for or reports the result.
     */
    public void setDevice(Long userId, boolean pad, String imeiOrUUID, UMWechat umWechat) {

        RxUtils.<UserDevice>create(e -> {
            UserDevice userDevice = new UserDevice();
            userDevice.setDeviceId(imeiOrUUID);
            // Device type 3 marks a pad, 1 anything else.
            userDevice.setDeviceType(pad ? 3 : 1);
            userDevice.setDeviceName(DeviceUtils.getSystemModel());
            userDevice.setUserId(userId);
            userDevice.setBindTime(System.currentTimeMillis() / 1000);
            userDevice.setBindStatus(1);
            if (umWechat != null) {
                userDevice.setWxNickname(umWechat.getName());
                userDevice.setWxUnionid(umWechat.getUnionid());
            }
            e.onNext(userDevice);
            e.onComplete();
        })
                .flatMap(mUserDeviceRepository::add)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }
}
