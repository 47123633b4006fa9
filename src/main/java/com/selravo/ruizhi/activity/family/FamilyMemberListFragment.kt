/*
 * Shows the current family's members in a pull-to-refresh list and sends the user to the create or
 * edit screens from it. loadMembers reads the family id, login token and user uuid, and fetches
 * the list on a background coroutine. Back on the main thread, it marks the first member as
 * administrator and publishes the list and an emptiness flag through AppDataModel. The observers
 * registered in onActivityCreated then fill the adapter, or navigate to family creation when the
 * list is empty. onCreateView must run first, because every handler uses the binding it creates.
 */
package com.selravo.ruizhi.activity.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.adapter.FamilyMemberListAdapter
import com.selravo.ruizhi.databinding.FragmentFamilyMemberListBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.utils.fixScrollConflict
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.FamilyCreateViewModel
import javax.inject.Inject

@AndroidEntryPoint
class FamilyMemberListFragment : Hilt_FamilyMemberListFragment() {
    /**
     * Assigned in onCreateView; reading it before inflation throws, since it is lateinit.
     */
    private lateinit var binding: FragmentFamilyMemberListBinding
    /**
     * Takes the member index, administrator flag and edit-done flag before each move to the edit
     * screen; its needRefresh value triggers reloads.
     */
    @Inject
    lateinit var dataModel : FamilyCreateViewModel
    /**
     * Holds the family, user, member-list and page-closing LiveData that this page reads and
     * writes.
     */
    @Inject
    lateinit var appDataModel : AppDataModel
    private lateinit var adapter : FamilyMemberListAdapter

    private fun loadMembers(){
        val familyUUid= appDataModel.familyInfoLive.value?.familyUUid
        val token = IMServer.getInstance(hostActivity.application).loginWorker.token.value
        val uuid= appDataModel.userInfoLive.value?.uuid

        // If any id is missing, a running pull-to-refresh stops and no request is sent. For
        // example, an account with no family has a null familyUUid, so nothing is fetched.
        if(familyUUid.isNullOrEmpty() || token.isNullOrEmpty() || uuid.isNullOrEmpty()){
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        // A reload started by needRefresh has no pull gesture, so the spinner is shown here. The
        // check leaves a refresh that a swipe already started untouched.
        if(!binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.isRefreshing = true
        GlobalScope.launch {
            val response = try {
                HttpJob.getInstance(hostActivity).familyApi.getMemberList(token, uuid, familyUUid)
            } catch (e: Exception) {
                // Offline or an unreadable reply: the spinner stops and an error event is posted.
                withContext(Dispatchers.Main) { binding.swipeRefreshLayout.isRefreshing = false }
                ErrorEvent(R.string.load_failed, "", e.toString()).post()
                return@launch
            }
            // The spinner and the LiveData are changed on the main thread.
            withContext(Dispatchers.Main) {
                binding.swipeRefreshLayout.isRefreshing = false
                // "0" is the only code treated as success. Any other code reports load_failed with
                // the server's code and message, and the list already shown stays as it is.
                if(response.errorCode != "0"){
                    ErrorEvent(R.string.load_failed, response.errorCode, response.msg).post()
                    return@withContext
                }
                // firstOrNull leaves an empty result untouched, so only a non-empty list gets its
                // first entry flagged.
                response.result.firstOrNull()?.isAdministrator = true//设置管理员标识
                appDataModel.memberInfoListLive.postValue(response.result)
                // A null or empty result sets this to true, and the memberListEmpty observer below
                // then opens the create screen.
                appDataModel.memberListEmpty.postValue(response.result.isNullOrEmpty())
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fixScrollConflict(binding.recyclerView, binding.swipeRefreshLayout)
        adapter = FamilyMemberListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        binding.recyclerView.adapter = adapter

        //下拉刷新
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        // The pull gesture already shows the spinner, so loadMembers only clears it when the load
        // ends.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadMembers()
        }

        // Tied to the view lifecycle, so the adapter only gets lists while the view exists.
        appDataModel.memberInfoListLive.observe(viewLifecycleOwner){
            adapter.update(it)
        }

        // Only true reloads; a false value is ignored.
        dataModel.needRefresh.observe(viewLifecycleOwner){
            if(it) loadMembers()
        }

        appDataModel.memberListEmpty.observe(viewLifecycleOwner){
            if(it){
                navController.navigate(R.id.action_familyMemberListFragment_to_familyCreateFragment)
            }
        }

        // MainRecordFragment opens this page with noFamilyLive set when the account has no family:
        // the family is created first. Back here after its members were saved (noFamilyLive false)
        // with still no family loaded, the page closes, and the main screen loads the new family.
        appDataModel.noFamilyLive.observe(viewLifecycleOwner){
            if(it) navController.navigate(R.id.action_familyMemberListFragment_to_familyCreateFragment)
            else if(appDataModel.familyInfoLive.value?.familyUUid.isNullOrEmpty()) hostActivity.finish()
        }

        // A true value closes the whole activity, not just this fragment.
        appDataModel.closePage.observe(viewLifecycleOwner){
            if(it) hostActivity.finish()
        }

        binding.imgBack.setOnClickListener {
            hostActivity.finish()
        }

        binding.imgAdd.setOnClickListener {
            // The adapter's item count is checked against MAX_MEMBER_COUNT. At the limit, adding
            // is refused with member_count_over_range.
            if(adapter.itemCount>= FamilyCreateViewModel.MAX_MEMBER_COUNT){//检查成员数量
                ErrorEvent(R.string.member_count_over_range, "", "").post()
                return@setOnClickListener
            }
            // An empty index marks a new member, as opposed to the existing index set when a row
            // is tapped.
            dataModel.setMemberIndex("")
            dataModel.setEditDone(false)
            navController.navigate(R.id.action_familyMemberListFragment_to_familyMemberEditFragment)
        }

        adapter.initListener{
            setOnItemClick{ _, position, _ ->
                if( position < adapter.itemCount){
                    val member = adapter.mList[position]
                    // Position 0 is the entry flagged as administrator in loadMembers.
                    dataModel.setAdministratorSelected( position==0)
                    dataModel.setMemberIndex(member.index)
                    dataModel.setEditDone(false)
                    navController.navigate(R.id.action_familyMemberListFragment_to_familyMemberEditFragment)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_family_member_list,container,false)
        return binding.root
    }

    /**
     * Only calls super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
