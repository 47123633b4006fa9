/*
 * Event that posts a nullable device user status on the shared bus.
 */
package com.selravo.weldevo.server.event

import com.selravo.weldevo.protobuf.IMBaseDefine

data class DeviceStatEvent(var status: IMBaseDefine.UserStat?) : BaseLiveEvent()
