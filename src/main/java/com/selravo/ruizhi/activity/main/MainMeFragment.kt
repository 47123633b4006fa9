/*
 * Drives the profile tab of the main screen. onCreateView inflates the data-binding layout, and
 * onActivityCreated then observes the shared user info to fill in the name and avatar and wires
 * row clicks to other screens. Most rows first ask the host MainActivity whether a user is logged
 * in and do nothing if not. The anti-counterfeiting row opens a web page without that check.
 */
package com.selravo.ruizhi.activity.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.WebNormalActivity
import com.selravo.ruizhi.activity.device.DeviceActivity
import com.selravo.ruizhi.activity.family.FamilyActivity
import com.selravo.ruizhi.activity.setting.SettingActivity
import com.selravo.ruizhi.activity.user.UserActivity
import com.selravo.ruizhi.databinding.FragmentMainMeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppDataModel
import unnamed.MainDataModel
import unnamed.ResourceUtils
import unnamed.AppUtils

@AndroidEntryPoint
class MainMeFragment : Hilt_MainMeFragment() {
    /**
     * Set in onCreateView, which runs before onActivityCreated, so the observer and listeners
     * below find it initialized.
     */
    private lateinit var binding: FragmentMainMeBinding

    @Inject
    lateinit var appDataModel: AppDataModel

    @Inject
    lateinit var viewModel: MainDataModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the fragment's view is destroyed,
        // so a replaced binding is not written to.
        appDataModel.userInfoLive.observe(viewLifecycleOwner, { userInfo ->
            binding.userName = if (userInfo?.nickName.isNullOrEmpty()) {
                ResourceUtils.getString(hostActivity, R.string.login_or_register)
            } else {
                userInfo?.nickName
            }
            // Falls back to the bundled default icon when there is no user or the head URL is
            // empty.
            if (userInfo != null && userInfo.headUrl.isNotEmpty()) {
                binding.avatarView.setImageURI(userInfo.headUrl)
            } else {
                binding.avatarView.setActualImageResource(R.mipmap.icon_default_user)
            }
        })
        binding.avatarView.setOnClickListener {
            // The cast throws if the host is not a MainActivity. When isLoggedIn() is false, the
            // click has no effect.
            if (!(hostActivity as MainActivity).isLoggedIn()) return@setOnClickListener
            AppUtils.startActivityReorder(hostActivity, UserActivity::class.java)
        }
        binding.familyManagerLayout.setOnClickListener {
            if (!(hostActivity as MainActivity).isLoggedIn()) return@setOnClickListener
            AppUtils.startActivityReorder(hostActivity, FamilyActivity::class.java)
        }
        binding.deviceManagerLayout.setOnClickListener {
            if (!(hostActivity as MainActivity).isLoggedIn()) return@setOnClickListener
            AppUtils.startActivityReorder(hostActivity, DeviceActivity::class.java)
        }
        // Unlike the other rows, this one skips the login check and passes the web screen its
        // address under the "url" extra.
        binding.acqLayout.setOnClickListener {
            val intent = AppUtils.createReorderIntent(hostActivity, WebNormalActivity::class.java)
            intent.putExtra("url", ResourceUtils.getString(hostActivity, R.string.anti_counterfeiting_url))
            hostActivity.startActivity(intent)
        }
        binding.settingLayout.setOnClickListener {
            if (!(hostActivity as MainActivity).isLoggedIn()) return@setOnClickListener
            AppUtils.startActivityReorder(hostActivity, SettingActivity::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_me, container, false)
        return binding.root
    }
}
