/*
 * Declares a single add operation that takes an AttendRecord and yields a Flowable of
 * AttendRecord.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.AttendRecord;

import io.reactivex.Flowable;

public interface AttendRecordDataSource {
    Flowable<AttendRecord> add(AttendRecord record);
}
