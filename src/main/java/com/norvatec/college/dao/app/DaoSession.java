/*
 * Holds one DAO for each cached entity type, all over the database this session was built with.
 * Each DaoConfig is cloned from the map passed in, so the identity-scope caches set up here belong
 * to this session alone. The IdentityScopeType decides what kind of cache is used. clear empties
 * both caches without touching stored rows.
 */
package com.norvatec.college.dao.app;

import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseCacheDaoConfig;
    private final DaoConfig packageCacheDaoConfig;

    private final CourseCacheDao courseCacheDao;
    private final PackageCacheDao packageCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must contain an entry for each DAO class; otherwise get returns null and
        // the clone call throws.
        courseCacheDaoConfig = daoConfigMap.get(CourseCacheDao.class).clone();
        courseCacheDaoConfig.initIdentityScope(type);

        packageCacheDaoConfig = daoConfigMap.get(PackageCacheDao.class).clone();
        packageCacheDaoConfig.initIdentityScope(type);

        // The DAOs receive the cloned configs, so they use this session's identity scopes rather
        // than the shared map's.
        courseCacheDao = new CourseCacheDao(courseCacheDaoConfig, this);
        packageCacheDao = new PackageCacheDao(packageCacheDaoConfig, this);

        // Registering by entity class lets the base session route generic calls for CourseCache
        // and PackageCache to these DAOs; without it those calls would find no DAO.
        registerDao(CourseCache.class, courseCacheDao);
        registerDao(PackageCache.class, packageCacheDao);
    }
    
    public void clear() {
        courseCacheDaoConfig.clearIdentityScope();
        packageCacheDaoConfig.clearIdentityScope();
    }

    public CourseCacheDao getCourseCacheDao() {
        return courseCacheDao;
    }

    public PackageCacheDao getPackageCacheDao() {
        return packageCacheDao;
    }

}
