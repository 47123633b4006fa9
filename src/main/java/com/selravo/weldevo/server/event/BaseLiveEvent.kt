/*
 * Event base whose post() publishes the instance on LiveEventBus, keyed by its runtime subclass.
 */
package com.selravo.weldevo.server.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent

open class BaseLiveEvent : LiveEvent {

    fun post() {
        LiveEventBus.get(this.javaClass).post(this)
    }
}
