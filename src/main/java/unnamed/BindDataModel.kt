package unnamed

import javax.inject.Inject
import javax.inject.Singleton

/**
 * MAC of the device bound last in the bind flow; the set-unit screen sends its unit to it.
 */
@Singleton
class BindDataModel @Inject constructor() {
    private var bindMac: String = ""

    fun setBindMac(mac: String) {
        bindMac = mac
    }

    fun currentMac(): String = bindMac
}
