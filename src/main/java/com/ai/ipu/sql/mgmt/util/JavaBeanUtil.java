/*
 * Copies map entries onto a bean's properties with Commons BeanUtils, after turning each
 * snake_case key into camelCase so column names such as done_date reach setDoneDate.
 */
package com.ai.ipu.sql.mgmt.util;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class JavaBeanUtil {
    /**
     * 将参数填充进指定的JavaBean
     * 
     * @param bean
     *            linked hash map type or others type
     * @param properties
     *            properties map
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static void populate(final Object bean, final Map<String, ? extends Object> properties)
            throws IllegalAccessException, InvocationTargetException {
        // A new map leaves the caller's map as it is. Keys that convert to the same name, such as
        // "SQL_CONTENT" and "sql_content", keep whichever value comes last in iteration.
        Map transProperties = new HashMap();
        for (Map.Entry<String, ? extends Object> entry : properties.entrySet()) {
            transProperties.put(convertCamelCase(entry.getKey()), entry.getValue());
        }
        // BeanUtils sets each property that has a matching setter, converting the value to the
        // property type where it can; keys with no property are ignored.
        BeanUtils.populate(bean, transProperties);
    }

    /**
     * 下划线转驼峰
     * 
     * @param key
     *            需要转化的数据库字段
     * @return 转换后的字符串 <br>
     *         <br>
     *         <b>示例:</b><br>
     *         convertCamelCase("total_fee") ====> totalFee<br>
     *         convertCamelCase("public_fee") ====> publicFee<br>
     *         convertCamelCase("level_3_commission_fee") ====>
     *         level3CommissionFee<br>
     *         convertCamelCase("level_10_commission_fee") ====>
     *         level10CommissionFee<br>
     *         convertCamelCase("commission101_fee") ====> commission101Fee<br>
     *         convertCamelCase("commission_10") ====> commission10<br>
     */
    public static String convertCamelCase(String key) {
        // Without an underscore the key is only lowercased, so "NAME" becomes "name" and a
        // camelCase key such as "doneDate" becomes "donedate".
        if (key.indexOf("_") < 0) {
            return key.toLowerCase();
        }
        // split drops trailing empty segments, so "name_" gives "name". An empty inner segment, as
        // in "a__b", has no first char and throws ArrayIndexOutOfBoundsException below.
        String[] segments = key.toLowerCase().split("_");
        StringBuilder buf = new StringBuilder();

        int len = segments.length;
        for (int i = 0; i < len; i++) {
            String segment = segments[i];
            if (i > 0) {
                char[] chars = segment.toCharArray();
                if (chars[0] >= 'a' && chars[0] <= 'z') {
                    // Subtracting 32 turns an ASCII lowercase letter into uppercase, and digits
                    // are left as they are. Example: "done_date" splits into "done" and "date" and
                    // gives "doneDate".
                    chars[0] -= 32;
                }
                segment = new String(chars);
            }
            buf.append(segment);
        }
        return buf.toString();
    }
}
