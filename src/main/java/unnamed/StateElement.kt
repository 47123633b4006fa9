package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Whatever saveState returns is what restoreState later receives with a context.
 */
internal interface StateElement<S> : CoroutineContext.Element {
  fun saveState(context: CoroutineContext): S
  fun restoreState(context: CoroutineContext, state: S)
}
