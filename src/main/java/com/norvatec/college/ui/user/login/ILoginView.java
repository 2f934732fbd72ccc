/*
 * Marker view contract for the login screen; it adds nothing to IBaseLoginView.
 */
package com.norvatec.college.ui.user.login;

import com.norvatec.college.ui.user.base.IBaseLoginView;

public interface ILoginView extends IBaseLoginView {}
