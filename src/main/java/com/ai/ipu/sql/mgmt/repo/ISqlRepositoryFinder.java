package com.ai.ipu.sql.mgmt.repo;

import java.util.List;

/**
 * SQL语句查找工厂
 * 
 *
 */
public interface ISqlRepositoryFinder {

    /**
     * 根据SQL语句Id查找SQL语句资源对象
     * 
     * @param namespace
     *            命名空间
     * @param name
     *            SQL名称
     * @return SQL语句资源对象
     * @throws Exception
     */
    public SqlRepository findSqlRepository(String namespace, String name) throws Exception;
    
    /**
     * 加载配置文件中的SQL语句
     * 
     * @return SQL语句资源对象
     * @throws Exception
     */
    public List<SqlRepository> loadSqlRepository() throws Exception;
    
}
