/*
 * Reads a course package's chapters from the remote query service. queryByPId builds a
 * QueryRequest whose field list comes from getFields, filters on the package id and sorts by
 * chapter number. It then executes the request against the squirrelCourseChapter model and passes
 * the typed response, together with the subscriber, to RxUtils.subscriberResult.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.source.CourseChapterDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseChapter.SquirrelCourseChapterConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseChapter.SquirrelCourseChapterTypeField;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.List;

public class CourseChapterRemoteDataSource implements CourseChapterDataSource {
    @Override
    public Flowable<List<CourseChapter>> queryByPId(final Integer pid) {
        // The request is built and executed inside this callback, so nothing is sent when the
        // Flowable is only created.
        return RxUtils.create(subscriber -> {
            QueryRequest<SquirrelCourseChapterConditionField> condition = new QueryRequest<>();
            condition.addFields(getFields());
            condition.addCondition(ConditionFunc.EQ, SquirrelCourseChapterConditionField.squirrelCoursePackageId, pid);
            // The false flag goes to addOrderBy unchanged; the member source's queryMyAll passes
            // true for its addTime sort.
            condition.addOrderBy(SquirrelCourseChapterTypeField.chapterNo, false);

            RxUtils.subscriberResult(subscriber, new QueryApi.Builder()
                .setRequest(condition)
                .setType(new TypeReference<QueryResponse<CourseChapter>>() {
                })
                .execute(ModelType.squirrelCourseChapter));

        });
    }

    /**
     * Combines three chapter columns (id, chapterNo, chapterName) with every column from
     * CourseRemoteDataSource.getFields. StringUtil.mergeArray attaches those course columns under
     * the squirrelCourses relation, so one array carries both levels.
     */
    public String[] getFields() {
        String[] course = {
            SquirrelCourseChapterTypeField.id.name(),
            SquirrelCourseChapterTypeField.chapterNo.name(),
            SquirrelCourseChapterTypeField.chapterName.name()
        };
        return StringUtil.<SquirrelCourseChapterTypeField>mergeArray(course,
            SquirrelCourseChapterTypeField.squirrelCourses,
            CourseRemoteDataSource.getFields());
    }

}
