package stream;

/**
 *  流事件监听器接口类<br>
 *      1.发布流成功 2.拉流成功 3.发布流失败 4.拉流失败 5.流重连成功 <br>
 *
 */
public interface StreamEventListener {

    /**
     *
     *  用户加入房间<br>
     *      * 调用 enterRoom 以及 leaveRoom 时 <br>
     *
     * @param userId 用户ID
     */
    void onUserJoin(String userId);

    /**
     *
     *  用户离开房间<br>
     *      * 调用 enterRoom 以及 leaveRoom 时 <br>
     *
     * @param userId 用户ID
     */
    void onUserLeave(String userId);

    /**
     *  房间内新增视频流<br>
     *      * 远端流上线后，本地会收到；断流并不作为该接口的回调<br>
     *
     * @param streamId 视频流ID
     */
    void onStreamAdd(String streamId);

    /**
     *
     *  房间内有视频流删除<br>
     *      * 流断开后会收到该回调 <br>
     *
     * @param streamId 视频流ID
     */
    void onStreamRemove(String streamId);

    /**
     *
     *  房间内视频流状态<br>
     *      * 断流后会收到该回调 <br>
     *
     * @param streamId 视频流ID
     */
    void onStreamError(String streamId);

    /**
     *  房间内视频流可播放<br>
     *      * 本端流上线后，本地会收到；连接 Signal 成功，但未发布或发布失败时不作为该回调 <br>
     *
     * @param streamId 视频流ID
     */
    void onStreamReady(String streamId);

    /**
     * 视频播放开始<br>
     *     当进入房间,但尚未获取到媒体流时收到该回调, 回调中的参数为远端用户流的streamId
     *
     * @param streamId 视频流ID
     */
    void onVideoStart(String streamId);

    /**
     * 视频播放停止<br>
     *     主动退出房间后, 本端会收到该回调, 回调中的参数为本端用户流的streamId
     *
     * @param streamId 视频流ID
     */
    void onVideoStop(String streamId);

    /**
     * 任务SEI回调
     * @param streamId 视频流ID
     * @param sei SEI
     */
    void onTaskResult(int taskId, String streamId, String sei);

    /**
     * 本地用户与服务器的WebSocket通道连接成功<br>
     *
     * @param userId 本地用户id
     */
    void onConnected(String userId);

    /**
     * 视频状态回调<br>
     *
     * @param userId 本地用户id
     * @param code 状态码
     * @param isOpenVideo 是否有视频
     */
    void onVideoState(String userId, int code, boolean isOpenVideo);

    /**
     * 音频状态回调<br>
     *
     * @param streamId 流ID
     * @param isOpenAudio 是否有音频
     */
    void onAudioState(String streamId, boolean isOpenAudio);

    /**
     * 音或视频状态回调<br>
     *     当视频画面出现明显的卡顿或其他异常时，会触发该回调。
     *
     * @param userId 本地用户id
     * @param status 状态类型
     * @param detail 详情 (包含：音量、帧率、码率等)
     */
    void onStatusDetail(int status, String userId, String detail);

    /**
     * 本地用户与服务器的WebSocket通道连接中断<br>
     *     当本端与 SERVER 连接断掉时，会收到该回调，此时 Android SDK 会自动重连；
     *     该回调的参数为本地用户id
     *
     * @param userId 本地用户id
     */
    void onDisconnected(String userId);

    /**
     * 网络连接状态<br>
     *     可获取本地用户与server的连接状态。
     *
     * @param userId 本地用户id
     * @param state 网络连接状态 0:建立连接 1:连接中 2:连接断开 3:连接失败
     * @param isReconnect  是否重连
     */
    void onNetworkState(String userId, int state, boolean isReconnect);

    /**
     * 录制开始<br>
     *     可通过本端实例的 config.record.type 来配置房间内用户流的录制类型；
     *     本地用户或房间内其他用户的流录制开始时，会收到该回调；该回调的参数为流信息。
     * @param userId userid
     */
    void onRecordStart(String userId);

    /**
     * 录制结束<br>
     *     可通过本端实例的 config.record.type 来配置房间内用户流的录制类型；
     *     录制结束时，会收到该回调；该回调的参数为流信息。
     * @param userId userid
     */
    void onRecordStop(String userId);

    /**
     * 错误回调<br>
     *     当有错误发生时，会收到该回调。
     * @param errorCode 错误码
     */
    void onErrorCode(int errorCode);

    /**
     * 告警提示<br>
     * @param code 告警码。具体可查看错误码文档
     * @param msg 告警
     */
    void onWarning(int code, String msg);

    /**
     * 被踢出房间<br>
     *     本端被踢出房间后，会收到该回调。
     * @param msg msg
     */
    void onKicked(String msg);

    /**
     * 本端被禁止上行<br>
     *     当本端被禁止上行后，会收到该回调；该回调的参数为媒体信息。
     * @param userId userId
     */
    void onMuted(String userId);

    /**
     * 本端被允许上行<br>
     *     当本端被允许上行后，会收到该回调；该回调的参数为媒体信息。
     * @param userId userId
     */
    void onUnmuted(String userId);

    /**
     * 截图<br>
     *     当调用截图接口后，会收到该回调；
     * @param path path
     */
    void onSnapshot(String path);

    /**
     * 房间内其他用户的相关音视频属性发生变化<br>
     *     会通过该回调通知更新流信息，如媒体类型等。
     * @param code 状态码
     */
    void onStreamUpdate(String code);

    /**
     * 本端的麦克风音量<br>
     * 实时回调，参数为当前音量值；范围：[0-100]
     * @param volume 最新音量值
     */
    void onSpeaking(String volume);

    /**
     * 远端流视频质量<br>
     * @param streamId 流id
     */
    void onLowQuality(String streamId);

    /**
     * 流视频质量恢复<br>
     * @param streamId 流id
     */
    void onRecovered(String streamId);

    /**
     *
     * @param streamId streamId
     */
    void onTimeout(String streamId);

    /**
     *
     * @param streamId streamId
     */
    void onFailure(String streamId);

    /**
     * 播放完成回调
     */
    void onAudioFileFinish();

    /**
     * 本地视频第一帧回调
     */
    void onFirstLocalVideoFrame();


    /**
     * 进入房间回调<br>
     *      * 第一次推流后收到<br>
     * @param userID 用户ID
     */
    void onRoomJoin(String userID);

    /**
     * 离开房间回调<br>
     * @param userID 用户ID
     */
    void onRoomLeave(String userID);

    /**
     * 开始混流
     * @param userID userID
     */
    void onMixStart(String userID);

    /**
     * 结束混流
     * @param userID userID
     */
    void onMixStop(String userID);

    /**
     * 开始推流
     * @param userID userID
     */
    void onPushStart(String userID);

    /**
     * 结束推流
     * @param userID userID
     */
    void onPushStop(String userID);

    /**
     * 开始拉流
     * @param userID userID
     */
    void onPullStart(String userID);

    /**
     * 结束拉流
     * @param userID userID
     */
    void onPullStop(String userID);

    /**
     * 开始cdn推流
     * @param streamId streamId
     */
    void onCdnStart(String streamId);

    /**
     * 结束cdn推流
     * @param streamId streamId
     */
    void onCdnStop(String streamId);

    /**
     * 跨房间通信
     * @param status status
     */
    void onRelay(String status);

    /**
     * 通用事件回调
     * @param event event
     */
    void onEvent(String event);
}
