/*
 * Shared constants: the statement-id separators, which match ConfigType, the sql directory name
 * that the file finder appends to the class location, message codes, and XML names.
 */
package com.ai.ipu.sql.mgmt.util;

public class SqlMgmtConstant {
    /**
     * 数据库分隔符
     */
    public static final String SEPARATOR_SQL_ID_DB = "@";
    
    /**
     * 文件分隔符
     */
    public static final String SEPARATOR_SQL_ID_FILE = "#";
    
    /**
     * 类路径下SQL文件存储目录
     */
    public static final String SQL_ROOT_PATH = "sql";
    
    /**
     * SQL记载子系统起始编号
     */
    public static final String CODE_001 = "SQL_MGMT_001";
    
    public static final String CODE_002 = "SQL_MGMT_002";
    
    public static final String CODE_003 = "SQL_MGMT_003";
    
    public static final String CODE_004 = "SQL_MGMT_004";
    
    /**
     * Holds the same element and attribute names that SqlRepositoryConfig declares itself, which
     * are "sqls", "sql" and "name".
     */
    public static final class Config {
        public static final String ROOT_PATH = "sqls";
        
        public static final String CONFIG_PATH = "sql";
        
        public static final String ATTR_NAME = "name";
    }
}
