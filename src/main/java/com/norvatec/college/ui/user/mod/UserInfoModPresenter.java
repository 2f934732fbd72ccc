/*
 * Saves profile edits through AccountRepository, using addAccount or modAccount according to the
 * isAdd flag, and maps gender codes to labels for the view. The request runs on the io scheduler
 * and its result comes back on the main thread. On success the returned user is logged in and the
 * view moves to the main screen; on failure the view shows the wrapped error message. The
 * subscription is registered through BasePresenter's addSubscription.
 */
package com.norvatec.college.ui.user.mod;

import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoModPresenter extends BasePresenter {
    private final IUserInfoModView mUserInfoModView;
    private final AccountRepository mAccountRepository;


    UserInfoModPresenter(IUserInfoModView userInfoView, AccountRepository accountRepository) {
        mUserInfoModView = userInfoView;
        mAccountRepository = accountRepository;
    }

    /**
     * Null gives an empty label, so an unset gender shows nothing. Codes 0 and 1 have fixed
     * labels, and any other value, such as 2, gets the unknown label.
     */
    String getSex(Integer sex) {
        if (sex == null) {
            return "";
        }
        switch (sex) {
            case 0:
                return "男";
            case 1:
                return "女";
            default:
                return "未知";
        }
    }

    public void commit(boolean isAdd, User user) {
        Flowable<User> userFlowable;
        if (isAdd) {
            userFlowable = mAccountRepository.addAccount(user);
        } else {
            userFlowable = mAccountRepository.modAccount(user);
        }

        // Loading starts before the subscription is made; both the success and error paths hide
        // it.
        mUserInfoModView.showLoading("提交中...");
        addSubscription(userFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(acc -> {
                    mUserInfoModView.hideLoading();
                    // The user emitted by the repository, not the edited input, is what gets
                    // logged in and passed to third-party setup.
                    AccountHelper.getInstance().login(acc);
                    App.updateThirdPart(acc);
                    mUserInfoModView.navToMain();
                }, e -> {
                    // RxException.create wraps the throwable so that its message can be shown
                    // through showError.
                    RxException exception = RxException.create(e);
                    mUserInfoModView.hideLoading();
                    mUserInfoModView.showError(exception.getMessage());
                }));
    }
}
