// Written by hand in the greenDAO 3 generator's form for this app's entities.
package com.app.maskparty.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is a clone of the shared one, so the identity scope (the cache of loaded
     * entities) it carries belongs to this session only.
     */
    private final DaoConfig cityDaoConfig;
    private final DaoConfig sysConfigDaoConfig;
    private final DaoConfig albumStateDaoConfig;

    private final CityDao cityDao;
    private final SysConfigDao sysConfigDao;
    private final AlbumStateDao albumStateDao;

    /**
     * The map must hold configs for all three DAO classes: a missing one makes get return null and
     * clone throw. type sets the identity scope that every DAO here uses.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        sysConfigDaoConfig = daoConfigMap.get(SysConfigDao.class).clone();
        sysConfigDaoConfig.initIdentityScope(type);

        albumStateDaoConfig = daoConfigMap.get(AlbumStateDao.class).clone();
        albumStateDaoConfig.initIdentityScope(type);

        // The DAOs are made only after their configs are scoped, since each caches entities
        // through its config.
        cityDao = new CityDao(cityDaoConfig, this);
        sysConfigDao = new SysConfigDao(sysConfigDaoConfig, this);
        albumStateDao = new AlbumStateDao(albumStateDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's class-based calls such
        // as load or insert reach the right table.
        registerDao(City.class, cityDao);
        registerDao(SysConfig.class, sysConfigDao);
        registerDao(AlbumState.class, albumStateDao);
    }

    /**
     * Only the caches are emptied; rows stay in the database, and later loads build new objects.
     */
    public void clear() {
        cityDaoConfig.clearIdentityScope();
        sysConfigDaoConfig.clearIdentityScope();
        albumStateDaoConfig.clearIdentityScope();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public SysConfigDao getSysConfigDao() {
        return sysConfigDao;
    }

    public AlbumStateDao getAlbumStateDao() {
        return albumStateDao;
    }
}
