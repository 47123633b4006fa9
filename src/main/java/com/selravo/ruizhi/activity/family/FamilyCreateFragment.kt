/*
 * Lets the user pick family members from a grid and saves them to the server, creating the family
 * first when none exists. The injected FamilyCreateViewModel holds the member list and the
 * selected indexes as live data. An empty list is filled by buildMemberList, and the observer then
 * pushes the list into the grid adapter. Tapping the add item opens the member editor, while other
 * taps publish the adapter's selection. The next button either calls createFamily, which chains
 * into saveMembers, or calls saveMembers directly; results are shown on the main thread, and
 * success navigates up.
 */
package com.selravo.ruizhi.activity.family

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.welnorel.dialog.JustLoadDialog
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.constant.GenderType
import com.selravo.ruizhi.constant.Membership
import com.selravo.ruizhi.databinding.FragmentFamilyCreateBinding
import com.selravo.ruizhi.http.HttpJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import unnamed.AppDataModel
import unnamed.FamilyCreateViewModel
import unnamed.FamilyMemberGridAdapter
import unnamed.ResourceUtils
import unnamed.StringPadUtils
import unnamed.TimeUtils

@AndroidEntryPoint
class FamilyCreateFragment : Hilt_FamilyCreateFragment() {

    @Inject
    lateinit var appDataModel: AppDataModel

    @Inject
    lateinit var dataModel: FamilyCreateViewModel

    private lateinit var binding: FragmentFamilyCreateBinding
    private lateinit var adapter: FamilyMemberGridAdapter
    private lateinit var loadDialog: JustLoadDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_family_create,
            container, false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The dialog is created here so that the next button can show it; the network paths below
        // dismiss it.
        loadDialog = JustLoadDialog(hostActivity).create()

        adapter = FamilyMemberGridAdapter()
        binding.gridView.selector = ColorDrawable(Color.TRANSPARENT)
        binding.gridView.adapter = adapter

        // A null or empty list triggers buildMemberList, whose postValue fires this observer again
        // with the default entries. A non-empty list goes to the adapter with the current
        // selection, or with no selection if that value is null.
        dataModel.members().observe(viewLifecycleOwner, object : Observer<List<MemberInfo>> {
            override fun onChanged(members: List<MemberInfo>?) {
                if (members.isNullOrEmpty()) {
                    buildMemberList()
                } else {
                    adapter.setData(
                        members.toMutableList(),
                        dataModel.selectedIndexes().value ?: emptyList()
                    )
                }
            }

        })
        adapter.configureItemClickListener {
            //点击添加项进入成员编辑，其余项更新选中
            setOnItemClick { view, position, item ->
                if (position >= adapter.count) return@setOnItemClick
                val index = adapter.members[position].index ?: ""
                // Index "0" marks the add item built in buildMemberList. It opens the editor
                // unless remainingMemberCount() is "0", in which case an error event is posted
                // instead.
                if (index == "0") {
                    if (dataModel.remainingMemberCount() == "0") {
                        ErrorEvent(R.string.member_count_over_range, "", "").post()
                        return@setOnItemClick
                    }
                    dataModel.setEditDone(false)
                    dataModel.setMemberIndex("")
                    navController.navigate(R.id.action_familyCreateFragment_to_familyMemberEditFragment)
                } else {
                    // The selection is stored in the view model so that the observer above passes
                    // it back to the adapter whenever the list is set again.
                    dataModel.selectedIndexes().postValue(adapter.selectedIndexes)
                }
            }
        }
        binding.btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val familyUuid = appDataModel.familyInfoLive.value?.familyUUid
                val selectedIndexes = adapter.selectedIndexes
                // At least one member must be selected; otherwise an error event is posted and
                // nothing is sent.
                if (selectedIndexes.isNullOrEmpty()) {
                    ErrorEvent(R.string.select_at_least_one_member, "", "").post()
                    return
                }
                // With no family UUID, the family is created first and the members are saved under
                // the UUID the server returns; otherwise they are saved to the existing family.
                if (familyUuid.isNullOrEmpty()) {
                    loadDialog.show()
                    createFamily()
                } else {
                    loadDialog.show()
                    saveMembers(adapter.getSelectedMembers(), familyUuid)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        dataModel.setResumed(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared only in onDestroy, not in onPause, so it stays true while the
        // fragment is paused.
        dataModel.setResumed(false)
    }

    /**
     * Adds one MemberInfo per Membership value, taking index and membership from the enum's index
     * and gender from its default gender. The add item follows, holding the add-member icon in its
     * membership field. A missing family UUID becomes "".
     */
    private fun buildMemberList() {
        val familyUuid = appDataModel.familyInfoLive.value?.familyUUid ?: ""
        val members = ArrayList<MemberInfo>()
        val selectedIndexes: MutableList<String> = ArrayList()
        for (membership in Membership.values()) {
            members.add(
                MemberInfo(
                    index = membership.index.toString(),
                    membership = membership.index,
                    familyUuid = familyUuid,
                    gender = membership.defGender.index
                )
            )
        }
        val item = MemberInfo(
            index = "0",
            name = ResourceUtils.getString(hostActivity, R.string.add_member),
            membership = R.mipmap.icon_add_member,
            familyUuid = familyUuid,
            gender = GenderType.UNKNOWN.index
        )
        members.add(item)
        // The empty selection is posted before the list, so the observer reading selectedIndexes()
        // does not reuse an earlier selection.
        dataModel.selectedIndexes().postValue(selectedIndexes)
        dataModel.members().postValue(members)
    }

    /**
     * Token and user UUID fall back to empty strings. An errorCode of "0" counts as success:
     * reloadMemberLive is flagged and saveMembers runs with the new family UUID while the dialog
     * stays open. Any other code posts save_failed with the server's code and message and
     * dismisses the dialog on the main thread.
     */
    private fun createFamily() {
        val token: String =
            IMServer.getInstance(hostActivity.application).loginWorker.token.value ?: ""
        val userUuid: String = appDataModel.userInfoLive.value?.uuid ?: ""
        GlobalScope.launch {
            val response =
                HttpJob.getInstance(hostActivity)
                    .familyApi
                    .buildFamily(
                        token, userUuid, ResourceUtils.getString(
                            hostActivity,
                            R.string.default_family_name
                        )
                    )
            if (response.errorCode == "0") {
                appDataModel.reloadMemberLive.postValue(true)
                saveMembers(adapter.getSelectedMembers(), response.familyUuid)
            } else {
                withContext(Dispatchers.Main) {
                    ErrorEvent(R.string.save_failed, response.errorCode, response.msg).post()
                    loadDialog.dismiss()
                }
            }
        }
    }

    private fun saveMembers(members: List<MemberInfo>, familyUuid: String) {
        val token: String =
            IMServer.getInstance(hostActivity.application).loginWorker.token.value ?: ""
        val userUuid: String = appDataModel.userInfoLive.value?.uuid ?: ""
        GlobalScope.launch {
            //保存成员
            val arr = JSONArray()
            val now = TimeUtils.currentTimeMillis() / 1000
            for ((i, member) in members.withIndex()) {
                // familyUuid and index are written onto the MemberInfo objects passed in, before
                // they are serialised.
                member.familyUuid = familyUuid
                // The index is the time in seconds followed by the position padded to two
                // characters; for example, now 1700000000 and i 3 give "1700000000" plus
                // padStart("3", 2).
                member.index = now.toString() + StringPadUtils.padStart(i.toString(), 2)
                arr.put(member.createdAddJSONObject())
            }
            val response =
                HttpJob.getInstance(hostActivity)
                    .familyApi
                    .saveFamilyMembers(token, userUuid, familyUuid, arr.toString())
            // The dialog is dismissed in both outcomes. On errorCode "0", noFamilyLive is cleared,
            // needRefresh is flagged and the fragment navigates up; otherwise save_failed is
            // posted.
            withContext(Dispatchers.Main) {
                loadDialog.dismiss()
                if (response.errorCode == "0") {
                    appDataModel.noFamilyLive.postValue(false)
                    dataModel.needRefresh.postValue(true)
                    navController.navigateUp()
                } else {
                    ErrorEvent(R.string.save_failed, response.errorCode, response.msg).post()
                }
            }
        }
    }
}
