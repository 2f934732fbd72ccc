/*
 * Records one attendance entry by copying five fields of the AttendRecord bean into an add request
 * on the squirrelMemberAttendRecord model and emitting the row the server returns.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.AttendRecord;
import com.norvatec.college.data.source.AttendRecordDataSource;
import com.norvatec.college.sal.thor.AddApi;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.squirrelMemberAttendRecord.SquirrelMemberAttendRecordTypeField;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class AttendRecordRemoteDataSource implements AttendRecordDataSource {

    @Override
    public Flowable<AttendRecord> add(AttendRecord record) {
        return RxUtils.create(emitter -> {
            AddRequest request = new AddRequest();
            // The map is keyed by the model's type-field enum, so each entry names a server
            // column: course id, member id, attendance duration, date and type. Fields of the bean
            // that are not copied here are not sent.
            Map<SquirrelMemberAttendRecordTypeField, Object> map = new HashMap<SquirrelMemberAttendRecordTypeField, Object>();
            map.put(SquirrelMemberAttendRecordTypeField.squirrelCourseId, record.getSquirrelCourseId());
            map.put(SquirrelMemberAttendRecordTypeField.squirrelMemberId, record.getSquirrelMemberId());
            map.put(SquirrelMemberAttendRecordTypeField.attendDuration, record.getAttendDuration());
            map.put(SquirrelMemberAttendRecordTypeField.attendDate, record.getAttendDate());
            map.put(SquirrelMemberAttendRecordTypeField.type, record.getType());
            request.setFields(map);
            // Results go through RxUtils.subscriberFirstResult, so callers get the created record
            // parsed as AttendRecord.
            RxUtils.subscriberFirstResult(emitter, new AddApi.Builder()
                    .addRequest(request)
                    .setType(new TypeReference<AddResponse<AttendRecord>>() {
                    })
                    .execute(ModelType.squirrelMemberAttendRecord));
        });
    }
}
