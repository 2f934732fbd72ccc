/*
 * Fetches the course-theme membership rows of one member from the remote query API. Each result
 * carries the mapping's own id, theme id and member id, along with nested member details that use
 * UserRemoteDataSource's column list. The request is built lazily inside RxUtils.create and
 * answered through RxUtils.subscriberResult.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.ThemeMember;
import com.norvatec.college.data.source.CourseThemeMemberDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseMemberMapping.SquirrelCourseMemberMappingTypeField;
import com.norvatec.college.sal.thor.api.squirrelCourseThemeMemberMapping.SquirrelCourseThemeMemberMappingConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseThemeMemberMapping.SquirrelCourseThemeMemberMappingTypeField;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.List;

public class CourseThemeMemberRemoteDataSource implements CourseThemeMemberDataSource {

    @Override
    public Flowable<List<ThemeMember>> query(final Integer uid) {
        return RxUtils.<List<ThemeMember>>create(subscriber -> {
            QueryRequest queryRequest = new QueryRequest();
            queryRequest.addFields(getFields());
            // The nested member columns are built from the squirrelMember name taken from
            // SquirrelCourseMemberMappingTypeField, combined with the user columns by
            // StringUtil.buildArray.
            queryRequest.addFields(StringUtil.buildArray(SquirrelCourseMemberMappingTypeField.squirrelMember.name(), UserRemoteDataSource.getFields()));
            // Rows are selected by squirrelMemberId, so uid identifies the member whose theme
            // mappings are wanted.
            queryRequest.addCondition(ConditionFunc.EQ, SquirrelCourseThemeMemberMappingConditionField.squirrelMemberId, uid);

            QueryResponse queryApi = new QueryApi.Builder()
                    .setRequest(queryRequest)
                    .setType(new TypeReference<QueryResponse<ThemeMember>>() {
                    })
                    .execute(ModelType.squirrelCourseThemeMemberMapping);

            // All matching rows are emitted as one list, and no ordering is requested.
            RxUtils.subscriberResult(subscriber, queryApi);
        });
    }

    /**
     * Columns of the mapping row itself. They are requested together with the nested member
     * columns added in query().
     */
    private String[] getFields() {
        return new String[]{
                SquirrelCourseThemeMemberMappingTypeField.id.name(),
                SquirrelCourseThemeMemberMappingTypeField.squirrelCourseThemeId.name(),
                SquirrelCourseThemeMemberMappingTypeField.squirrelMemberId.name()
        };
    }
}
