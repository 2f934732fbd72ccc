/*
 * Serves users from a pair of data sources, one remote and one local. queryByIds passes the local
 * query, the requested ids, the remote query, an id extractor and a local save callback into a
 * LeftFlowable chain. save writes straight to the local source, and create builds the default
 * remote and local pair.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.local.UserLocalDataSource;
import com.norvatec.college.data.source.remote.UserRemoteDataSource;
import com.norvatec.college.utils.rx.LeftFlowable;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public class UserRepository implements UserDataSource {
    private final UserDataSource mRemote;
    private final UserDataSource mLocal;

    public UserRepository(@Remote UserDataSource remote, @Local UserDataSource local) {
        this.mRemote = remote;
        this.mLocal = local;
    }

    @Override
    public Flowable<List<User>> queryByIds(Collection<Long> ids) {
        // Both the chain's save callback and save cast mLocal to UserLocalDataSource, so a local
        // source of any other type throws ClassCastException when they run.
        return new LeftFlowable<>(mLocal.queryByIds(ids), ids)
                .leftRemote(mRemote::queryByIds)
                .getKeyByData(User::getId)
                .saveFlowable(o -> ((UserLocalDataSource) mLocal).save((List<User>) o));

    }

    public Flowable<List<User>> save(List<User> users){
        return ((UserLocalDataSource) mLocal).save(users);
    }

    public static UserRepository create() {
        return new UserRepository(new UserRemoteDataSource(), new UserLocalDataSource());
    }
}
