package com.bralavia.common.permissions

import android.Manifest

/**
 * The permissions each feature asks for together; they must also be listed in the manifest.
 */
object PermissionsGroup {

    val APP_START = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val CAMERA = arrayOf(Manifest.permission.CAMERA)

    val LOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
