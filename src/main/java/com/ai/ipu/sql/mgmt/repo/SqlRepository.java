/*
 * Holds one SQL statement definition, read either from a database row or from an XML file and
 * filled through its setters by JavaBeanUtil, which maps snake_case keys such as sql_content onto
 * these camelCase properties. getStatementId joins namespace and name with the separator of
 * configType, and that joined string is the key the finders use in the shared SqlManager cache.
 */
package com.ai.ipu.sql.mgmt.repo;

import java.util.Date;

/**
 * SQL语句资源对象，为业务提供SQL查询服务
 * 
 *
 */
public class SqlRepository {

    private int id;// 直接对应数据库中的ID字段值

    private String namespace;

    private String name;

    private String type;

    private String tag;

    private String cacheType;

    private String sqlContent;

    private Date doneDate;

    /**
     * getStatementId needs this set, because the separator comes from it, and each finder sets it
     * right after populating the bean.
     */
    private ConfigType configType;

    /**
     * Db uses "@" and File uses "#", the same values as SEPARATOR_SQL_ID_DB and
     * SEPARATOR_SQL_ID_FILE in SqlMgmtConstant, so ids from the two sources cannot collide.
     */
    public enum ConfigType{
        Db("@"), File("#");
        private String separator;
        
        ConfigType(String separator){
            this.separator = separator;
        }
        
        public String getSeparator(){
            return separator;
        }
    }
    
    /**
     * 根据数据库对应的BEAN对象拼接SQL唯一Id
     * 
     * @return 唯一Id
     */
    public String getStatementId() {        
        // Example: namespace "order.query", name "byId" and File gives "order.query#byId", while
        // Db gives "order.query@byId". A null namespace, name or configType throws
        // NullPointerException.
        return namespace.concat(configType.getSeparator()).concat(name);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSqlContent() {
        return sqlContent;
    }

    public void setSqlContent(String sqlContent) {
        this.sqlContent = sqlContent;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public ConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(ConfigType configType) {
        this.configType = configType;
    }
    
    public String toString(){
        StringBuilder buff = new StringBuilder();
        buff.append("{");
        buff.append("id=").append(this.id).append(",");
        buff.append("namespace=").append(this.namespace).append(",");
        buff.append("name=").append(this.name).append(",");
        buff.append("type=").append(this.type).append(",");
        buff.append("tag=").append(this.tag).append(",");
        buff.append("cacheType=").append(this.cacheType).append(",");
        buff.append("sqlContent=").append(this.sqlContent).append(",");
        buff.append("doneDate=").append(this.doneDate).append(",");
        buff.append("configType=").append(this.configType).append(",");
        // hashCode is not overridden, so this is Object's identity hash and tells apart two
        // instances with equal fields.
        buff.append("hashCode=").append(this.hashCode());
        buff.append("}");
        return buff.toString();
    }
}
