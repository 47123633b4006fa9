/*
 * Shows a feedback form whose submit button sends the typed text and a tab-derived type to the
 * server, then reports the result. The binding is set in onCreateView and must exist before
 * onActivityCreated attaches the listeners. Submitting shows a loading dialog on the main thread
 * and runs the request in a GlobalScope coroutine. It then returns to Main to close the dialog
 * and, on success, to show a toast and clear the text.
 */
package com.selravo.ruizhi.activity.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.JustLoadDialog
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.databinding.FragmentSettingFeedbackBinding
import com.selravo.ruizhi.http.HttpJob
import unnamed.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ResourceUtils

class SettingFeedbackFragment : BaseFragment() {

    lateinit var binding: FragmentSettingFeedbackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting_feedback,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.imgBack.setOnClickListener { navController.navigateUp() }
        binding.btnSubmit.setOnClickListener {
            val dialog = JustLoadDialog(hostActivity).create().show()
            val feedback = binding.edtFeedback.text.toString()
            // Tab positions start at zero, so the first tab sends type 1 and the second sends type
            // 2.
            val type = binding.tabLayout.selectedTabPosition + 1
            GlobalScope.launch {
                // The token and user uuid are read from the login worker's current values each
                // time submit is pressed.
                val token =
                    IMServer.getInstance(hostActivity.application).loginWorker.token.value!!
                val userId =
                    IMServer.getInstance(hostActivity.application).loginWorker.userInfo.value?.userUuid!!
                val response = HttpJob.getInstance(hostActivity).userApi.submitFeedback(
                    token = token,
                    userUuid = userId,
                    question = feedback,
                    type = type
                )
                // The dialog is dismissed before the result code is checked, so it closes on both
                // failure and success.
                withContext(Dispatchers.Main) { dialog.dismiss() }
                // "0" is the success code
                if (response.errorCode != "0") {
                    // A failure is reported as an ErrorEvent carrying the string resource, server
                    // code and message, and the typed text is kept so it can be sent again.
                    ErrorEvent(R.string.send_failed, response.errorCode, response.msg).post()
                } else {
                    // The toast and the text reset touch views, so they switch back to the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(hostActivity, ResourceUtils.getString(hostActivity, R.string.send_success))
                        binding.edtFeedback.setText("")
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()


    }
}
