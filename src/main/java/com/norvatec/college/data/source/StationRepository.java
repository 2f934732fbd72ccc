/*
 * Fetches the list of course stations from the remote source given at construction, with no
 * parameters, caching or network check; create wires in the concrete remote implementation.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.source.remote.StationRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class StationRepository implements StationDataSource {
    private final StationDataSource mStationRemoteDataSource;

    public StationRepository(@Remote StationDataSource stationRemoteDataSource) {
        mStationRemoteDataSource = stationRemoteDataSource;
    }

    @Override
    public Flowable<List<CourseStation>> query() {
        return mStationRemoteDataSource.query();
    }

    public static StationRepository create() {
        return new StationRepository(new StationRemoteDataSource());
    }
}
