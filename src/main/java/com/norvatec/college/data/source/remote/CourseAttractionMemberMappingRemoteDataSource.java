/*
 * Works on the rows that link members to a course attraction: listing the members who unlocked it,
 * counting them, and adding a new unlock. Only rows whose isUseful flag is true are read or
 * counted, and queryMember and unlockedCnt filter on the same two conditions.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseAttractionMemberMapping;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.CourseAttractionMemberMappingDataSource;
import com.norvatec.college.sal.thor.AddApi;
import com.norvatec.college.sal.thor.CountApi;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.CountRequest;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseAttractionMemberMapping.SquirrelCourseAttractionMemberMappingConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseAttractionMemberMapping.SquirrelCourseAttractionMemberMappingTypeField;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseAttractionMemberMappingRemoteDataSource implements CourseAttractionMemberMappingDataSource {
    @Override
    public Flowable<List<User>> queryMember(Long attractionId) {
        // The inner stream emits the raw list of mapping rows; the chain below flattens it, drops
        // rows without a member and collects the members into one list.
        return RxUtils.<List<CourseAttractionMemberMapping>>create(emitter -> {
            QueryRequest request = new QueryRequest();
            // Only the avatar of the linked member is requested, named by joining the relation
            // name with the suffix "_avatar", so the User objects in the result carry little
            // beyond that avatar.
            request.addFields(SquirrelCourseAttractionMemberMappingTypeField.squirrelMember.name() + "_avatar");
            request.addCondition(ConditionFunc.EQ, SquirrelCourseAttractionMemberMappingConditionField.isUseful, true);
            request.addCondition(ConditionFunc.EQ, SquirrelCourseAttractionMemberMappingConditionField.squirrelCourseAttractionId, attractionId);
            // Limits are set to 0 and 6, so callers receive a short list suited to showing a few
            // avatars, not the full member set.
            request.setLimits(0, 6);
            RxUtils.<CourseAttractionMemberMapping>subscriberResult(emitter, new QueryApi.Builder()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseAttractionMemberMapping>>() {
                    }).execute(ModelType.squirrelCourseAttractionMemberMapping));
        }).flatMap(Flowable::fromIterable)
                .filter(courseAttractionMemberMapping -> courseAttractionMemberMapping.getSquirrelMember() != null)
                .map(CourseAttractionMemberMapping::getSquirrelMember).toList().toFlowable();
    }

    @Override
    public Flowable<Long> unlockedCnt(Long attractionId) {
        return RxUtils.create(emitter -> {
            CountRequest request = new CountRequest();
            request.addCondition(ConditionFunc.EQ,
                    SquirrelCourseAttractionMemberMappingConditionField.squirrelCourseAttractionId, attractionId);
            request.addCondition(ConditionFunc.EQ,
                    SquirrelCourseAttractionMemberMappingConditionField.isUseful,
                    true);
            // A null count from the server becomes 0L, so the stream always emits a number before
            // completing.
            emitter.onNext(Optional.fromNullable(new CountApi.Builder<>().setRequest(request)
                    .execute(ModelType.squirrelCourseAttractionMemberMapping).getData()).or(0L));
            emitter.onComplete();
        });
    }

    @Override
    public Flowable<CourseAttractionMemberMapping> unlocked(Long attractionId, Long courseId, Long userId) {
        return RxUtils.create(emitter -> {
            AddRequest request = new AddRequest();
            Map<SquirrelCourseAttractionMemberMappingTypeField, Object> map = new HashMap<SquirrelCourseAttractionMemberMappingTypeField, Object>();
            map.put(SquirrelCourseAttractionMemberMappingTypeField.squirrelCourseAttractionId, attractionId);
            // The same userId is written as both the supporting member and the owning member, so
            // this path records a member unlocking the attraction for themselves.
            map.put(SquirrelCourseAttractionMemberMappingTypeField.supportSquirrelMemberId, userId);
            map.put(SquirrelCourseAttractionMemberMappingTypeField.squirrelCourseId, courseId);
            map.put(SquirrelCourseAttractionMemberMappingTypeField.squirrelMemberId, userId);
            request.setFields(map);
            RxUtils.subscriberFirstResult(emitter, new AddApi.Builder()
                    .addRequest(request)
                    .setType(new TypeReference<AddResponse<CourseAttractionMemberMapping>>() {
                    })
                    .execute(ModelType.squirrelCourseAttractionMemberMapping));
        });
    }
}
