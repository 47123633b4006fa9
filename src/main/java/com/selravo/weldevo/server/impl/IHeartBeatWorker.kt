/*
 * Declares the single suspending heartbeat call that heartbeat workers provide.
 */
package com.selravo.weldevo.server.impl

interface IHeartBeatWorker : IBaseWorker {
    suspend fun sendHeartBeatPacket(): Boolean
}
