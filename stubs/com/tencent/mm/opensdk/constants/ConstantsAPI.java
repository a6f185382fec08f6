/* Stand-in for the WeChat open SDK's ConstantsAPI (billing, plain stand-in): the command type of a pay. */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
