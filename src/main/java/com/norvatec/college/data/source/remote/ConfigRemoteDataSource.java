/*
 * Fetches named configuration entries from the server's config model and emits them as one flat
 * name-to-value map.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.config.ConfigConditionField;
import com.norvatec.college.sal.thor.api.config.ConfigTypeField;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Map;

@Remote
public class ConfigRemoteDataSource {

    public Flowable<Map<String, String>> queryConfig(final String... configs) {
        return RxUtils.<Map<String, String>>create(emitter -> {
            QueryRequest request = new QueryRequest();
            request.addFields(ConfigTypeField.configs.name());
            // The varargs array is cast to Object[] so that its elements go into the IN condition
            // one by one, not as a single value.
            request.addCondition(ConditionFunc.IN, ConfigConditionField.configNames, (Object[]) configs);
            // Each returned row is a map from column name to a nested map; only the nested map
            // under the configs column is used.
            QueryResponse<Map<String, Map<String, String>>> response = new QueryApi.Builder<Map<String, Map<String, String>>, ConfigConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<Map<String, Map<String, String>>>>() {
                    })
                    .execute(ModelType.config);

            // Status 200 with at least one row emits the configs map of the first row only; status
            // 200 with no rows emits nothing.
            if (response.getStatus() == 200 && !CollectionUtils.isEmpty(response.getData())) {
                emitter.onNext(response.getData().get(0).get(ConfigTypeField.configs.name()));
            }
            // Only status 400 becomes an error; any other status, such as 500, ends the stream
            // without a value and without an error.
            if (response.getStatus() == 400) {
                emitter.onError(RxException.create(response.getError()));
            }
            emitter.onComplete();
        });
    }
}
