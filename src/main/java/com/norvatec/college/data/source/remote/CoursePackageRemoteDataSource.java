/*
 * Loads course packages from the remote query service. queryIndex lists online packages sorted by
 * addTime, with optional limits. query fetches packages by an id collection. get reuses query with
 * a one-element set and narrows the resulting list to its first item with ToReturnFirstItem. Every
 * request asks for the same column set from getFields, which is static so it can be called without
 * an instance.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.source.CoursePackageDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCoursePackage.SquirrelCoursePackageConditionField;
import com.norvatec.college.sal.thor.api.squirrelCoursePackage.SquirrelCoursePackageTypeField;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxUtils;
import com.norvatec.college.utils.rx.ToReturnFirstItem;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CoursePackageRemoteDataSource implements CoursePackageDataSource {

    @Override
    public Flowable<List<CoursePackage>> queryIndex(Integer... limits) {
        return RxUtils.create(new FlowableOnSubscribe<List<CoursePackage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CoursePackage>> subscriber) throws Exception {
                QueryRequest<SquirrelCoursePackageConditionField> request = new QueryRequest<>();
                request.addFields(getFields());

                // GE 0 on id is a condition every non-negative id meets; it sits alongside
                // isOnline equal to true, which does the actual selection.
                request.addCondition(ConditionFunc.GE, SquirrelCoursePackageConditionField.id, 0);
                request.addCondition(ConditionFunc.EQ, SquirrelCoursePackageConditionField.isOnline, true);
                request.addOrderBy(SquirrelCoursePackageTypeField.addTime, true);
                // Limits are set only when the varargs array has entries, so calling queryIndex()
                // with no arguments sends the request without limits. How the values are read is
                // up to QueryRequest.setLimits.
                if (!CollectionUtils.isEmpty(limits))
                    request.setLimits(limits);

                RxUtils.subscriberResult(subscriber, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CoursePackage>>() {
                    })
                    .execute(ModelType.squirrelCoursePackage));
            }
        });
    }

    /**
     * get(7) becomes query({7}), and ToReturnFirstItem then turns the List<CoursePackage> into a
     * single CoursePackage. A null id still makes a non-empty singleton, so it skips the empty
     * shortcut in query and reaches the IN condition.
     */
    @Override
    public Flowable<CoursePackage> get(Integer id) {
        return query(Collections.singleton(id)).compose(new ToReturnFirstItem<List<CoursePackage>, CoursePackage>());
    }

    @Override
    public Flowable<List<CoursePackage>> query(final Collection<Integer> ids) {
        return RxUtils.create(new FlowableOnSubscribe<List<CoursePackage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CoursePackage>> emitter) throws Exception {
                // Empty ids emit an empty list and complete without a request. get never takes
                // this path, because its singleton always has one element.
                if (CollectionUtils.isEmpty(ids)) {
                    emitter.onNext(new LinkedList<CoursePackage>());
                    emitter.onComplete();
                    return;
                }

                QueryRequest<SquirrelCoursePackageConditionField> request = new QueryRequest<>();
                request.addFields(getFields());

                // The ids become the IN list, and the rows are sorted on addTime with the same
                // flag as queryIndex.
                request.addCondition(ConditionFunc.IN, SquirrelCoursePackageConditionField.id, ids.toArray());
                request.addOrderBy(SquirrelCoursePackageTypeField.addTime, true);

                RxUtils.subscriberResult(emitter, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CoursePackage>>() {
                    })
                    .execute(ModelType.squirrelCoursePackage));
            }
        });
    }

    /**
     * Eighteen package columns shared by both queries: identity, media, tag, pricing, counts, the
     * three descriptions, the add and start times, and the instructors.
     */
    public static String[] getFields() {
        return new String[]{
            SquirrelCoursePackageTypeField.id.name(),
            SquirrelCoursePackageTypeField.name.name(),
            SquirrelCoursePackageTypeField.image.name(),
            SquirrelCoursePackageTypeField.video.name(),
            SquirrelCoursePackageTypeField.coverImage.name(),
            SquirrelCoursePackageTypeField.tag.name(),
            SquirrelCoursePackageTypeField.price.name(),
            SquirrelCoursePackageTypeField.courseCnt.name(),
            SquirrelCoursePackageTypeField.originPrice.name(),
            SquirrelCoursePackageTypeField.featureDesc.name(),
            SquirrelCoursePackageTypeField.effectDesc.name(),
            SquirrelCoursePackageTypeField.targetDesc.name(),
            SquirrelCoursePackageTypeField.addTime.name(),
            SquirrelCoursePackageTypeField.payedCnt.name(),
            SquirrelCoursePackageTypeField.startTime.name(),
            SquirrelCoursePackageTypeField.lastStartTime.name(),
            SquirrelCoursePackageTypeField.instructorIds.name(),
            SquirrelCoursePackageTypeField.instructors.name()
        };
    }
}
