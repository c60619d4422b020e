/*
 * Runs one-shot device location lookups and keeps the last successful fix. getLocation registers a
 * LocationCallback and starts a new client built from the options set in init. The shared
 * mLocationListener stores a successful fix in currentLocation, persists it through SpUtils,
 * passes either the fix or an error to every waiting callback, then empties the list. init
 * restores the persisted fix, so getCurrentCity can answer before any new lookup finishes.
 */
package com.core.lib_location

import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.core.utils.SpUtils
import com.core.utils.UIUtils

open class LocationHelper {

    companion object {
        const val AMAP_WEB_KEY = "YOUR_AMAP_WEB_KEY"
        /**
         * Created on first access; SYNCHRONIZED makes threads racing on that first access share
         * one instance.
         */
        val instance: LocationHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationHelper()
        }

        fun getStaticMapImage(lng:String,lat:String):String{
            val location = "$lat,$lng"
            // The same location string both centres the map and places a single marker labelled A,
            // at zoom 10 on a 600*200 image.
            return "https://restapi.amap.com/v3/staticmap?" +
                    "location=$location" +
                    "&zoom=10" +
                    "&size=600*200" +
                    "&markers=mid,,A:$location" +
                    "&key=$AMAP_WEB_KEY"
        }
    }

    lateinit var mLocationClient: AMapLocationClient
    private val mLocationOption: AMapLocationClientOption = AMapLocationClientOption()
    /**
     * Holds the latest fix with errorCode 0, or the persisted one; null until either exists.
     */
    open var currentLocation: AMapLocation? = null
    /**
     * Callbacks waiting for the next result; the listener empties it after every delivery.
     */
    private val observers = ArrayList<LocationCallback>()

    /**
     * These options are shared by every client that getLocation creates; one-shot mode means each
     * client reports a single result.
     */
    init {
        // 设置定位模式为高精度定位模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.isGpsFirst = false
        //设置超时时间
        mLocationOption.httpTimeOut = 5000
        mLocationOption.isNeedAddress = true
        //true表示只定位一次
        mLocationOption.isOnceLocation = true
        mLocationOption.isOnceLocationLatest = false
        //设置是否使用缓存定位
        mLocationOption.isLocationCacheEnable = true

        // Restoring the persisted fix lets getCurrentCity return a real city right after startup.
        currentLocation = SpUtils.getParcelableObject(AMapLocation::class.java)
        Log.d("AMAP", "getLocationFromSP:::$currentLocation")

        // Privacy consent is reported once here, before getLocation constructs any client.
        AMapLocationClient.updatePrivacyShow(UIUtils.getApp(), true, true)
        AMapLocationClient.updatePrivacyAgree(UIUtils.getApp(), true)

    }

    open fun getLocation(
        locationCallback: LocationCallback
    ) {
        // The callback is queued before the client is built, so it stays queued even if
        // construction throws, and is then served by a later result.
        observers.add(locationCallback)

        try {
            //初始化定位
            val client = AMapLocationClient(UIUtils.getContext())
            //设置定位回调监听
            client.setLocationOption(mLocationOption)
            client.setLocationListener(mLocationListener)
            //启动定位
            client.startLocation()
            // Each call creates a new client and destroys the one it replaces, so only the newest one
            // is kept for destroyLocation.
            if (::mLocationClient.isInitialized) mLocationClient.onDestroy()
            mLocationClient = client
        } catch (e: Exception) {
        }
    }

    open fun destroyLocation() {
        mLocationClient.onDestroy()
    }

    /**
     * Falls back to the fixed default city when there is no fix or its city is null or empty.
     */
    open fun getCurrentCity(): String {
        return if (currentLocation == null) {
            "杭州"
        } else {
            if (currentLocation?.city.isNullOrEmpty()) {
                "杭州"
            } else {
                currentLocation?.city!!
            }
        }
    }

    private fun clearObservers() {
        observers.clear()
    }

    /**
     * Every client gets this one listener, so a result from any client reaches all queued
     * callbacks.
     */
    var mLocationListener = AMapLocationListener { location ->
        if (location != null) {
            if (location.errorCode == 0) {
                currentLocation = location
                Log.d("AMAP", "getLocationFromGPS:::$currentLocation")

                SpUtils.putParcelableObject(currentLocation)

                observers.forEach {
                    it.onGetGps(location)
                }
            } else {
                observers.forEach {
                    it.onError(location.errorCode, location.errorInfo)
                }
            }
        } else {
            observers.forEach {
                it.onError(null, null)
            }
        }
        // Clearing after delivery means later results reach only callbacks registered after this
        // one.
        clearObservers()
    }
}
