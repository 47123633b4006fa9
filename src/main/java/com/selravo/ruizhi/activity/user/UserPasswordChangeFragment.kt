/*
 * Lets a signed-in user change their password. The three password fields share one watcher that
 * sets the binding's enabled flag. Submit takes the phone number from the shared AppDataModel and
 * checks that both new entries match. It then calls the reset-password API in a background
 * coroutine and handles the result back on the main thread. A failure posts an ErrorEvent; success
 * clears the fields and shows a confirmation dialog that navigates up. onCreateView must inflate
 * the binding before onActivityCreated attaches listeners to it.
 */
package com.selravo.ruizhi.activity.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.impl.OnBtnClickListener
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.databinding.FragmentUserPasswordChangeBinding
import com.selravo.ruizhi.http.HttpJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppDataModel
import kotlinx.coroutines.Dispatchers
import unnamed.ResourceUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class UserPasswordChangeFragment : Hilt_UserPasswordChangeFragment() {
    private lateinit var binding: FragmentUserPasswordChangeBinding

    @Inject
    lateinit var appDataModel: AppDataModel

    // Submit is enabled once the old password is filled in and both new entries have at least 6 characters
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Example: old "x", new "abcdef", confirm "abcde" gives a confirm length of 5, below
            // 6, so enabled is false. Whether the two new entries match is checked only on submit.
            binding.enabled = !(binding.edtOldPassword.text.isNullOrEmpty() || (binding.edtConfirmPassword.text?.length ?: 0) < 6 || (binding.edtNewPassword.text?.length ?: 0) < 6)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_password_change,
            container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The watcher runs only after text changes, so the button starts disabled until the user
        // types.
        binding.enabled = false
        binding.edtOldPassword.addTextChangedListener(passwordTextWatcher)
        binding.edtConfirmPassword.addTextChangedListener(passwordTextWatcher)
        binding.edtNewPassword.addTextChangedListener(passwordTextWatcher)

        binding.imgBack.setOnClickListener {
            navController.navigateUp()
        }

        binding.btnSubmit.setOnClickListener {
            // If user info is not loaded or has no phone number, the click does nothing and shows
            // no feedback.
            val phoneNumber = appDataModel.userInfoLive.value?.phone ?: return@setOnClickListener
            val oldPassword = binding.edtOldPassword.text.toString()
            val newPassword = binding.edtNewPassword.text.toString()
            val confirmPassword = binding.edtConfirmPassword.text.toString()
            // On a mismatch no request is sent and no loading dialog appears; only the error event
            // is posted.
            if (newPassword != confirmPassword) {
                ErrorEvent(
                    R.string.two_password_is_not_same,
                    "",
                    ""
                ).post()
                return@setOnClickListener
            }
            // The loading dialog is dismissed on the main thread before either outcome is handled.
            val dialog = JustLoadDialog(hostActivity).create().show()
            // GlobalScope.launch uses Dispatchers.Default, so the network call runs off the main
            // thread, and withContext switches back before any view is touched.
            GlobalScope.launch {
                val httpResultResetPassword = HttpJob.getInstance(hostActivity).userApi
                    .resetPassword(phoneNumber, oldPassword, newPassword)
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    // Only errorCode "0" counts as success. Any other code, such as "1001", is
                    // posted along with the server message, and the typed fields are kept.
                    if (httpResultResetPassword.errorCode != "0") {
                        ErrorEvent(
                            R.string.http_req_reset_password_failed,
                            httpResultResetPassword.errorCode,
                            httpResultResetPassword.msg
                        ).post()
                        return@withContext
                    }

                    // Clearing the fields fires the watcher again, which disables submit.
                    binding.edtOldPassword.setText("")
                    binding.edtConfirmPassword.setText("")
                    binding.edtNewPassword.setText("")

                    ButtonDialog(hostActivity)
                        .create()
                        .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                        .setMsg(ResourceUtils.getString(hostActivity, R.string.http_req_reset_password_success))
                        .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                            // This dialog parameter shadows the loading dialog, so only the
                            // confirmation dialog is dismissed before navigating back.
                            onClick { dialog: ButtonDialog, _: String ->
                                dialog.dismiss()
                                navController.navigateUp()
                            }
                        }
                        .show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
