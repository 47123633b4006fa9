/*
 * Holds the main screen's shared state as one injected instance: member record lists keyed by
 * string, calendar scheme entries, the selected time, and LiveData flags for focusing the main
 * fragment and scrolling to the selection.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.haibin.calendarview.Calendar
import com.selravo.ruizhi.bean.RecordMiniInfo
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
data class MainDataModel(
    var needJumpToLatest: Boolean,
    val memberRecordMinListMap: MutableMap<String, List<RecordMiniInfo>>,
    var selectTime: Long,
    var schemeMap: MutableMap<String, Calendar>,
    val focusMainFragmentLive: MutableLiveData<Boolean>,
    val scrollToSelectLive: MutableLiveData<Boolean>
) : Serializable {
    /**
     * The injected defaults are needNeedJump true, empty maps, the current time, and both LiveData
     * values true.
     */
    @Inject constructor() : this(
        true,
        mutableMapOf(),
        TimeUtils.currentTimeMillis(),
        mutableMapOf(),
        MutableLiveData(true),
        MutableLiveData(true)
    )
}
