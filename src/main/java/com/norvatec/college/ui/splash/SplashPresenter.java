/*
 * Splash presenter that only stores its view; it adds nothing to BasePresenter.
 */
package com.norvatec.college.ui.splash;

import com.norvatec.college.ui.base.BasePresenter;

public class SplashPresenter extends BasePresenter {

    private final ISplashView mSplashView;

    SplashPresenter(ISplashView splashView) {
        mSplashView = splashView;
    }
}
