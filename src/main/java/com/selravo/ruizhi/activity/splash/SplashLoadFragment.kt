/*
 * Decides where the app goes at launch, using stored preferences and the IM server state. The
 * checks run in a fixed order. First-time users go to the guide, and users who have not agreed to
 * permissions go to the permission screen. If the socket is already connected, the host activity
 * just finishes. Otherwise, saved credentials trigger an automatic login that opens MainActivity
 * on success and LoginActivity on failure, and missing credentials open LoginActivity directly.
 */
package com.selravo.ruizhi.activity.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravo.weldevo.server.IMServer
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.constant.getSpfAgreePermission
import com.selravo.ruizhi.constant.getSpfIsFirstTime
import com.selravo.ruizhi.constant.getSpfUserAccount
import com.selravo.ruizhi.constant.getSpfUserPassword
import com.selravo.ruizhi.databinding.FragmentSplashLoadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils

class SplashLoadFragment : BaseFragment() {

    private lateinit var binding: FragmentSplashLoadBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash_load, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkLoginState()
    }

    fun checkLoginState() {
        // This reads the same key pair that SplashGuideFragment clears, so the guide shows until
        // its enter button is pressed.
        if (hostActivity.getSpfIsFirstTime("javaClass", "")) {
            navController.navigate(R.id.splashGuideFragment)
        } else {
            if (!hostActivity.getSpfAgreePermission()) {
                navController.navigate(R.id.splashPermissionFragment)
            } else {
                // Comparing with true treats both a null and a false status as not connected.
                if (IMServer.getInstance(requireActivity().application).socketWorker.connectStatus.value == true) {
                    // When already connected, no new screen is opened here; only the splash host
                    // closes.
                    hostActivity.finish()
                } else {
                    val account = hostActivity.getSpfUserAccount()
                    val password = hostActivity.getSpfUserPassword()
                    // Both the account and the password must be non-empty before an automatic
                    // login is attempted.
                    if(account.isNotEmpty() && password.isNotEmpty()) {
                        // GlobalScope ties this coroutine to no lifecycle, so the login keeps
                        // running even if the fragment goes away.
                        GlobalScope.launch {
                            val success = IMServer.getInstance(requireActivity().application).loginWorker.login(account, password)
                            if (success) {
                                AppUtils.jumpAndFinish(this@SplashLoadFragment.hostActivity, MainActivity::class.java)
                            } else {
                                // On failure, the code moves onto the main dispatcher before
                                // opening the login screen.
                                withContext(Dispatchers.Main) {
                                    AppUtils.jumpAndFinish(this@SplashLoadFragment.hostActivity, LoginActivity::class.java)
                                }
                            }
                        }
                    } else {
                        AppUtils.jumpAndFinish(this@SplashLoadFragment.hostActivity, LoginActivity::class.java)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
