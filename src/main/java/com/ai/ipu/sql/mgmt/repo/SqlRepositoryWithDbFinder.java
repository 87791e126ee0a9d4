/*
 * Reads SQL definitions from table cb_sql_repository through BasicDao. findSqlRepository first
 * looks in SqlManager's shared cache under namespace@name. On a miss it selects one row, maps its
 * columns onto a bean with JavaBeanUtil, marks it Db and caches it. loadSqlRepository reads all
 * rows the same way but leaves the cache to its caller.
 */
package com.ai.ipu.sql.mgmt.repo;

import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.database.dao.impl.BasicDao;
import com.ai.ipu.sql.mgmt.SqlManager;
import com.ai.ipu.sql.mgmt.util.JavaBeanUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 从数据库中记载SQL语句
 * 
 *
 */
public class SqlRepositoryWithDbFinder implements ISqlRepositoryFinder {

    /**
     * Each instance opens its own dao; the two constants it uses are compile-time constants, so
     * referring to them before their declarations is legal.
     */
    private BasicDao dao = new BasicDao(SQL_MGMT_MYBATIS, SQL_MGMT_CONN);

    private static final String SQL_MGMT_CONN = "ipu_sql_mgmt";

    public static final String SQL_MGMT_MYBATIS = "sql_mgmt_mybatis.xml";

    private static String takeSqlRepositorySql = "select * from cb_sql_repository where namespace = #{namespace} and name = #{name}";

    private static String loadSqlRepositorySql = "select * from cb_sql_repository";

    public SqlRepositoryWithDbFinder() throws IOException {
    }

    @Override
    public SqlRepository findSqlRepository(String namespace, String name) throws Exception {
        // Built the same way as getStatementId for Db, so "order" and "byId" give "order@byId".
        String key = namespace.concat(SqlRepository.ConfigType.Db.getSeparator()).concat(name);
        Map<String, SqlRepository> sqlRepositoryCache = SqlManager.getSqlRepositoryCache();

        if (sqlRepositoryCache.get(key) != null) {
            return sqlRepositoryCache.get(key);
        }

        JMap param = new JsonMap();
        param.put("namespace", namespace);
        param.put("name", name);
        Map<String, Object> config = dao.executeSelectOne(takeSqlRepositorySql, param);
        // A missing row returns null and caches nothing, so each later lookup of that name queries
        // the table again.
        if (config == null || config.isEmpty()) {
            return null;
        }
        SqlRepository sqlRepository = new SqlRepository();
        JavaBeanUtil.populate(sqlRepository, config);
        sqlRepository.setConfigType(SqlRepository.ConfigType.Db);
        sqlRepositoryCache.put(key, sqlRepository);
        return sqlRepository;
    }

    @Override
    public List<SqlRepository> loadSqlRepository() throws Exception {
        // Nothing here is put into the cache; each call builds fresh beans from every row.
        List<Map<String, Object>> configs = dao.executeSelect(loadSqlRepositorySql);
        List<SqlRepository> result = new ArrayList<SqlRepository>();
        for (Map<String, Object> config : configs) {
            SqlRepository sqlRepository = new SqlRepository();
            JavaBeanUtil.populate(sqlRepository, config);
            sqlRepository.setConfigType(SqlRepository.ConfigType.Db);
            result.add(sqlRepository);
        }
        return result;
    }

}
