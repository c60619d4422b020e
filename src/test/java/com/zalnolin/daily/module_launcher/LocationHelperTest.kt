/*
 * Drives LocationHelper without a real location service by calling its mLocationListener directly
 * with hand-built AMapLocation fixes. The callback records each outcome as a string in results, so
 * the tests can assert the order and number of callbacks.
 */
package com.zalnolin.daily.module_launcher

import com.amap.api.location.AMapLocation
import com.core.lib_location.LocationCallback
import com.core.lib_location.LocationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {

    private val results = mutableListOf<String>()
    private val callback = object : LocationCallback {
        override fun onGetGps(aMapLocation: AMapLocation?) {
            results += "gps ${aMapLocation?.city}"
        }

        override fun onError(code: Int?, error: String?) {
            results += "error $code $error"
        }
    }

    /**
     * errorCode 0 yields a fix; any other code is expected to reach onError along with its
     * errorInfo.
     */
    private fun fix(code: Int, city: String?) = AMapLocation("").apply {
        errorCode = code
        errorInfo = "info $code"
        this.city = city
    }

    @Test
    fun fixReachesEachQueuedCallbackOnceAndIsSaved() {
        val helper = LocationHelper()
        assertEquals("杭州", helper.getCurrentCity())
        helper.getLocation(callback)
        helper.mLocationListener.onLocationChanged(fix(0, "宁波市"))
        helper.mLocationListener.onLocationChanged(fix(0, "温州市"))
        // Only the first fix reaches the callback, because a request is answered once. The later
        // fix still replaces the saved city, as a new helper shows.
        assertEquals(listOf("gps 宁波市"), results)
        assertEquals("温州市", LocationHelper().getCurrentCity())
        helper.destroyLocation()
    }

    @Test
    fun errorsAndMissingFixesReachOnError() {
        val helper = LocationHelper()
        helper.getLocation(callback)
        helper.mLocationListener.onLocationChanged(fix(12, "宁波市"))
        helper.getLocation(callback)
        helper.mLocationListener.onLocationChanged(null)
        assertEquals(2, results.size)
        assertTrue(results[0].startsWith("error 12 info 12"))
        assertEquals("error null null", results[1])
        // Neither an error nor a null fix changes the saved city, which stays at its default.
        assertEquals("杭州", LocationHelper().getCurrentCity())
    }

    @Test
    fun staticMapPutsLatitudeFirst() {
        assertTrue(LocationHelper.getStaticMapImage("120.1", "30.2").contains("location=30.2,120.1&"))
    }
}
