/*
 * Loads course themes from the remote query API, either as an index of online themes or by a set
 * of ids, always with the column list from getFields(). get() reuses query() with a single id and
 * keeps the first item through ToReturnFirstItem. Each request is built inside RxUtils.create when
 * the Flowable is subscribed, runs against the squirrelCourseTheme model and is answered through
 * RxUtils.subscriberResult. getFields() is public and static, so the theme columns can be
 * requested without an instance.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.CourseThemeDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourse.SquirrelCourseTypeField;
import com.norvatec.college.sal.thor.api.squirrelCourseTheme.SquirrelCourseThemeConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseTheme.SquirrelCourseThemeTypeField;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxUtils;
import com.norvatec.college.utils.rx.ToReturnFirstItem;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CourseThemeRemoteDataSource implements CourseThemeDataSource {
    @Override
    public Flowable<List<CourseTheme>> queryIndex(Integer... limit) {
        return RxUtils.<List<CourseTheme>>create(emitter -> {
            QueryRequest queryCourseRequest = new QueryRequest();
            queryCourseRequest.addFields(getFields());
            // The id condition of GE 0 matches any non-negative id, and together with the isOnline
            // condition only online themes are listed.
            queryCourseRequest.addCondition(ConditionFunc.GE, SquirrelCourseThemeConditionField.id, 0);
            queryCourseRequest.addCondition(ConditionFunc.EQ, SquirrelCourseThemeConditionField.isOnline, true);
            queryCourseRequest.addOrderBy(SquirrelCourseThemeTypeField.addTime, true);
            // Limits are applied only when some are given, so queryIndex() with no arguments sends
            // no limit.
            if (!CollectionUtils.isEmpty(limit)){
                queryCourseRequest.setLimits(limit);
            }

            QueryResponse courseApi = new QueryApi.Builder()
                    .setRequest(queryCourseRequest)
                    .setType(new TypeReference<QueryResponse<CourseTheme>>() {
                    })
                    .execute(ModelType.squirrelCourseTheme);

            RxUtils.subscriberResult(emitter, courseApi);
        });
    }

    @Override
    public Flowable<CourseTheme> get(Integer themeId) {
        // Wraps the single id in a one-element set, so the id query and its empty-input guard are
        // reused.
        return query(Collections.singleton(themeId)).compose(new ToReturnFirstItem<>());
    }

    @Override
    public Flowable<List<CourseTheme>> query(Collection<Integer> themeIds) {
        return RxUtils.<List<CourseTheme>>create(emitter -> {
            // When the id collection is empty, as CollectionUtils.isEmpty judges it, an empty list
            // is emitted and the stream completes at once. No request is made in that case.
            if (CollectionUtils.isEmpty(themeIds)) {
                emitter.onNext(new LinkedList<>());
                emitter.onComplete();
                return;
            }

            QueryRequest queryCourseRequest = new QueryRequest();
            queryCourseRequest.addFields(getFields());
            // Themes whose ids are in the collection are returned in addTime order, not in the
            // order the ids were given.
            queryCourseRequest.addCondition(ConditionFunc.IN, SquirrelCourseThemeConditionField.id, themeIds.toArray());
            queryCourseRequest.addOrderBy(SquirrelCourseThemeTypeField.addTime, true);

            QueryResponse courseApi = new QueryApi.Builder()
                    .setRequest(queryCourseRequest)
                    .setType(new TypeReference<QueryResponse<CourseTheme>>() {
                    })
                    .execute(ModelType.squirrelCourseTheme);

            RxUtils.subscriberResult(emitter, courseApi);
        });
    }

    public static String[] getFields() {
        return new String[]{
                SquirrelCourseThemeTypeField.id.name(),
                SquirrelCourseThemeTypeField.name.name(),
                SquirrelCourseThemeTypeField.image.name(),
                SquirrelCourseThemeTypeField.video.name(),
                SquirrelCourseThemeTypeField.coverImageV2.name(),
                SquirrelCourseThemeTypeField.price.name(),
                SquirrelCourseThemeTypeField.courseCnt.name(),
                SquirrelCourseThemeTypeField.originPrice.name(),
                SquirrelCourseThemeTypeField.featureDesc.name(),
                SquirrelCourseThemeTypeField.effectDesc.name(),
                SquirrelCourseThemeTypeField.targetDesc.name(),
                SquirrelCourseThemeTypeField.addTime.name(),
                SquirrelCourseThemeTypeField.payedCnt.name(),
                SquirrelCourseThemeTypeField.startTime.name(),
                SquirrelCourseThemeTypeField.lastStartTime.name(),
                SquirrelCourseThemeTypeField.instructorIds.name(),
                SquirrelCourseThemeTypeField.instructors.name(),
                SquirrelCourseThemeTypeField.squirrelCourses + "_" + SquirrelCourseTypeField.id,
        };
    }
}
