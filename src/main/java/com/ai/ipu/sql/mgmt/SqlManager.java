/*
 * Keeps one process-wide cache of SQL statements keyed by statement id, filled from both the file
 * finder and the database finder. A refresh loads everything into a private map first, so the
 * shared cache changes only if both finders succeed. Refreshes are serialised by the class lock,
 * but readers of the map never wait for them.
 */
package com.ai.ipu.sql.mgmt;

import com.ai.ipu.sql.mgmt.repo.ISqlRepositoryFinder;
import com.ai.ipu.sql.mgmt.repo.SqlRepository;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryWithDbFinder;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryWithFileFinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SQL语句缓存管理
 * 
 *
 */
public class SqlManager {

    /**
     * Concurrent so lookups can read and insert while a refresh prunes and refills it.
     */
    private static final Map<String, SqlRepository> sqlRepositoryCache = new ConcurrentHashMap<String, SqlRepository>();

    public static Map<String, SqlRepository> getSqlRepositoryCache() {
        return sqlRepositoryCache;
    }

    /**
     * 重新加载文件和数据库中的全部SQL语句，全部加载成功后替换缓存
     * 
     * @throws Exception
     */
    public static synchronized void refreshSqlCache() throws Exception {
        // Database statements are loaded after file ones, so on an equal statement id the database
        // version wins.
        Map<String, SqlRepository> loaded = new HashMap<String, SqlRepository>();
        ISqlRepositoryFinder[] finders = { new SqlRepositoryWithFileFinder(), new SqlRepositoryWithDbFinder() };
        for (ISqlRepositoryFinder finder : finders) {
            for (SqlRepository sqlRepository : finder.loadSqlRepository()) {
                loaded.put(sqlRepository.getStatementId(), sqlRepository);
            }
        }
        // Prune before putAll so a key that survives is never missing for a reader between the two
        // calls; it keeps its old value until putAll replaces it.
        sqlRepositoryCache.keySet().retainAll(loaded.keySet());
        sqlRepositoryCache.putAll(loaded);
    }
}
