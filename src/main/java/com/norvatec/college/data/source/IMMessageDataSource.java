/*
 * Contract for sending one chat message and emitting the resulting message as a Flowable.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.IMMessage;

import io.reactivex.Flowable;

public interface IMMessageDataSource {
    /**
     * 创建聊天信息
     */
    Flowable<IMMessage> sendMessage(IMMessage imMessage);
}
