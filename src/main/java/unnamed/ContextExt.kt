package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Whether GPS or network location is switched on.
 */
fun Context.isLocationServiceEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * The system's location settings screen; newTask adds FLAG_ACTIVITY_NEW_TASK for starting it from
 * outside an activity.
 */
fun Context.locationSettingsIntent(newTask: Boolean): Intent {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

fun Context.checkPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
