/*
 * Lets the user choose one of two units for the device being bound, then closes the binding
 * activity. The starting choice comes from appDataModel.tempUnitC(), and the Bluetooth service is
 * cached from the host's live data. Each unit button sends setUnit for the current MAC on a
 * background coroutine. The on-screen selection changes only after the device reports success.
 */
package com.selravo.ruizhi.activity.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.selravo.ruizhi.R
import com.selravo.ruizhi.databinding.FragmentBindSetUnitBinding
import com.selravo.ruizhi.service.RDBleService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.BindDataModel
import unnamed.setUnit

@AndroidEntryPoint
class BindSetUnitFragment : Hilt_BindSetUnitFragment() {
    @Inject
    lateinit var appDataModel: AppDataModel

    private lateinit var binding: FragmentBindSetUnitBinding
    @Inject
    lateinit var dataModel: BindDataModel

    /**
     * Stays null until the host's live data delivers a service. A click before then sends nothing
     * and leaves the selection as it is.
     */
    private var service: RDBleService? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null value counts as the first unit, so the first button shows as selected.
        binding.unitSelected = appDataModel.tempUnitC().value?:true
        hostActivity.bleServiceLive.observe(viewLifecycleOwner, Observer {
            service = it
        })
        binding.firstUnitButton.setOnClickListener {
            GlobalScope.launch {
                // Code 1 pairs with unitSelected = true, and code 2 pairs with false.
                val success = service?.setUnit(dataModel.currentMac(), 1)
                // Comparing with true covers both a missing service (null) and a failed write
                // (false).
                if (success == true)
                    // The binding is updated on the main thread because this coroutine runs off
                    // it.
                    withContext(Dispatchers.Main) {
                        binding.unitSelected = true
                    }
            }
        }
        binding.secondUnitButton.setOnClickListener {
            GlobalScope.launch {
                val success = service?.setUnit(dataModel.currentMac(), 2)
                if (success == true)
                    withContext(Dispatchers.Main) {
                        binding.unitSelected = false
                    }
            }
        }
        binding.btnNext.setOnClickListener {
            // Finishing the host runs its onDestroy, which turns auto-connect back on.
            hostActivity.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_set_unit,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
