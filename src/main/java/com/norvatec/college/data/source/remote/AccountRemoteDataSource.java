/*
 * Remote account operations for the app, each wrapped as a Flowable built with RxUtils.create so
 * that the network call runs only when the stream is subscribed. Captcha requests and both login
 * paths go through the UC service (UcApi), while member lookup, creation and update go through the
 * generic Thor query, add and modify APIs against the squirrelMember model. The chat part is two
 * steps: getSig reads a stored chat token from the rongyunUser model, and loginIM then hands such
 * a token to RongIMClient.connect. No state is shared between calls; every method builds its own
 * request.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserSig;
import com.norvatec.college.data.source.AccountDataSource;
import com.norvatec.college.data.source.Remote;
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
import com.norvatec.college.sal.thor.api.rongyunUser.RongyunUserConditionField;
import com.norvatec.college.sal.thor.api.rongyunUser.RongyunUserTypeField;
import com.norvatec.college.sal.thor.api.squirrelMember.SquirrelMemberConditionField;
import com.norvatec.college.sal.uc.Role;
import com.norvatec.college.sal.uc.UcAction;
import com.norvatec.college.sal.uc.UcApi;
import com.norvatec.college.sal.uc.UcModelType;
import com.norvatec.college.sal.uc.UcResponse;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;
import com.norvatec.college.sal.uc.captcha.CaptchaTypeField;
import com.norvatec.college.sal.uc.user.LoginType;
import com.norvatec.college.sal.uc.user.UserTypeField;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

@Remote
public class AccountRemoteDataSource implements AccountDataSource {

    @Override
    public Flowable<String> getCaptcha(final String tel, final CaptchaStyle style) {
        // Asks the UC captcha endpoint to send a code to the phone number in the given style; the
        // response status decides whether the stream emits or fails.
        return RxUtils.create(emitter -> {
            UcResponse response = new UcApi.Builder()
                    .addParam(CaptchaTypeField.telephone, tel)
                    .addParam(CaptchaTypeField.type, style)
                    .setType(new TypeReference<UcResponse<String>>() {
                    })
                    .execute(UcModelType.captcha, UcAction.get);

            // Status 0 means success, and the stream then emits a fixed confirmation text instead
            // of the captcha, so callers only learn that a code was sent.
            if (response.getStatus() == 0) {
                emitter.onNext("验证码获取成功");
            }

            // Any non-zero status becomes a UC exception carrying the server's error code and
            // message.
            if (response.getStatus() != 0) {
                emitter.onError(RxException.createUCException(response.getErrorCode(), response.getErrorMsg()));
            }
            // Reached on both branches; after onError the stream has already ended, so this only
            // matters on the success path.
            emitter.onComplete();
        });
    }


    @Override
    public Flowable<Operator> login(final Role role, final String username, final String captcha) {
        // Captcha login: the role goes in by its enum name, and the loginType entry tells the
        // server to check the captcha instead of a WeChat id.
        Map<UserTypeField, Object> map = new HashMap<UserTypeField, Object>();
        map.put(UserTypeField.role, role.name());
        map.put(UserTypeField.username, username);
        map.put(UserTypeField.captcha, captcha);
        map.put(UserTypeField.loginType, LoginType.CAPTCHA);
        // Passes true, so the shared helper calls the fetch action rather than login.
        return this.login(true, map);
    }

    @Override
    public Flowable<Operator> login(Role role, String openId) {
        // WeChat login sends the openId in the wechatid field with LoginType.WECHAT and no
        // username or captcha; apart from these parameters it takes the same path as the captcha
        // login.
        Map<UserTypeField, Object> map = new HashMap<UserTypeField, Object>();
        map.put(UserTypeField.role, role.name());
        map.put(UserTypeField.wechatid, openId);
        map.put(UserTypeField.loginType, LoginType.WECHAT);
        return this.login(true, map);
    }

    @Override
    public Flowable<User> queryById(final Long id) {
        // Looks up one member by primary key, requesting the same column list that
        // UserRemoteDataSource uses, and leaves the emitting to RxUtils.subscriberFirstResult.
        return RxUtils.create(emitter -> {
            QueryRequest request = new QueryRequest();
            request.addFields(UserRemoteDataSource.getFields());
            request.addCondition(ConditionFunc.EQ, SquirrelMemberConditionField.id, id);
            RxUtils.subscriberFirstResult(
                    emitter,
                    new QueryApi.Builder()
                            .setRequest(request)
                            .setType(new TypeReference<QueryResponse<User>>() {
                            })
                            .execute(ModelType.squirrelMember));
        });
    }

    @Override
    public Flowable<User> addAccount(final User user) {
        // Turns the user bean into a field map with UserRemoteDataSource.wrap2Fields and inserts
        // it as a new squirrelMember row.
        return RxUtils.create(emitter -> {
            AddRequest request = new AddRequest();
            request.setFields(UserRemoteDataSource.wrap2Fields(user));
            RxUtils.subscriberFirstResult(emitter, new AddApi.Builder()
                    .addRequest(request)
                    .setType(new TypeReference<AddResponse<User>>() {
                    })
                    .execute(ModelType.squirrelMember));
        });
    }

    @Override
    public Flowable<User> modAccount(final User user) {
        // The row to change is picked by user.getId(), so the bean must already carry its id; the
        // remaining fields come from the same wrap2Fields mapping that addAccount uses.
        return RxUtils.create(emitter -> {
            ModRequest request = new ModRequest();
            request.setId(user.getId());
            request.setFields(UserRemoteDataSource.wrap2Fields(user));
            RxUtils.subscriberFirstResult(emitter, new ModApi.Builder()
                    .addRequest(request)
                    .setType(new TypeReference<ModResponse<User>>() {
                    })
                    .execute(ModelType.squirrelMember));
        });
    }

    /**
     * 聊天(融云)的 token
     */
    @Override
    public Flowable<UserSig> getSig(final Long userId) {
        return RxUtils.create(emitter -> {
            QueryRequest request = new QueryRequest();
            // Only the userId and token columns are requested, and they are matched on userId; the
            // token is what loginIM later receives as sig.
            request.addFields(RongyunUserTypeField.userId.name(), RongyunUserTypeField.token.name());
            request.addCondition(ConditionFunc.EQ, RongyunUserConditionField.userId, userId);
            RxUtils.subscriberFirstResult(
                    emitter,
                    new QueryApi.Builder()
                            .setRequest(request)
                            .setType(new TypeReference<QueryResponse<UserSig>>() {
                            })
                            .execute(ModelType.rongyunUser));
        });
    }

    /**
     * 用 token 登录聊天(融云)
     */
    @Override
    public Flowable<Boolean> loginIM(final String userId, final String sig) {
        // Only sig is used to connect; the id that connect passes to onSuccess is not forwarded,
        // and the stream emits true instead.
        return RxUtils.create(emitter -> RongIMClient.connect(sig, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Wraps the SDK error code's numeric value and message so that downstream error
                // handling sees the same RxException type as the HTTP calls.
                emitter.onError(new RxException(errorCode.getValue(), errorCode.getMessage()));
            }

            @Override
            public void onTokenIncorrect() {
                // An invalid token has no SDK error code, so -1 is used as the code.
                emitter.onError(new RxException(-1, "聊天 token 无效"));
            }
        }));
    }

    /**
     * Shared by both public login overloads; isfetch picks UcAction.fetch when true and
     * UcAction.login when false, and the response is parsed as a UcResponse of Operator.
     */
    private Flowable<Operator> login(final boolean isfetch, final Map<UserTypeField, Object> params) {
        return RxUtils.create(emitter -> {
            UcAction action = isfetch ? UcAction.fetch : UcAction.login;
            RxUtils.subscriberResult(emitter, new UcApi.Builder()
                    .setParams(params)
                    .setType(new TypeReference<UcResponse<Operator>>() {
                    })
                    .execute(UcModelType.user, action));
        });
    }

}
