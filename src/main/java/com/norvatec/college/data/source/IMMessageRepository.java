/*
 * Loads a course's chat messages and fills in related data before they reach callers. When the
 * network is up, queryAllMessages fetches messages newer than a time kept in
 * SampleRedisRepository, saves them locally, moves that time forward and then reads from the local
 * store. Every read path then runs appendUserAndReplyMessage, which attaches the sending
 * CourseMember and the message being replied to. Several methods cast the sources, so they must be
 * the concrete IMMessageRemoteDataSource and IMMessageLocalDataSource.
 */
package com.norvatec.college.data.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatec.college.App;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.SampleRedis;
import com.norvatec.college.data.source.local.IMMessageLocalDataSource;
import com.norvatec.college.data.source.remote.IMMessageRemoteDataSource;
import app.util.DateUtils;
import com.norvatec.college.utils.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMMessageRepository implements IMMessageDataSource {
    private final IMMessageDataSource mRemote;
    private final IMMessageDataSource mLocal;
    private final CourseMemberRepository mCourseMemberRepository;
    private final SampleRedisRepository mSampleRedisRepository;

    public IMMessageRepository(@Remote IMMessageDataSource remote, @Local IMMessageDataSource local,
                               CourseMemberRepository courseMemberRepository) {
        mRemote = remote;
        mLocal = local;
        mCourseMemberRepository = courseMemberRepository;
        // The store for last-query times is built here rather than injected, so it is always the
        // local SampleRedis implementation.
        mSampleRedisRepository = SampleRedisRepository.create();
    }

    public Flowable<List<IMMessage>> queryAllMessages(Long courseId, @Nullable Long StartQueryMessageId) {
        // There is one key per course; for example, courseId 7 gives
        // course_message_last_query_time_by_id_7, so each course syncs on its own.
        String lastQueryKey = "course_message_last_query_time_by_id_" + courseId;
        if (App.isNetAvailable()) {

            // The steps run in order. The stored time bounds the remote fetch, and the fetched
            // messages are saved. Only after a save emits is the time moved to now, so a failed
            // fetch or save keeps the old time. The final list is read from the local store
            // starting at StartQueryMessageId and is not taken from the network result.
            return mSampleRedisRepository.get(lastQueryKey).flatMap(value -> {
                Date lastQueryTime = DateUtils.parse(value);
                return ((IMMessageRemoteDataSource) mRemote).queryMessages(courseId, lastQueryTime).flatMap(((IMMessageLocalDataSource) mLocal)::save);
            }).flatMap(imMessage -> {
                return mSampleRedisRepository.put(SampleRedis.create(lastQueryKey, DateUtils.format(DateUtils.getDate())));
            }).flatMap(sampleRedis -> ((IMMessageLocalDataSource) mLocal).queryMessages(courseId, StartQueryMessageId))
                    .flatMap(appendUserAndReplyMessage(courseId));
        } else
            return ((IMMessageLocalDataSource) mLocal).queryMessages(courseId, StartQueryMessageId).flatMap(appendUserAndReplyMessage(courseId));
    }

    /**
     * Messages for users who have not bought the course come straight from the remote source and
     * are not saved locally.
     */
    public Flowable<List<IMMessage>> queryUnBuyMessages(Long courseId) {
        return ((IMMessageRemoteDataSource) mRemote).queryUnBuyMessages(courseId).flatMap(appendUserAndReplyMessage(courseId));
    }

    public Flowable<List<IMMessage>> queryMessages(Long courseId, Long startQueryMessageId) {
        return ((IMMessageLocalDataSource) mLocal).queryMessages(courseId, startQueryMessageId)
                .flatMap(appendUserAndReplyMessage(courseId));
    }

    /**
     * 从指定时间和messageId获取指定数据的新纪录。
     */
    public Flowable<List<IMMessage>> getRecentMessages(@NonNull Long courseId, Long lastMessageId, Date signUpDate) {
        return ((IMMessageLocalDataSource) mLocal).getRecentMessages(courseId, lastMessageId, signUpDate)
                .flatMap(appendUserAndReplyMessage(courseId));
    }

    /**
     * Runs on each emitted list and changes those same message objects in place before returning
     * the list.
     */
    private Function<List<IMMessage>, Flowable<List<IMMessage>>> appendUserAndReplyMessage(long courseId) {
        return messages -> {
            Set<Long> memberIds = new HashSet<>();
            Set<String> replyMessageIds = new HashSet<>();
            String prefixString = "squirrel_member_";
            for (IMMessage message : messages) {
                String fromUser = message.getFromUsername();
                // Sender names are expected to be the prefix followed by a numeric member id; for
                // example, squirrel_member_42 yields 42. Only the length is checked, so the first
                // 16 characters are dropped whatever they hold, and names whose remainder is not a
                // number are skipped.
                if (fromUser != null && fromUser.length() >= prefixString.length()) {
                    String memberIdStr = fromUser.substring(prefixString.length());
                    // Reply targets are collected only from messages whose sender parsed, and only
                    // when the reply is not already attached.
                    if (StringUtil.isNumber(memberIdStr)) {
                        memberIds.add(Long.parseLong(memberIdStr));
                        // 如果记录要回复另一条
                        if (message.getReplyMessageId() != null && message.getReplyImMessage() == null) {
                            replyMessageIds.add(message.getReplyMessageId());
                        }
                    }
                }
            }


            // The member lookup and the reply lookup are each subscribed on the io scheduler so
            // they run concurrently. zip waits for one list from each before merging them.
            Flowable<List<CourseMember>> courseMembers = mCourseMemberRepository.query(memberIds, courseId)
                    .subscribeOn(Schedulers.io());
            Flowable<List<IMMessage>> repliedMessages = ((IMMessageLocalDataSource) mLocal).queryMessagesByIds(replyMessageIds)
                    .subscribeOn(Schedulers.io());

            return Flowable.zip(courseMembers, repliedMessages, (members, repliedMessageList) -> {
                Map<String, CourseMember> membersMap = new HashMap<>();
                for (CourseMember courseMember : members) {
                    // Keys rebuild the full sender name from the member id, so they match
                    // getFromUsername directly.
                    membersMap.put(prefixString + courseMember.getSquirrelMemberId(), courseMember);
                }

                Map<String, IMMessage> repliedMessageMap = new HashMap<>();
                for (IMMessage message : repliedMessageList) {
                    repliedMessageMap.put(message.getMessageId(), message);
                }

                // 填充用户信息和回复信息
                for (IMMessage message : messages) {
                    message.setCourseMember(membersMap.get(message.getFromUsername()));

                    // A message whose own id was fetched as a reply target in this batch gets
                    // status 1.
                    if (repliedMessageMap.containsKey(message.getMessageId())) {
                        message.setStatus(1);
                    }

                    if (message.getReplyMessageId() != null && message.getReplyImMessage() == null) {
                        // If the replied-to message is not in the local store, get returns null
                        // and the reply stays null.
                        IMMessage repliedMessage = repliedMessageMap.get(message.getReplyMessageId());
                        message.setReplyImMessage(repliedMessage);
                    }
                }
                return messages;
            });
        };
    }

    @Override
    public Flowable<IMMessage> sendMessage(IMMessage imMessage) {
        // Once the remote call emits, the local store receives the caller's imMessage, not the
        // message the remote source returned. A remote error skips the local write.
        return mRemote.sendMessage(imMessage)
                .flatMap(message -> mLocal.sendMessage(imMessage));
    }

    public Flowable<Boolean> setRead(String messageId) {
        return ((IMMessageLocalDataSource) mLocal).setRead(messageId);
    }

    public Flowable<List<IMMessage>> save(List<IMMessage> messages) {
        return ((IMMessageLocalDataSource) mLocal).save(messages);
    }

    public static IMMessageRepository create() {
        return new IMMessageRepository(new IMMessageRemoteDataSource(), new IMMessageLocalDataSource(), CourseMemberRepository.create());
    }
}
