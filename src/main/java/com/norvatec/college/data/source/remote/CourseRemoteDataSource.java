/*
 * Reads courses from the remote query API and writes recording details back through the modify
 * API, with every call wrapped in a Flowable built by RxUtils.create. Each query builds a
 * QueryRequest from the shared column list in getFields(), adds conditions and ordering, runs
 * QueryApi against the squirrelCourse model and passes the QueryResponse to an RxUtils helper.
 * List queries use subscriberResult, and single-course calls use subscriberFirstResult.
 * getCourseFields() and getFields() are static, so the column list can be built without an
 * instance.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.source.CourseDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.sal.thor.ModApi;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModRequest;
import com.norvatec.college.sal.thor.api.ModResponse;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.RequestExtraDict;
import com.norvatec.college.sal.thor.api.squirrelCourse.SquirrelCourseConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourse.SquirrelCourseTypeField;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Remote
public class CourseRemoteDataSource implements CourseDataSource {

    @Override
    public Flowable<List<Course>> queryIndex(final Integer... limits) {
        // The request is built only when the Flowable is subscribed, because it runs inside the
        // create callback.
        return RxUtils.<List<Course>>create(subscriber -> {
            QueryRequest queryCourseRequest = new QueryRequest();
            queryCourseRequest.addFields(getFields());
            // Only online courses are listed, sorted first by priority and then by startTime with
            // opposite order flags.
            queryCourseRequest.addCondition(ConditionFunc.EQ, SquirrelCourseConditionField.isOnline, true);
            queryCourseRequest.addOrderBy(SquirrelCourseTypeField.priority, true);
            queryCourseRequest.addOrderBy(SquirrelCourseTypeField.startTime, false);
            // The varargs limits go to setLimits unchecked, so calling queryIndex() with no
            // arguments passes an empty array.
            queryCourseRequest.setLimits(limits);

            QueryResponse courseApi = new QueryApi.Builder()
                    .setRequest(queryCourseRequest)
                    .setType(new TypeReference<QueryResponse<Course>>() {
                    })
                    .execute(ModelType.squirrelCourse);

            RxUtils.subscriberResult(subscriber, courseApi);
        });
    }

    /**
     * Looks up one course by id and also requests the playback URL and token expiry columns on top
     * of the usual fields.
     */
    public Flowable<Course> getMTCourse(final Long courseId, final Long memberId, final boolean isPrew) {
        return RxUtils.create(emitter -> {
            QueryRequest queryCourseRequest = new QueryRequest();
            queryCourseRequest.addFields(getFields());
            queryCourseRequest.addFields(SquirrelCourseTypeField.mtPlayUrl.name(), SquirrelCourseTypeField.mtTokenExpire.name());
            queryCourseRequest.addCondition(ConditionFunc.EQ, SquirrelCourseConditionField.id, courseId);
            // The member id travels as a request extra rather than as a condition, so it does not
            // filter which course matches.
            queryCourseRequest.addExtra(RequestExtraDict.memberId, memberId);
            if (isPrew) {
                // The mtExpire extra is added only when isPrew is true, and its value is 300.
                queryCourseRequest.addExtra(RequestExtraDict.mtExpire, 300);
            }

            QueryResponse courseApi = new QueryApi.Builder()
                    .setRequest(queryCourseRequest)
                    .setType(new TypeReference<QueryResponse<Course>>() {
                    })
                    .execute(ModelType.squirrelCourse);

            // Only the first course in the response is emitted, which fits a lookup by a single
            // id.
            RxUtils.subscriberFirstResult(emitter, courseApi);
        });
    }

    @Override
    public Flowable<List<Course>> query(final Collection<Long> ids) {
        return RxUtils.create(emitter -> {
            QueryRequest queryCourseRequest = new QueryRequest();
            queryCourseRequest.addFields(getFields());
            // ids must be non-null, since toArray() is called when the Flowable is subscribed. Its
            // values are matched with an IN condition, and an empty collection is sent as it is.
            queryCourseRequest.addCondition(ConditionFunc.IN, SquirrelCourseConditionField.id, ids.toArray());
            queryCourseRequest.addOrderBy(SquirrelCourseTypeField.priority, true);
            queryCourseRequest.addOrderBy(SquirrelCourseTypeField.startTime, false);
            QueryResponse courseApi = new QueryApi.Builder()
                    .setRequest(queryCourseRequest)
                    .setType(new TypeReference<QueryResponse<Course>>() {
                    })
                    .execute(ModelType.squirrelCourse);

            RxUtils.subscriberResult(emitter, courseApi);
        });
    }


    /**
     * Updates the course row with the given id, changing only the four recording fields that
     * wrapper2Map collects.
     */
    public Flowable<Course> modRecord(Course course) {
        return RxUtils.create(emitter -> {
            ModRequest<SquirrelCourseTypeField> request = new ModRequest<>();
            request.setId(course.getId());
            // Every other column is left out of the request, so only these four are sent for
            // modification.
            request.setFields(wrapper2Map(course));
            ModResponse partnerModApi = new ModApi.Builder()
                    .addRequest(request)
                    .setType(new TypeReference<ModResponse<Course>>() {
                    })
                    .execute(ModelType.squirrelCourse);
            // The modify response is reduced to its first Course for the caller.
            RxUtils.subscriberFirstResult(emitter, partnerModApi);
        });
    }

    /**
     * All four keys are always put, even when a getter returns null, because HashMap accepts null
     * values.
     */
    private Map<SquirrelCourseTypeField, Object> wrapper2Map(Course course) {
        Map<SquirrelCourseTypeField, Object> dict = new HashMap<>();
        dict.put(SquirrelCourseTypeField.recordStatus, course.getRecordStatus());
        dict.put(SquirrelCourseTypeField.recordDuration, course.getRecordDuration());
        dict.put(SquirrelCourseTypeField.squirrelCoursewareAction, course.getSquirrelCoursewareAction());
        dict.put(SquirrelCourseTypeField.recordUrl, course.getRecordUrl());
        return dict;
    }


    /**
     * Base course columns without nested data. The instructor's user columns are added separately
     * in getFields().
     */
    public static String[] getCourseFields() {
        return new String[]{SquirrelCourseTypeField.id.name(),
                SquirrelCourseTypeField.name.name(),
                SquirrelCourseTypeField.image.name(),
                SquirrelCourseTypeField.isOnline.name(),
                SquirrelCourseTypeField.price.name(),
                SquirrelCourseTypeField.originPrice.name(),
                SquirrelCourseTypeField.startTime.name(),
                SquirrelCourseTypeField.endTime.name(),
                SquirrelCourseTypeField.instructorId.name(),
                SquirrelCourseTypeField.desc.name(),
                SquirrelCourseTypeField.tip.name(),
                SquirrelCourseTypeField.payedCnt.name(),
                SquirrelCourseTypeField.status.name(),
                SquirrelCourseTypeField.squirrelCourseLiveId.name(),
                SquirrelCourseTypeField.squirrelCourseType.name(),
                SquirrelCourseTypeField.recordStatus.name(),
                SquirrelCourseTypeField.recordDuration.name(),
                SquirrelCourseTypeField.talkStatus.name(),
                SquirrelCourseTypeField.priority.name(),
                SquirrelCourseTypeField.addTime.name(),
                SquirrelCourseTypeField.polyvVid.name(),
                SquirrelCourseTypeField.polyvStatus.name(),
        };
    }

    static String[] getFields() {
        // Combines the base course columns with the instructor field and UserRemoteDataSource's
        // user columns, so every query here also loads instructor details.
        return StringUtil.mergeArray(getCourseFields(), SquirrelCourseTypeField.instructor, UserRemoteDataSource.getFields());
    }

}
