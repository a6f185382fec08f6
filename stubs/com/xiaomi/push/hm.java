/* Stand-in for Xiaomi push's command types com.xiaomi.push.hm (push protocol, plain stand-in): a_6 is the
 * command's name in a message. */
package com.xiaomi.push;

public enum hm {
    ClientInfoUpdate("client_info_update");

    public final String a_6;

    hm(String name) {
        a_6 = name;
    }
}
