/*
 * Builds the session's NewFriendInfoDao from a clone of the master's config, so each session has
 * its own identity scope and the master's config stays unchanged. It then registers the DAO for
 * the session's entity lookups.
 */
package com.greendao.gen;

import com.fenvatec.wallet.entity.NewFriendInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session of the database.
 */
public class DaoSession extends AbstractDaoSession {

    private final NewFriendInfoDao newFriendInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and this line throws, if the master never registered NewFriendInfoDao.
        DaoConfig newFriendInfoDaoConfig = daoConfigMap.get(NewFriendInfoDao.class).clone();
        newFriendInfoDaoConfig.initIdentityScope(type);

        newFriendInfoDao = new NewFriendInfoDao(newFriendInfoDaoConfig, this);

        registerDao(NewFriendInfo.class, newFriendInfoDao);
    }

    public NewFriendInfoDao getNewFriendInfoDao() {
        return newFriendInfoDao;
    }
}
