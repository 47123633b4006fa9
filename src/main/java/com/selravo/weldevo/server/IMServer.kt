/*
 * Holds one instance of each worker (socket, login, heartbeat, message, device). Each is built
 * from the same Application when the server is constructed and exposed as a read-only property.
 * getInstance lazily creates one process-wide server using double-checked locking.
 */
package com.selravo.weldevo.server

import android.app.Application
import com.selravo.weldevo.server.impl.DeviceWorker
import com.selravo.weldevo.server.impl.HeartBeatWorker
import com.selravo.weldevo.server.impl.IBaseWorker
import com.selravo.weldevo.server.impl.IDeviceWorker
import com.selravo.weldevo.server.impl.IHeartBeatWorker
import com.selravo.weldevo.server.impl.ILoginWorker
import com.selravo.weldevo.server.impl.IMessageWorker
import com.selravo.weldevo.server.impl.ISocketWorker
import com.selravo.weldevo.server.impl.LoginWorker
import com.selravo.weldevo.server.impl.MessageWorker
import com.selravo.weldevo.server.impl.SocketWorker

class IMServer(private val application: Application) : IBaseWorker {

  /*
   * socket服务
   * */
  val socketWorker: ISocketWorker = SocketWorker(application)

  /*
   * 登录服务
   * */
  val loginWorker:ILoginWorker = LoginWorker(application)

  /*
   * 心跳包维护（保证长连接状态的关键）
   * */
  val heartBeatWorker:IHeartBeatWorker = HeartBeatWorker(application)

  /*
   * 消息服务
   * */
  val messageWorker:IMessageWorker = MessageWorker(application)

  /*
   * 设备服务
   * */
  val deviceWorker:IDeviceWorker = DeviceWorker(application)

  companion object {
    // Volatile lets threads that read INSTANCE outside the lock see the write made inside it.
    @Volatile
    private var INSTANCE: IMServer? = null

    @JvmStatic
    fun getInstance(application: Application): IMServer {
      return INSTANCE ?: synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a server. Later calls ignore their application argument and return the first
        // instance.
        INSTANCE ?: IMServer(application).also { INSTANCE = it }
      }
    }
  }


}
