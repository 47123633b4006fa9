/*
 * Shows a full-screen barcode scanner built on the zxing-android-embedded CaptureManager. onCreate
 * wraps the layout's barcode view in the manager, configures it from the launching intent and any
 * saved state, and starts decoding. The pause, resume, save-state and destroy callbacks are
 * forwarded to that manager, so it must exist before any of them runs. A flash toggle switches the
 * torch and is hidden on devices without a camera flash.
 */
package com.selravo.ruizhi.activity.camera

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.journeyapps.barcodescanner.CaptureManager
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseActivity
import com.selravo.ruizhi.databinding.ActCaptureBinding

class CaptureActivity : BaseActivity()
{
    private lateinit var binding: ActCaptureBinding
    private lateinit var capture: CaptureManager
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_capture)
        capture = CaptureManager(this, binding.barcodeView)
        // Reads the scan options from the launching intent and restores any state saved by
        // onSaveInstanceState.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()

        binding.toolbar.setNavigationOnClickListener { finish() }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
        {
            binding.btnFlash.visibility = View.INVISIBLE
        } else
        {
            binding.btnFlash.visibility = View.VISIBLE
        }

        binding.btnFlash.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) binding.barcodeView.setTorchOn() else binding.barcodeView.setTorchOff()
        }
    }


    override fun onDestroy()
    {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    {
        // The non-short-circuit or calls both handlers, so super still runs when the barcode view
        // consumes the key; the key counts as handled if either returns true.
        return binding.barcodeView.onKeyDown(keyCode, event) or super.onKeyDown(keyCode, event)
    }

    override fun onPause()
    {
        super.onPause()
        capture.onPause()
    }

    override fun onResume()
    {
        super.onResume()
        capture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }
}
