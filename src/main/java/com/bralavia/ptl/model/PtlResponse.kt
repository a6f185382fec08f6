package com.bralavia.ptl.model

import com.alibaba.fastjson.annotation.JSONField

// there are two kinds of error info: call errors and biz result errors
// call error means: the params are invalid, the module or method is not found, or an unknown error occurred
// biz result error means: the call succeeded, but the result's resultCode and resultMessage describe the failure
class PtlResponse(
    // call result's code, 0 means call success, others mean a call error
    @field:JSONField(name = "code") var code: Int,
    // call result's message
    @field:JSONField(name = "message") var message: String?,
    // biz result data
    @field:JSONField(name = "result") var result: Map<String, *>?
) {
    /**
     * Call codes and biz codes are separate. A biz failure or cancel still carries call code 0,
     * with the outcome inside result.
     */
    companion object {
        const val PTL_CALL_CODE_SUCCESS = 0
        const val PTL_CALL_INFO_SUCCESS = "调用成功"
        const val PTL_CALL_CODE_PARAMS_NOT_VALID = 1
        const val PTL_CALL_INFO_PARAMS_NOT_VALID = "参数非法"
        const val PTL_CALL_CODE_MODULE_NOT_EXISTS = 2
        const val PTL_CALL_INFO_MODULE_NOT_EXISTS = "模块未找到"
        const val PTL_CALL_CODE_METHOD_NOT_EXISTS = 3
        const val PTL_CALL_INFO_METHOD_NOT_EXISTS = "方法未找到"
        const val PTL_CALL_CODE_UNKNOWN_ERROR = 9999
        const val PTL_CALL_INFO_UNKNOWN_ERROR = "未知错误"


        // flutter biz's result has two fields: resultCode and resultMessage.
        const val PTL_BIZ_CODE_SUCCESS = 0
        const val PTL_BIZ_INFO_SUCCESS = "执行成功"
        const val PTL_BIZ_CODE_CANCEL = 99
        const val PTL_BIZ_INFO_CANCEL = "用户取消"

        /**
         * Each builder returns a new instance, so setting result on one never touches another.
         * Here result stays null until a biz builder fills it.
         */
        fun responseWithCallSuccess(): PtlResponse {
            return PtlResponse(PTL_CALL_CODE_SUCCESS, PTL_CALL_INFO_SUCCESS, null)
        }

        fun responseWithInvalidParams(): PtlResponse {
            return PtlResponse(PTL_CALL_CODE_PARAMS_NOT_VALID, PTL_CALL_INFO_PARAMS_NOT_VALID, null)
        }

        fun responseWithInvalidModule(): PtlResponse {
            return PtlResponse(
                PTL_CALL_CODE_MODULE_NOT_EXISTS,
                PTL_CALL_INFO_MODULE_NOT_EXISTS,
                null
            )
        }

        fun responseWithInvalidMethod(): PtlResponse {
            return PtlResponse(
                PTL_CALL_CODE_METHOD_NOT_EXISTS,
                PTL_CALL_INFO_METHOD_NOT_EXISTS,
                null
            )
        }

        fun responseWithUnknownError(): PtlResponse {
            return PtlResponse(PTL_CALL_CODE_UNKNOWN_ERROR, PTL_CALL_INFO_UNKNOWN_ERROR, null)
        }

        /**
         * The defaults are written first and data is merged over them, so a resultCode or
         * resultMessage key in data replaces them. Null or empty data leaves only the two
         * defaults.
         */
        fun responseWithBizSuccess(data: Map<String, Any?>? = mapOf<String, Any>()): PtlResponse {
            val result = responseWithCallSuccess()
            val bizResult: MutableMap<String, Any?> = HashMap()
            bizResult["resultCode"] = PTL_BIZ_CODE_SUCCESS
            bizResult["resultMessage"] = PTL_BIZ_INFO_SUCCESS
            if (!data.isNullOrEmpty()) {
                bizResult.putAll(data)
            }
            result.result = bizResult
            return result
        }

        /**
         * This result map is read-only, while the other biz builders store a mutable HashMap.
         */
        fun responseWithBizCancel(): PtlResponse {
            val result = responseWithCallSuccess()
            result.result =
                mapOf("resultCode" to PTL_BIZ_CODE_CANCEL, "resultMessage" to PTL_BIZ_INFO_CANCEL)
            return result
        }

        /**
         * additional is merged after errorCode and errorMessage, so its own resultCode or
         * resultMessage keys win. An empty map adds nothing.
         */
        fun responseWithBizError(
            errorCode: Int,
            errorMessage: String,
            additional: Map<String, Any?> = mapOf<String, Any>()
        ): PtlResponse {
            val result = responseWithCallSuccess()
            val bizResult: MutableMap<String, Any?> = HashMap()
            bizResult["resultCode"] = errorCode
            bizResult["resultMessage"] = errorMessage
            if (additional.isNotEmpty()) {
                bizResult.putAll(additional)
            }
            result.result = bizResult
            return result
        }
    }
}
