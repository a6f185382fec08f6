/* Stand-in for Xiaomi push's message id source com.xiaomi.push.service.aq (push service, plain stand-in): a()
 * gives a new unique id per message. */
package com.xiaomi.push.service;

import java.util.UUID;

public class aq {
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
