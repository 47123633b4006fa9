// Stand-in for com.github.florent37.inlineactivityresult.kotlin.coroutines.startForResult
// (com.github.florent37:inline-activity-result-kotlin), which no registry serves. Written from the app's calls only:
// `suspend fun Fragment.startForResult(intent): Result`, called from any thread.
package com.github.florent37.inlineactivityresult.kotlin.coroutines

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.github.florent37.inlineactivityresult.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

private val nextKey = AtomicInteger()

/**
 * Starts [intent] for a result through the host activity's ActivityResultRegistry and suspends
 * until the result arrives; any result code is returned (the caller checks it). Throws if the
 * fragment is not attached or no activity handles the intent.
 */
suspend fun Fragment.startForResult(intent: Intent): Result {
    val activity = requireActivity()
    return withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val key = "com.github.florent37.inlineactivityresult#${nextKey.incrementAndGet()}"
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.StartActivityForResult()
            ) { activityResult ->
                launcher?.unregister()
                if (continuation.isActive) continuation.resume(Result(activityResult.resultCode, activityResult.data))
            }
            continuation.invokeOnCancellation { launcher?.unregister() }
            try {
                launcher.launch(intent)
            } catch (e: Exception) {
                launcher.unregister()
                throw e
            }
        }
    }
}
