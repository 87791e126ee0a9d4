/*
 * Tests both finders and the cache refresh against an in-memory H2 database and a real sqls file
 * written beside the finder classes. The setup writes the file, inserts rows and fills the cache
 * once. The tests then check file lookups, database lookups on a cache miss, and the rule that a
 * failed refresh leaves the cache unchanged.
 */
package com.ai.ipu.sql.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ai.ipu.basic.file.jar.JarUtil;
import com.ai.ipu.sql.mgmt.repo.ISqlRepositoryFinder;
import com.ai.ipu.sql.mgmt.repo.SqlRepository;
import com.ai.ipu.sql.mgmt.repo.SqlRepository.ConfigType;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryFinderFactory;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryWithFileFinder;

public class SqlManagerTest {

    /** The URL of sql_mgmt_mybatis.xml. */
    static final String DB_URL = "jdbc:h2:mem:ipu_sql_mgmt;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:cb_sql_repository.sql'";

    private static File sqlFile;

    /**
     * The addUser text sits in CDATA because its raw "<" would otherwise break the XML. The
     * refresh has to come after both the file write and the inserts so the cache holds all of
     * them.
     */
    @BeforeClass
    public static void putStatements() throws Exception {
        sqlFile = new File(JarUtil.getJarPath(SqlRepositoryWithFileFinder.class) + "sql/test/user.xml");
        sqlFile.getParentFile().mkdirs();
        Files.write(sqlFile.toPath(), ("<sqls><sql name=\"getUser\" type=\"select\">select * from user</sql>"
                + "<sql name=\"addUser\" type=\"insert\"><![CDATA[insert into user values (#{id}) -- a < b]]></sql></sqls>")
                .getBytes("UTF-8"));
        insertRow("test.order", "getOrder", "select * from orders");
        insertRow("test.order", "delOrder", "delete from orders");
        SqlManager.refreshSqlCache();
    }

    /**
     * The folder delete only succeeds once it is empty, so the file must go first.
     */
    @AfterClass
    public static void removeFile() {
        sqlFile.delete();
        sqlFile.getParentFile().delete();
    }

    /**
     * Every row is stored with type 'select', whatever its SQL.
     */
    static void insertRow(String namespace, String name, String sql) throws Exception {
        try (Connection conn = DriverManager.getConnection(DB_URL);
                PreparedStatement ps = conn.prepareStatement(
                        "insert into cb_sql_repository (namespace, name, type, sql_content) values (?, ?, 'select', ?)")) {
            ps.setString(1, namespace);
            ps.setString(2, name);
            ps.setString(3, sql);
            ps.executeUpdate();
        }
    }

    @Test
    public void findsStatementsOfFiles() throws Exception {
        ISqlRepositoryFinder finder = SqlRepositoryFinderFactory.createSqlRepositoryFinder(ConfigType.File);
        SqlRepository getUser = finder.findSqlRepository("test.user", "getUser");
        assertEquals("select * from user", getUser.getSqlContent());
        assertEquals("select", getUser.getType());
        assertEquals(ConfigType.File, getUser.getConfigType());
        SqlRepository addUser = finder.findSqlRepository("test.user", "addUser");
        assertEquals("insert into user values (#{id}) -- a < b", addUser.getSqlContent());
        // A missing name gives null, not an exception.
        assertNull(finder.findSqlRepository("test.user", "noSuchSql"));
    }

    @Test
    public void findsStatementsOfTheDatabaseCachedOrByQuery() throws Exception {
        ISqlRepositoryFinder finder = SqlRepositoryFinderFactory.createSqlRepositoryFinder(ConfigType.Db);
        assertEquals("select * from orders", finder.findSqlRepository("test.order", "getOrder").getSqlContent());

        insertRow("test.order", "addedLater", "select 1");
        SqlRepository added = finder.findSqlRepository("test.order", "addedLater");
        assertEquals("select 1", added.getSqlContent());
        // Database statement ids join namespace and name with '@', for example test.order plus
        // addedLater gives test.order@addedLater.
        assertEquals("test.order@addedLater", added.getStatementId());
        assertSame(added, SqlManager.getSqlRepositoryCache().get("test.order@addedLater"));

        assertNull(finder.findSqlRepository("test.order", "noSuchSql"));
    }

    @Test
    public void refreshCachesBothKindsByStatementId() throws Exception {
        SqlManager.refreshSqlCache();
        Map<String, SqlRepository> cache = SqlManager.getSqlRepositoryCache();
        // File statement ids use '#' rather than '@', so the two sources stay apart in one map.
        assertEquals("getUser", cache.get("test.user#getUser").getName());
        assertEquals("delOrder", cache.get("test.order@delOrder").getName());

        // A truncated file in the same folder makes the file finder throw during the refresh.
        File broken = new File(sqlFile.getParentFile(), "broken.xml");
        Files.write(broken.toPath(), "<sqls><sql name=".getBytes("UTF-8"));
        try {
            SqlManager.refreshSqlCache();
            fail("the file finder should fail on broken.xml");
        } catch (Exception expected) {
            // The old entry is still there because the failed refresh never reached the
            // replacement step.
            assertEquals("delOrder", cache.get("test.order@delOrder").getName());
        } finally {
            // Deleted in finally so later refreshes and the folder delete in removeFile are not
            // blocked.
            broken.delete();
        }
    }
}
