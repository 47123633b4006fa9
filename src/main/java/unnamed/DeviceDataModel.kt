package unnamed

import javax.inject.Inject
import javax.inject.Singleton

/**
 * MAC of the device chosen in the device list or the main screen's sync list; read by the
 * device info and device record screens.
 */
@Singleton
class DeviceDataModel @Inject constructor() {
    var deviceMac: String = ""
        private set

    fun selectDevice(mac: String) {
        deviceMac = mac
    }
}
