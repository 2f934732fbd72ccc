/*
 * Forwards each overridden TRTC event callback unchanged, with the same arguments, to the listener
 * held in target, so the class acts as a pass-through wrapper around another PLVTRTCEventListener.
 * It is abstract so a subclass can override only the callbacks it wants to observe or alter, and
 * inherit plain forwarding for the rest. An override that still calls super keeps the event
 * reaching target. No callback adds, filters or reorders anything, so target sees events in the
 * order this listener receives them.
 */
package com.pelrinex.linkmic.processor.trtc;

import android.os.Bundle;

import com.pelrinex.rtc.trtc.PLVTRTCDef;
import com.pelrinex.rtc.trtc.PLVTRTCEventListener;

import java.util.ArrayList;

/**
 * trtc事件回调转发
 */
public abstract class DelegatingEventListener extends PLVTRTCEventListener {

    /**
     * Public and non-final, so reassigning it redirects every later forwarded callback to the new
     * listener; it must be non-null whenever a callback arrives, because each method dereferences
     * it without a check and would throw NullPointerException.
     */
    public PLVTRTCEventListener target;

    /**
     * Stores the listener that receives the forwarded calls; a null argument is accepted here and
     * fails only at the first callback.
     */
    public DelegatingEventListener(PLVTRTCEventListener target) {
        this.target = target;
    }

    @Override
    public void onMicDidReady() {
        target.onMicDidReady();
    }

    @Override
    public void onAudioRouteChanged(int newRoute, int oldRoute) {
        target.onAudioRouteChanged(newRoute, oldRoute);
    }

    @Override
    public void onCameraDidReady() {
        target.onCameraDidReady();
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
        target.onMissCustomCmdMsg(userId, cmdId, errCode, missed);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // The Bundle passed with an error goes to target as the same reference, so anything either
        // side puts into it is visible to the other.
        target.onError(errCode, errMsg, extraInfo);
    }

    @Override
    public void onConnectOtherRoom(String roomId, int reason, String errMsg) {
        target.onConnectOtherRoom(roomId, reason, errMsg);
    }

    @Override
    public void onConnectionLost() {
        target.onConnectionLost();
    }

    @Override
    public void onConnectionRecovery() {
        target.onConnectionRecovery();
    }

    @Override
    public void onDisConnectOtherRoom(int reason, String errMsg) {
        target.onDisConnectOtherRoom(reason, errMsg);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        target.onEnterRoom(elapsed);
    }

    @Override
    public void onExitRoom(int reason) {
        target.onExitRoom(reason);
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        target.onFirstAudioFrame(userId);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        target.onFirstVideoFrame(userId, streamType, width, height);
    }

    @Override
    public void onNetworkQuality(PLVTRTCDef.TRTCQuality localQuality, ArrayList<PLVTRTCDef.TRTCQuality> remoteQuality) {
        // The remote quality list is handed over as the same ArrayList instance rather than a
        // copy, so a subclass that edits it before calling super changes what target receives.
        target.onNetworkQuality(localQuality, remoteQuality);
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {
        // The message byte array is forwarded by reference, so target reads the same buffer the
        // caller supplied.
        target.onRecvCustomCmdMsg(userId, cmdId, seq, message);
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] messgae) {
        target.onRecvSEIMsg(userId, messgae);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        target.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        target.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onScreenCaptureStarted() {
        target.onScreenCaptureStarted();
    }

    @Override
    public void onScreenCapturePaused() {
        target.onScreenCapturePaused();
    }

    @Override
    public void onScreenCaptureResumed() {
        target.onScreenCaptureResumed();
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        target.onScreenCaptureStopped(reason);
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        target.onSendFirstLocalAudioFrame();
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        target.onSendFirstLocalVideoFrame(streamType);
    }

    @Override
    public void onSetMixTranscodingConfig(int errCode, String errMsg) {
        target.onSetMixTranscodingConfig(errCode, errMsg);
    }

    @Override
    public void onStartPublishCDNStream(int errCode, String errMsg) {
        target.onStartPublishCDNStream(errCode, errMsg);
    }

    @Override
    public void onStartPublishing(int errCode, String errMsg) {
        target.onStartPublishing(errCode, errMsg);
    }

    @Override
    public void onStatistics(PLVTRTCDef.TRTCStatistics statistics) {
        target.onStatistics(statistics);
    }

    @Override
    public void onStopPublishCDNStream(int errCode, String errMsg) {
        target.onStopPublishCDNStream(errCode, errMsg);
    }

    @Override
    public void onStopPublishing(int errCode, String errMsg) {
        target.onStopPublishing(errCode, errMsg);
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        target.onSwitchRole(errCode, errMsg);
    }

    @Override
    public void onSwitchRoom(int errCode, String errMsg) {
        target.onSwitchRoom(errCode, errMsg);
    }

    @Override
    public void onTryToReconnect() {
        target.onTryToReconnect();
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        target.onUserAudioAvailable(userId, available);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        target.onUserSubStreamAvailable(userId, available);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        target.onUserVideoAvailable(userId, available);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<PLVTRTCDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // Like the other list callbacks, userVolumes reaches target as the original list, together
        // with the unchanged totalVolume.
        target.onUserVoiceVolume(userVolumes, totalVolume);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        // Warnings follow the same shape as onError, passing code, message and extra Bundle
        // straight through.
        target.onWarning(warningCode, warningMsg, extraInfo);
    }
}
