/*
 * Shows the permission-explanation screen and records whether the user accepts. Four parallel
 * string arrays (names, icon names, tips and colour strings) are combined into PermissionInfo rows
 * for a RecyclerView. The privacy-policy text opens WebNormalActivity with the policy URL.
 * Accepting stores the agreement flag that SplashLoadFragment checks and starts LoginActivity.
 * Both cancel and toolbar navigation only finish the host activity.
 */
package com.selravo.ruizhi.activity.splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.activity.WebNormalActivity
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.adapter.PermissionAdapter
import com.selravo.ruizhi.bean.PermissionInfo
import com.selravo.ruizhi.constant.setSpfAgreePermission
import com.selravo.ruizhi.databinding.FragmentSplashPermissionBinding
import unnamed.AppUtils
import unnamed.ResourceUtils

class SplashPermissionFragment : BaseFragment() {

    private lateinit var binding: FragmentSplashPermissionBinding
    private lateinit var permissionAdapter: PermissionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash_permission, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts empty and gets its rows through update() once the resource arrays are
        // read.
        permissionAdapter = PermissionAdapter(mutableListOf())
        binding.recyclerView.adapter = permissionAdapter

        val permissionNames = ResourceUtils.getStringArray(hostActivity, R.array.permission_name_list)
        val permissionIcons = ResourceUtils.getStringArray(hostActivity, R.array.permission_icon_list)
        val permissionTips = ResourceUtils.getStringArray(hostActivity, R.array.permission_tips_list)
        val permissionIconColors = ResourceUtils.getStringArray(hostActivity, R.array.permission_icon_color_list)
        val permissions = mutableListOf<PermissionInfo>()
        // Rows follow the name array's indices, so the icon, tip and colour arrays each need at
        // least that many entries; Color.parseColor throws IllegalArgumentException on any colour
        // string it cannot parse.
        for (index in permissionNames.indices) {
            permissions.add(PermissionInfo(
                permissionNames[index], permissionTips[index], ResourceUtils.getDrawableByName(hostActivity, permissionIcons[index]), Color.parseColor(permissionIconColors[index])))
        }
        permissionAdapter.update(permissions)

        binding.policyText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = AppUtils.createReorderIntent(hostActivity, WebNormalActivity::class.java)
                intent.putExtra("url", resources.getString(R.string.privacy_policy_url))
                startActivity(intent)
            }
        })

        binding.sureButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The flag is stored before leaving so that, on later launches, SplashLoadFragment
                // passes its permission check and moves on to the login state.
                hostActivity.setSpfAgreePermission(true)
                AppUtils.startActivityNewTask(hostActivity, LoginActivity::class.java)
            }
        })

        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                hostActivity.finish()
            }
        })

        // Cancelling stores nothing, so while the first-time flag stays false, the next launch
        // routes back to this screen.
        binding.cancelButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                hostActivity.finish()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
