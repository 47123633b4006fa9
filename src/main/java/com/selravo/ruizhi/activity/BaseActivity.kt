/*
 * Each subclass instance binds in onCreate with BIND_AUTO_CREATE and unbinds in onDestroy. The
 * connection hands the service to onBleServiceConnected, and only its base version fills
 * bleServiceLive, so an override that skips super leaves it null.
 */
package com.selravo.ruizhi.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.selravo.ruizhi.service.RDBleService

/**
 * Base of every activity: binds RDBleService (unless [shouldBindService] is false) and publishes it
 * in [bleServiceLive] while bound.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Null until the first connection completes.
     */
    val bleServiceLive = MutableLiveData<RDBleService?>(null)

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Throws ClassCastException if the binder is not an RDBleService.LocalBinder.
            onBleServiceConnected(name, (service as RDBleService.LocalBinder).getService())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only an unexpected disconnect reaches this; unbindService does not call it.
            bleServiceLive.value = null
        }
    }

    open fun isReady(): Boolean = true

    open fun shouldBindService(): Boolean = true

    open fun isSwipeBackEnabled(): Boolean = true

    open fun isTranslucent(): Boolean = true

    open fun onBleServiceConnected(name: ComponentName?, service: RDBleService) {
        bleServiceLive.value = service
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldBindService()) {
            bindService(Intent(this, RDBleService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onDestroy() {
        // Must give the same answer as in onCreate, since unbinding a connection that was never
        // bound throws IllegalArgumentException.
        if (shouldBindService()) {
            unbindService(serviceConnection)
        }
        super.onDestroy()
    }
}
