/*
 * Presenter for the user's "mine" screen, which fills the view from the account, repository
 * queries and the download cache. loadData shows the stored user at once, then combines a course
 * count, the downloaded-course count and the user's first device into one setData call. The
 * constructor also listens for course-download events so the cache count refreshes without a
 * reload. bindWechat asks the view for a WeChat account and stores it on a new or existing device
 * record, handing the result back through setUserDevice. Every stream is registered with
 * addSubscription from BasePresenter.
 */
package com.norvatec.college.ui.main.mine;

import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.UserDeviceRepository;
import com.norvatec.college.rxevent.CourseDownloadEvent;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxBus;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainMinePresenter extends BasePresenter {

    private final CourseMemberRepository mCourseMemberRepository;
    private final IMainMineView mMineView;
    private final UserDeviceRepository mUserDeviceRepository;

    /**
     * The event subscription lives as long as the presenter, and each CourseDownloadEvent triggers
     * a fresh count query. BUFFER keeps every queued event, so none is dropped while a query is
     * still running.
     */
    MainMinePresenter(IMainMineView mineView) {
        mMineView = mineView;
        mCourseMemberRepository = CourseMemberRepository.create();
        mUserDeviceRepository = UserDeviceRepository.create();
        addSubscription(RxBus.getDefault().toObservable(CourseDownloadEvent.class)
                .toFlowable(BackpressureStrategy.BUFFER)
                .flatMap(courseDownloadEvent -> CourseCacheHelper.getInstance().getDownloadedCount())
                .compose(new AsynThread<>())
                .subscribe(mineView::setCacheCount));
    }

    public void loadData() {
        // The user is shown before the queries start, so the name and avatar appear without
        // waiting for the network.
        User user = AccountHelper.getInstance().getAccount();
        mMineView.setUser(user);
        long uid = AccountHelper.getInstance().getUid();
        boolean isPad = DeviceUtils.isPad(App.getContext());

        // zip emits only after all three sources have emitted, pairing their first items. If any
        // one of them completes without an item, setData is never called.
        addSubscription(Flowable.zip(mCourseMemberRepository.count(user.getId(), 2, 99, 1),
                CourseCacheHelper.getInstance().getDownloadedCount(),
                mUserDeviceRepository.queryByUid(uid, isPad, 1),
                (buyCount, cacheCount, userDevices) -> {
                    PageData pageData = new PageData();
                    pageData.buyCount = buyCount;
                    pageData.cacheCount = cacheCount;
                    // Only the first device in the returned list reaches the view.
                    pageData.userDevice = CollectionUtils.getFirstOrNull(userDevices);
                    return pageData;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageData -> {
                    mMineView.setData(pageData.buyCount, pageData.cacheCount, pageData.userDevice);
                }, Throwable::printStackTrace));
    }

    /**
     * Carries the three zipped results from the worker thread to the main thread.
     */
    private static class PageData {
        Long buyCount;
        UserDevice userDevice;
        Long cacheCount;
    }

    /**
     * A null id creates a new device record through add, while a non-null id updates that record
     * through mod. Both set bindStatus 1 together with the WeChat unionid and nickname.
     */
    void bindWechat(Long id) {
        addSubscription(mMineView.getWechat()
                .flatMap(umWechat -> {
                    UserDevice userDevice = new UserDevice();
                    userDevice.setId(id);
                    userDevice.setBindStatus(1);
                    userDevice.setWxUnionid(umWechat.getUnionid());
                    userDevice.setWxNickname(umWechat.getName());
                    if (id == null) {
                        return mUserDeviceRepository.add(userDevice).subscribeOn(Schedulers.io());
                    }
                    return mUserDeviceRepository.mod(userDevice).subscribeOn(Schedulers.io());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mMineView::setUserDevice, e -> mMineView.showError(RxException.create(e).getMessage())));
    }
}
