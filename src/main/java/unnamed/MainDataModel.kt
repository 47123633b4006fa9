package unnamed

import androidx.lifecycle.MutableLiveData
import com.selravo.ruizhi.bean.RecordMiniInfo
import java.io.Serializable

data class MainDataModel(
    var isNeedGoToLastRecordDay: Boolean,
    val memberRecordMinListMap: MutableMap<String, List<RecordMiniInfo>>,
    var selectDataTime: Long,
    var schemeDate: MutableMap<String, SchemeInfo>,
    val isFocusMainFragmentLive: MutableLiveData<Boolean>,
    val isNeedJumpToDayLive: MutableLiveData<Boolean>
) : Serializable {
    /**
     * Defaults: jump to the last record day, select the current time, and set both live flags to
     * true.
     */
    constructor() : this(
        true,
        mutableMapOf(),
        TimeUtils.currentTime(),
        mutableMapOf(),
        MutableLiveData(true),
        MutableLiveData(true)
    )
}
