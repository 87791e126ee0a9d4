/*
 * Checks that snake_case keys become camelCase property names and that a row map with such keys
 * fills a SqlRepository bean. The row includes a string column and a timestamp column.
 */
package com.ai.ipu.sql.mgmt.util;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ai.ipu.sql.mgmt.repo.SqlRepository;

public class JavaBeanUtilTest {

    @Test
    public void convertsSnakeCaseToCamelCase() {
        assertEquals("totalFee", JavaBeanUtil.convertCamelCase("total_fee"));
        // A digit run becomes its own segment, as in level_10_commission_fee giving
        // level10CommissionFee.
        assertEquals("level10CommissionFee", JavaBeanUtil.convertCamelCase("level_10_commission_fee"));
        // With no underscore, the whole word is lower-cased.
        assertEquals("namespace", JavaBeanUtil.convertCamelCase("NAMESPACE"));
    }

    @Test
    public void populatesABeanFromSnakeCaseKeys() throws Exception {
        // A fixed instant keeps the date check deterministic.
        Timestamp doneDate = new Timestamp(1700000000000L);
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("sql_content", "select 1");
        row.put("cache_type", "none");
        row.put("done_date", doneDate);
        SqlRepository sqlRepository = new SqlRepository();
        JavaBeanUtil.populate(sqlRepository, row);
        assertEquals("select 1", sqlRepository.getSqlContent());
        assertEquals("none", sqlRepository.getCacheType());
        // Millisecond values are compared, so the check holds whether the bean keeps this
        // Timestamp or another Date with the same time.
        assertEquals(doneDate.getTime(), sqlRepository.getDoneDate().getTime());
    }
}
