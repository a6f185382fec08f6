/* Stand-in for Xiaomi push's action types com.xiaomi.push.hc (push protocol, plain stand-in). */
package com.xiaomi.push;

public enum hc {
    Notification
}
