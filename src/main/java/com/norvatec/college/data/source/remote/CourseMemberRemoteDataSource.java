/*
 * Queries the course–member mapping model, whose rows link a member to a course with a role. Each
 * public method builds a QueryRequest or CountRequest inside the subscribe callback of
 * RxUtils.create. It adds fields from the private getFields plus any related-entity fields, adds
 * EQ, IN or BETWEEN conditions, and executes the request against squirrelCourseMemberMapping. The
 * response then goes to an RxUtils helper together with the emitter. The two collection-based
 * query overloads return an empty list at once for empty input and are composed with
 * OnOfflineErrorReturn seeded with an empty list. No state is kept between calls.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.source.CourseMemberDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.sal.thor.CountApi;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.CountRequest;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourse.SquirrelCourseTypeField;
import com.norvatec.college.sal.thor.api.squirrelCourseChapter.SquirrelCourseChapterTypeField;
import com.norvatec.college.sal.thor.api.squirrelCourseMemberMapping.SquirrelCourseMemberMappingConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseMemberMapping.SquirrelCourseMemberMappingTypeField;
import com.norvatec.college.sal.thor.api.squirrelCourseTheme.SquirrelCourseThemeTypeField;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.OnOfflineErrorReturn;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@Remote
public class CourseMemberRemoteDataSource implements CourseMemberDataSource {

    /**
     * Matches mapping rows for exactly this course and member pair. subscriberFirstResult is used
     * instead of subscriberResult, which fits the single CourseMember this Flowable emits rather
     * than a list.
     */
    @Override
    public Flowable<CourseMember> isCourseMember(final Long courseId, final Long memberId) {
        return RxUtils.create(new FlowableOnSubscribe<CourseMember>() {
            @Override
            public void subscribe(FlowableEmitter<CourseMember> subscriber) throws Exception {
                QueryRequest<SquirrelCourseMemberMappingConditionField> request = new QueryRequest<>();
                request.addFields(getFields());
                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelCourseId, courseId);
                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelMemberId, memberId);

                RxUtils.subscriberFirstResult(subscriber, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseMember>>() {
                    })
                    .execute(ModelType.squirrelCourseMemberMapping));
            }
        });
    }

    @Override
    public Flowable<List<CourseMember>> query(Collection<Long> uids, Long courseId) {
        // The Flowable built here is composed with OnOfflineErrorReturn, which is given an empty
        // LinkedList as its fallback value.
        return RxUtils.create(new FlowableOnSubscribe<List<CourseMember>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CourseMember>> subscriber) throws Exception {
                // An empty uid collection short-circuits with an empty LinkedList and completion,
                // so no request is sent for an IN with no values.
                if (CollectionUtils.isEmpty(uids)) {
                    subscriber.onNext(new LinkedList<CourseMember>());
                    subscriber.onComplete();
                    return;
                }

                QueryRequest<SquirrelCourseMemberMappingConditionField> request = new QueryRequest<>();
                request.addFields(getFields());
                // Adds the user columns from UserRemoteDataSource.getFields under the
                // squirrelMember relation, so each mapping carries the member's user fields; the
                // other collection overload does not request these.
                request.addFields(StringUtil.buildArray(SquirrelCourseMemberMappingTypeField.squirrelMember.name(), UserRemoteDataSource.getFields()));

                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelCourseId, courseId);
                // uids becomes the IN list; for example, uids {5, 9} with courseId 3 selects the
                // mappings of members 5 and 9 in course 3.
                request.addCondition(ConditionFunc.IN, SquirrelCourseMemberMappingConditionField.squirrelMemberId, uids.toArray());

                RxUtils.subscriberResult(subscriber, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseMember>>() {
                    })
                    .execute(ModelType.squirrelCourseMemberMapping));
            }
        }).compose(new OnOfflineErrorReturn<List<CourseMember>>(new LinkedList<CourseMember>()));
    }

    /**
     * Mirrors the previous overload with the ids swapped: one member across many courses. It
     * requests only the mapping columns, with no user fields.
     */
    @Override
    public Flowable<List<CourseMember>> query(Long uid, Collection<Long> courseIds) {
        return RxUtils.create(new FlowableOnSubscribe<List<CourseMember>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CourseMember>> emitter) throws Exception {
                // Same empty-input shortcut as above, here keyed on courseIds.
                if (CollectionUtils.isEmpty(courseIds)) {
                    emitter.onNext(new LinkedList<CourseMember>());
                    emitter.onComplete();
                    return;
                }

                QueryRequest<SquirrelCourseMemberMappingConditionField> request = new QueryRequest<>();
                request.addFields(getFields());

                request.addCondition(ConditionFunc.IN, SquirrelCourseMemberMappingConditionField.squirrelCourseId, courseIds.toArray());
                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelMemberId, uid);

                RxUtils.subscriberResult(emitter, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseMember>>() {
                    })
                    .execute(ModelType.squirrelCourseMemberMapping));
            }
        }).compose(new OnOfflineErrorReturn<List<CourseMember>>(new LinkedList<CourseMember>()));
    }

    /**
     * Takes an Integer member id where the other methods take Long. It lists that member's
     * mappings sorted on addTime, with no limit and no empty-input check.
     */
    public Flowable<List<CourseMember>> queryMyAll(final Integer memberId) {
        return RxUtils.create(new FlowableOnSubscribe<List<CourseMember>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CourseMember>> subscriber) throws Exception {
                QueryRequest<SquirrelCourseMemberMappingConditionField> request = new QueryRequest<>();
                request.addFields(getFields());
                // Nested field paths are written by joining relation and column names with
                // underscores. squirrelCourse, squirrelCourseChapters and squirrelCoursePackageId
                // reach from the mapped course into its chapters' package id, and the second path
                // reaches its themes' id.
                request.addFields(SquirrelCourseMemberMappingTypeField.squirrelCourse + "_" + SquirrelCourseTypeField.squirrelCourseChapters + "_" + SquirrelCourseChapterTypeField.squirrelCoursePackageId
                    , SquirrelCourseMemberMappingTypeField.squirrelCourse + "_" + SquirrelCourseTypeField.squirrelCourseThemes + "_" + SquirrelCourseThemeTypeField.id);

                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelMemberId, memberId);
                request.addOrderBy(SquirrelCourseMemberMappingTypeField.addTime, true);

                RxUtils.subscriberResult(subscriber, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseMember>>() {
                    })
                    .execute(ModelType.squirrelCourseMemberMapping));
            }
        });
    }


    /**
     * Returns mappings of one member whose related course start time falls between startDate and
     * endDate, with the course columns attached.
     */
    public Flowable<List<CourseMember>> query(final Long uid, Date startDate, Date endDate) {
        return RxUtils.create(new FlowableOnSubscribe<List<CourseMember>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CourseMember>> subscriber) throws Exception {
                QueryRequest<SquirrelCourseMemberMappingConditionField> request = new QueryRequest<>();
                // setFields is used here rather than addFields. StringUtil.mergeArray merges the
                // mapping columns and the CourseRemoteDataSource course columns under
                // squirrelCourse into one array.
                request.setFields(StringUtil.<SquirrelCourseMemberMappingTypeField>mergeArray(getFields(), SquirrelCourseMemberMappingTypeField.squirrelCourse, CourseRemoteDataSource.getFields()));

                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelMemberId, uid);
                // The squirrelCourse_startTime condition field filters on the related course's
                // start time; both dates are passed without a null check.
                request.addCondition(ConditionFunc.BETWEEN, SquirrelCourseMemberMappingConditionField.squirrelCourse_startTime, startDate, endDate);

                RxUtils.subscriberResult(subscriber, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseMember>>() {
                    })
                    .execute(ModelType.squirrelCourseMemberMapping));
            }
        });
    }


    /**
     * Counts instead of listing: a CountRequest with no field list, executed through CountApi,
     * whose result goes to RxUtils.subscriberResult with the Long emitter.
     */
    @Override
    public Flowable<Long> count(final Long memberId, final Integer... role) {
        return RxUtils.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> subscriber) throws Exception {
                CountRequest<SquirrelCourseMemberMappingConditionField> request = new CountRequest<>();
                // The role varargs array is passed as an Object[] of IN values, the same form as
                // the toArray() calls above. Calling with no roles still sends the request, with
                // an empty IN list.
                request.addCondition(ConditionFunc.IN, SquirrelCourseMemberMappingConditionField.role, (Object[]) role);
                request.addCondition(ConditionFunc.EQ, SquirrelCourseMemberMappingConditionField.squirrelMemberId, memberId);

                RxUtils.subscriberResult(subscriber, new CountApi.Builder()
                    .setRequest(request)
                    .execute(ModelType.squirrelCourseMemberMapping));
            }
        });
    }

    /**
     * Four mapping columns requested by every query here except count: row id, course id, member
     * id and role.
     */
    private String[] getFields() {
        return new String[]{
            SquirrelCourseMemberMappingTypeField.id.name(),
            SquirrelCourseMemberMappingTypeField.squirrelCourseId.name(),
            SquirrelCourseMemberMappingTypeField.squirrelMemberId.name(),
            SquirrelCourseMemberMappingTypeField.role.name()
        };
    }
}
