/* Stand-in for Xiaomi push's notification message com.xiaomi.push.ib (push protocol, plain stand-in): the id,
 * app id, command type and the extra fields (a_11, read with a_7()). */
package com.xiaomi.push;

import java.util.Map;

public class ib {
    private String id;
    private String appId;
    private String type;
    public Map<String, String> a_11;

    public ib a(String id) {
        this.id = id;
        return this;
    }

    public ib b(String appId) {
        this.appId = appId;
        return this;
    }

    public ib c(String type) {
        this.type = type;
        return this;
    }

    public ib a(Map<String, String> extra) {
        a_11 = extra;
        return this;
    }

    public Map<String, String> a_7() {
        return a_11;
    }

    @Override
    public String toString() {
        return "ib{id=" + id + ", appId=" + appId + ", type=" + type + ", extra=" + a_11 + "}";
    }
}
