/*
 * Parses one XML stream with Dom4jHelper into a map from SQL name to that SQL's attribute map,
 * adding each statement's text to its attributes under "sql_content". Parsing happens once, in the
 * constructor, and the getters only read the result.
 */
package com.ai.ipu.sql.mgmt.repo.config;

import com.ai.ipu.common.xml.Dom4jHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 载入sqls.xml文件内容
 * 
 *
 */
public class SqlRepositoryConfig {

    static final String ROOT_PATH = "sqls";
    
    static final String CONFIG_PATH = "sql";
    
    static final String ATTR_NAME = "name";

    private Map<String, ?> sqlsMap = new HashMap<String, Object>();

    public SqlRepositoryConfig(InputStream fileStream) throws Exception {
        sqlsMap = loadConfig(fileStream);
    }

    /**
     * 转换sqls.xml数据为特定格式
     * 
     * @param fileStream
     *            SQLS文件读取流
     * @return SQL属性键值对
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    protected Map<String, ?> loadConfig(InputStream fileStream) throws Exception {
        Dom4jHelper dh = new Dom4jHelper(fileStream);
        Map<String, ?> originData = dh.getAll();//将/sqls/sql的所有内容获取出来
        // The "sqls" entry must be a list of maps, each with "sql_attr" and "sql_text"; if it is
        // missing, the loop throws NullPointerException.
        List<Map<String, Object>> configs = (List<Map<String, Object>>) originData.get(ROOT_PATH);//获取文件中的每一个sql语句配置
        Map<String, Object> sqlsMap = new HashMap<String, Object>();//存储全部sql
        Map<String, Object> attrsMap = null;//存储单个sql
        for (Map<String, Object> config : configs) {
            attrsMap = (Map<String, Object>) config.get("sql_attr");
            attrsMap.put("sql_content", config.get("sql_text"));
            // Two entries with the same name leave only the later one, and an entry with no name
            // attribute is stored under the null key.
            sqlsMap.put((String) attrsMap.get(ATTR_NAME), attrsMap);
        }
        return sqlsMap;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getSqlRepository(String name) throws Exception {
        // Returns null for a name the file does not define.
        return (Map<String, String>) sqlsMap.get(name);
    }

    public Map<String, ?> getSqlRepositories() throws Exception {
        return sqlsMap;
    }

}
