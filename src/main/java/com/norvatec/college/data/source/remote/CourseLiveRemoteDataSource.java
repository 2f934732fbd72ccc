/*
 * Fetches the live-session record for one course from the remote query service and emits it as a
 * single CourseLive. Unlike the other remote sources, it inspects the QueryResponse itself instead
 * of delegating to an RxUtils helper. A 200 status leads to one onNext. Any other status leads to
 * onError built from the response's error. onComplete is called last in both cases.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.source.CourseLiveDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseLive.SquirrelCourseLiveConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseLive.SquirrelCourseLiveTypeField;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class CourseLiveRemoteDataSource implements CourseLiveDataSource {
    @Override
    public Flowable<CourseLive> getCourseLive(final Long courseId) {
        return RxUtils.create(new FlowableOnSubscribe<CourseLive>() {
            @Override
            public void subscribe(FlowableEmitter<CourseLive> emitter) throws Exception {
                QueryRequest<SquirrelCourseLiveConditionField> request = new QueryRequest<>();
                request.addFields(getFields());
                // Only squirrelCourseId is filtered, so if several rows match, the first one in
                // the returned data is the one emitted.
                request.addCondition(ConditionFunc.EQ, SquirrelCourseLiveConditionField.squirrelCourseId, courseId);


                QueryResponse<CourseLive> queryResponse = new QueryApi.Builder<CourseLive, SquirrelCourseLiveConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseLive>>() {
                    })
                    .execute(ModelType.squirrelCourseLive);

                if (queryResponse.getStatus() == 200) {
                    // On success an empty data list still produces an item, so subscribers always
                    // receive exactly one CourseLive when the status is 200.
                    if (CollectionUtils.isEmpty(queryResponse.getData())) {
                        // Placeholder object with default field values, used when the course has
                        // no live record.
                        emitter.onNext(new CourseLive());
                    } else {
                        emitter.onNext(queryResponse.getData().get(0));
                    }
                }

                if (queryResponse.getStatus() != 200) {
                    // 返回错误码
                    emitter.onError(RxException.create(queryResponse.getError()));
                }

                // Runs on both branches; on the success path it ends the stream after its single
                // item.
                emitter.onComplete();
            }
        });
    }


    /**
     * Six live-record columns: the course id, the courseware action, the m3u8, mp4 and recording
     * addresses, and the mp4 readiness flag.
     */
    private String[] getFields() {
        return new String[]{
            SquirrelCourseLiveTypeField.squirrelCourseId.name(),
            SquirrelCourseLiveTypeField.squirrelCoursewareAction.name(),
            SquirrelCourseLiveTypeField.m3u8PlaybackUrl.name(),
            SquirrelCourseLiveTypeField.isMp4Ready.name(),
            SquirrelCourseLiveTypeField.mp4PlaybackUrl.name(),
            SquirrelCourseLiveTypeField.recordUrl.name()
        };
    }
}
