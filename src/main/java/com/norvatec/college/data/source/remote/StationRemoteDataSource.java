/*
 * Loads slide-show rows of selected types as CourseStation beans for page columns. query requests
 * the twelve columns of getFields from squirrelSlideShow, keeps rows whose type is in
 * CourseStation.getQueryType() and orders them by priority and then id. It then hands the response
 * to RxUtils.subscriberResult. The class keeps no state.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.StationDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelSlideShow.SquirrelSlideShowConditionField;
import com.norvatec.college.sal.thor.api.squirrelSlideShow.SquirrelSlideShowTypeField;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Description:页面出现一些栏目item的数据来源
 */
@Remote
public class StationRemoteDataSource implements StationDataSource {

    @Override
    public Flowable<List<CourseStation>> query() {
        return RxUtils.<List<CourseStation>>create(subscriber -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            // The cast to Object[] makes the array's elements the individual IN values of the
            // varargs call rather than one array argument.
            request.addCondition(ConditionFunc.IN, SquirrelSlideShowConditionField.type, (Object[]) CourseStation.getQueryType());
            // priority decides the order, with the flag shown; id only breaks ties between equal
            // priorities.
            request.addOrderBy(SquirrelSlideShowTypeField.priority, true);
            request.addOrderBy(SquirrelSlideShowTypeField.id, false);
            QueryResponse<CourseStation> api = new QueryApi.Builder<CourseStation, SquirrelSlideShowConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<CourseStation>>() {
                    }).execute(ModelType.squirrelSlideShow);
            RxUtils.subscriberResult(subscriber, api);
        });
    }

    /**
     * type and priority are also read back, the same columns used for filtering and ordering, so
     * callers can inspect them on each bean.
     */
    private String[] getFields() {
        return new String[]{
                SquirrelSlideShowTypeField.id.name(),
                SquirrelSlideShowTypeField.img.name(),
                SquirrelSlideShowTypeField.androidAction.name(),
                SquirrelSlideShowTypeField.mainTitle.name(),
                SquirrelSlideShowTypeField.minorTitle.name(),
                SquirrelSlideShowTypeField.priority.name(),
                SquirrelSlideShowTypeField.squirrelCourseId.name(),
                SquirrelSlideShowTypeField.squirrelCoursePackageId.name(),
                SquirrelSlideShowTypeField.squirrelCourseThemeId.name(),
                SquirrelSlideShowTypeField.tag.name(),
                SquirrelSlideShowTypeField.type.name(),
                SquirrelSlideShowTypeField.url.name()
        };
    }
}
