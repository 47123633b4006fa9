/*
 * Shows the app's version settings screen. It fills a data-bound layout with the readme for the
 * installed version name and the saved update-notice preference, then wires up the buttons. The
 * check-update button fetches the latest version on a background coroutine, then switches to the
 * main thread to show either a download dialog or a toast. Tapping the content area shows or hides
 * the readme and counts taps; the tenth tap either clears the stored debug flag or asks for
 * storage permission before setting it. The binding must be inflated in onCreateView before
 * onActivityCreated uses it.
 */
package com.selravo.ruizhi.activity.setting

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.eazypermissions.common.model.PermissionResult
import com.eazypermissions.coroutinespermission.PermissionManager
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.bean.getLocalVersionReadMe
import com.selravo.ruizhi.constant.getSpf
import com.selravo.ruizhi.constant.getSpfNoticeUpdate
import com.selravo.ruizhi.constant.setSpfNoticeUpdate
import com.selravo.ruizhi.databinding.FragmentSettingVersionBinding
import com.selravo.ruizhi.http.HttpJob
import unnamed.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ResourceUtils
import unnamed.VersionUtil

class SettingVersionFragment : BaseFragment() {
    lateinit var binding: FragmentSettingVersionBinding
    /**
     * Counts content-area taps for the lifetime of this fragment instance and is never reset.
     */
    var tapCount = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Kept in a local so the update check below compares against the same installed version
        // name.
        val versionName = AppUtils.getAppVersionName(hostActivity)
        binding.versionReadMe = hostActivity.getLocalVersionReadMe(versionName)

        // The switch state is set before its listener is attached, so restoring the saved value
        // does not write it back.
        binding.noticeSwitch.isChecked = hostActivity.getSpfNoticeUpdate()
        binding.isShowContent = false

        binding.backButton.setOnClickListener {
            navController.navigateUp()
        }

        // Each toggle is saved to preferences at once, so the choice persists across visits.
        binding.noticeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            hostActivity.setSpfNoticeUpdate(isChecked)
        }

        // The tenth tap toggles debug mode
        binding.contentLayout.setOnClickListener {
            // isShowContent starts false and flips on every tap of the content area, independent of the
            // tap count.
            binding.isShowContent = !binding.isShowContent
            tapCount++
            if (tapCount == 10) {
                // A missing flag reads as false, so the first tenth tap goes to the permission
                // request.
                if (hostActivity.getSpf().getBoolean("openDebug", false)) {
                    AppUtils.showToast(hostActivity, "已关闭调试模式", Toast.LENGTH_LONG)
                    hostActivity.getSpf().edit().putBoolean("openDebug", false).apply()
                } else {
                    requestDebugPermission()
                }
            }
        }

        binding.checkUpdateButton.setOnClickListener {
            val loadingDialog = JustLoadDialog(hostActivity).create().show()

            // The network call runs off the main thread, and every dialog and toast is handled
            // inside withContext(Dispatchers.Main).
            GlobalScope.launch {
                val appVersion = HttpJob.getInstance(hostActivity).appApi.getLatestVersion()
                val updateAvailable = VersionUtil.isUpdateAvailable(versionName, appVersion.version)

                withContext(Dispatchers.Main) {
                    // The loading dialog is dismissed before either outcome is shown.
                    loadingDialog.dismiss()
                    if (updateAvailable) {
                        // The has_update string is a format pattern whose placeholder receives the
                        // server's version string.
                        ButtonDialog(hostActivity)
                            .create()
                            .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                            .setMsg(String.format(ResourceUtils.getString(hostActivity, R.string.has_update), appVersion.version))
                            .addAction(resources.getString(R.string.go_to_download), 1) {
                                onClick { dialog, action ->
                                    dialog.dismiss()
                                    // Opens the download URL returned with the latest-version
                                    // response.
                                    AppUtils.openUrl(hostActivity, appVersion.url)
                                }
                            }
                            .addAction(resources.getString(R.string.cancel), 3, null)
                            .show()
                    } else {
                        AppUtils.showToast(hostActivity, ResourceUtils.getString(hostActivity, R.string.has_no_update))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_version, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun requestDebugPermission() {
        GlobalScope.launch {
            // Suspends until the user answers the prompt. Only a PermissionGranted result turns
            // debug mode on; any other result stores false.
            PermissionManager.requestPermissions(hostActivity, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE).let {
                if (it is PermissionResult.PermissionGranted) {
                    withContext(Dispatchers.Main) {
                        hostActivity.getSpf().edit().putBoolean("openDebug", true).apply()
                        AppUtils.showToast(hostActivity, "开启调试模式成功", Toast.LENGTH_LONG)
                    }
                } else {
                    hostActivity.getSpf().edit().putBoolean("openDebug", false).apply()
                    AppUtils.showToast(hostActivity, "开启调试模式失败，请同意权限", Toast.LENGTH_LONG)
                }
            }
        }
    }
}
