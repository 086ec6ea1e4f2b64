/*
 * A singleton over the platform LocationManager, built from the application context.
 * requestLocation cancels any earlier request, picks a provider and registers a listener that
 * reports each fix and then starts an address lookup. Each lookup runs on its own new thread and
 * posts its result through a main-looper handler, so both callbacks arrive on the main thread.
 * Updates continue until stop or the next requestLocation call.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.Locale

/**
 * One location request at a time through LocationManager; each fix is reported, then its address
 * looked up with Geocoder off the main thread (null when none is found).
 * The caller holds the location permission.
 */
class LocationHelper private constructor(context: Context) {

    interface LocationCallback {
        fun onLocationChanged(latitude: Double, longitude: Double)
        fun onAddress(address: Address?)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LocationHelper? = null

        /**
         * Synchronized so that concurrent first calls create a single instance, and the context
         * passed on later calls is ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LocationHelper =
            instance ?: LocationHelper(context.applicationContext).also { instance = it }
    }

    private val appContext = context
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: LocationListener? = null

    @SuppressLint("MissingPermission")
    fun requestLocation(callback: LocationCallback) {
        stop()
        // The network provider is preferred, and GPS is used only when network is disabled.
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) }
        if (provider == null) {
            // With no enabled provider the callback gets only onAddress(null) and never
            // onLocationChanged.
            callback.onAddress(null)
            return
        }
        val l = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                callback.onLocationChanged(location.latitude, location.longitude)
                lookUpAddress(location, callback)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        listener = l
        // Delivers at most one update per 1000 ms, with no minimum distance, on the main looper.
        locationManager.requestLocationUpdates(provider, 1000L, 0f, l, Looper.getMainLooper())
    }

    fun stop() {
        listener?.let { locationManager.removeUpdates(it) }
        listener = null
    }

    private fun lookUpAddress(location: Location, callback: LocationCallback) {
        Thread {
            // Any exception from the Geocoder, and an empty or null result, gives a null address.
            val address = try {
                Geocoder(appContext, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            mainHandler.post { callback.onAddress(address) }
        }.start()
    }
}
