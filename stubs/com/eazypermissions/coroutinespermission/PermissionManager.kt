// Stand-in for com.eazypermissions.coroutinespermission.PermissionManager (com.eazypermissions:coroutinespermission),
// which no registry serves. Written from the app's calls only: the suspend requestPermissions(Fragment | activity,
// requestId, vararg permissions) returning a PermissionResult.
package com.eazypermissions.coroutinespermission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.eazypermissions.common.model.PermissionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Asks Android for runtime permissions and suspends until the user answers. The request goes
 * through the activity's ActivityResultRegistry (ActivityCompat.requestPermissions underneath),
 * so it works from any point of the fragment or activity lifecycle and from any thread.
 */
object PermissionManager {

    private val nextKey = AtomicInteger()

    suspend fun requestPermissions(fragment: Fragment, requestId: Int, vararg permissions: String): PermissionResult =
        request(fragment.requireActivity(), requestId, arrayOf(*permissions))

    suspend fun requestPermissions(activity: AppCompatActivity, requestId: Int, vararg permissions: String): PermissionResult =
        request(activity, requestId, arrayOf(*permissions))

    private suspend fun request(activity: ComponentActivity, requestId: Int, permissions: Array<String>): PermissionResult =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val key = "com.eazypermissions.request#$requestId#${nextKey.incrementAndGet()}"
                var launcher: ActivityResultLauncher<Array<String>>? = null
                launcher = activity.activityResultRegistry.register(
                    key, ActivityResultContracts.RequestMultiplePermissions()
                ) { grants ->
                    launcher?.unregister()
                    // An interrupted request comes back empty and counts as denied.
                    val denied = permissions.filter { grants[it] != true }
                    val result = when {
                        denied.isEmpty() -> PermissionResult.PermissionGranted(requestId)
                        denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                            PermissionResult.PermissionDeniedPermanently(requestId,
                                denied.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
                        else -> PermissionResult.PermissionDenied(requestId, denied)
                    }
                    if (continuation.isActive) continuation.resume(result)
                }
                continuation.invokeOnCancellation { launcher?.unregister() }
                launcher.launch(permissions)
            }
        }
}
