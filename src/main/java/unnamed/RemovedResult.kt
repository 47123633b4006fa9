package unnamed

import kotlin.jvm.JvmField

/**
 * Wraps the removed Node. toString shows it as "Removed[value]".
 */
class RemovedResult(@JvmField val value: Node) {
  override fun toString(): String = "Removed[$value]"
}
