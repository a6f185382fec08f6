/*
 * Wraps a string-keyed ArrayMap with chainable adders and getters that read each stored value
 * through its string form, keeping the default when the key is absent.
 */
package com.bralavia.common.util

import androidx.collection.ArrayMap

class MapUtil : ArrayMap<String,Any>(){

    fun add(key: String, value: Any?): MapUtil {
        put(key,value)
        return this
    }

    fun addAll(map: Map<String, Any>): MapUtil {
        putAll(map)
        return this
    }


    fun <T> getObject(key: String?): T? {
        // The cast is unchecked, so a wrong T only shows up where the caller uses the result.
        return if(containsKey(key))get(key) as T else null
    }

    @JvmOverloads
    fun getString(key: String, defaultValue : String = ""): String {
        return if(containsKey(key))get(key).toString() else defaultValue
    }



    @JvmOverloads
    public fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        var b = defaultValue
        if (containsKey(key)) {
            try {
                // parseBoolean never throws, so a present value other than "true" gives false, not
                // defaultValue.
                b = java.lang.Boolean.parseBoolean(getString(key))
            } catch (ignored: Exception) {
            }
        }

        return b
    }

    @JvmOverloads
    public fun getInt(key: String, defaultValue: Int = 0): Int {
        var b = defaultValue
        if (containsKey(key)) {
            try {
                // Non-integer text such as "1.5" throws here and keeps defaultValue.
                b = Integer.parseInt(getString(key))
            } catch (ignored: Exception) {
            }
        }

        return b
    }


}
