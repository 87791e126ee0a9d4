/*
 * Parses an sqls document from memory and checks that each sql element becomes a map keyed by its
 * name attribute. Every attribute appears under its own name, and the trimmed element text appears
 * under sql_content.
 */
package com.ai.ipu.sql.mgmt.repo.config;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class SqlRepositoryConfigTest {

    @Test
    public void readsEachSqlWithItsAttributesAndContent() throws Exception {
        SqlRepositoryConfig config = new SqlRepositoryConfig(new ByteArrayInputStream(
                ("<sqls><sql name=\"getUser\" type=\"select\" tag=\"user\" cache_type=\"none\">select * from user</sql>"
                        + "<sql name=\"delUser\" type=\"delete\">delete from user</sql></sqls>").getBytes("UTF-8")));
        // getUser carries extra attributes (tag, cache_type) to show that any attribute is copied,
        // not only type.
        Map<String, String> getUser = config.getSqlRepository("getUser");
        assertEquals("select", getUser.get("type"));
        assertEquals("user", getUser.get("tag"));
        assertEquals("none", getUser.get("cache_type"));
        assertEquals("select * from user", getUser.get("sql_content"));
        assertEquals("delete from user", config.getSqlRepository("delUser").get("sql_content"));
        // The set comparison shows name is the key, one entry per element, with no extra keys.
        assertEquals(new HashSet<String>(Arrays.asList("getUser", "delUser")), config.getSqlRepositories().keySet());
    }
}
