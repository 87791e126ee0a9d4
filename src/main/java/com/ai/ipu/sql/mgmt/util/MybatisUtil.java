/*
 * MyBatis helpers. One builds a bare MappedStatement with only an id. The others use a per-thread
 * slot: one call records a result type, a later call on the same thread reads it, and
 * removeResultType clears it.
 */
package com.ai.ipu.sql.mgmt.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.parsing.XNode;
import org.apache.ibatis.parsing.XPathParser;
import org.apache.ibatis.session.Configuration;

public class MybatisUtil {
    
    /**
     * Each thread sees only its own value; removeResultType clears it so a pooled thread does not
     * carry a stale type into its next task.
     */
    private static ThreadLocal<Class<?>> resultType = new ThreadLocal<Class<?>>(); 
    
    @SuppressWarnings("deprecation")
    public static MappedStatement createEmptyMappedStatement(Configuration config,String id){
        // Source and command type are passed as null, so the statement holds only the
        // configuration and the id.
        return new MappedStatement.Builder(config,id,null,null).build();
    }

    private static XNode createEmptyXNode() throws IOException {
        InputStream inputStream = null;
        XNode xNode = null;
        try {
            inputStream = new ByteArrayInputStream("<select></select>".getBytes());
            XPathParser xPathParser = new XPathParser(inputStream);
            xNode = xPathParser.evalNode("select|delete|update|insert");
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return xNode;
    }
    
    public static void recordResultType(Class<?> resultType) {
        MybatisUtil.resultType.set(resultType);
    }
    
    public static Class<?> takeResultType() {
        return MybatisUtil.resultType.get();
    }
    
    public static void removeResultType() {
        MybatisUtil.resultType.remove();
    }
}
