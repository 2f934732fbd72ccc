/*
 * Declares isPayedUser, which answers with a Flowable of Boolean for a course id.
 */
package com.norvatec.college.data.source;

import io.reactivex.Flowable;

public interface CashflowDataSource {
    Flowable<Boolean> isPayedUser(Long courseId);
}
