/*
 * Shows the first binding step, a blinking Bluetooth hint with a button that moves on to the scan
 * screen. The blink is a coroutine tied to the view's lifecycle, so it stops when the view is
 * destroyed.
 */
package com.selravo.ruizhi.activity.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.databinding.FragmentBindTipsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindTipsFragment : BaseFragment() {
    private lateinit var binding: FragmentBindTipsBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting a value before the loop starts means the non-null assertion on the first flip
        // always has something to read.
        binding.bleEnabled = true
        // Blinks the Bluetooth hint: bleEnabled flips every 300 ms, a full on/off cycle each 600
        // ms. The loop ends with the view, and a new view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                withContext(Dispatchers.Main) { binding.bleEnabled = !binding.bleEnabled!! }
                delay(300)
            }
        }
        binding.nextButton.setOnClickListener {
            // Moves on to the scan screen. The blink coroutine stops when this view is destroyed.
            navController.navigate(R.id.action_bindTipsFragment_to_bindScanFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_tips, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
