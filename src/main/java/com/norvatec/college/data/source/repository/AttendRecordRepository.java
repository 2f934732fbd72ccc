/*
 * Sends attendance records to the AttendRecordDataSource it wraps, which create() sets to the
 * remote implementation.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.AttendRecord;
import com.norvatec.college.data.source.AttendRecordDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.AttendRecordRemoteDataSource;

import io.reactivex.Flowable;

public class AttendRecordRepository implements AttendRecordDataSource {

    private final AttendRecordDataSource mAttendRecordRemoteDataSource;

    public AttendRecordRepository(@Remote AttendRecordDataSource attendRecordDataSource) {
        mAttendRecordRemoteDataSource = attendRecordDataSource;
    }

    @Override
    public Flowable<AttendRecord> add(AttendRecord record) {
        // Returns the source's Flowable unchanged, with no local copy kept.
        return mAttendRecordRemoteDataSource.add(record);
    }

    /**
     * Factory wiring in AttendRecordRemoteDataSource; the constructor accepts any
     * AttendRecordDataSource.
     */
    public static AttendRecordRepository create() {
        return new AttendRecordRepository(new AttendRecordRemoteDataSource());
    }
}
