/*
 * Checks that an empty mapped statement gets the given id and belongs to the given configuration.
 * It also checks that a recorded result type is seen only by the thread that recorded it and is
 * cleared by removeResultType.
 */
package com.ai.ipu.sql.mgmt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.Configuration;
import org.junit.Test;

public class MybatisUtilTest {

    @Test
    public void createsAnEmptyStatementWithThatId() {
        Configuration config = new Configuration();
        MappedStatement statement = MybatisUtil.createEmptyMappedStatement(config, "demo.empty");
        assertEquals("demo.empty", statement.getId());
        assertSame(config, statement.getConfiguration());
    }

    @Test
    public void keepsOneResultTypePerThread() throws Exception {
        MybatisUtil.recordResultType(String.class);
        // Starting at Object.class rather than null means a null result proves the other thread
        // actually ran takeResultType.
        Class<?>[] seenElsewhere = new Class<?>[] { Object.class };
        Thread other = new Thread(() -> seenElsewhere[0] = MybatisUtil.takeResultType());
        other.start();
        // join both waits for the thread and makes its write visible here.
        other.join();
        assertNull(seenElsewhere[0]);
        assertEquals(String.class, MybatisUtil.takeResultType());
        // Removing it keeps String.class from leaking into later work on this thread.
        MybatisUtil.removeResultType();
        assertNull(MybatisUtil.takeResultType());
    }
}
