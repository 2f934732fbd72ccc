/*
 * Checks, at most once per ten minutes across resumes, whether the logged-in account is bound to
 * another device and, if so, asks the IMainView to show the refusal message. Its only state is the
 * time of the last query, which starts at zero, so the first resume with a login always queries.
 */
package com.norvatec.college.ui.main;

import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.data.source.repository.UserDeviceRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.rx.AsynThread;

public class MainPresenter extends BasePresenter {

    private long lastRequestBindDeviceTime;

    private final IMainView mMainView;

    MainPresenter(IMainView view) {
        mMainView = view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 每10分钟查询一次。
        long delta = System.currentTimeMillis() - lastRequestBindDeviceTime;
        // 10 * 60 * 1000 is 600000 ms: a resume 9 minutes after the last query gives delta 540000
        // and returns early, and a logged-out user never queries.
        if (!AccountHelper.getInstance().hasLogin() || delta <= 10 * 60 * 1000) return;

        // The time is stored before the request, so a failed query also waits ten minutes before
        // the next try.
        lastRequestBindDeviceTime = System.currentTimeMillis();
        long uid = AccountHelper.getInstance().getUid();
        boolean isPad = DeviceUtils.isPad(App.getContext());
        addSubscription(UserDeviceRepository.create().queryByUid(uid, isPad, 1)
                .compose(new AsynThread<>())
                .subscribe(userDevices -> {
                    String uuid = DeviceUtils.getImeiOrUUID(App.getContext());
                    UserDevice ud = CollectionUtils.getFirstOrNull(userDevices);
                    // Only the first returned device is compared; no device, or one whose id
                    // equals this device's id from getImeiOrUUID, means nothing is shown.
                    if (ud == null || uuid.equals(ud.getDeviceId())) return;
                    String msg = new StringBuilder("账号已绑定").append(isPad ? "平板" : "手机").append(ud.getDeviceName()).append("，请用该设备登录。").toString();
                    mMainView.showDeviceNotAllow(msg);
                }, throwable -> {
                }, () -> {
                }));
    }
}
