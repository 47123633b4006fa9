/*
 * Carries a nullable arming shield push notification to bus subscribers.
 */
package com.selravo.weldevo.server.event

import com.selravo.weldevo.protobuf.IMLogin

data class PushArmingEvent(var status: IMLogin.IMPushArmingShieldNotify?) : BaseLiveEvent()
