/*
 * Hosts the device-binding screens and keeps the Bluetooth service from auto-connecting while
 * binding runs. Auto-connect is cancelled once the service connects and restarted when the
 * activity is destroyed.
 */
package com.selravo.ruizhi.activity.bind

import android.content.ComponentName
import android.os.Bundle
import com.selravo.ruizhi.R
import com.selravo.ruizhi.service.RDBleService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppUtils
import unnamed.BindDataModel

@AndroidEntryPoint
class BindActivity : Hilt_BindActivity() {
    @Inject
    lateinit var bindModel: BindDataModel
    override fun onBleServiceConnected(name: ComponentName?, service: RDBleService) {
        super.onBleServiceConnected(name, service)
        service.cancelAutoConnect()//绑定环节，禁止自动连接所有设备
    }

    override fun onBackPressed() {
        // Back closes the whole binding flow directly.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bind)
        AppUtils.setTransparentStatusBar(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If no service was ever delivered, the value is null and auto-connect is not restarted
        // here.
        this@BindActivity.bleServiceLive.value?.startAutoConnect()
    }

}
