/* Stand-in for the maker's object helper (com.ehangwork.stl.util): bean to Map through fastjson. */
package com.ehangwork.stl.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class ObjectUtils {
    /** The bean's JSON properties as a Map (nested beans become maps too); null for null. */
    public static Map<String, Object> obj2Map(Object obj) {
        return JSON.parseObject(JSON.toJSONString(obj));
    }
}
