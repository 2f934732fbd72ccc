/*
 * Loads the attraction attached to a course by querying the squirrelCourseAttraction model on the
 * course id and emitting the first matching row, with a fixed column list.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.source.CourseAttractionDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseAttraction.SquirrelCourseAttractionConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseAttraction.SquirrelCourseAttractionTypeField;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

public class CourseAttractionRemoteDataSource implements CourseAttractionDataSource {

    @Override
    public Flowable<CourseAttraction> get(final Long courseId) {
        return RxUtils.create(emitter -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            // A course is matched through its squirrelCourseId column, and only one result is
            // taken even if several attractions match.
            request.addCondition(ConditionFunc.EQ, SquirrelCourseAttractionConditionField.squirrelCourseId, courseId);
            RxUtils.subscriberFirstResult(emitter, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseAttraction>>() {
                    })
                    .execute(ModelType.squirrelCourseAttraction));
        });
    }

    /**
     * The columns requested for every attraction query: id, course id, image, deadline, QR code
     * URL, share image and mini-program poster. A bean field not named here stays unset after
     * parsing.
     */
    private String[] getFields() {
        return new String[]{
                SquirrelCourseAttractionTypeField.id.name(),
                SquirrelCourseAttractionTypeField.squirrelCourseId.name(),
                SquirrelCourseAttractionTypeField.image.name(),
                SquirrelCourseAttractionTypeField.deadline.name(),
                SquirrelCourseAttractionTypeField.qrcodeUrl.name(),
                SquirrelCourseAttractionTypeField.shareImage.name(),
                SquirrelCourseAttractionTypeField.miniProgramPoster.name()};
    }
}
