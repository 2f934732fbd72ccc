/*
 * Lists a member's course-package mappings from the remote query service. query builds a
 * QueryRequest with the package-mapping columns from getFields plus the user columns from
 * UserRemoteDataSource.getFields under a squirrelMember relation. It filters on the member id and
 * passes the squirrelCoursePackageMemberMapping response, with the emitter, to
 * RxUtils.subscriberResult.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.PackageMember;
import com.norvatec.college.data.source.CoursePackageMemberDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseMemberMapping.SquirrelCourseMemberMappingTypeField;
import com.norvatec.college.sal.thor.api.squirrelCoursePackageMemberMapping.SquirrelCoursePackageMemberMappingConditionField;
import com.norvatec.college.sal.thor.api.squirrelCoursePackageMemberMapping.SquirrelCoursePackageMemberMappingTypeField;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

public class CoursePackageMemberRemoteDataSource implements CoursePackageMemberDataSource {
    @Override
    public Flowable<List<PackageMember>> query(final Integer uid) {
        // Unlike the course-member lookups, there is no empty-input shortcut and no
        // OnOfflineErrorReturn. The uid goes into the EQ condition unchanged, null included.
        return RxUtils.create(new FlowableOnSubscribe<List<PackageMember>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PackageMember>> subscriber) throws Exception {
                QueryRequest<SquirrelCoursePackageMemberMappingConditionField> request = new QueryRequest<>();
                request.addFields(getFields());
                // Requests the member's user columns alongside each mapping, in the same way as
                // the course-member query by uids.
                request.addFields(StringUtil.buildArray(SquirrelCourseMemberMappingTypeField.squirrelMember.name(), UserRemoteDataSource.getFields()));

                // Only the member id is filtered, so the result holds every package mapping the
                // server returns for that member, in no requested order.
                request.addCondition(ConditionFunc.EQ, SquirrelCoursePackageMemberMappingConditionField.squirrelMemberId, uid);

                RxUtils.subscriberResult(subscriber, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<PackageMember>>() {
                    })
                    .execute(ModelType.squirrelCoursePackageMemberMapping));
            }
        });
    }

    /**
     * Three columns: mapping id, package id and member id. The trailing comma in the initializer
     * adds no element.
     */
    private String[] getFields() {
        return new String[]{
            SquirrelCoursePackageMemberMappingTypeField.id.name(),
            SquirrelCoursePackageMemberMappingTypeField.squirrelCoursePackageId.name(),
            SquirrelCoursePackageMemberMappingTypeField.squirrelMemberId.name(),
        };
    }
}
