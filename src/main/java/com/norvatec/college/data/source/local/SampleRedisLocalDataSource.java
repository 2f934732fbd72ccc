/*
 * Keeps expiring string key-value pairs in a local greenDAO table. Writes upsert a SampleRedis
 * row. Reads first delete every row whose Deadline lies before now, then look up the key and
 * return its value or an empty string. Each operation has a Flowable form and a synchronous form
 * that run the same steps.
 */
package com.norvatec.college.data.source.local;

import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.user.SampleRedisDao;
import com.norvatec.college.data.bean.SampleRedis;
import com.norvatec.college.data.source.SampleRedisDataSource;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Date;
import java.util.List;

public class SampleRedisLocalDataSource implements SampleRedisDataSource {
    private final SampleRedisDao mDao = AccountDBHelper.getInstance().getSession().getSampleRedisDao();

    @Override
    public Flowable<SampleRedis> put(final SampleRedis sampleRedis) {
        return RxUtils.create(new FlowableOnSubscribe<SampleRedis>() {
            @Override
            public void subscribe(FlowableEmitter<SampleRedis> emitter) throws Exception {
                mDao.insertOrReplaceInTx(sampleRedis);
                emitter.onNext(sampleRedis);
                emitter.onComplete();
            }
        });
    }

    @Override
    public SampleRedis putSync(SampleRedis sampleRedis) {
        // Runs on the caller's thread immediately and returns the instance it stored.
        mDao.insertOrReplaceInTx(sampleRedis);
        return sampleRedis;
    }

    @Override
    public Flowable<SampleRedis> put(final String key, final String value, final Date deadline) {
        // Builds the entity from its parts and delegates to the Flowable put.
        return put(new SampleRedis(key, value, deadline));
    }

    @Override
    public Flowable<String> get(final String key) {
        return RxUtils.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // Expired rows are purged on every read before the lookup, so a key whose deadline
                // has passed reads as empty. forCurrentThread is used because a greenDAO query
                // object belongs to the thread that built it.
                mDao.queryBuilder().where(SampleRedisDao.Properties.Deadline.lt(new Date())).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                List<SampleRedis> sampleRedis = mDao.queryBuilder().where(SampleRedisDao.Properties.Key.eq(key)).build().list();
                // A missing key yields an empty string rather than an error, so a stored empty
                // value and an absent key look the same; when several rows match, the first one is
                // used.
                if (sampleRedis.size() < 1) {
                    emitter.onNext("");
                } else {
                    emitter.onNext(sampleRedis.get(0).getValue());
                }
                emitter.onComplete();
            }
        });
    }

    @Override
    public String getSync(String key) {
        // Runs the same purge-then-lookup sequence as get, but synchronously on the caller's
        // thread.
        mDao.queryBuilder().where(SampleRedisDao.Properties.Deadline.lt(new Date())).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        List<SampleRedis> sampleRedis = mDao.queryBuilder().where(SampleRedisDao.Properties.Key.eq(key)).build().list();
        if (sampleRedis.size() < 1) {
            return "";
        } else {
            return sampleRedis.get(0).getValue();
        }
    }

}
