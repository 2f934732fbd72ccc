/*
 * View contract that lets the main screen show a device-refusal message.
 */
package com.norvatec.college.ui.main;

import com.norvatec.college.ui.base.BaseView;

public interface IMainView extends BaseView {

    void showDeviceNotAllow(String message);

}
