/*
 * Builds the network calls for chat history, emotion images, question history, user lists, mic
 * status, playback chapters and history, and restrict data, each returned as an RxJava Observable.
 * Almost every method checks PLVSignCreator.isHighSecureApiEnabled() first. When it is on, the
 * method puts the request fields into a map, signs them with
 * PLVSignCreator.createSignWithSignatureNonceEncrypt, calls the matching "2" endpoint on
 * getPlvLiveStatusApi, and unwraps the possibly encrypted payload. When it is off, the method
 * calls a plain endpoint with no signature. The class holds no state, and each call reads the app
 * id and secret from PolyvLiveSDKClient at the moment it runs.
 */
package com.pelrinex.livescenes.net;

import android.util.Pair;

import androidx.collection.ArrayMap;

import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient;
import com.easefun.polyv.livescenes.model.PLVEmotionImageVO;
import com.pelrinex.foundationsdk.log.qos.loading.PLVQosLoadingTracer;
import com.pelrinex.foundationsdk.net.PLVResponseApiBean2;
import com.pelrinex.foundationsdk.rx.PLVRxEncryptDataFunction;
import com.pelrinex.foundationsdk.rx.PLVRxEncryptResponseFunction;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;
import com.pelrinex.foundationsdk.utils.PLVGsonUtil;
import com.pelrinex.foundationsdk.utils.PLVReflectionUtil;
import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.foundationsdk.utils.PLVTimeUtils;
import com.pelrinex.foundationsdk.utils.PLVUtils;
import com.pelrinex.linkmic.model.PLVEncryptDataVO;
import com.pelrinex.linkmic.model.PLVMicSettingVO;
import com.pelrinex.linkmic.model.PLVMicphoneStatus;
import com.pelrinex.linkmic.model.PLVMicphoneStatusVO;
import com.pelrinex.livescenes.model.PLVEmotionImageFullVO;
import com.pelrinex.livescenes.model.PLVEmotionImageVO2;
import com.pelrinex.livescenes.model.PLVListUsersVO;
import com.pelrinex.livescenes.model.PLVLiveRestrictVO;
import com.pelrinex.livescenes.previous.model.PLVChapterDataVO;
import com.pelrinex.livescenes.socket.PLVSocketWrapper;
import com.pelrinex.socket.event.chat.PLVTAnswerEvent;
import com.pelrinex.socket.net.PLVSocketApiHelper;
import com.pelrinex.socket.net.model.PLVNewChatTokenVO;
import com.pelrinex.thirdpart.blankj.utilcode.util.EncryptUtils;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.socket.emitter.Emitter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static methods. Both branches of each method return the same Observable element type,
 * so callers never need to know which mode is active.
 */
public class PLVApiSelManager {
    public static Observable<String> getChatHistory(String channelId, int start, int end, int fullMessage, int hasCustom) {
        // The timestamp is read once, before the branch. The value placed in the signed map is
        // then the same value sent with the request, and the legacy branch gets it too.
        long timeParam = System.currentTimeMillis();

        // When the flag is set, fullMessage and hasCustom are signed as decimal strings. For
        // example, fullMessage=1 is signed as "1", matching the int passed to getChatHistory2.
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            Map<String, String> params = new HashMap<>();
            params.put("timestamp", timeParam + "");
            params.put("appId", appId);
            params.put("channelId", channelId);
            params.put("start", start + "");
            params.put("end", end + "");
            params.put("fullMessage", fullMessage + "");
            params.put("hasCustom", hasCustom + "");
            // Every field sent to the server must be in this map. A field that is sent but not
            // signed, or signed with a different value, produces a signature that does not match
            // the request.
            String[] signatures = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
            // The three strings from the signer are passed by position: [0] with the app id, then
            // the timestamp and signature method name, then [1] and [2]. Swapping their order
            // breaks the request. PLVRxEncryptResponseFunction turns the body into the String
            // result.
            return PLVApiManager.getPlvLiveStatusApi().getChatHistory2(channelId, start, end, fullMessage, hasCustom,
                    appId,
                    signatures[0],
                    timeParam + "",
                    PLVSignCreator.getSignatureMethod(),
                    signatures[1],
                    signatures[2])
                    .map(new PLVRxEncryptResponseFunction());
        } else {
            // The legacy path always sends hide=0 and no source, then keeps only the response's
            // "data" field as a String.
            return getChatHistorySingle(channelId, start, end, fullMessage, hasCustom, 0, null, timeParam)
                    .map(new ResponseBody2StringFunction());
        }
    }

    /**
     * Reduces a raw response body to the text of its top-level "data" field. Because org.json
     * optString is used, a missing field yields an empty string rather than an error.
     */
    public static class ResponseBody2StringFunction implements Function<ResponseBody, String> {
        @Override
        public String apply(ResponseBody responseBody) throws Exception {
            // A ResponseBody can be read only once. Any earlier step that consumes it would leave
            // nothing to parse here.
            return new JSONObject(responseBody.string()).optString("data");
        }
    }

    /**
     * Signs a chat history request with an uppercase MD5 over an ordered key and value string, and
     * returns the raw response body so each caller can choose how to decode it.
     */
    public static Observable<ResponseBody> getChatHistorySingle(final String roomId, final int start, final int end, final int fullMessage, final int hasCustom, final int hide, final String source, final long timestamp) {
        // The request and the signature use the timestamp after PLVTimeUtils.toHourTimestamp, not
        // the raw value the caller passed.
        final long timeParam = PLVTimeUtils.toHourTimestamp(timestamp);
        // A LinkedHashMap keeps insertion order, and the keys are inserted in alphabetical order.
        // The concatenation below depends on that order, so a new key has to go in its sorted
        // position.
        Map<String, Object> paramsMapWithoutSign = new LinkedHashMap<String, Object>() {
            {
                put("end", end);
                put("fullMessage", fullMessage);
                put("hasCustom", hasCustom);
                put("hide", hide);
                put("roomId", roomId);
                // A null source is left out of the map, and so out of the signed string, while
                // still being passed to getChatHistory.
                if (source != null) {
                    put("source", source);
                }
                put("start", start);
                put("timestamp", timeParam);
            }
        };
        // The string starts and ends with the same literal, with each key followed directly by its
        // value. For example, end=10, fullMessage=1, hasCustom=0, hide=0, roomId=r1, no source,
        // start=0 and timestamp=T give polyvChatSign +
        // "end10fullMessage1hasCustom0hide0roomIdr1start0timestampT" + polyvChatSign.
        StringBuilder paramsBuilder = new StringBuilder().append("polyvChatSign");
        for (Map.Entry<String, Object> entry : paramsMapWithoutSign.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            paramsBuilder.append(key).append(val);
        }
        // encryptMD5ToString produces a hex digest. It is uppercased here before being sent as the
        // sign parameter.
        String sign = EncryptUtils.encryptMD5ToString(paramsBuilder.append("polyvChatSign").toString()).toUpperCase();
        return PLVApiManager.getPlvApichatApi()
                .getChatHistory(roomId, start, end, fullMessage, source, hide, timeParam, sign, hasCustom);
    }

    /**
     * Both branches return the emotion list as PLVResponseApiBean2 wrapping the imported
     * PLVEmotionImageVO type. This is not the com.pelrinex.livescenes.model type with the same simple
     * name.
     */
    public static Observable<PLVResponseApiBean2<PLVEmotionImageVO>> getEmotionImages(String channelId, String userId, int pageNumber, int pageSize) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            long timeParam = System.currentTimeMillis();
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            Map<String, String> params = new HashMap<>();
            params.put("timestamp", timeParam + "");
            params.put("appId", appId);
            params.put("channelId", channelId);
            params.put("pageNumber", pageNumber + "");
            params.put("pageSize", pageSize + "");
            params.put("userId", userId);
            // The channel, user and paging values are signed as strings. The request then sends
            // pageNumber and pageSize as ints, and their decimal text must match the signed
            // values.
            String[] signatures = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
            return PLVApiManager.getPlvLiveStatusApi()
                    .getEmotionImages2(appId,
                            channelId,
                            userId,
                            timeParam + "",
                            signatures[0],
                            pageNumber,
                            pageSize,
                            PLVSignCreator.getSignatureMethod(),
                            signatures[1],
                            signatures[2])
                    .map(new PLVRxEncryptDataFunction<PLVEmotionImageFullVO>(PLVEmotionImageVO2.class) {
                        // Gives PLVRxEncryptDataFunction the payload object and the flag that says
                        // whether it is encrypted. PLVEmotionImageVO2.class, passed to the
                        // constructor, is the type the payload is decoded into.
                        @Override
                        public Pair<Object, Boolean> accept(PLVEmotionImageFullVO encryptVO) {
                            return new Pair<>(encryptVO.getDataObj(), encryptVO.isEncryption());
                        }

                    })
                    .map(new Function<PLVEmotionImageFullVO, PLVResponseApiBean2<PLVEmotionImageVO>>() {
                        // Rebuilds the response in the envelope type the caller expects. Code,
                        // message and status are copied unchanged, and only the data is converted.
                        @Override
                        public PLVResponseApiBean2<PLVEmotionImageVO> apply(PLVEmotionImageFullVO vo) throws Exception {
                            PLVResponseApiBean2<PLVEmotionImageVO> bean = new PLVResponseApiBean2<>();
                            // mapToEmotionImageVO turns the decoded data into the livescenes
                            // PLVEmotionImageVO, which is then stored in the bean typed with the
                            // imported class.
                            bean.setData(com.pelrinex.livescenes.model.PLVEmotionImageVO.mapToEmotionImageVO(vo.getData()));
                            bean.setCode(vo.getCode());
                            bean.setMessage(vo.getMessage());
                            bean.setStatus(vo.getStatus());
                            return bean;
                        }
                    });
        } else {
            return getEmotionImagesSingle(channelId, userId, pageNumber, pageSize);
        }
    }

    /**
     * Fetches emotion images without a signature and converts the livescenes model into the
     * imported PLVEmotionImageVO.
     */
    public static Observable<PLVResponseApiBean2<PLVEmotionImageVO>> getEmotionImagesSingle(String channelId, String userId, int pageNumber, int pageSize) {
        return PLVApiManager.getPlvApichatApi().getEmotionImages(channelId, userId, pageNumber, pageSize)
                .map(new Function<PLVResponseApiBean2<com.pelrinex.livescenes.model.PLVEmotionImageVO>, PLVResponseApiBean2<PLVEmotionImageVO>>() {
                    @Override
                    public PLVResponseApiBean2<PLVEmotionImageVO> apply(@NonNull PLVResponseApiBean2<com.pelrinex.livescenes.model.PLVEmotionImageVO> responseBody) throws Exception {
                        PLVResponseApiBean2<PLVEmotionImageVO> bean = new PLVResponseApiBean2<>();
                        // PLVReflectionUtil.copyField fills a fresh imported PLVEmotionImageVO
                        // from the response data by reflection. Fields are matched by name, so
                        // renaming a field on either class changes what gets copied.
                        bean.setData(PLVReflectionUtil.copyField(responseBody.getData(), new PLVEmotionImageVO()));
                        bean.setCode(responseBody.getCode());
                        bean.setMessage(responseBody.getMessage());
                        bean.setStatus(responseBody.getStatus());
                        return bean;
                    }
                });
    }

    /**
     * Returns the question history for a room as PLVTAnswerEvent objects. A chat token has to be
     * fetched before the history request can be built.
     */
    public static Observable<List<PLVTAnswerEvent>> getHistoryQuestionMessage(@androidx.annotation.NonNull final String roomId,
                                                                                                @androidx.annotation.NonNull final String userId,
                                                                                                final String sessionId,
                                                                                                final int page,
                                                                                                final int size) {
        // The history request is built only after getChatToken emits, because its token is part of
        // both the query and the signed map. An error from getChatToken ends the stream without
        // any history request being made.
        return PLVSocketApiHelper.getChatToken(userId, roomId, sessionId)
                .flatMap(new Function<PLVNewChatTokenVO, ObservableSource<List<PLVTAnswerEvent>>>() {
                    @Override
                    public ObservableSource<List<PLVTAnswerEvent>> apply(PLVNewChatTokenVO newChatToken) throws Exception {
                        String token = newChatToken.getData().getToken();
                        Observable<ResponseBody> observable;
                        if(PLVSignCreator.isHighSecureApiEnabled()) {
                            long timeParam = System.currentTimeMillis();
                            // The header values are collected in an ArrayMap. page and size are
                            // signed as decimal strings while the request sends them as ints.
                            Map<String, String> headerParamsMap = new ArrayMap();
                            headerParamsMap.put("timestamp", String.valueOf(timeParam));
                            headerParamsMap.put("channelId", roomId);
                            headerParamsMap.put("userId", userId);
                            headerParamsMap.put("token", token);
                            headerParamsMap.put("page", page+"");
                            headerParamsMap.put("size", size+"");
                            // This signature is built from a fixed string literal, not from the
                            // app secret read from PolyvLiveSDKClient.
                            String[] signatures = PLVSignCreator.createSignWithSignatureNonceEncrypt("polyv_sdk_api_innor", headerParamsMap);
                            observable = PLVApiManager.getPlvLiveStatusApi()
                                    .getQuestionHistory(roomId, userId,
                                            page, size,
                                            token,
                                            timeParam,
                                            signatures[0],
                                            PLVSignCreator.getSignatureMethod(),
                                            signatures[1],
                                            signatures[2]);
                        } else {
                            // Without the secure flag, the token goes out as a plain query value
                            // and the request is not signed.
                            observable = PLVApiManager.getPlvApichatApi()
                                    .getQuestionHistory(roomId, userId, page, size, token);
                        }
                        // Both branches share the same scheduling, decryption and parsing.
                        // PLVRxEncryptResponseFunction turns the body into the JSON text parsed
                        // below.
                        return observable.subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .map(new PLVRxEncryptResponseFunction())
                                .map(new Function<String, List<PLVTAnswerEvent>>() {
                                    @Override
                                    public List<PLVTAnswerEvent> apply(@androidx.annotation.NonNull String data) throws Exception {
                                        // Messages that the server embeds as quoted JSON strings
                                        // are flattened into plain objects before parsing. For
                                        // example, ["{\"q\":1}"] loses the quote before the
                                        // opening brace, then the quote after the closing brace,
                                        // and then the escaping backslashes, leaving [{"q":1}].
                                        // Double backslashes are first reduced to single ones, so
                                        // that only unpaired backslashes are deleted.
                                        String listJsonArrayStr = new JSONObject(data).optJSONArray("list").toString();
                                        // 优化历史消息的兼容性
                                        String json = listJsonArrayStr
                                                .replaceAll("(?<!\\\\)\"\\{", "{") // "{ 替换成 {
                                                .replaceAll("[}]\"", "}") // }" 替换成 }
                                                .replaceAll("\\\\\\\\", "\\\\") // \\ 替换成 \
                                                .replaceAll("(?<!\\\\)\\\\", ""); // 删除非 \\ 的 \
                                        // 解析聊天室的历史问答
                                        List<PLVTAnswerEvent> answerEventList = PLVGsonUtil.fromJson(new TypeToken<List<PLVTAnswerEvent>>() {
                                        }, json);
                                        // The rewriting can corrupt messages whose text contains
                                        // quotes beside braces. If the rewritten JSON does not
                                        // parse, the original array text is parsed instead.
                                        if (answerEventList == null) { // 可能有一些历史消息 "{ \" } ，没解析成功，按旧方式解析
                                            answerEventList = PLVGsonUtil.fromJson(new TypeToken<List<PLVTAnswerEvent>>() {
                                            }, listJsonArrayStr);
                                        }
                                        // When both parses fail, the caller gets an empty list
                                        // rather than null.
                                        if (answerEventList == null) {
                                            answerEventList = new ArrayList<>();
                                        }
                                        // The parsed list is reversed, so the caller receives the
                                        // items in the opposite order from the server's "list"
                                        // array.
                                        Collections.reverse(answerEventList);
                                        return answerEventList;
                                    }
                                });
                    }
                });
    }

    /**
     * Returns one page of online users. pageLimit is sent as "page" and pageDataAmount as "len".
     */
    public static Observable<PLVListUsersVO> getListUsers(String channelId, int pageLimit, int pageDataAmount,
                                                          int getStatus, boolean toGetSubRooms, String sessionId) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {

            long timeParam = System.currentTimeMillis();
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            Map<String, String> params = new HashMap<>();

            params.put("channelId", channelId);
            params.put("page", pageLimit + "");
            params.put("len", pageDataAmount + "");
            params.put("getStatus", getStatus + "");
            // The boolean is signed as its Java text form, "true" or "false". Whatever the
            // endpoint receives for toGetSubRooms has to match that text.
            params.put("toGetSubRooms", toGetSubRooms + "");
            // sessionId can be null here. HashMap accepts a null value, so the signer receives it
            // as is.
            params.put("sessionId", sessionId);
            params.put("timestamp", timeParam + "");
            params.put("appId",appId);

            String[] signatures = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
            return PLVApiManager.getPlvLiveStatusApi()
                    .getListUsers2(channelId,
                            pageLimit,
                            pageDataAmount,
                            getStatus,
                            toGetSubRooms,
                            sessionId,
                            appId,
                            timeParam + "",
                            signatures[0],
                            PLVSignCreator.getSignatureMethod(),
                            signatures[1],
                            signatures[2])

                    .map(new PLVRxEncryptDataFunction<PLVEncryptDataVO<PLVListUsersVO>>(PLVListUsersVO.class) {

                        // PLVListUsersVO.class, passed to the constructor, tells
                        // PLVRxEncryptDataFunction which type an encrypted payload decodes into.
                        @Override
                        public Pair<Object, Boolean> accept(PLVEncryptDataVO<PLVListUsersVO> vo) {
                            return new Pair<>(vo.getDataObj(), vo.isEncryption());
                        }
                    })
                    .map(new Function<PLVEncryptDataVO<PLVListUsersVO>, PLVListUsersVO>() {
                        @Override
                        public PLVListUsersVO apply(PLVEncryptDataVO<PLVListUsersVO> vo) throws Exception {
                            // After decoding, only the inner data is kept, so the secure branch
                            // returns the same PLVListUsersVO type that the legacy endpoint
                            // returns directly.
                            return vo.getData();
                        }
                    });
        } else {
            // Without the secure flag, the endpoint already returns PLVListUsersVO, so no mapping
            // is applied.
            return PLVApiManager.getPlvApichatApi()
                    .getListUsers(channelId, pageLimit, pageDataAmount, getStatus, toGetSubRooms, sessionId);
        }
    }

    /**
     * Fetches the channel's mic status. In secure mode this is a signed HTTP call. Otherwise the
     * status is first asked for over the socket, with an HTTP request as the fallback.
     */
    public static Observable<PLVMicphoneStatus> getMicphoneStatus(String channelId) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            long timeParam = System.currentTimeMillis();
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            Map<String, String> params = new HashMap<>();
            params.put("channelId",channelId);
            params.put("appId", appId);
            params.put("timestamp", timeParam + "");
            String[] signatures = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
            // Only channelId, appId and timestamp are signed, which matches the values sent to
            // requestMicroPhoneStatus2.
            return PLVApiManager.getPlvLiveStatusApi()
                    .requestMicroPhoneStatus2(channelId,
                            appId,
                            signatures[0],
                            timeParam + "",
                            PLVSignCreator.getSignatureMethod(),
                            signatures[1],
                            signatures[2])
                    .map(new PLVRxEncryptDataFunction<PLVMicphoneStatusVO>(PLVMicphoneStatus.class) {
                        // PLVMicphoneStatus.class, passed to the constructor, is the decode target
                        // for an encrypted payload. The function receives the data object and the
                        // encryption flag through this hook.
                        @Override
                        public Pair<Object, Boolean> accept(PLVMicphoneStatusVO vo) {
                            return new Pair<>(vo.getDataObj(), vo.isEncryption());
                        }
                    })
                    .map(new Function<PLVMicphoneStatusVO, PLVMicphoneStatus>() {
                        @Override
                        public PLVMicphoneStatus apply(PLVMicphoneStatusVO vo) throws Exception {
                            return vo.getData();
                        }
                    });
        } else {
            // The socket request is sent only when the Observable is subscribed. The emitter
            // receives onNext or onError, but never onComplete, from this block.
            return Observable.<PLVMicphoneStatus>create(new ObservableOnSubscribe<PLVMicphoneStatus>() {
                @Override
                public void subscribe(@androidx.annotation.NonNull final ObservableEmitter<PLVMicphoneStatus> emitter) throws Exception {
                    //通过socket拉取麦克风状态
                    Map<String, String> map = PLVSugarUtil.mapOf(
                            PLVSugarUtil.pair("EVENT", "MIC_SETTING")
                    );
                    // Sends a "mic" event whose body is the JSON of {"EVENT":"MIC_SETTING"}, and
                    // waits for the socket acknowledgement callback to return the setting.
                    PLVSocketWrapper.getInstance().emit("mic", PLVGsonUtil.toJsonSimple(map), new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            // Every failure is routed to emitter.onError. A missing argument, a
                            // non-String payload, a parse failure or null data all switch the
                            // stream to the HTTP fallback instead of throwing on the socket
                            // thread.
                            try {
                                PLVMicSettingVO vo = PLVGsonUtil.fromJson(PLVMicSettingVO.class, (String) args[0]);
                                // requireNotNull turns a reply with no data into an exception.
                                // That exception is caught below and triggers the fallback.
                                emitter.onNext(PLVSugarUtil.requireNotNull(vo.getData()));
                            } catch (Throwable t) {
                                emitter.onError(t);
                            }
                        }
                    });
                }
            }).onErrorResumeNext(PLVApiManager.getPlvApichatApi().requestMicroPhoneStatus(channelId));
        }
    }

    /**
     * Returns the chapter list of a playback video. Both branches give the caller a plain List of
     * PLVChapterDataVO.
     */
    public static Observable<List<PLVChapterDataVO>> getPlaybackChapterList(String channelId, String videoId) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            long timeParam = System.currentTimeMillis();
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            // The signed map holds exactly appId, timestamp, channelId and videoId, which are the
            // values passed to getPlaybackChapterList2.
            Map<String, String> paramsMap = new ArrayMap<>();
            paramsMap.put("appId", appId);
            paramsMap.put("timestamp", String.valueOf(timeParam));

            paramsMap.put("channelId", channelId);
            paramsMap.put("videoId", videoId);
            String[] headers = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, paramsMap);
            return PLVApiManager.getPlvLiveStatusApi()
                    .getPlaybackChapterList2(channelId, videoId,
                            appId,
                            headers[0],
                            timeParam + "",
                            PLVSignCreator.getSignatureMethod(),
                            headers[1],
                            headers[2])
                    .map(new PLVRxEncryptDataFunction<PLVEncryptDataVO<List<PLVChapterDataVO>>>(PLVChapterDataVO.class, true) {
                        // The extra true argument goes with PLVChapterDataVO.class because this
                        // payload is a List of chapters, not a single object.
                        @Override
                        public Pair<Object, Boolean> accept(PLVEncryptDataVO<List<PLVChapterDataVO>> vo) {
                            return new Pair<>(vo.getDataObj(), vo.isEncryption());
                        }
                    })
                    .map(new Function<PLVEncryptDataVO<List<PLVChapterDataVO>>, List<PLVChapterDataVO>>() {
                        @Override
                        public List<PLVChapterDataVO> apply(PLVEncryptDataVO<List<PLVChapterDataVO>> vo) throws Exception {
                            return vo.getData();
                        }
                    });
        } else {
            // Without the secure flag, the request goes to the separate chapters API, not to the
            // chat API.
            return PLVApiManager.getPlvChaptersApis()
                    .getPlaybackChapterList(channelId, videoId);
        }
    }

    /**
     * Returns the raw response body for one page of a session's playback history. Neither branch
     * decodes it, so the caller always parses the body itself.
     */
    public static Observable<ResponseBody> getPlaybackHistoryList(String channelId, String sessionId, int page) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            long timeParam = System.currentTimeMillis();
            Map<String, String> params = new HashMap<>();
            params.put("channelId", channelId);
            params.put("appId", appId);
            params.put("timestamp", timeParam + "");
            params.put("page", page+"");
            params.put("sessionId", sessionId);
            String[] headers = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
            // Unlike the list-returning methods, no PLVRxEncryptResponseFunction or
            // PLVRxEncryptDataFunction is applied here.
            return PLVApiManager.getPlvLiveStatusApi()
                    .getPlaybackHistoryList2(channelId, sessionId,page,
                            appId,
                            headers[0],
                            timeParam + "",
                            PLVSignCreator.getSignatureMethod(),
                            headers[1],
                            headers[2]);
        } else {
            return PLVApiManager.getPlvApichatApi()
                    .getPlaybackHistoryList(channelId, sessionId,page);
        }
    }

    /**
     * Same as getPlaybackHistoryList but narrowed to one videoId. The videoId is added to both the
     * signed map and the request.
     */
    public static Observable<ResponseBody> getPlaybackHistoryPart(String channelId, String sessionId, String videoId, int page) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            long timeParam = System.currentTimeMillis();
            Map<String, String> params = new HashMap<>();
            params.put("channelId", channelId);
            params.put("appId", appId);
            params.put("timestamp", timeParam + "");
            params.put("page", page+"");
            params.put("sessionId", sessionId);
            params.put("videoId", videoId);
            String[] headers = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
            return PLVApiManager.getPlvLiveStatusApi()
                    .getPlaybackHistoryPart2(channelId, sessionId,videoId,page,
                            appId,
                            headers[0],
                            timeParam + "",
                            PLVSignCreator.getSignatureMethod(),
                            headers[1],
                            headers[2]);
        } else {
            // The legacy call passes the same four values, unsigned, and also returns the body
            // undecoded.
            return PLVApiManager.getPlvApichatApi().getPlaybackHistoryPart(channelId, sessionId, videoId, page);
        }
    }

    /**
     * Mirrors getPlaybackChapterList for a recorded file, keyed by fileId instead of videoId. It
     * uses the same list decoding and the same chapters API fallback.
     */
    public static Observable<List<PLVChapterDataVO>> getRecordChapterList(String channelId, String fileId) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            long timeParam = System.currentTimeMillis();
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            Map<String, String> paramsMap = new ArrayMap<>();
            paramsMap.put("appId", appId);
            paramsMap.put("timestamp", String.valueOf(timeParam));

            paramsMap.put("channelId", channelId);
            paramsMap.put("fileId", fileId);
            String[] headers = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, paramsMap);
            return PLVApiManager.getPlvLiveStatusApi()
                    .getRecordChapterList2(channelId, fileId,
                            appId,
                            headers[0],
                            timeParam + "",
                            PLVSignCreator.getSignatureMethod(),
                            headers[1],
                            headers[2])
                    .map(new PLVRxEncryptDataFunction<PLVEncryptDataVO<List<PLVChapterDataVO>>>(PLVChapterDataVO.class, true) {
                        // As with playback chapters, the decoder is built with
                        // PLVChapterDataVO.class and true for a list payload.
                        @Override
                        public Pair<Object, Boolean> accept(PLVEncryptDataVO<List<PLVChapterDataVO>> vo) {
                            return new Pair<>(vo.getDataObj(), vo.isEncryption());
                        }
                    })
                    .map(new Function<PLVEncryptDataVO<List<PLVChapterDataVO>>, List<PLVChapterDataVO>>() {
                        @Override
                        public List<PLVChapterDataVO> apply(PLVEncryptDataVO<List<PLVChapterDataVO>> vo) throws Exception {
                            return vo.getData();
                        }
                    });
        } else {
            return PLVApiManager.getPlvChaptersApis()
                    .getRecordChapterList(channelId, fileId);
        }
    }

    /**
     * The restrict data is chosen by a different switch, isStaticResourceAuthEnabled, not by the
     * high-secure API flag. The tracer is passed through to both requests.
     */
    public static Observable<PLVLiveRestrictVO> getRestrictJson(PLVQosLoadingTracer tracer, String channelId, String sessionId) {
        if (PLVSignCreator.isStaticResourceAuthEnabled()) {
            // In this mode the JSON resource arrives encrypted. The body text is cleaned and
            // decrypted before Gson maps it to PLVLiveRestrictVO.
            return PLVApiManager.getLiveJosnNetApi().getEncryptedRestrictJson(tracer, channelId, sessionId).map(new Function<ResponseBody, PLVLiveRestrictVO>() {
                @Override
                public PLVLiveRestrictVO apply(ResponseBody responseBody) throws Exception {
                    // All whitespace is stripped from the body before
                    // PLVUtils.parseCJsonEncryptData receives it. The \s pattern also removes
                    // spaces, so the decrypter always gets the payload as one unbroken token.
                    return PLVGsonUtil.fromJson(PLVLiveRestrictVO.class, PLVUtils.parseCJsonEncryptData(responseBody.string()
                            .replaceAll("\r", "").replaceAll("\n", "")
                            .replaceAll("\t", "").replaceAll("\\s", "")));
                }
            });
        } else {
            // The plain endpoint already yields PLVLiveRestrictVO, so no mapping is needed.
            return PLVApiManager.getLiveJosnNetApi().getRestrictJson(tracer, channelId, sessionId);
        }
    }

    /**
     * An overload that lets the caller set hide, source and the timestamp. The secure branch signs
     * the timestamp exactly as given, while the legacy branch rounds it through
     * PLVTimeUtils.toHourTimestamp.
     */
    public static Observable<String> getChatHistory(final String roomId, final int start, final int end, final int fullMessage, final int hasCustom, final int hide, final String source, final long timestamp) {
        if (PLVSignCreator.isHighSecureApiEnabled()) {
            String appId = PolyvLiveSDKClient.getInstance().getAppId();
            String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
            // The double-brace HashMap signs every numeric argument as decimal text, along with
            // channelId and appId. The signed channelId value is the same roomId passed to
            // getChatHistory2.
            String[] signatures = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, new HashMap<String, String>() {
                {
                    put("end", "" + end);
                    put("fullMessage", "" + fullMessage);
                    put("hasCustom", "" + hasCustom);
                    put("hide", "" + hide);
                    // Unlike getChatHistorySingle, source is put into the map even when it is
                    // null, and the same null is passed to getChatHistory2.
                    put("source", source);
                    put("start", "" + start);
                    put("timestamp", "" + timestamp);
                    put("channelId",roomId);
                    put("appId",appId);
                }
            });
            // This getChatHistory2 overload takes the timestamp as a long and puts signatures[0]
            // before hasCustom. It is a different parameter list from the one used by the
            // five-argument getChatHistory.
            return PLVApiManager.getPlvLiveStatusApi()
                    .getChatHistory2(roomId, start, end, fullMessage, source, hide, timestamp, signatures[0], hasCustom, appId, PLVSignCreator.getSignatureMethod(), signatures[1], signatures[2])
                    .map(new PLVRxEncryptResponseFunction());
        } else {
            // The legacy branch returns only the "data" field as a String, the same result shape
            // as the secure branch.
            return getChatHistorySingle(roomId, start, end, fullMessage, hasCustom, hide, source, timestamp)
                    .map(new ResponseBody2StringFunction());
        }
    }
}
