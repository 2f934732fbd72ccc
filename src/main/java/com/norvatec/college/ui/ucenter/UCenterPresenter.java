/*
 * Loads the user-center page data for IUCenterView. loadData reads the current account and shows
 * it at once. It then combines the purchased-course count from the repository with the
 * downloaded-course count, and delivers both together, or an error message, on the main thread.
 * The resulting subscription is passed to addSubscription on the base presenter.
 */
package com.norvatec.college.ui.ucenter;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class UCenterPresenter extends BasePresenter {

    private final IUCenterView mUCenterView;
    private final CourseMemberRepository mCourseMemberRepository;

    UCenterPresenter(IUCenterView view) {
        mUCenterView = view;
        mCourseMemberRepository = CourseMemberRepository.create();
    }

    public void loadData() {
        User user = AccountHelper.getInstance().getAccount();
        mUCenterView.setUser(user);
        // The count is taken for the user's id with fixed filter arguments, passed as given.
        Flowable<Long> courseBuyCount = mCourseMemberRepository.count(user.getId(), 2,
                99,
                1);
        Flowable<Long> courseDownloadCount = CourseCacheHelper.getInstance().getDownloadedCount();
        // zip waits for one value from each source and pairs them, so setData only runs once both
        // counts are known; an error from either source goes to showError instead.
        addSubscription(Flowable.zip(courseBuyCount, courseDownloadCount,
                new BiFunction<Long, Long, PageData>() {
                    @Override
                    public PageData apply(Long buyCount, Long cacheCount) throws Exception {
                        PageData pageData = new PageData();
                        pageData.buyCount = buyCount;
                        pageData.cacheCount = cacheCount;
                        return pageData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageData ->
                        mUCenterView.setData(
                                pageData.buyCount,
                                pageData.cacheCount),
                        throwable -> mUCenterView.showError(RxException.create(throwable).getMessage())));
    }

    /**
     * Holder that carries the two zipped counts to the subscriber.
     */
    private static class PageData {
        Long buyCount;
        Long cacheCount;
    }
}
