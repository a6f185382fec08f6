/* Stand-in for the maker's JSON helper (com.ehangwork.stl.util.json): hands on to fastjson. */
package com.ehangwork.stl.util.json;

import com.alibaba.fastjson.JSON;
import com.ehangwork.stl.util.LogUtils;

public class JsonUtil {
    /** The text parsed into cls; null when it is not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            LogUtils.e("fromJson failed: " + json, e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /** Like toJson, but "" instead of an exception. */
    public static String toJsonQuietly(Object obj) {
        try {
            return toJson(obj);
        } catch (Exception e) {
            LogUtils.e("toJson failed", e);
            return "";
        }
    }
}
