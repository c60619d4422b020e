package com.core.base.bus

import androidx.lifecycle.MutableLiveData

/**
 * App-wide events: one observable per key, which any part can post to.
 */
object LiveDataBus {

    private val bus = HashMap<String, MutableLiveData<Any?>>()

    @Synchronized
    fun with(key: String): MutableLiveData<Any?> = bus.getOrPut(key) { MutableLiveData() }
}
