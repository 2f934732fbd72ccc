/*
 * View contract for the splash screen: move on to the next screen.
 */
package com.norvatec.college.ui.splash;

import com.norvatec.college.ui.base.BaseView;

public interface ISplashView extends BaseView {

    void toNextPage();
}
