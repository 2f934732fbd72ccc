/*
 * Fetches a course's top-level discussion topics and posts new topics through the remote query and
 * add APIs, wrapping each call in a Flowable made by RxUtils.create. getCourseTopics builds a
 * QueryRequest from the column list of getFields, filters and orders it, and executes it against
 * the squirrelCourseTopic model. It then hands the response to RxUtils.subscriberResult. add
 * copies a CourseTopic into a field map, executes an add against the same model and hands the
 * response to RxUtils.subscriberFirstResult. No state is kept between calls, so the two methods
 * may be used in any order.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.data.source.CourseTopicDataSource;
import com.norvatec.college.sal.thor.AddApi;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseTopic.SquirrelCourseTopicConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseTopic.SquirrelCourseTopicTypeField;
import com.norvatec.college.sal.thor.api.squirrelMember.SquirrelMemberTypeField;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.OnOfflineErrorReturn;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CourseTopicRemoteDataSource implements CourseTopicDataSource {

    /**
     * Asks only for topics of the given course whose mainTopicId equals 0, so rows with a non-zero
     * mainTopicId are left out at the top level. The childTopics entry in getFields asks for
     * nested topics along with each row.
     */
    @Override
    public Flowable<List<CourseTopic>> getCourseTopics(final Long courseId) {
        // The explicit <List<CourseTopic>> witness is needed because the call is followed by
        // compose, so no target type flows into create. The composed OnOfflineErrorReturn is given
        // a new empty LinkedList.
        return RxUtils.<List<CourseTopic>>create(emitter -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            request.addCondition(ConditionFunc.EQ, SquirrelCourseTopicConditionField.squirrelCourseId, courseId);
            request.addCondition(ConditionFunc.EQ, SquirrelCourseTopicConditionField.mainTopicId, 0);
            // Rows are ordered by topTimestamp first and by id second, each with the flag shown,
            // so id only breaks ties between equal timestamps.
            request.addOrderBy(SquirrelCourseTopicTypeField.topTimestamp, true);
            request.addOrderBy(SquirrelCourseTopicTypeField.id, false);
            QueryResponse<CourseTopic> api = new QueryApi.Builder<CourseTopic, SquirrelCourseTopicConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseTopic>>() {
                    }).execute(ModelType.squirrelCourseTopic);
            RxUtils.subscriberResult(emitter, api);
        }).compose(new OnOfflineErrorReturn<>(new LinkedList<>()));
    }

    /**
     * Sends only course, main topic, member, parent topic and content. The id, topTimestamp and
     * childTopics of the given bean are not written.
     */
    @Override
    public Flowable<CourseTopic> add(CourseTopic courseTopic) {
        return RxUtils.create(emitter -> {
            AddRequest<CourseTopic> request = new AddRequest<>();
            Map<SquirrelCourseTopicTypeField, Object> map = new HashMap<>();
            map.put(SquirrelCourseTopicTypeField.squirrelCourseId, courseTopic.getSquirrelCourseId());
            map.put(SquirrelCourseTopicTypeField.mainTopicId, courseTopic.getMainTopicId());
            map.put(SquirrelCourseTopicTypeField.squirrelMemberId, courseTopic.getSquirrelMemberId());
            map.put(SquirrelCourseTopicTypeField.parentTopicId, courseTopic.getParentTopicId());
            map.put(SquirrelCourseTopicTypeField.content, courseTopic.getContent());
            request.setFields(map);
            AddResponse<CourseTopic> api = new AddApi.Builder<CourseTopic>()
                    .addRequest(request)
                    .setType(new TypeReference<AddResponse<CourseTopic>>() {
                    })
                    .execute(ModelType.squirrelCourseTopic);
            RxUtils.subscriberFirstResult(emitter, api);
        });
    }

    /**
     * Builds a two-level column list. For example, the seven base names are merged with avatar and
     * realName under squirrelMember, giving resp. resp is then merged under childTopics with
     * itself as the nested list, so each child topic is requested with the same seven columns and
     * member subset. Because resp holds no childTopics entry, the children's own children are not
     * requested.
     */
    private String[] getFields() {
        String[] fields = new String[]{
                SquirrelCourseTopicTypeField.id.name(),
                SquirrelCourseTopicTypeField.squirrelCourseId.name(),
                SquirrelCourseTopicTypeField.squirrelMemberId.name(),
                SquirrelCourseTopicTypeField.content.name(),
                SquirrelCourseTopicTypeField.mainTopicId.name(),
                SquirrelCourseTopicTypeField.topTimestamp.name(),
                SquirrelCourseTopicTypeField.parentTopicId.name()
        };
        String[] resp = StringUtil.mergeArray(fields, SquirrelCourseTopicTypeField.squirrelMember,
                new String[]{SquirrelMemberTypeField.avatar.name(), SquirrelMemberTypeField.realName.name()});
        return StringUtil.mergeArray(resp, SquirrelCourseTopicTypeField.childTopics, resp);
    }
}
