/*
 * Hosts the main screen: it inflates the data-bound layout, wires two tab containers to a
 * navigation controller, and listens on a LiveEventBus channel for temperature measurements. Each
 * in-range measurement is either kept in the shared MainDataModel cache when login credentials are
 * missing, or uploaded through HttpJob and then merged into the per-member cache on the main
 * thread. After a successful upload, and always on the local path, selectTime is set to the record
 * time and scrollToSelectLive is posted so observers can scroll to it. The login prompt dialog is
 * held in one field and replaced rather than stacked, and back presses from the main fragment send
 * the app home.
 */
package com.selravo.ruizhi.activity.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.bean.RecordMiniInfo
import com.selravo.ruizhi.constant.TempConstant
import com.selravo.ruizhi.constant.getSpfSelectMember
import com.selravo.ruizhi.databinding.ActMainBinding
import com.selravo.ruizhi.http.HttpJob
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import unnamed.AppDataModel
import unnamed.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.MainDataModel
import unnamed.MeasureEvent
import unnamed.ResourceUtils
import unnamed.TimeUtils
import java.util.Comparator
import javax.inject.Inject

/**
 * Hilt injects dataModel and appDataModel during super.onCreate, so both are ready for the rest of
 * onCreate and for the measurement observer.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate before any listener or observer is registered, and all of them read it.
     */
    private lateinit var binding: ActMainBinding

    @Inject lateinit var dataModel: MainDataModel

    @Inject lateinit var appDataModel: AppDataModel

    /**
     * Holds the current login prompt, if any, so showLoginDialog can dismiss it before building a
     * new one.
     */
    private var dialog: ButtonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_main)
        if (MyApp.getApp().isDebugOpen()) {
            AppUtils.writeLog("------APP启动------")
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val navController = navHostFragment.navController
        AppUtils.setTransparentStatusBar(this)
        // Tab bar visibility follows focusMainFragmentLive, the same value onBackPressed reads to
        // decide whether to leave the app.
        dataModel.focusMainFragmentLive.observe(this, Observer {
            binding.isShowTab = it
        })
        // isShowMe is set true once the me fragment is opened, so this tap only acts while
        // that fragment is shown and navigates back up from it.
        binding.historyContainer.setOnClickListener {
            if (!binding.isShowMe) {
                return@setOnClickListener
            }
            navController.navigateUp()
            binding.isShowMe = false
            binding.historyAnimation.playAnimation()
        }

        // Ignored while the me fragment is already shown, so repeated taps do not navigate to it
        // twice.
        binding.meContainer.setOnClickListener {
            if (binding.isShowMe) {
                return@setOnClickListener
            }
            navController.navigate(R.id.action_mainRecordFragment_to_mainMeFragment)
            binding.isShowMe = true
            binding.meAnimation.playAnimation()
        }

        // The subscription is tied to this activity's lifecycle, so measurements are delivered
        // through the observer only while the activity is an active owner.
        LiveEventBus.get(MeasureEvent::class.java)
            .observe(this, TempEventObserver(this))
    }

    /**
     * Keeps a reference to the activity to reach the injected models, the application and the
     * saved member selection.
     */
    private class TempEventObserver(
        private val activity: MainActivity
    ) : Observer<MeasureEvent> {
        override fun onChanged(event: MeasureEvent) {
            val token =
                IMServer.getInstance(activity.application).loginWorker.token.value
            val uuid = activity.appDataModel.userInfoLive.value?.uuid
            val familyUUid = activity.appDataModel.familyInfoLive.value?.familyUUid
            // Both bounds are inclusive: a reading equal to LOW_TEMP or HIGH_TEMP passes, and
            // anything outside is dropped before credentials are checked.
            if (!(event.temperature() >= TempConstant.LOW_TEMP && event.temperature() <= TempConstant.HIGH_TEMP)) {
                return
            }
            if (token.isNullOrEmpty() || uuid.isNullOrEmpty() || familyUUid.isNullOrEmpty()) {
                // Not logged in: keep the record locally under the default key
                val recordTime = TimeUtils.currentTimeMillis()
                // When selectTime falls on another day than today (year or day-of-year differs),
                // the whole cached map is cleared, so the new reading starts a fresh day.
                if ((TimeUtils.getYear(activity.dataModel.selectTime) != TimeUtils.currentYear()) || (TimeUtils.dayOfYearOf(activity.dataModel.selectTime) != TimeUtils.currentDayOfYear())) {
                    activity.dataModel.memberRecordMinListMap.clear()
                }
                val list =
                    (activity.dataModel.memberRecordMinListMap["1"] ?: emptyList()).toMutableList()
                // For a Long millisecond value such as 90500, dividing by 1000 stores 90, so
                // record times are kept in whole seconds.
                list.add(RecordMiniInfo(event.temperature().toString(), recordTime / 1000))
                if (list.size > 1) {
                    list.sortWith(TimeSortComparator())
                }
                activity.dataModel.memberRecordMinListMap["1"] = list
                activity.dataModel.selectTime = recordTime
                activity.dataModel.scrollToSelectLive.postValue(true)
                return
            }
            // The reading is attributed to the member whose index matches the saved selection;
            // with no match nothing is uploaded or cached.
            val member =
                (activity.appDataModel.memberInfoListLive.value ?: listOf()).toMutableList().find {
                    it.index == activity.getSpfSelectMember()
                } ?: return
            val data = JSONArray()
            val recordTime = TimeUtils.currentTimeMillis()
            data.put(event.toJson(member, recordTime))
            // The upload runs off the main thread; the data model is only touched after switching
            // back to Dispatchers.Main.
            GlobalScope.launch {
                val uploadHealthDataResponse = HttpJob.getInstance(activity)
                    .familyApi.uploadHealthData(token, uuid, familyUUid, data.toString())
                withContext(Dispatchers.Main) {
                    // Any error code other than "0" posts an ErrorEvent with the load_failed text
                    // and skips both the cache update and the selectTime change.
                    if (uploadHealthDataResponse.errorCode != "0") {
                        ErrorEvent(
                            R.string.load_failed,
                            uploadHealthDataResponse.errorCode,
                            uploadHealthDataResponse.msg
                        ).post()
                        return@withContext
                    }
                    // Only add to the cached list when the selected date is today
                    if ((TimeUtils.getYear(activity.dataModel.selectTime) == TimeUtils.currentYear()) && (TimeUtils.dayOfYearOf(activity.dataModel.selectTime) == TimeUtils.currentDayOfYear())) {
                        val selectedMember = activity.getSpfSelectMember()
                        val list =
                            (activity.dataModel.memberRecordMinListMap[selectedMember]
                                ?: emptyList()).toMutableList()
                        list.add(RecordMiniInfo(event.temperature().toString(), recordTime / 1000))
                        if (list.size > 1) {
                            list.sortWith(RecordTimeComparator())
                        }
                        activity.dataModel.memberRecordMinListMap[selectedMember] = list
                    }
                    activity.dataModel.selectTime = recordTime
                    activity.dataModel.scrollToSelectLive.postValue(true)
                }
            }
        }

        /**
         * Casts both items to RecordMiniInfo and orders them by time, ascending.
         */
        private class RecordTimeComparator<T> : Comparator<T> {
            override fun compare(a: T, b: T): Int = compareValues(
                (a as RecordMiniInfo).time, (b as RecordMiniInfo).time
            )
        }

        /**
         * Same ascending time ordering as RecordTimeComparator, used on the path without
         * credentials.
         */
        private class TimeSortComparator<T> : Comparator<T> {
            override fun compare(a: T, b: T): Int = compareValues(
                (a as RecordMiniInfo).time, (b as RecordMiniInfo).time
            )
        }
    }

    /**
     * Returns true when a non-empty token exists; otherwise it shows the login prompt as a side
     * effect and returns false.
     */
    fun isLoggedIn() : Boolean{
        val token = IMServer.getInstance(application).loginWorker.token.value
        return if (token.isNullOrEmpty()) {
            showLoginDialog()
            false
        } else {
            true
        }
    }

    fun showLoginDialog() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
        dialog = ButtonDialog(this@MainActivity)
            .create()
            .setTittle(ResourceUtils.getString(this, R.string.prompt))
            .setMsg(ResourceUtils.getString(this, R.string.need_login))
            .addAction(ResourceUtils.getString(this, R.string.login), 1) {
                onClick { buttonDialog, _ ->
                    AppUtils.startActivityReorder(this@MainActivity, LoginActivity::class.java)
                    buttonDialog.dismiss()
                }
            }
            .addAction(ResourceUtils.getString(this, R.string.cancel), 3, null)
            .show()
    }

    /**
     * While the main fragment has focus, back sends the app home instead of finishing this
     * activity; elsewhere the default behaviour applies.
     */
    override fun onBackPressed() {
        if (dataModel.focusMainFragmentLive.value == true) {
            AppUtils.goHome(this)
            return
        }
        super.onBackPressed()
    }
}
