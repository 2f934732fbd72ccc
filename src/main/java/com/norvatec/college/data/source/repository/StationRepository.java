/*
 * Lists course stations by forwarding a no-argument query to one remote data source and returning
 * its Flowable unchanged.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.StationDataSource;
import com.norvatec.college.data.source.remote.StationRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class StationRepository implements StationDataSource{

    private final StationDataSource mStationRemoteDataSource;

    /**
     * The injected source is the only dependency; create() supplies the remote implementation.
     */
    public StationRepository(@Remote StationDataSource remoteDataSource){
        mStationRemoteDataSource = remoteDataSource;
    }

    public static StationRepository create(){
        return new StationRepository(new StationRemoteDataSource());
    }

    @Override
    public Flowable<List<CourseStation>> query() {
        return mStationRemoteDataSource.query();
    }

}
