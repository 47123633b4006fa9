package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A scope without a Job counts as active, so this check never stops work there.
 */
inline val CoroutineScope.isActive: Boolean
    get() = coroutineContext[Job]?.isActive ?: true
