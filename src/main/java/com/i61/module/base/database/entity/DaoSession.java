/*
 * Builds one greenDAO session over a database. For each of twelve entity DAOs it copies that DAO's
 * configuration from the map, gives the copy an identity scope of the requested type, constructs
 * the DAO on the copy with this session, and registers it under its entity class. Callers then
 * reach a specific DAO through the getters, or use the inherited generic session methods, which
 * find the DAO by entity class. The copied configurations are the state shared between the
 * constructor and clear(), which empties every scope so that later loads read rows from the
 * database again instead of returning cached objects.
 */
package com.i61.module.base.database.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration. Each one holds the identity scope that the
     * matching DAO caches entities in and that clear() empties.
     */
    private final DaoConfig courseWareCacheSuccessDataDaoConfig;
    private final DaoConfig courseWareResourceCacheRecordDaoConfig;
    private final DaoConfig evaluatedCourseDaoConfig;
    private final DaoConfig historyAccountDaoConfig;
    private final DaoConfig historyUserInfoDataDaoConfig;
    private final DaoConfig liveCreateVideoDaoConfig;
    private final DaoConfig logBeanDaoConfig;
    private final DaoConfig prepareCourseDaoConfig;
    private final DaoConfig reviewFinishedDaoConfig;
    private final DaoConfig screenAdvertisementDtoBeanDaoConfig;
    private final DaoConfig skipCourseWareDownloadDaoConfig;
    private final DaoConfig warnDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and shared by every caller of this
     * session. The getters hand out these same instances.
     */
    private final CourseWareCacheSuccessDataDao courseWareCacheSuccessDataDao;
    private final CourseWareResourceCacheRecordDao courseWareResourceCacheRecordDao;
    private final EvaluatedCourseDao evaluatedCourseDao;
    private final HistoryAccountDao historyAccountDao;
    private final HistoryUserInfoDataDao historyUserInfoDataDao;
    private final LiveCreateVideoDao liveCreateVideoDao;
    private final LogBeanDao logBeanDao;
    private final PrepareCourseDao prepareCourseDao;
    private final ReviewFinishedDao reviewFinishedDao;
    private final ScreenAdvertisementDtoBeanDao screenAdvertisementDtoBeanDao;
    private final SkipCourseWareDownloadDao skipCourseWareDownloadDao;
    private final WarnDao warnDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes. A missing entry makes
     * get return null, so the clone call throws NullPointerException and no session is built. type
     * selects the same identity scope kind for all twelve configurations.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, whose generic insert, load and query methods run
        // against it.
        super(db);

        // clone gives this session its own configuration, so the identity scope set up on the next
        // line lives on the copy and not on the map entry itself.
        courseWareCacheSuccessDataDaoConfig = daoConfigMap.get(CourseWareCacheSuccessDataDao.class).clone();
        courseWareCacheSuccessDataDaoConfig.initIdentityScope(type);

        courseWareResourceCacheRecordDaoConfig = daoConfigMap.get(CourseWareResourceCacheRecordDao.class).clone();
        courseWareResourceCacheRecordDaoConfig.initIdentityScope(type);

        evaluatedCourseDaoConfig = daoConfigMap.get(EvaluatedCourseDao.class).clone();
        evaluatedCourseDaoConfig.initIdentityScope(type);

        historyAccountDaoConfig = daoConfigMap.get(HistoryAccountDao.class).clone();
        historyAccountDaoConfig.initIdentityScope(type);

        historyUserInfoDataDaoConfig = daoConfigMap.get(HistoryUserInfoDataDao.class).clone();
        historyUserInfoDataDaoConfig.initIdentityScope(type);

        liveCreateVideoDaoConfig = daoConfigMap.get(LiveCreateVideoDao.class).clone();
        liveCreateVideoDaoConfig.initIdentityScope(type);

        logBeanDaoConfig = daoConfigMap.get(LogBeanDao.class).clone();
        logBeanDaoConfig.initIdentityScope(type);

        prepareCourseDaoConfig = daoConfigMap.get(PrepareCourseDao.class).clone();
        prepareCourseDaoConfig.initIdentityScope(type);

        reviewFinishedDaoConfig = daoConfigMap.get(ReviewFinishedDao.class).clone();
        reviewFinishedDaoConfig.initIdentityScope(type);

        screenAdvertisementDtoBeanDaoConfig = daoConfigMap.get(ScreenAdvertisementDtoBeanDao.class).clone();
        screenAdvertisementDtoBeanDaoConfig.initIdentityScope(type);

        skipCourseWareDownloadDaoConfig = daoConfigMap.get(SkipCourseWareDownloadDao.class).clone();
        skipCourseWareDownloadDaoConfig.initIdentityScope(type);

        warnDaoConfig = daoConfigMap.get(WarnDao.class).clone();
        warnDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every configuration has its scope, because each DAO is
        // built on its configuration. Passing this lets a DAO reach its owning session.
        courseWareCacheSuccessDataDao = new CourseWareCacheSuccessDataDao(courseWareCacheSuccessDataDaoConfig, this);
        courseWareResourceCacheRecordDao = new CourseWareResourceCacheRecordDao(courseWareResourceCacheRecordDaoConfig, this);
        evaluatedCourseDao = new EvaluatedCourseDao(evaluatedCourseDaoConfig, this);
        historyAccountDao = new HistoryAccountDao(historyAccountDaoConfig, this);
        historyUserInfoDataDao = new HistoryUserInfoDataDao(historyUserInfoDataDaoConfig, this);
        liveCreateVideoDao = new LiveCreateVideoDao(liveCreateVideoDaoConfig, this);
        logBeanDao = new LogBeanDao(logBeanDaoConfig, this);
        prepareCourseDao = new PrepareCourseDao(prepareCourseDaoConfig, this);
        reviewFinishedDao = new ReviewFinishedDao(reviewFinishedDaoConfig, this);
        screenAdvertisementDtoBeanDao = new ScreenAdvertisementDtoBeanDao(screenAdvertisementDtoBeanDaoConfig, this);
        skipCourseWareDownloadDao = new SkipCourseWareDownloadDao(skipCourseWareDownloadDaoConfig, this);
        warnDao = new WarnDao(warnDaoConfig, this);

        // Maps each entity class to its DAO, which the inherited class-based session methods need
        // to find the right DAO for an object. An entity class not registered here could not be
        // handled through those methods.
        registerDao(CourseWareCacheSuccessData.class, courseWareCacheSuccessDataDao);
        registerDao(CourseWareResourceCacheRecord.class, courseWareResourceCacheRecordDao);
        registerDao(EvaluatedCourse.class, evaluatedCourseDao);
        registerDao(HistoryAccount.class, historyAccountDao);
        registerDao(HistoryUserInfoData.class, historyUserInfoDataDao);
        registerDao(LiveCreateVideo.class, liveCreateVideoDao);
        registerDao(LogBean.class, logBeanDao);
        registerDao(PrepareCourse.class, prepareCourseDao);
        registerDao(ReviewFinished.class, reviewFinishedDao);
        registerDao(ScreenAdvertisementDtoBean.class, screenAdvertisementDtoBeanDao);
        registerDao(SkipCourseWareDownload.class, skipCourseWareDownloadDao);
        registerDao(Warn.class, warnDao);
    }
    
    /**
     * Empties the identity scope of all twelve configurations and drops the cached entities. After
     * this, a load builds a new object from the database rather than returning an instance handed
     * out earlier. Rows in the database are not touched.
     */
    public void clear() {
        courseWareCacheSuccessDataDaoConfig.clearIdentityScope();
        courseWareResourceCacheRecordDaoConfig.clearIdentityScope();
        evaluatedCourseDaoConfig.clearIdentityScope();
        historyAccountDaoConfig.clearIdentityScope();
        historyUserInfoDataDaoConfig.clearIdentityScope();
        liveCreateVideoDaoConfig.clearIdentityScope();
        logBeanDaoConfig.clearIdentityScope();
        prepareCourseDaoConfig.clearIdentityScope();
        reviewFinishedDaoConfig.clearIdentityScope();
        screenAdvertisementDtoBeanDaoConfig.clearIdentityScope();
        skipCourseWareDownloadDaoConfig.clearIdentityScope();
        warnDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance created in the constructor, so repeated calls give the same DAO.
     */
    public CourseWareCacheSuccessDataDao getCourseWareCacheSuccessDataDao() {
        return courseWareCacheSuccessDataDao;
    }

    public CourseWareResourceCacheRecordDao getCourseWareResourceCacheRecordDao() {
        return courseWareResourceCacheRecordDao;
    }

    public EvaluatedCourseDao getEvaluatedCourseDao() {
        return evaluatedCourseDao;
    }

    public HistoryAccountDao getHistoryAccountDao() {
        return historyAccountDao;
    }

    public HistoryUserInfoDataDao getHistoryUserInfoDataDao() {
        return historyUserInfoDataDao;
    }

    public LiveCreateVideoDao getLiveCreateVideoDao() {
        return liveCreateVideoDao;
    }

    public LogBeanDao getLogBeanDao() {
        return logBeanDao;
    }

    public PrepareCourseDao getPrepareCourseDao() {
        return prepareCourseDao;
    }

    public ReviewFinishedDao getReviewFinishedDao() {
        return reviewFinishedDao;
    }

    public ScreenAdvertisementDtoBeanDao getScreenAdvertisementDtoBeanDao() {
        return screenAdvertisementDtoBeanDao;
    }

    public SkipCourseWareDownloadDao getSkipCourseWareDownloadDao() {
        return skipCourseWareDownloadDao;
    }

    /**
     * Like the other getters, returns the instance built in the constructor and never a new one.
     */
    public WarnDao getWarnDao() {
        return warnDao;
    }

}
