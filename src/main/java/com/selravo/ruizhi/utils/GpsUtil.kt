package com.selravo.ruizhi.utils

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Looks up the last known location once and posts it, reverse-geocoded, to addressLive. When the
 * geocoder has no answer the Address carries only latitude and longitude; with no location (or no
 * location permission) null is posted.
 */
class GpsUtil(activity: Activity) {
    val addressLive = MutableLiveData<Address?>()

    init {
        val context = activity.applicationContext
        val location = lastKnownLocation(context)
        if (location == null) {
            addressLive.postValue(null)
        } else {
            thread {
                val address = try {
                    @Suppress("DEPRECATION")
                    Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.latitude, location.longitude, 1)
                        ?.firstOrNull()
                } catch (e: Exception) {
                    null
                } ?: Address(Locale.getDefault()).apply {
                    latitude = location.latitude
                    longitude = location.longitude
                }
                addressLive.postValue(address)
            }
        }
    }

    private fun lastKnownLocation(context: Context): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
