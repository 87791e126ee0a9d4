/*
 * Picks the ISqlRepositoryFinder for a config type. On first class load, the static block
 * registers the message resource and fills SqlManager's shared cache if it is empty; any refresh
 * failure is only printed, so the class still loads.
 */
package com.ai.ipu.sql.mgmt.repo;

import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.sql.mgmt.SqlManager;

import java.io.IOException;

/**
 * SQL配置获取工厂
 * 
 *
 */
public class SqlRepositoryFinderFactory {

    // 注册异常信息，缓存为空时刷新SQL缓存
    static {
        IpuUtility.registerCode("com/ai/ipu/sql/mgmt/exception_messages");
        
        if (SqlManager.getSqlRepositoryCache().isEmpty()) {
            try {
                SqlManager.refreshSqlCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据配置类型获取相应的获取工厂
     * 
     * @param configType
     *            SQL配置类型
     * @return SQL配置
     * @throws IOException
     */
    public static ISqlRepositoryFinder createSqlRepositoryFinder(SqlRepository.ConfigType configType) throws IOException {
        
        // A null configType throws NullPointerException at the switch, and the default branch
        // falls back to the file finder.
        switch (configType) {
            case File:
                return new SqlRepositoryWithFileFinder();
            case Db:
                return new SqlRepositoryWithDbFinder();
            default:
                return new SqlRepositoryWithFileFinder();
        }
    }
}
