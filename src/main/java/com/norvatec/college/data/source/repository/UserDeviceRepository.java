/*
 * Queries, adds and modifies a user's devices, delegating all three operations to one remote data
 * source and returning its Flowables unchanged.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.UserDeviceDataSource;
import com.norvatec.college.data.source.remote.UserDeviceRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class UserDeviceRepository implements UserDeviceDataSource{

    private final UserDeviceDataSource mUserDeviceRemoteDataSource;

    public UserDeviceRepository(@Remote UserDeviceDataSource remoteDataSource){
        mUserDeviceRemoteDataSource = remoteDataSource;
    }

    public static UserDeviceRepository create(){
        return new UserDeviceRepository(new UserDeviceRemoteDataSource());
    }

    /**
     * The isPad flag and cnt count are forwarded untouched, so their filtering meaning and any
     * range limits on cnt are decided by the remote source.
     */
    @Override
    public Flowable<List<UserDevice>> queryByUid(Long userId, boolean isPad, int cnt) {
        return mUserDeviceRemoteDataSource.queryByUid(userId,isPad,cnt);
    }

    /**
     * add and mod each emit whatever device the remote source yields for the call.
     */
    @Override
    public Flowable<UserDevice> add(UserDevice userDevice) {
        return mUserDeviceRemoteDataSource.add(userDevice);
    }

    @Override
    public Flowable<UserDevice> mod(UserDevice userDevice) {
        return mUserDeviceRemoteDataSource.mod(userDevice);
    }

}
