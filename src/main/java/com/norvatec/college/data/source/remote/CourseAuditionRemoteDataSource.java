/*
 * Lists the course auditions together with data of each linked course, using a column list that
 * reuses the course columns from CourseRemoteDataSource.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseAudition;
import com.norvatec.college.data.source.CourseAuditionDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseAudition.SquirrelCourseAuditionConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseAudition.SquirrelCourseAuditionTypeField;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.List;

public class CourseAuditionRemoteDataSource implements CourseAuditionDataSource {

    @Override
    public Flowable<List<CourseAudition>> query() {
        return RxUtils.create(emitter -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            // The condition id >= 0 keeps every row with a non-negative id, so in effect this
            // queries all auditions, with results emitted by RxUtils.subscriberResult.
            request.addCondition(ConditionFunc.GE, SquirrelCourseAuditionConditionField.id, 0);
            RxUtils.<CourseAudition>subscriberResult(emitter, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseAudition>>() {
                    })
                    .execute(ModelType.squirrelCourseAudition));
        });
    }

    private String[] getFields() {
        // Joins the audition's own id column with the course columns from
        // CourseRemoteDataSource.getFields(), placed under the squirrelCourse relation so that the
        // course is read as part of each audition.
        return StringUtil.mergeArray(new String[]{SquirrelCourseAuditionTypeField.id.name(),},
                SquirrelCourseAuditionTypeField.squirrelCourse,
                CourseRemoteDataSource.getFields());
    }
}
