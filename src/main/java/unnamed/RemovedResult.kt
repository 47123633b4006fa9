@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode as Node

/**
 * Wraps the removed Node. toString shows it as "Removed[value]".
 */
class RemovedResult(@JvmField val value: Node) {
  override fun toString(): String = "Removed[$value]"
}
