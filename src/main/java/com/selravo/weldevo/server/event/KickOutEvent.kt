/*
 * Event posted on the bus that carries a kick-out time as a Long.
 */
package com.selravo.weldevo.server.event

data class KickOutEvent(var time: Long) : BaseLiveEvent()
