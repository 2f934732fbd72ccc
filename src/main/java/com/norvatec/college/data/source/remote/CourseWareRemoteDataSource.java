/*
 * Loads the courseware items of one course and folds each video item into the item just before it.
 * queryCourseWare filters by course id, orders by position and then id, and executes the query
 * against squirrelCourseware. It then maps the emitted list through mergePPT, which mutates the
 * received list and its elements before they reach subscribers.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.source.CourseWareDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseware.SquirrelCoursewareConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseware.SquirrelCoursewareTypeField;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

public class CourseWareRemoteDataSource implements CourseWareDataSource {


    @Override
    public Flowable<List<CourseWare>> queryCourseWare(final Long squirrelCourseId) {
        return RxUtils.<List<CourseWare>>create(subscriber -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            // The order matters: mergePPT pairs each item with its neighbour in exactly this
            // position-then-id sequence.
            request.addOrderBy(SquirrelCoursewareTypeField.position, false);
            request.addOrderBy(SquirrelCoursewareTypeField.id, false);
            request.addCondition(ConditionFunc.EQ, SquirrelCoursewareConditionField.squirrelCourseId, squirrelCourseId);

            QueryResponse<CourseWare> api = new QueryApi.Builder<CourseWare, SquirrelCoursewareConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseWare>>() {
                    }).execute(ModelType.squirrelCourseware);
            RxUtils.subscriberResult(subscriber, api);
        }).map(mergePPT());//合并PPT数据
    }

    /**
     * 合并PPT数据，将连续的PPT和视频数据合并
     *
     * @return function
     */
    private Function<List<CourseWare>, List<CourseWare>> mergePPT() {
        // Returns a null or empty list unchanged. Otherwise it edits and shrinks the same list
        // object instead of building a new one.
        return courseWares -> {
            if (CollectionUtils.isEmpty(courseWares)) return courseWares;
            List<CourseWare> temp = new LinkedList<>();
            // Stops one short of the end because each step reads i + 1, so a single-item list is
            // returned untouched.
            for (int i = 0; i < courseWares.size() - 1; i++) {
                CourseWare data = courseWares.get(i);
                CourseWare nextData = courseWares.get(i + 1);

                // The current item takes over the next video's type, URL, length and id (as
                // videoWareId), and the video is queued for removal. The i++ then skips the video
                // so it cannot absorb the item after it. Example: [ppt A, video B, ppt C, video D]
                // leaves [A, C], both now of video type.
                if (nextData.getType() == CourseWare.TYPE_VIDEO) {
                    data.setType(CourseWare.TYPE_VIDEO);
                    data.setVideoUrl(nextData.getVideoUrl());
                    data.setVideoLength(nextData.getVideoLength());
                    data.setVideoWareId(nextData.getId());
                    temp.add(nextData);
                    i++;
                }
            }
            // Removal waits until after the loop so that index-based reads of neighbours never see
            // shifted positions.
            courseWares.removeAll(temp);
            return courseWares;
        };
    }

    /**
     * 获取CourseWare必要字段
     *
     * @return fields
     */
    private String[] getFields() {
        // Only these eight columns are fetched; mergePPT relies on type, videoUrl, videoLength and
        // id among them.
        return new String[]{
                SquirrelCoursewareTypeField.id.name(),
                SquirrelCoursewareTypeField.type.name(),
                SquirrelCoursewareTypeField.position.name(),
                SquirrelCoursewareTypeField.videoLength.name(),
                SquirrelCoursewareTypeField.videoSize.name(),
                SquirrelCoursewareTypeField.videoUrl.name(),
                SquirrelCoursewareTypeField.squirrelCourseId.name(),
                SquirrelCoursewareTypeField.imageUrl.name()
        };
    }
}
