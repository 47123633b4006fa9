// Stand-in for com.eazypermissions.common.model.PermissionResult (com.eazypermissions:common), which no registry serves.
// The app tests `is PermissionResult.PermissionGranted`; any other result is a denial.
package com.eazypermissions.common.model

/** Outcome of PermissionManager.requestPermissions for the request [requestCode]. */
sealed class PermissionResult(val requestCode: Int) {
    /** Every requested permission was granted. */
    class PermissionGranted(requestCode: Int) : PermissionResult(requestCode)

    /** Some permissions were denied; asking again may still show the system dialog. */
    class PermissionDenied(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult(requestCode)

    /** Some permissions were denied with "don't ask again"; only the app settings can grant them. */
    class PermissionDeniedPermanently(requestCode: Int, val permanentlyDeniedPermissions: List<String>) :
        PermissionResult(requestCode)
}
