/*
 * Writes one statement to an sqls file beside the finder classes and inserts another into the
 * in-memory database used by the tests. It then looks each one up through the finder of its kind
 * and prints the result. It reuses SqlManagerTest.insertRow, so it needs the same database URL and
 * table script.
 */
package com.ai.ipu.sql.mgmt;

import java.io.File;
import java.nio.file.Files;

import com.ai.ipu.basic.file.jar.JarUtil;
import com.ai.ipu.sql.mgmt.repo.SqlRepository.ConfigType;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryFinderFactory;
import com.ai.ipu.sql.mgmt.repo.SqlRepositoryWithFileFinder;

/**
 * The short example: one statement in an sqls file, one in cb_sql_repository, each looked up through the factory.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The file sits at sql/demo/user.xml, which matches the namespace demo.user looked up
        // below.
        File file = new File(JarUtil.getJarPath(SqlRepositoryWithFileFinder.class) + "sql/demo/user.xml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(),
                "<sqls><sql name=\"getUser\" type=\"select\">select * from user where id = #{id}</sql></sqls>".getBytes("UTF-8"));
        // The row goes in before any lookup, so the database finder can find it by querying.
        SqlManagerTest.insertRow("demo.order", "getOrder", "select * from orders where id = #{id}");

        System.out.println(SqlRepositoryFinderFactory.createSqlRepositoryFinder(ConfigType.File).findSqlRepository("demo.user", "getUser"));
        System.out.println(SqlRepositoryFinderFactory.createSqlRepositoryFinder(ConfigType.Db).findSqlRepository("demo.order", "getOrder"));
    }
}
