/*
 * Reads and upserts User rows in the local greenDAO database, exposing both operations as
 * Flowables built with RxUtils.create; rows written by save are the ones queryByIds later finds.
 */
package com.norvatec.college.data.source.local;

import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.user.UserDao;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.data.source.UserDataSource;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Collection;
import java.util.List;

@Local
public class UserLocalDataSource implements UserDataSource {
    private final UserDao mUserDao = AccountDBHelper.getInstance().getSession().getUserDao();

    @Override
    public Flowable<List<User>> queryByIds(Collection<Long> ids) {
        return RxUtils.create(new FlowableOnSubscribe<List<User>>() {
            @Override
            public void subscribe(FlowableEmitter<List<User>> emitter) throws Exception {
                // No ordering is applied, so users come back in database order, not in the order
                // of ids, and an id with no row is simply absent.
                emitter.onNext(mUserDao.queryBuilder().where(UserDao.Properties.Id.in(ids)).build().list());
                emitter.onComplete();
            }
        });
    }

    /**
     * The type parameter hands callers back the same collection type they passed, such as a Set of
     * users. All users are upserted in one transaction, and the same instance is emitted.
     */
    public <T extends Collection<User>> Flowable<T> save(T users) {
        return RxUtils.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                mUserDao.insertOrReplaceInTx(users);
                emitter.onNext(users);
                emitter.onComplete();
            }
        });
    }
}
