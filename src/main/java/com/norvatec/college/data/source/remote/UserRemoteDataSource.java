/*
 * Queries member records by id from the squirrelMember model and returns them as User beans.
 * queryByIds runs one IN query over getFields' eleven columns inside a Flowable made by
 * RxUtils.create and hands the response to RxUtils.subscriberResult. The two static helpers are
 * package-visible, so other classes in this package can reuse the member column list and
 * bean-to-field mapping.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.UserDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelMember.SquirrelMemberConditionField;
import com.norvatec.college.sal.thor.api.squirrelMember.SquirrelMemberTypeField;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Remote
public class UserRemoteDataSource implements UserDataSource {

    /**
     * ids must not be null, because toArray is called on it inside the emitter lambda. Its
     * elements are spread as the IN values. No ordering is requested, so the result order is not
     * set by this method.
     */
    @Override
    public Flowable<List<User>> queryByIds(final Collection<Long> ids) {
        return RxUtils.<List<User>>create(emitter -> {
            QueryRequest request = new QueryRequest();
            request.addFields(getFields());
            request.addCondition(ConditionFunc.IN, SquirrelMemberConditionField.id, ids.toArray());
            QueryResponse<User> api = new QueryApi.Builder<User, SquirrelMemberConditionField>()
                    .setRequest(request)
                    .setType(new TypeReference<QueryResponse<User>>() {
                    }).execute(ModelType.squirrelMember);
            RxUtils.subscriberResult(emitter, api);
        });
    }

    /**
     * Eleven columns, including photoV2, memberType and TIMUsername.
     */
    static String[] getFields() {
        return new String[]{
                SquirrelMemberTypeField.id.name(),
                SquirrelMemberTypeField.realName.name(),
                SquirrelMemberTypeField.telephone.name(),
                SquirrelMemberTypeField.avatar.name(),
                SquirrelMemberTypeField.photoV2.name(),
                SquirrelMemberTypeField.tags.name(),
                SquirrelMemberTypeField.title.name(),
                SquirrelMemberTypeField.desc.name(),
                SquirrelMemberTypeField.gender.name(),
                SquirrelMemberTypeField.memberType.name(),
                SquirrelMemberTypeField.TIMUsername.name(),
        };
    }

    /**
     * Writes only eight of the columns that getFields reads: photoV2, memberType and TIMUsername
     * are left out. Null getter values are stored as null entries in the HashMap.
     */
    static Map<SquirrelMemberTypeField, Object> wrap2Fields(User user) {
        Map<SquirrelMemberTypeField, Object> map = new HashMap<>();
        map.put(SquirrelMemberTypeField.id, user.getId());
        map.put(SquirrelMemberTypeField.realName, user.getRealName());
        map.put(SquirrelMemberTypeField.telephone, user.getTelephone());
        map.put(SquirrelMemberTypeField.avatar, user.getAvatar());
        map.put(SquirrelMemberTypeField.tags, user.getTags());
        map.put(SquirrelMemberTypeField.title, user.getTitle());
        map.put(SquirrelMemberTypeField.desc, user.getDesc());
        map.put(SquirrelMemberTypeField.gender, user.getGender());
        return map;
    }
}
