/*
 * Runs one form for either phone registration or password reset, chosen by dataModel.isRegister.
 * Each text input and the agreement checkbox writes its value into the injected LoginDataModel,
 * and each change recomputes whether the get-code and submit buttons are enabled. Get-code
 * requests a verification code and posts 60 to dataModel.countDown, whose observer relabels the
 * button and keeps it disabled until the value returns to 0. Submit sends account, code and
 * password; on success it stores the credentials and the phone login mode, logs in to IMServer,
 * then opens MainActivity or navigates back. binding is created in onCreateView and must exist
 * before onActivityCreated wires it.
 */
package com.selravo.ruizhi.activity.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.welnorel.dialog.JustLoadDialog
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.WebNormalActivity
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.setSpfLastGetCodeTime
import com.selravo.ruizhi.constant.setSpfLoginMode
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.databinding.FragmentLoginRegisterBinding
import com.selravo.ruizhi.http.HttpJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LoginDataModel
import unnamed.ResourceUtils
import unnamed.TimeUtils
import unnamed.AppUtils

@AndroidEntryPoint
class LoginRegisterFragment : Hilt_LoginRegisterFragment() {
    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentLoginRegisterBinding
    @Inject
    lateinit var dataModel: LoginDataModel


    private fun updateSubmitButton() {
        // Submit needs a non-empty account, a password of at least 6 characters, a non-empty code
        // and, in register mode only, a checked agreement; e.g. in reset mode "12345" keeps it
        // disabled while "123456" enables it.
        val valid = dataModel.account.isNotEmpty()
                && dataModel.password.length >= 6
                && dataModel.code.isNotEmpty()
                && (if (dataModel.isRegister) dataModel.isAgreed else true)
        // The combined result is stored in binding.isAgreed.
        binding.isAgreed = valid
    }

    private fun updateGetCodeButton() {
        // Null when no value has been set yet; null is not 0, so the button stays disabled in that
        // case.
        val countDown = dataModel.countDown.value
        // Enabled only with an account and a countdown of exactly 0; at 42 it stays disabled even
        // when an account is filled in.
        binding.codeEnabled = dataModel.account.isNotEmpty()
                && (countDown == 0)
    }


    /**
     * Shows a loading dialog and requests the code in a coroutine, then dismisses the dialog on
     * the main thread and either starts the countdown or posts an error.
     */
    private val getCodeClickListener= object : View.OnClickListener {
        override fun onClick(view: View?) {
            val dialog = JustLoadDialog(hostActivity).create().show()
            GlobalScope.launch {
                // code type: 0 when registering, 2 otherwise
                val response = HttpJob.getInstance(hostActivity).registerApi.getVerifyCode(dataModel.account,if (dataModel.isRegister) 0 else 2)
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    when (response.result.errorCode) {
                        "0" -> {
                            // Stores the time of the successful request in preferences.
                            hostActivity.setSpfLastGetCodeTime(TimeUtils.currentTimeMillis())
                            // The observer in onActivityCreated receives 60, shows "(60 s)" and
                            // disables the button.
                            dataModel.countDown.postValue(60)
                        }
                        else -> ErrorEvent(R.string.http_req_code_failed,response.result.errorCode, response.result.message ).post()
                    }
                }
            }
        }

    }


    private val submitClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            val dialog = JustLoadDialog(hostActivity).create().show()
            GlobalScope.launch {
                // The action string is "appUserReg" in register mode and "appForget" otherwise.
                val response = HttpJob.getInstance(hostActivity).registerApi.submit(
                    if (dataModel.isRegister) "appUserReg" else "appForget", dataModel.account, dataModel.code,dataModel.password)
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
                // Only the dialog dismissal runs on the main thread; this branch, including the IM
                // login, continues in the launched coroutine.
                when (response.errorCode) {
                    "0" -> {
                        // Account, password and login mode are saved before the login attempt, so
                        // they persist even if that login fails.
                        hostActivity.setSpfUserAccount(dataModel.account)
                        hostActivity.setSpfUserPassword(dataModel.password)
                        hostActivity.setSpfLoginMode(LoginMode.PHONE)
                        val loginSuccess = IMServer.getInstance(requireActivity().application).loginWorker
                            .login(dataModel.account, dataModel.password)
                        // On login success the host is replaced by MainActivity; on failure the
                        // user is sent back up the navigation stack.
                        if (loginSuccess) {
                            AppUtils.jumpAndFinish(hostActivity, MainActivity::class.java)
                        } else {
                            withContext(Dispatchers.Main) {
                                navController.navigateUp()
                            }
                        }
                    }
                    else -> {
                        // The message resource depends on the mode; the server's errorCode and msg
                        // are passed along with it.
                        ErrorEvent(if (dataModel.isRegister) R.string.http_req_register_failed else R.string.http_req_reset_password_failed,response.errorCode, response.msg).post()
                    }
                }
            }
        }
    }

    /**
     * Seeds the views from dataModel so values already entered are shown again, then attaches the
     * listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.passwordVisible = dataModel.isRegister
        binding.accountText = dataModel.account
        binding.password = dataModel.password
        binding.codeText = dataModel.code
        dataModel.countDown.observe(viewLifecycleOwner, Observer {
            // A nonzero value shows e.g. "(42 s)"; 0 restores the get-code label.
            binding.code = if (it != 0) {
                "($it s)"
            } else {
                ResourceUtils.getString(hostActivity, R.string.register_get_code)
            }
            updateGetCodeButton()
        })
        // Set before its listener is attached, so this initial value does not trigger the
        // listener.
        binding.checkAgreement.isChecked = dataModel.isAgreed
        // Both buttons get their starting state once, before any input event.
        updateGetCodeButton()
        updateSubmitButton()
        binding.checkAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (dataModel.isAgreed != isChecked) {
                dataModel.isAgreed = isChecked
                updateSubmitButton()
            }
        }
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable counts as an empty string; the account affects both buttons
                // because get-code needs it too.
                val str = editable?.toString() ?: ""
                if (dataModel.account != str) {
                    dataModel.account = str
                }
                updateGetCodeButton()
                updateSubmitButton()
            }
        })
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The code only affects the submit button.
            override fun afterTextChanged(editable: Editable?) {
                val str = editable?.toString() ?: ""
                if (dataModel.code != str) {
                    dataModel.code = str
                }
                updateSubmitButton()
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The password only affects submit, through its 6-character minimum.
            override fun afterTextChanged(editable: Editable?) {
                val str = editable?.toString() ?: ""
                if (dataModel.password != str) {
                    dataModel.password = str
                }
                updateSubmitButton()
            }
        })
        binding.imgClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closing just pops this screen from the navigation stack.
                navController.navigateUp()
            }
        })
        binding.btnSendCode.setOnClickListener(getCodeClickListener)
        binding.txtAgreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the privacy policy page in WebNormalActivity, passing its address under
                // the "url" extra.
                val intent = AppUtils.createReorderIntent(hostActivity, WebNormalActivity::class.java)
                intent.putExtra("url", resources.getString(R.string.privacy_policy_url))
                startActivity(intent)
            }
        })
        binding.btnRegister.setOnClickListener(submitClickListener)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_register, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
