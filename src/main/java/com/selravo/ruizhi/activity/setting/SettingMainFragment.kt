/*
 * Acts as a settings menu where each row either moves to another fragment in the same nav graph or
 * opens a web page. Feedback, about and version rows use navigation actions from this fragment.
 * Help and privacy policy rows start WebNormalActivity with the page address in a "url" extra. The
 * binding is set in onCreateView before onActivityCreated attaches the listeners.
 */
package com.selravo.ruizhi.activity.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.activity.WebNormalActivity
import com.selravo.ruizhi.databinding.FragmentSettingMainBinding
import unnamed.AppUtils

class SettingMainFragment : BaseFragment() {

    lateinit var binding: FragmentSettingMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting_main,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back finishes the host activity instead of popping the nav stack, so it leaves the
        // settings screens entirely.
        binding.imgBack.setOnClickListener { hostActivity.finish() }
        binding.llUseHelp.setOnClickListener {
            // The intent comes from AppUtils.createReorderIntent, and the page to load is passed
            // under the "url" key.
            val intent = AppUtils.createReorderIntent(hostActivity, WebNormalActivity::class.java)
            intent.putExtra(
                "url",
                "https://help.example/use-guide"
            )
            startActivity(intent)
        }
        binding.llFeedback.setOnClickListener {
            navController.navigate(R.id.action_settingMainFragment_to_settingFeedbackFragment)
        }
        binding.llAbout.setOnClickListener {
            navController.navigate(R.id.action_settingMainFragment_to_settingAboutFragment)

        }
        binding.llPrivacyPolicy.setOnClickListener {
            val intent = AppUtils.createReorderIntent(hostActivity, WebNormalActivity::class.java)
            // Unlike the fixed help address, the privacy policy address is read from a string
            // resource.
            intent.putExtra("url", resources.getString(R.string.privacy_policy_url))
            startActivity(intent)
        }
        binding.llVersion.setOnClickListener {
            // The action ids belong to this fragment, so they resolve while it is the current
            // destination.
            navController.navigate(R.id.action_settingMainFragment_to_settingVersionFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    companion object {

    }
}
