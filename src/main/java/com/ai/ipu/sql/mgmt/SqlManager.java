package com.ai.ipu.sql.mgmt;

import com.ai.ipu.sql.mgmt.repo.ISqlRepositoryFinder;
import com.ai.ipu.sql.mgmt.repo.SqlRepository;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryWithDbFinder;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryWithFileFinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SQL语句缓存管理
 * 
 *
 */
public class SqlManager {

    private static final Map<String, SqlRepository> sqlRepositoryCache = new ConcurrentHashMap<String, SqlRepository>();

    public static Map<String, SqlRepository> getSqlRepositoryCache() {
        return sqlRepositoryCache;
    }

    /**
     * 清空缓存，重新加载文件和数据库中的全部SQL语句
     * 
     * @throws Exception
     */
    public static synchronized void refreshSqlCache() throws Exception {
        sqlRepositoryCache.clear();
        ISqlRepositoryFinder[] finders = { new SqlRepositoryWithFileFinder(), new SqlRepositoryWithDbFinder() };
        for (ISqlRepositoryFinder finder : finders) {
            for (SqlRepository sqlRepository : finder.loadSqlRepository()) {
                sqlRepositoryCache.put(sqlRepository.getStatementId(), sqlRepository);
            }
        }
    }
}
