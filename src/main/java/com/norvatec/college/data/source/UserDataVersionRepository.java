/*
 * Decides for each ModelType whether locally cached data should be reloaded, and records refresh
 * times. Types in the in-memory map are answered from memory for the life of the instance;
 * workClinic starts there as true, and setHasUpdate flips it to false. Other types are stored as
 * account-database rows with an update time and a deadline, and needUpdate compares the time
 * elapsed with that deadline.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.user.UserDataVersionDao;
import com.norvatec.college.data.bean.UserDataVersion;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.utils.rx.RxUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataVersionRepository implements UserDataVersionDataSource {

    /**
     * Deadline in milliseconds saved with each refresh; 86400000 ms is 24 hours.
     */
    public static final long DEFAULT_TIME_LINE = 86400000L;
    private final UserDataVersionDao mDao;
    //在当前启动过程中，这里面的内容不会从数据库重新获取，也不会写回数据库
    private Map<ModelType, Boolean> currentStartMap = new HashMap<>();
    private volatile static UserDataVersionRepository instance;

    private UserDataVersionRepository() {
        mDao = AccountDBHelper.getInstance().getSession().getUserDataVersionDao();
        currentStartMap.put(ModelType.workClinic, true);
    }

    /**
     * Double-checked locking on a volatile field, so only one instance is built even when threads
     * race. exit clears it, so the next call rebuilds with a fresh DAO session and a fresh map.
     */
    public static UserDataVersionRepository getInstance() {
        if(instance==null){
            synchronized (UserDataVersionRepository.class){
                if(instance==null){
                    instance = new UserDataVersionRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 判断某个docType是否需要更新数据
     */
    @Override
    public Flowable<Boolean> needUpdate(ModelType modelType) {
        if(currentStartMap.containsKey(modelType)){
            return Flowable.just(currentStartMap.get(modelType));
        }
        return RxUtils.<UserDataVersion>create(emitter -> {
            QueryBuilder<UserDataVersion> builder = mDao.queryBuilder()
                    .where(UserDataVersionDao.Properties.ModelType.eq(modelType.name()));
            // Only the first matching row is used.
            List<UserDataVersion> userDataVersions = builder.build().forCurrentThread().list();
            if (!userDataVersions.isEmpty()) {
                emitter.onNext(userDataVersions.get(0));
            }
            emitter.onComplete();
        }).map(userDataVersion -> {
            if (userDataVersion == null) {
                return true;
            }
            // Stale when more time than the deadline has passed. For example, updated at 0 with
            // deadline 86400000: now 86400001 gives true, and now 86400000 gives false. No row
            // leaves the stream empty, and defaultIfEmpty then yields true.
            return System.currentTimeMillis() - userDataVersion.getUpdateTime() > userDataVersion.getDeadLine();
        }).defaultIfEmpty(true);
    }

    /**
     * 当网络更新了数据以后，须以此来更新数据库中给docType的最新数据
     */
    @Override
    public void setHasUpdate(ModelType modelType) {
        if(currentStartMap.containsKey(modelType)){
            currentStartMap.put(modelType,false);
            return;
        }
        UserDataVersion userDataVersion = new UserDataVersion();
        userDataVersion.setModelType(modelType.name());
        userDataVersion.setDeadLine(DEFAULT_TIME_LINE);
        userDataVersion.setUpdateTime(System.currentTimeMillis());
        // Each refresh writes a new record with the default deadline and the current time.
        mDao.insertOrReplace(userDataVersion);
    }

    public static void exit() {
        instance = null;
    }
}
