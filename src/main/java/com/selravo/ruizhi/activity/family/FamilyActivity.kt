/*
 * Inflates the act_family layout through data binding and changes back handling: when the injected
 * FamilyCreateViewModel's shouldGoHome() returns true, AppUtils.goHome is called in place of the
 * default back press, so the usual back navigation is skipped.
 */
package com.selravo.ruizhi.activity.family

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.databinding.ActFamilyBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppUtils
import unnamed.FamilyCreateViewModel

@AndroidEntryPoint
class FamilyActivity : Hilt_FamilyActivity() {

    @Inject
    lateinit var dataModel: FamilyCreateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActFamilyBinding = DataBindingUtil.setContentView(this, R.layout.act_family)
    }

    override fun onBackPressed() {
        if (dataModel.shouldGoHome()) {
            AppUtils.goHome(this)
        } else {
            super.onBackPressed()
        }
    }

}
