package com.solvario.tclock.feature.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * One location fix from the system LocationManager, plus a Geocoder lookup of its address.
 * initLocationManager must run after the location permission is granted.
 */
class LocationUtil(private val activity: Activity) {
    private var locationManager: LocationManager? = null
    private var callBack: ((Location) -> Unit)? = null

    private val listener = LocationListener { location ->
        // One fix is enough: stop listening before handing it over.
        release()
        callBack?.invoke(location)
    }

    fun setLocationCallBack(callBack: (Location) -> Unit) {
        this.callBack = callBack
    }

    @SuppressLint("MissingPermission")
    fun initLocationManager() {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        locationManager = manager
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: return
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    /** The first address the Geocoder finds for location, or null when none is found. */
    @Suppress("DEPRECATION")
    fun getAddress(ctx: Context, location: Location): Address? {
        return try {
            Geocoder(ctx).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    fun release() {
        locationManager?.removeUpdates(listener)
        locationManager = null
    }
}
