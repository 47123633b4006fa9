/*
 * Handles the About screen's back arrow and contact rows. After onCreateView inflates the layout,
 * onActivityCreated attaches the listeners. Two rows copy a resource string to the clipboard and
 * confirm with a snackbar, one dials a number, and one opens a website.
 */
package com.selravo.ruizhi.activity.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.databinding.FragmentSettingAboutBinding
import unnamed.AppUtils
import unnamed.ResourceUtils

class SettingAboutFragment : BaseFragment() {
    private lateinit var binding: FragmentSettingAboutBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns to the previous destination through the fragment's NavController.
        binding.imgBack.setOnClickListener {
            navController.navigateUp()
        }
        binding.llWeixin.setOnClickListener {
            // "weixin" is only the clip label. The copied text is the resource string, and a
            // snackbar then confirms the copy.
            AppUtils.copyToClipboard(hostActivity, "weixin", ResourceUtils.getString(hostActivity, R.string.rd_weixin))
            AppUtils.showSnackbar(hostActivity, ResourceUtils.getString(hostActivity, R.string.about_us_weixin_copy_ok))
        }
        binding.llPhone.setOnClickListener {
            AppUtils.dialPhone(hostActivity, ResourceUtils.getString(hostActivity, R.string.rd_phone))
        }
        binding.llUrl.setOnClickListener {
            // The resource holds a bare host name, so the scheme is prepended before the address
            // is opened.
            AppUtils.openUrl(hostActivity, "http://" + ResourceUtils.getString(hostActivity, R.string.rd_www))
        }
        binding.llEmail.setOnClickListener {
            AppUtils.copyToClipboard(hostActivity, "email", ResourceUtils.getString(hostActivity, R.string.rd_email))
            AppUtils.showSnackbar(hostActivity, ResourceUtils.getString(hostActivity, R.string.about_us_email_copy_ok))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_about, container, false)
        return binding.root
    }
}
