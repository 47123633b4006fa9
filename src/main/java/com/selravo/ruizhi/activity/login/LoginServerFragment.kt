/*
 * Lets the user choose a backend server from a list of RDServer entries and remembers the choice.
 * onCreateView inflates the binding, and onActivityCreated then fills the list of names, shows the
 * saved server and wires the toolbar and server row. Confirming the picker stores the chosen
 * server and points the UrlConstant addresses at it.
 */
package com.selravo.ruizhi.activity.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.PickerDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.addPickList
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.selravo.weldevo.constant.UrlConstant
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.constant.RDServerConstant.RDServer
import com.selravo.ruizhi.constant.getSpfServerSelect
import com.selravo.ruizhi.constant.setSpfServerSelect
import com.selravo.ruizhi.databinding.FragmentLoginServerBinding
import unnamed.ResourceUtils

class LoginServerFragment : BaseFragment() {
    private lateinit var binding: FragmentLoginServerBinding
    /**
     * Holds each RDServer's text in enum order, so a picked string can be parsed back into an
     * RDServer.
     */
    private lateinit var serverNameList: MutableList<String>

    /**
     * Reached only from the server row's click listener, which is set after serverNameList is
     * filled.
     */
    @Synchronized
    private fun showServerPicker() {
        PickerDialog(hostActivity).create()
            .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
            .setMsg(ResourceUtils.getString(hostActivity, R.string.please_choose_server))
            .addPickList(
                "server",
                binding.serverUrl ?: "",
                serverNameList,
                "",
                ""
            )
            .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                onClick { dialog, which ->
                    dialog.dismiss()
                    // Reads the chosen entry through the same "server" tag passed to addPickList.
                    val selectedServerText = dialog.getPickOnTag("server")
                    binding.serverUrl = selectedServerText
                    val server = RDServer.parseText(selectedServerText)
                    // Persisting the choice lets the next onActivityCreated show it again through
                    // getSpfServerSelect.
                    hostActivity.setSpfServerSelect(server)
                    // Code that reads these UrlConstant fields afterwards gets the chosen server's
                    // apiUrl and iotUrl.
                    UrlConstant.getInstance(hostActivity).RD_MSG_URL = server.apiUrl
                    UrlConstant.getInstance(hostActivity).ACCESS_MSG_ADDRESS = server.iotUrl
                }
            }
            .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
            .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        serverNameList = arrayListOf() // 服务器列表
        RDServer.values().forEach { serverNameList.add(it.text) }

        binding.apply {
            // This text is displayed and also passed to addPickList as the current selection.
            serverUrl = hostActivity.getSpfServerSelect().text
            toolbar.setNavigationOnClickListener { navController.navigateUp() }
            serverLayout.setOnClickListener { showServerPicker() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned here, because onActivityCreated runs later and reads binding.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_login_server, container, false)
        return binding.root
    }
}
