/*
 * Reads and writes chat messages in the account's greenDAO database. Each method wraps its work in
 * an RxUtils.create Flowable whose lambda emits one result and then completes. Group queries match
 * the stored Username against "squirrel_group_" plus the group id and keep only the types in
 * IMMessage.queryMessageType(). save skips messages that are already stored, and setRead marks
 * stored rows as read.
 */
package com.norvatec.college.data.source.local;

import androidx.annotation.NonNull;

import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.user.IMMessageDao;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.source.IMMessageDataSource;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

@Local
public class IMMessageLocalDataSource implements IMMessageDataSource {
    private final IMMessageDao mImMessageDao;

    /**
     * The DAO comes from the session AccountDBHelper holds at construction and is kept for this
     * object's lifetime.
     */
    public IMMessageLocalDataSource() {
        mImMessageDao = AccountDBHelper.getInstance().getSession().getIMMessageDao();
    }

    public Flowable<List<IMMessage>> queryMessages(Long groupId, Long showUserId) {
        return RxUtils.<List<IMMessage>>create(emitter -> {
            QueryBuilder<IMMessage> builder = mImMessageDao.queryBuilder();
            builder.where(IMMessageDao.Properties.Username.eq("squirrel_group_" + groupId),
                    IMMessageDao.Properties.MessageType.in(IMMessage.queryMessageType()));
            // greenDAO ANDs successive where calls, so a non-null showUserId narrows the group's
            // messages to those whose FromUsername is "squirrel_member_" plus that id.
            if (showUserId != null) {
                builder.where(IMMessageDao.Properties.FromUsername.eq("squirrel_member_" + showUserId));
            }
            emitter.onNext(builder.build().list());
            emitter.onComplete();
        });
    }

    public Flowable<List<IMMessage>> queryMessagesByIds(Collection<String> ids) {
        return RxUtils.<List<IMMessage>>create(emitter -> {
            // An empty id collection emits an empty list without querying the database.
            emitter.onNext(CollectionUtils.isEmpty(ids) ? new LinkedList<>() :
                    mImMessageDao.queryBuilder().where(IMMessageDao.Properties.MessageId.in(ids)).build().list());
            emitter.onComplete();
        });
    }

    public Flowable<List<IMMessage>> getRecentMessages(@NonNull Long groupId, Long showUserId, Date lastTime) {
        return RxUtils.<List<IMMessage>>create(emitter -> {
            QueryBuilder<IMMessage> builder = mImMessageDao.queryBuilder();
            builder.where(IMMessageDao.Properties.Username.eq("squirrel_group_" + groupId),
                    IMMessageDao.Properties.MessageType.in(IMMessage.queryMessageType()))
                    .orderDesc(IMMessageDao.Properties.AddTime);
            if (showUserId != null) {
                builder.where(IMMessageDao.Properties.FromUsername.eq("squirrel_member_" + showUserId));
            }
            // The bound is inclusive, so a message stamped exactly at lastTime is returned again;
            // results are newest first by AddTime.
            if (lastTime != null) {
                builder.where(IMMessageDao.Properties.AddTime.ge(lastTime));
            }

            emitter.onNext(builder.build().list());
            emitter.onComplete();
        });
    }

    @Override
    public Flowable<IMMessage> sendMessage(IMMessage message) {
        return RxUtils.<IMMessage>create(emitter -> {
            mImMessageDao.insertOrReplace(message);
            emitter.onNext(message);
            emitter.onComplete();
        });
    }

    /**
     * Stores only messages whose ids are not yet in the table and emits just those. The rest are
     * removed from the caller's list in place, so the list must be modifiable and the caller sees
     * the change: given A, B and C with A already stored, B and C are inserted and the list
     * becomes [B, C].
     */
    public Flowable<List<IMMessage>> save(List<IMMessage> messages) {
        return RxUtils.<List<IMMessage>>create(emitter -> {
            Set<String> ids = new HashSet<>();
            for (IMMessage msg : messages) {
                ids.add(msg.getMessageId());
            }
            // The same set first holds every requested id, then is cleared and refilled with the
            // ids that already exist.
            List<IMMessage> list = mImMessageDao.queryBuilder().where(IMMessageDao.Properties.MessageId.in(ids)).build().list();
            ids.clear();
            for (IMMessage msg : list) {
                ids.add(msg.getMessageId());
            }

            Iterator<IMMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                IMMessage msg = iterator.next();
                if (ids.contains(msg.getMessageId())) {
                    iterator.remove();
                }
            }
            mImMessageDao.insertOrReplaceInTx(messages);
            emitter.onNext(messages);
            emitter.onComplete();
        });
    }

    public Flowable<Boolean> setRead(String messageId) {
        return RxUtils.<Boolean>create(emitter -> {
            List<IMMessage> list = mImMessageDao.queryBuilder().where(IMMessageDao.Properties.MessageId.eq(messageId)).list();
            for (IMMessage msg : list) {
                // 1 = read
                msg.setStatus(1);
            }
            // Writes back every row with that messageId and emits true even when no row matched.
            mImMessageDao.insertOrReplaceInTx(list);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }
}
