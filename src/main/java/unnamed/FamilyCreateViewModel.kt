package unnamed

import androidx.lifecycle.MutableLiveData
import com.selravo.ruizhi.bean.MemberInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * State shared by the family screens (FamilyActivity, family create, member list, member edit).
 * memberIndex is the member opened in the edit screen ("" adds a new one); editDone is false
 * while that screen is open.
 */
@Singleton
class FamilyCreateViewModel @Inject constructor() {
    // Starts empty, not unset: the create screen builds its default members when it sees an empty list.
    private val membersLive = MutableLiveData<List<MemberInfo>>(emptyList())
    private val selectedIndexesLive = MutableLiveData<List<String>>()

    /** Set to true when the member list changed and must be loaded again; true at first, so the list loads when opened. */
    val needRefresh = MutableLiveData(true)

    var memberIndex: String? = ""
        private set
    var editDone: Boolean = true
        private set
    var administratorSelected: Boolean = false
        private set
    private var resumed = false

    fun members(): MutableLiveData<List<MemberInfo>> = membersLive

    fun selectedIndexes(): MutableLiveData<List<String>> = selectedIndexesLive

    /**
     * How many more members may be added, as text; "0" when the family is full. The add tile
     * (index "0") does not count.
     */
    fun remainingMemberCount(): String {
        val count = (membersLive.value ?: emptyList()).count { it.index != "0" }
        return (MAX_MEMBER_COUNT - count).coerceAtLeast(0).toString()
    }

    fun setMemberIndex(index: String?) {
        memberIndex = index
    }

    fun setEditDone(done: Boolean) {
        editDone = done
    }

    fun setAdministratorSelected(selected: Boolean) {
        administratorSelected = selected
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    /**
     * Back on the family create screen (not while a member is being edited over it) leaves the
     * app instead of returning to a main screen that has no family to show.
     */
    fun shouldGoHome(): Boolean = resumed && editDone

    companion object {
        /** FamilyMemberListFragment refuses to add at 50 members as well. */
        const val MAX_MEMBER_COUNT = 50
    }
}
