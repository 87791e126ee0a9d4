// Stand-in for the class of this name in the maker's library com.ai.ipu.database, which can't be had here.
package com.ai.ipu.database.dao.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

import com.ai.ipu.data.JMap;

public class BasicDao {

    private SqlSessionFactory sqlSessionFactory;

    /** Builds MyBatis on that class-path configuration file and its environment named connName. */
    public BasicDao(String mybatisConfig, String connName) throws IOException {
        try (InputStream in = Resources.getResourceAsStream(mybatisConfig)) {
            sqlSessionFactory = new SqlSessionFactoryBuilder().build(in, connName);
        }
    }

    public Map<String, Object> executeSelectOne(String sql, JMap param) {
        List<Map<String, Object>> rows = select(sql, param);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<Map<String, Object>> executeSelect(String sql) {
        return select(sql, null);
    }

    /** Runs the SQL text as a select statement, its #{...} parameters bound from param, each row a map. */
    private List<Map<String, Object>> select(String sql, Object param) {
        Configuration config = sqlSessionFactory.getConfiguration();
        String id = "BasicDao." + sql.hashCode();
        synchronized (config) {
            if (!config.hasStatement(id, false)) {
                ResultMap resultMap = new ResultMap.Builder(config, id, Map.class, new ArrayList<>()).build();
                config.addMappedStatement(new MappedStatement.Builder(config, id,
                        config.getDefaultScriptingLanguageInstance().createSqlSource(config, sql, Map.class),
                        SqlCommandType.SELECT).resultMaps(Collections.singletonList(resultMap)).build());
            }
        }
        try (SqlSession session = sqlSessionFactory.openSession()) {
            return session.selectList(id, param);
        }
    }
}
