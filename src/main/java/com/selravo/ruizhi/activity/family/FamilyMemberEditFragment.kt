/*
 * onActivityCreated looks for the member whose index equals dataModel.memberIndex and edits a copy
 * of it, or else starts a blank member of the current family. Each row opens a dialog whose
 * confirm writes one field into that copy and assigns binding.member again to redraw. Save
 * requires a non-empty name, then either hands the member to the create screen's list or sends it
 * to the server. Server saves and deletes both go through requestThenBack, and leaving by any
 * route marks the edit done in onDestroy.
 */
package com.selravo.ruizhi.activity.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.DatePickerDialog
import com.welnorel.dialog.EditDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.PickerDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.addPickList
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.constant.GenderType
import com.selravo.ruizhi.constant.Membership
import com.selravo.ruizhi.databinding.FragmentFamilyMemberEditBinding
import com.selravo.ruizhi.http.HttpJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import unnamed.ApiResponse
import unnamed.AppDataModel
import unnamed.FamilyCreateViewModel
import unnamed.FamilyApi
import unnamed.ResourceUtils
import unnamed.StringPadUtils
import unnamed.TimeUtils

/**
 * Adds, edits or deletes one family member: membership, name, gender, birthday, height and weight.
 * FamilyCreateViewModel.memberIndex names the member ("" adds a new one). Opened over the family
 * create screen, a new member joins that screen's grid and is saved with its Next; opened from the
 * member list, the member is saved at once through saveFamilyMembers.
 */
@AndroidEntryPoint
class FamilyMemberEditFragment : Hilt_FamilyMemberEditFragment() {

    /**
     * Hilt fills both fields through FamilyMemberEditFragment_GeneratedInjector on FragmentC
     * before onActivityCreated reads them.
     */
    @Inject
    lateinit var appDataModel: AppDataModel

    @Inject
    lateinit var dataModel: FamilyCreateViewModel

    private lateinit var binding: FragmentFamilyMemberEditBinding
    /**
     * Created once in onActivityCreated. requestThenBack shows it before launching and dismisses
     * it on the main thread when the response arrives.
     */
    private lateinit var loadDialog: JustLoadDialog

    // A copy of the member, so leaving without saving changes nothing.
    private lateinit var member: MemberInfo

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_family_member_edit,
            container, false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loadDialog = JustLoadDialog(hostActivity).create()

        // A null or empty memberIndex means add: editMode is false, the lambda never matches, and
        // a blank member with the current familyUUid ("" without a family) is made. With index "3"
        // and a list member of index "3", that member's copy is edited. An index that matches
        // nothing also yields a blank member, but editMode stays true.
        val index = dataModel.memberIndex
        val editMode = !index.isNullOrEmpty()
        member = appDataModel.memberInfoListLive.value?.firstOrNull { editMode && it.index == index }?.copy()
            ?: MemberInfo(familyUuid = appDataModel.familyInfoLive.value?.familyUUid ?: "")
        binding.editMode = editMode
        // The binding disables delete and names the reason for the administrator.
        binding.admin = dataModel.administratorSelected
        // The binding holds this same object, and each dialog mutates it and assigns it again,
        // which is what redraws the row texts.
        binding.member = member

        binding.imgBack.setOnClickListener {
            navController.navigateUp()
        }
        binding.llMembership.setOnClickListener {
            // names follows Membership.values() order, so the picked label's position in names is
            // the position of its enum value. The stored field is that value's index.
            val names = Membership.values().map { ResourceUtils.getString(hostActivity, it.stringId) }
            PickerDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.membership))
                .addPickList("membership", ResourceUtils.getString(hostActivity, Membership.parseFromIndex(member.membership).stringId), names, "", "")
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        member.membership = Membership.values()[names.indexOf(dialog.getPickOnTag("membership"))].index
                        binding.member = member
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.llName.setOnClickListener {
            EditDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .setMsg(ResourceUtils.getString(hostActivity, R.string.please_input))
                .addEdit("name", member.name ?: "", ResourceUtils.getString(hostActivity, R.string.please_input))
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        // The input is trimmed, so a name of only spaces becomes empty and Save
                        // then refuses it.
                        member.name = dialog.getInputText("name").trim()
                        binding.member = member
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.llGender.setOnClickListener {
            val names = GenderType.values().map { ResourceUtils.getString(hostActivity, it.stringId) }
            PickerDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .addPickList("gender", ResourceUtils.getString(hostActivity, GenderType.parseFromIndex(member.gender).stringId), names, "", "")
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        // Unlike membership, the picked label is turned back into a GenderType by
                        // parseFromString, not by its position in names.
                        member.gender = GenderType.parseFromString(hostActivity, dialog.getPickOnTag("gender")).index
                        binding.member = member
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.llBirthday.setOnClickListener {
            // An unset birthday starts the picker at today.
            val selected = if (member.birthYear <= 0) TimeUtils.getDayStartMillis(0)
            else TimeUtils.getDateMillis(member.birthYear, member.birthMonth, member.birthDay)
            // Days before TimeUtils.getDateMillis(1900, 1, 1), or after the same day value used
            // for an unset birthday, cannot be picked.
            DatePickerDialog(hostActivity, TimeUtils.getDateMillis(1900, 1, 1), TimeUtils.getDayStartMillis(0), selected)
                .create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .setMsg(ResourceUtils.getString(hostActivity, R.string.please_select_date))
                .setYearPickList(unit = ResourceUtils.getString(hostActivity, R.string.year))
                .setMonthPickList(unit = ResourceUtils.getString(hostActivity, R.string.month))
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        // Values are stored as picked, and a birthYear above 0 is what marks the
                        // birthday as set when the picker reopens.
                        member.birthYear = dialog.yearPickValue
                        member.birthMonth = dialog.monthPickValue
                        member.birthDay = dialog.dayPickValue
                        binding.member = member
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.llHeight.setOnClickListener {
            // Choices are whole centimetres from 30 to 250. A stored height of 0 or less opens at
            // "170", so 0 shows 170 while 182 shows 182.
            val values = (30..250).map { it.toString() }
            PickerDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .addPickList("height", if (member.height > 0) member.height.toString() else "170", values, "", "cm")
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        member.height = dialog.getPickOnTag("height").toInt()
                        binding.member = member
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.llWeight.setOnClickListener {
            // Weight is a Double, but the choices are whole kilograms from 2 to 200. A stored 72.6
            // opens at "72" through toInt, and confirming stores 72.0, dropping the fraction. A
            // weight of 0 or less opens at "60".
            val values = (2..200).map { it.toString() }
            PickerDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .addPickList("weight", if (member.weight > 0) member.weight.toInt().toString() else "60", values, "", "kg")
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        member.weight = dialog.getPickOnTag("weight").toDouble()
                        binding.member = member
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.btnDelete.setOnClickListener {
            ButtonDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .setMsg(ResourceUtils.getString(hostActivity, R.string.sure_delete_member))
                .addAction(ResourceUtils.getString(hostActivity, R.string.delete), 2) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        deleteMember()
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
        binding.btnSave.setOnClickListener {
            // A null or empty name posts an error event and returns, so nothing is saved and the
            // screen stays open.
            if (member.name.isNullOrEmpty()) {
                ErrorEvent(R.string.new_nick_can_not_be_empty, "", "").post()
                return@setOnClickListener
            }
            // Checks the destination just below this one on the back stack. The create screen
            // keeps the member local, while any other destination, or none, saves it to the
            // server.
            if (navController.previousBackStackEntry?.destination?.id == R.id.familyCreateFragment) {
                addToCreateList()
            } else {
                saveMember()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set on every destroy, whether the member was saved, deleted or abandoned, so
        // setEditDone(true) alone does not mean anything changed.
        dataModel.setEditDone(true)
    }

    /**
     * Puts the new member before the create screen's add tile (index "0") and selects it. The
     * index only tells the tiles apart: saving the family gives every member a new one.
     */
    private fun addToCreateList() {
        val members = (dataModel.members().value ?: emptyList()).toMutableList()
        // Example: indexes ["1", "2", "0"] give position 2, so the new member gets index "3" and
        // goes before the add tile: ["1", "2", "3", "0"]. With no "0" tile, position equals the
        // size and the member is appended.
        val position = members.indexOfFirst { it.index == "0" }.let { if (it < 0) members.size else it }
        member.index = (position + 1).toString()
        members.add(position, member)
        // Selects only the new member, replacing any earlier selection on the create screen.
        dataModel.selectedIndexes().postValue(listOf(member.index ?: ""))
        dataModel.members().postValue(members)
        navController.navigateUp()
    }

    /** Deletes the member on the server, then the member list reloads. */
    private fun deleteMember() {
        requestThenBack(R.string.do_failed) { token, userUuid, familyUuid ->
            deleteFamilyMember(token, userUuid, familyUuid, member.index ?: "")
        }
    }

    /**
     * Saves the member through saveFamilyMembers, which adds a member with a new index and updates
     * the one whose index exists. A new member's index is built like the create screen's.
     */
    private fun saveMember() {
        if (member.index.isNullOrEmpty()) {
            // Only a member without an index gets one: the current Unix seconds followed by
            // StringPadUtils.padStart("0", 2). For example, 1234567 ms gives the prefix "1234".
            member.index = (TimeUtils.currentTimeMillis() / 1000).toString() + StringPadUtils.padStart("0", 2)
        }
        // Read again at save time, so the member carries the family loaded now rather than the one
        // loaded when the screen opened.
        member.familyUuid = appDataModel.familyInfoLive.value?.familyUUid ?: ""
        requestThenBack(R.string.save_failed) { token, userUuid, familyUuid ->
            val arr = JSONArray()
            // A one-element array: only this member is sent, in the shape createdAddJSONObject
            // builds.
            arr.put(member.createdAddJSONObject())
            saveFamilyMembers(token, userUuid, familyUuid, arr.toString())
        }
    }

    /**
     * Runs one family request (token, user uuid, family uuid) under the load dialog: on success
     * the member list reloads and the screen goes back, else [failedText] is posted.
     */
    private fun requestThenBack(failedText: Int, request: suspend FamilyApi.(String, String, String) -> ApiResponse) {
        // All three values are read on the main thread before launch. A missing login, user or
        // family sends "" instead of stopping the request.
        val token: String =
            IMServer.getInstance(hostActivity.application).loginWorker.token.value ?: ""
        val userUuid: String = appDataModel.userInfoLive.value?.uuid ?: ""
        val familyUuid: String = appDataModel.familyInfoLive.value?.familyUUid ?: ""
        loadDialog.show()
        // GlobalScope.launch with no dispatcher runs the request on Dispatchers.Default and is not
        // cancelled when the fragment goes away. The result is handled back on Dispatchers.Main.
        GlobalScope.launch {
            val response = HttpJob.getInstance(hostActivity).familyApi.request(token, userUuid, familyUuid)
            withContext(Dispatchers.Main) {
                loadDialog.dismiss()
                // Success is exactly errorCode "0". Any other code posts failedText with the
                // server's code and msg, and the screen stays open for another try.
                if (response.errorCode == "0") {
                    dataModel.needRefresh.postValue(true)
                    navController.navigateUp()
                } else {
                    ErrorEvent(failedText, response.errorCode, response.msg).post()
                }
            }
        }
    }
}
