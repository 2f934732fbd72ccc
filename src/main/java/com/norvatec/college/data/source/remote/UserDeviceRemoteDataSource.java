/*
 * Reads, creates and updates a user's bound devices against the squirrelUserDevice model. Each
 * public method wraps one remote call in a Flowable made by RxUtils.create. queryByUid hands its
 * list response to RxUtils.subscriberResult, while add and mod hand theirs to
 * RxUtils.subscriberFirstResult. getFields and wrap2Fields list the same nine columns, so what add
 * and mod write matches what queryByUid reads back. No state is shared between calls.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.data.source.UserDeviceDataSource;
import com.norvatec.college.sal.thor.AddApi;
import com.norvatec.college.sal.thor.ModApi;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModRequest;
import com.norvatec.college.sal.thor.api.ModResponse;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelUserDevice.SquirrelUserDeviceConditionField;
import com.norvatec.college.sal.thor.api.squirrelUserDevice.SquirrelUserDeviceTypeField;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDeviceRemoteDataSource implements UserDeviceDataSource {

    /**
     * Filters by user id plus a device-type condition that depends on isPad. setLimits is given 0
     * and cnt, so the caller's cnt bounds the query. Rows are ordered by id with the flag shown.
     */
    @Override
    public Flowable<List<UserDevice>> queryByUid(final Long uid, final boolean isPad, final int cnt) {
        return RxUtils.<List<UserDevice>>create(subscriber -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            request.addCondition(ConditionFunc.EQ, SquirrelUserDeviceConditionField.userId, uid);
            // A pad request matches deviceType 3 only; any other request matches deviceType 1 or 2
            // through an IN condition with two values.
            if (isPad) {
                request.addCondition(ConditionFunc.EQ, SquirrelUserDeviceConditionField.deviceType, 3);
            } else {
                request.addCondition(ConditionFunc.IN, SquirrelUserDeviceConditionField.deviceType, 1,2);
            }
            request.setLimits(0, cnt);
            request.addOrderBy(SquirrelUserDeviceTypeField.id, true);

            QueryResponse<UserDevice> api = new QueryApi.Builder<UserDevice, SquirrelUserDeviceConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<UserDevice>>() {
                    }).execute(ModelType.squirrelUserDevice);
            RxUtils.subscriberResult(subscriber, api);
        });
    }


    /**
     * Sends every field from wrap2Fields, including the bean's id, even though this creates a new
     * record.
     */
    @Override
    public Flowable<UserDevice> add(UserDevice userDevice) {
        return RxUtils.create(emitter -> {
            AddRequest<UserDevice> addRequest = new AddRequest<>();
            Map<SquirrelUserDeviceTypeField, Object> map = wrap2Fields(userDevice);
            addRequest.setFields(map);
            AddResponse<UserDevice> api = new AddApi.Builder<UserDevice>()
                    .addRequest(addRequest)
                    .setType(new TypeReference<AddResponse<UserDevice>>() {
                    }).execute(ModelType.squirrelUserDevice);
            RxUtils.subscriberFirstResult(emitter, api);
        });
    }

    /**
     * The id is set on the request to choose the row, and also appears inside the field map from
     * wrap2Fields. Fields that are null on the bean are still sent as null values.
     */
    @Override
    public Flowable<UserDevice> mod(UserDevice userDevice) {
        return RxUtils.create(emitter -> {
            ModRequest<SquirrelUserDeviceTypeField> modRequest = new ModRequest<>();
            modRequest.setId(userDevice.getId());
            Map<SquirrelUserDeviceTypeField, Object> map = wrap2Fields(userDevice);
            modRequest.setFields(map);
            ModResponse<UserDevice> api = new ModApi.Builder<UserDevice>()
                    .addRequest(modRequest)
                    .setType(new TypeReference<ModResponse<UserDevice>>() {
                    }).execute(ModelType.squirrelUserDevice);
            RxUtils.subscriberFirstResult(emitter, api);
        });
    }

    /**
     * Nine columns, the same set that wrap2Fields writes.
     */
    private String[] getFields() {
        return new String[]{
                SquirrelUserDeviceTypeField.id.name(),
                SquirrelUserDeviceTypeField.userId.name(),
                SquirrelUserDeviceTypeField.deviceId.name(),
                SquirrelUserDeviceTypeField.deviceType.name(),
                SquirrelUserDeviceTypeField.deviceName.name(),
                SquirrelUserDeviceTypeField.wxNickname.name(),
                SquirrelUserDeviceTypeField.wxUnionid.name(),
                SquirrelUserDeviceTypeField.bindTime.name(),
                SquirrelUserDeviceTypeField.bindStatus.name()
        };
    }

    /**
     * Copies all nine columns into a new HashMap, which accepts null values, so unset getters
     * become null entries rather than missing keys.
     */
    private Map<SquirrelUserDeviceTypeField, Object> wrap2Fields(UserDevice user) {
        Map<SquirrelUserDeviceTypeField, Object> map = new HashMap<>();
        map.put(SquirrelUserDeviceTypeField.id, user.getId());
        map.put(SquirrelUserDeviceTypeField.userId, user.getUserId());
        map.put(SquirrelUserDeviceTypeField.deviceId, user.getDeviceId());
        map.put(SquirrelUserDeviceTypeField.deviceType, user.getDeviceType());
        map.put(SquirrelUserDeviceTypeField.deviceName, user.getDeviceName());
        map.put(SquirrelUserDeviceTypeField.wxNickname, user.getWxNickname());
        map.put(SquirrelUserDeviceTypeField.wxUnionid, user.getWxUnionid());
        map.put(SquirrelUserDeviceTypeField.bindTime, user.getBindTime());
        map.put(SquirrelUserDeviceTypeField.bindStatus, user.getBindStatus());
        return map;
    }
}
