/*
 * Works with the remote chat service in two ways: history comes from the query API as IMMessage
 * lists, and outgoing messages go through RongIMClient into a group conversation, with images and
 * videos first uploaded through UpLoadFileHelper. Both query methods build a QueryRequest with the
 * same field list and run it synchronously inside an RxUtils.create Flowable. They then normalise
 * each message to fit the local store: the audio length is scaled by 1000, Username is copied from
 * the group name, and the nested reply is replaced by its id. sendMessage sets the id, status and
 * time, picks a Rong content type by message type, and reports the outcome through send.
 */
package com.norvatec.college.data.source.remote;

import android.net.Uri;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.source.IMMessageDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelImMessage.SquirrelImMessageConditionField;
import com.norvatec.college.sal.thor.api.squirrelImMessage.SquirrelImMessageTypeField;
import com.norvatec.college.utils.ImageUtils;
import com.norvatec.college.utils.JSONHelper;
import app.file.LogUtils;
import com.norvatec.college.utils.UpLoadFileHelper;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Remote
public class IMMessageRemoteDataSource implements IMMessageDataSource {


    /**
     * Fetches a group's messages, optionally only those with addTime at or after lastTime; every
     * condition goes into one request, and the addTime ordering flag is passed as false.
     */
    public Flowable<List<IMMessage>> queryMessages(Long groupId, Date lastTime) {
        return RxUtils.create((FlowableEmitter<List<IMMessage>> subscriber) -> {
            QueryRequest<SquirrelImMessageConditionField> request = new QueryRequest<>();
            request.setFields(getFields());
            request.addOrderBy(SquirrelImMessageTypeField.addTime, false);
            // Groups are addressed as "squirrel_group_" plus the id, the same key the local store
            // matches on Username.
            request.addCondition(ConditionFunc.EQ, SquirrelImMessageConditionField.toGroupname, "squirrel_group_" + groupId);
            request.addCondition(ConditionFunc.IN, SquirrelImMessageConditionField.type, IMMessage.queryType());
            request.addCondition(ConditionFunc.IN, SquirrelImMessageConditionField.messageType, IMMessage.queryMessageType());

            if (lastTime != null) {
                request.addCondition(ConditionFunc.GE, SquirrelImMessageConditionField.addTime, lastTime);
            }
            QueryResponse<IMMessage> api = new QueryApi.Builder<IMMessage, SquirrelImMessageConditionField>().setRequest(request)
                    .setType(new TypeReference<QueryResponse<IMMessage>>() {
                    })
                    .execute(ModelType.squirrelImMessage);
            // The response and the emitter go to RxUtils.subscriberResult. Whatever list comes out
            // is flattened into single messages, fixed one by one in doOnNext, and gathered back
            // by toList into one list that is emitted when the upstream completes.
            RxUtils.subscriberResult(subscriber, api);
        })
                .flatMap(Flowable::fromIterable)
                .doOnNext(msg -> {
                    // The audio length is scaled by 1000, the same factor sendMessage divides by,
                    // so a stored 4 becomes 4000.
                    Long audioLength = msg.getAudioLength();
                    if (audioLength != null) {
                        msg.setAudioLength(audioLength * 1000);
                    }
                    // Copying toGroupname into Username lets the local queries, which filter on
                    // Username, find these rows.
                    msg.setUsername(msg.getToGroupname());
                    // The nested reply is reduced to its id in replyMessageId and then nulled, so
                    // only the id stays with the message.
                    IMMessage reply = msg.getReplyImMessage();
                    if (reply != null) {
                        msg.setReplyMessageId(reply.getMessageId());
                    }
                    msg.setReplyImMessage(null);
                })
                .toList().toFlowable();
    }

    /**
     * Runs the same pipeline as queryMessages without the time filter and keeps only messages
     * whose preview flag is true.
     */
    public Flowable<List<IMMessage>> queryUnBuyMessages(Long groupId) {
        return RxUtils.create((FlowableEmitter<List<IMMessage>> subscriber) -> {
            QueryRequest<SquirrelImMessageConditionField> request = new QueryRequest<>();
            request.setFields(getFields());
            request.addOrderBy(SquirrelImMessageTypeField.addTime, false);
            request.addCondition(ConditionFunc.EQ, SquirrelImMessageConditionField.toGroupname, "squirrel_group_" + groupId);
            request.addCondition(ConditionFunc.EQ, SquirrelImMessageConditionField.preview, true);
            request.addCondition(ConditionFunc.IN, SquirrelImMessageConditionField.type, IMMessage.queryType());
            request.addCondition(ConditionFunc.IN, SquirrelImMessageConditionField.messageType, IMMessage.queryMessageType());

            QueryResponse<IMMessage> api = new QueryApi.Builder<IMMessage, SquirrelImMessageConditionField>().setRequest(request)
                    .setType(new TypeReference<QueryResponse<IMMessage>>() {
                    })
                    .execute(ModelType.squirrelImMessage);
            RxUtils.subscriberResult(subscriber, api);
        })
                .flatMap(Flowable::fromIterable)
                .doOnNext(msg -> {
                    Long audioLength = msg.getAudioLength();
                    if (audioLength != null) {
                        msg.setAudioLength(audioLength * 1000);
                    }
                    msg.setUsername(msg.getToGroupname());
                    IMMessage reply = msg.getReplyImMessage();
                    if (reply != null) {
                        msg.setReplyMessageId(reply.getMessageId());
                    }
                    msg.setReplyImMessage(null);
                })
                .toList().toFlowable();
    }

    @Override
    public Flowable<IMMessage> sendMessage(IMMessage message) {
        // The message object is changed in place throughout, so the caller's instance gains the
        // generated id, the time, the status and, for media, the swapped content.
        return RxUtils.<IMMessage>create(subscriber -> {
            Map<String, Object> extraMap = new HashMap<>();
            if (message.getMessageId() == null) {
                // A missing id is filled with a random UUID, uppercased and stripped of hyphens to
                // give 32 hex characters; the id also goes into the extra JSON as msgId.
                message.setMessageId(UUID.randomUUID().toString().toUpperCase().replace("-", ""));
            }
            extraMap.put("msgId", message.getMessageId());
            // -1 = sending
            message.setStatus(-1);
            message.setAddTime(new Date());
            // Any type other than 3, 2 or 4 falls to the default branch and is sent as plain text
            // of the content.
            switch (message.getMessageType()) {
                case 3: // voice
                    Uri uri = Uri.parse(message.getContent());
                    // The content must parse as a URI and audioLength must be non-null because it
                    // is unboxed here; the length is divided by 1000 and rounded up, so 2500
                    // becomes 3.
                    VoiceMessage voiceMsg = VoiceMessage.obtain(uri, (int) Math.ceil(message.getAudioLength() / 1000f));
                    IMMessage replyMessage = message.getReplyImMessage();
                    // Only voice messages carry replyMessageId in their extra JSON.
                    if (replyMessage != null) {
                        extraMap.put("replyMessageId", replyMessage.getMessageId());
                    }

                    voiceMsg.setExtra(JSONHelper.toJson(extraMap));
                    send(subscriber, message, voiceMsg);
                    break;
                case 2: // image
                    String content = message.getContent();
                    // The image gets a fresh random .jpg name; the message then holds the remote
                    // URL ending in "-nut" as its content and the original path as localUri.
                    String fileName = String.format("%s.jpg", UUID.randomUUID().toString());
                    String remoteUrl = String.format("%s/%s-nut", Constant.QINIU_IMG_URL, fileName);
                    message.setContent(remoteUrl);
                    message.setLocalUri(content);
                    ImageMessage imageMsg = ImageMessage.obtain();
                    imageMsg.setExtra(JSONHelper.toJson(extraMap));
                    imageMsg.setRemoteUri(Uri.parse(remoteUrl));
                    // Sending waits for the upload to complete; an upload error sets status -2,
                    // emits the message and completes without sending it.
                    UpLoadFileHelper.getInstance().syncFile(fileName, content).subscribe(v -> {
                            }, error -> {
                                // -2 = failed
                                message.setStatus(-2);
                                subscriber.onNext(message);
                                subscriber.onComplete();
                            },
                            () -> {
                                send(subscriber, message, imageMsg);
                            });
                    break;
                case 4: // video
                    content = message.getContent();
                    fileName = null;
                    ImageUtils.VideoInfo info = ImageUtils.getVideoInfo(content);
                    if (info != null) {
                        // fileSize is divided by 1024 with integer division, so 2,048,000 gives
                        // 2000; the file name is the md5 plus the extension, so identical videos
                        // map to the same remote name.
                        extraMap.put("size", info.fileSize / 1024);
                        extraMap.put("duration", info.duration);
                        fileName = info.md5 + "." + info.ext;
                        message.setMd5(info.md5);
                    }
                    // Without video info, a random UUID plus the content's extension names the
                    // upload and no md5 is set.
                    if (fileName == null) {
                        fileName = String.format("%s", UUID.randomUUID().toString()) + "." + ImageUtils.getFileExt(content);
                    }
                    remoteUrl = String.format("%s/%s", Constant.QINIU_IMG_URL, fileName);
                    message.setContent(remoteUrl);
                    message.setLocalUri(content);
                    // Video goes out as a TextMessage whose text is the remote URL, marked by type
                    // "video" in the extra; unlike an image URL, this one has no "-nut" suffix.
                    TextMessage videoMsg = TextMessage.obtain(remoteUrl);
                    extraMap.put("type", "video");
                    videoMsg.setExtra(JSONHelper.toJson(extraMap));
                    UpLoadFileHelper.getInstance().syncFile(fileName, content).subscribe(v -> {
                            }, error -> {
                                message.setStatus(-2);
                                subscriber.onNext(message);
                                subscriber.onComplete();
                            },
                            () -> {
                                send(subscriber, message, videoMsg);
                            });
                    break;
                default:
                    TextMessage textMsg = TextMessage.obtain(message.getContent());
                    textMsg.setExtra(JSONHelper.toJson(extraMap));
                    send(subscriber, message, textMsg);
                    break;
            }
            // Emits the message in its current state once the switch has run; the send or upload
            // callbacks emit it again with its final status and complete the stream.
            subscriber.onNext(message);
        });
    }

    /**
     * Sends to the group whose target id is the message's toGroupname and reports the outcome only
     * through onNext; success and error both complete the stream, and neither calls onError.
     */
    private void send(FlowableEmitter<IMMessage> subscriber, final IMMessage imMessage, MessageContent msg) {
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, imMessage.getToGroupname(),
                msg, null, null,
                new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // 0 = sent
                        imMessage.setStatus(0);
                        subscriber.onNext(imMessage);
                        subscriber.onComplete();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode e) {
                        LogUtils.w("消息发送失败：" + e.getMessage());
                        // On failure the add time is replaced by the Rong message's sent time, and
                        // the status becomes -2 before the message is emitted.
                        imMessage.setAddTime(new Date(message.getSentTime()));
                        imMessage.setStatus(-2);
                        subscriber.onNext(imMessage);
                        subscriber.onComplete();
                    }
                });
    }

    private String[] getFields() {
        // Both queries share this field list; reply fields are requested as the nested path joined
        // by an underscore, such as "replyImMessage_id".
        return new String[]{
                SquirrelImMessageTypeField.id.name(),
                SquirrelImMessageTypeField.messageId.name(),
                SquirrelImMessageTypeField.audioLength.name(),
                SquirrelImMessageTypeField.toGroupname.name(),
                SquirrelImMessageTypeField.messageType.name(),
                SquirrelImMessageTypeField.fromUsername.name(),
                SquirrelImMessageTypeField.toUsername.name(),
                SquirrelImMessageTypeField.type.name(),
                SquirrelImMessageTypeField.videoLength.name(),
                SquirrelImMessageTypeField.videoSize.name(),
                SquirrelImMessageTypeField.content.name(),
                SquirrelImMessageTypeField.addTime.name(),
                SquirrelImMessageTypeField.replyImMessageId.name(),

                SquirrelImMessageTypeField.replyImMessage.name() + "_" + SquirrelImMessageTypeField.id.name(),
                SquirrelImMessageTypeField.replyImMessage.name() + "_" + SquirrelImMessageTypeField.messageId.name(),

        };
    }
}
