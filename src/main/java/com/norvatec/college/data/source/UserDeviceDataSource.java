/*
 * Declares UserDevice reads by user id, filtered by an enabled flag and an int osType, plus adding
 * and modifying one device.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.UserDevice;

import io.reactivex.Flowable;

import java.util.List;

public interface UserDeviceDataSource {

    Flowable<List<UserDevice>> queryByUid(Long uid, boolean enabled, int osType);

    Flowable<UserDevice> add(UserDevice userDevice);

    Flowable<UserDevice> mod(UserDevice userDevice);
}
