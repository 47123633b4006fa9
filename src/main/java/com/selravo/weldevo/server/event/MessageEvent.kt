/*
 * Wraps a nullable MessageEntity so it can be posted on the bus.
 */
package com.selravo.weldevo.server.event

import com.selravo.weldevo.server.bean.MessageEntity

data class MessageEvent(var message: MessageEntity?) : BaseLiveEvent()
