/*
 * Encrypts a caller-supplied value with AES under the given key and IV, mirroring DecryptExecute:
 * same EncryptParam, same guard, same "value" result key.
 */
package com.bralavia.ptl.impl.tools

import com.ehangwork.stl.util.StringUtils
import com.ehangwork.stl.util.encrypt.AESUtil
import com.bralavia.common.util.MapUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.EncryptParam

/**
 * 加密
 */
class EncryptExecute : BaseProtocolInstance<EncryptParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: EncryptParam?) {
        // Same guard as the decrypt handler: a null param or any blank field stops before
        // encryption.
        if (null == param || StringUtils.isNullString(param.value) || StringUtils.isNullString(param.key) || StringUtils.isNullString(param.iv)) {
            failArgError(callback)
            return
        }

        val value = AESUtil.encrypt(param.key, param.iv, param.value)

        success(callback, MapUtil().add("value", value))
    }
}
