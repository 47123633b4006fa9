package unnamed

import androidx.lifecycle.MutableLiveData
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.bean.FamilyInfo
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.bean.RDUserInfo
import com.selravo.ruizhi.http.WeiXinInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide state shared by the activities, their fragments and RDBleService. The reload flags
 * start true so MainRecordFragment loads members, devices and temperatures once on start; each
 * is cleared after a successful load and set again by the screens that change that data.
 */
@Singleton
class AppDataModel @Inject constructor() {
    val userInfoLive = MutableLiveData<RDUserInfo>()
    val familyInfoLive = MutableLiveData<FamilyInfo>()
    val deviceInfoListLive = MutableLiveData<List<DeviceInfo>>()
    val memberInfoListLive = MutableLiveData<List<MemberInfo>>()

    /** Last bind reply of each device, keyed by MAC. */
    val deviceStatusMapLive = MutableLiveData<Map<String, BindResult>>()

    /** Whether the selected member is the family administrator. */
    var isAdministrator: Boolean = false

    private val tempUnitCLive = MutableLiveData<Boolean>()

    /** true while the thermometer shows °C. */
    fun tempUnitC(): MutableLiveData<Boolean> = tempUnitCLive

    val loginStatus = MutableLiveData<Boolean>()

    private var kickedOut = false

    fun setKickedOut(kickedOut: Boolean) {
        this.kickedOut = kickedOut
    }

    /** A kicked-out account must not be logged in again automatically. */
    fun skipReLogin(): Boolean = kickedOut

    fun showErrorEnabled(): Boolean = true

    val reloadMemberLive = MutableLiveData(true)
    val reloadDeviceLive = MutableLiveData(true)
    val reloadTemperatureLive = MutableLiveData(true)
    val reloadRecordLive = MutableLiveData<Boolean>()
    val noFamilyLive = MutableLiveData<Boolean>()

    val memberListEmpty = MutableLiveData<Boolean>()
    val closePage = MutableLiveData<Boolean>()

    val weiXinInfoLive = MutableLiveData<WeiXinInfo>()
    val refreshLive = MutableLiveData(true)

    /**
     * Drops the family, member and device state of the previous account and asks for all of it
     * to be loaded again.
     */
    fun reset() {
        familyInfoLive.postValue(FamilyInfo())
        memberInfoListLive.postValue(listOf())
        deviceInfoListLive.postValue(listOf())
        deviceStatusMapLive.postValue(mapOf())
        weiXinInfoLive.postValue(null)
        isAdministrator = false
        reloadMemberLive.postValue(true)
        reloadDeviceLive.postValue(true)
        reloadTemperatureLive.postValue(true)
    }
}
