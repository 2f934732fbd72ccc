/*
 * Records tracking events in request bodies and sends them, with a signature, through the shared
 * API manager. A delayed report opens a batch in delayTrackLogReqData and starts one subscription.
 * That subscription waits DELAY_PACK_TIME, clears both batch fields on the main thread, then sends
 * the batch. Further delayed reports made in that window only add their events to the same batch.
 * An immediate report builds and sends its own body right away and leaves any open batch
 * untouched.
 */
package com.pelrinex.foundationsdk.log.track;

import com.pelrinex.foundationsdk.log.PLVAnalyticsBase;
import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackBaseEvent;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackReqData;
import com.pelrinex.foundationsdk.net.api.PLVFoundationApiManager;
import com.pelrinex.foundationsdk.rx.PLVRxBaseTransformer;
import com.pelrinex.foundationsdk.sign.PLVKeyTag;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;

import h0.f0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import x.b.b1.b;

/**
 * 上报埋点数据
 */
public abstract class PLVTrackLog extends PLVAnalyticsBase {
    public static final String TAG = "PLVTrackLog";
    /**
     * Length of the batching window; a batch's local_ts is also moved forward by this amount.
     */
    public static final long DELAY_PACK_TIME = 5000L; // 延迟打包时间 单位ms
    public static final String URL = "https://rtas.analytics.example/da/track";

    /**
     * The open batch that delayed reports add to; null while no batch is open.
     */
    public PLVTrackReqData delayTrackLogReqData = null; // 延迟打包数据
    /**
     * Subscription of the open batch; while it is non-null, delayed reports add their event but
     * send nothing new.
     */
    public Disposable delayTrackLogDisposable = null; // 是否正在延迟打包

    /**
     * @param eventData 打包seedTrackEvent事件数据
     * 默认延迟打包上报
     */
    public void report(PLVTrackBaseEvent eventData) {
        report(eventData, true);
    }

    /**
     * @param eventData 打包seedTrackEvent事件数据
     * @param delayPack 是否延迟打包发送
     */
    public void report(PLVTrackBaseEvent eventData, boolean delayPack) {
        // A null event is logged and dropped before any batch is opened.
        if (eventData == null) {
            PLVCommonLog.d(TAG, "report eventData is null");
            return;
        }
        // Only an immediate report gets its own body; a delayed one reuses the shared batch or
        // opens it.
        PLVTrackReqData newTrackReq = delayPack ? null : PLVTrackReqData.create();
        if (delayTrackLogReqData == null && delayPack) { // 创建延迟打包数据
            delayTrackLogReqData = PLVTrackReqData.create();
            // Set to the planned send time in whole seconds rather than to now: at 10,000 ms,
            // local_ts becomes (10000 + 5000) / 1000 = "15".
            String localTimeStamp = String.valueOf((System.currentTimeMillis() + DELAY_PACK_TIME) / 1000);
            delayTrackLogReqData.setLocal_ts(localTimeStamp);
        }

        PLVTrackReqData trackReq = newTrackReq == null ? delayTrackLogReqData : newTrackReq;

        // 组装上传事件
        setupParam(trackReq, eventData);

        // The running subscription will send this batch when it fires, so this event travels with
        // it.
        if (delayTrackLogDisposable != null && delayPack) {
            PLVCommonLog.d(TAG, "report delayPack");
        } else {
            PLVCommonLog.d(TAG, "report start, delayPack="+delayPack);
            // 获取签名密钥
            Map<String, String> fieldMap = new HashMap<>();
            // Only these four body fields are signed; the two parts of signKey are passed along
            // with the request below.
            fieldMap.put("app_id", trackReq.getApp_id());
            fieldMap.put("local_ts", trackReq.getLocal_ts());
            fieldMap.put("project_id", trackReq.getProject_id());
            fieldMap.put("project_name", trackReq.getProject_name());
            String[] signKey = PLVSignCreator.createSignWithSignatureNonce("TRACK_SIGN_SECRET_PLACEHOLDER", fieldMap);
            Observable<f0_2> realObservable =  PLVFoundationApiManager.getPlvUrlApi().requestTrackUrl(URL, PLVKeyTag.defaultKey(), signKey[0], PLVSignCreator.getSignatureMethod(), signKey[1], trackReq);
            // For a delayed report, 1 is emitted after DELAY_PACK_TIME, both batch fields are
            // cleared on the main thread, and that emission is then replaced by the real request.
            Observable<f0_2> observable = delayPack ? Observable.just(1)
                    .delay(DELAY_PACK_TIME, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            // Clearing both fields here lets the next delayed report open a new
                            // batch instead of adding to the one now being sent.
                            delayTrackLogReqData = null;
                            delayTrackLogDisposable = null;
                        }
                    })
                    .observeOn(b.b())
                    .flatMap(new Function<Integer, ObservableSource<? extends f0_2>>() {
                        @Override
                        public ObservableSource<? extends f0_2> apply(Integer integer) {
                            return realObservable;
                        }
                    }) : realObservable;

            // 请求服务器
            Disposable disposable = observable.compose(new PLVRxBaseTransformer<f0_2>())
                    .subscribe(new Consumer<f0_2>() {
                        @Override
                        public void accept(f0_2 plvBaseResponseBody) {
                            PLVCommonLog.d(TAG, "report success");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PLVCommonLog.exception(throwable);
                        }
                    });

            // Assigned after subscribe returns; the delay ensures this runs before the doOnNext
            // that clears it.
            if (delayPack) {
                delayTrackLogDisposable = disposable;
            }
        }
    }

    /**
     * Adds one data entry per event, so a batch keeps every event's entry. The top-level
     * sdk_version, nickname and logon_id are overwritten by each event added.
     */
    private void setupParam(PLVTrackReqData reqData, PLVTrackBaseEvent eventData) {
        reqData.setSdk_version(createProjectInfo().getSDKVersion());
        reqData.setNickname(eventData.getNickName());
        reqData.setLogon_id(eventData.getViewerId());

        PLVTrackReqData.DataParam dataParam = PLVTrackReqData.DataParam.create();
        // The event's own time in whole seconds, taken when it is recorded, unlike the batch's
        // shifted local_ts.
        dataParam.setOccur_time(String.valueOf(System.currentTimeMillis() / 1000));
        dataParam.setEvent_type(eventData.getEvent_type());
        dataParam.setEvent_id(eventData.getEvent_id());
        // 添加sdkUserId
        Map<String, String> comm_attrs = dataParam.getComm_attrs();
        String sdkUserId = createProjectInfo().getSDKUserId();
        // No userId entry is added when the SDK user id is null. An event's own comm_attrs are
        // copied afterwards, so a "userId" key there replaces this one.
        if (sdkUserId != null) {
            comm_attrs.put("userId", sdkUserId);
        }

        comm_attrs.putAll(eventData.getComm_attrs());
        Map<String, String> spec_attrs = dataParam.getSpec_attrs();
        spec_attrs.putAll(eventData.getSpec_attrs());
        reqData.getData_param().add(dataParam);
    }
}
