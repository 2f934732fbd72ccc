/*
 * Decides whether a member has ever paid by counting matching cash-flow rows on the server and
 * emitting true when the count is positive.
 */
package com.norvatec.college.data.source.remote;

import com.norvatec.college.data.source.CashflowDataSource;
import com.norvatec.college.sal.thor.CountApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.CountRequest;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.squirrelCashflow.SquirrelCashFlowConditionField;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

public class CashFlowRemoteDataSource implements CashflowDataSource {
    @Override
    public Flowable<Boolean> isPayedUser(Long memberId) {
        return RxUtils.create(emitter -> {
            CountRequest request = new CountRequest();
            // All three conditions must hold for a row to count: it belongs to the member, its
            // status is 1 and its money is greater than zero.
            request.addCondition(ConditionFunc.EQ, SquirrelCashFlowConditionField.squirrelMemberId, memberId);
            request.addCondition(ConditionFunc.EQ, SquirrelCashFlowConditionField.status, 1);
            request.addCondition(ConditionFunc.GT, SquirrelCashFlowConditionField.money, 0);
            // A null count is treated as 0, so a missing result reads as unpaid; for example a
            // count of 2 emits true, while null or 0 emits false.
            emitter.onNext(Optional.fromNullable(new CountApi.Builder<>().setRequest(request)
                    .execute(ModelType.squirrelCashFlow).getData()).or(0L) > 0L);
            emitter.onComplete();
        });
    }
}
