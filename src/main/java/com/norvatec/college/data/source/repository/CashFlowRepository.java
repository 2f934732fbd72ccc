/*
 * Answers whether a user has paid by delegating to a CashflowDataSource; create() supplies the
 * remote one.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.source.CashflowDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CashFlowRemoteDataSource;

import io.reactivex.Flowable;

public class CashFlowRepository implements CashflowDataSource {

    private final CashflowDataSource mCashflowRemoteDataSource;

    public CashFlowRepository(@Remote CashflowDataSource mCashflowRemoteDataSource) {
        this.mCashflowRemoteDataSource = mCashflowRemoteDataSource;
    }

    @Override
    public Flowable<Boolean> isPayedUser(Long uid) {
        // Passes the uid through unchanged; any null or error handling depends on the wrapped
        // source.
        return mCashflowRemoteDataSource.isPayedUser(uid);
    }

    public static CashFlowRepository create() {
        return new CashFlowRepository(new CashFlowRemoteDataSource());
    }

}
